/*
 * Binds the settings list separator layout, which exposes only its RelativeLayout root and no
 * child views. inflate builds the layout and bind wraps the root after a null check. A root of
 * another class fails with ClassCastException.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalberio.R;

import java.util.Objects;

/**
 * The view binding object for wefi_settings_list_item_separator.xml.
 */
public final class WefiSettingsListItemSeparatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private WefiSettingsListItemSeparatorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WefiSettingsListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WefiSettingsListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the separator root itself. addView then attaches
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wefi_settings_list_item_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WefiSettingsListItemSeparatorBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, before the cast.
    Objects.requireNonNull(rootView, "rootView");
    return new WefiSettingsListItemSeparatorBinding((RelativeLayout) rootView);
  }
}
