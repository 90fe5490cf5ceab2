/*
 * Gives typed access to the email-verification screen's two buttons, its image and its message
 * text, all held inside a ConstraintLayout root. inflate builds the tree from the layout and hands
 * it to bind, and bind can also be called on a tree inflated elsewhere. bind checks the four
 * children in a fixed order. It either returns a fully filled instance or throws naming the first
 * missing id.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeno.projecta.R;

public final class ActivityEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final Button buttonSendVerificationEmail;

  @NonNull
  public final ImageView imageEmailVerification;

  @NonNull
  public final TextView textMessageEmailVerification;

  private ActivityEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLogout, @NonNull Button buttonSendVerificationEmail,
      @NonNull ImageView imageEmailVerification, @NonNull TextView textMessageEmailVerification) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.buttonSendVerificationEmail = buttonSendVerificationEmail;
    this.imageEmailVerification = imageEmailVerification;
    this.textMessageEmailVerification = textMessageEmailVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The parent only lends layout params during inflation, and addView above attaches the root
    // when asked.
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if both buttons are found but image_email_verification is not, id holds that
      // image id when the block is left. The message then names the image even if the text view is
      // also missing.
      id = R.id.button_logout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.button_send_verification_email;
      Button buttonSendVerificationEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendVerificationEmail == null) {
        break missingId;
      }

      id = R.id.image_email_verification;
      ImageView imageEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (imageEmailVerification == null) {
        break missingId;
      }

      id = R.id.text_message_email_verification;
      TextView textMessageEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (textMessageEmailVerification == null) {
        break missingId;
      }

      // All four lookups have passed here. The root is cast to ConstraintLayout, so a different
      // root type throws ClassCastException rather than the missing-view exception.
      return new ActivityEmailVerificationBinding((ConstraintLayout) rootView, buttonLogout,
          buttonSendVerificationEmail, imageEmailVerification, textMessageEmailVerification);
    }
    // The message is the fixed prefix followed by the resource name of the failed id, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
