/*
 * Wraps the include_start layout, whose root is a FrameLayout with five required children. inflate
 * creates the views, adds them to a parent when requested, then calls bind. bind fills the public
 * fields only after every lookup succeeds, and throws on the first missing one.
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

public final class IncludeStartBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RectLayout logoLayout;

  @NonNull
  public final AppCompatButton songButton;

  @NonNull
  public final AppCompatButton startButton;

  private IncludeStartBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout buttonGroup,
      @NonNull AppCompatImageView logo, @NonNull RectLayout logoLayout,
      @NonNull AppCompatButton songButton, @NonNull AppCompatButton startButton) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.songButton = songButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the inflated root. Attaching is done by addView
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out with id already set to that view's ID, which is the one the
    // message reports. Later views in the order are not checked.
    missingId: {
      id = R.id.button_group;
      ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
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

      id = R.id.start_button;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new IncludeStartBinding((FrameLayout) rootView, buttonGroup, logo, logoLayout,
          songButton, startButton);
    }
    // Resolves id to its resource name, so for instance a missing start_button is reported by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
