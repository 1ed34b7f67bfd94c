/*
 * Binds the spoc_window layout, whose root is a LinearLayout holding one TextView. The inflate
 * overloads chain into bind, which finds the TextView by id under the root and stores it beside
 * the root. A missing view is reported by its resource name rather than returned as null, so the
 * public field is never left empty.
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

public final class SpocWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spocPopUpUpperTextView;

  private SpocWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spocPopUpUpperTextView) {
    this.rootView = rootView;
    this.spocPopUpUpperTextView = spocPopUpUpperTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpocWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpocWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value on the inflated root. Handing in parent still lets it
    // supply layout parameters for that root.
    View root = inflater.inflate(R.layout.spoc_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpocWindowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block past the return, leaving id set to the id that was
    // searched for, which the message then names.
    missingId: {
      id = R.id.spocPopUpUpperTextView;
      TextView spocPopUpUpperTextView = ViewBindings.findChildViewById(rootView, id);
      if (spocPopUpUpperTextView == null) {
        break missingId;
      }

      return new SpocWindowBinding((LinearLayout) rootView, spocPopUpUpperTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
