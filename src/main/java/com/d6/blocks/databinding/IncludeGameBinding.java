/*
 * Wraps the include_game layout for code that drives the game screen. inflate builds the view tree
 * from that layout, adds it to a parent if asked, and passes the root to bind. bind looks up ten
 * required child views by ID and keeps them in public final fields next to the root. Since the
 * constructor is private, a binding comes only from inflate or bind. If any required child is
 * missing, bind throws rather than return a partly filled binding.
 */
package com.d6.blocks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d6.blocks.R;
import com.d6.blocks.view.AutoResizeTextView;
import com.d6.blocks.view.RectLayout;

public final class IncludeGameBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseFigures;

  @NonNull
  public final FrameLayout baseFiguresLayout;

  @NonNull
  public final AutoResizeTextView bestScore;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AutoResizeTextView currentScore;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatImageView pause;

  @NonNull
  public final RectLayout playfield;

  @NonNull
  public final FrameLayout screen;

  private IncludeGameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout baseFigures,
      @NonNull FrameLayout baseFiguresLayout, @NonNull AutoResizeTextView bestScore,
      @NonNull FrameLayout content, @NonNull AutoResizeTextView currentScore,
      @NonNull LinearLayout footer, @NonNull FrameLayout header,
      @NonNull AppCompatImageView pause, @NonNull RectLayout playfield,
      @NonNull FrameLayout screen) {
    this.rootView = rootView;
    this.baseFigures = baseFigures;
    this.baseFiguresLayout = baseFiguresLayout;
    this.bestScore = bestScore;
    this.content = content;
    this.currentScore = currentScore;
    this.footer = footer;
    this.header = header;
    this.pause = pause;
    this.playfield = playfield;
    this.screen = screen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned root is detached and
    // LayoutInflater makes no layout params for it from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the layout root that bind needs. The parent still supplies the
    // root's layout params. With attachToParent true the parent must be non-null, or addView
    // fails.
    View root = inflater.inflate(R.layout.include_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id holding the first missing view's
    // ID. Lookups run in this fixed order, and ViewBindings.findChildViewById searches only below
    // rootView, never rootView itself.
    missingId: {
      id = R.id.base_figures;
      FrameLayout baseFigures = ViewBindings.findChildViewById(rootView, id);
      if (baseFigures == null) {
        break missingId;
      }

      id = R.id.base_figures_layout;
      FrameLayout baseFiguresLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseFiguresLayout == null) {
        break missingId;
      }

      id = R.id.best_score;
      AutoResizeTextView bestScore = ViewBindings.findChildViewById(rootView, id);
      if (bestScore == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.current_score;
      AutoResizeTextView currentScore = ViewBindings.findChildViewById(rootView, id);
      if (currentScore == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pause;
      AppCompatImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.playfield;
      RectLayout playfield = ViewBindings.findChildViewById(rootView, id);
      if (playfield == null) {
        break missingId;
      }

      id = R.id.screen;
      FrameLayout screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      // The cast means a root that is not a ConstraintLayout throws ClassCastException, even when
      // all ten children were found.
      return new IncludeGameBinding((ConstraintLayout) rootView, baseFigures, baseFiguresLayout,
          bestScore, content, currentScore, footer, header, pause, playfield, screen);
    }
    // Reached only through a break. If pause is absent, for example, id still holds R.id.pause,
    // and the message shows that resource's name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
