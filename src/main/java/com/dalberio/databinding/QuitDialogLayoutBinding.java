/*
 * Binds the quit dialog layout, exposing three radio buttons, the RadioGroup and OK and cancel
 * buttons as typed final fields. Either inflate overload passes its root to bind, which resolves
 * six children in a fixed order and only then constructs the holder. Each radio button is looked
 * up directly under the root by its own ID, independent of the group lookup. A missing child ends
 * the search and is named in a NullPointerException, so only the first gap in lookup order is
 * reported. getRoot returns the LinearLayout root.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class QuitDialogLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton keepRunningAndNotifyRadio;

    @NonNull
    public final RadioButton keepRunningRadio;

    @NonNull
    public final RadioButton notKeepRunningRadio;

    @NonNull
    public final Button quitDialogCancelButton;

    @NonNull
    public final Button quitDialogOkButton;

    @NonNull
    public final RadioGroup quitRadioGroup;

    private QuitDialogLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull RadioButton keepRunningAndNotifyRadio,
            @NonNull RadioButton keepRunningRadio,
            @NonNull RadioButton notKeepRunningRadio,
            @NonNull Button quitDialogCancelButton,
            @NonNull Button quitDialogOkButton,
            @NonNull RadioGroup quitRadioGroup) {
        this.rootView = rootView;
        this.keepRunningAndNotifyRadio = keepRunningAndNotifyRadio;
        this.keepRunningRadio = keepRunningRadio;
        this.notKeepRunningRadio = notKeepRunningRadio;
        this.quitDialogCancelButton = quitDialogCancelButton;
        this.quitDialogOkButton = quitDialogOkButton;
        this.quitRadioGroup = quitRadioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, is returned and given to
        // bind; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.quit_dialog_layout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuitDialogLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Storing the ID before each lookup means a break leaves id naming the view just
            // sought, so the error points at the right widget.
            id = R.id.keepRunningAndNotifyRadio;
            RadioButton keepRunningAndNotifyRadio = ViewBindings.findChildViewById(rootView, id);
            if (keepRunningAndNotifyRadio == null) {
                break missingId;
            }

            id = R.id.keepRunningRadio;
            RadioButton keepRunningRadio = ViewBindings.findChildViewById(rootView, id);
            if (keepRunningRadio == null) {
                break missingId;
            }

            id = R.id.notKeepRunningRadio;
            RadioButton notKeepRunningRadio = ViewBindings.findChildViewById(rootView, id);
            if (notKeepRunningRadio == null) {
                break missingId;
            }

            id = R.id.quitDialogCancelButton;
            Button quitDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (quitDialogCancelButton == null) {
                break missingId;
            }

            id = R.id.quitDialogOkButton;
            Button quitDialogOkButton = ViewBindings.findChildViewById(rootView, id);
            if (quitDialogOkButton == null) {
                break missingId;
            }

            // The group is checked last; with all five earlier views present and the group
            // missing, id is R.id.quitRadioGroup and the message names it.
            id = R.id.quitRadioGroup;
            RadioGroup quitRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (quitRadioGroup == null) {
                break missingId;
            }

            // All six lookups succeeded; the cast requires a LinearLayout root and throws
            // ClassCastException otherwise.
            return new QuitDialogLayoutBinding((LinearLayout) rootView,
                    keepRunningAndNotifyRadio, keepRunningRadio, notKeepRunningRadio,
                    quitDialogCancelButton, quitDialogOkButton, quitRadioGroup);
        }
        // getResourceName gives the failing ID a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
