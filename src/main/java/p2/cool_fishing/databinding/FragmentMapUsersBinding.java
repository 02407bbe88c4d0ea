/*
 * Connects the fragment_map_users layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind, which looks up each required child by id and stores it in an
 * immutable instance. The root must itself be a ViewFlipper, and it is exposed both through
 * getRoot and as the public viewFlipper field. bind also accepts a tree inflated elsewhere, as
 * long as it holds every required id.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.Libraries.arcmenulibrary.ArcMenuNew;
import p2.cool_fishing.R;

public final class FragmentMapUsersBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ArcMenuNew arcMenu;

  @NonNull
  public final FrameLayout blockContent;

  @NonNull
  public final ImageView imgCash;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind, which supplies only views it has already found.
   */
  private FragmentMapUsersBinding(@NonNull ViewFlipper rootView, @NonNull ArcMenuNew arcMenu,
      @NonNull FrameLayout blockContent, @NonNull ImageView imgCash,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.arcMenu = arcMenu;
    this.blockContent = blockContent;
    this.imgCash = imgCash;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_map_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapUsersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if arcMenu is found but block_content is not, the exception names block_content.
    // The lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.arcMenu;
      ArcMenuNew arcMenu = (ArcMenuNew) rootView.findViewById(id);
      if (arcMenu == null) {
        break missingId;
      }

      id = R.id.block_content;
      FrameLayout blockContent = (FrameLayout) rootView.findViewById(id);
      if (blockContent == null) {
        break missingId;
      }

      id = R.id.img_cash;
      ImageView imgCash = (ImageView) rootView.findViewById(id);
      if (imgCash == null) {
        break missingId;
      }

      // There is no lookup here because the flipper is the root view itself. A root of another
      // type fails at this cast with ClassCastException rather than with the missing-view
      // exception.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new FragmentMapUsersBinding((ViewFlipper) rootView, arcMenu, blockContent, imgCash,
          viewFlipper);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
