/*
 * Binds the prmsn dialog layout, exposing agree and close buttons, a do-not-ask-again CheckBox and
 * four text views (title, reason, location and phone state) as typed final fields. Both inflate
 * overloads end in bind, which searches for seven children in the listed order and creates the
 * holder only when all are present. The first child found missing stops the search and is reported
 * by resource name in a NullPointerException, so a layout lacking several views surfaces them one
 * at a time across runs. The root is a LinearLayout, returned by getRoot.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class PrmsnDialogLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button prmsnAgreeButton;

    @NonNull
    public final Button prmsnCloseButton;

    @NonNull
    public final TextView prmsnDialogReasonTextView;

    @NonNull
    public final TextView prmsnDialogTitleTextView;

    @NonNull
    public final CheckBox prmsnDontAskAgain;

    @NonNull
    public final TextView prmsnLocationText;

    @NonNull
    public final TextView prmsnPhoneStateText;

    private PrmsnDialogLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button prmsnAgreeButton,
            @NonNull Button prmsnCloseButton,
            @NonNull TextView prmsnDialogReasonTextView,
            @NonNull TextView prmsnDialogTitleTextView,
            @NonNull CheckBox prmsnDontAskAgain,
            @NonNull TextView prmsnLocationText,
            @NonNull TextView prmsnPhoneStateText) {
        this.rootView = rootView;
        this.prmsnAgreeButton = prmsnAgreeButton;
        this.prmsnCloseButton = prmsnCloseButton;
        this.prmsnDialogReasonTextView = prmsnDialogReasonTextView;
        this.prmsnDialogTitleTextView = prmsnDialogTitleTextView;
        this.prmsnDontAskAgain = prmsnDontAskAgain;
        this.prmsnLocationText = prmsnLocationText;
        this.prmsnPhoneStateText = prmsnPhoneStateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrmsnDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is inflated detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrmsnDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but not attaching lets the parent shape the root's layout
        // params while the call still returns the layout root needed by bind.
        View root = inflater.inflate(R.layout.prmsn_dialog_layout, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrmsnDialogLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // id is assigned before every lookup so that any break exits with the ID of the view
            // that was not found.
            id = R.id.prmsnAgreeButton;
            Button prmsnAgreeButton = ViewBindings.findChildViewById(rootView, id);
            if (prmsnAgreeButton == null) {
                break missingId;
            }

            id = R.id.prmsnCloseButton;
            Button prmsnCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (prmsnCloseButton == null) {
                break missingId;
            }

            id = R.id.prmsnDialogReasonTextView;
            TextView prmsnDialogReasonTextView = ViewBindings.findChildViewById(rootView, id);
            if (prmsnDialogReasonTextView == null) {
                break missingId;
            }

            id = R.id.prmsnDialogTitleTextView;
            TextView prmsnDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (prmsnDialogTitleTextView == null) {
                break missingId;
            }

            // The do-not-ask-again control must be a CheckBox; the found view is assigned to that
            // type, so another widget under this ID fails with a ClassCastException.
            id = R.id.prmsnDontAskAgain;
            CheckBox prmsnDontAskAgain = ViewBindings.findChildViewById(rootView, id);
            if (prmsnDontAskAgain == null) {
                break missingId;
            }

            id = R.id.prmsnLocationText;
            TextView prmsnLocationText = ViewBindings.findChildViewById(rootView, id);
            if (prmsnLocationText == null) {
                break missingId;
            }

            // Last of seven checks: if every earlier view exists and only this one is missing, id
            // is R.id.prmsnPhoneStateText and the message names it.
            id = R.id.prmsnPhoneStateText;
            TextView prmsnPhoneStateText = ViewBindings.findChildViewById(rootView, id);
            if (prmsnPhoneStateText == null) {
                break missingId;
            }

            // Only reached after all seven lookups succeed; the cast requires the layout root to
            // be a LinearLayout.
            return new PrmsnDialogLayoutBinding((LinearLayout) rootView, prmsnAgreeButton,
                    prmsnCloseButton, prmsnDialogReasonTextView, prmsnDialogTitleTextView,
                    prmsnDontAskAgain, prmsnLocationText, prmsnPhoneStateText);
        }
        // Turns the int ID of the first failed lookup into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
