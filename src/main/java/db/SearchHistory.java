/*
 * Keeps one instance per Application over a writable database held open for its whole life.
 * addSearch writes keywords and getRecentSearches reads them back, both ordering by _id, so newer
 * rows must get larger ids.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 最近搜索的关键词（表searchHistory），最新的在前，最多保留MAX_COUNT条。
 */
public class SearchHistory {

    private static final int MAX_COUNT = 10;
    private static SearchHistory searchHistory;
    private final Context context;
    private final SQLiteDatabase database;

    private SearchHistory(Context context) {
        this.context = context;
        // 与DBTools同一个数据库文件和版本
        database = new MyOpenHelper(context, "myDBpractice3.db", null, 5).getWritableDatabase();
    }

    /**
     * 每个Application一个实例
     */
    public static synchronized SearchHistory getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different Application object, as between test runs, gets a fresh instance instead of
        // the old one.
        if (searchHistory == null || searchHistory.context != app) {
            searchHistory = new SearchHistory(app);
        }
        return searchHistory;
    }

    /**
     * 记下一次搜索：同一个词只留最新一次，超出MAX_COUNT的旧记录删掉
     */
    public void addSearch(String keyword) {
        // Null, empty and whitespace-only input is ignored; the rest is trimmed, so "  abc " and
        // "abc" count as one keyword.
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        keyword = keyword.trim();
        // Deleting the earlier row for the word first makes a repeat search move it to the front
        // with a new _id instead of adding a duplicate.
        database.delete("searchHistory", "keyword = ?", new String[]{keyword});
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        database.insert("searchHistory", null, values);
        // Keeps only the MAX_COUNT rows with the highest _id, so an eleventh distinct keyword
        // deletes the oldest.
        database.delete("searchHistory", "_id NOT IN (SELECT _id FROM searchHistory ORDER BY _id DESC LIMIT ?)",
                new String[]{String.valueOf(MAX_COUNT)});
    }

    public ArrayList<String> getRecentSearches() {
        ArrayList<String> list = new ArrayList<>();
        // Newest first; the cursor is closed once every row is read.
        Cursor cursor = database.query("searchHistory", new String[]{"keyword"}, null, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
