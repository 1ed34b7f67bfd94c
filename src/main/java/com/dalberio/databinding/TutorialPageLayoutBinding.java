/*
 * Binds the tutorial_page_layout layout: a LinearLayout root holding an ImageView and a TextView.
 * Both inflate overloads end in bind, which finds the two children by id and stores them with the
 * root in final fields. If either child is missing, the result is an exception naming its
 * resource, never a binding with a null field.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class TutorialPageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tutorialGifImageView;

  @NonNull
  public final TextView tutorialTextView;

  private TutorialPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tutorialGifImageView, @NonNull TextView tutorialTextView) {
    this.rootView = rootView;
    this.tutorialGifImageView = tutorialGifImageView;
    this.tutorialTextView = tutorialTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the result is the layout's root. That root is added to
    // parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The image lookup comes first. If both children are missing, the message names
    // tutorialGifImageView, because the block is left before the text lookup.
    missingId: {
      id = R.id.tutorialGifImageView;
      ImageView tutorialGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGifImageView == null) {
        break missingId;
      }

      id = R.id.tutorialTextView;
      TextView tutorialTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new TutorialPageLayoutBinding((LinearLayout) rootView, tutorialGifImageView,
          tutorialTextView);
    }
    // The id is turned into its resource name so that the message identifies the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
