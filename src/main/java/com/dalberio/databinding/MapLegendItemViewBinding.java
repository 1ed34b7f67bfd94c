/*
 * Holds the views of one map legend entry from the map_legend_item_view layout: a LinearLayout
 * root containing an ImageView with id colorMapLegendImageView and a TextView with id
 * descriptionMapLegendTextView. Instances come only from bind, which each inflate overload calls
 * after inflating. bind checks the image first and the text second, and throws on the first that
 * is absent.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class MapLegendItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorMapLegendImageView;

  @NonNull
  public final TextView descriptionMapLegendTextView;

  private MapLegendItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView colorMapLegendImageView,
      @NonNull TextView descriptionMapLegendTextView) {
    this.rootView = rootView;
    this.colorMapLegendImageView = colorMapLegendImageView;
    this.descriptionMapLegendTextView = descriptionMapLegendTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLegendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLegendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_legend_item_view, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since the root is added to
    // it here after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLegendItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error names: with both views missing,
      // colorMapLegendImageView is reported.
      id = R.id.colorMapLegendImageView;
      ImageView colorMapLegendImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorMapLegendImageView == null) {
        break missingId;
      }

      id = R.id.descriptionMapLegendTextView;
      TextView descriptionMapLegendTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMapLegendTextView == null) {
        break missingId;
      }

      // Both children were found at this point; the root cast expects the layout to start with a
      // LinearLayout and throws ClassCastException otherwise.
      return new MapLegendItemViewBinding((LinearLayout) rootView, colorMapLegendImageView,
          descriptionMapLegendTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
