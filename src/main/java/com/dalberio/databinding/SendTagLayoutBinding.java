/*
 * Binds the send tag layout, exposing an EditText, a TextView and a Button as typed final fields.
 * Either inflate overload delegates to bind, which finds the three children in a fixed order and
 * builds the holder only when all are present, throwing a NullPointerException that names the
 * first missing one. getRoot returns the LinearLayout root.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class SendTagLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editTag;

    @NonNull
    public final TextView lastTag;

    @NonNull
    public final Button send;

    private SendTagLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText editTag,
            @NonNull TextView lastTag,
            @NonNull Button send) {
        this.rootView = rootView;
        this.editTag = editTag;
        this.lastTag = lastTag;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root suitable layout params yet
        // returns the root itself, which bind needs; addView then attaches it by hand.
        View root = inflater.inflate(R.layout.send_tag_layout, parent, false);
        // A null parent with attachToParent true fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendTagLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // The resource IDs here are edit_tag and last_tag, while the fields are editTag and
            // lastTag; a rename must change the resource ID, not only the field.
            id = R.id.edit_tag;
            EditText editTag = ViewBindings.findChildViewById(rootView, id);
            if (editTag == null) {
                break missingId;
            }

            id = R.id.last_tag;
            TextView lastTag = ViewBindings.findChildViewById(rootView, id);
            if (lastTag == null) {
                break missingId;
            }

            id = R.id.send;
            // With editTag and lastTag found but this missing, id is R.id.send when the block is
            // left, so the message names send.
            Button send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            // Reached only when all three children exist; the cast requires a LinearLayout root.
            return new SendTagLayoutBinding((LinearLayout) rootView, editTag, lastTag, send);
        }
        // Converts the failing int ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
