/*
 * Binds R.layout.fragment_reviews into typed fields around a FrameLayout root. blockReviews is not
 * looked up by id: it is the root itself, cast to FrameLayout, so blockReviews and getRoot return
 * the same object. The other six children are found by id in order. If one cannot be found, bind
 * ends in a NullPointerException naming its id.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentReviewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both fields are set from the one argument that bind passes twice.
   */
  @NonNull
  public final FrameLayout blockReviews;

  @NonNull
  public final LinearLayout boxNoReviews;

  @NonNull
  public final ImageView btnSendComment;

  @NonNull
  public final EditText editTxtComment;

  @NonNull
  public final ImageView imgBigBsket;

  @NonNull
  public final ListView listComments;

  @NonNull
  public final TextView txtAlertBasket;

  /**
   * Private; only bind calls it, giving the root for both the first and second parameters.
   */
  private FragmentReviewsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blockReviews,
      @NonNull LinearLayout boxNoReviews, @NonNull ImageView btnSendComment,
      @NonNull EditText editTxtComment, @NonNull ImageView imgBigBsket,
      @NonNull ListView listComments, @NonNull TextView txtAlertBasket) {
    this.rootView = rootView;
    this.blockReviews = blockReviews;
    this.boxNoReviews = boxNoReviews;
    this.btnSendComment = btnSendComment;
    this.editTxtComment = editTxtComment;
    this.imgBigBsket = imgBigBsket;
    this.listComments = listComments;
    this.txtAlertBasket = txtAlertBasket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root, which is also the object in blockReviews.
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind receives the layout root, which it casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast runs before id gets any value and before any lookup, so a root of another class
      // throws ClassCastException here rather than the missing-view error.
      FrameLayout blockReviews = (FrameLayout) rootView;

      // From here on id tracks the current lookup, so the first break leaves it at that id, for
      // example R.id.boxNoReviews if that view is absent.
      id = R.id.boxNoReviews;
      LinearLayout boxNoReviews = rootView.findViewById(id);
      if (boxNoReviews == null) {
        break missingId;
      }

      id = R.id.btnSendComment;
      ImageView btnSendComment = rootView.findViewById(id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.editTxtComment;
      EditText editTxtComment = rootView.findViewById(id);
      if (editTxtComment == null) {
        break missingId;
      }

      id = R.id.imgBigBsket;
      ImageView imgBigBsket = rootView.findViewById(id);
      if (imgBigBsket == null) {
        break missingId;
      }

      id = R.id.listComments;
      ListView listComments = rootView.findViewById(id);
      if (listComments == null) {
        break missingId;
      }

      id = R.id.txtAlertBasket;
      TextView txtAlertBasket = rootView.findViewById(id);
      if (txtAlertBasket == null) {
        break missingId;
      }

      // rootView is passed both as the root and as blockReviews, only after all six lookups have
      // succeeded.
      return new FragmentReviewsBinding((FrameLayout) rootView, blockReviews, boxNoReviews,
          btnSendComment, editTxtComment, imgBigBsket, listComments, txtAlertBasket);
    }
    // Reached only through a break, so id always holds a lookup that returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
