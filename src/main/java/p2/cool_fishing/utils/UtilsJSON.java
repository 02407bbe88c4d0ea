package p2.cool_fishing.utils;

import com.google.gson.JsonObject;

public class UtilsJSON {

    /**
     * The chat request as JSON text: {"userId": other user, "myId": me} plus "comment" when a
     * message is given, e.g. {"userId":5,"myId":2,"comment":"Привет"}.
     */
    public static String getParamsStringJSON(int userId, int myId, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);
        json.addProperty("myId", myId);
        if (message != null) json.addProperty("comment", message);
        return json.toString();
    }
}
