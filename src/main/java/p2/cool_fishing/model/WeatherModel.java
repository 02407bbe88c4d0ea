/*
 * Stores a weather forecast in a local SQLite table named weather and reads it back in several
 * shapes. addWeather first empties the table through truncate, then flattens each WeatherObject
 * and each of its Values into one row that repeats the location and day fields. Each reader opens
 * a database from the DB helper for the call and closes it before returning. getWeather() hands
 * back a raw Cursor, while getWeather(day, month, year) and getAllDayWeather copy rows into Select
 * holders, and getAddress copies location fields into a MyAddress. Dates are stored as
 * year-month-day text so queries can compare them with SQLite's date().
 */
package p2.cool_fishing.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import p2.cool_fishing.service.json.WeatherObject;

public class WeatherModel {

	/**
	 * Helper built from the context in the constructor; every method here gets its database or
	 * insert call from it.
	 */
	private DB myBase;
	private Context context;

	public WeatherModel(Context context) {
		this.context = context;
		myBase = new DB(context);
	}

	/**
	 * Replaces the whole table with the given list, so after it returns the table holds only this
	 * batch. A WeatherObject with three Values yields three rows sharing city, country, part,
	 * date, day of week, sunrise and sunset. Any exception during the inserts is printed and
	 * swallowed, which leaves the rows inserted so far in place.
	 */
	public void addWeather(List<WeatherObject> weatherObjects) {

		// Runs before the inserts so rows from an earlier download are not mixed with the new
		// ones.
		truncate();

		long count = 0;
		// One ContentValues is reused for every row. This works because each iteration puts the
		// same eighteen keys, so no value from the previous row survives.
		ContentValues initialValues = new ContentValues();
		try {
			for (WeatherObject weatherObject : weatherObjects) {
				String city = weatherObject.getCity();
				String country = weatherObject.getCountry();
				String part = weatherObject.getPart();
				String day = weatherObject.getDay();
				String month = weatherObject.getMonth();
				String year = weatherObject.getYear();
				String day_of_week = weatherObject.getDayOfWeek();
				String sunrise = weatherObject.getSunrise();
				String sunset = weatherObject.getSunset();
				List<WeatherObject.Value> values = weatherObject.getValues();
				long c;
				for (WeatherObject.Value value : values) {
					String temp_from = value.getTempFrom();
					String temp_to = value.getTempTo();
					String humidity = value.getHumidity();
					String pressure = value.getPressure();
					String wind_direction = value.getWindDirection();
					String wind_speed = value.getWindSpeed();
					String image_name = value.getImage();
					String time_of_day = value.getTimeOfDay();
					// Builds the ap_date text from the parts in year-month-day order, for example
					// year Y, month "05" and day "07" give "Y-05-07". Both date queries below
					// compare against this column.
					String date = String.format("%s-%s-%s", year, month, day);

					initialValues.put("ap_city", city);
					initialValues.put("ap_country", country);
					initialValues.put("ap_part", part);
					initialValues.put("ap_date", date);
					initialValues.put("ap_day", day);
					initialValues.put("ap_month", month);
					initialValues.put("ap_year", year);
					initialValues.put("ap_day_of_week", day_of_week);
					initialValues.put("ap_temp_to", temp_to);
					initialValues.put("ap_temp_from", temp_from);
					initialValues.put("ap_humidity", humidity);
					initialValues.put("ap_pressure", pressure);
					initialValues.put("ap_wind_direction", wind_direction);
					initialValues.put("ap_image", image_name);
					initialValues.put("ap_wind_speed", wind_speed);
					initialValues.put("ap_time_of_day", time_of_day);
					initialValues.put("ap_sunrise", sunrise);
					initialValues.put("ap_sunset", sunset);

					// The value returned by the helper is logged and added to count; the table
					// name must match the one truncate clears and the readers query.
					c = myBase.insert("weather", initialValues);

					Log.i("IndexInsert", "Index Weather: (" + c + ")");
					// count is a sum of these returned values, not a number of rows, and is only
					// used for the log line below.
					count = count + c;
				}
			}
			Log.i("IndexInsertCount", "IndexCount Weather: (" + count + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Clears the table and resets its autoincrement counter
	private void truncate() {
		// Opens its own database and closes it at the end, so callers must not rely on a database
		// handle staying open across this call.
		SQLiteDatabase database = myBase.SQLdb();
		database.execSQL("DELETE FROM " + "weather");
		database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "weather" + "' ");
		database.close();
	}

	/**
	 * Returns up to four rows whose date is today or later, or null when none match or the query
	 * fails.
	 */
	public Cursor getWeather() {

		Date current = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Today is formatted with the device's current date and default locale and wrapped in
		// date(), then compared with the stored ap_date text.
		String query = "ap_date" + " >= date('" + sdf.format(current) + "')";
		Cursor cursor = getWeatherDataCursor(query, null);
		// Both branches yield the same value, so a null from the helper reaches the caller
		// unchanged.
		return cursor != null ? cursor : null;
	}

	/**
	 * Shared query for both getWeather overloads. It returns a cursor already moved to its first
	 * row, or null when the result is empty or SQLite throws a locked or general error. An empty
	 * cursor is closed here so callers only ever receive one with data.
	 */
	private Cursor getWeatherDataCursor(String query, String[] args) {
		try {
			SQLiteDatabase db = myBase.SQLdb();
			// The final argument limits the result to four rows, whatever the where clause
			// matches.
			Cursor cursor = db.query("weather", null, query, args, null, null, null, "4");
			if (cursor.moveToFirst()) {
				db.close();
				return cursor;
			}
			cursor.close();
			db.close();
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Plain holder for the location columns; fields start as empty strings, so an address that
	 * finds no rows returns three empty values rather than nulls.
	 */
	public class MyAddress {
		private String country = "";
		private String part = "";
		private String city = "";

		MyAddress() {
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public String getPart() {
			return part;
		}

		public void setPart(String part) {
			this.part = part;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}
	}

	/**
	 * Reads country, part and city from the first row of the result grouped by city. If the table
	 * is empty or the query throws, the returned address keeps its empty-string defaults.
	 */
	public MyAddress getAddress() {
		MyAddress address = new MyAddress();

		SQLiteDatabase db = myBase.SQLdb();
		Cursor cursor = null;
		try {
			// Grouping by ap_city collapses the many forecast rows of one city into one; only the
			// first group is read.
			cursor = db.query("weather", new String[] { "ap_city", "ap_country", "ap_part" }, null, null, "ap_city", null, null);
			if (cursor.moveToFirst()) {
				cursor.moveToPosition(0);
				address.setCountry(cursor.getString(cursor.getColumnIndex("ap_country")));
				address.setPart(cursor.getString(cursor.getColumnIndex("ap_part")));
				address.setCity(cursor.getString(cursor.getColumnIndex("ap_city")));
				cursor.close();
				db.close();
				return address;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			return address;
		}
		db.close();
		return address;
	}

	/**
	 * Row holder filled by getAllDayWeather and getWeather(day, month, year) with one value per
	 * ap_ column. A NULL column makes cursor.getString return null, which replaces the
	 * empty-string default.
	 */
	public class Select {
		private String country = "";
		private String part = "";
		private String city = "";
		private String day = "";
		private String month = "";
		private String year = "";
		private String day_of_week = "";
		private String sunrise = "";
		private String sunset = "";
		private String time_of_day = "";
		private String temp_to = "";
		private String temp_from = "";
		private String humidity = "";
		private String pressure = "";
		private String wind_direction = "";
		private String wind_speed = "";
		private String image_name = "";

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public String getPart() {
			return part;
		}

		public void setPart(String part) {
			this.part = part;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getDay() {
			return day;
		}

		public void setDay(String day) {
			this.day = day;
		}

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getDay_of_week() {
			return day_of_week;
		}

		public void setDay_of_week(String day_of_week) {
			this.day_of_week = day_of_week;
		}

		public String getSunrise() {
			return sunrise;
		}

		public void setSunrise(String sunrise) {
			this.sunrise = sunrise;
		}

		public String getSunset() {
			return sunset;
		}

		public void setSunset(String sunset) {
			this.sunset = sunset;
		}

		public String getTime_of_day() {
			return time_of_day;
		}

		public void setTime_of_day(String time_of_day) {
			this.time_of_day = time_of_day;
		}

		public String getTemp_to() {
			return temp_to;
		}

		public void setTemp_to(String temp_to) {
			this.temp_to = temp_to;
		}

		public String getTemp_from() {
			return temp_from;
		}

		public void setTemp_from(String temp_from) {
			this.temp_from = temp_from;
		}

		public String getHumidity() {
			return humidity;
		}

		public void setHumidity(String humidity) {
			this.humidity = humidity;
		}

		public String getPressure() {
			return pressure;
		}

		public void setPressure(String pressure) {
			this.pressure = pressure;
		}

		public String getWind_direction() {
			return wind_direction;
		}

		public void setWind_direction(String wind_direction) {
			this.wind_direction = wind_direction;
		}

		public String getWind_speed() {
			return wind_speed;
		}

		public void setWind_speed(String wind_speed) {
			this.wind_speed = wind_speed;
		}

		public String getImage_name() {
			return image_name;
		}

		public void setImage_name(String image_name) {
			this.image_name = image_name;
		}
	}

	/**
	 * Returns one Select per day whose time-of-day text contains the fixed substring in the LIKE
	 * pattern, in ascending _id order. An empty list comes back when nothing matches or the query
	 * throws.
	 */
	public List<Select> getAllDayWeather() {
		List<Select> selects = new ArrayList<>();
		SQLiteDatabase database = myBase.SQLdb();
		try {
			// Grouping by ap_day keeps one row per day; when a day has several matching rows,
			// SQLite decides which row's columns are returned.
			Cursor cursor = database.query("weather", null, "ap_time_of_day" + " LIKE '%\u0434\u0435\u043d\u044c%'", null, "ap_day", null, "_id"
					+ " ASC");
			if (cursor.moveToFirst()) {
				// The loop starts over from the first row and moves by index, so the moveToFirst
				// above serves only as the empty check.
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					Select s = new Select();
					s.setCountry(cursor.getString(cursor.getColumnIndex("ap_country")));
					s.setPart(cursor.getString(cursor.getColumnIndex("ap_part")));
					s.setCity(cursor.getString(cursor.getColumnIndex("ap_city")));
					s.setDay(cursor.getString(cursor.getColumnIndex("ap_day")));
					s.setMonth(cursor.getString(cursor.getColumnIndex("ap_month")));
					s.setYear(cursor.getString(cursor.getColumnIndex("ap_year")));
					s.setDay_of_week(cursor.getString(cursor.getColumnIndex("ap_day_of_week")));
					s.setSunrise(cursor.getString(cursor.getColumnIndex("ap_sunrise")));
					s.setSunset(cursor.getString(cursor.getColumnIndex("ap_sunset")));
					s.setTime_of_day(cursor.getString(cursor.getColumnIndex("ap_time_of_day")));
					s.setTemp_to(cursor.getString(cursor.getColumnIndex("ap_temp_to")));
					s.setTemp_from(cursor.getString(cursor.getColumnIndex("ap_temp_from")));
					s.setHumidity(cursor.getString(cursor.getColumnIndex("ap_humidity")));
					s.setPressure(cursor.getString(cursor.getColumnIndex("ap_pressure")));
					s.setWind_direction(cursor.getString(cursor.getColumnIndex("ap_wind_direction")));
					s.setWind_speed(cursor.getString(cursor.getColumnIndex("ap_wind_speed")));
					s.setImage_name(cursor.getString(cursor.getColumnIndex("ap_image")));
					selects.add(s);
				}
				cursor.close();
				database.close();
				return selects;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return selects;
		}
		database.close();
		return selects;
	}

	/**
	 * Returns the forecast rows stored for one calendar day, at most four because of the shared
	 * helper's limit. An empty list means no rows matched or the query failed.
	 */
	public List<Select> getWeather(String day, String month, String year) {

		String date = String.format("%s-%s-%s", year, month, day);
		// The date is passed as a bound argument and wrapped in date(), so the parts must combine
		// into text that date() accepts and that equals the stored ap_date.
		String query = "ap_date" + " == date(?)";
		List<Select> seles = new ArrayList<Select>();
		try {
			// The helper returns null for an empty result, so the null check below is what turns
			// no data into an empty list.
			Cursor cursor = getWeatherDataCursor(query, new String[] { date });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					for (int i = 0; i < cursor.getCount(); i++) {
						cursor.moveToPosition(i);
						Select s = new Select();
						s.setCountry(cursor.getString(cursor.getColumnIndex("ap_country")));
						s.setPart(cursor.getString(cursor.getColumnIndex("ap_part")));
						s.setCity(cursor.getString(cursor.getColumnIndex("ap_city")));
						s.setDay(cursor.getString(cursor.getColumnIndex("ap_day")));
						s.setMonth(cursor.getString(cursor.getColumnIndex("ap_month")));
						s.setYear(cursor.getString(cursor.getColumnIndex("ap_year")));
						s.setDay_of_week(cursor.getString(cursor.getColumnIndex("ap_day_of_week")));
						s.setSunrise(cursor.getString(cursor.getColumnIndex("ap_sunrise")));
						s.setSunset(cursor.getString(cursor.getColumnIndex("ap_sunset")));
						s.setTime_of_day(cursor.getString(cursor.getColumnIndex("ap_time_of_day")));
						s.setTemp_to(cursor.getString(cursor.getColumnIndex("ap_temp_to")));
						s.setTemp_from(cursor.getString(cursor.getColumnIndex("ap_temp_from")));
						s.setHumidity(cursor.getString(cursor.getColumnIndex("ap_humidity")));
						s.setPressure(cursor.getString(cursor.getColumnIndex("ap_pressure")));
						s.setWind_direction(cursor.getString(cursor.getColumnIndex("ap_wind_direction")));
						s.setWind_speed(cursor.getString(cursor.getColumnIndex("ap_wind_speed")));
						s.setImage_name(cursor.getString(cursor.getColumnIndex("ap_image")));
						seles.add(s);
					}
					cursor.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is returned in every path, including after an exception, so callers never
		// receive null from this method.
		return seles;
	}
}
