/*
 * A forum screen that loads the posts of one theme, shows them in a list and lets a signed-in user
 * add posts, reply to posts or delete them. The theme id and type come from the fragment
 * arguments, and the user id comes from the "settings" preferences. getPost fetches the full list
 * and hands it to setDataPost, which creates the adapter once and wires its callbacks to the user
 * dialog, the delete requests and the reply dialog. Typed text reaches editComment through a
 * reactive listener, and the send button validates that copy before setComment posts it and
 * appends the server's returned post to the shown list. All subscriptions are registered through
 * addDispos.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemCommentClickListener;
import p2.cool_fishing.service.observables.RXEditTextListener;
import p2.cool_fishing.view.adapters.Forum.PostsAdapter;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogSetComment;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.UsersDialog;

public class Posts extends BaseFragment {
    private TextInputEditText edit_text_comment;
    private ImageButton addPhoto;
    private boolean isDownAddPhoto;
    private TextView noThemesTitle;
    private RecyclerView listPost;
    private View box_edit , actionBar , progressLoader;
    private SharedPreferences filesettings;
    private Context context;
    /**
     * themeId and type are filled from the arguments in onCreate. userId is read from preferences
     * in onCreateView, and a value of 0 there means no user is signed in.
     */
    private int themeId = 0 , userId = 0 , type = 0;
    /**
     * editComment holds the latest text emitted for the comment field. The send button checks this
     * copy, not the field itself.
     */
    private String pathImageCapture , editComment = "";
    /**
     * Holds the posts currently shown: each full load replaces it, and each successful send
     * appends to it.
     */
    private JsonArray postsJA;
    private PostsAdapter postsJsonAdapter;
    private UsersDialog usersDialog;


    /**
     * Stores the theme id and type under the keys that onCreate reads back. Creating the fragment
     * this way is what makes getArguments() non-null there.
     */
    public static Posts newInstance(int id , int typeId) {
        Posts fragment = new Posts();
        Bundle args = new Bundle();
        args.putInt("arg_id", id);
        args.putInt("arg_type_id", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be read here, before onCreateView, because getPost sends themeId and
        // type in its request.
        themeId = getArguments().getInt("arg_id");
        type = getArguments().getInt("arg_type_id");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_items_post, container, false);
        context = v.getContext();
        postsJA  = new JsonArray();

        // With no stored "user_id" the default 0 is used, and the send button then shows the
        // registration dialog instead of posting.
        filesettings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        userId = filesettings.getInt("user_id", 0);
        usersDialog = new UsersDialog(context);
        actionBar = v.findViewById(R.id.actionBar);
        actionBar.setVisibility(View.GONE);
        ImageButton goToCamera = v.findViewById(R.id.goToCamera);
        ImageButton goToGallery = v.findViewById(R.id.goToGallery);
        ImageButton sendPost = v.findViewById(R.id.sendPost);
        addPhoto = v.findViewById(R.id.addPhoto);
        box_edit = v.findViewById(R.id.box_edit);
        edit_text_comment = v.findViewById(R.id.edit_text_comment);
        // This must run after edit_text_comment is looked up on the line above, because the
        // listener subscribes to that view.
        initListenerEditTextView();
        noThemesTitle = v.findViewById(R.id.alert_no_themes);

        listPost = v.findViewById(R.id.listPosts);
        addPhoto.setVisibility(View.GONE);
        // загружаем сообщения в тему
        getPost();
        // кнопка камеры
        goToCamera.setOnClickListener(v1 -> {
            setActiveSelectFile(false);
            startSelectCamera();
        });
        // кнопка добавить из галереи
        goToGallery.setOnClickListener(v1 -> {
            setActiveSelectFile(false);
            startSelectGallery();
        });

        //кнопка отправить пост
        sendPost.setOnClickListener(v1 -> {
            // Send flow: with no user, registration is offered. Otherwise the length of
            // editComment is checked. For example, a 9-character text is rejected with the "less
            // than 10" toast, while a 10-character text is posted. A negative userId passes both
            // checks but posts nothing.
            if(userId == 0) {
                showDialogRegistration();
            } else {
                setActiveSelectFile(false);
                if (editComment.isEmpty()) {
                    toast("Заполните поле комментарий!");
                } else if (editComment.length() < 10) {
                    toast("Комментарий, меньше 10 символов!");
                } else if (userId > 0) {
                    // Passing 0 and 0 as the reply fields marks a top-level post rather than a
                    // reply.
                    setComment(themeId, userId , 0 , 0 , editComment);
                }
            }
        });
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initListenerEditTextView() {
        // Each text change arrives on the main thread and overwrites editComment, so the value
        // used on send is the last emitted one.
        addDispos(RXEditTextListener
                .getObservable(edit_text_comment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strSearch -> {
                    setEditComment(strSearch);
                })
        );
    }


    private void setEditComment(String comment) {
        this.editComment = comment;
    }

    // получаем посты
    private void getPost() {
        AlertShow.showProgressDialog(context, getString(R.string.title_load_teheme));
        Map<String, Object> getMap = new HashMap<>();
        getMap.put("getThemeUsers", themeId);
        getMap.put("getType", type);
        // The request carries the theme id and type. The network call runs on the io scheduler,
        // and the result is delivered on the main thread.
        addDispos(getApiServicesNew().getAppDataArray(getMap)
                .doOnNext(result -> {
                    // An empty array is turned into an error, so an empty theme follows the error
                    // branch: the error toast is shown and setDataPost is never reached. This also
                    // means setDataPost always receives at least one post.
                    if(result.size() == 0) {
                        throw new RuntimeException("Not data");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    setDataPost(result);
                }, error -> {
                    error.printStackTrace();
                    AlertShow.closeProgressDialog();
                    Toast.makeText(context, context.getString(R.string.error_get_comment), Toast.LENGTH_SHORT).show();
                }, () -> {
                    // The progress dialog is closed on completion, not in the success handler, so
                    // it stays open until the stream finishes.
                    AlertShow.closeProgressDialog();
                }));

    }

    // получаем данные в адаптер
    private void setDataPost(JsonArray jsonArray) {
        // The whole list is replaced on each load. The adapter and its listener are set up only on
        // the first call; the layout manager and adapter are attached to the current list view.
        postsJA = jsonArray;
        if(postsJsonAdapter == null) {
            postsJsonAdapter = new PostsAdapter(context);
            postsJsonAdapter.setUserId(userId);
            postsJsonAdapter.setOnItemClickListener(new ItemCommentClickListener() {
                @Override
                public void onClickIcon(int userId) {
                    usersDialog.getUserFulScrin(userId);
                }

                @Override
                public void onClickDelComment(int typeClick, int commentId) {
                    // A typeClick of 0 deletes the whole theme using this fragment's themeId. Any
                    // other value deletes only the single comment with the given id.
                    if (typeClick == 0) {
                        deleteTheme(themeId);
                    } else {
                        deleteComment(commentId);
                    }
                }

                @Override
                public void onClickReComment(View viewHolder, int typeRe, int reuserId, int commentId) {
                    // The user id is read again from preferences here rather than taken from the
                    // userId field. The clicked comment id becomes the reply target, and reuserId
                    // is passed along as the replied-to user.
                    getDialogAddComment(filesettings.getInt("user_id", 0) ,
                            themeId, commentId , reuserId);
                }
            });
        }
        if(listPost.getAdapter() != postsJsonAdapter) {
            listPost.setLayoutManager(new LinearLayoutManager(context));
            listPost.setAdapter(postsJsonAdapter);
        }

        postsJsonAdapter.setData(postsJA);
        noThemesTitle.setVisibility(View.GONE);
        listPost.setVisibility(View.VISIBLE);
        // This scrolls to the newest post. The size is at least 1 here because getPost rejects
        // empty results.
        listPost.scrollToPosition(postsJA.size()-1);
    }

    private void initBtnRemovePost(String deleteFile, int idPost , int typePost) {
    }

    private void updateData(JsonArray dataPost) {
    }

    private void progress(boolean progress) {
        if(progress) {
            progressLoader.setVisibility(View.VISIBLE);
        } else {
            progressLoader.setVisibility(View.GONE);
        }
    }

    public boolean onBackPressed() {
        return true;
    }

    /**
     * true shows the action bar and the active attach icon. false hides the bar and restores the
     * plain icon; every call shown here passes false.
     */
    private void setActiveSelectFile(boolean fileSelect) {
        if(fileSelect){
            addPhoto.setImageResource(R.mipmap.ic_attach_file_active);
            actionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
            addPhoto.setImageResource(R.mipmap.ic_attach_file);
        }
    }

    private void startSelectCamera() {
    }

    private void startSelectGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Asks for any image type through a chooser titled with select_photo, using request code
        // 1.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), 1);
    }

    private void getDialogAddComment(int userId, int idTheme, int recommentId , int reuserId) {
        DialogSetComment addThemeDialog = new DialogSetComment(context);
        addThemeDialog.filesettings = filesettings;
        addThemeDialog.getViewAddCommentTheme();
        addThemeDialog.reloadBtnViewTheme(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = addThemeDialog.getComment();
                // An empty comment keeps the dialog open and shows the form error. Otherwise the
                // comment is sent and the dialog is cleared and dismissed immediately, without
                // waiting for the server reply.
                if(!comment.equals("")) {
                    setComment(idTheme, userId, recommentId , reuserId , comment);
                    addThemeDialog.removeComment();
                    addThemeDialog.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.error_form_edit), Toast.LENGTH_LONG).show();
                }
            }
        });
        addThemeDialog.show();
    }

    private void setComment(int idTheme,
                            int idUser,
                            int typeRe ,
                            int idRe ,
                            String comment) {
        AlertShow.showProgressDialog(context, getString(R.string.load_data));
        JsonObject jInfoPostTheme = new JsonObject();
        jInfoPostTheme.addProperty("idUser", idUser);
        jInfoPostTheme.addProperty("idTheme", idTheme);
        // typeRe is sent as "recommentId" and idRe as "reuserId", so a top-level post sends 0 for
        // both. The payload goes to the server as a JSON string under the "addPost" key.
        jInfoPostTheme.addProperty("recommentId", typeRe);
        jInfoPostTheme.addProperty("reuserId", idRe);
        jInfoPostTheme.addProperty("text_theme", comment);

        Map<String, Object> setData = new HashMap<>();
        setData.put("addPost", jInfoPostTheme.toString());
        // Responses that are not JSON objects are dropped by the filter. An object without a
        // "post" member is turned into an error, which shows the error dialog.
        addDispos(getApiServicesNew().setAppData(setData)
                .filter(JsonElement::isJsonObject)
                .doOnNext(result -> {
                    // получаем результат отправки данных
                    // если результат не верный сообщаем это пользователю
                    if(!result.has("post")) {
                        throw new RuntimeException("Not data");
                    }
                })
                .map(postJO -> postJO.get("post").getAsJsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(post -> {
                    AlertShow.closeProgressDialog();
                    // получаем полученные данные в массиве и добавляем его в адаптер
                    postsJA.add(post);
                    postsJsonAdapter.setData(postsJA);
                    listPost.scrollToPosition(postsJA.size()-1);
                    edit_text_comment.setText("");
                }, error -> {
                    error.printStackTrace();
                    AlertShow.closeProgressDialog();
                    // получаем результат отправки данных
                    // если результат не верный сообщаем это пользователю
                    AlertShow.getAlertErrorDialog(context, getString(R.string.error_send_data));
                }));
    }


    private void deleteTheme(int idTheme) {
        AlertShow.showProgressDialog(context, getString(R.string.title_delete_teheme));
        Map<String, Object> getMap = new HashMap<>();
        getMap.put("deleteThemeUsers", idTheme);
        // The response body is not inspected: any emitted result shows the success toast. The
        // shown list is left unchanged by this request.
        addDispos(getApiServicesNew().setAppData(getMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    AlertShow.closeProgressDialog();
                    Toast.makeText(context, context.getString(R.string.alert_delete_theme), Toast.LENGTH_SHORT).show();
                }, error -> {
                    error.printStackTrace();
                    AlertShow.closeProgressDialog();
                    // получаем результат отправки данных
                    // если результат не верный сообщаем это пользователю
                    AlertShow.getAlertErrorDialog(context, getString(R.string.error_send_data));
                }));
    }

    private void deleteComment(int idComment) {
        AlertShow.showProgressDialog(context, getString(R.string.title_delete_teheme));
        Map<String, Object> getMap = new HashMap<>();
        getMap.put("delThemeCommentUsers", idComment);
        // As with deleteTheme, any emitted result counts as success, and the comment stays in the
        // local list until the next full load.
        addDispos(getApiServicesNew().setAppData(getMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    AlertShow.closeProgressDialog();
                    Toast.makeText(context, context.getString(R.string.alert_delete_comment), Toast.LENGTH_SHORT).show();
                }, error -> {
                    error.printStackTrace();
                    AlertShow.closeProgressDialog();
                    // получаем результат отправки данных
                    // если результат не верный сообщаем это пользователю
                    AlertShow.getAlertErrorDialog(context, getString(R.string.error_send_data));
                }));
    }


    private void uploadFile(File file) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The user dialog created in onCreateView is released when the fragment is destroyed.
        usersDialog.dispose();
    }
}
