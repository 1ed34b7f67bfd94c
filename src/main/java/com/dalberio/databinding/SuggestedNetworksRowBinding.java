/*
 * Binds the suggested_networks_row layout, whose root is itself the TextView. There is no child to
 * look up. bind casts the given view once and stores it as both the root and the suggestedNetwork
 * field, and the inflate overloads feed their new root into that same bind.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalberio.R;

public final class SuggestedNetworksRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView suggestedNetwork;

  private SuggestedNetworksRowBinding(@NonNull TextView rootView,
      @NonNull TextView suggestedNetwork) {
    this.rootView = rootView;
    this.suggestedNetwork = suggestedNetwork;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedNetworksRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedNetworksRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggested_networks_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedNetworksRowBinding bind(@NonNull View rootView) {
    // This explicit null check replaces the missing-id path used by the other bindings, since no
    // child lookup happens here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same TextView object, so setting text through suggestedNetwork
    // changes the root view. A root that is not a TextView throws ClassCastException here.
    TextView suggestedNetwork = (TextView) rootView;

    return new SuggestedNetworksRowBinding((TextView) rootView, suggestedNetwork);
  }
}
