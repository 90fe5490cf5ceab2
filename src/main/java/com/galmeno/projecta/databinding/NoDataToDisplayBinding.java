/*
 * Binds the empty-state layout, a ConstraintLayout with an ImageView and a message TextView. It
 * can be inflated on its own or, as in both network fragments, bound from an included root found
 * by id. In either case bind checks that both children exist and throws on the first one that does
 * not.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeno.projecta.R;

public final class NoDataToDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageNoDataToDisplay;

  @NonNull
  public final TextView textMessageNoDataToDisplay;

  private NoDataToDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageNoDataToDisplay, @NonNull TextView textMessageNoDataToDisplay) {
    this.rootView = rootView;
    this.imageNoDataToDisplay = imageNoDataToDisplay;
    this.textMessageNoDataToDisplay = textMessageNoDataToDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataToDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataToDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout parameters; attaching by hand needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.no_data_to_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataToDisplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // The image is checked before the message text; with both absent, the error names only
    // image_no_data_to_display.
    missingId: {
      id = R.id.image_no_data_to_display;
      ImageView imageNoDataToDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imageNoDataToDisplay == null) {
        break missingId;
      }

      id = R.id.text_message_no_data_to_display;
      TextView textMessageNoDataToDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textMessageNoDataToDisplay == null) {
        break missingId;
      }

      // When reached through an including fragment, this cast also requires the included root to
      // be a ConstraintLayout.
      return new NoDataToDisplayBinding((ConstraintLayout) rootView, imageNoDataToDisplay,
          textMessageNoDataToDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
