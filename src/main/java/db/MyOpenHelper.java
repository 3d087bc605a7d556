package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema for houseInfo and userInfo, and DBTools reads and writes by these exact column names
 * (searchHistory likewise for SearchHistory). _id INTEGER PRIMARY KEY is the row id, so an insert
 * that omits it gets one assigned.
 */
public class MyOpenHelper extends SQLiteOpenHelper {
    /**
     * 创建infoTable的SQL语句
     */
    private final static String CREATE_INFO_TABLE =" create table houseInfo(" +
            "" +
            " _id INTEGER PRIMARY KEY," +
            "title text," +
            "feature text," +
            "location text," +
            "transportation text," +
            "filepaths text," +
            "countryId INTEGER," +
            "provinceId INTEGER," +
            "cityId INTEGER," +
            "address text," +
            "rentTypeId INTEGER," +
            "houseType INTEGER," +
            "bedroomNum INTEGER," +
            "parlourNum INTEGER," +
            "bathroomNum INTEGER," +
            "partNum INTEGER," +
            "rentMoney INTEGER," +
            "rentStart text," +
            "school text," +
            "contacts text," +
            "mobile text," +
            "wechat text," +
            "email text," +
            "facility text" +
            " )";

    /**
     * 创建userTable的SQL语句
     */
    private final static String CREATE_USER_TABLE =" create table userInfo(" +
            " _id INTEGER PRIMARY KEY," +
            "userId text," +
            "avatar text," +
            "nickName text," +
            "followNum integer," +
            "collectNum text," +
            "studyCountry text," +
            "school text," +
            "field text," +
            "userType text" +
            " )";

    /**
     * 创建最近搜索表的SQL语句（db.SearchHistory）
     */
    private final static String CREATE_SEARCH_TABLE = "create table searchHistory(" +
            " _id INTEGER PRIMARY KEY," +
            "keyword text" +
            " )";

    /**
     * 参数,上下文,数据库的名字,游标工厂,数据库的版本号
     * @param context
     * @param name
     * @param factory
     * @param version
     */
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 第一次创建的时候调用,适合用于第一次创建的数据表,建立表结(构)
     * @param sqLiteDatabase
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not exist yet. All tables are created in this one
        // call.
        sqLiteDatabase.execSQL(CREATE_INFO_TABLE);
        sqLiteDatabase.execSQL(CREATE_USER_TABLE);
        sqLiteDatabase.execSQL(CREATE_SEARCH_TABLE);
    }

    // No migration steps; existing tables are left unchanged on upgrade.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
