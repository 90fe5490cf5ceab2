/*
 * Binds the reset-password layout, whose root is a ScrollView, to its reset button and to an email
 * TextInputLayout with its TextInputEditText. Both inflate overloads funnel into bind. bind looks
 * up the button, then the email layout, then the email field, and throws NullPointerException
 * naming the first id it cannot find. Otherwise the private constructor stores all four
 * references, so none of the public fields of a returned instance is null.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galmeno.projecta.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonResetPassword;

  @NonNull
  public final TextInputLayout emailaddress;

  @NonNull
  public final TextInputEditText emailaddressField;

  /**
   * Private, so the only way to build an instance is through bind after every lookup has
   * succeeded.
   */
  private ActivityResetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonResetPassword, @NonNull TextInputLayout emailaddress,
      @NonNull TextInputEditText emailaddressField) {
    this.rootView = rootView;
    this.buttonResetPassword = buttonResetPassword;
    this.emailaddress = emailaddress;
    this.emailaddressField = emailaddressField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_reset_password;
      Button buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
        break missingId;
      }

      id = R.id.emailaddress;
      TextInputLayout emailaddress = ViewBindings.findChildViewById(rootView, id);
      if (emailaddress == null) {
        break missingId;
      }

      id = R.id.emailaddress_field;
      TextInputEditText emailaddressField = ViewBindings.findChildViewById(rootView, id);
      if (emailaddressField == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((ScrollView) rootView, buttonResetPassword,
          emailaddress, emailaddressField);
    }
    // For example, if only emailaddress were absent, the message would read "Missing required view
    // with ID: com.galmeno.projecta:id/emailaddress". If id were unknown to the resources,
    // getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
