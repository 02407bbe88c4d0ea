package p2.cool_fishing.service;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    /**
     * Reports eventName with a single attribute "event". A null eventValue is stored in the map as
     * is.
     */
    public static void setEvent(String eventName, String eventValue){
        // Создание map-объекта на основе класса Map.
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("event", eventValue);

        // Отправка пользовательского события с помощью созданного map-объекта.
        YandexMetrica.reportEvent(eventName, eventAttributes);
    }

}
