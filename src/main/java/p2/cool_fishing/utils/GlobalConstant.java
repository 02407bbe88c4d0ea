package p2.cool_fishing.utils;

import com.androidquery.auth.BasicHandle;

/**
 * Every server address comes from one root URL, read from the Java system property
 * "cool_fishing.root" (default "http://127.0.0.1:8080/") on each call, so a test can point the app
 * at a server started on any port. The root always ends in "/".
 * File storage (avatars, photos, catalogue images, getMarketInfo.php) is served under
 * root + "files/" and needs no authorisation.
 */
public class GlobalConstant {

    private static final String ROOT_PROPERTY = "cool_fishing.root";
    private static final String ROOT_DEFAULT = "http://127.0.0.1:8080/";

    private static final String NAME = "app";
    private static final String AUTH_PASS = "stand-in-pass";
    private static final String ADMIN_EMAIL = "admin@example.com";

    public static String getRootURL() {
        String root = System.getProperty(ROOT_PROPERTY, ROOT_DEFAULT);
        return root.endsWith("/") ? root : root + "/";
    }

    public static String getApiURL() {
        return getRootURL() + "apicf/dataget/";
    }

    public static String setApiURL() {
        return getRootURL() + "apicf/dataset/";
    }

    public static String getApiMarket() {
        return getRootURL() + "apimarket/dataget/";
    }

    public static String setApiMarket() {
        return getRootURL() + "apimarket/dataset/";
    }

    public static String getAPIFileStorage() {
        return getRootURL() + "files/";
    }

    // Логин и пароль HTTP Basic, общие для всего приложения
    public static String getName() {
        return NAME;
    }

    public static String getAuthPass() {
        return AUTH_PASS;
    }

    public static String getAdminEmail() {
        return ADMIN_EMAIL;
    }

    public static BasicHandle getHandle() {
        return new BasicHandle(getName(), getAuthPass());
    }
}
