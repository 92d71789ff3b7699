/*
 * Wraps the include_pause layout, whose root is a FrameLayout holding six required children.
 * inflate builds the tree and optionally attaches it to a parent before calling bind. bind
 * resolves each child by ID and builds the binding only when all six are present. Otherwise it
 * throws, naming the first ID it could not find.
 */
package com.d6.blocks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d6.blocks.R;
import com.d6.blocks.view.RectLayout;

public final class IncludePauseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatButton exitButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RectLayout logoLayout;

  @NonNull
  public final AppCompatButton songButton;

  private IncludePauseBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout buttonGroup, @NonNull AppCompatButton continueButton,
      @NonNull AppCompatButton exitButton, @NonNull AppCompatImageView logo,
      @NonNull RectLayout logoLayout, @NonNull AppCompatButton songButton) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.continueButton = continueButton;
    this.exitButton = exitButton;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.songButton = songButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePauseBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached form: no parent is given, so the root has no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root. Adding it to the
    // parent afterwards has the same effect as attaching, but needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePauseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated just before each search, so breaking out leaves it on the first missing view's
    // ID. Because the search starts from rootView's children, an ID carried by rootView itself
    // would not count.
    missingId: {
      id = R.id.button_group;
      ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      AppCompatButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      RectLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.song_button;
      AppCompatButton songButton = ViewBindings.findChildViewById(rootView, id);
      if (songButton == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout fails with ClassCastException if a root of another type is
      // passed in.
      return new IncludePauseBinding((FrameLayout) rootView, buttonGroup, continueButton,
          exitButton, logo, logoLayout, songButton);
    }
    // Maps the integer ID to its resource name for the exception message, e.g. a missing
    // exitButton is reported as exit_button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
