/*
 * Binds the settings layout, rooted at a ScrollView, to a logout Button and to an included layout
 * that is represented by its own RecyclerviewMenuSharedWithBinding. bind finds the logout button
 * first and then the root view of the include. It hands that view to
 * RecyclerviewMenuSharedWithBinding.bind, so the views inside the include are resolved by that
 * class rather than here. Both inflate overloads end in bind.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonLogout;

  /**
   * A nested binding rather than a View. Callers reach the views of the include through its
   * fields.
   */
  @NonNull
  public final RecyclerviewMenuSharedWithBinding layoutRecyclerviewMenuSharedWith;

  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull Button buttonLogout,
      @NonNull RecyclerviewMenuSharedWithBinding layoutRecyclerviewMenuSharedWith) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.layoutRecyclerviewMenuSharedWith = layoutRecyclerviewMenuSharedWith;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is done separately so that bind gets
    // this layout's root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_logout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.layout_recyclerview_menu_shared_with;
      // Held as a plain View, because this step only checks that the id exists; the typed access
      // comes from the nested binding.
      View layoutRecyclerviewMenuSharedWith = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerviewMenuSharedWith == null) {
        break missingId;
      }
      // Runs only after the root of the include was found. Any exception thrown by the nested bind
      // passes straight out of this method instead of going through the missingId message.
      RecyclerviewMenuSharedWithBinding binding_layoutRecyclerviewMenuSharedWith = RecyclerviewMenuSharedWithBinding.bind(layoutRecyclerviewMenuSharedWith);

      // The cast requires the root to be a ScrollView, or it throws ClassCastException.
      return new ActivitySettingsBinding((ScrollView) rootView, buttonLogout,
          binding_layoutRecyclerviewMenuSharedWith);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
