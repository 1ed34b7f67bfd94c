/*
 * Binds the content_simple_welcome layout, a ConstraintLayout root with an image view and a
 * button, to typed fields. Both inflate overloads delegate to bind after inflating. bind builds
 * the instance only if both views are found, and otherwise throws a NullPointerException naming
 * the missing id.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class ContentSimpleWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button startWefiActivityBtn;

  private ContentSimpleWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull Button startWefiActivityBtn) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.startWefiActivityBtn = startWefiActivityBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSimpleWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSimpleWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_simple_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSimpleWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The field is named startWefiActivityBtn, while the resource id is start_wefi_activity_btn.
      // This lookup must keep using the id exactly as the layout declares it.
      id = R.id.start_wefi_activity_btn;
      Button startWefiActivityBtn = ViewBindings.findChildViewById(rootView, id);
      if (startWefiActivityBtn == null) {
        break missingId;
      }

      return new ContentSimpleWelcomeBinding((ConstraintLayout) rootView, imageView,
          startWefiActivityBtn);
    }
    // Only reached by a break. id holds whichever of the two lookups failed first, turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
