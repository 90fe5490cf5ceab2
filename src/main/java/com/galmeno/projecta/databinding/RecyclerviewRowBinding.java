/*
 * Holds typed references to one recyclerview_row view tree: the root ConstraintLayout and eight
 * required children. Both inflate methods end in bind, which looks up each child by id and only
 * then calls the private constructor, so a binding never holds a null view. Every field is final,
 * so rebinding a reused row view means calling bind again.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeno.projecta.R;

/**
 * {@link ViewBinding} for the {@code recyclerview_row} layout.
 */
public final class RecyclerviewRowBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A non-{@code @Nullable} view with id {@code favorite_icon}.
   */
  @NonNull
  public final ImageView favoriteIcon;

  /**
   * A non-{@code @Nullable} view with id {@code name_edit}.
   */
  @NonNull
  public final TextView nameEdit;

  /**
   * A non-{@code @Nullable} view with id {@code network_connection_progress_bar}.
   */
  @NonNull
  public final ProgressBar networkConnectionProgressBar;

  /**
   * A non-{@code @Nullable} view with id {@code network_status_bar}.
   */
  @NonNull
  public final View networkStatusBar;

  /**
   * A non-{@code @Nullable} view with id {@code play_or_pause_icon}.
   */
  @NonNull
  public final ImageView playOrPauseIcon;

  /**
   * A non-{@code @Nullable} view with id {@code public_icon}.
   */
  @NonNull
  public final ImageView publicIcon;

  /**
   * A non-{@code @Nullable} view with id {@code share_with_icon}.
   */
  @NonNull
  public final ImageView shareWithIcon;

  /**
   * A non-{@code @Nullable} view with id {@code signal_strength_icon}.
   */
  @NonNull
  public final ImageView signalStrengthIcon;

  private RecyclerviewRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favoriteIcon,
      @NonNull TextView nameEdit, @NonNull ProgressBar networkConnectionProgressBar,
      @NonNull View networkStatusBar, @NonNull ImageView playOrPauseIcon,
      @NonNull ImageView publicIcon, @NonNull ImageView shareWithIcon,
      @NonNull ImageView signalStrengthIcon) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.nameEdit = nameEdit;
    this.networkConnectionProgressBar = networkConnectionProgressBar;
    this.networkStatusBar = networkStatusBar;
    this.playOrPauseIcon = playOrPauseIcon;
    this.publicIcon = publicIcon;
    this.shareWithIcon = shareWithIcon;
    this.signalStrengthIcon = signalStrengthIcon;
  }

  /**
   * Returns the root passed to bind. This is the view to add to a hierarchy when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static RecyclerviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so layout parameters can be generated for the root, and
   * attachment there is always false. Attaching happens afterwards with addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static RecyclerviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the eight ids is absent below rootView. Throws
   * ClassCastException at the constructor call if rootView itself is not a ConstraintLayout.
   */
  @NonNull
  public static RecyclerviewRowBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in field order, and each break exits this block with id still set to the failed
    // lookup. If name_edit and public_icon were both absent, the message would name only
    // name_edit, the one checked first.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.name_edit;
      TextView nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.network_connection_progress_bar;
      ProgressBar networkConnectionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectionProgressBar == null) {
        break missingId;
      }

      id = R.id.network_status_bar;
      View networkStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBar == null) {
        break missingId;
      }

      id = R.id.play_or_pause_icon;
      ImageView playOrPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playOrPauseIcon == null) {
        break missingId;
      }

      id = R.id.public_icon;
      ImageView publicIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicIcon == null) {
        break missingId;
      }

      id = R.id.share_with_icon;
      ImageView shareWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareWithIcon == null) {
        break missingId;
      }

      id = R.id.signal_strength_icon;
      ImageView signalStrengthIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthIcon == null) {
        break missingId;
      }

      return new RecyclerviewRowBinding((ConstraintLayout) rootView, favoriteIcon, nameEdit,
          networkConnectionProgressBar, networkStatusBar, playOrPauseIcon, publicIcon,
          shareWithIcon, signalStrengthIcon);
    }
    // getResourceName turns the numeric id back into a package:type/entry name, so in the example
    // above the message ends with id/name_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
