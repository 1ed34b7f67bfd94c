/*
 * Binds one upload history row layout, seven child views including the contents and history
 * buttons, to final typed fields. The inflate overloads create the layout and pass its root to
 * bind. bind resolves every child id under that root in a fixed order and builds the binding only
 * after all seven are found. Any missing id aborts with a NullPointerException naming it, and a
 * root that is not a ConstraintLayout fails at the cast in the constructor call.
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

import com.dalberio.R;

public final class UxtUploadHistoryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contents;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView fileStatus;

  @NonNull
  public final TextView filename;

  @NonNull
  public final Button history;

  @NonNull
  public final TextView processed;

  @NonNull
  public final TextView timestamp;

  private UxtUploadHistoryRowBinding(@NonNull ConstraintLayout rootView, @NonNull Button contents,
      @NonNull TextView errorMessage, @NonNull TextView fileStatus, @NonNull TextView filename,
      @NonNull Button history, @NonNull TextView processed, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.contents = contents;
    this.errorMessage = errorMessage;
    this.fileStatus = fileStatus;
    this.filename = filename;
    this.history = history;
    this.processed = processed;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxtUploadHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxtUploadHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value as the layout's own root rather than parent, so
    // bind receives the right view. The later addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.uxt_upload_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxtUploadHistoryRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent only the earliest is reported.
      // Missing both contents and timestamp yields an error about contents. A child of the wrong
      // class fails with ClassCastException at its assignment.
      id = R.id.contents;
      Button contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fileStatus;
      TextView fileStatus = ViewBindings.findChildViewById(rootView, id);
      if (fileStatus == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.history;
      Button history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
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

      return new UxtUploadHistoryRowBinding((ConstraintLayout) rootView, contents, errorMessage,
          fileStatus, filename, history, processed, timestamp);
    }
    // id still holds the failed lookup, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
