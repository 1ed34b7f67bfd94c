/*
 * Binds the storage_dialog_layout layout: a ConstraintLayout root with three buttons, a
 * LinearLayout container and two TextViews. inflate builds the view tree from the layout and
 * passes its root to bind. bind looks up the six children by id in a fixed order and builds the
 * binding only when all of them are present. A caller that already has the root can skip inflation
 * and call bind on it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class StorageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final Button ugmCloseButton;

  @NonNull
  public final TextView ugmDialogTitleTextView;

  private StorageDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnNotNow, @NonNull LinearLayout llImageContainer,
      @NonNull TextView textView6, @NonNull Button ugmCloseButton,
      @NonNull TextView ugmDialogTitleTextView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnNotNow = btnNotNow;
    this.llImageContainer = llImageContainer;
    this.textView6 = textView6;
    this.ugmCloseButton = ugmCloseButton;
    this.ugmDialogTitleTextView = ugmDialogTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own root. If
    // attachToParent is set, the next step adds it to parent by hand.
    View root = inflater.inflate(R.layout.storage_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order, and the first one that returns null leaves the
    // block. For example, if btnAccept is found but btnNotNow is not, id equals R.id.btnNotNow.
    // The exception then names that view, and the four later lookups never run.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      // The id is ll_image_container while the field is llImageContainer, so the field name does
      // not match the id text.
      id = R.id.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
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

      // This is reached only when all six lookups returned non-null. The cast requires the root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new StorageDialogLayoutBinding((ConstraintLayout) rootView, btnAccept, btnNotNow,
          llImageContainer, textView6, ugmCloseButton, ugmDialogTitleTextView);
    }
    // The name comes from the root's Resources, so the id must belong to the resources of the
    // root's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
