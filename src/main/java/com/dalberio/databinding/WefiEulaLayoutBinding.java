/*
 * Binds a layout of nine children to final typed fields: two buttons, two check boxes, two
 * LinearLayouts, a WebView, an ImageView and a title TextView. The inflate overloads inflate
 * wefi_eula_layout and pass its root to bind, which must find all nine ids under the root before
 * constructing the binding. The first absent id in lookup order ends bind with a
 * NullPointerException naming that resource. A root that is not a ConstraintLayout fails at the
 * cast.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

/**
 * Each public field is fixed at construction and is non-null once bind returns, because bind
 * throws rather than pass on a missing view.
 */
public final class WefiEulaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final CheckBox agreeLicenseCheckBox;

  @NonNull
  public final CheckBox agreeLocationCheckBox;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout checkBoxAgreeLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextView;

  private WefiEulaLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
      @NonNull CheckBox agreeLicenseCheckBox, @NonNull CheckBox agreeLocationCheckBox,
      @NonNull LinearLayout buttons, @NonNull LinearLayout checkBoxAgreeLayout,
      @NonNull Button closeButton, @NonNull WebView contentWebView, @NonNull ImageView icon,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.agreeLicenseCheckBox = agreeLicenseCheckBox;
    this.agreeLocationCheckBox = agreeLocationCheckBox;
    this.buttons = buttons;
    this.checkBoxAgreeLayout = checkBoxAgreeLayout;
    this.closeButton = closeButton;
    this.contentWebView = contentWebView;
    this.icon = icon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WefiEulaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WefiEulaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater returns the ConstraintLayout root, not parent. When
    // the caller asks for attachment, addView does it here and requires parent to be non-null.
    View root = inflater.inflate(R.layout.wefi_eula_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WefiEulaLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The nine lookups run in the constructor's argument order. If both acceptButton and
      // titleTextView are absent, only acceptButton appears in the message. A found view of
      // another class throws ClassCastException at its assignment.
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.agreeLicenseCheckBox;
      CheckBox agreeLicenseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeLicenseCheckBox == null) {
        break missingId;
      }

      id = R.id.agreeLocationCheckBox;
      CheckBox agreeLocationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeLocationCheckBox == null) {
        break missingId;
      }

      // buttons and checkBoxAgreeLayout are container layouts, yet both are still required, so
      // removing either id from the layout makes bind fail.
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreeLayout;
      LinearLayout checkBoxAgreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreeLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentWebView;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast happens here, after the child
      // checks.
      return new WefiEulaLayoutBinding((ConstraintLayout) rootView, acceptButton,
          agreeLicenseCheckBox, agreeLocationCheckBox, buttons, checkBoxAgreeLayout, closeButton,
          contentWebView, icon, titleTextView);
    }
    // id names the failed lookup, and getResourceName expands it to package:id/entry, ending in
    // id/contentWebView when the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
