/*
 * Binds one upload history details row layout to typed fields. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up errorMessage, processed and timestamp under that
 * root and stores them as final fields beside the root. A layout lacking any of these ids fails in
 * bind with a NullPointerException that names the resource. A root that is not a ConstraintLayout
 * fails at the cast.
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

public final class UxtUploadHistoryDetailsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView processed;

  @NonNull
  public final TextView timestamp;

  private UxtUploadHistoryDetailsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull TextView processed, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.processed = processed;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxtUploadHistoryDetailsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxtUploadHistoryDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root instead of
    // parent, which is the view bind expects, while parent still supplies layout params. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.uxt_upload_history_details_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxtUploadHistoryDetailsRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.processed;
      TextView processed = ViewBindings.findChildViewById(rootView, id);
      if (processed == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new UxtUploadHistoryDetailsRowBinding((ConstraintLayout) rootView, errorMessage,
          processed, timestamp);
    }
    // The break leaves id at the first failed lookup. With processed absent, getResourceName
    // yields a name of the form package:id/processed, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
