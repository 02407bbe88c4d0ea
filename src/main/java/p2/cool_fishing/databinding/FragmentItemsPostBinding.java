/*
 * Binds the fragment_items_post layout, whose FrameLayout root holds a RecyclerView, a Material
 * text input field, several image buttons and LinearLayout containers. bind looks up nine children
 * in a fixed order and throws a NullPointerException naming the first one it cannot find; only
 * when all are present does the private constructor store them in public final fields. Both
 * inflate overloads build the view tree and then call bind, so a caller gets either a complete
 * binding or an exception.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import p2.cool_fishing.R;

public final class FragmentItemsPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageButton addPhoto;

  @NonNull
  public final TextView alertNoThemes;

  @NonNull
  public final LinearLayout boxEdit;

  /**
   * Typed as the Material TextInputEditText; a view under this id with another class fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TextInputEditText editTextComment;

  @NonNull
  public final ImageButton goToCamera;

  @NonNull
  public final ImageButton goToGallery;

  /**
   * bind only locates this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listPosts;

  @NonNull
  public final ImageButton sendPost;

  /**
   * Private and called only from bind; since seven parameters are views of a few shared types, the
   * argument order in bind must stay matched to this list.
   */
  private FragmentItemsPostBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull ImageButton addPhoto,
      @NonNull TextView alertNoThemes, @NonNull LinearLayout boxEdit,
      @NonNull TextInputEditText editTextComment, @NonNull ImageButton goToCamera,
      @NonNull ImageButton goToGallery, @NonNull RecyclerView listPosts,
      @NonNull ImageButton sendPost) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addPhoto = addPhoto;
    this.alertNoThemes = alertNoThemes;
    this.boxEdit = boxEdit;
    this.editTextComment = editTextComment;
    this.goToCamera = goToCamera;
    this.goToGallery = goToGallery;
    this.listPosts = listPosts;
    this.sendPost = sendPost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the inflater as false and is applied by hand, so passing true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_items_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemsPostBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it at the first missing view. For example,
    // if box_edit is absent, actionBar, addPhoto and alert_no_themes are found, id is
    // R.id.box_edit, and the remaining five are skipped.
    missingId: {
      id = R.id.actionBar;
      LinearLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.addPhoto;
      ImageButton addPhoto = rootView.findViewById(R.id.addPhoto);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.alert_no_themes;
      TextView alertNoThemes = rootView.findViewById(R.id.alert_no_themes);
      if (alertNoThemes == null) {
        break missingId;
      }

      id = R.id.box_edit;
      LinearLayout boxEdit = rootView.findViewById(R.id.box_edit);
      if (boxEdit == null) {
        break missingId;
      }

      id = R.id.edit_text_comment;
      TextInputEditText editTextComment = rootView.findViewById(R.id.edit_text_comment);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.goToCamera;
      ImageButton goToCamera = rootView.findViewById(R.id.goToCamera);
      if (goToCamera == null) {
        break missingId;
      }

      id = R.id.goToGallery;
      ImageButton goToGallery = rootView.findViewById(R.id.goToGallery);
      if (goToGallery == null) {
        break missingId;
      }

      id = R.id.listPosts;
      RecyclerView listPosts = rootView.findViewById(R.id.listPosts);
      if (listPosts == null) {
        break missingId;
      }

      id = R.id.sendPost;
      ImageButton sendPost = rootView.findViewById(R.id.sendPost);
      if (sendPost == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine lookups, so a root that is not a
      // FrameLayout throws a ClassCastException even when every child is present.
      return new FragmentItemsPostBinding((FrameLayout) rootView, actionBar, addPhoto, alertNoThemes,
          boxEdit, editTextComment, goToCamera, goToGallery, listPosts, sendPost);
    }
    // getResourceName converts the id left by the break into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
