/*
 * Binds one row of old_events_list_row: a ConstraintLayout root holding ten TextViews. Among them
 * are timestamp, source, ssid, type, oldState and newState, the two arrow views, and the
 * startIgnoreStatus and endIgnoreStatus views. Every row is built through bind, which checks the
 * ten ids one after another in alphabetical order of their names and throws a NullPointerException
 * naming the first missing one. A binding therefore never holds a null view, and a caller can set
 * every field without checks.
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

public final class OldEventsListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView arrow2;

  @NonNull
  public final TextView endIgnoreStatus;

  @NonNull
  public final TextView newState;

  @NonNull
  public final TextView oldState;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final TextView startIgnoreStatus;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView type;

  private OldEventsListRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView arrow,
      @NonNull TextView arrow2, @NonNull TextView endIgnoreStatus, @NonNull TextView newState,
      @NonNull TextView oldState, @NonNull TextView source, @NonNull TextView ssid,
      @NonNull TextView startIgnoreStatus, @NonNull TextView timestamp, @NonNull TextView type) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrow2 = arrow2;
    this.endIgnoreStatus = endIgnoreStatus;
    this.newState = newState;
    this.oldState = oldState;
    this.source = source;
    this.ssid = ssid;
    this.startIgnoreStatus = startIgnoreStatus;
    this.timestamp = timestamp;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldEventsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater creates no layout params for the row root, so sizing that
    // depends on a container comes from whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldEventsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself; the addView below is how
    // attachToParent takes effect, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.old_events_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldEventsListRowBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Example: a layout lacking both arrow2 and ssid fails at arrow2, the second lookup, and ssid
    // is never searched.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow2;
      TextView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.endIgnoreStatus;
      TextView endIgnoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (endIgnoreStatus == null) {
        break missingId;
      }

      id = R.id.newState;
      TextView newState = ViewBindings.findChildViewById(rootView, id);
      if (newState == null) {
        break missingId;
      }

      id = R.id.oldState;
      TextView oldState = ViewBindings.findChildViewById(rootView, id);
      if (oldState == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.startIgnoreStatus;
      TextView startIgnoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (startIgnoreStatus == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // type is the last lookup; with the other nine found, its absence is the only way to reach
      // the throw with R.id.type.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; the ten views are passed in the same order as the
      // lookups.
      return new OldEventsListRowBinding((ConstraintLayout) rootView, arrow, arrow2,
          endIgnoreStatus, newState, oldState, source, ssid, startIgnoreStatus, timestamp, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
