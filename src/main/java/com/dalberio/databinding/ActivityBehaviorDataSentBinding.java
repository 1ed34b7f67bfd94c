/*
 * Binds the views of the activity_behavior_data_sent layout to typed fields, so callers can reach
 * its list, buttons, header view and swipe container without repeated lookups. Both inflate
 * methods build the view tree from the layout resource and pass it to bind. Bind finds each child
 * by id and creates the binding only when all seven are present. Fields are final and set once in
 * the private constructor, so a binding always refers to the tree it was bound from.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class ActivityBehaviorDataSentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to ConstraintLayout before
   * constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView behaviorDataSent;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button forceServerTask;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final Button send;

  @NonNull
  public final Button startStop;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityBehaviorDataSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView behaviorDataSent, @NonNull Button clear, @NonNull Button forceServerTask,
      @NonNull View headerBackground, @NonNull Button send, @NonNull Button startStop,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.behaviorDataSent = behaviorDataSent;
    this.clear = clear;
    this.forceServerTask = forceServerTask;
    this.headerBackground = headerBackground;
    this.send = send;
    this.startStop = startStop;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBehaviorDataSentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree is detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBehaviorDataSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand afterwards, so the layout's own root,
    // not the parent, is what bind receives. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_behavior_data_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBehaviorDataSentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.behavior_data_sent;
      RecyclerView behaviorDataSent = ViewBindings.findChildViewById(rootView, id);
      if (behaviorDataSent == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.forceServerTask;
      Button forceServerTask = ViewBindings.findChildViewById(rootView, id);
      if (forceServerTask == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.startStop;
      Button startStop = ViewBindings.findChildViewById(rootView, id);
      if (startStop == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; any missing child jumps past this to the error
      // path instead.
      return new ActivityBehaviorDataSentBinding((ConstraintLayout) rootView, behaviorDataSent,
          clear, forceServerTask, headerBackground, send, startStop, swipeContainer);
    }
    // Turns the numeric id of the first missing view into its resource name (ending in id/clear if
    // the clear button is absent), so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
