/*
 * Gives typed access to the eight named views of the activity_server_data layout. Both inflate
 * overloads end in bind, and callers can also call bind on a root they inflated themselves. bind
 * looks up each id under the root in a fixed order. It calls the private constructor only after
 * every lookup succeeds, so each public field of a returned instance is non-null. If a view is
 * missing, bind throws a NullPointerException that names the first missing view's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalberio.R;

public final class ActivityServerDataBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a ConstraintLayout. bind casts the given root to that
   * class, so a layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final TextView cnc;

  @NonNull
  public final Button forceServerTalk;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button send;

  @NonNull
  public final Button startStop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityServerDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button clear,
      @NonNull TextView cnc, @NonNull Button forceServerTalk, @NonNull TextView header,
      @NonNull Button send, @NonNull Button startStop, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clear = clear;
    this.cnc = cnc;
    this.forceServerTalk = forceServerTalk;
    this.header = header;
    this.send = send;
    this.startStop = startStop;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because LayoutInflater would otherwise return the parent
    // rather than the inflated root that bind expects. The parent still supplies layout
    // parameters, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_server_data, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the first
    // missing view, and later views are never checked. For example, if cnc is absent, the block is
    // left after the second lookup and the message names cnc.
    missingId: {
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.cnc;
      TextView cnc = ViewBindings.findChildViewById(rootView, id);
      if (cnc == null) {
        break missingId;
      }

      id = R.id.forceServerTalk;
      Button forceServerTalk = ViewBindings.findChildViewById(rootView, id);
      if (forceServerTalk == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityServerDataBinding((ConstraintLayout) rootView, clear, cnc,
          forceServerTalk, header, send, startStop, tabLayout, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
