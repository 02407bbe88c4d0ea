/*
 * Binds the fragment_webview layout, whose FrameLayout root also serves as the
 * fullscreenCustomContent field, plus two views found by id. inflate passes the inflated tree to
 * bind, which takes the root by cast, then checks main_content and wv_root in order, and builds
 * the binding only when both exist; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenCustomContent;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final WebView wvRoot;

  private FragmentWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenCustomContent, @NonNull FrameLayout mainContent,
      @NonNull WebView wvRoot) {
    this.rootView = rootView;
    this.fullscreenCustomContent = fullscreenCustomContent;
    this.mainContent = mainContent;
    this.wvRoot = wvRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because it is never asked to attach; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root is fullscreenCustomContent itself, so it is taken by cast rather than looked up
      // and can never be reported missing; rootView and this field end up the same object, and a
      // non-FrameLayout root throws ClassCastException before any lookup.
      FrameLayout fullscreenCustomContent = (FrameLayout) rootView;

      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.wv_root;
      // The result is cast to WebView on assignment, so a view with this id but another type
      // throws ClassCastException rather than breaking out of the block.
      WebView wvRoot = rootView.findViewById(id);
      if (wvRoot == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((FrameLayout) rootView, fullscreenCustomContent,
          mainContent, wvRoot);
    }
    // A missing main_content gives a message ending in :id/main_content, in the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
