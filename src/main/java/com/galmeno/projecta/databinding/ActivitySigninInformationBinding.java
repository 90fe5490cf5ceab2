/*
 * Binds the sign-in layout, rooted at a ConstraintLayout, to three buttons (biometric sign-in,
 * sign-in and sign-up), to email and password input pairs, a progress bar, and three TextViews.
 * Both inflate overloads end in bind. bind looks up eleven ids one after another and throws
 * NullPointerException naming the first one that is absent. The root is also exposed as
 * myRootLayoutFromActivity, so that field and getRoot return the same object. Instances come only
 * from bind, so none of the twelve public fields is ever null.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galmeno.projecta.R;

public final class ActivitySigninInformationBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBiometricSignin;

  @NonNull
  public final Button buttonSignin;

  @NonNull
  public final Button buttonSignup;

  @NonNull
  public final TextInputLayout emailaddress;

  @NonNull
  public final TextInputEditText emailaddressField;

  @NonNull
  public final ProgressBar loginProgressBar;

  /**
   * The same object as rootView. It is set from the root itself, not from a lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout myRootLayoutFromActivity;

  @NonNull
  public final TextInputLayout passwordEdit;

  @NonNull
  public final TextInputEditText passwordEditField;

  @NonNull
  public final TextView signinSignupButtonSeparator;

  @NonNull
  public final TextView textMessageForgotPassword;

  @NonNull
  public final TextView textMessageLoginError;

  /**
   * Private. rootView and myRootLayoutFromActivity always arrive here as the same reference.
   */
  private ActivitySigninInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBiometricSignin, @NonNull Button buttonSignin,
      @NonNull Button buttonSignup, @NonNull TextInputLayout emailaddress,
      @NonNull TextInputEditText emailaddressField, @NonNull ProgressBar loginProgressBar,
      @NonNull ConstraintLayout myRootLayoutFromActivity, @NonNull TextInputLayout passwordEdit,
      @NonNull TextInputEditText passwordEditField, @NonNull TextView signinSignupButtonSeparator,
      @NonNull TextView textMessageForgotPassword, @NonNull TextView textMessageLoginError) {
    this.rootView = rootView;
    this.buttonBiometricSignin = buttonBiometricSignin;
    this.buttonSignin = buttonSignin;
    this.buttonSignup = buttonSignup;
    this.emailaddress = emailaddress;
    this.emailaddressField = emailaddressField;
    this.loginProgressBar = loginProgressBar;
    this.myRootLayoutFromActivity = myRootLayoutFromActivity;
    this.passwordEdit = passwordEdit;
    this.passwordEditField = passwordEditField;
    this.signinSignupButtonSeparator = signinSignupButtonSeparator;
    this.textMessageForgotPassword = textMessageForgotPassword;
    this.textMessageLoginError = textMessageLoginError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, and not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_signin_information, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninInformationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss. If both the sign-up button and the error text were absent,
      // only button_signup would be reported.
      id = R.id.button_biometric_signin;
      Button buttonBiometricSignin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBiometricSignin == null) {
        break missingId;
      }

      id = R.id.button_signin;
      Button buttonSignin = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignin == null) {
        break missingId;
      }

      id = R.id.button_signup;
      Button buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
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

      id = R.id.login_progressBar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      // There is no lookup and no id update here: the root itself is cast. This cannot trigger the
      // missing-view path, but a root of another type throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout myRootLayoutFromActivity = (ConstraintLayout) rootView;

      id = R.id.password_edit;
      TextInputLayout passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_edit_field;
      TextInputEditText passwordEditField = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditField == null) {
        break missingId;
      }

      id = R.id.signin_signup_button_separator;
      TextView signinSignupButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (signinSignupButtonSeparator == null) {
        break missingId;
      }

      id = R.id.text_message_forgot_password;
      TextView textMessageForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textMessageForgotPassword == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all eleven ids were found and the constructor
      // can run.
      id = R.id.text_message_login_error;
      TextView textMessageLoginError = ViewBindings.findChildViewById(rootView, id);
      if (textMessageLoginError == null) {
        break missingId;
      }

      // rootView is cast again and yields the same object already stored as
      // myRootLayoutFromActivity.
      return new ActivitySigninInformationBinding((ConstraintLayout) rootView,
          buttonBiometricSignin, buttonSignin, buttonSignup, emailaddress, emailaddressField,
          loginProgressBar, myRootLayoutFromActivity, passwordEdit, passwordEditField,
          signinSignupButtonSeparator, textMessageForgotPassword, textMessageLoginError);
    }
    // The exception carries the resource name of the id that failed. For example, a missing
    // progress bar gives "Missing required view with ID:
    // com.galmeno.projecta:id/login_progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
