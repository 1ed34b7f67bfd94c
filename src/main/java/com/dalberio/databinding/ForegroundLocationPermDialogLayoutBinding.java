/*
 * Keeps typed references to six child views of a dialog layout with a ConstraintLayout root: three
 * Buttons, two TextViews and a LinearLayout. inflate creates the tree, can add it to a parent, and
 * hands the root to bind. bind resolves each id in order and either builds the binding or throws
 * an exception naming the first id it could not find.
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

public final class ForegroundLocationPermDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final Button ugmCloseButton;

  @NonNull
  public final TextView ugmDialogTitleTextView;

  /**
   * Called only from bind, after all six lookups have succeeded. Three parameters are Buttons and
   * two are TextViews, so the order must match bind's call or views of the same type get swapped
   * with no error.
   */
  private ForegroundLocationPermDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnNotNow, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView8, @NonNull Button ugmCloseButton,
      @NonNull TextView ugmDialogTitleTextView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnNotNow = btnNotNow;
    this.linearLayout = linearLayout;
    this.textView8 = textView8;
    this.ugmCloseButton = ugmCloseButton;
    this.ugmDialogTitleTextView = ugmDialogTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForegroundLocationPermDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForegroundLocationPermDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root itself, which is what bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.foreground_location_perm_dialog_layout, parent, false);
    // If this is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForegroundLocationPermDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each miss breaks out of this block with id set to the view just tried. Example: if btnAccept
    // and btnNotNow exist but linearLayout does not, the exception names linearLayout, and
    // textView8 and the ids after it are never looked up.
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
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

      // The root cast throws ClassCastException if the bound tree's root is not a
      // ConstraintLayout.
      return new ForegroundLocationPermDialogLayoutBinding((ConstraintLayout) rootView, btnAccept,
          btnNotNow, linearLayout, textView8, ugmCloseButton, ugmDialogTitleTextView);
    }
    // getResourceName turns the leftover numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
