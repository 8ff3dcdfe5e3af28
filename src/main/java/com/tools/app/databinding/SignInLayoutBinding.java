/*
 * Binds a sign-in panel: a background and close image, two text views, a progress bar, and seven
 * steps numbered 0 to 6. Each step has an image and an icon, and step 6 also has a light view.
 * bind resolves twenty child views in a fixed order against the given root. The first lookup that
 * returns null aborts the lookups and turns into a NullPointerException naming that resource. When
 * every lookup succeeds, the private constructor stores all the references. Unlike the
 * ConstraintLayout bindings, the root is kept as a plain View and is never cast.
 */
package com.tools.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

public final class SignInLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView max;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Steps pair by index: stepN goes with stepNIc for N from 0 to 6, giving fourteen views in the
   * sequence.
   */
  @NonNull
  public final ImageView step0;

  @NonNull
  public final ImageView step0Ic;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step1Ic;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step2Ic;

  @NonNull
  public final ImageView step3;

  @NonNull
  public final ImageView step3Ic;

  @NonNull
  public final ImageView step4;

  @NonNull
  public final ImageView step4Ic;

  @NonNull
  public final ImageView step5;

  @NonNull
  public final ImageView step5Ic;

  @NonNull
  public final ImageView step6;

  @NonNull
  public final ImageView step6Ic;

  /**
   * Only step 6 has this third view; no other step index has a matching light field.
   */
  @NonNull
  public final ImageView step6light;

  /**
   * Reachable only from bind, and only after every lookup has returned a view, so each field
   * assigned here is non-null.
   */
  private SignInLayoutBinding(@NonNull View rootView, @NonNull ImageView bg, @NonNull ImageView close,
      @NonNull TextView days, @NonNull TextView max, @NonNull ProgressBar progressBar,
      @NonNull ImageView step0, @NonNull ImageView step0Ic, @NonNull ImageView step1,
      @NonNull ImageView step1Ic, @NonNull ImageView step2, @NonNull ImageView step2Ic,
      @NonNull ImageView step3, @NonNull ImageView step3Ic, @NonNull ImageView step4,
      @NonNull ImageView step4Ic, @NonNull ImageView step5, @NonNull ImageView step5Ic,
      @NonNull ImageView step6, @NonNull ImageView step6Ic, @NonNull ImageView step6light) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.days = days;
    this.max = max;
    this.progressBar = progressBar;
    this.step0 = step0;
    this.step0Ic = step0Ic;
    this.step1 = step1;
    this.step1Ic = step1Ic;
    this.step2 = step2;
    this.step2Ic = step2Ic;
    this.step3 = step3;
    this.step3Ic = step3Ic;
    this.step4 = step4;
    this.step4Ic = step4Ic;
    this.step5 = step5;
    this.step5Ic = step5Ic;
    this.step6 = step6;
    this.step6Ic = step6Ic;
    this.step6light = step6light;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every lookup reuses the single id variable, so after a failed lookup it identifies exactly
   * which child was absent.
   */
  @NonNull
  public static SignInLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      // The progress bar's id comes from com.pangrowth.empay.R rather than the imported R, but the
      // failure path resolves its name the same way.
      id = com.pangrowth.empay.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step_0;
      ImageView step0 = ViewBindings.findChildViewById(rootView, id);
      if (step0 == null) {
        break missingId;
      }

      id = R.id.step_0_ic;
      ImageView step0Ic = ViewBindings.findChildViewById(rootView, id);
      if (step0Ic == null) {
        break missingId;
      }

      id = R.id.step_1;
      ImageView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_1_ic;
      ImageView step1Ic = ViewBindings.findChildViewById(rootView, id);
      if (step1Ic == null) {
        break missingId;
      }

      id = R.id.step_2;
      ImageView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_2_ic;
      ImageView step2Ic = ViewBindings.findChildViewById(rootView, id);
      if (step2Ic == null) {
        break missingId;
      }

      id = R.id.step_3;
      ImageView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_3_ic;
      ImageView step3Ic = ViewBindings.findChildViewById(rootView, id);
      if (step3Ic == null) {
        break missingId;
      }

      id = R.id.step_4;
      ImageView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step_4_ic;
      ImageView step4Ic = ViewBindings.findChildViewById(rootView, id);
      if (step4Ic == null) {
        break missingId;
      }

      id = R.id.step_5;
      ImageView step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.step_5_ic;
      ImageView step5Ic = ViewBindings.findChildViewById(rootView, id);
      if (step5Ic == null) {
        break missingId;
      }

      id = R.id.step_6;
      ImageView step6 = ViewBindings.findChildViewById(rootView, id);
      if (step6 == null) {
        break missingId;
      }

      id = R.id.step_6_ic;
      ImageView step6Ic = ViewBindings.findChildViewById(rootView, id);
      if (step6Ic == null) {
        break missingId;
      }

      id = R.id.step_6_light;
      ImageView step6light = ViewBindings.findChildViewById(rootView, id);
      if (step6light == null) {
        break missingId;
      }

      // rootView is passed through as-is, so any View subclass can serve as the root without a
      // cast that could fail.
      return new SignInLayoutBinding(rootView, bg, close, days, max, progressBar, step0, step0Ic,
          step1, step1Ic, step2, step2Ic, step3, step3Ic, step4, step4Ic, step5, step5Ic, step6,
          step6Ic, step6light);
    }
    // With step_3_ic absent, for example, id equals R.id.step_3_ic, and getResourceName yields its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
