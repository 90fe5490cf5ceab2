/*
 * Binds the views of the add-network-with-link layout to typed fields, so callers reach its
 * floating button, share-id input, buttons and texts without repeated lookups. Both inflate
 * overloads end in bind, and bind is also the entry point when the view tree already exists. bind
 * looks up each required child by id, stops at the first one that is absent and throws with that
 * id's resource name. Otherwise it builds an instance whose fields all point into the one tree
 * under rootView.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galmeno.projecta.R;

public final class ActivityAddNetworkWithLinkBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. It is the same object as
   * myRootLayoutFromHomeActivity, since bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton FloatingActionButtonQRCode;

  @NonNull
  public final Button buttonAddShareId;

  @NonNull
  public final Button buttonListenToNearbyConnection;

  @NonNull
  public final TextInputLayout inputShareId;

  @NonNull
  public final TextInputEditText inputShareIdField;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it refers to the same
   * CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout myRootLayoutFromHomeActivity;

  @NonNull
  public final TextView orText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView typeNetworkLinkText;

  /**
   * Private so that instances come only from bind, which has already checked that every looked-up
   * view is non-null.
   */
  private ActivityAddNetworkWithLinkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton FloatingActionButtonQRCode, @NonNull Button buttonAddShareId,
      @NonNull Button buttonListenToNearbyConnection, @NonNull TextInputLayout inputShareId,
      @NonNull TextInputEditText inputShareIdField,
      @NonNull CoordinatorLayout myRootLayoutFromHomeActivity, @NonNull TextView orText,
      @NonNull ScrollView scrollView, @NonNull TextView typeNetworkLinkText) {
    this.rootView = rootView;
    this.FloatingActionButtonQRCode = FloatingActionButtonQRCode;
    this.buttonAddShareId = buttonAddShareId;
    this.buttonListenToNearbyConnection = buttonListenToNearbyConnection;
    this.inputShareId = inputShareId;
    this.inputShareIdField = inputShareIdField;
    this.myRootLayoutFromHomeActivity = myRootLayoutFromHomeActivity;
    this.orText = orText;
    this.scrollView = scrollView;
    this.typeNetworkLinkText = typeNetworkLinkText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNetworkWithLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNetworkWithLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_network_with_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNetworkWithLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so when a check breaks out, id still names the view
      // that failed. If two views are missing, only the earlier one in this order is reported.
      id = R.id.FloatingActionButton_QR_code;
      FloatingActionButton FloatingActionButtonQRCode = ViewBindings.findChildViewById(rootView, id);
      if (FloatingActionButtonQRCode == null) {
        break missingId;
      }

      id = R.id.button_add_share_id;
      Button buttonAddShareId = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddShareId == null) {
        break missingId;
      }

      id = R.id.button_Listen_To_Nearby_Connection;
      Button buttonListenToNearbyConnection = ViewBindings.findChildViewById(rootView, id);
      if (buttonListenToNearbyConnection == null) {
        break missingId;
      }

      id = R.id.input_share_id;
      TextInputLayout inputShareId = ViewBindings.findChildViewById(rootView, id);
      if (inputShareId == null) {
        break missingId;
      }

      id = R.id.input_share_id_field;
      TextInputEditText inputShareIdField = ViewBindings.findChildViewById(rootView, id);
      if (inputShareIdField == null) {
        break missingId;
      }

      // The root is not searched for by id, because findChildViewById looks only below rootView.
      // Its entry is therefore taken by casting, and a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout myRootLayoutFromHomeActivity = (CoordinatorLayout) rootView;

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.type_network_link_text;
      TextView typeNetworkLinkText = ViewBindings.findChildViewById(rootView, id);
      if (typeNetworkLinkText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityAddNetworkWithLinkBinding((CoordinatorLayout) rootView,
          FloatingActionButtonQRCode, buttonAddShareId, buttonListenToNearbyConnection,
          inputShareId, inputShareIdField, myRootLayoutFromHomeActivity, orText, scrollView,
          typeNetworkLinkText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's text rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
