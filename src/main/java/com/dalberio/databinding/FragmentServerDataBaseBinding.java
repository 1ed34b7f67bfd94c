/*
 * Wraps the fragment_server_data_base layout so callers reach its list and swipe-refresh container
 * through typed fields instead of repeated lookups. Either inflate overload loads the layout and
 * hands the root to bind, which resolves each required child by id and builds the holder. bind can
 * also be called directly on a view inflated elsewhere. Instances hold no state beyond the view
 * references fixed at construction.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class FragmentServerDataBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView behaviorDataSent;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentServerDataBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView behaviorDataSent, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.behaviorDataSent = behaviorDataSent;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerDataBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerDataBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching happens below through addView when asked, and a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_server_data_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerDataBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.behavior_data_sent;
      RecyclerView behaviorDataSent = ViewBindings.findChildViewById(rootView, id);
      if (behaviorDataSent == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after both children were found.
      return new FragmentServerDataBaseBinding((ConstraintLayout) rootView, behaviorDataSent,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
