/*
 * Ties the four included screens of the main layout to typed fields, so callers reach their views
 * without lookups. Both inflate methods inflate the layout unattached, add it to the parent only
 * when asked, then hand the root to bind. bind looks up each included root by id in a fixed order
 * and wraps it in that layout's own binding. It builds the object only when all four are found;
 * otherwise the first missing id is reported by its resource name in a NullPointerException.
 */
package com.d6.blocks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d6.blocks.R;

/**
 * Holds the four screens of R.layout.activity_main, whose root must be a FrameLayout. Each field is
 * the binding of one included layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeGameBinding gameField;

  @NonNull
  public final IncludeGameOverBinding gameOver;

  @NonNull
  public final IncludePauseBinding gamePause;

  @NonNull
  public final IncludeStartBinding gameStart;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull IncludeGameBinding gameField,
      @NonNull IncludeGameOverBinding gameOver, @NonNull IncludePauseBinding gamePause,
      @NonNull IncludeStartBinding gameStart) {
    this.rootView = rootView;
    this.gameField = gameField;
    this.gameOver = gameOver;
    this.gamePause = gamePause;
    this.gameStart = gameStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only in the branch below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // missing, so the return below is reached only when all four exist.
    missingId: {
      id = R.id.game_field;
      View gameField = ViewBindings.findChildViewById(rootView, id);
      if (gameField == null) {
        break missingId;
      }
      IncludeGameBinding binding_gameField = IncludeGameBinding.bind(gameField);

      id = R.id.game_over;
      View gameOver = ViewBindings.findChildViewById(rootView, id);
      if (gameOver == null) {
        break missingId;
      }
      IncludeGameOverBinding binding_gameOver = IncludeGameOverBinding.bind(gameOver);

      id = R.id.game_pause;
      View gamePause = ViewBindings.findChildViewById(rootView, id);
      if (gamePause == null) {
        break missingId;
      }
      IncludePauseBinding binding_gamePause = IncludePauseBinding.bind(gamePause);

      id = R.id.game_start;
      View gameStart = ViewBindings.findChildViewById(rootView, id);
      if (gameStart == null) {
        break missingId;
      }
      IncludeStartBinding binding_gameStart = IncludeStartBinding.bind(gameStart);

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, binding_gameField, binding_gameOver,
          binding_gamePause, binding_gameStart);
    }
    // getResourceName gives the "package:type/name" form, so a missing pause screen reads "Missing
    // required view with ID: com.d6.blocks:id/game_pause".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
