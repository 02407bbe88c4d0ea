/*
 * Gives typed access to the views of the personal_office_main layout, whose root is a FrameLayout
 * and whose icon is the app's RoundedImageView. Creation follows one path: inflate builds the
 * tree, and bind resolves each required id under the root in a fixed order. Only when every id is
 * found does the private constructor store the views. A missing id ends binding with a
 * NullPointerException carrying that id's resource name, so every field of a returned instance
 * refers to a view in the bound tree.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.RoundedImageView;

/**
 * Every field is final and assigned once, so an instance stays tied to the tree given to bind;
 * inflating the layout again requires a new binding.
 */
public final class PersonalOfficeMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as FrameLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnOpenSettings;

  @NonNull
  public final CardView cardBlog;

  @NonNull
  public final CardView cardChats;

  @NonNull
  public final CardView cardNotification;

  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final TextView countChats;

  @NonNull
  public final TextView countHB;

  @NonNull
  public final TextView countNotif;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as RoundedImageView, so the layout element with this id must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView230;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView240;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final TextView textExit;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView themeCount;

  @NonNull
  public final TextView titleHB;

  @NonNull
  public final TextView titleHB0;

  @NonNull
  public final TextView titleNotif;

  @NonNull
  public final TextView trophyCount;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userFio;

  @NonNull
  public final TextView userPhone;

  /**
   * Private, so every instance comes through bind, and each argument has already been checked for
   * null there.
   */
  private PersonalOfficeMainBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnOpenSettings, @NonNull CardView cardBlog,
      @NonNull CardView cardChats, @NonNull CardView cardNotification, @NonNull CardView cardProfile,
      @NonNull TextView countChats, @NonNull TextView countHB, @NonNull TextView countNotif,
      @NonNull FrameLayout frameLayout, @NonNull RoundedImageView icon, @NonNull ImageView imageView11,
      @NonNull ImageView imageView17, @NonNull ImageView imageView18, @NonNull ImageView imageView19,
      @NonNull ImageView imageView23, @NonNull ImageView imageView230, @NonNull ImageView imageView24,
      @NonNull ImageView imageView240, @NonNull ProgressBar progressBar4, @NonNull TextView textExit,
      @NonNull TextView textView24, @NonNull TextView textView34, @NonNull TextView themeCount,
      @NonNull TextView titleHB, @NonNull TextView titleHB0, @NonNull TextView titleNotif,
      @NonNull TextView trophyCount, @NonNull TextView userEmail, @NonNull TextView userFio,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.cardBlog = cardBlog;
    this.cardChats = cardChats;
    this.cardNotification = cardNotification;
    this.cardProfile = cardProfile;
    this.countChats = countChats;
    this.countHB = countHB;
    this.countNotif = countNotif;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.imageView11 = imageView11;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView23 = imageView23;
    this.imageView230 = imageView230;
    this.imageView24 = imageView24;
    this.imageView240 = imageView240;
    this.progressBar4 = progressBar4;
    this.textExit = textExit;
    this.textView24 = textView24;
    this.textView34 = textView34;
    this.themeCount = themeCount;
    this.titleHB = titleHB;
    this.titleHB0 = titleHB0;
    this.titleNotif = titleNotif;
    this.trophyCount = trophyCount;
    this.userEmail = userEmail;
    this.userFio = userFio;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalOfficeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalOfficeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and from returning parent in place
    // of the layout root; parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.personal_office_main, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id is reported only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static PersonalOfficeMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.btnOpenSettings;
      // findViewById searches rootView and its children and returns the first view carrying the
      // id, so a duplicated id binds only that first view.
      ImageButton btnOpenSettings = rootView.findViewById(id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.cardBlog;
      CardView cardBlog = rootView.findViewById(id);
      if (cardBlog == null) {
        break missingId;
      }

      id = R.id.cardChats;
      CardView cardChats = rootView.findViewById(id);
      if (cardChats == null) {
        break missingId;
      }

      id = R.id.cardNotification;
      CardView cardNotification = rootView.findViewById(id);
      if (cardNotification == null) {
        break missingId;
      }

      id = R.id.cardProfile;
      CardView cardProfile = rootView.findViewById(id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.countChats;
      TextView countChats = rootView.findViewById(id);
      if (countChats == null) {
        break missingId;
      }

      id = R.id.countHB;
      TextView countHB = rootView.findViewById(id);
      if (countHB == null) {
        break missingId;
      }

      id = R.id.countNotif;
      TextView countNotif = rootView.findViewById(id);
      if (countNotif == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the missing-id report.
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = rootView.findViewById(id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView230;
      ImageView imageView230 = rootView.findViewById(id);
      if (imageView230 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = rootView.findViewById(id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView240;
      ImageView imageView240 = rootView.findViewById(id);
      if (imageView240 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = rootView.findViewById(id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.textExit;
      TextView textExit = rootView.findViewById(id);
      if (textExit == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.themeCount;
      TextView themeCount = rootView.findViewById(id);
      if (themeCount == null) {
        break missingId;
      }

      id = R.id.titleHB;
      TextView titleHB = rootView.findViewById(id);
      if (titleHB == null) {
        break missingId;
      }

      id = R.id.titleHB0;
      TextView titleHB0 = rootView.findViewById(id);
      if (titleHB0 == null) {
        break missingId;
      }

      id = R.id.titleNotif;
      TextView titleNotif = rootView.findViewById(id);
      if (titleNotif == null) {
        break missingId;
      }

      id = R.id.trophyCount;
      TextView trophyCount = rootView.findViewById(id);
      if (trophyCount == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      // This lookup and the next use underscore ids, user_fio and user_phone, unlike the fields
      // they fill, so a rename in the layout must change these ids.
      id = R.id.user_fio;
      TextView userFio = rootView.findViewById(id);
      if (userFio == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed; the root cast here throws
      // ClassCastException if the bound root is not a FrameLayout.
      return new PersonalOfficeMainBinding((FrameLayout) rootView, btnOpenSettings, cardBlog,
          cardChats, cardNotification, cardProfile, countChats, countHB, countNotif, frameLayout,
          icon, imageView11, imageView17, imageView18, imageView19, imageView23, imageView230,
          imageView24, imageView240, progressBar4, textExit, textView24, textView34, themeCount,
          titleHB, titleHB0, titleNotif, trophyCount, userEmail, userFio, userPhone);
    }
    // For example, this gives p2.cool_fishing:id/user_phone when only the last lookup fails, so
    // the message shows the layout id rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
