/*
 * Binds the connection_list_row layout, a ConstraintLayout root with four text views, to public
 * final fields. Both inflate overloads inflate the layout and pass the root to bind, which can
 * also take a root inflated elsewhere. bind checks the ids in the order action, ssid, timestamp,
 * type. It builds the instance only when all four views are present, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class ConnectionListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView type;

  /**
   * Private; bind is the only caller, and it supplies views already checked for null.
   */
  private ConnectionListRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull TextView ssid, @NonNull TextView timestamp, @NonNull TextView type) {
    this.rootView = rootView;
    this.action = action;
    this.ssid = ssid;
    this.timestamp = timestamp;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row's root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.connection_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it on the first view not found. For
    // example, if timestamp is missing, action and ssid succeed, the third lookup breaks, and type
    // is never checked.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ConnectionListRowBinding((ConstraintLayout) rootView, action, ssid, timestamp,
          type);
    }
    // Reached only after a break. The resource name replaces the raw integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
