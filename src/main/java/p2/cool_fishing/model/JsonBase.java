/*
 * Stores app data as JSON text files through FileProcessor. Logical keys are mapped to file names
 * by getFileName. getDataCustom and setDataCustom read and write whole files by key.
 * updateDataCustom and updateDataSubCustom read a file, change one field in the matching array
 * objects with updateData, updateDataSub or replaceJsonString, and write the result back. The
 * two-argument getData and setData fill a %s file name pattern. The file names start from
 * setDefaultFile and can be changed per instance.
 */
package p2.cool_fishing.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Libraries.FileProcessor;

public class JsonBase {

    private Context context;
    private String file_menu;

    /**
     * Not mapped in getFileName, so it must go to getData or setData directly.
     */
    public static final String NOTIFICATIONS = "notifications.json";

    /**
     * File name pattern: getData(USER_DATA, "42") reads "userdata_42.json".
     */
    public static final String USER_DATA = "userdata_%s.json";
    /**
     * These keys are compile-time constants, which lets getFileName use them as switch labels.
     */
    public final String TROFY_ALL = "all_trofy";
    public final String MENU = "structure";
    /**
     * ROOTMENU and CHILDMENU have no case in getFileName, so getDataCustom returns null for them.
     */
    public final String ROOTMENU = "rootmenu";
    public final String CHILDMENU = "childmenu";
    public final String ALL_USERS = "point_users";
    public final String ALL_COUNTRY = "weather_country";
    public final String ALL_CITY = "weather_city";

    private FileProcessor fileProcessor;
    private String file_trofy_all;
    private String user_all;
    private String country_all;
    private String city_all;

    public JsonBase(final Context context){
        this.context = context;
        fileProcessor = new FileProcessor();
        setDefaultFile();
    }
    /**
     * Also resets city_all, which undoes any earlier setFileCityName.
     */
    public void setDefaultFile() {
        file_menu = "menu_market.json";
        file_trofy_all = "trofy_all.json";
        user_all = "user_all.json";
        country_all = "country_all.json";
        city_all =  "city_all.json";
    }
    /**
     * Returns null for an unmapped key without touching any file.
     */
    public String getDataCustom(final String key) {
        String _file = getFileName(key);
        return _file != null ? getData(_file): null;
    }
    /**
     * Only changes where ALL_CITY points on this instance.
     */
    public void setFileCityName(final String filename){
        city_all = filename;
    }
    /**
     * Returns false for an unmapped key. Otherwise it returns the result of the write.
     */
    public boolean setDataCustom(final String key, final String data) {
        String _file = getFileName(key);
        return _file != null ? setData(_file, data): false;
    }

    /**
     * A null key throws NullPointerException, as it does in any switch on a String. An unknown key
     * gives null.
     */
    public String getFileName(final String key) {
        String fn = null;
        switch (key) {
            case MENU:
                fn = file_menu;
                break;
            case TROFY_ALL:
                fn = file_trofy_all;
                break;
            case ALL_USERS:
                fn = user_all;
                break;
            case ALL_COUNTRY:
                fn = country_all;
                break;
            case ALL_CITY:
                fn = city_all;
                break;
        }
        return fn;
    }

    public String getData(final String keyFormat, final String key) {
        String _key = String.format(keyFormat, key);
        return fileProcessor.readFile(context, _key);
    }

    public String getData(final String key) {
        return fileProcessor.readFile(context, key);
    }

    /**
     * nameKeyData picks the file and also names its root array, so the file must look like
     * {"<key>":[...]}. For example, key "all_trofy", arrayName "id", keyValue "7", nameKeyVal
     * "name" and dataVal "Pike" sets name to "Pike" in every element whose id is "7". It returns
     * false for an unknown key, a missing file, or a failed parse or update.
     */
    public boolean updateDataCustom(final String nameKeyData,
                                    final String arrayName,
                                    final String keyValue,
                                    final String nameKeyVal,
                                    final String dataVal) {
        String _data = getDataCustom(nameKeyData);
        String set_data = updateData(nameKeyData, arrayName, keyValue, nameKeyVal, dataVal, _data);
        return set_data != null ? setDataCustom(nameKeyData, set_data): false;
    }

