/*
 * Wraps the home_screen_layout layout, exposing a no-internet message, a tab content FrameLayout
 * and a tab title on a LinearLayout root. Both inflate overloads delegate to bind, which finds the
 * three children by id, in that order, and throws naming the first one missing.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class HomeScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noInternetMessage;

  /**
   * Found by id; the view with this id must be a FrameLayout or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TextView tvTabTitle;

  private HomeScreenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noInternetMessage, @NonNull FrameLayout tabcontent,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.noInternetMessage = noInternetMessage;
    this.tabcontent = tabcontent;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate with parent used only for layout params. Attaching to parent, when
    // requested, happens below and needs parent non-null.
    View root = inflater.inflate(R.layout.home_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // If tabcontent is missing, id is R.id.tabcontent at the break and tvTabTitle is not checked;
    // the code after the block then reports tabcontent.
    missingId: {
      id = R.id.noInternetMessage;
      TextView noInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMessage == null) {
        break missingId;
      }

      id = R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root.
      return new HomeScreenLayoutBinding((LinearLayout) rootView, noInternetMessage, tabcontent,
          tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
