/*
 * Gives typed access to R.layout.activity_device_profiles: a plain header View, a RecyclerView and
 * an ImageView under a ConstraintLayout root. inflate builds the tree and hands it to bind, which
 * resolves the three ids in order and throws a NullPointerException naming the first missing one.
 * When all three are found, it builds the binding through the private constructor. The fields are
 * final, so a binding always refers to the views found at bind time.
 */
package com.dalberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberio.R;

public final class ActivityDeviceProfilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so any view class at header_background passes the lookup.
     */
    @NonNull
    public final View headerBackground;

    @NonNull
    public final RecyclerView profiles;

    /**
     * A view of another class at R.id.refresh fails with ClassCastException when the lookup's
     * generic result is assigned, not with the missing-view exception.
     */
    @NonNull
    public final ImageView refresh;

    private ActivityDeviceProfilesBinding(@NonNull ConstraintLayout rootView,
            @NonNull View headerBackground, @NonNull RecyclerView profiles, @NonNull ImageView refresh) {
        this.rootView = rootView;
        this.headerBackground = headerBackground;
        this.profiles = profiles;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceProfilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceProfilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false, so the inflater returns the layout root for bind; attaching happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_profiles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceProfilesBinding bind(@NonNull View rootView) {
        // id keeps the first view id that could not be found
        int id;
        // id is assigned before each lookup, so after a break it names the failing view. Example:
        // if header_background is found but profiles is not, the second break leaves id as
        // R.id.profiles, and refresh is never looked up.
        missingId: {
            id = R.id.header_background;
            View headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.profiles;
            RecyclerView profiles = ViewBindings.findChildViewById(rootView, id);
            if (profiles == null) {
                break missingId;
            }

            id = R.id.refresh;
            ImageView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast requires the root to be a
            // ConstraintLayout.
            return new ActivityDeviceProfilesBinding((ConstraintLayout) rootView, headerBackground, profiles, refresh);
        }
        // Converts the id to its resource name so the error names the missing view instead of
        // printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
