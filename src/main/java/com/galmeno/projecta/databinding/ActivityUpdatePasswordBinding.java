/*
 * Binds the password-change screen: three TextInputLayout containers, each paired with its
 * TextInputEditText field for the current, new and confirmation passwords, plus a TextView for
 * error text. inflate builds the tree from the layout and hands the root to bind. bind resolves
 * all seven views in a fixed order and only then constructs the instance, so every public field is
 * set and non-null once an object exists. Fields are final and assigned once in the private
 * constructor.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galmeno.projecta.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout confirmNewPassword;

  @NonNull
  public final TextInputEditText confirmNewPasswordField;

  @NonNull
  public final TextInputLayout currentPassword;

  @NonNull
  public final TextInputEditText currentPasswordField;

  @NonNull
  public final TextInputLayout newPassword;

  @NonNull
  public final TextInputEditText newPasswordField;

  @NonNull
  public final TextView passwordErrorMessage;

  private ActivityUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout confirmNewPassword,
      @NonNull TextInputEditText confirmNewPasswordField,
      @NonNull TextInputLayout currentPassword, @NonNull TextInputEditText currentPasswordField,
      @NonNull TextInputLayout newPassword, @NonNull TextInputEditText newPasswordField,
      @NonNull TextView passwordErrorMessage) {
    this.rootView = rootView;
    this.confirmNewPassword = confirmNewPassword;
    this.confirmNewPasswordField = confirmNewPasswordField;
    this.currentPassword = currentPassword;
    this.currentPasswordField = currentPasswordField;
    this.newPassword = newPassword;
    this.newPasswordField = newPasswordField;
    this.passwordErrorMessage = passwordErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root parent's layout parameters
    // and returns the root itself. Attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // The checks below run in order and stop at the first miss, so id then names that view alone.
    // For example, if both current_password_field and new_password are absent, the message names
    // only current_password_field, as a resource name of the form
    // package:id/current_password_field.
    missingId: {
      id = R.id.confirm_new_password;
      TextInputLayout confirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPassword == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_field;
      TextInputEditText confirmNewPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordField == null) {
        break missingId;
      }

      id = R.id.current_password;
      TextInputLayout currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_password_field;
      TextInputEditText currentPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordField == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputLayout newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_field;
      TextInputEditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.password_error_message;
      TextView passwordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorMessage == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child view was found.
      return new ActivityUpdatePasswordBinding((ConstraintLayout) rootView, confirmNewPassword,
          confirmNewPasswordField, currentPassword, currentPasswordField, newPassword,
          newPasswordField, passwordErrorMessage);
    }
    // getResourceName turns the int id held at the break into its readable resource name, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
