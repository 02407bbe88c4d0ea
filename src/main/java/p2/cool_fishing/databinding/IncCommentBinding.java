/*
 * Holds typed references to the six views of the inc_comment layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an existing view to bind. Both paths end in bind, which looks up each child by id and only then
 * calls the private constructor. Because that constructor is reached only from bind, every field
 * of an instance refers to a view that was found.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetComment;

  @NonNull
  public final EditText edTxtSetComment;

  @NonNull
  public final GridView gridSmile;

  @NonNull
  public final ImageView openSmileGrid;

  @NonNull
  public final RatingBar ratingBarSetComment;

  @NonNull
  public final ScrollView scrollView4;

  private IncCommentBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetComment,
      @NonNull EditText edTxtSetComment, @NonNull GridView gridSmile,
      @NonNull ImageView openSmileGrid, @NonNull RatingBar ratingBarSetComment,
      @NonNull ScrollView scrollView4) {
    this.rootView = rootView;
    this.btnSetComment = btnSetComment;
    this.edTxtSetComment = edTxtSetComment;
    this.gridSmile = gridSmile;
    this.openSmileGrid = openSmileGrid;
    this.ratingBarSetComment = ratingBarSetComment;
    this.scrollView4 = scrollView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_comment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null breaks out of this block with id still
    // holding the id that failed, so the exception below names that view. For example, a layout
    // lacking gridSmile fails after btnSetComment and edTxtSetComment were found.
    missingId: {
      id = R.id.btnSetComment;
      Button btnSetComment = rootView.findViewById(id);
      if (btnSetComment == null) {
        break missingId;
      }

      id = R.id.edTxtSetComment;
      EditText edTxtSetComment = rootView.findViewById(id);
      if (edTxtSetComment == null) {
        break missingId;
      }

      id = R.id.gridSmile;
      GridView gridSmile = rootView.findViewById(id);
      if (gridSmile == null) {
        break missingId;
      }

      id = R.id.openSmileGrid;
      ImageView openSmileGrid = rootView.findViewById(id);
      if (openSmileGrid == null) {
        break missingId;
      }

      id = R.id.ratingBarSetComment;
      RatingBar ratingBarSetComment = rootView.findViewById(id);
      if (ratingBarSetComment == null) {
        break missingId;
      }

      id = R.id.scrollView4;
      ScrollView scrollView4 = rootView.findViewById(id);
      if (scrollView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new IncCommentBinding((LinearLayout) rootView, btnSetComment, edTxtSetComment,
          gridSmile, openSmileGrid, ratingBarSetComment, scrollView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
