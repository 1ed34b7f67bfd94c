/*
 * Binds the captive_browser_activity_layout layout to typed fields: a LinearLayout root holding
 * two buttons, a header text view and a WebView. Callers inflate through one of the inflate
 * overloads, or pass an existing root to bind, which the overloads also end in. bind resolves the
 * four ids in order and constructs the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first id with no matching view.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class CaptiveBrowserActivityLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout. bind casts the supplied root to that class, so a
   * layout with another root class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button captiveBrowserCloseButton;

  @NonNull
  public final TextView captiveBrowserHeaderTextView;

  @NonNull
  public final Button captiveBrowserRefreshButton;

  @NonNull
  public final WebView captiveWebView;

  private CaptiveBrowserActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button captiveBrowserCloseButton, @NonNull TextView captiveBrowserHeaderTextView,
      @NonNull Button captiveBrowserRefreshButton, @NonNull WebView captiveWebView) {
    this.rootView = rootView;
    this.captiveBrowserCloseButton = captiveBrowserCloseButton;
    this.captiveBrowserHeaderTextView = captiveBrowserHeaderTextView;
    this.captiveBrowserRefreshButton = captiveBrowserRefreshButton;
    this.captiveWebView = captiveWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptiveBrowserActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptiveBrowserActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // parent only contributes layout parameters, and addView below attaches the root on request;
    // it throws if parent is null.
    View root = inflater.inflate(R.layout.captive_browser_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptiveBrowserActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order close button, header, refresh button, WebView. Because id is set
    // before each one, a break leaves it on the first view that was not found, and the remaining
    // views go unchecked.
    missingId: {
      id = R.id.captiveBrowserCloseButton;
      Button captiveBrowserCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (captiveBrowserCloseButton == null) {
        break missingId;
      }

      id = R.id.captiveBrowserHeaderTextView;
      TextView captiveBrowserHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (captiveBrowserHeaderTextView == null) {
        break missingId;
      }

      id = R.id.captiveBrowserRefreshButton;
      Button captiveBrowserRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (captiveBrowserRefreshButton == null) {
        break missingId;
      }

      id = R.id.captiveWebView;
      WebView captiveWebView = ViewBindings.findChildViewById(rootView, id);
      if (captiveWebView == null) {
        break missingId;
      }

      // All four views are non-null here, since any null lookup left the block before this point.
      return new CaptiveBrowserActivityLayoutBinding((LinearLayout) rootView,
          captiveBrowserCloseButton, captiveBrowserHeaderTextView, captiveBrowserRefreshButton,
          captiveWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
