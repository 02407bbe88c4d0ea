/*
 * Keeps one chat's comments for a ChatFragment and keeps them in step with the server.
 * setChatUserId and then start must be called in that order, because start runs getChatUsers,
 * which sends chatUserId and myId. getChatUsers shows a progress dialog, replaces jsonArrayComment
 * with the server's array, and rebuilds idCommentArr from each entry's "idComment". After that,
 * getChatUserLoadComment sends idCommentArr and appends what comes back, addCommentToUser posts a
 * message and appends a locally built entry, and deleteComment drops the entry locally before
 * telling the server. Each request subscribes on the io scheduler, is observed on the main thread,
 * and passes its disposable to the view through addDispos.
 */
package p2.cool_fishing.viewmodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.UtilsJSON;
import p2.cool_fishing.view.ui.fragments.main.ChatFragment;

public class ChatViewModel {

    ChatFragment view;

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;
    /**
     * Both ids stay 0 until setChatUserId runs, and every request body is built from them.
     */
    private int chatUserId = 0, myId = 0;
    private DataHelper helper;
    /**
     * Comment objects shown by the adapter. A full load or a delete replaces this array, while a
     * refresh or a send appends to it.
     */
    private JsonArray jsonArrayComment;
    /**
     * Ids of the locally known comments, in list order. It is null until a full load finishes or a
     * send succeeds, and getChatUserLoadComment sends nothing while it is null.
     */
    private int[] idCommentArr;



    public ChatViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;

