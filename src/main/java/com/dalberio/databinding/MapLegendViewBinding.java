/*
 * Binds map_legend_view, the legend panel: a LinearLayout root with a FrameLayout
 * expandHideMapLegendButton, an ImageView expandHideMapLegendImageView and a RecyclerView
 * listMapLegendRecyclerView. Both inflate overloads inflate the layout and pass the root to bind.
 * bind resolves the three ids in that order and throws a NullPointerException naming the first
 * absent one, so the binding is built only after all three were found.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class MapLegendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout expandHideMapLegendButton;

  @NonNull
  public final ImageView expandHideMapLegendImageView;

  @NonNull
  public final RecyclerView listMapLegendRecyclerView;

  private MapLegendViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout expandHideMapLegendButton,
      @NonNull ImageView expandHideMapLegendImageView,
      @NonNull RecyclerView listMapLegendRecyclerView) {
    this.rootView = rootView;
    this.expandHideMapLegendButton = expandHideMapLegendButton;
    this.expandHideMapLegendImageView = expandHideMapLegendImageView;
    this.listMapLegendRecyclerView = listMapLegendRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLegendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; with attachToRoot false the return value stays
    // the inflated root rather than parent, and attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.map_legend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLegendViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // Each later lookup runs only if the earlier ones succeeded; the image view and the list are
      // never searched when the button is missing.
      id = R.id.expandHideMapLegendButton;
      FrameLayout expandHideMapLegendButton = ViewBindings.findChildViewById(rootView, id);
      if (expandHideMapLegendButton == null) {
        break missingId;
      }

      id = R.id.expandHideMapLegendImageView;
      ImageView expandHideMapLegendImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandHideMapLegendImageView == null) {
        break missingId;
      }

      id = R.id.listMapLegendRecyclerView;
      // If the view with this id is some other class, the implicit cast on assignment throws
      // ClassCastException rather than taking the null path.
      RecyclerView listMapLegendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listMapLegendRecyclerView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new MapLegendViewBinding((LinearLayout) rootView, expandHideMapLegendButton,
          expandHideMapLegendImageView, listMapLegendRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
