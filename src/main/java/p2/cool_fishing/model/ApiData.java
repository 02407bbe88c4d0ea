package p2.cool_fishing.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Payment SDK settings from the asset "api.properties" (keys clientId and host). Without that
 * asset both are empty strings.
 */
public class ApiData {

    public final String clientId;
    public final String host;

    private ApiData(String clientId, String host) {
        this.clientId = clientId;
        this.host = host;
    }

    public static ApiData getFromProperties(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("api.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // нет файла: пустые значения
        }
        return new ApiData(properties.getProperty("clientId", ""), properties.getProperty("host", ""));
    }
}