    public boolean updateDataSubCustom(final String nameKeyData,
                                    final String rootarrayName,
                                    final String chldarrayName,
                                    final String keyValue,
                                    final String dataValue,
                                    final String arrayName,
                                    final String keyValue2,
                                    final String nameKeyVal,
                                    final String dataVal) {
        // The file is chosen by rootarrayName, which is also used as the root array name.
        String _data = getDataCustom(rootarrayName);
        String set_data = updateDataSub(rootarrayName,
                chldarrayName,
                keyValue,
                dataValue,
                arrayName,
                keyValue2,
                nameKeyVal,
                dataVal,
                _data);
        return set_data != null ? setDataCustom(rootarrayName, set_data): false;
    }

    public boolean setData(final String keyFormat, final String key, final String data) {
        String _key = String.format(keyFormat, key);
        return fileProcessor.writeFile(context, _key, data);
    }

    public boolean setData(final String key, final String data) {
        return fileProcessor.writeFile(context, key, data);
    }

    /**
     * The result holds only the nameJsonData array, so any other top-level keys in the file are
     * dropped on write-back. It returns null for null input, a missing root array, or any
     * exception. For example, one element without the arrayName field makes getString throw, and
     * then nothing is written.
     */
    public String updateData(final String nameJsonData,
                             final String arrayName,
                             final String keyValue,
                             final String nameKeyVal,
                             final String dataVal,
                             final String data) {
        JSONArray JArray = new JSONArray();
        String _data = null;
        if(data != null) {
            try {
                JSONObject JObj = new JSONObject(data);
                if (JObj.has(nameJsonData)) {
                    JSONArray items = JObj.getJSONArray(nameJsonData);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject o = items.getJSONObject(i);
                        if (o.getString(arrayName).equals(keyValue)) {
                            // The new value is always stored as the string dataVal, whatever type
                            // the field had before.
                            o.remove(nameKeyVal);
                            o.put(nameKeyVal, dataVal);
                        }
                        // Elements that do not match are copied unchanged, so none are lost.
                        JArray.put(o);
                    }
                    JSONObject JRootObj = new JSONObject();
                    JRootObj.put(nameJsonData, JArray);
                    _data = JRootObj.toString();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return _data;
    }

    /**
     * Updates at two levels. Each root element that has a chldarrayName array, and whose keyValue
     * field equals dataValue, has that array passed to replaceJsonString. As in updateData, other
     * top-level keys are dropped and any exception gives null.
     */
    public String updateDataSub(final String rootarrayName,
                             final String chldarrayName,
                             final String keyValue,
                             final String dataValue,
                             final String arrayName,
                             final String keyValue2,
                             final String nameKeyVal,
                             final String dataVal,
                             final String data) {
        JSONArray JArray = new JSONArray();
        String _data = null;
        if(data != null) {
            try {
                JSONObject JObj = new JSONObject(data);
                if (JObj.has(rootarrayName)) {
                    JSONArray items = JObj.getJSONArray(rootarrayName);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject o = items.getJSONObject(i);
                        // Elements without the child array are copied as they are, and their
                        // keyValue field is never read.
                        if(o.has(chldarrayName)){
                            JSONArray items2 = o.getJSONArray(chldarrayName);
                            // Reached only when the child array exists; if keyValue is missing
                            // here, getString throws and the whole update returns null.
                            if (o.getString(keyValue).
                                    equals(dataValue)) {
                                items2 = replaceJsonString(arrayName,
                                        keyValue2,
                                        nameKeyVal,
                                        dataVal,
                                        items2);
                            }
                            // Puts the child array back, which may be the rebuilt one or the
                            // original.
                            o.remove(chldarrayName);
                            o.put(chldarrayName, items2);
                        }
                        JArray.put(o);
                    }
                    JSONObject JRootObj = new JSONObject();
                    JRootObj.put(rootarrayName, JArray);
                    _data = JRootObj.toString();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return _data;
    }

    /**
     * Returns a new array, but matched objects are edited in place, so the input array changes
     * too. Null input gives an empty array. After an exception it returns the input array, so no
     * entry is lost.
     */
    public JSONArray replaceJsonString(final String arrayName,
                                  final String keyValue,
                                  final String nameKeyVal,
                                  final String dataVal,
                                  final JSONArray items){
        JSONArray JArray = new JSONArray();
        if(items != null) {
            try {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject o = items.getJSONObject(i);
                    // Calling equals with a null keyValue is false, so nothing matches.
                    if (o.getString(arrayName).
                            equals(keyValue)) {
                        o.remove(nameKeyVal);
                        o.put(nameKeyVal, dataVal);
                    }
                    JArray.put(o);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return items;
            }
        }
        return JArray;
    }
}
