/*
 * Wraps map_legend_item_view_holder, whose root view is itself a MapLegendItemView with no
 * children to look up. The root and the public mapLegendItemView field are the same object, so
 * bind only casts the given view instead of searching for an id.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratenor.ui.maplegend.view.item.MapLegendItemView;
import com.dalberio.R;

public final class MapLegendItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final MapLegendItemView rootView;

  @NonNull
  public final MapLegendItemView mapLegendItemView;

  private MapLegendItemViewHolderBinding(@NonNull MapLegendItemView rootView,
      @NonNull MapLegendItemView mapLegendItemView) {
    this.rootView = rootView;
    this.mapLegendItemView = mapLegendItemView;
  }

  @Override
  @NonNull
  public MapLegendItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLegendItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLegendItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_legend_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLegendItemViewHolderBinding bind(@NonNull View rootView) {
    // Even though the parameter is marked NonNull, a null root is rejected explicitly, with the
    // message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    MapLegendItemView mapLegendItemView = (MapLegendItemView) rootView;

    return new MapLegendItemViewHolderBinding((MapLegendItemView) rootView, mapLegendItemView);
  }
}
