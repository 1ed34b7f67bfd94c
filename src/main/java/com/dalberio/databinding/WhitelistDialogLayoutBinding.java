/*
 * Binds a dialog layout holding three buttons, an image container, a title and a further text view
 * to final typed fields. The inflate overloads create whitelist_dialog_layout and pass its root to
 * bind. bind requires all six ids under the root, checked in declaration order, before it builds
 * the binding. The first id not found ends bind with a NullPointerException naming it, and a root
 * that is not a ConstraintLayout fails at the cast.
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

public final class WhitelistDialogLayoutBinding implements ViewBinding {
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

  private WhitelistDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnNotNow, @NonNull LinearLayout llImageContainer,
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
  public static WhitelistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhitelistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ConstraintLayout root, not parent. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.whitelist_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhitelistDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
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

      // The field llImageContainer reads the id ll_image_container, so the message for this lookup
      // names ll_image_container rather than the field name.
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

      // Reached only after all six lookups found views, and only here is the root cast to
      // ConstraintLayout.
      return new WhitelistDialogLayoutBinding((ConstraintLayout) rootView, btnAccept, btnNotNow,
          llImageContainer, textView6, ugmCloseButton, ugmDialogTitleTextView);
    }
    // id holds the failed lookup. With btnNotNow absent, the message ends with a name of the form
    // package:id/btnNotNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
