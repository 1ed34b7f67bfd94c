/*
 * Binds the phone permission dialog layout, giving typed access to its accept, not-now and close
 * buttons, image container, title and one further text view. Inflation in either overload hands
 * the new root to bind, which searches for six children one after another and constructs the
 * holder only if none is missing. A missing child ends the search at once and is reported by
 * resource name in a NullPointerException, so only the earliest gap in lookup order is named.
 * getRoot returns the ConstraintLayout root.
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

public final class PhonePermDialogLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnNotNow;

    @NonNull
    public final LinearLayout llImageContainer;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final Button ugmCloseButton;

    @NonNull
    public final TextView ugmDialogTitleTextView;

    private PhonePermDialogLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnAccept,
            @NonNull Button btnNotNow,
            @NonNull LinearLayout llImageContainer,
            @NonNull TextView textView7,
            @NonNull Button ugmCloseButton,
            @NonNull TextView ugmDialogTitleTextView) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnNotNow = btnNotNow;
        this.llImageContainer = llImageContainer;
        this.textView7 = textView7;
        this.ugmCloseButton = ugmCloseButton;
        this.ugmDialogTitleTextView = ugmDialogTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhonePermDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no parent-based layout params are generated and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhonePermDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the layout root, which bind expects;
        // when a parent is supplied it still shapes the root's layout params.
        View root = inflater.inflate(R.layout.phone_perm_dialog_layout, parent, false);
        // parent must be non-null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhonePermDialogLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Each lookup first records its ID in id, so whichever check breaks out leaves id
            // pointing at the view that was absent.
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

            // If btnAccept, btnNotNow and llImageContainer were found but this view is not, the
            // break leaves id equal to R.id.textView7 and the message names textView7.
            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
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

            // Only reached after all six lookups succeed; the root must be a ConstraintLayout for
            // this cast to pass.
            return new PhonePermDialogLayoutBinding((ConstraintLayout) rootView, btnAccept,
                    btnNotNow, llImageContainer, textView7, ugmCloseButton, ugmDialogTitleTextView);
        }
        // Converts the failing numeric ID into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
