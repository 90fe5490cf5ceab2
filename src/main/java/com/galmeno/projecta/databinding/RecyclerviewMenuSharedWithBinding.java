/*
 * Binds a layout made of a ConstraintLayout wrapping one RecyclerView, found under the id
 * recyclerview_menu_shared_with. inflate creates the tree and passes its root to bind, which
 * confirms the RecyclerView exists before building the instance, so the public field is never
 * null.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeno.projecta.R;

public final class RecyclerviewMenuSharedWithBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewMenuSharedWith;

  private RecyclerviewMenuSharedWithBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewMenuSharedWith) {
    this.rootView = rootView;
    this.recyclerviewMenuSharedWith = recyclerviewMenuSharedWith;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMenuSharedWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMenuSharedWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root parent's layout parameters
    // and returns the root itself. Attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_menu_shared_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMenuSharedWithBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.recyclerview_menu_shared_with;
      RecyclerView recyclerviewMenuSharedWith = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMenuSharedWith == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; otherwise ClassCastException is thrown
      // after the RecyclerView was already found.
      return new RecyclerviewMenuSharedWithBinding((ConstraintLayout) rootView,
          recyclerviewMenuSharedWith);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
