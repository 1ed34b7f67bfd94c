/*
 * Binds the ugm_venue_not_listed layout: a LinearLayout root holding one TextView under the id
 * venue_name. The inflate overloads pass their new root to bind. bind finds that TextView, stores
 * it next to the root, and throws with the id's resource name if it is absent.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class UgmVenueNotListedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView venueName;

  private UgmVenueNotListedBinding(@NonNull LinearLayout rootView, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgmVenueNotListedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgmVenueNotListedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the layout's root rather than parent because the attach flag is false.
    // Attaching happens by hand below when requested.
    View root = inflater.inflate(R.layout.ugm_venue_not_listed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgmVenueNotListedBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this single-lookup block means venue_name was not found, and the code below reports
    // that id by name.
    missingId: {
      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new UgmVenueNotListedBinding((LinearLayout) rootView, venueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
