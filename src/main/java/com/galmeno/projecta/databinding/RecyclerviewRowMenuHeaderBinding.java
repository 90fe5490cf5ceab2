/*
 * Gives typed access to one recyclerview_row_menu_header view tree, whose children carry the same
 * three ids as the menu row binding: a navigation image, a description text and a title text. Both
 * inflate paths end in bind, which finds every child by id before the private constructor stores
 * them.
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
 * {@link ViewBinding} for the {@code recyclerview_row_menu_header} layout.
 */
public final class RecyclerviewRowMenuHeaderBinding implements ViewBinding {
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

  private RecyclerviewRowMenuHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static RecyclerviewRowMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attachToParent alone decides attachment, done by
   * addView. A true flag requires a non-null parent.
   */
  @NonNull
  public static RecyclerviewRowMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_row_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because R.id values are shared across layouts, this works on any root whose descendants carry
   * these three ids. The root must also be a ConstraintLayout, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static RecyclerviewRowMenuHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The order of checks decides the reported id. If only text_message_menu_title is absent, the
    // first two lookups pass and the break leaves id set to that title's value.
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

      return new RecyclerviewRowMenuHeaderBinding((ConstraintLayout) rootView, imageNavigateNext,
          textMessageMenuDescription, textMessageMenuTitle);
    }
    // Converts the id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
