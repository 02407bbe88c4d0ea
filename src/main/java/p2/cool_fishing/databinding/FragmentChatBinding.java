/*
 * Binds the fragment_chat layout, exposing the FrameLayout root, one Button and one ListView;
 * inflate delegates to bind, which throws naming the first of the two IDs it cannot find.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Must be a FrameLayout; bind casts the given view to this type without checking.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSetComment;

  @NonNull
  public final ListView listViewComment;

  private FragmentChatBinding(@NonNull FrameLayout rootView, @NonNull Button btnSetComment,
      @NonNull ListView listViewComment) {
    this.rootView = rootView;
    this.btnSetComment = btnSetComment;
    this.listViewComment = listViewComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is always left to addView below, so the returned binding wraps the layout root even
   * when a parent is given; parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Checks btnSetComment before listViewComment, so when both are missing the error names
    // btnSetComment.
    missingId: {
      id = R.id.btnSetComment;
      Button btnSetComment = rootView.findViewById(id);
      if (btnSetComment == null) {
        break missingId;
      }

      id = R.id.listViewComment;
      ListView listViewComment = rootView.findViewById(id);
      if (listViewComment == null) {
        break missingId;
      }

      return new FragmentChatBinding((FrameLayout) rootView, btnSetComment, listViewComment);
    }
    // Reached only by a break, with id holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
