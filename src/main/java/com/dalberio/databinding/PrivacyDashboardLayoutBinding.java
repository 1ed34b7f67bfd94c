/*
 * Binds the privacy dashboard layout, exposing a description, an explanation title, an image, a
 * dialog title and a FrameLayout as typed final fields. Either inflate overload delegates to bind,
 * which finds five children in a fixed order and creates the holder only when every one exists.
 * The first absent child halts the search and is named in a NullPointerException, so later missing
 * children go unreported until it is restored. getRoot returns the ConstraintLayout root.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class PrivacyDashboardLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView explanationTitle;

    @NonNull
    public final FrameLayout gotYou;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView ugmDialogTitleTextView;

    private PrivacyDashboardLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView description,
            @NonNull TextView explanationTitle,
            @NonNull FrameLayout gotYou,
            @NonNull ImageView image,
            @NonNull TextView ugmDialogTitleTextView) {
        this.rootView = rootView;
        this.description = description;
        this.explanationTitle = explanationTitle;
        this.gotYou = gotYou;
        this.image = image;
        this.ugmDialogTitleTextView = ugmDialogTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so no layout params from a parent are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides the root's layout params here; attachToRoot stays false so the
        // layout root is what comes back and reaches bind.
        View root = inflater.inflate(R.layout.privacy_dashboard_layout, parent, false);
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyDashboardLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Setting id ahead of every lookup keeps it naming the view being sought, so a break
            // reports that view and not an earlier one.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.explanationTitle;
            TextView explanationTitle = ViewBindings.findChildViewById(rootView, id);
            if (explanationTitle == null) {
                break missingId;
            }

            // gotYou is looked up as a FrameLayout; the found view is assigned to that type, so a
            // view of another type under this ID fails with a ClassCastException.
            id = R.id.gotYou;
            FrameLayout gotYou = ViewBindings.findChildViewById(rootView, id);
            if (gotYou == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ugmDialogTitleTextView;
            TextView ugmDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (ugmDialogTitleTextView == null) {
                break missingId;
            }

            // All five lookups succeeded; the cast needs a ConstraintLayout root.
            return new PrivacyDashboardLayoutBinding((ConstraintLayout) rootView, description,
                    explanationTitle, gotYou, image, ugmDialogTitleTextView);
        }
        // For example, with description, explanationTitle and gotYou present but image missing, id
        // is R.id.image and the message ends in its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
