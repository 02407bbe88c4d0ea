/*
 * Defines the app's local SQLite schema as an SQLiteOpenHelper: the platform calls onCreate on
 * first open to build every table named by the TABLE_ constants, and calls onUpgrade when the
 * stored version is below the one this helper was constructed with. All table creation goes
 * through the private execSQL helper, which prepends CREATE TABLE to a "name (columns);" fragment.
 * The public onCreat methods each create one table on a database the caller passes in.
 * databaseExist lets callers check for the database file on disk without opening it.
 */
package p2.cool_fishing.service;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class BaseAplication extends SQLiteOpenHelper {

  // Имя файла базы данных
  private static final String DB_NAME = "BaseAplication";
  // версия базы данных
  private static final int DATABASE_VERSION = 10;
  // полный путь к базе данных
  private static final String DB_PATH =
      "/data/data/p2.cool_fishing/databases/";

  /**
   * Each name is both the SQL table name and the start of the fragment handed to execSQL, where
   * the column list is appended right after it, so a name must stay a single bare identifier.
   */
  public final String TABLE_USER_SESSION = "usersession";
  public final String TABLE_PHOTO = "photo_path";
  public final String TABLE_PHOTO_BASE = "photo_base_path";
  public final String TABLE_PHOTO_DATA = "photo_path_data";
  public final String TABLE_COMMENT = "comment";
  public final String TABLE_WEATHER = "weather";
  public final String TABLE_BLOG = "blog_content";
  public final String TABLE_ITEMS_FISH = "items_fish";
  public final String TABLE_ITEMS_SNASTY = "items_snasty";
  public final String TABLE_HASHTAG_TROPHY = "hash_tag_trophy";
  public final String TABLE_ITEMS_DICT = "items_dictionary";
  public final String TABLE_THEME = "tbl_theme";
  public final String TABLE_CHAT = "tbl_chat";
  public final String TABLE_USERS = "tbl_users";
  public final String TABLE_TRACKER = "tbl_tracker";
            

  /**
   * Конструктор
   * 
   * @param context
   */
  public BaseAplication(Context context) {
    // Only this constructor uses DB_NAME and DATABASE_VERSION; raising DATABASE_VERSION is what
    // makes the platform call onUpgrade on devices holding an older file.
    super(context, DB_NAME, null, DATABASE_VERSION);
  }

  /**
   * Opens whatever name and version the caller passes, so databaseExist, which always checks the
   * DB_NAME file, may not describe the database opened here.
   */
  public BaseAplication(Context context, String name,
      SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  public BaseAplication(Context context, String name,
      SQLiteDatabase.CursorFactory factory, int version,
      DatabaseErrorHandler errorHandler) {
    super(context, name, factory, version, errorHandler);
  }

  public boolean databaseExist() {
    // The path comes from the fixed DB_PATH and DB_NAME, not from the context, so this reports
    // only on the file used by the single-argument constructor; it tests existence and does not
    // open or validate the database.
    File dbFile = new File(DB_PATH + DB_NAME);
    return dbFile.exists();
  }

  /**
   * Создает таблицы базы данных
   */
  @Override
  public void onCreate(SQLiteDatabase db) {

    // Every one of the four text columns is UNIQUE, so inserting a second row that repeats any
    // single value, such as the same password, fails with a constraint error.
    execSQL(db, TABLE_USER_SESSION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_Login TEXT UNIQUE," + "ap_Pass TEXT UNIQUE,"
        + "ap_Email TEXT UNIQUE," + "ap_EmailDecode TEXT UNIQUE" + ");");

    execSQL(db, TABLE_PHOTO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_id INTEGER," + "ap_Latitude REAL," + "ap_Longitude REAL,"
        + "ap_is_export INTEGER," + "ap_is_remove INTEGER," + "ap_photo_id INTEGER,"
        + "ap_type INTEGER," + "ap_id_marker INTEGER," + "ap_Email TEXT,"
        + "ap_PhotoPath TEXT," + "ap_PhotoPathSmall TEXT" + ");");

    // Same column list as photo_path in the statement above, so rows can be copied between the two
    // tables column for column.
    execSQL(db, TABLE_PHOTO_BASE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_id INTEGER," + "ap_Latitude REAL," + "ap_Longitude REAL,"
        + "ap_is_export INTEGER," + "ap_is_remove INTEGER," + "ap_photo_id INTEGER,"
        + "ap_type INTEGER," + "ap_id_marker INTEGER," + "ap_Email TEXT,"
        + "ap_PhotoPath TEXT," + "ap_PhotoPathSmall TEXT" + ");");

    execSQL(db, TABLE_PHOTO_DATA
        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "ap_Latitude REAL,"
        + "ap_Longitude REAL," + "ap_EmailDecode TEXT," + "ap_PhotoPath TEXT,"
        + "ap_PhotoPathSmall TEXT," + "ap_PhotoPathMini TEXT" + ");");

    execSQL(db, TABLE_COMMENT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_id INTEGER," + "ap_Latitude REAL," + "ap_Longitude REAL,"
        + "ap_Time INTEGER," + "ap_isRemove INTEGER," + "ap_isExport INTEGER,"
        + "ap_Email TEXT," + "ap_City TEXT," + "ap_Deep TEXT,"
        + "ap_IdMarker INTEGER," + "ap_Afoot INTEGER," + "ap_CarL INTEGER,"
        + "ap_CarB INTEGER," + "ap_Sposob TEXT," + "ap_Primanki TEXT,"
        + "ap_Fish TEXT," + "ap_HashTag TEXT," + "ap_Title TEXT,"
        + "ap_Comment TEXT" + ");");

    execSQL(db, TABLE_WEATHER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_city TEXT," + "ap_country TEXT," + "ap_part TEXT,"
        + "ap_date TEXT," + "ap_day TEXT," + "ap_month TEXT," + "ap_year TEXT,"
        + "ap_day_of_week TEXT," + "ap_temp_to TEXT," + "ap_temp_from TEXT,"
        + "ap_humidity TEXT," + "ap_pressure TEXT," + "ap_wind_direction TEXT,"
        + "ap_image TEXT," + "ap_wind_speed TEXT," + "ap_time_of_day TEXT,"
        + "ap_sunrise TEXT," 
        + "ap_sunset TEXT" + ");");

    execSQL(db, TABLE_BLOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_city TEXT," + "ap_country TEXT," + "ap_part TEXT,"
        + "ap_day TEXT," + "ap_month TEXT," + "ap_year TEXT,"
        + "ap_day_of_week TEXT," + "ap_temp_to TEXT," + "ap_temp_from TEXT,"
        + "ap_humidity TEXT," + "ap_pressure TEXT," + "ap_wind_direction TEXT,"
        + "ap_image TEXT," + "ap_wind_speed TEXT," + "ap_time_of_day TEXT,"
        + "ap_time TEXT,"
        + "ap_title TEXT," 
        + "ap_comment TEXT" + ");");

    execSQL(db, TABLE_ITEMS_FISH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_idItem INTEGER," + "ap_image_icon_fish TEXT,"
        + "ap_image_fish TEXT," + "ap_name_fish TEXT,"
        + "ap_content TEXT" + ");");
    
    // Holds one hashtag string per row, keyed by ap_id.
    execSQL(db, TABLE_HASHTAG_TROPHY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_id INTEGER," + "ap_hashTag TEXT" + ");");

    execSQL(db, TABLE_ITEMS_SNASTY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_idItem INTEGER," + "ap_image_icon TEXT,"
        + "ap_name TEXT," 
        + "ap_content TEXT" + ");");

    execSQL(db, TABLE_ITEMS_DICT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_idItem INTEGER," + "ap_type INTEGER," + "ap_image_icon TEXT,"
        + "ap_name TEXT," 
        + "ap_content TEXT" + ");");

    execSQL(db, TABLE_THEME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_idItem INTEGER," + "ap_userId INTEGER,"
        + "ap_date TEXT," + "ap_title TEXT,"
        + "ap_comment TEXT," 
        + "ap_path_image TEXT,"
        + "ap_type INTEGER," + "ap_count_com INTEGER" + ");");

    execSQL(db, TABLE_CHAT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_idItem INTEGER," + "ap_userId INTEGER,"
        + "ap_date TEXT," + "ap_title TEXT,"
        + "ap_comment TEXT," 
        + "ap_path_image TEXT" + ");");

    execSQL(db, TABLE_USERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_id INTEGER," + "ap_latit TEXT," + "ap_longit TEXT,"
        + "ap_login TEXT," + "ap_fio TEXT," 
        + "ap_email TEXT," 
        + "ap_avatar_path TEXT,"
        + "ap_avatar_path_mini TEXT," 
        + "ap_on_fio TEXT," + "ap_on_comment TEXT," + "ap_on_sms TEXT,"
        + "ap_on_chat TEXT," 
        + "ap_on_group TEXT"+ ");");
    
    // Track points keep coordinates as REAL and time as INTEGER, unlike tbl_users, which stores
    // its coordinates as TEXT.
    execSQL(db, TABLE_TRACKER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_trackId INTEGER," + "ap_type INTEGER," + "ap_time INTEGER,"
        + "ap_latit REAL," 
        + "ap_longit REAL" + ");");
  }

  @Override
  public void onUpgrade(SQLiteDatabase pDB, int pOldVersion, int pNewVersion) {
    // Only an upgrade whose target is 10 alters anything; any other target only logs. The six
    // columns added are exactly those onCreate gives photo_base_path beyond the five that
    // onCreatPhotoBase creates, so a table built by that method ends up with the same columns as
    // one built by onCreate.
    if (pNewVersion == 10) {
      // All six ALTER statements share one try, so the first that throws, for example because its
      // column already exists, skips the remaining ones; the exception is printed and the upgrade
      // still completes without rethrowing.
      try {
        pDB.execSQL(" ALTER TABLE " + TABLE_PHOTO_BASE.concat(" ADD ap_id INTEGER"));
        pDB.execSQL(" ALTER TABLE " + TABLE_PHOTO_BASE.concat(" ADD ap_type INTEGER"));
        pDB.execSQL(" ALTER TABLE " + TABLE_PHOTO_BASE.concat(" ADD ap_is_export INTEGER"));
        pDB.execSQL(" ALTER TABLE " + TABLE_PHOTO_BASE.concat(" ADD ap_is_remove INTEGER"));
        pDB.execSQL(" ALTER TABLE " + TABLE_PHOTO_BASE.concat(" ADD ap_id_marker INTEGER"));
        pDB.execSQL(" ALTER TABLE " + TABLE_PHOTO_BASE.concat(" ADD ap_photo_id INTEGER"));

      }catch (Exception e){
        e.printStackTrace();
      }
    }
    // Runs on every upgrade, whichever branch was taken above.
    Log.i("test", "oldVersion - "+pOldVersion+" newVersion - "+pNewVersion);
  }

  /**
   * Each onCreat method issues a single creation through execSQL, so calling one when its table
   * already exists leaves the table and its data as they are; none of them drop or alter anything.
   */
  public void onCreatWeather(SQLiteDatabase db) {
    execSQL(db, TABLE_WEATHER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_city TEXT," + "ap_country TEXT," + "ap_part TEXT,"
        + "ap_date TEXT," + "ap_day TEXT," + "ap_month TEXT," + "ap_year TEXT,"
        + "ap_day_of_week TEXT," + "ap_temp_to TEXT," + "ap_temp_from TEXT,"
        + "ap_humidity TEXT," + "ap_pressure TEXT," + "ap_wind_direction TEXT,"
        + "ap_image TEXT," + "ap_wind_speed TEXT," + "ap_time_of_day TEXT,"
        + "ap_sunrise TEXT," + "ap_sunset TEXT"
        + ");");
  }

  public void onCreatTheme(SQLiteDatabase db) {
    execSQL(db, TABLE_THEME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_idItem INTEGER," + "ap_userId INTEGER,"
        + "ap_date TEXT," + "ap_title TEXT,"
        + "ap_comment TEXT," 
        + "ap_path_image TEXT,"
        + "ap_type INTEGER," + "ap_count_com INTEGER" + ");");
    
  }

  public void onCreatChat(SQLiteDatabase db) {
    execSQL(db, TABLE_CHAT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_idItem INTEGER," + "ap_userId INTEGER,"
        + "ap_date TEXT," + "ap_title TEXT,"
        + "ap_comment TEXT," 
        + "ap_path_image TEXT" + ");");
    
  }

  /**
   * Creates photo_base_path with only five data columns; a table made here gets the missing six
   * columns only from the version 10 branch of onUpgrade.
   */
  public void onCreatPhotoBase(SQLiteDatabase db) {
    execSQL(db, TABLE_PHOTO_BASE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_Latitude REAL," + "ap_Longitude REAL," + "ap_Email TEXT,"
        + "ap_PhotoPath TEXT," + "ap_PhotoPathSmall TEXT" + ");");
  }

  public void onCreatBlog(SQLiteDatabase db) {
    execSQL(db, TABLE_BLOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_city TEXT," + "ap_country TEXT," + "ap_part TEXT,"
        + "ap_day TEXT," + "ap_month TEXT," + "ap_year TEXT,"
        + "ap_day_of_week TEXT," + "ap_temp_to TEXT," + "ap_temp_from TEXT,"
        + "ap_humidity TEXT," + "ap_pressure TEXT," + "ap_wind_direction TEXT,"
        + "ap_image TEXT," + "ap_wind_speed TEXT," + "ap_time_of_day TEXT,"
        + "ap_time TEXT,"
        + "ap_title TEXT," 
        + "ap_comment TEXT" + ");");
  }

  /**
   * Same UNIQUE constraints as the session table built in onCreate.
   */
  public void onCreatSession(SQLiteDatabase db) {
    execSQL(db, TABLE_USER_SESSION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_Login TEXT UNIQUE," + "ap_Pass TEXT UNIQUE,"
        + "ap_Email TEXT UNIQUE," + "ap_EmailDecode TEXT UNIQUE" + ");");
  }

  public void onCreatPhotoData(SQLiteDatabase db) {
    execSQL(db, TABLE_PHOTO_DATA
        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "ap_Latitude REAL,"
        + "ap_Longitude REAL," + "ap_EmailDecode TEXT," + "ap_PhotoPath TEXT,"
        + "ap_PhotoPathSmall TEXT," + "ap_PhotoPathMini TEXT" + ");");
  }

  /**
   * Creates photo_path with five data columns, without the ap_id, ap_type, ap_is_export,
   * ap_is_remove, ap_id_marker and ap_photo_id columns that onCreate gives it; onUpgrade adds none
   * of them to this table.
   */
  public void onCreatTablePhoto(SQLiteDatabase db) {
    execSQL(db, TABLE_PHOTO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_Latitude REAL," + "ap_Longitude REAL," + "ap_Email TEXT,"
        + "ap_PhotoPath TEXT," + "ap_PhotoPathSmall TEXT" + ");");
  }

  /**
   * Creates comment with nine data columns against the nineteen in onCreate, so code reading
   * ap_Time, ap_IdMarker or the other extra columns will not find them in a table made here.
   */
  public void onCreatTableComment(SQLiteDatabase db) {
    execSQL(db, TABLE_COMMENT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_Latitude REAL," + "ap_Longitude REAL," + "ap_Email TEXT,"
        + "ap_City TEXT," + "ap_Sposob TEXT," + "ap_Primanki TEXT,"
        + "ap_Fish TEXT," + "ap_Title TEXT," + "ap_Comment TEXT" + ");");
  }

  /**
   * Creates items_snasty without the ap_content column that onCreate includes.
   */
  public void onCreatSnastyData(SQLiteDatabase db) {
    execSQL(db, TABLE_ITEMS_SNASTY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + "ap_idItem INTEGER," + "ap_image_icon TEXT," 
        + "ap_name TEXT" + ");");

  }

  /**
   * Example: for "weather (...)" it first runs CREATE TABLE weather (...); if that throws, for
   * instance because weather already exists, the retry with IF NOT EXISTS succeeds and leaves the
   * existing table untouched. Any other failure, such as bad column syntax, throws again from the
   * retry and reaches the caller, which in onCreate stops the remaining tables from being created.
   */
  private void execSQL(SQLiteDatabase db, String sql){
      try {
          db.execSQL("CREATE TABLE " + sql);
      }catch (Exception e){
          db.execSQL("CREATE TABLE IF NOT EXISTS " + sql);
      }
  }
}
