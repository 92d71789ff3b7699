/*
 * Wraps the include_game_over layout, whose root is a FrameLayout. inflate creates the views,
 * attaches them to a parent only when asked, and hands the root to bind. bind finds six required
 * children and stores them in public fields. Any missing child makes bind throw, so every field of
 * a returned binding refers to a view that was found.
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

public final class IncludeGameOverBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as FrameLayout to match the layout's root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RectLayout logoLayout;

  @NonNull
  public final AppCompatButton restartButton;

  private IncludeGameOverBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView adIcon,
      @NonNull ConstraintLayout buttonGroup, @NonNull AppCompatButton continueButton,
      @NonNull AppCompatImageView logo, @NonNull RectLayout logoLayout,
      @NonNull AppCompatButton restartButton) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.buttonGroup = buttonGroup;
    this.continueButton = continueButton;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.restartButton = restartButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params, since both the parent and the attach
    // flag are left off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout root, not the parent. The manual
    // addView then does the attaching, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGameOverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a shared failure exit: any null lookup breaks out with id set to
    // that view's ID. Only the first absent view in this order is reported.
    missingId: {
      id = R.id.ad_icon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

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

      id = R.id.restart_button;
      AppCompatButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the bound root has some other type.
      return new IncludeGameOverBinding((FrameLayout) rootView, adIcon, buttonGroup, continueButton,
          logo, logoLayout, restartButton);
    }
    // Turns the stored ID into its resource name so that the NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
