/*
 * Wraps the administrator layout, whose root is a ScrollView, and exposes its one button as a
 * typed field. The inflate overloads inflate the layout and pass the root to bind. bind throws
 * with the button's resource name if that id is absent below the root.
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

import com.galmeno.projecta.R;

public final class ActivityAdministratorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonCleanAnalytics;

  private ActivityAdministratorBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonCleanAnalytics) {
    this.rootView = rootView;
    this.buttonCleanAnalytics = buttonCleanAnalytics;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdministratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdministratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is done separately by addView, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_administrator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdministratorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_clean_analytics;
      Button buttonCleanAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (buttonCleanAnalytics == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a ScrollView; any other root type fails
      // here with ClassCastException instead of the missing-view exception.
      return new ActivityAdministratorBinding((ScrollView) rootView, buttonCleanAnalytics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
