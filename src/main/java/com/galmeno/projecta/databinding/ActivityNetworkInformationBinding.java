/*
 * Binds the network-information layout: a ConstraintLayout holding several text inputs, a QR
 * image, a switch with status and help texts, an icon, a scroll view and two floating buttons.
 * Most inputs come as pairs, where a TextInputLayout and a TextInputEditText are bound as separate
 * fields, each looked up by its own id. Both inflate overloads end in bind. bind resolves all
 * twenty children in a fixed order and either returns a complete binding or throws naming the
 * first absent id.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galmeno.projecta.R;

public final class ActivityNetworkInformationBinding implements ViewBinding {
  /**
   * The ConstraintLayout root. Unlike the CoordinatorLayout bindings, this class has no second
   * field that points back to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButtonNearbyShare;

  @NonNull
  public final FloatingActionButton floatingActionButtonShareByMessage;

  @NonNull
  public final ImageView imageQRCode;

  /**
   * Outer TextInputLayout. Its edit text is bound separately as linkEditField under its own id, so
   * the two checks can fail independently; the name, mSSID, password and share-link inputs follow
   * the same pattern.
   */
  @NonNull
  public final TextInputLayout linkEdit;

  @NonNull
  public final TextInputEditText linkEditField;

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
   * A separate TextView next to the password pair; bind requires it just as it requires the two
   * password views.
   */
  @NonNull
  public final TextView passwordUserFriendlyDisplay;

  @NonNull
  public final TextView privateNetworkStatus;

  @NonNull
  public final SwitchCompat privateNetworkSwitch;

  @NonNull
  public final TextView privateNetworkSwitchHelpText;

  @NonNull
  public final ImageView publicIcon;

  @NonNull
  public final TextView scanQrCodeText;

  /**
   * Looked up by the id scrollView, the same id name the add-network layout uses. Each lookup is
   * confined to the given root, so the two layouts do not clash.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout shareLinkEdit;

  @NonNull
  public final TextInputEditText shareLinkEditField;

  /**
   * Twenty-one parameters: the root plus the twenty looked-up views, in the order bind checks
   * them. Several parameters share a type, so two swapped arguments of the same type would still
   * compile and bind the wrong views.
   */
  private ActivityNetworkInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButtonNearbyShare,
      @NonNull FloatingActionButton floatingActionButtonShareByMessage,
      @NonNull ImageView imageQRCode, @NonNull TextInputLayout linkEdit,
      @NonNull TextInputEditText linkEditField, @NonNull TextInputLayout mSSIDEdit,
      @NonNull TextInputEditText mSSIDEditField, @NonNull TextInputLayout nameEdit,
      @NonNull TextInputEditText nameEditField, @NonNull TextInputLayout passwordEdit,
      @NonNull TextInputEditText passwordEditField,
      @NonNull TextView passwordUserFriendlyDisplay, @NonNull TextView privateNetworkStatus,
      @NonNull SwitchCompat privateNetworkSwitch, @NonNull TextView privateNetworkSwitchHelpText,
      @NonNull ImageView publicIcon, @NonNull TextView scanQrCodeText,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout shareLinkEdit,
      @NonNull TextInputEditText shareLinkEditField) {
    this.rootView = rootView;
    this.floatingActionButtonNearbyShare = floatingActionButtonNearbyShare;
    this.floatingActionButtonShareByMessage = floatingActionButtonShareByMessage;
    this.imageQRCode = imageQRCode;
    this.linkEdit = linkEdit;
    this.linkEditField = linkEditField;
    this.mSSIDEdit = mSSIDEdit;
    this.mSSIDEditField = mSSIDEditField;
    this.nameEdit = nameEdit;
    this.nameEditField = nameEditField;
    this.passwordEdit = passwordEdit;
    this.passwordEditField = passwordEditField;
    this.passwordUserFriendlyDisplay = passwordUserFriendlyDisplay;
    this.privateNetworkStatus = privateNetworkStatus;
    this.privateNetworkSwitch = privateNetworkSwitch;
    this.privateNetworkSwitchHelpText = privateNetworkSwitchHelpText;
    this.publicIcon = publicIcon;
    this.scanQrCodeText = scanQrCodeText;
    this.scrollView = scrollView;
    this.shareLinkEdit = shareLinkEdit;
    this.shareLinkEditField = shareLinkEditField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false, so the parent only lends layout params. addView below attaches the
    // root when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_network_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the exception after the block can name whichever view
      // broke out. With twenty checks, a layout missing several ids reports only the first in this
      // order, and later absent ids show up only once the earlier ones exist.
      id = R.id.floatingActionButton_NearbyShare;
      FloatingActionButton floatingActionButtonNearbyShare = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonNearbyShare == null) {
        break missingId;
      }

      id = R.id.floatingActionButton_ShareByMessage;
      FloatingActionButton floatingActionButtonShareByMessage = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonShareByMessage == null) {
        break missingId;
      }

      id = R.id.image_QR_code;
      ImageView imageQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQRCode == null) {
        break missingId;
      }

      id = R.id.link_edit;
      TextInputLayout linkEdit = ViewBindings.findChildViewById(rootView, id);
      if (linkEdit == null) {
        break missingId;
      }

      id = R.id.link_edit_field;
      TextInputEditText linkEditField = ViewBindings.findChildViewById(rootView, id);
      if (linkEditField == null) {
        break missingId;
      }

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

      // Example: a layout that holds password_edit but not password_edit_field passes the check
      // above and breaks here, so the message names password_edit_field.
      id = R.id.password_edit_field;
      TextInputEditText passwordEditField = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditField == null) {
        break missingId;
      }

      id = R.id.password_user_friendly_display;
      TextView passwordUserFriendlyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (passwordUserFriendlyDisplay == null) {
        break missingId;
      }

      id = R.id.private_network_status;
      TextView privateNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (privateNetworkStatus == null) {
        break missingId;
      }

      id = R.id.private_network_switch;
      // The found view must be a SwitchCompat or a subclass. Any other widget type under this id
      // fails the typed assignment with ClassCastException rather than reaching the null check.
      SwitchCompat privateNetworkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateNetworkSwitch == null) {
        break missingId;
      }

      id = R.id.private_network_switch_help_text;
      TextView privateNetworkSwitchHelpText = ViewBindings.findChildViewById(rootView, id);
      if (privateNetworkSwitchHelpText == null) {
        break missingId;
      }

      id = R.id.public_icon;
      ImageView publicIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicIcon == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_text;
      TextView scanQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_link_edit;
      TextInputLayout shareLinkEdit = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkEdit == null) {
        break missingId;
      }

      id = R.id.share_link_edit_field;
      TextInputEditText shareLinkEditField = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkEditField == null) {
        break missingId;
      }

      // Every one of the twenty lookups succeeded, so no field of the returned binding is null.
      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ActivityNetworkInformationBinding((ConstraintLayout) rootView,
          floatingActionButtonNearbyShare, floatingActionButtonShareByMessage, imageQRCode, linkEdit,
          linkEditField, mSSIDEdit, mSSIDEditField, nameEdit, nameEditField, passwordEdit,
          passwordEditField, passwordUserFriendlyDisplay, privateNetworkStatus, privateNetworkSwitch,
          privateNetworkSwitchHelpText, publicIcon, scanQrCodeText, scrollView, shareLinkEdit,
          shareLinkEditField);
    }
    // getResourceName yields the full package:type/entry name of the failed id, and the fixed
    // message text is placed in front of it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
