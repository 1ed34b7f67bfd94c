/*
 * Binds loading_listview_frame, a FrameLayout root holding a ListView and an included child layout
 * that is wrapped in its own EmptyLoadingBinding. bind finds the included view by the app id empty
 * and delegates it to EmptyLoadingBinding.bind. It then finds the list by the platform id
 * android.R.id.list, and the first missing view ends the search with a NullPointerException.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class LoadingListviewFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyLoadingBinding empty;

  @NonNull
  public final ListView list;

  private LoadingListviewFrameBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLoadingBinding empty, @NonNull ListView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListviewFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingListviewFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_listview_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingListviewFrameBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested binding is built before the list lookup, so anything EmptyLoadingBinding.bind
      // throws surfaces ahead of a missing list.
      EmptyLoadingBinding binding_empty = EmptyLoadingBinding.bind(empty);

      // This id comes from the platform R class rather than the app's own, so a missing list is
      // reported under the android package name.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new LoadingListviewFrameBinding((FrameLayout) rootView, binding_empty, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
