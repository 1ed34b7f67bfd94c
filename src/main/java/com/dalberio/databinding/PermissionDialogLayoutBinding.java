/*
 * Binds the permission dialog layout, exposing its accept, not-now and close buttons, an image
 * container and two text views as typed final fields. Both inflate overloads route through bind,
 * which looks up six children in a fixed order and builds the holder only when all are present.
 * The first absent child stops the search and becomes a NullPointerException naming its resource,
 * so one call reports one missing ID even when several are absent. getRoot returns the
 * ConstraintLayout the fields were found under.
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

public final class PermissionDialogLayoutBinding implements ViewBinding {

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

    private PermissionDialogLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnAccept,
            @NonNull Button btnNotNow,
            @NonNull LinearLayout llImageContainer,
            @NonNull TextView textView6,
            @NonNull Button ugmCloseButton,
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
    public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout params derived from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent yet
        // returns the layout root itself, which bind requires; addView below does the attaching.
        View root = inflater.inflate(R.layout.permission_dialog_layout, parent, false);
        // Calling with attachToParent true and a null parent fails at addView with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDialogLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // The ID is stored before each lookup so that a break leaves it naming exactly the
            // view just searched for; checks run in the listed order, btnAccept first.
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

            // All six children were found; the cast requires the layout root to be a
            // ConstraintLayout, else ClassCastException.
            return new PermissionDialogLayoutBinding((ConstraintLayout) rootView, btnAccept,
                    btnNotNow, llImageContainer, textView6, ugmCloseButton, ugmDialogTitleTextView);
        }
        // getResourceName turns the int ID into a readable name of the form <package>:id/textView6
        // when that lookup was the first to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
