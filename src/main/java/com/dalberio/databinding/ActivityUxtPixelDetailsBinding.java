/*
 * Binds the activity_uxt_pixel_details layout to typed fields: a ConstraintLayout root with a
 * header, a list, a button and a swipe-refresh container. The two inflate overloads differ only in
 * whether a parent is given; both pass the inflated root to bind. bind checks the ids in
 * declaration order and constructs the object only once none is missing. Otherwise it reports the
 * first missing id through a NullPointerException.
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

public final class ActivityUxtPixelDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView pixelsList;

  @NonNull
  public final Button showExcludeNoSsids;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityUxtPixelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull RecyclerView pixelsList,
      @NonNull Button showExcludeNoSsids, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.header = header;
    this.pixelsList = pixelsList;
    this.showExcludeNoSsids = showExcludeNoSsids;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUxtPixelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached. The
    // caller places it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUxtPixelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout root rather than the parent. When
    // attachToParent is true, the root is attached by hand afterwards, and a null parent then
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_uxt_pixel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUxtPixelDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if pixelsList is absent, header is found first, then id becomes R.id.pixelsList
    // and the lookup returns null. The break leaves id at that value, so the message names
    // pixelsList, and showExcludeNoSsids and swipeContainer are never looked up.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pixelsList;
      RecyclerView pixelsList = ViewBindings.findChildViewById(rootView, id);
      if (pixelsList == null) {
        break missingId;
      }

      id = R.id.showExcludeNoSsids;
      Button showExcludeNoSsids = ViewBindings.findChildViewById(rootView, id);
      if (showExcludeNoSsids == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ActivityUxtPixelDetailsBinding((ConstraintLayout) rootView, header, pixelsList,
          showExcludeNoSsids, swipeContainer);
    }
    // Runs only after a break. The resource name gives a readable identifier instead of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
