/*
 * Shows another user's profile card with name, avatar and buttons for email, profile and chat,
 * built from a Person, a database Cursor row or a User entity. Each constructor inflates the same
 * layout and restyles the email and chat buttons when the user has turned those channels off. Each
 * also wires an email click that checks the local account in PreferenceApp before calling
 * sendEmailUser. The caller supplies the profile and chat actions afterwards through the setClick*
 * methods, which rely on a constructor having found those buttons first.
 */
package p2.cool_fishing.view.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.R;
import p2.cool_fishing.model.Person;
import p2.cool_fishing.model.User;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;

public class DialogUserFullScreen extends AlertDialog {

    private View btnViewThemes;

    private Context context;
    private View btnGetGroup;
    private ImageView btnProfileUser;
    private ImageView btnGoViewChat;
    private int total_theme;
    private int total_group;


    private PreferenceApp preference;


    /**
     * Fills the card from a Person, whose photo path is used as a complete image URL.
     */
    public DialogUserFullScreen(Context context, Person item, int total_theme, int total_group, int group_id) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
        this.total_theme = total_theme;
        this.total_group = total_group;
        preference = new PreferenceApp(context);
        @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_user_fullscreen, null);

        AQuery AQ = new AQuery(itemView);
        AQ.id(R.id.txtNameUser).text(item.name);
        // The two true flags turn on AQuery's memory and file caches; ic_not_avatar is shown if
        // the image cannot be loaded.
        AQ.id(R.id.imgPrevUser).image(item.pachImagePhoto, true, true, 0, R.mipmap.ic_not_avatar);
        // With email turned off, the button is only restyled and stays clickable, and a click then
        // shows the closed-email toast.
        if (item.on_sms == 0) {
            AQ.id(R.id.btnSendEmail).background(R.drawable.radius_light_6).image(R.mipmap.ic_not_mail);
        }

        AQ.id(R.id.btnSendEmail).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: no registered account, then missing login data, then the
                // recipient's email setting.
                if (preference.getUserId() == 0) {
                    Toast.makeText(context, context.getString(R.string.error_is_registration), Toast.LENGTH_LONG).show();
                } else if (preference.getUserId() == 0 || preference.getUserLogin().equals("")) {
                    Toast.makeText(context, context.getString(R.string.error_data_user), Toast.LENGTH_SHORT).show();
                } else if (item.on_sms == 1) {
                    sendEmailUser(item.email, preference.getUserLogin());
                } else {
                    Toast.makeText(context, context.getString(R.string.error_close_send_email), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Stored so setClickProfileUser can attach the caller's action later.
        btnProfileUser = (ImageView) AQ.id(R.id.btnProfile).getView();

        btnGoViewChat = (ImageView) AQ.id(R.id.btnViewChat).getView();
        if (item.on_chat == 0) {
            AQ.id(R.id.btnViewChat).background(R.drawable.radius_light_6).image(R.mipmap.ic_not_forum_avatar);
        }


        // The close button is the only way out besides cancel, since touches outside the dialog do
        // not close it.
        AQ.id(R.id.btnClose).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setView(itemView);
    }

    /**
     * Reads the row the cursor is currently on; the caller must position it before constructing
     * the dialog.
     */
    public DialogUserFullScreen(Context context, Cursor cursor, int total_theme, int total_group, int group_id) {
        super(context);

        this.context = context;
        setCanceledOnTouchOutside(false);
        this.total_theme = total_theme;
        this.total_group = total_group;
        preference = new PreferenceApp(context);
        // A failure anywhere in here, such as a missing column, is only printed, and the dialog is
        // left with no view and no profile or chat button.
        try {

            @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_user_fullscreen, null);

            AQuery AQ = new AQuery(itemView);

            String user_login = cursor.getString(cursor.getColumnIndex("ap_login"));
            String user_name = cursor.getString(cursor.getColumnIndex("ap_fio"));
            final String email = cursor.getString(cursor.getColumnIndex("ap_email"));

            // A value of 1 means the full name may be shown in place of the login.
            final int on_fio = cursor.getInt(cursor.getColumnIndex("ap_on_fio"));

            final int on_sms = cursor.getInt(cursor.getColumnIndex("ap_on_sms"));
            final int on_chat = cursor.getInt(cursor.getColumnIndex("ap_on_chat"));

            String urlIcon = cursor.getString(cursor.getColumnIndex("ap_avatar_path"));
            // The avatar column holds a path relative to the file storage base, so the two are
            // joined into a full URL.
            String mImageUrl = GlobalConstant.getAPIFileStorage() + urlIcon;
            // For example, on_fio 0 shows the login and on_fio 1 shows the name from ap_fio.
            String textUser = (on_fio == 1) ? user_name : user_login;
            AQ.id(R.id.txtNameUser).text(textUser);
            // A progress bar is shown while loading, and both AQuery caches are off for this
            // image.
            AQ.id(R.id.imgPrevUser).progress(R.id.progressBar3).image(mImageUrl, false, false, 0, R.mipmap.ic_not_avatar);
            if (on_sms == 0) {
                AQ.id(R.id.btnSendEmail).background(R.drawable.radius_light_6).image(R.mipmap.ic_not_mail);
            }

            // The click handler uses the final values read from the row, so it does not need the
            // cursor later.
            AQ.id(R.id.btnSendEmail).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (preference.getUserId() == 0) {
                        Toast.makeText(context, context.getString(R.string.error_is_registration), Toast.LENGTH_LONG).show();
                    } else if (preference.getUserId() == 0 || preference.getUserLogin().equals("")) {
                        Toast.makeText(context, context.getString(R.string.error_data_user), Toast.LENGTH_SHORT).show();
                    } else if (on_sms == 1) {
                        sendEmailUser(email, preference.getUserLogin());
                    } else {
                        Toast.makeText(context, context.getString(R.string.error_close_send_email), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btnProfileUser = (ImageView) AQ.id(R.id.btnProfile).getView();

            btnGoViewChat = (ImageView) AQ.id(R.id.btnViewChat).getView();

            if (on_chat == 0) {
                AQ.id(R.id.btnViewChat).background(R.drawable.radius_light_6).image(R.mipmap.ic_not_forum_avatar);
            }


            AQ.id(R.id.btnClose).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setView(itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the card from a User entity using Picasso and plain views; this constructor keeps no
     * total_group and leaves outside-touch cancel at the default.
     */
    public DialogUserFullScreen(Context context, User userModelEntity, int total_theme, int group_id) {
        super(context);
        this.context = context;
        this.total_theme = total_theme;

        preference = new PreferenceApp(context);
        try {

            @SuppressLint("InflateParams") View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_user_fullscreen, null);

            String textUser = (userModelEntity.isOnFio()) ? userModelEntity.getFio() : userModelEntity.getLogin();
            TextView txtNameUser = itemView.findViewById(R.id.txtNameUser);
            txtNameUser.setText(textUser);
            ImageView avatarPhoto = itemView.findViewById(R.id.imgPrevUser);
            ImageView sendEmail = itemView.findViewById(R.id.btnSendEmail);
            String urlIcon = userModelEntity.getAvatarPath();
            String API_FILE_STORAGE = GlobalConstant.getAPIFileStorage();
            // For example, a base URL ending in a slash plus "avatars/1.png" gives the full avatar
            // URL.
            final String mImageUrl = API_FILE_STORAGE.concat(urlIcon);
            // The placeholder shows while loading and also replaces the image if loading fails.
            Picasso.get().load(mImageUrl).placeholder(R.mipmap.ic_not_avatar).error(R.mipmap.ic_not_avatar).into(avatarPhoto);

            if (!userModelEntity.isOnSms()) {
                sendEmail.setBackgroundResource(R.drawable.radius_light_6);
                sendEmail.setImageResource(R.mipmap.ic_not_mail);
            } else {
                sendEmail.setEnabled(true);
            }
            // Same checks as the other constructors, with the recipient's email setting taken from
            // the entity at click time.
            sendEmail.setOnClickListener(view -> {
                if (preference.getUserId() == 0) {
                    Toast.makeText(context, context.getString(R.string.error_is_registration), Toast.LENGTH_LONG).show();
                } else if (preference.getUserId() == 0 || preference.getUserLogin().equals("")) {
                    Toast.makeText(context, context.getString(R.string.error_data_user), Toast.LENGTH_SHORT).show();
                } else if (userModelEntity.isOnSms()) {
                    sendEmailUser(userModelEntity.getEmail(), preference.getUserLogin());
                } else {
                    Toast.makeText(context, context.getString(R.string.error_close_send_email), Toast.LENGTH_SHORT).show();
                }

            });
            btnProfileUser = itemView.findViewById(R.id.btnProfile);
            btnGoViewChat = itemView.findViewById(R.id.btnViewChat);
            // Unlike the email button, the chat button is disabled as well as restyled when chat
            // is off.
            if (!userModelEntity.isOnChat()) {
                btnGoViewChat.setBackgroundResource(R.drawable.radius_light_6);
                btnGoViewChat.setImageResource(R.mipmap.ic_not_forum_avatar);
                btnGoViewChat.setEnabled(false);
            } else {
                btnGoViewChat.setEnabled(true);
            }
            ImageButton btnClose = itemView.findViewById(R.id.btnClose);
            // The close button is hidden here, so this card is closed by cancelling it.
            btnClose.setVisibility(View.GONE);
            btnClose.setOnClickListener(view -> dismiss());
            setView(itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setClickBtnTheme(View.OnClickListener clickListener) {
        btnViewThemes.setOnClickListener(clickListener);
    }

    /**
     * Attaches the caller's listener to the profile button and dismisses the dialog in the same
     * call.
     */
    public void setClickProfileUser(View.OnClickListener clickListener) {
        btnProfileUser.setOnClickListener(clickListener);
        dismiss();

    }

    /**
     * Attaches the caller's listener to the chat button and dismisses the dialog in the same call.
     */
    public void setClickBtnGoChat(View.OnClickListener clickListener) {
        btnGoViewChat.setOnClickListener(clickListener);
        dismiss();
    }


    /**
     * Opens an email chooser addressed to the user, unless that address matches the signed-in
     * user's own email, which shows an error toast.
     */
    private void sendEmailUser(String email, String login) {
        if (!preference.getUserEmail().equals(email)) {
            Intent intent0 = new Intent(Intent.ACTION_SEND);
            intent0.setType("message/*");
            intent0.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            // The subject is the string resource followed by a space and the sender's login; the
            // body is left empty.
            intent0.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.tieleemail) + " " + login);
            intent0.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(Intent.createChooser(intent0, context.getString(R.string.titleemailclient)));
        } else {
            Toast.makeText(context, context.getString(R.string.error_my_send_sms), Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}
