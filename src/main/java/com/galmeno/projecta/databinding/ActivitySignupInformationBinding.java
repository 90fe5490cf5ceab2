/*
 * Binds the sign-up form layout, rooted at a ScrollView, to seventeen views. These are first-name,
 * last-name, email, username and password input pairs, a DatePicker with its label, a gender
 * RadioGroup with two RadioButtons and a label, and a register Button. Both inflate overloads end
 * in bind. bind checks the ids in alphabetical order of their names and throws
 * NullPointerException on the first one that is absent. Only after all seventeen are found does
 * the private constructor store them, so every public field of a returned instance is non-null.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galmeno.projecta.R;

public final class ActivitySignupInformationBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dateOfBirthText;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextInputLayout emailaddress;

  @NonNull
  public final TextInputEditText emailaddressField;

  @NonNull
  public final TextInputLayout firstname;

  @NonNull
  public final TextInputEditText firstnameField;

  @NonNull
  public final RadioButton genderFemale;

  /**
   * Looked up on its own, like genderFemale and genderMale. bind does not check that the two
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton genderMale;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextInputLayout lastname;

  @NonNull
  public final TextInputEditText lastnameField;

  @NonNull
  public final TextInputLayout passwordEdit;

  @NonNull
  public final TextInputEditText passwordEditField;

  @NonNull
  public final Button register;

  @NonNull
  public final TextInputLayout username;

  @NonNull
  public final TextInputEditText usernameField;

  /**
   * Private. The argument order matches the field order, and every argument has already been
   * checked for null in bind.
   */
  private ActivitySignupInformationBinding(@NonNull ScrollView rootView,
      @NonNull TextView dateOfBirthText, @NonNull DatePicker datePicker,
      @NonNull TextInputLayout emailaddress, @NonNull TextInputEditText emailaddressField,
      @NonNull TextInputLayout firstname, @NonNull TextInputEditText firstnameField,
      @NonNull RadioButton genderFemale, @NonNull RadioGroup genderGroup,
      @NonNull RadioButton genderMale, @NonNull TextView genderText,
      @NonNull TextInputLayout lastname, @NonNull TextInputEditText lastnameField,
      @NonNull TextInputLayout passwordEdit, @NonNull TextInputEditText passwordEditField,
      @NonNull Button register, @NonNull TextInputLayout username,
      @NonNull TextInputEditText usernameField) {
    this.rootView = rootView;
    this.dateOfBirthText = dateOfBirthText;
    this.datePicker = datePicker;
    this.emailaddress = emailaddress;
    this.emailaddressField = emailaddressField;
    this.firstname = firstname;
    this.firstnameField = firstnameField;
    this.genderFemale = genderFemale;
    this.genderGroup = genderGroup;
    this.genderMale = genderMale;
    this.genderText = genderText;
    this.lastname = lastname;
    this.lastnameField = lastnameField;
    this.passwordEdit = passwordEdit;
    this.passwordEditField = passwordEditField;
    this.register = register;
    this.username = username;
    this.usernameField = usernameField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached and no parent shapes the
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is left to the next step so that bind
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.activity_signup_information, parent, false);
    // A true flag combined with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupInformationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names, not the nesting of the views. A
      // layout missing both date_picker and username therefore reports only date_picker.
      id = R.id.date_of_birth_text;
      TextView dateOfBirthText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthText == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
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

      id = R.id.firstname;
      TextInputLayout firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.firstname_field;
      TextInputEditText firstnameField = ViewBindings.findChildViewById(rootView, id);
      if (firstnameField == null) {
        break missingId;
      }

      // genderFemale is checked before genderGroup and genderMale after it, because of the
      // alphabetical order. So a missing group is reported only if the female button was found.
      id = R.id.gender_female;
      RadioButton genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.gender_male;
      RadioButton genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.lastname;
      TextInputLayout lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.lastname_field;
      TextInputEditText lastnameField = ViewBindings.findChildViewById(rootView, id);
      if (lastnameField == null) {
        break missingId;
      }

      // The password pair is resolved after the name pairs, so a missing lastname_field hides any
      // problem with password_edit.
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

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputLayout username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all seventeen ids were found.
      id = R.id.username_field;
      TextInputEditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      // The cast requires a ScrollView root. Any other root type throws ClassCastException even
      // though every child view was found.
      return new ActivitySignupInformationBinding((ScrollView) rootView, dateOfBirthText, datePicker,
          emailaddress, emailaddressField, firstname, firstnameField, genderFemale, genderGroup,
          genderMale, genderText, lastname, lastnameField, passwordEdit, passwordEditField,
          register, username, usernameField);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing date picker is
    // reported as "com.galmeno.projecta:id/date_picker".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built only on the failure path; a successful bind returns before this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