        //****инициализации вспомогательного класса для хранения списка комментариев чата
        jsonArrayComment = new JsonArray();
        helper = new DataHelper();
    }

    /**
     * myId is read from preferences here, so this must run before start or any request.
     */
    public void setChatUserId(int chatUserId) {
        this.chatUserId = chatUserId;
        //id Авториз. юзера
        myId = preferenceApp.getUserId();
    }

    /**
     * The view is stored first because getChatUsers needs its context for the dialog and its
     * addDispos for the request.
     */
    public void start(ChatFragment view) {
        this.view = view;

        //****Марзрузить данные по id
        getChatUsers();
    }


    //****СПИСОК ОБЪЕКТОВ НА СТРАНИЦЕ
    public JsonArray getComments() {
        return jsonArrayComment;
    }



    //****Подгрузка ВСЕХ комментарий чата пользователя
    public void getChatUsers() {

        //****Формируем строку Json для запроса комментариев из чата пользователя на сервере.
        String jsonParam = UtilsJSON.getParamsStringJSON(chatUserId, myId, null);

        // The map key names the server function, and the value is the JSON parameter string.
        Map<String, Object> map = new HashMap<>();
        map.put("getChat", jsonParam);

        //****5 - тип диалога загрузки
        SweetAlertDialog pDialog = new SweetAlertDialog(view.requireContext(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(view.requireContext().getString(R.string.title_load_person_comments));
        pDialog.setContentText(view.requireContext().getString(R.string.alert_load_all_person_comment));
        // The dialog cannot be dismissed by the user, so both the result and the error handler
        // close it.
        pDialog.setCancelable(false);
        pDialog.show();


        view.addDispos(dataProvider.getAppDataArray(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonArray -> {
                    if (pDialog.isShowing()) pDialog.dismiss();

                    // The full response replaces whatever list was held before.
                    jsonArrayComment = jsonArray;
                    showListComment();

                }, e -> {
                    if (pDialog.isShowing()) pDialog.dismiss();

                    e.printStackTrace();
                    // On failure the view is asked to open its add-comment start dialog.
                    view.getDialogAddCommentStart();
                }));
    }

    //****Отображение ВСЕХ комментарий чата пользователя из БД
    public void showListComment() {
        try {
            int sizeArray = getComments().size();

            // The id array is rebuilt from scratch in the same order as the list. For example,
            // comments with ids 5, 7 and 9 give [5, 7, 9].
            idCommentArr = new int[sizeArray];

            for (int i = 0; i < sizeArray; i++) {
                JsonObject obj = jsonArrayComment.get(i).getAsJsonObject();

                // An entry without "idComment" throws here, and the catch below then skips the
                // adapter setup.
                int id = obj.get("idComment").getAsInt();
                idCommentArr[i] = id;
            }

            //****инициализация списка
            view.initCommentAdapter(jsonArrayComment);
            //****Отключить кнопку
            view.getBtnSetComment();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //****Добавление комментарий к пользователю
    public void addCommentToUser(String message) {

        //****Формируем строку Json для запроса метода удаленной функции БД на сервере.
        String jsonParam = UtilsJSON.getParamsStringJSON(chatUserId, myId, message);
        Map<String, Object> map = new HashMap<>();
        map.put("newChatUser", jsonParam);

        view.addDispos(dataProvider.setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                            try {
                                // After a send, the new id is appended to idCommentArr, so the next
                                // refresh request lists it along with the ids already loaded.
                                int idComment = jsonObject.get("idComment").getAsInt();
                                int oldLen = idCommentArr == null ? 0 : idCommentArr.length;
                                int[] arr = idCommentArr == null ? new int[1] : Arrays.copyOf(idCommentArr, oldLen + 1);
                                // For example, [5, 7] with a new id 12 becomes [5, 7, 12], and a
                                // null array becomes [12].
                                arr[oldLen] = idComment;
                                idCommentArr = arr;

                                //****Сохранить данные в JSONarray
                                setDataCommentToJSONarray(message, idComment);
                            } catch (Exception e) {
                                // If the response lacks "idComment", the read throws before
                                // idCommentArr changes, the error text is shown, and the success
                                // message is skipped.
                                view.showMessage(view.requireContext().getString(R.string.error_set_data));
                                e.printStackTrace();
                                return;
                            }

                            view.showMessage(view.requireContext().getString(R.string.alert_send_comment));

                        }, e -> {
                            e.printStackTrace();
                            view.getDialogAddCommentStart();
                        }
                ));
    }


    //****Подгрузить все коменты из БД (обновить сообщения)
    public void getChatUserLoadComment() {
        //****Формируем строку Json для запроса комментариев из чата пользователя на сервере.
        String jsonParam = UtilsJSON.getParamsStringJSON(chatUserId, myId, null);

        //****Создаем JSON для передачи массива идентификаторов уже загруженных комментариев
        String jsonParamArrComment = getIdComment();

        // A null result means no full load or send has filled idCommentArr yet, so no refresh is
        // sent.
        if (jsonParamArrComment != null) {

            Map<String, Object> map = new HashMap<>();
            map.put("getUsersChat", jsonParam);
            map.put("idCommentArr", jsonParamArrComment);

            view.addDispos(dataProvider.getAppDataArray(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonArray -> {
                        //****Сохранить данные для массива объектов (Комментарии)
                        setDataUserCommentsToJSONarray(jsonArray);

                        //****Сохранить список id комментариев, в которых состоит пользователь (обновить массив)
                        setListComment(jsonArray);

                    }, Throwable::printStackTrace));
        }

    }

    private void setListComment(JsonArray jsonArray) {
        //****Сохранить список id комментариев, в которых состоит пользователь (обновить массив)
        try {
            // Collects the ids of the newly returned comments in response order.
            int[] temp = new int[jsonArray.size()];
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                int idComment = jsonObject.get("idComment").getAsInt();
                temp[i] = idComment;

                // The merge runs only on the last pass, so an empty response leaves idCommentArr
                // as it was.
                if (i == jsonArray.size() - 1)
                    idCommentArr = helper.weekArray(idCommentArr, temp);
            }

        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    private String getIdComment() {
        JSONObject json = new JSONObject();

        if (idCommentArr != null) {

            try {
                for (int i = 0; i < idCommentArr.length; i++) {
                    // Ids are keyed by position. For example, [5, 7] becomes {"id_0":5,"id_1":7}.
                    // An empty array still yields an empty JSON object rather than null, so the
                    // refresh is still sent.
                    json.accumulate(String.format("id_%d", i), idCommentArr[i]);
                }

                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        return null;
    }


    private void setDataUserCommentsToJSONarray(JsonArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                // Entries are appended in response order with no check for ids already present.
                jsonArrayComment.add(jsonObject);
            }

            //****update list
            view.setCommentAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps every entry whose "idComment" differs from id, so all matching entries go. Only
     * jsonArrayComment changes, and idCommentArr keeps the id.
     */
    private void delCommentJsonArray(int id) {
        if (jsonArrayComment != null) {
            JsonArray jsonArrayTemp = new JsonArray();

            try {
                for (int i = 0; i < jsonArrayComment.size(); i++) {

                    JsonObject jsonObject = jsonArrayComment.get(i).getAsJsonObject();

                    int idComment = jsonObject.get("idComment").getAsInt();

                    if (idComment != id) {
                        jsonArrayTemp.add(jsonObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            jsonArrayComment = jsonArrayTemp;

            //****update list
            view.setCommentAdapter();
        }
    }


    private void setDataCommentToJSONarray(String message, int idComment) {
        // Builds an entry with the same fields as the server's entries, filled from the stored
        // profile of the signed-in user.
        String date = new DataHelper().getDateFormat(true);
        String login = preferenceApp.getUserLogin();
        String fio = preferenceApp.getUserFio();
        String email = preferenceApp.getUserEmail();
        String avatarPath = preferenceApp.getUserPhoto();

        boolean onEmail = preferenceApp.isOnEmail();
        boolean onChat = preferenceApp.isOnChat();
        boolean onFIO = preferenceApp.isOnFIO();

        try {
            JsonObject jsonObject = new JsonObject();

            // userId is stored as a string, whereas idComment is stored as a number.
            jsonObject.addProperty("userId", String.valueOf(myId));
            jsonObject.addProperty("comment", message);
            jsonObject.addProperty("date_creat", date);
            jsonObject.addProperty("login", login);
            jsonObject.addProperty("fio", fio);
            jsonObject.addProperty("email", email);
            jsonObject.addProperty("avatar_path", avatarPath);

            jsonObject.addProperty("on_fio", DataHelper.BoolToInt(onFIO));
            // on_sms is filled from the isOnEmail preference.
            jsonObject.addProperty("on_sms", DataHelper.BoolToInt(onEmail));
            jsonObject.addProperty("on_chat", DataHelper.BoolToInt(onChat));
            jsonObject.addProperty("idComment", idComment);

            jsonArrayComment.add(jsonObject);

            //****update list
            view.setCommentAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends the same "newChatUser" request as addCommentToUser. It only checks that an "idComment"
     * came back, leaves the local list and idCommentArr untouched, and shows a different success
     * text.
     */
    public void sendComment(String message) {
        //****Формируем строку Json для запроса метода удаленной функции БД на сервере.
        String jsonParam = UtilsJSON.getParamsStringJSON(chatUserId, myId, message);

        Map<String, Object> map = new HashMap<>();
        map.put("newChatUser", jsonParam);

        view.addDispos(dataProvider.setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    try {
                        //****Проверить, что сервер вернул id комментария
                        jsonObject.get("idComment").getAsInt();

                    } catch (Exception e) {
                        view.showMessage(view.requireContext().getString(R.string.error_set_data));
                        e.printStackTrace();
                        return;
                    }

                    view.showMessage(view.requireContext().getString(R.string.alert_send_person_comment));

                }, Throwable::printStackTrace));
    }


    //****Удаление комментария у пользователя
    public void deleteComment(int id) {
        //****удалить комментарий из массива
        delCommentJsonArray(id);

        //****Формируем параметры запроса метода удаленной функции БД на сервере.
        Map<String, Object> map = new HashMap<>();
        map.put("delCommentUsersChat", id);

        view.addDispos(dataProvider.setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    view.showMessage(view.requireContext().getString(R.string.alert_delete_comment));
                }, Throwable::printStackTrace));
    }


}
