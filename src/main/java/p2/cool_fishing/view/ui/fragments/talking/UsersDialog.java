/*
 * Shows a full-screen profile dialog for another user and routes its two buttons either to that
 * user's profile screen or to a first-message flow. The dialog is built from one of two sources: a
 * User fetched asynchronously by id through UserData, or a local database cursor row. The id path
 * shows a progress dialog and keeps the subscription in a composite until the result or an error
 * arrives. The chat path needs a nonzero own id and the target's on-chat flag. It posts the typed
 * text to the API, and any parsed reply opens the chat in MainActivity. The optional OnClick
 * listener is called with null before every activity launch, and the owner should call dispose
 * when done.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.OnClick;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.User;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.observables.UserData;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.UtilsJSON;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.TalkingActivity;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogSetComment;
import p2.cool_fishing.view.dialogs.DialogUserFullScreen;

public class UsersDialog {
    /**
     * Holds the pending user-fetch subscription, which is cleared in both the success and error
     * handlers so finished fetches do not pile up.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AQuery aq;
    private TableBase tableBase;
    private PreferenceApp prefs;
    private Context context;
    private OnClick listener;

    /**
     * Own user id, read from preferences once at construction, so a later login is not seen by
     * this instance. A value of 0 is treated as not registered.
     */
    private int myId;

    public UsersDialog(Context context) {
        this.context = context;
        aq = new AQuery(context);
        tableBase = new TableBase(context);
        prefs = new PreferenceApp(context);
        myId = prefs.getUserId();
    }

    /**
     * Unlike the other constructor, this one keeps a listener that goMyChat and goTalkingActyvity
     * call with null before starting another activity.
     */
    public UsersDialog(Context context, OnClick listener) {
        this.listener = listener;
        this.context = context;
        aq = new AQuery(context);
        tableBase = new TableBase(context);
        prefs = new PreferenceApp(context);
        myId = prefs.getUserId();
    }

    /**
     * Opens a progress dialog, and the success or error handler is responsible for closing it. On
     * success the subscription hands the User to getUserFulScreenDialog.
     */
    private void getUserData(int uid) {
        AlertShow.showProgressDialog(context, context.getString(R.string.title_load_user_point));
        Disposable d = new UserData()
                .getUser(context, String.valueOf(uid))
                .subscribe(this::getUserFulScreenDialog,
                        throwable -> {
                            throwable.printStackTrace();
                            AlertShow.closeProgressDialog();
                            Toast.makeText(context, context.getString(R.string.error_data_user_is_null), Toast.LENGTH_SHORT).show();
                            // Clearing disposes the finished subscription, leaving the composite
                            // empty for the next fetch.
                            disposables.clear();
                        });
        disposables.add(d);
    }

    /**
     * Entry point by user id, which loads the profile through UserData with a progress dialog.
     */
    public void getUserFulScrin(int uid) {
        getUserData(uid);
    }

    /**
     * Entry point for a cursor row that is already loaded, with no network step.
     */
    public void getUserFulScrin(Cursor c) {
        getUserFulScrinDialog(c);
    }

    /**
     * Runs as the success callback of getUserData, so it first closes the progress dialog that
     * getUserData opened. The message and theme counts come from the local table, keyed by the
     * fetched user's id.
     */
    private void getUserFulScreenDialog(User user) {
        AlertShow.closeProgressDialog();
        disposables.clear();
        int messageCount = tableBase.getThemeCount(user.getId(), 0); // количество сообщений пользователя
        int themeCount = tableBase.getThemeCount(user.getId(), 1); // количество тем пользователя

        DialogUserFullScreen userFullScreen = new DialogUserFullScreen(context, user, messageCount, themeCount);

        userFullScreen.setClickProfileUser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userFullScreen.dismiss();
                goTalkingActyvity(user.getId());
            }
        });

        userFullScreen.setClickBtnGoChat(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest with stored id 0 is stopped before any chat step.
                if(myId == 0) {
                    Toast.makeText(context, context.getString(R.string.error_is_registration),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // Chat is offered only when the fetched user has on-chat enabled. Otherwise a
                // toast explains why nothing opens.
                if (user.isOnChat()) {
                    userFullScreen.dismiss();
                    goChatUser(user.getId());
                } else {
                    Toast.makeText(context, context.getString(R.string.error_no_notif_chat),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        userFullScreen.show();
    }

    /**
     * Expects the cursor to be already positioned on the user's row, since it is never moved here.
     * It reads ap_id and ap_on_chat, and also counts the viewer's own themes for the dialog. A
     * null cursor only shows a toast.
     */
    private void getUserFulScrinDialog(Cursor c) {
        if(c != null) {
            int UserId = c.getInt(c.getColumnIndex("ap_id"));
            // The on-chat flag is stored as an int column and captured once here, so the button
            // uses its value at build time.
            boolean onChat = DataHelper.FormatIntToBool(c.getInt(c.getColumnIndex("ap_on_chat")));

            int messageCount = tableBase.getThemeCount(UserId, 0); // количество сообщений пользователя
            int themeCount = tableBase.getThemeCount(UserId, 1); // количество тем пользователя

            int mCountTheme = tableBase.getThemeCount(myId, 1); // моих тем

            DialogUserFullScreen userFullScreen = new DialogUserFullScreen(context, c, messageCount, themeCount, mCountTheme);

            userFullScreen.setClickProfileUser(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userFullScreen.dismiss();
                    goTalkingActyvity(UserId);
                }
            });

            // Applies the same guest and on-chat rules as the User-based dialog, using the values
            // captured from the cursor.
            userFullScreen.setClickBtnGoChat(view -> {
                if(myId == 0) {
                    Toast.makeText(context, context.getString(R.string.error_is_registration),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (onChat) {
                    userFullScreen.dismiss();
                    goChatUser(UserId);
                } else {
                    Toast.makeText(context, context.getString(R.string.error_no_notif_chat),
                            Toast.LENGTH_SHORT).show();
                }
            });

            userFullScreen.show();
            // The cursor is closed right after show, so nothing may read it once the dialog is on
            // screen.
            c.close();
        } else {
            Toast.makeText(context, context.getString(R.string.alert_no_data_user),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Blocks messaging your own id. It does not check for id 0 itself; the dialog buttons do that
     * before calling here.
     */
    public void goChatUser(int UserId) {
        if(myId != UserId) { // если это не мои чат
            getDialogAddPersonText(context, UserId);
        } else { // это мои чат
            Toast.makeText(context, context.getString(R.string.error_my_send_sms), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Opens a comment dialog whose send button posts a new-chat request. The JSON is built from
     * the target id, the own id and the text, and is sent as the field newChatUser to the API URL
     * with the auth handle.
     */
    private void getDialogAddPersonText(Context mContext, int u_id) {
        DialogSetComment addThemeDialog = new DialogSetComment(mContext);
        addThemeDialog.filesettings = prefs.getPreferences();

        addThemeDialog.getViewAddCommentChat();
        addThemeDialog.reloadBtnViewTheme(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = addThemeDialog.getComment();

                // Only an exactly empty string is rejected, so text of two spaces still passes and
                // is sent.
                if (!text.equals("")) {
                    String JsonParam = UtilsJSON.getParamsStringJSON(u_id, myId, text);

                    String url = GlobalConstant.setApiURL(); // URL сервера

                    Map<String, Object> params = new HashMap<>();
                        params.put("newChatUser", JsonParam);

                    // The toast appears before the request is sent, so it does not confirm that
                    // the message was delivered.
                    Toast.makeText(mContext, mContext.getString(R.string.alert_send_person_comment), Toast.LENGTH_SHORT).show();

                    aq.auth(GlobalConstant.getHandle()).ajax(url, params, JSONObject.class,
                            new AjaxCallback<JSONObject>() {
                                @Override
                                public void callback(String url, JSONObject object, AjaxStatus status) {
                                    // Any parsed JSON reply counts as success and opens the chat.
                                    // A null reply shows the connection error.
                                    if(object != null) {
                                        // Any non-null JSON reply counts as success and opens the
                                        // chat with the target id.
                                        goMyChat(u_id);

                                    } else {
                                        AlertShow.getAlertErrorDialog(mContext, mContext.getString(R.string.error_connect));
                                    }
                                }
                            });
                    // The dialog is cleared and closed right after the request is queued, without
                    // waiting for the callback. The callback still works because it only uses
                    // mContext and u_id.
                    addThemeDialog.removeComment();
                    addThemeDialog.dismiss();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.error_form_edit), Toast.LENGTH_LONG).show();
                }
            }
        });

        addThemeDialog.show();
    }

    /**
     * Disposes the composite only when it holds a subscription. Once disposed, a
     * CompositeDisposable disposes anything added later, so a fetch started after this is dropped.
     */
    public void dispose() {
        if(disposables.size() > 0)
            disposables.dispose();
    }

    /**
     * Passes the target user id to MainActivity as chat_id.
     */
    public void goMyChat(int u_id) {
        if (listener != null) {
            listener.click(null);
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("chat_id", u_id);
        context.startActivity(intent);
    }

    /**
     * Opens TalkingActivity on its profile fragment for the given user id.
     */
    private void goTalkingActyvity(int u_id) {
        if (listener != null) {
            listener.click(null);
        }
        Intent intent = new Intent(context, TalkingActivity.class);
        intent.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_PROFILE);
        intent.putExtra("userId", u_id);
        context.startActivity(intent);
    }
}
