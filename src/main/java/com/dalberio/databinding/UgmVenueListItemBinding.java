/*
 * Binds the ugm_venue_list_item layout: a LinearLayout root holding two TextViews. The inflate
 * overloads create the root from the layout and hand it to bind. bind finds both children by id
 * and stores them with the root, so callers can reach the views through the public fields without
 * searching again.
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

public final class UgmVenueListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView venueName;

  @NonNull
  public final TextView venueProximity;

  private UgmVenueListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView venueName,
      @NonNull TextView venueProximity) {
    this.rootView = rootView;
    this.venueName = venueName;
    this.venueProximity = venueProximity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgmVenueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgmVenueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's own root. Parent is still used for layout parameters
    // and is joined below only when attachToParent is true.
    View root = inflater.inflate(R.layout.ugm_venue_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgmVenueListItemBinding bind(@NonNull View rootView) {
    int id;
    // The venue_name lookup runs before venue_proximity. If only venue_proximity is missing, id is
    // R.id.venue_proximity when the block is left, and the message names it.
    missingId: {
      // The ids use underscores while the fields use camel case, so venue_name binds to venueName.
      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      id = R.id.venue_proximity;
      TextView venueProximity = ViewBindings.findChildViewById(rootView, id);
      if (venueProximity == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed. The root must be a LinearLayout for the
      // cast.
      return new UgmVenueListItemBinding((LinearLayout) rootView, venueName, venueProximity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
