/*
 * Binds the tutorial_layout layout: a LinearLayout root holding a ViewPager and a second
 * LinearLayout. Inflating goes through inflate, which creates the root from the layout and passes
 * it to bind. bind finds both children by id, and it throws with the resource name of the first
 * one it cannot find. Callers holding an inflated root can call bind on it directly.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dalberio.R;

public final class TutorialLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomTutorialLayout;

  @NonNull
  public final ViewPager tutorialViewPager;

  private TutorialLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomTutorialLayout, @NonNull ViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.bottomTutorialLayout = bottomTutorialLayout;
    this.tutorialViewPager = tutorialViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value on the layout's root. Parent still provides
    // layout parameters, and it is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialLayoutBinding bind(@NonNull View rootView) {
    int id;
    // bottomTutorialLayout is looked up first. If it is absent, the ViewPager lookup never runs
    // and the message names bottomTutorialLayout.
    missingId: {
      id = R.id.bottomTutorialLayout;
      LinearLayout bottomTutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTutorialLayout == null) {
        break missingId;
      }

      id = R.id.tutorialViewPager;
      ViewPager tutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new TutorialLayoutBinding((LinearLayout) rootView, bottomTutorialLayout,
          tutorialViewPager);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
