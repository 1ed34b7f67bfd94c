/*
 * Binds network_score_dialog_layout, a LinearLayout root holding a score TextView, a title
 * TextView and two Buttons with ids ugmClearTaggingButton and ugmCloseButton. Inflation always
 * goes through bind, which resolves tvNetworkScore, ugmClearTaggingButton, ugmCloseButton and
 * ugmDialogTitleTextView in that order. It stops with a NullPointerException at the first id it
 * cannot find. The binding itself sets no text or listeners; it only exposes the views.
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

public final class NetworkScoreDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNetworkScore;

  @NonNull
  public final Button ugmClearTaggingButton;

  @NonNull
  public final Button ugmCloseButton;

  @NonNull
  public final TextView ugmDialogTitleTextView;

  private NetworkScoreDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNetworkScore, @NonNull Button ugmClearTaggingButton,
      @NonNull Button ugmCloseButton, @NonNull TextView ugmDialogTitleTextView) {
    this.rootView = rootView;
    this.tvNetworkScore = tvNetworkScore;
    this.ugmClearTaggingButton = ugmClearTaggingButton;
    this.ugmCloseButton = ugmCloseButton;
    this.ugmDialogTitleTextView = ugmDialogTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkScoreDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkScoreDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes the inflater build layout params from
    // parent yet return the root, so bind receives the dialog layout and not the container.
    View root = inflater.inflate(R.layout.network_score_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkScoreDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tvNetworkScore;
      TextView tvNetworkScore = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkScore == null) {
        break missingId;
      }

      id = R.id.ugmClearTaggingButton;
      // A Button is required here; if the view with this id is another class, the assignment
      // throws ClassCastException instead of taking the null branch.
      Button ugmClearTaggingButton = ViewBindings.findChildViewById(rootView, id);
      if (ugmClearTaggingButton == null) {
        break missingId;
      }

      id = R.id.ugmCloseButton;
      Button ugmCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ugmCloseButton == null) {
        break missingId;
      }

      id = R.id.ugmDialogTitleTextView;
      TextView ugmDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ugmDialogTitleTextView == null) {
        break missingId;
      }

      // All four views are non-null here, matching the NonNull fields; the root cast expects a
      // LinearLayout.
      return new NetworkScoreDialogLayoutBinding((LinearLayout) rootView, tvNetworkScore,
          ugmClearTaggingButton, ugmCloseButton, ugmDialogTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
