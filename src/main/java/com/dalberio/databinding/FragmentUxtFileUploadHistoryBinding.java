/*
 * Wraps the fragment_uxt_file_upload_history layout, whose root FrameLayout is the only view it
 * exposes. The inflate overloads load the layout and pass the root to bind, which performs no
 * child lookups, so it cannot fail for a missing id.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalberio.R;

public final class FragmentUxtFileUploadHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentUxtFileUploadHistoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUxtFileUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUxtFileUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_uxt_file_upload_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUxtFileUploadHistoryBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root; the
    // message is simply the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUxtFileUploadHistoryBinding((FrameLayout) rootView);
  }
}
