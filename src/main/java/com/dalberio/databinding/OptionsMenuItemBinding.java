/*
 * Wraps the options menu item layout so callers reach its image and text views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which finds each
 * required child by ID, fails fast on the first one absent, and only then builds the holder. The
 * inflated root is kept so getRoot can return the whole tree.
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

/** View binding for the options menu item layout. */
public final class OptionsMenuItemBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    /** Menu item image */
    @NonNull public final ImageView menuItemImg;

    /** Menu item text */
    @NonNull public final TextView menuItemTxt;

    private OptionsMenuItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView menuItemImg,
            @NonNull TextView menuItemTxt) {
        this.rootView = rootView;
        this.menuItemImg = menuItemImg;
        this.menuItemTxt = menuItemTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionsMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to it, while attachToRoot
        // stays false so the call returns the layout root and not the parent; bind needs that
        // root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.options_menu_item, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionsMenuItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.menuItemImg;

            ImageView menuItemImg = ViewBindings.findChildViewById(rootView, id);
            if (menuItemImg == null) {
                break missingId;
            }

            id = R.id.menuItemTxt;

            TextView menuItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (menuItemTxt == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast needs the layout's root element
            // to be a LinearLayout, or it throws ClassCastException.
            return new OptionsMenuItemBinding((LinearLayout) rootView, menuItemImg, menuItemTxt);
        }
        // id still holds the ID that failed: with the image found and the text missing it is
        // R.id.menuItemTxt, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
