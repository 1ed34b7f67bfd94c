/*
 * Binds the activity_uxt_file_upload_history_details_list layout, a ConstraintLayout root holding
 * a list, a header and a swipe-refresh container, and exposes each of these as a public final
 * field. The object is built only after bind has found all three views, whether it is reached
 * through an inflate overload or called directly. When an id is not found, bind throws a
 * NullPointerException naming it instead.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class ActivityUxtFileUploadHistoryDetailsListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that class. getRoot hands it
   * back with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView behaviorDataSent;

  @NonNull
  public final TextView header;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityUxtFileUploadHistoryDetailsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView behaviorDataSent, @NonNull TextView header,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.behaviorDataSent = behaviorDataSent;
    this.header = header;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUxtFileUploadHistoryDetailsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUxtFileUploadHistoryDetailsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the returned view is the layout's own
    // root. The parent only supplies layout parameters, and addView below attaches the root on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_uxt_file_upload_history_details_list, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUxtFileUploadHistoryDetailsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field is named behaviorDataSent, but the resource id is behavior_data_sent. If either
      // name is changed, this lookup must still use the id as written in the layout.
      id = R.id.behavior_data_sent;
      RecyclerView behaviorDataSent = ViewBindings.findChildViewById(rootView, id);
      if (behaviorDataSent == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ActivityUxtFileUploadHistoryDetailsListBinding((ConstraintLayout) rootView,
          behaviorDataSent, header, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
