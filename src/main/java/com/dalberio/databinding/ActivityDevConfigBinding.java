/*
 * Gives typed access to R.layout.activity_dev_config, whose root is a RelativeLayout: two Buttons,
 * four EditTexts and four TextViews. inflate creates the tree and passes it to bind. bind finds
 * each id in declaration order, stops with an exception naming the first one missing, or otherwise
 * returns a binding whose final fields reference the found views. Because the EditTexts are
 * exposed directly, callers read and change their text through these fields.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

/**
 * The root here is a RelativeLayout, unlike the ConstraintLayout roots of the other bindings, so
 * getRoot() and bind's cast use that type.
 */
public final class ActivityDevConfigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * All ten public fields are final and non-null once bind returns.
     */
    @NonNull
    public final Button btnRefresh;

    @NonNull
    public final Button btnSet;

    @NonNull
    public final EditText etCrashServerUrl;

    @NonNull
    public final EditText etFindWifiUrl;

    /**
     * The field keeps the spelling of its layout id, etServerlUrl; renaming the id in the XML
     * renames this field and breaks every caller.
     */
    @NonNull
    public final EditText etServerlUrl;

    @NonNull
    public final EditText etSocialServerUrl;

    /**
     * The four TextViews are still required by bind, so removing any of them from the layout makes
     * bind throw.
     */
    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    /**
     * The four EditText parameters and the four TextView parameters each share a type, so bind
     * must pass them in exactly this order; a swap compiles and crosses the fields.
     */
    private ActivityDevConfigBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh,
            @NonNull Button btnSet, @NonNull EditText etCrashServerUrl, @NonNull EditText etFindWifiUrl,
            @NonNull EditText etServerlUrl, @NonNull EditText etSocialServerUrl, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.btnSet = btnSet;
        this.etCrashServerUrl = etCrashServerUrl;
        this.etFindWifiUrl = etFindWifiUrl;
        this.etServerlUrl = etServerlUrl;
        this.etSocialServerUrl = etSocialServerUrl;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds to parent below, so the root returned by the
        // inflater is the RelativeLayout itself; a true attachToParent with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.activity_dev_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a RelativeLayout, and NullPointerException with
     * the id's resource name when a required view is absent.
     */
    @NonNull
    public static ActivityDevConfigBinding bind(@NonNull View rootView) {
        // id keeps the first view id that could not be found
        int id;
        // id is set before each lookup, so breaking out of the labelled block leaves it on the
        // first id not found. Example: if btnRefresh, btnSet and etCrashServerUrl resolve but
        // etFindWifiUrl does not, id ends as R.id.etFindWifiUrl.
        missingId: {
            id = R.id.btnRefresh;
            Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btnSet;
            Button btnSet = ViewBindings.findChildViewById(rootView, id);
            if (btnSet == null) {
                break missingId;
            }

            id = R.id.etCrashServerUrl;
            EditText etCrashServerUrl = ViewBindings.findChildViewById(rootView, id);
            if (etCrashServerUrl == null) {
                break missingId;
            }

            id = R.id.etFindWifiUrl;
            EditText etFindWifiUrl = ViewBindings.findChildViewById(rootView, id);
            if (etFindWifiUrl == null) {
                break missingId;
            }

            id = R.id.etServerlUrl;
            EditText etServerlUrl = ViewBindings.findChildViewById(rootView, id);
            if (etServerlUrl == null) {
                break missingId;
            }

            id = R.id.etSocialServerUrl;
            EditText etSocialServerUrl = ViewBindings.findChildViewById(rootView, id);
            if (etSocialServerUrl == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new ActivityDevConfigBinding((RelativeLayout) rootView, btnRefresh, btnSet, etCrashServerUrl,
                    etFindWifiUrl, etServerlUrl, etSocialServerUrl, textView2, textView3, textView4, textView5);
        }
        // Resolves the numeric id to a name such as package:id/etFindWifiUrl for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
