/*
 * Binds the tutorial_bottom layout directly into a parent the caller supplies. The binding owns no
 * root view of its own. inflate adds the layout's views to that parent and then calls bind on the
 * parent. bind finds the six child views, a LinearLayout, four TextViews and a ProgressBar, by id
 * under the parent. Because the parent is required, there is no overload that takes only an
 * inflater.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class TutorialBottomBinding implements ViewBinding {
  /**
   * This holds the parent passed in, or whatever view was given to bind, not a view created from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView skipTextView;

  @NonNull
  public final TextView tutorialPageNumberLeftArrow;

  @NonNull
  public final TextView tutorialPageNumberRightArrow;

  @NonNull
  public final TextView tutorialPageNumberTextView;

  @NonNull
  public final ProgressBar tutorialProgressBar;

  private TutorialBottomBinding(@NonNull View rootView, @NonNull LinearLayout linearLayout2,
      @NonNull TextView skipTextView, @NonNull TextView tutorialPageNumberLeftArrow,
      @NonNull TextView tutorialPageNumberRightArrow, @NonNull TextView tutorialPageNumberTextView,
      @NonNull ProgressBar tutorialProgressBar) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.skipTextView = skipTextView;
    this.tutorialPageNumberLeftArrow = tutorialPageNumberLeftArrow;
    this.tutorialPageNumberRightArrow = tutorialPageNumberRightArrow;
    this.tutorialPageNumberTextView = tutorialPageNumberTextView;
    this.tutorialProgressBar = tutorialProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, parent is required and there is no attachToParent flag, because the
   * layout's views are always added to parent.
   */
  @NonNull
  public static TutorialBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated views to parent. The children can then be
    // found under parent below.
    inflater.inflate(R.layout.tutorial_bottom, parent);
    // bind receives the parent, so getRoot returns the caller's own ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static TutorialBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order. If, for example, only tutorialPageNumberRightArrow is missing,
    // the first three succeed, id stays at R.id.tutorialPageNumberRightArrow, and the last two
    // lookups are skipped.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.skipTextView;
      TextView skipTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.tutorialPageNumberLeftArrow;
      TextView tutorialPageNumberLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageNumberLeftArrow == null) {
        break missingId;
      }

      id = R.id.tutorialPageNumberRightArrow;
      TextView tutorialPageNumberRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageNumberRightArrow == null) {
        break missingId;
      }

      id = R.id.tutorialPageNumberTextView;
      TextView tutorialPageNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageNumberTextView == null) {
        break missingId;
      }

      id = R.id.tutorialProgressBar;
      ProgressBar tutorialProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tutorialProgressBar == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new TutorialBottomBinding(rootView, linearLayout2, skipTextView,
          tutorialPageNumberLeftArrow, tutorialPageNumberRightArrow, tutorialPageNumberTextView,
          tutorialProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
