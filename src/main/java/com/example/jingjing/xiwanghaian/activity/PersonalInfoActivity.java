/*
 * Shows and edits the signed-in user's profile. On start it fetches the user record for the stored
 * userId and fills each row, with a prompt text for any field that is null or empty. Tapping a row
 * opens an editor with request code 1 to 7, and onActivityResult writes that editor's "result"
 * extra into the matching label; only the nickname and area results lead to further server calls.
 * The avatar path runs from the bottom sheet to the camera or gallery, through a permission check
 * and a crop step, then to sendImage, which uploads the image and reloads cached user data through
 * getCurrentUserInfo. Sex is chosen in a full-screen popup that posts a code and updates the label
 * once the server replies.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.SittingBean;
import com.example.jingjing.xiwanghaian.bean.UserDetialBean;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Bottom sheet that showDialog replaces on every call. onClick dismisses it for the parent,
     * camera, gallery and cancel ids, so those clicks can only arrive after showDialog has set it.
     */
    private Dialog dialog;
    @BindView(R.id.iv_back)ImageView iv_back;
    @BindView(R.id.tv_next)TextView tv_next;
    @BindView(R.id.tv_nicheng)TextView tv_nicheng;
    @BindView(R.id.person_info_sex)RelativeLayout rl_sex;
    @BindView(R.id.tv_edu)TextView tv_edu;//学历
    @BindView(R.id.tv_major)TextView tv_major;//专业
    @BindView(R.id.tv_adroad_time)TextView tv_time;//出国时间
    @BindView(R.id.tv_sex)TextView tv_sex;//选择性别
    @BindView(R.id.tv_school)TextView tv_school;//学校
    @BindView(R.id.iv_headview)RoundedImageView iv_roundview;
    @BindView(R.id.ll_personal_info)LinearLayout ll_personalInfo;
    @BindView(R.id.tv_abroadCountry)TextView tv_abroadCountry;//意向国家
    @BindView(R.id.tv_area)TextView tv_area;//地区
    /**
     * Latest bitmap returned by the crop results (codes 161 and 162), kept as the most recent
     * upload source.
     */
    private Bitmap photo;
    @Override
    public int getContentLayout() {
        return R.layout.activity_personal_info;
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        rl_sex.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // The header's next action has no use on this screen, so it is hidden before the first
        // fetch starts.
        tv_next.setVisibility(View.GONE);
        requestData();
    }
    /**
     * Written only by the checked-change listener in setAndShowDialog.
     */
    private String sex;
    /**
     * Builds its own Retrofit instance on every call and fills every row from the returned user
     * record. Retrofit on Android delivers callbacks on the main thread, so the views are set
     * directly.
     */
    private void requestData(){
        String userId = UserPreference.read("userId",null);
        Retrofit build = new Retrofit.Builder()
                .baseUrl("https://www.server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserDetialService userDetialService = build.create(UserDetialService.class);
        Call<UserDetialBean> call = userDetialService.postList(userId);
        call.enqueue(new Callback<UserDetialBean>() {
            @Override
            public void onResponse(Call<UserDetialBean> call, Response<UserDetialBean> response) {
                // A missing body (for example a non-2xx status) or missing data leaves every row
                // as laid out, and no message is shown.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                UserDetialBean.DataBean.UserInfoBean userInfoBean = response.body().getData().getUserInfo();
                if (userInfoBean != null) {

                    String touxiang = userInfoBean.getAvatar();
                    String nicheng = userInfoBean.getNickName();
                    String xingbie = userInfoBean.getSex();
                    String area = userInfoBean.getUser_area();
                    String edu = userInfoBean.getEducation();
                    String school = userInfoBean.getUser_school();
                    String time = userInfoBean.getLeave_time();
                    String country = userInfoBean.getUser_country();
                    userInfoBean.getUser_type();
                    String major = userInfoBean.getProfession();

                    // A null or empty avatar shows the local personal image. A URL that fails to
                    // load falls back to the same image through error().
                    if (touxiang != null && !touxiang.equals(""))
                        Picasso.with(PersonalInfoActivity.this).load(touxiang).placeholder(R.mipmap.personal).error(R.mipmap.personal).into(iv_roundview);
                    else {
                        Picasso.with(PersonalInfoActivity.this).load(R.mipmap.personal).into(iv_roundview);
                    }
                    if (nicheng != null && !nicheng.equals(""))
                        tv_nicheng.setText(nicheng);
                    else {
                        tv_nicheng.setText("请输入昵称");
                    }
                    // Sex arrives as a code string: "1" shows 女, "2" shows 男, and null or "0" show
                    // the prompt. Any other value leaves the label as it was.
                    if (xingbie != null && !xingbie.equals("0")) {
                        if (xingbie.equals("1")) {
                            tv_sex.setText("女");
                        } else if (xingbie.equals("2"))
                            tv_sex.setText("男");
                    } else
                        tv_sex.setText("请选择性别");

                    if (area != null && !area.equals(""))
                        tv_area.setText(area);
                    else {
                        tv_area.setText("请选择地区");
                    }

                    if (school != null && !school.equals(""))
                        tv_school.setText(school);
                    else {
                        tv_school.setText("请输入学校");
                    }
                    if (country != null && !country.equals(""))
                        tv_abroadCountry.setText(country);
                    else {
                        tv_abroadCountry.setText("请选择意向国家");
                    }

                    if (edu != null && !edu.equals(""))
                        tv_edu.setText(edu + "");
                    else {
                        tv_edu.setText("请选择学历");
                    }
                    if (major != null && !major.equals(""))
                        tv_major.setText(major);
                    else {
                        tv_major.setText("请选择专业");
                    }

                    // Unlike the other rows, an unset leave time shows 未定 instead of an input
                    // prompt.
                    if (time != null && !time.equals(""))
                        tv_time.setText(time);
                    else
                        tv_time.setText("未定");
                }
            }

            @Override
            public void onFailure(Call<UserDetialBean> call, Throwable t) {
                // A network or parsing failure only shows a toast, and the rows keep their layout
                // defaults.
                Toast.makeText(PersonalInfoActivity.this, "获取个人数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 底部弹出dialog
     */
    public void showDialog(){
        // A new Dialog is created each time and overwrites the field, so onClick can only dismiss
        // the latest one.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
        //初始化控件
        Button bt1 = (Button) inflate.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) inflate.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) inflate.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) inflate.findViewById(R.id.parent);
        // The activity handles all four clicks, and tapping the background parent closes the
        // sheet.
        parent.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The offset is measured up from the bottom because of the BOTTOM gravity, and it is in
        // raw pixels, so the gap changes with screen density.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        }
    private void showSelectorSex() {
        // Fills the screen and is anchored to the root layout. The codes sent are "2" for 男 and
        // "1" for 女, the same mapping requestData uses when it reads sex back.
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(PersonalInfoActivity.this).inflate(R.layout.popup_mine_info_sex, null);
        TextView title = (TextView) popupView.findViewById(R.id.mine_info_select_sex);
        title.setText("选择性别");
        TextView man = (TextView) popupView.findViewById(R.id.mine_info_select_man);
        TextView wom = (TextView) popupView.findViewById(R.id.mine_info_select_wom);
        ImageView bnClose = (ImageView) popupView.findViewById(R.id.iv_pop_close);
        popupWindow.setContentView(popupView);
        popupWindow.showAtLocation(ll_personalInfo,Gravity.TOP,0,0);
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes at once. The label changes only later, and only if updataSex
                // gets data back from the server.
                updataSex("2");
                popupWindow.dismiss();
            }
        });
        wom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataSex("1");
                popupWindow.dismiss();
            }
        });
        bnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts the chosen code with the stored userId. sexNum is final so the callback can read it to
     * pick the label.
     */
    private void updataSex(final String sexNum) {
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://www.server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserDetialService service=retrofit.create(UserDetialService.class);
        Call<SittingBean> call = service.postSexList(userId,sexNum);
        call.enqueue(new Callback<SittingBean>() {
            @Override
            public void onResponse(Call<SittingBean> call, Response<SittingBean> response) {
                 if(response!=null&&response.body()!=null&&response.body().getData()!=null){
                     response.body().getData();
                     // The label comes from the code that was sent, not from the reply. For
                     // example, "2" shows 男.
                     if(sexNum.equals("2")){
                         tv_sex.setText("男");
                     }else if(sexNum.equals("1")){
                         tv_sex.setText("女");
                     }
                     Toast.makeText(PersonalInfoActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                 }
            }

            @Override
            public void onFailure(Call<SittingBean> call, Throwable t) {
                Toast.makeText(PersonalInfoActivity.this,"设置失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 地区选择页只返回"result"，这里保存
    private void updataArea(String area) {
        // Saves the area text for the stored userId. onActivityResult has already set tv_area
        // before this call, so success only shows a toast and failure does not revert the label.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(UserDetialService.class).postArealList(UserPreference.read("userId", null), area).enqueue(new Callback<SittingBean>() {
            @Override
            public void onResponse(Call<SittingBean> call, Response<SittingBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    Toast.makeText(PersonalInfoActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SittingBean> call, Throwable t) {
                Toast.makeText(PersonalInfoActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two kinds of result in one pass: photo codes 160 to 162 in the first switch,
        // then any "result" string for editor codes 1 to 7.
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as from a cancelled picker, skips both switches.
        if (data != null) {
            switch (requestCode) {
                case 160:
                    // Passes the picked image's Uri to the crop step. The cropped bitmap comes
                    // back later through this method.
                    PhotoUtils.cropRawPhoto(PersonalInfoActivity.this, data.getData(), 130);
                    break;
                case 161:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Reads the bitmap with get and a cast. Code 162 reads the same "data"
                        // extra through getParcelable.
                        photo = (Bitmap) extras.get("data");
                        //send image to server
                        iv_roundview.setImageBitmap(photo);
                        // The new image is shown before the upload, so the avatar changes even if
                        // sendImage fails.
                        sendImage(photo);
                    }

                    break;
                case 162:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        photo = bundle.getParcelable("data");
                        iv_roundview.setImageBitmap(photo);
                        sendImage(photo);
                    }
                    break;
                default:
                    break;
            }
            // Runs for every code, including the photo codes. They have no case below, and a
            // missing "result" string skips the switch entirely.
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                String result = b.getString("result");
                if (null != result) {
                    switch (requestCode) {
                        case 1:
                            // getCurrentUserInfo calls requestData, and the reply may overwrite
                            // this label with the server's nickname when it arrives.
                            getCurrentUserInfo();
                            tv_nicheng.setText(result);
                            break;
                        case 2:
                            tv_edu.setText(result);
                            break;
                        case 3:
                            tv_major.setText(result);
                            break;
                        case 4:
                            tv_time.setText(result);
                            break;
                        case 5:
                            tv_school.setText(result);
                            break;
                        case 6:
                            tv_abroadCountry.setText(result);
                            break;
                        case 7:
                            tv_area.setText(result);
                            // Area is the only editor result saved from this screen. The other
                            // cases only update their label.
                            updataArea(result);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Compresses to PNG, where the quality value 60 has no effect because PNG is lossless. Encodes
     * with Base64 DEFAULT flags, which add line breaks, and posts userId and avatar as form
     * fields.
     */
    private void sendImage(Bitmap photo) {
        String userId = UserPreference.read("userId",null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] byteArray = baos.toByteArray();
        String s = new String(Base64.encodeToString(byteArray,Base64.DEFAULT));
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId",userId);
        requestParams.add("avatar",s);
        asyncHttpClient.post("https://www.server.example/api/user/uploadAvatar", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // After a successful upload, the cached user fields and every row are reloaded, so
                // the stored avatar URL matches the new image.
                getCurrentUserInfo();
                Toast.makeText(PersonalInfoActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
    /**
     * Routes row taps. Each editor gets its own request code, which onActivityResult maps back to
     * a label: 1 nickname, 2 education, 3 major, 4 leave time, 5 school, 6 country, 7 area.
     */
    public void click(View view){
        ViewGroup content = (ViewGroup)findViewById(android.R.id.content);
        View rootView = content.getChildAt(0);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.person_info_heardimg:
                showDialog();
                break;
            case R.id.person_info_name:
                intent.setClass(this, EditNameActivity.class);
                bundle.putString("sure", "确定");
                bundle.putString("title", "昵称");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.person_info_gallery:
                intent.setClass(this, XiangCeActivity.class);
                // The gallery page is started without a request code, so it returns nothing here.
                startActivity(intent);
                break;
            case R.id.person_info_area:
                intent.setClass(this, CountryReginActivity.class);
                startActivityForResult(intent, 7);
                break;
            case R.id.person_info_school:
                intent.setClass(this, SchoolActivity.class);

                bundle.putString("sure", "确定");
                bundle.putString("title", "学校");
                intent.putExtras(bundle);
                startActivityForResult(intent, 5);
                break;
            case R.id.person_info_country:
                // Country, education and major all open the same picker, told apart only by the
                // title extra. All three send the same action extra.
                intent.setClass(this, EducationActivity.class);
                bundle.putString("action", "PersonalInfo");
                bundle.putString("title", "意向国家");
                intent.putExtras(bundle);
                startActivityForResult(intent, 6);
                break;
            case R.id.person_info_education:
                intent.setClass(this, EducationActivity.class);
                bundle.putString("action", "PersonalInfo");
                bundle.putString("title", "目前学历");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
                break;
            case R.id.person_info_major:
                intent.setClass(this, EducationActivity.class);
                bundle.putString("action", "PersonalInfo");
                bundle.putString("title", "专业");
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                break;
            case R.id.person_info_time:
                intent.setClass(this, AbroadActivity.class);
                bundle.putString("sure", "确定");

                intent.putExtras(bundle);
                startActivityForResult(intent, 4);
                break;
            default:

                break;
        }
    }
    /**
     * Fetches the user record again and caches avatar, nickname, follow count and collect count in
     * UserPreference. It then calls requestData, which makes a second fetch to repaint the rows,
     * and broadcasts action.refreshCaiFu for other screens.
     */
    private void getCurrentUserInfo(){
         String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserDetialService userDetialService = retrofit.create(UserDetialService.class);
        Call<UserDetialBean> call = userDetialService.postList( userId);
        call.enqueue(new Callback<UserDetialBean>() {
            @Override
            public void onResponse(Call<UserDetialBean> call, Response<UserDetialBean> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                UserDetialBean.DataBean.UserInfoBean userInfo = response.body().getData().getUserInfo();
                if (userInfo != null) {
                    String avatar = userInfo.getAvatar();
                    String nickName = userInfo.getNickName();
                    int followNum = userInfo.getFollowNum();
                    String collectNum = userInfo.getCollectNum();
                    UserPreference.save("avatar", avatar);
                    UserPreference.save("nickName", nickName);
                    // followNum is an int and is stored as text, so 12 becomes "12".
                    UserPreference.save("followNum",followNum+"");
                    UserPreference.save("collectNum", collectNum);
                    requestData();
                    Intent intent=new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onFailure(Call<UserDetialBean> call, Throwable t) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // The parent and item_popupwindows ids belong to the bottom sheet, so their cases assume
        // showDialog has already set dialog.
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.person_info_sex:
                showSelectorSex();
                break;
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                // The sheet closes whether or not permission is already granted. The 7 and 8
                // passed here match the cases in onRequestPermissionsResult, which start the photo
                // action once access is granted.
                if (PhotoUtils.isCameraPermission(this,7))
                    PhotoUtils.takePhoto(this);
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_Photo:
                if (PhotoUtils.isCameraPermission(this,8))
                    PhotoUtils.pickPhoto(this);
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_cancel:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
    public void setAndShowDialog() {
        // A second way to pick sex. It sets the label from the checked radio button's text and
        // sends nothing to the server.
        final View dlg_content = LayoutInflater.from(this).inflate(R.layout.sex_dialog, null);
        RadioGroup rg_choose = (RadioGroup) dlg_content.findViewById(R.id.activity_main_rg);
        rg_choose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb_sex = (RadioButton) dlg_content.findViewById(checkedId);
                sex = rb_sex.getText().toString().trim();
                tv_sex.setText(sex);
                Toast.makeText(PersonalInfoActivity.this, sex, Toast.LENGTH_SHORT).show();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");//无标题
        builder.setView(dlg_content);//设置的view
        // This local dialog hides the field of the same name, so the bottom sheet that onClick
        // dismisses is left untouched.
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.takePhoto(this);
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.pickPhoto(this);
                } else {
                    Toast.makeText(this, "访问相册权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Any other request code goes to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
