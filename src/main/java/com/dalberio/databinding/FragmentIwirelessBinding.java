/*
 * Wraps a layout whose root is a ConstraintLayout and exposes no child views. inflate builds the
 * tree and hands its root to bind, which only checks for null and casts it.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalberio.R;

public final class FragmentIwirelessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentIwirelessBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIwirelessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIwirelessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root itself; the optional parent supplies layout
    // params, and the addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.fragment_iwireless, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIwirelessBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the @NonNull annotation does no run-time check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ConstraintLayout ends in ClassCastException.
    return new FragmentIwirelessBinding((ConstraintLayout) rootView);
  }
}
