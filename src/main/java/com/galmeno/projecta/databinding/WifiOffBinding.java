/*
 * Binds one wifi_off view tree: a root ConstraintLayout holding a button, an image and a message
 * text. inflate creates the layout and passes it to bind, which resolves the three children by id
 * and constructs the binding only when all are present. Callers can therefore use the button and
 * text without null checks.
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

/**
 * {@link ViewBinding} for the {@code wifi_off} layout.
 */
public final class WifiOffBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A non-{@code @Nullable} view with id {@code button_turn_wifi_on}.
   */
  @NonNull
  public final Button buttonTurnWifiOn;

  /**
   * A non-{@code @Nullable} view with id {@code image_wifi_off}.
   */
  @NonNull
  public final ImageView imageWifiOff;

  /**
   * A non-{@code @Nullable} view with id {@code text_message_to_turn_on_wifi}.
   */
  @NonNull
  public final TextView textMessageToTurnOnWifi;

  /**
   * Private so that bind is the only source of instances.
   */
  private WifiOffBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonTurnWifiOn,
      @NonNull ImageView imageWifiOff, @NonNull TextView textMessageToTurnOnWifi) {
    this.rootView = rootView;
    this.buttonTurnWifiOn = buttonTurnWifiOn;
    this.imageWifiOff = imageWifiOff;
    this.textMessageToTurnOnWifi = textMessageToTurnOnWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent informs layout parameters but is never attached by the inflater. addView attaches
   * the root only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static WifiOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root other than ConstraintLayout makes the cast in the constructor call throw
   * ClassCastException, even when all three children exist.
   */
  @NonNull
  public static WifiOffBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups stop at the first absent id. If the button and image were both absent, the error
    // would name button_turn_wifi_on and the image would go unchecked.
    missingId: {
      id = R.id.button_turn_wifi_on;
      Button buttonTurnWifiOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonTurnWifiOn == null) {
        break missingId;
      }

      id = R.id.image_wifi_off;
      ImageView imageWifiOff = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiOff == null) {
        break missingId;
      }

      id = R.id.text_message_to_turn_on_wifi;
      TextView textMessageToTurnOnWifi = ViewBindings.findChildViewById(rootView, id);
      if (textMessageToTurnOnWifi == null) {
        break missingId;
      }

      return new WifiOffBinding((ConstraintLayout) rootView, buttonTurnWifiOn, imageWifiOff,
          textMessageToTurnOnWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
