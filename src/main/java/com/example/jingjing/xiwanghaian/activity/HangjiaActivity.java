/*
 * Collects an application form for upgrading the user, including three certificate photos, and
 * submits it to the server. Each photo slot opens a bottom dialog offering camera or gallery, and
 * the tapped slot is remembered in imageView_count. onActivityResult turns the returned picture
 * into a Bitmap and passes it to setImages, which fills slots and reveals the next hidden one. The
 * submit button first requires a login. checkEmpty then reads and validates all text fields and
 * rejects slots still showing the photo_1 placeholder, and only after that does requestData
 * convert the three bitmaps and post everything in one request. Permission answers come back
 * through onRequestPermissionsResult, which retries the action when permission is granted.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HangJiaBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 成为行家页面
 */
public class HangjiaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_hangjia_image1)
    ImageView iv_image1;
    @BindView(R.id.iv_hangjia_image2)
    ImageView iv_image2;
    @BindView(R.id.iv_hangjia_image3)
    ImageView iv_image3;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_save;//提交按钮

    @BindView(R.id.et_hang_name)
    EditText et_name;
    @BindView(R.id.et_hang_mobile)
    EditText et_mobile;
    @BindView(R.id.et_hang_email)
    EditText et_email;
    @BindView(R.id.et_hang_country)
    EditText et_country;
    @BindView(R.id.et_hang_location)
    EditText et_location;
    @BindView(R.id.et_hang_fied)
    EditText et_fied;
    @BindView(R.id.et_hang_remark)
    EditText et_remark;

    private Dialog dialog;

    /**
     * Which slot (1 to 3) was tapped last, or 0 before any tap. It is static, so the value is
     * shared by every instance and survives the activity being recreated in the same process;
     * setImages reads it when the picture arrives.
     */
    private static int imageView_count = 0;
    //本地路径
    private String picPath;
    /**
     * Last bitmap decoded from a URI result; uri below holds the content URI it came from.
     */
    private Bitmap bmp;
    private Uri uri;

    /**
     * Filled by checkEmpty from the text fields and then sent by requestData, so checkEmpty must
     * run before the request is built.
     */
    private String name;
    private String mobile;
    private String email;
    private String countryName;
    private String location;
    private String field;
    private String remark;
    /**
     * Converted image strings for slots 1, 2 and 3, set in requestData just before sending.
     */
    private String idImage;
    private String cardImage;
    private String certificateImage;

    //页面布局
    @Override
    public int getContentLayout() {
        return R.layout.activity_hangjia;
    }

    //初始化组件
    @Override
    protected void initView() {

    }

    //初始化数据
    @Override
    protected void initData() {
        // All click wiring lives here, and initView stays empty; the title and the submit label
        // are set in code.
        tv_title.setText("升级为行家");

        tv_save.setText("升级");

        iv_image1.setOnClickListener(this);
        iv_image2.setOnClickListener(this);
        iv_image3.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted: any result carrying an Intent is handled, and a null Intent
        // is ignored.
        if (data!=null){
            switch (requestCode){
                // Request code 160 returns the picture as a content URI in the Intent's data.
                case 160:
                    if(data.getData()!=null){
                        ContentResolver resolver = getContentResolver();
                        //获得图片的uri
                        uri = data.getData();
                        Log.i("TAG", "uri------>"+uri);
                        //获取图片路径
                        String[] pojo = new String[]{MediaStore.Images.Media.DATA};
                        // The MediaStore DATA column is queried to recover a file path for the
                        // URI; calling loadInBackground directly runs the query synchronously on
                        // this thread.
                        CursorLoader cursorLoader = new CursorLoader(this, uri, pojo, null, null, null);
                        Cursor cursor = cursorLoader.loadInBackground();
                        // 没有cursor、没有行或没有路径列的图片（如文档提供者的）不改picPath
                        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(pojo[0]) >= 0) {
                            int columnIndex = cursor.getColumnIndex(pojo[0]);
                            String path = cursor.getString(columnIndex);
                            if (path != null && path.length() > 0) {
                                picPath = path;
                            }
                        }
                        //选择图片
                        try {
                            //将uri转换成bitmap
                            bmp = MediaStore.Images.Media.getBitmap(resolver,uri);
                            //赋值给imageview
                            setImages(bmp);
                        } catch (IOException e) {
                            // On a decode failure the stack trace is printed and no slot changes.
                            e.printStackTrace();
                        }
                    }
                    break;

                // Request code 161 carries the picture as a Bitmap under the "data" extra; when
                // extras are missing nothing is set.
                case 161:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = (Bitmap) extras.get("data");
                        setImages(photo);
                    }
                    break;
            }
        }
    }

    /**
     * Places a new picture and reveals slots one after another. Example: with slots 2 and 3
     * hidden, the first picture fills slot 1 and shows slot 2. If the user then taps slot 2 (count
     * 2), the next picture fills slot 2 and shows slot 3. Once slot 3 is visible, the picture
     * replaces whichever slot count names, and a count outside 1 to 3 places nothing.
     */
    private void setImages(Bitmap photo) {
        //后面的图片未显示时依次填充并显示下一个（点的是已有的第一张时换掉它），否则根据imageView_count赋值
        if(iv_image3.getVisibility() == View.GONE){
            if(iv_image2.getVisibility() == View.GONE){
                iv_image1.setImageBitmap(photo);
                iv_image2.setVisibility(View.VISIBLE);
            }else if(imageView_count == 1){//点的是第一张：换掉它
                iv_image1.setImageBitmap(photo);
            }else{
                iv_image2.setImageBitmap(photo);
                iv_image3.setVisibility(View.VISIBLE);
            }
        }else{
            switch (imageView_count) {
                case 1:
                    iv_image1.setImageBitmap(photo);
                    break;
                case 2:
                    iv_image2.setImageBitmap(photo);
                    break;
                case 3:
                    iv_image3.setImageBitmap(photo);
                    break;
            }
        }

    }

    /**
     * Handles both the page controls and the buttons of the dialog built in showDialog, which
     * registers this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //添加图片
            case R.id.iv_hangjia_image1:
                //弹出popupwindow对话框样式
                showDialog();
                //点击的第几个imageview
                imageView_count = 1;
                break;
            case R.id.iv_hangjia_image2:
                //弹出popupwindow对话框样式
                showDialog();
                // The slot number is recorded after the dialog opens, which is in time because the
                // picture only arrives later in onActivityResult.
                imageView_count = 2;
                break;
            case R.id.iv_hangjia_image3:
                //弹出popupwindow对话框样式
                showDialog();
                imageView_count = 3;
                break;
            case R.id.parent:
                //关闭弹出框
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                // If permission is already granted the camera opens at once. Request code 7 pairs
                // with the case in onRequestPermissionsResult that opens the camera after a later
                // grant. The dialog is dismissed either way.
                if (PhotoUtils.isCameraPermission(this, 7)) {
                    PhotoUtils.takePhoto(this);
                }//关闭弹出框
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_Photo:

                // Same pattern with request code 8, which onRequestPermissionsResult maps to
                // pickPhoto.
                if (PhotoUtils.isCameraPermission(this, 8)) {
                    PhotoUtils.pickPhoto(this);
                }
                //关闭弹出框
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_cancel:
                //关闭弹出框
                dialog.dismiss();
                break;
            case R.id.tv_next:
                // Submission requires a login; otherwise the user is sent to LoginActivity and the
                // form keeps its input.
                if (GlobalHelper.isLoggedIn()) {//已登录
                    //提交数据
                    requestData();
                } else {
                    //未登录就跳转登录页面
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;

        }
    }

    //底部弹出对话框
    public void showDialog() {
        // A new dialog is created per tap and stored in dialog, so the dismiss calls in onClick
        // act on the latest one; tapping the outer R.id.parent layout also closes it.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        final View view = LayoutInflater.from(this)
                .inflate(R.layout.item_popupwindows, null);
        //初始化控件
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        //设置点击事件
        parent.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the sheet 20 px up from the bottom edge.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    //发送给后台数据
    private void requestData() {
        //获取userId
        String userId = UserPreference.read("userId", null);
        //判断是否为空
        if (!checkEmpty()) {
            // checkEmpty returns false only when every check passes, and it fills name through
            // remark as a side effect, so those fields hold the current input from here on. The
            // progress indicator shown here is hidden in both callbacks.
            showProgress(tv_save, "正在提交中......");
            // By this point checkEmpty has rejected any slot still showing the photo_1
            // placeholder; each drawable is cast to BitmapDrawable to get its pixels.
            Bitmap bm1 = ((BitmapDrawable) iv_image1.getDrawable()).getBitmap();
            Bitmap bm2 = ((BitmapDrawable) iv_image2.getDrawable()).getBitmap();
            Bitmap bm3 = ((BitmapDrawable) iv_image3.getDrawable()).getBitmap();
            //将bitmap转换成String类型
            idImage = PhotoUtils.bitmaptoString(bm1);
            cardImage = PhotoUtils.bitmaptoString(bm2);
            certificateImage = PhotoUtils.bitmaptoString(bm3);
            //创建retrofit对象
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Service service = retrofit.create(Service.class);
            // All eleven values go in a single call; the user id comes from preferences and may be
            // null when none is stored.
            Call<HangJiaBean> call = service.postHangJiaList(userId, name, mobile, email, countryName, location, field, remark, idImage, cardImage, certificateImage);
            call.enqueue(new Callback<HangJiaBean>() {
                @Override
                public void onResponse(Call<HangJiaBean> call, Response<HangJiaBean> response) {
                    hideProgress();
                    // Status 1 means the application was accepted for review. Any other status
                    // with a body is reported as a repeated application, and a missing body only
                    // hides the progress.
                    if (response != null && response.body() != null && response.body().getStatus()==1) {
                        Toast.makeText(HangjiaActivity.this, "升级申请已发出，请等待审核", Toast.LENGTH_SHORT).show();
                    } else if (response != null && response.body() != null) {
                        Toast.makeText(HangjiaActivity.this, "不能重复申请成为行家或者前辈", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<HangJiaBean> call, Throwable t) {
                    // Transport failures hide the progress and show a generic failure toast; the
                    // form is kept for another try.
                    hideProgress();
                    Toast.makeText(HangjiaActivity.this, "请求失败", Toast.LENGTH_SHORT).show();



                }
            });


        }


    }

    //判断信息是否完整
    private boolean checkEmpty() {
        //获取值
        name = et_name.getText().toString();
        mobile = et_mobile.getText().toString();
        email = et_email.getText().toString();
        countryName = et_country.getText().toString();
        location = et_location.getText().toString();
        field = et_fied.getText().toString();
        remark = et_remark.getText().toString();
        // Checks run in order: any blank field, then phone format, then email format, then
        // placeholder photos. Only the first problem gets an alert.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email) || TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(countryName) || TextUtils.isEmpty(location) || TextUtils.isEmpty(field) || TextUtils.isEmpty(remark) ){
            new EaseAlertDialog(HangjiaActivity.this, "信息不完整").show();
        }else{
            if (!RegexUtils.isPhone(mobile)) {
                new EaseAlertDialog(HangjiaActivity.this, "手机号格式不正确").show();
            } else if (!RegexUtils.checkEmail(email)) {
                new EaseAlertDialog(HangjiaActivity.this, "邮箱格式不正确").show();
            } else if ((iv_image1.getDrawable().getCurrent().getConstantState()).equals((getResources().getDrawable( R.mipmap.photo_1)).getConstantState())
                    || (iv_image2.getDrawable().getCurrent().getConstantState()).equals((getResources().getDrawable( R.mipmap.photo_1)).getConstantState())
                    || (iv_image3.getDrawable().getCurrent().getConstantState()).equals((getResources().getDrawable( R.mipmap.photo_1)).getConstantState())) {
                //图片不完整
                new EaseAlertDialog(HangjiaActivity.this, "证件照片不完全").show();
            }else {
                // Reached only when every field is filled, phone and email match their patterns,
                // and no slot's current drawable shares its ConstantState with the photo_1
                // resource, which is how a slot still showing the placeholder is recognised.
                return false;
            }

        }

        // Every failing branch above falls through to here after showing its alert, so true means
        // "do not submit".
        return true;
    }

    //权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is read. Codes 7 and 8 come from the camera and gallery
        // clicks in onClick, and other codes go to the superclass.
        switch (requestCode) {
            case 7:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //拍照权限被允许
                    PhotoUtils.takePhoto(this);
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //访问相册权限被允许
                    PhotoUtils.pickPhoto(this);
                } else {
                    Toast.makeText(this, "访问相册权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
