/*
 * Wraps the inetstate_trace_display_row layout, exposing four text views on a ConstraintLayout
 * root. The inflate overloads load the row and delegate to bind, which resolves className, line,
 * methodName and ssid by id in that order and throws naming the first absent one. Because bind
 * also accepts an existing view, a holder can be built for a row view inflated elsewhere, with the
 * same id checks applied.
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

public final class InetstateTraceDisplayRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView methodName;

  @NonNull
  public final TextView ssid;

  private InetstateTraceDisplayRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView className, @NonNull TextView line, @NonNull TextView methodName,
      @NonNull TextView ssid) {
    this.rootView = rootView;
    this.className = className;
    this.line = line;
    this.methodName = methodName;
    this.ssid = ssid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InetstateTraceDisplayRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row's own layout_ attributes are not applied as layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InetstateTraceDisplayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // row; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.inetstate_trace_display_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InetstateTraceDisplayRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Every lookup must succeed to reach the return; the first null breaks out with id naming that
    // view.
    missingId: {
      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.methodName;
      TextView methodName = ViewBindings.findChildViewById(rootView, id);
      if (methodName == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      return new InetstateTraceDisplayRowBinding((ConstraintLayout) rootView, className, line,
          methodName, ssid);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
