/*
 * Gives typed access to one recyclerview_row_menu view tree: a root ConstraintLayout with a
 * navigation image and two text views. inflate builds the layout and delegates to bind, which
 * resolves the three children by id before the private constructor runs. As a result, each field
 * is non-null once an instance exists.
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

/**
 * {@link ViewBinding} for the {@code recyclerview_row_menu} layout.
 */
public final class RecyclerviewRowMenuBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A non-{@code @Nullable} view with id {@code image_navigate_next}.
   */
  @NonNull
  public final ImageView imageNavigateNext;

  /**
   * A non-{@code @Nullable} view with id {@code text_message_menu_description}.
   */
  @NonNull
  public final TextView textMessageMenuDescription;

  /**
   * A non-{@code @Nullable} view with id {@code text_message_menu_title}.
   */
  @NonNull
  public final TextView textMessageMenuTitle;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private RecyclerviewRowMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageNavigateNext, @NonNull TextView textMessageMenuDescription,
      @NonNull TextView textMessageMenuTitle) {
    this.rootView = rootView;
    this.imageNavigateNext = imageNavigateNext;
    this.textMessageMenuDescription = textMessageMenuDescription;
    this.textMessageMenuTitle = textMessageMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout parameters during inflation. The root is
   * attached through addView afterwards, and only if attachToParent is true, in which case parent
   * must not be null.
   */
  @NonNull
  public static RecyclerviewRowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_row_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-view error, a root that is not a ConstraintLayout makes the cast in the
   * constructor call throw ClassCastException.
   */
  @NonNull
  public static RecyclerviewRowMenuBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Checks follow field order, so when several ids are absent the first one is reported. With
    // both description and title missing, the message names text_message_menu_description.
    missingId: {
      id = R.id.image_navigate_next;
      ImageView imageNavigateNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNavigateNext == null) {
        break missingId;
      }

      id = R.id.text_message_menu_description;
      TextView textMessageMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (textMessageMenuDescription == null) {
        break missingId;
      }

      id = R.id.text_message_menu_title;
      TextView textMessageMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMessageMenuTitle == null) {
        break missingId;
      }

      return new RecyclerviewRowMenuBinding((ConstraintLayout) rootView, imageNavigateNext,
          textMessageMenuDescription, textMessageMenuTitle);
    }
    // The numeric id becomes a package:type/entry resource name here, so the error text ends in
    // the absent child's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
