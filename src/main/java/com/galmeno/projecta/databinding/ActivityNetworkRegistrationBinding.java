/*
 * Binds the network-registration layout, whose root is a ScrollView, to typed references for three
 * input pairs: SSID, name and password, each a TextInputLayout plus a TextInputEditText. Callers
 * get an instance from either inflate overload or from bind on a view that is already inflated,
 * and both inflate overloads end in bind. bind resolves every id in a fixed order and throws on
 * the first one that is absent. The constructor is private and reached only after all six lookups
 * succeed, so no public field of a returned instance is null.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galmeno.projecta.R;

public final class ActivityNetworkRegistrationBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout mSSIDEdit;

  @NonNull
  public final TextInputEditText mSSIDEditField;

  @NonNull
  public final TextInputLayout nameEdit;

  @NonNull
  public final TextInputEditText nameEditField;

  @NonNull
  public final TextInputLayout passwordEdit;

  @NonNull
  public final TextInputEditText passwordEditField;

  /**
   * Private so that instances come only from bind, where each argument has already been checked
   * against null.
   */
  private ActivityNetworkRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout mSSIDEdit, @NonNull TextInputEditText mSSIDEditField,
      @NonNull TextInputLayout nameEdit, @NonNull TextInputEditText nameEditField,
      @NonNull TextInputLayout passwordEdit, @NonNull TextInputEditText passwordEditField) {
    this.rootView = rootView;
    this.mSSIDEdit = mSSIDEdit;
    this.mSSIDEditField = mSSIDEditField;
    this.nameEdit = nameEdit;
    this.nameEditField = nameEditField;
    this.passwordEdit = passwordEdit;
    this.passwordEditField = passwordEditField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and
    // attachToRoot stays false. With true, inflate would return the parent rather than the
    // layout's own root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_network_registration, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkRegistrationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.mSSID_edit;
      TextInputLayout mSSIDEdit = ViewBindings.findChildViewById(rootView, id);
      if (mSSIDEdit == null) {
        break missingId;
      }

      id = R.id.mSSID_edit_field;
      TextInputEditText mSSIDEditField = ViewBindings.findChildViewById(rootView, id);
      if (mSSIDEditField == null) {
        break missingId;
      }

      id = R.id.name_edit;
      TextInputLayout nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_edit_field;
      TextInputEditText nameEditField = ViewBindings.findChildViewById(rootView, id);
      if (nameEditField == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityNetworkRegistrationBinding((ScrollView) rootView, mSSIDEdit, mSSIDEditField,
          nameEdit, nameEditField, passwordEdit, passwordEditField);
    }
    // Reached only through a break, so id holds the first id that was not found. Ids after it were
    // never looked up, and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
