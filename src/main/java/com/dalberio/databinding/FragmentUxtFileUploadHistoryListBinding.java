/*
 * Wraps the fragment_uxt_file_upload_history_list layout, exposing its list, swipe-refresh
 * container, header views and four buttons as typed fields. Callers either use one of the two
 * inflate overloads, which funnel into bind, or call bind on a root they inflated themselves. bind
 * resolves eight required children in a fixed order and fails on the first one absent. A layout
 * edit that drops or renames any of these ids therefore surfaces as an exception at bind time
 * rather than as a null field later.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class FragmentUxtFileUploadHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView behaviorDataSent;

  @NonNull
  public final Button clear;

  @NonNull
  public final TextView header;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final Button nextScreen;

  @NonNull
  public final Button send;

  @NonNull
  public final Button startStop;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentUxtFileUploadHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView behaviorDataSent, @NonNull Button clear, @NonNull TextView header,
      @NonNull View headerBackground, @NonNull Button nextScreen, @NonNull Button send,
      @NonNull Button startStop, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.behaviorDataSent = behaviorDataSent;
    this.clear = clear;
    this.header = header;
    this.headerBackground = headerBackground;
    this.nextScreen = nextScreen;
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
  public static FragmentUxtFileUploadHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes in the XML are not turned into layout
    // params until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUxtFileUploadHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent only shapes the layout params, and attaching,
    // when requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_uxt_file_upload_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUxtFileUploadHistoryListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Labelled block: each failed lookup breaks here with id still holding the id that failed, and
    // only a full run reaches the return. For example, if send and startStop are both absent, id
    // equals R.id.send when the break happens, so only send is named.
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

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.nextScreen;
      Button nextScreen = ViewBindings.findChildViewById(rootView, id);
      if (nextScreen == null) {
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

      return new FragmentUxtFileUploadHistoryListBinding((ConstraintLayout) rootView, behaviorDataSent,
          clear, header, headerBackground, nextScreen, send, startStop, swipeContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // itself throws if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
