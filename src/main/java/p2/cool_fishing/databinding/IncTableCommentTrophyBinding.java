/*
 * Wraps the view tree of the inc_table_comment_trophy layout and exposes sixteen of its views,
 * plus the LinearLayout root, as typed final fields. Callers get an instance from inflate, which
 * builds the tree and hands its root to bind, or by calling bind on a tree that already exists.
 * bind is the only caller of the private constructor, so a binding exists only after every lookup
 * has found its view. If any ID is absent, bind throws a NullPointerException that names that ID
 * and returns no binding.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncTableCommentTrophyBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills each public field below from the R.id of the same name and refuses to build the
   * object if one is null. The fields are final, so a binding keeps pointing at the same views for
   * its whole life.
   */
  @NonNull
  public final ImageView btnBasketPrimanki;

  @NonNull
  public final ImageView btnBasketSnasty;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TableLayout tableOtchet;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView txtRoad;

  @NonNull
  public final TextView txtTitleCity;

  @NonNull
  public final TextView txtTitleFish;

  @NonNull
  public final TextView txtTitlePrimanki;

  @NonNull
  public final TextView txtTitleSposob;

  /**
   * Only bind calls this, and only after all lookups succeed, so the constructor stores references
   * and checks nothing itself.
   */
  private IncTableCommentTrophyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBasketPrimanki, @NonNull ImageView btnBasketSnasty,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull TableLayout tableOtchet,
      @NonNull TextView textView19, @NonNull TextView textView23, @NonNull TextView textView25,
      @NonNull TextView textView29, @NonNull TextView txtRoad, @NonNull TextView txtTitleCity,
      @NonNull TextView txtTitleFish, @NonNull TextView txtTitlePrimanki,
      @NonNull TextView txtTitleSposob) {
    this.rootView = rootView;
    this.btnBasketPrimanki = btnBasketPrimanki;
    this.btnBasketSnasty = btnBasketSnasty;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.tableOtchet = tableOtchet;
    this.textView19 = textView19;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView29 = textView29;
    this.txtRoad = txtRoad;
    this.txtTitleCity = txtTitleCity;
    this.txtTitleFish = txtTitleFish;
    this.txtTitlePrimanki = txtTitlePrimanki;
    this.txtTitleSposob = txtTitleSposob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object passed to bind, which is the top of the inflated layout and is what
    // a caller adds to a screen.
    return rootView;
  }

  @NonNull
  public static IncTableCommentTrophyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncTableCommentTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than the parent.
    // The parent is still passed so the root's layout params come from it, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.inc_table_comment_trophy, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the lookups search only this
    // layout's subtree.
    return bind(root);
  }

  @NonNull
  public static IncTableCommentTrophyBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the error message then names.
    int id;
    // Each lookup checks for null and breaks out of this block on the first miss, skipping the
    // rest. For example, if textView23 is absent, id keeps R.id.textView23 and the later lookups
    // never run.
    missingId: {
      id = R.id.btnBasketPrimanki;
      ImageView btnBasketPrimanki = rootView.findViewById(id);
      if (btnBasketPrimanki == null) {
        break missingId;
      }

      id = R.id.btnBasketSnasty;
      ImageView btnBasketSnasty = rootView.findViewById(id);
      if (btnBasketSnasty == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.tableOtchet;
      TableLayout tableOtchet = rootView.findViewById(id);
      if (tableOtchet == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.txtRoad;
      TextView txtRoad = rootView.findViewById(id);
      if (txtRoad == null) {
        break missingId;
      }

      id = R.id.txtTitleCity;
      TextView txtTitleCity = rootView.findViewById(id);
      if (txtTitleCity == null) {
        break missingId;
      }

      id = R.id.txtTitleFish;
      TextView txtTitleFish = rootView.findViewById(id);
      if (txtTitleFish == null) {
        break missingId;
      }

      id = R.id.txtTitlePrimanki;
      TextView txtTitlePrimanki = rootView.findViewById(id);
      if (txtTitlePrimanki == null) {
        break missingId;
      }

      id = R.id.txtTitleSposob;
      TextView txtTitleSposob = rootView.findViewById(id);
      if (txtTitleSposob == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found views. The cast assumes the root passed to
      // bind is a LinearLayout, so a tree with another root type fails here with
      // ClassCastException instead of the missing-ID error.
      return new IncTableCommentTrophyBinding((LinearLayout) rootView, btnBasketPrimanki,
          btnBasketSnasty, imageView12, imageView13, imageView4, imageView5, tableOtchet, textView19,
          textView23, textView25, textView29, txtRoad, txtTitleCity, txtTitleFish, txtTitlePrimanki,
          txtTitleSposob);
    }
    // getResourceName turns the numeric ID back into its full resource name, of the form
    // package:id/name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so code that catches that type also catches a mismatch
    // between the layout and this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
