/*
 * Wraps one writable SQLite database, opened through MyOpenHelper, with insert, update, query and
 * delete calls for houseInfo and userInfo rows. Each write copies bean getters into ContentValues
 * under the column names MyOpenHelper creates. Each query walks a cursor and copies those same
 * columns back into fresh beans, so both directions must change together when a field is added.
 * getInstance shares one instance, and so one open database, across callers.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;
import com.example.jingjing.xiwanghaian.bean.UserTableBean;

import java.util.ArrayList;

public class DBTools {
    /**
     * Holds the shared instance; getInstance sets it once and nothing clears it.
     */
    private static DBTools dbTools ;
    private   Context context;
    private final MyOpenHelper  helper;
    private final SQLiteDatabase  database;
    /**
     * Calling this constructor directly, rather than through getInstance, opens a second helper on
     * the same file.
     */
    public DBTools( Context context){
        this.context=context;
        // Version 5 is handed to the helper. Raising it calls MyOpenHelper.onUpgrade, which has no
        // steps, so an existing file keeps its old tables.
        helper = new MyOpenHelper(context,"myDBpractice3.db",null,5);
        // Opening here creates the file and runs MyOpenHelper.onCreate on first use, so the first
        // getInstance call does disk work on the caller's thread.
        database =helper.getWritableDatabase();
    }

    /**
     * The unsynchronized null test skips locking once the instance exists. The second test inside
     * the lock stops two racing first callers from both constructing. Only the first caller's
     * context is kept, and later context arguments are ignored.
     */
    public static DBTools getInstance(Context context){
        if (dbTools==null){
            synchronized (DBTools.class){
                if (dbTools==null){
                    dbTools =new DBTools(context);
                }
            }
        }
        return dbTools;
    }

    /**
     * 添加数据
     * @param bean
     */
    public void addData(HouseInfoBean bean) {
        // No _id is put, so SQLite assigns the next row id. The id returned by insert is dropped,
        // so a caller that needs it must read it back through queryData.
        ContentValues values = new ContentValues();
        // 将属性添加到ContentValues
        values.put("title",bean.getTitle());
        values.put("feature",bean.getFeature());
        values.put("location",bean.getLocation());
        values.put("transportation", bean.getTransportation());
        values.put("filepaths", bean.getFilepaths());
        values.put("countryId", bean.getCountryId());
        values.put("provinceId", bean.getProvinceId());
        values.put("cityId", bean.getCityId());
        values.put("address", bean.getAddress());
        values.put("rentTypeId", bean.getRentTypeId());
        values.put("houseType", bean.getHouseType());
        values.put("bedroomNum", bean.getBedroomNum());
        values.put("parlourNum", bean.getParlourNum());
        values.put("bathroomNum", bean.getBathroomNum());
        values.put("partNum", bean.getPartNum());
        values.put("rentMoney", bean.getRentMoney());
        values.put("rentStart", bean.getRentStart());
        values.put("school", bean.getSchool());
        values.put("contacts", bean.getContacts());
        values.put("mobile", bean.getMobile());
        values.put("wechat", bean.getWechat());
        values.put("email", bean.getEmail());
        values.put("facility", bean.getFacility());

        // 插入数据库中
        database.insert("houseInfo", null, values);
    }
    /**
     * 查询数据
     */
    public   ArrayList<HouseInfoBean> queryData(){
        //进行查询
        //cursor封装了查询结果
        ArrayList< HouseInfoBean > arrarList = new ArrayList<>();
        // distinct is true, but every row has a unique _id, so no rows merge. With no selection or
        // orderBy, all rows come back in SQLite's order, and an empty table yields an empty list.
        Cursor cursor = database.query(true,"houseInfo",null,null,null,null,null,null,null);
        if (cursor!=null){
            // The cursor starts before the first row, so moveToNext both advances it and ends the
            // loop after the last row.
            while (cursor.moveToNext()){
                // cursor指向结果集-1地址的游标
                HouseInfoBean  bean = new HouseInfoBean ();
                int id=cursor.getInt(cursor.getColumnIndex("_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String feature = cursor.getString(cursor.getColumnIndex("feature"));
                String location = cursor.getString(cursor.getColumnIndex("location"));
                String transportation = cursor.getString(cursor.getColumnIndex("transportation"));
                String  filepath= cursor.getString(cursor.getColumnIndex("filepaths"));
                int countryId = cursor.getInt(cursor.getColumnIndex("countryId"));
                int provinceId = cursor.getInt(cursor.getColumnIndex("provinceId"));
                int cityId = cursor.getInt(cursor.getColumnIndex("cityId"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                int rentTypeId = cursor.getInt(cursor.getColumnIndex("rentTypeId"));
                int houseType = cursor.getInt(cursor.getColumnIndex("houseType"));
                int bedroomNum = cursor.getInt(cursor.getColumnIndex("bedroomNum"));
                int parlourNum = cursor.getInt(cursor.getColumnIndex("parlourNum"));
                int bathroomNum = cursor.getInt(cursor.getColumnIndex("bathroomNum"));
                int partNum = cursor.getInt(cursor.getColumnIndex("partNum"));
                String rentMoney = cursor.getString(cursor.getColumnIndex("rentMoney"));
                int rentStart = cursor.getInt(cursor.getColumnIndex("rentStart"));
                String school = cursor.getString(cursor.getColumnIndex("school"));
                String contact = cursor.getString(cursor.getColumnIndex("contacts"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String wechat = cursor.getString(cursor.getColumnIndex("wechat"));
                String email = cursor.getString(cursor.getColumnIndex("email"));
                String facility = cursor.getString(cursor.getColumnIndex("facility"));

                // _id is copied into the bean so it can later be passed to updataData as the row
                // to change.
                bean.setId(id);
                bean.setTitle(title);
                bean.setFeature(feature);
                bean.setLocation(location);
                bean.setTransportation(transportation);
                bean.setFilepaths(filepath);
                bean.setProvinceId(provinceId);
                bean.setCityId(cityId);
                bean.setCountryId(countryId);
                bean.setAddress(address);
                bean.setRentTypeId(rentTypeId);
                bean.setHouseType(houseType);
                bean.setBedroomNum(bedroomNum);
                bean.setParlourNum(parlourNum);
                bean.setBathroomNum(bathroomNum);
                bean.setPartNum(partNum);
                bean.setRentMoney(rentMoney);
                bean.setRentStart(rentStart);
                bean.setSchool(school);
                bean.setContacts(contact);
                bean.setMobile(mobile);
                bean.setWechat(wechat);
                bean.setEmail(email);
                bean.setFacility(facility);
                arrarList.add(bean);
            }
            // The beans already hold copies of every value, so releasing the cursor here loses
            // nothing.
            cursor.close();
        }
        return arrarList;
    }

    /**
     * 更新数据
     */
    public long updataData(long id , HouseInfoBean bean){
        // Every column is rewritten from the bean, so a null field clears that column rather than
        // leaving it as it was. The row is matched by "_id=" plus id, so id 7 gives _id=7. update
        // returns the number of rows changed: 0 when no row has that id, and at most 1 because _id
        // is unique.
        ContentValues values = new ContentValues();
        // 将属性添加到ContentValues
        values.put("title",bean.getTitle());
        values.put("feature",bean.getFeature());
        values.put("location",bean.getLocation());
        values.put("transportation", bean.getTransportation());
        values.put("filepaths", bean.getFilepaths());
        values.put("countryId", bean.getCountryId());
        values.put("provinceId", bean.getProvinceId());
        values.put("cityId", bean.getCityId());
        values.put("address", bean.getAddress());
        values.put("rentTypeId", bean.getRentTypeId());
        values.put("houseType", bean.getHouseType());
        values.put("bedroomNum", bean.getBedroomNum());
        values.put("parlourNum", bean.getParlourNum());
        values.put("bathroomNum", bean.getBathroomNum());
        values.put("partNum", bean.getPartNum());
        values.put("rentMoney", bean.getRentMoney());
        values.put("rentStart", bean.getRentStart());
        values.put("school", bean.getSchool());
        values.put("contacts", bean.getContacts());
        values.put("mobile", bean.getMobile());
        values.put("wechat", bean.getWechat());
        values.put("email", bean.getEmail());
        values.put("facility", bean.getFacility());

        // 修改数据库中数据
        return database.update("houseInfo",values,"_id="+id,null);
    }

    /**
     * userTable
     */
    public void addUserData(UserTableBean bean ){
        // Follows the same pattern as addData, for userInfo. getUser_type and getStudy_country
        // fill the userType and studyCountry columns.
        ContentValues values = new ContentValues();
        // 将属性添加到ContentValues
        values.put("userId",bean.getUserId());
        values.put("nickName",bean.getNickName());
        values.put("avatar",bean.getAvatar());
        values.put("followNum", bean.getFollowNum());
        values.put("collectNum", bean.getCollectNum());
        values.put("userType", bean.getUser_type());
        values.put("studyCountry", bean.getStudy_country());
        values.put("school", bean.getSchool());
        values.put("field", bean.getField());
        // 插入数据库中
        database.insert("userInfo",null,values);
    }

    /**
     * Overwrites all nine user columns on the row whose _id equals id and returns the count
     * changed, 0 or 1.
     */
    public long updateUserData(long id , UserTableBean bean){
        ContentValues values = new ContentValues();
        // 将属性添加到ContentValues
        values.put("userId",bean.getUserId());
        values.put("nickName",bean.getNickName());
        values.put("avatar",bean.getAvatar());
        values.put("followNum", bean.getFollowNum());
        values.put("collectNum", bean.getCollectNum());
        values.put("userType", bean.getUser_type());
        values.put("studyCountry", bean.getStudy_country());
        values.put("school", bean.getSchool());
        values.put("field", bean.getField());

        // 修改数据库中数据
        return database.update("userInfo",values,"_id="+id,null);
    }

    public ArrayList<UserTableBean> queryUserData(){
        //进行查询
        //cursor封装了查询结果
        ArrayList<UserTableBean> arrayList = new ArrayList<>();
        // Reads the whole table the same way queryData does. collectNum is stored as text and read
        // back as a String, while followNum is read as an int.
        Cursor cursor = database.query(true,"userInfo",null,null,null,null,null,null,null);
        if (cursor!=null){
            while (cursor.moveToNext()){
                // cursor指向结果集-1地址的游标
                UserTableBean bean = new UserTableBean();
                int id=cursor.getInt(cursor.getColumnIndex("_id"));
                String userId = cursor.getString(cursor.getColumnIndex("userId"));
                String avatarSrc = cursor.getString(cursor.getColumnIndex("avatar"));
                int followNum = cursor.getInt(cursor.getColumnIndex("followNum"));
                String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
                String collectNum = cursor.getString(cursor.getColumnIndex("collectNum"));
                String userType = cursor.getString(cursor.getColumnIndex("userType"));
                String studyCountry = cursor.getString(cursor.getColumnIndex("studyCountry"));
                String school = cursor.getString(cursor.getColumnIndex("school"));
                String field = cursor.getString(cursor.getColumnIndex("field"));

                bean.setId(id);
                bean.setUserId(userId);
                bean.setNickName(nickName);
                bean.setAvatar(avatarSrc);
                bean.setCollectNum(collectNum);
                bean.setFollowNum(followNum);
                bean.setUser_type(userType);
                bean.setStudy_country(studyCountry);
                bean.setField(field);
                bean.setSchool(school);

                arrayList.add(bean);
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * A null where clause removes every userInfo row and leaves houseInfo untouched. Returns the
     * number removed, 0 on an empty table.
     */
    public long deleteAllData(){
        //未加where过滤条件
        return database.delete("userInfo",null,null);
    }

    /**
     * 删除数据
     */
    public void deleteData(long id){
        // Acts on userInfo only. A missing id deletes nothing, and because the count is dropped,
        // the caller cannot tell.
        database.delete("userInfo","_id="+id,null);

    }

}
