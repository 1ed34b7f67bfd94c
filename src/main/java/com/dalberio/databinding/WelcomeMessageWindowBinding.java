/*
 * Binds the welcome message window layout, exposing only its LinearLayout root with no child
 * fields. inflate builds the view and bind wraps it after a null check. A root of another class
 * fails with ClassCastException at the cast.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalberio.R;

import java.util.Objects;

/**
 * The view binding object for welcome_message_window.xml.
 */
public final class WelcomeMessageWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WelcomeMessageWindowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeMessageWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeMessageWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. addView attaches it afterwards and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.welcome_message_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeMessageWindowBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView.
    Objects.requireNonNull(rootView, "rootView");
    return new WelcomeMessageWindowBinding((LinearLayout) rootView);
  }
}
