/*
 * Binds the blacklisted_network_item_layout layout, a LinearLayout root with a text view and a
 * button, to typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up both ids and builds the object only when both views exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class BlacklistedNetworkItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blacklistedNetworkTextView;

  @NonNull
  public final Button removeBlaclistedNetrworkButton;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private BlacklistedNetworkItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blacklistedNetworkTextView,
      @NonNull Button removeBlaclistedNetrworkButton) {
    this.rootView = rootView;
    this.blacklistedNetworkTextView = blacklistedNetworkTextView;
    this.removeBlaclistedNetrworkButton = removeBlaclistedNetrworkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlacklistedNetworkItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlacklistedNetworkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the item's own LinearLayout. The parent, if given,
    // supplies its layout parameters, and the root is added to the parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.blacklisted_network_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlacklistedNetworkItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The text view is looked up first. If it and the button are both missing, the message names
    // only the text view's id.
    missingId: {
      id = R.id.blacklistedNetworkTextView;
      TextView blacklistedNetworkTextView = ViewBindings.findChildViewById(rootView, id);
      if (blacklistedNetworkTextView == null) {
        break missingId;
      }

      id = R.id.removeBlaclistedNetrworkButton;
      Button removeBlaclistedNetrworkButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBlaclistedNetrworkButton == null) {
        break missingId;
      }

      return new BlacklistedNetworkItemLayoutBinding((LinearLayout) rootView,
          blacklistedNetworkTextView, removeBlaclistedNetrworkButton);
    }
    // Reached only through a break. id is the id whose lookup failed, turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
