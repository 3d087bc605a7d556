/*
 * Collects an application to become a 前辈: personal and study details, some of them chosen on
 * EducationActivity screens, plus three document photos, and posts everything in one Retrofit
 * call. initData wires every clickable view to onClick. onClick starts the pickers with request
 * codes 1 to 4, opens a bottom sheet for taking or picking photos, or submits the form.
 * onActivityResult routes camera and gallery bitmaps through setImages into the three ImageViews,
 * and picker strings into their TextViews. Submitting runs checkEmpty, which copies the form into
 * the String fields, before requestData reads those fields and the image drawables.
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
import com.example.jingjing.xiwanghaian.bean.ExpertBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the click listener both for its own bound views and for the buttons of the photo sheet
 * built in showDialog.
 */
public class QianBeiActivity extends BaseActivity implements View.OnClickListener {
    public static final int CODE_Method_REQUEST=0x00a8;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_save;
    @BindView(R.id.iv_qianbei_image1)
    ImageView iv_image1;
    @BindView(R.id.iv_qianbei_image2)
    ImageView iv_image2;
    @BindView(R.id.iv_qianbei_image3)
    ImageView iv_image3;
    @BindView(R.id.et_qian_name)
    EditText et_name;
    @BindView(R.id.et_qian_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.et_qian_studyCounty)
    TextView et_studyCounty;
    @BindView(R.id.et_qian_school)
    EditText et_school;
    @BindView(R.id.et_qian_field)
    TextView et_field;
    @BindView(R.id.et_qian_location)
    EditText et_location;
    @BindView(R.id.et_qian_studyMethod)
    TextView et_studyMethod;
    @BindView(R.id.et_qian_email)
    EditText et_email;
    @BindView(R.id.et_qian_education)
    TextView et_education;
    /**
     * uri and picPath record the last gallery pick; picPath changes only when the MediaStore DATA
     * column yields a non-empty path.
     */
    private Uri uri;
    private Bitmap bmp;
    private String picPath;
    /**
     * These fields are filled by checkEmpty from the form views and read by requestData, so they
     * hold stale or null values until checkEmpty has run.
     */
    private String name;
    private String mobile;
    private String email;
    private String studyCountry;
    private String school;
    private String field;
    private String studyMethod;
    private String education;
    private String location;
    /**
     * Holds the most recently built photo sheet; the dismiss cases in onClick act on it, so they
     * rely on showDialog having run first.
     */
    private Dialog dialog;
    @BindView(R.id.rl_method)
    RelativeLayout rl_method;
    @BindView(R.id.tv_diploms)
    TextView tvDiploms;
    @BindView(R.id.rl_abroadCountry)
    RelativeLayout rl_abroadCountry;
    @BindView(R.id.rl_major)
    RelativeLayout rl_major;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.rl_diploms)
    RelativeLayout rl_diploms;
    @Override
    public int getContentLayout() {
        return R.layout.activity_qianbei;
    }

    @Override
    protected void initView() {

    }

    /**
     * Only sets the titles and registers this activity as the listener; the clicks themselves are
     * all handled in onClick.
     */
    @Override
    protected void initData() {
        tv_title.setText("升级为前辈");
        tv_save.setText("升级");
        iv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        iv_image1.setOnClickListener(this);
        iv_image2.setOnClickListener(this);
        iv_image3.setOnClickListener(this);
        rl_method.setOnClickListener(this);
        rl_abroadCountry.setOnClickListener(this);
        rl_diploms.setOnClickListener(this);
        rl_major.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs the returned Intent, so a pick that returns no data changes nothing;
        // resultCode is not consulted.
        if (data != null) {
            switch (requestCode) {
                case 160://相册
                    // For a gallery pick, the DATA column is queried to learn the file path behind
                    // the returned Uri.
                    ContentResolver cr = this.getContentResolver();
                    uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
                    Cursor cursor = loader.loadInBackground();
                    // 没有cursor、没有行或没有路径列的图片（如文档提供者的）不改picPath
                    if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
                        String imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                        if (imagePath != null && imagePath.length() > 0) {
                            picPath = imagePath;
                        }
                    }

                    try {
                        // The bitmap is decoded from the Uri itself, so the slot is filled even
                        // when no file path was found above.
                        bmp = MediaStore.Images.Media.getBitmap(cr, uri);
                        setImages(bmp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 161://拍照
                    // A camera result carries its image as the "data" extra; without extras, no
                    // slot changes.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = (Bitmap) extras.get("data");
                        setImages(photo);
                    }
                    break;
                default:
                    break;
            }

            // requestCode chooses the TextView to match the codes onClick passes to
            // startActivityForResult. For example, tapping rl_abroadCountry starts a request with
            // code 2, so a returned "result" string lands in et_studyCounty. Other codes,
            // including 160 and 161, match no case here.
            if (data!=null){
                Bundle mBundle = data.getExtras();
                if (mBundle != null) {
                    String result = mBundle.getString("result");
                    if (result != null) {
                        switch (requestCode){
                            case 1:
                                et_studyMethod.setText(result);
                                break;
                            case 2:
                                et_studyCounty.setText(result);
                                break;
                            case 3:
                                et_education.setText(result);
                                break;
                            case 4:
                                et_field.setText(result);
                                break;

                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the slot (1 to 3) the user last tapped; onClick sets it before the photo arrives.
     * Because it is static, it keeps its value across instances of this activity.
     */
    private static int  imageView_count=0;
    /**
     * Fills the three slots in order while revealing the next one. Trace: with slots 2 and 3 GONE,
     * the first photo goes into slot 1 and slot 2 appears. If slot 2 is then tapped (count 2), the
     * next photo goes into slot 2 and slot 3 appears; tapping slot 1 instead (count 1) replaces
     * slot 1.
     */
    private void setImages(Bitmap photo) {
        if (iv_image3.getVisibility() == View.GONE) {
            if (iv_image2.getVisibility() == View.GONE) {
                iv_image1.setImageBitmap(photo);
                iv_image2.setVisibility(View.VISIBLE);
            } else if (imageView_count == 1) {//点的是第一张：换掉它
                iv_image1.setImageBitmap(photo);
            } else {
                iv_image2.setImageBitmap(photo);
                iv_image3.setVisibility(View.VISIBLE);
            }
        } else {
            // With all three slots visible, the tapped slot is replaced; a count of 0 (no slot
            // tapped yet) changes nothing.
            switch (imageView_count){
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

    @Override
    public void onClick(View v) {
        View content = ((ViewGroup) (this.findViewById(android.R.id.content))).getChildAt(0);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_abroadCountry:
                Intent intent2 = new Intent(QianBeiActivity.this, EducationActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("action", "qianbei");
                bundle1.putString("title", "意向国家");
                intent2.putExtras(bundle1);
                startActivityForResult(intent2, 2);
                break;
            case R.id.rl_major:
                Intent intent4 = new Intent(QianBeiActivity.this, EducationActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("action", "qianbei");
                bundle3.putString("title", "专业");
                intent4.putExtras(bundle3);
                startActivityForResult(intent4, 4);
                break;
            case R.id.rl_method:
                Intent intent = new Intent(QianBeiActivity.this, EducationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("action", "qianbei");
                bundle.putString("title", "留学方式");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_diploms:
                Intent intent3 = new Intent(QianBeiActivity.this, EducationActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("action", "qianbei");
                bundle2.putString("title", "目前学历");
                intent3.putExtras(bundle2);
                startActivityForResult(intent3, 3);
                break;
            // The slot number is saved so that setImages can decide which image the next photo
            // fills or replaces.
            case R.id.iv_qianbei_image1:
                showDialog();
                imageView_count=1;
                break;
            case R.id.iv_qianbei_image2:
                showDialog();
                imageView_count=2;
                break;
            case R.id.iv_qianbei_image3:
                showDialog();
                imageView_count=3;
                break;
            // R.id.parent and the three item_popupwindows ids belong to the sheet built in
            // showDialog; tapping the sheet's background dismisses it.
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                // Request codes 7 and 8 are matched in onRequestPermissionsResult, which repeats
                // the take or pick once permission is granted; the sheet is dismissed either way.
                if (PhotoUtils.isCameraPermission(this, 7)) {
                    PhotoUtils.takePhoto(this);
                }
                dialog.dismiss();

                break;
            case R.id.item_popupwindows_Photo:
                if (PhotoUtils.isCameraPermission(this, 8)) {
                    PhotoUtils.pickPhoto(this);
                }
                dialog.dismiss();

                break;
            case R.id.item_popupwindows_cancel:
                dialog.dismiss();
                break;
            // The save button is bound under R.id.tv_next, so this case handles submission; only a
            // logged-in user reaches validation and upload.
            case R.id.tv_next:
                if (GlobalHelper.isLoggedIn()) {
                    requestData();
                } else {
                    //进入登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Builds a new sheet on every call and keeps it in dialog. Its buttons and background report
     * to onClick through this activity.
     */
    public void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
        Button bt1 = (Button) inflate.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) inflate.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) inflate.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) inflate.findViewById(R.id.parent);
        parent.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Lifts the sheet 20 pixels from the bottom edge set by Gravity.BOTTOM.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

        /**
         * Validates the form first; only when checkEmpty returns false does it show progress and
         * send the text fields and the three photos in a single asynchronous request.
         */
        private void requestData() {
            // userId is null when nothing is stored under "userId", and it is passed to the
            // service as is.
            String userId = UserPreference.read("userId", null);
            if (!checkEmpty()) {
                showProgress(tv_save, "正在提交中......");
                // checkEmpty has already rejected any slot still showing photo_1, so these bitmaps
                // are the photos placed by setImages.
                Bitmap bm1 = ((BitmapDrawable) iv_image1.getDrawable()).getBitmap();
                Bitmap bm2 = ((BitmapDrawable) iv_image2.getDrawable()).getBitmap();
                Bitmap bm3 = ((BitmapDrawable) iv_image3.getDrawable()).getBitmap();
                // Each photo is turned into a String by PhotoUtils.compressScale and sent as the
                // passport, visa and note image in slot order, so swapping slots changes which
                // image fills which parameter.
                String passportImage = PhotoUtils.compressScale(bm1);
                String visaImage = PhotoUtils.compressScale(bm2);
                String noteImage = PhotoUtils.compressScale(bm3);
                // A new Retrofit instance is built for each submission; GsonConverterFactory
                // parses the reply into ExpertBean.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://www.app-host.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                Service service = retrofit.create(Service.class);

                // Arguments are positional, so reordering them changes which value is sent under
                // which parameter.
                Call<ExpertBean> call = service.postQianBeiList(userId, name, mobile, email,
                        studyCountry, school, location, field, studyMethod, education, passportImage, visaImage, noteImage);

                // enqueue runs the call off the main thread, and on Android Retrofit delivers
                // these callbacks on the main thread, where the Toasts are shown.
                call.enqueue(new retrofit2.Callback<ExpertBean>() {
                    @Override
                    public void onResponse(Call<ExpertBean> call, Response<ExpertBean> response) {
                        hideProgress();
                        // Status 1 means the application was accepted; code 1015 means one already
                        // exists. Any other result, or an empty body, only hides the progress.
                        if (response != null && response.body() != null) {
                            if (response.body().getStatus() == 1) {
                                Toast.makeText(QianBeiActivity.this, "升级申请已发出，请等待审核", Toast.LENGTH_SHORT).show();
                            } else {
                                if (response.body().getCode() == 1015) {
                                    Toast.makeText(QianBeiActivity.this, "不能重复申请成为行家或者前辈", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ExpertBean> call, Throwable t) {
                        // On network or parsing failure the progress is hidden and a generic
                        // failure message is shown.
                        hideProgress();
                        Toast.makeText(QianBeiActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }

        /**
         * Returns true when the form is not ready. It copies every form view into its String
         * field, then checks in order: the required text fields, the phone format via
         * RegexUtils.isPhone, the email via RegexUtils.checkEmail, and whether any slot still
         * shows photo_1. The first failure shows an EaseAlertDialog and returns true; only a form
         * that passes every check returns false.
         */
        private boolean checkEmpty() {
            name = et_name.getText().toString();
            mobile = et_mobile.getText().toString();
            email = et_email.getText().toString();
            studyCountry = et_studyCounty.getText().toString();
            school = et_school.getText().toString();
            location = et_location.getText().toString();
            field = et_field.getText().toString();
            studyMethod = et_studyMethod.getText().toString();
            education = et_education.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email) ||
                  TextUtils.isEmpty(studyCountry) || TextUtils.isEmpty(school) || TextUtils.isEmpty(location) ||
                    TextUtils.isEmpty(studyMethod) || TextUtils.isEmpty(education)) {
                new EaseAlertDialog(this, "信息不完全").show();
            }else if (!RegexUtils.isPhone(mobile)) {
                new EaseAlertDialog(this, "手机号格式不正确").show();
            } else if (!RegexUtils.checkEmail(email)) {
                new EaseAlertDialog(this, "邮箱格式不正确").show();
            } else if ((iv_image1.getDrawable().getCurrent().getConstantState().equals(QianBeiActivity.this.getResources().getDrawable(R.mipmap.photo_1).getConstantState())) ||
                    (iv_image2.getDrawable().getCurrent().getConstantState().equals(QianBeiActivity.this.getResources().getDrawable(R.mipmap.photo_1).getConstantState())) ||
                    (iv_image3.getDrawable().getCurrent().getConstantState().equals(QianBeiActivity.this.getResources().getDrawable(R.mipmap.photo_1).getConstantState()))) {
                new EaseAlertDialog(this, "证件照片不完全").show();
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            switch (requestCode) {
                case 7:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtils.takePhoto(this);
                    }else {
                        Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 8:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtils.pickPhoto(this);
                    }else {
                        Toast.makeText(this, "访问相册权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    // Permission results with other codes go to the superclass handler.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
}
