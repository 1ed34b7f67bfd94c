/*
 * Binds the credentials_layout view tree. bind finds a title TextView, a cancel Button, a save
 * Button and a CheckBox under a LinearLayout root and stores them in public final fields. Both
 * inflate overloads inflate the layout and hand its root to bind. After construction, callers
 * reach the widgets directly through the fields, and the references never change.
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

public final class CredentialsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SaveCredentialsTitleText;

  @NonNull
  public final Button saveCredentialsDialogCancel;

  @NonNull
  public final CheckBox saveCredentialsDialogCheckbox;

  @NonNull
  public final Button saveCredentialsDialogSave;

  /**
   * Private, so instances come only from bind, which passes a view here only after its lookup has
   * succeeded.
   */
  private CredentialsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView SaveCredentialsTitleText, @NonNull Button saveCredentialsDialogCancel,
      @NonNull CheckBox saveCredentialsDialogCheckbox, @NonNull Button saveCredentialsDialogSave) {
    this.rootView = rootView;
    this.SaveCredentialsTitleText = SaveCredentialsTitleText;
    this.saveCredentialsDialogCancel = saveCredentialsDialogCancel;
    this.saveCredentialsDialogCheckbox = saveCredentialsDialogCheckbox;
    this.saveCredentialsDialogSave = saveCredentialsDialogSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CredentialsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CredentialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout parameters, because attachToRoot is false. The next step
    // does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.credentials_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredentialsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the view that was not
    // found. The four checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.SaveCredentialsTitleText;
      TextView SaveCredentialsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (SaveCredentialsTitleText == null) {
        break missingId;
      }

      id = R.id.save_credentials_dialog_cancel;
      Button saveCredentialsDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (saveCredentialsDialogCancel == null) {
        break missingId;
      }

      id = R.id.save_credentials_dialog_checkbox;
      CheckBox saveCredentialsDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveCredentialsDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.save_credentials_dialog_save;
      Button saveCredentialsDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (saveCredentialsDialogSave == null) {
        break missingId;
      }

      return new CredentialsLayoutBinding((LinearLayout) rootView, SaveCredentialsTitleText,
          saveCredentialsDialogCancel, saveCredentialsDialogCheckbox, saveCredentialsDialogSave);
    }
    // Turns the numeric id into its resource name so the NullPointerException names the missing
    // view. For example, a layout without the save button fails with a message ending in
    // id/save_credentials_dialog_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
