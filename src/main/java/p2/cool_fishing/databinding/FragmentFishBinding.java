/*
 * Binds the fragment_fish layout, whose root is a ConstraintLayout, to a LinearLayout, a
 * RecyclerView and a HorizontalScrollView. inflate feeds the layout root to bind, which looks up
 * the three IDs in order and throws naming the first missing one, so a returned binding holds all
 * three.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentFishBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout unchecked, so binding a view of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxBtnAlf;

  @NonNull
  public final RecyclerView listFish;

  @NonNull
  public final HorizontalScrollView scrollABC;

  private FragmentFishBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout boxBtnAlf,
      @NonNull RecyclerView listFish, @NonNull HorizontalScrollView scrollABC) {
    this.rootView = rootView;
    this.boxBtnAlf = boxBtnAlf;
    this.listFish = listFish;
    this.scrollABC = scrollABC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so bind gets the layout root rather than the parent, then
   * attaches with addView when asked. A null parent with attachToParent true fails at that addView
   * call.
   */
  @NonNull
  public static FragmentFishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFishBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each miss breaks out to the error path with id set to the ID just tried; success returns
    // from inside the block.
    missingId: {
      id = R.id.boxBtnAlf;
      LinearLayout boxBtnAlf = rootView.findViewById(id);
      if (boxBtnAlf == null) {
        break missingId;
      }

      id = R.id.list_fish;
      RecyclerView listFish = rootView.findViewById(id);
      if (listFish == null) {
        break missingId;
      }

      id = R.id.scrollABC;
      HorizontalScrollView scrollABC = rootView.findViewById(id);
      if (scrollABC == null) {
        break missingId;
      }

      return new FragmentFishBinding((ConstraintLayout) rootView, boxBtnAlf, listFish, scrollABC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
