/*
 * Wraps the home_screen_connection_status_fragment_layout layout, exposing its buttons, status and
 * network text views, tag image and nested layouts as typed fields on a RelativeLayout root. The
 * inflate overloads load the layout and pass the root to bind, which looks up twelve children by
 * id and fails on the first one missing. One field, homeScreenConnectionDetailsLayout, is not
 * looked up at all but is the root itself, so it and getRoot() return the same object. The holder
 * has no behaviour or mutable state; it only gathers references once.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class HomeScreenConnectionStatusFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStayConnected;

  @NonNull
  public final TextView cellWifiAvailableTextView;

  @NonNull
  public final Button connectionButton;

  /**
   * Same object as rootView; see bind, where it is taken from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout homeScreenConnectionDetailsLayout;

  @NonNull
  public final LinearLayout networkLayout;

  @NonNull
  public final TextView networkNameTextView;

  @NonNull
  public final TextView networkStatusTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final LinearLayout tapToTagAreaLayout;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvNetworkScore;

  @NonNull
  public final TextView tvWarning;

  private HomeScreenConnectionStatusFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStayConnected, @NonNull TextView cellWifiAvailableTextView,
      @NonNull Button connectionButton,
      @NonNull RelativeLayout homeScreenConnectionDetailsLayout,
      @NonNull LinearLayout networkLayout, @NonNull TextView networkNameTextView,
      @NonNull TextView networkStatusTextView, @NonNull TextView statusTextView,
      @NonNull ImageView tagImage, @NonNull LinearLayout tapToTagAreaLayout,
      @NonNull TextView tvHide, @NonNull TextView tvNetworkScore, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnStayConnected = btnStayConnected;
    this.cellWifiAvailableTextView = cellWifiAvailableTextView;
    this.connectionButton = connectionButton;
    this.homeScreenConnectionDetailsLayout = homeScreenConnectionDetailsLayout;
    this.networkLayout = networkLayout;
    this.networkNameTextView = networkNameTextView;
    this.networkStatusTextView = networkStatusTextView;
    this.statusTextView = statusTextView;
    this.tagImage = tagImage;
    this.tapToTagAreaLayout = tapToTagAreaLayout;
    this.tvHide = tvHide;
    this.tvNetworkScore = tvNetworkScore;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenConnectionStatusFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root's XML layout params are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenConnectionStatusFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches manually, so the returned binding's root is the
    // new view itself. attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.home_screen_connection_status_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenConnectionStatusFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Labelled block: each lookup first stores its id so a break leaves the failing id behind.
    // Only the path that finds every child reaches the return, so no field is ever null.
    missingId: {
      id = R.id.btnStayConnected;
      Button btnStayConnected = ViewBindings.findChildViewById(rootView, id);
      if (btnStayConnected == null) {
        break missingId;
      }

      id = R.id.cellWifiAvailableTextView;
      TextView cellWifiAvailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellWifiAvailableTextView == null) {
        break missingId;
      }

      id = R.id.connectionButton;
      Button connectionButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionButton == null) {
        break missingId;
      }

      // The details layout is the root view, so it is cast rather than searched. findChildViewById
      // only looks through the root's descendants and would not match the root's own id. No id is
      // set here because this step cannot break.
      RelativeLayout homeScreenConnectionDetailsLayout = (RelativeLayout) rootView;

      id = R.id.networkLayout;
      LinearLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.networkNameTextView;
      TextView networkNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkNameTextView == null) {
        break missingId;
      }

      id = R.id.networkStatusTextView;
      TextView networkStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.tagImage;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tapToTagAreaLayout;
      LinearLayout tapToTagAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (tapToTagAreaLayout == null) {
        break missingId;
      }

      id = R.id.tvHide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvNetworkScore;
      TextView tvNetworkScore = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkScore == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; both casts require the root to be a
      // RelativeLayout.
      return new HomeScreenConnectionStatusFragmentLayoutBinding((RelativeLayout) rootView,
          btnStayConnected, cellWifiAvailableTextView, connectionButton,
          homeScreenConnectionDetailsLayout, networkLayout, networkNameTextView,
          networkStatusTextView, statusTextView, tagImage, tapToTagAreaLayout, tvHide, tvNetworkScore,
          tvWarning);
    }
    // For example, if tapToTagAreaLayout is absent, id holds R.id.tapToTagAreaLayout at the break
    // and the message names that resource; tvHide and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
