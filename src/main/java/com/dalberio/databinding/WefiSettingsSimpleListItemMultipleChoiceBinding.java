/*
 * Binds a two-line list item layout whose root is a TwoLineListItem holding a CheckedTextView and
 * a second TextView. The children use the platform ids android.R.id.text1 and text2, not app ids.
 * bind must find both under the root before it builds the binding, and either one missing ends
 * bind with a NullPointerException naming it.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

/**
 * The view binding object for wefi_settings_simple_list_item_multiple_choice.xml.
 */
public final class WefiSettingsSimpleListItemMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final TwoLineListItem rootView;

  @NonNull
  public final CheckedTextView text1;

  @NonNull
  public final TextView text2;

  private WefiSettingsSimpleListItemMultipleChoiceBinding(@NonNull TwoLineListItem rootView,
      @NonNull CheckedTextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public TwoLineListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static WefiSettingsSimpleListItemMultipleChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WefiSettingsSimpleListItemMultipleChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the TwoLineListItem root rather than parent.
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wefi_settings_simple_list_item_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WefiSettingsSimpleListItemMultipleChoiceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // text1 must be a CheckedTextView; a plain TextView under this id fails with
      // ClassCastException at this assignment.
      id = android.R.id.text1;
      CheckedTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new WefiSettingsSimpleListItemMultipleChoiceBinding((TwoLineListItem) rootView, text1,
          text2);
    }
    // Because both ids are platform ids, getResourceName yields names such as android:id/text2 in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
