/*
 * Gson model for one forecast: location, date parts, sunrise and sunset, plus a list of per-period
 * readings. Every field, including day, month, year and the temperatures, is a String, so callers
 * must parse any numbers themselves and handle null when a key is absent. The getters expose the
 * snake_case fields under camelCase names.
 */
package p2.cool_fishing.service.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherObject {

    @SerializedName("country")
    String country;
    @SerializedName("city")
    String city;
    @SerializedName("part")
    String part;
    @SerializedName("day")
    String day;
    @SerializedName("month")
    String month;
    @SerializedName("year")
    String year;
    @SerializedName("day_of_week")
    String day_of_week;
    @SerializedName("sunrise")
    String sunrise;
    @SerializedName("sunset")
    String sunset;
    /**
     * The JSON array is named "weather" but lands in values; a response without that key leaves
     * getValues returning null rather than an empty list.
     */
    @SerializedName("weather")
    List<Value> values;

    public List<Value> getValues() {
        return values;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPart() {
        return part;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getDayOfWeek() {
        return day_of_week;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    /**
     * One reading within the forecast, tagged by time_of_day, with a temperature range given as
     * temp_from and temp_to, humidity, pressure, wind and an image string.
     */
    public static class Value {

        @SerializedName("temp_to")
        String temp_to;
        @SerializedName("temp_from")
        String temp_from;
        @SerializedName("humidity")
        String humidity;
        @SerializedName("pressure")
        String pressure;
        @SerializedName("wind_direction")
        String wind_direction;
        @SerializedName("image")
        String image;
        @SerializedName("wind_speed")
        String wind_speed;
        @SerializedName("time_of_day")
        String time_of_day;

        /**
         * Returns the raw string exactly as received, with no conversion or unit handling.
         */
        public String getTempTo() {
            return temp_to;
        }

        public String getTempFrom() {
            return temp_from;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getPressure() {
            return pressure;
        }

        public String getWindDirection() {
            return wind_direction;
        }

        public String getImage() {
            return image;
        }

        public String getWindSpeed() {
            return wind_speed;
        }

        public String getTimeOfDay() {
            return time_of_day;
        }

    }
}
