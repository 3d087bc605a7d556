/*
 * Collects the fields of a new class (title, start time, entry fee, maximum people, duration,
 * label, description and an optional cover image) and submits them through the Retrofit Service.
 * Values arrive from three places: the EditTexts read in checkEmpty, results that
 * PeopleNumActivity, TimeActivity and the photo pickers return to onActivityResult, and the
 * RadioGroup listener that sets labelType. A chosen image is compressed by PhotoUtils and
 * uploaded. The returned filePath is later sent as the class picture, and imageUrl is shown
 * through the Handler. A submit click runs checkEmpty first, which fills the String fields
 * loadData reads; a reply with code 18020 opens the deposit dialog, whose confirm button calls
 * payDeposit.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.AddClassBean;
import com.example.jingjing.xiwanghaian.bean.ImageBean;
import com.example.jingjing.xiwanghaian.bean.PayDepositBean;
import com.example.jingjing.xiwanghaian.param.ClassParam;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own listener for the start-time TextView, the cover dialog's buttons and the label
 * RadioGroup, while ButterKnife routes the other bound views to click.
 */
public class AddClassActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.et_class_title)
    EditText et_title;
    @BindView(R.id.tv_class_wordNum)
    TextView tv_wordNum;
    @BindView(R.id.et_entryFee)
    EditText et_entryFee;
    @BindView(R.id.et_duration)
    EditText et_duration;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.btn_class_submit)
    Button btn_submit;
    @BindView(R.id.rg_class_label)
    RadioGroup rg_label;
    @BindView(R.id.iv_myquestion_back)
    ImageView iv_back;
    @BindView(R.id.tv_maxNum)
    TextView tv_maxNum;
    @BindView(R.id.iv_add_cover)
    ImageView iv_addCover;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;

    /**
     * Created once in initData, and every network call below goes through it, so initData must
     * have run before any of them.
     */
    private Service service;
    private Bitmap bitmap;
    private String imageUrl;
    /**
     * Server path from the last successful upload; loadData copies it into pic, while imageUrl is
     * only used for display.
     */
    private String filePath;

    /**
     * Title length limit checked by the watcher, matching the "/20" counter text.
     */
    private int num = 20;
    /**
     * Captured in beforeTextChanged and checked by afterTextChanged.
     */
    private CharSequence wordNum;
    private int selectionStart;
    private int selectionEnd;
    /**
     * These String fields are filled by checkEmpty from the views just before loadData runs,
     * except maxNum, which only onActivityResult sets.
     */
    private String startTime;
    private String entryFee;
    private String maxNum;
    private String duration;
    private String desc;
    private String title;
    private String userId;

    private RadioButton[] buttons;
    /**
     * Zero means no label has been chosen and makes checkEmpty fail; otherwise it holds the
     * 1-based position of the checked child.
     */
    private int labelType = 0;

    /**
     * Request codes matched in onActivityResult for the people-number and start-time screens.
     */
    private static final int CODE_NUM = 163;
    private static final int CODE_TIME_REQYEST = 164;
    private AlertDialog.Builder payDialog;
    private AlertDialog alertDialog;
    /**
     * Balance taken from a 18020 reply and shown in the deposit dialog.
     */
    private String coin_num;
    private Dialog dialog;
    /**
     * Set from the MediaStore DATA column when a content Uri comes back.
     */
    private String picPath;
    /**
     * Stays null unless an upload has produced filePath before submission.
     */
    private String pic;
    /**
     * Raw value from TimeActivity's "selectTime" extra, which loadData parses as an Integer.
     */
    private String selectTime;

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_class;
    }

    @Override
    protected void initView() {
        tv_startTime.setOnClickListener(this);
        rg_label.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // The Gson converter lets each call below return its bean parsed from the JSON reply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);


        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                wordNum = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the current length against the limit, e.g. 7 characters gives "7/20".
                int number = s.length();
                tv_wordNum.setText(String.valueOf(number) + "/20");

                selectionStart = et_title.getSelectionStart();
                selectionEnd = et_title.getSelectionEnd();
                // When the captured text is longer than num, the character just before the cursor
                // is removed, the text is set again, the old cursor end is restored and a toast is
                // shown.
                if (wordNum.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    et_title.setText(s);
                    et_title.setSelection(tempSelection);
                    Toast.makeText(AddClassActivity.this, "超出字数范围", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Submit only proceeds when checkEmpty returns false, because checkEmpty both validates and
     * fills the fields loadData uses.
     */
    @OnClick({R.id.btn_class_submit, R.id.iv_myquestion_back, R.id.rl_class_maxNum, R.id.iv_add_cover})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_myquestion_back:
                finish();
                break;
            case R.id.iv_add_cover:
                showDialog();
                break;
            case R.id.rl_class_maxNum:
                // The chosen count comes back to onActivityResult under CODE_NUM.
                startActivityForResult(new Intent(this, PeopleNumActivity.class), CODE_NUM);
                break;
            case R.id.btn_class_submit:
                if (!checkEmpty()) {
                    loadData();
                }
                break;
        }
    }

    /**
     * Sends the path string from PhotoUtils.compressScale; on success stores filePath and imageUrl
     * and posts message 172 so the Handler draws the cover. hideProgress runs on every outcome.
     */
    private void toUploadImage(String imgUrl) {

        Call<ImageBean> call = service.postImage(imgUrl);
        call.enqueue(new Callback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                hideProgress();
                // A missing body or data counts as a failure, and both stored paths keep their
                // earlier values.
                if (response.body() == null || response.body().getData() == null) {
                    Toast.makeText(AddClassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                ImageBean.DataBean dataBean = response.body().getData();
                filePath = dataBean.getFilePath();
                imageUrl = dataBean.getImageUrl();
                Log.i("TAG", "imageUrl------->" + imageUrl);
                Log.i("TAG", "filePath------->" + filePath);

                handler.sendEmptyMessage(172);
            }

            @Override
            public void onFailure(Call<ImageBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(AddClassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void toLoadImage() {
        // Shows the camera placeholder while loading and blankpic if loading fails.
        Glide.with(this).load(imageUrl).placeholder(R.mipmap.camera).error(R.mipmap.blankpic).into(iv_addCover);
    }

    /**
     * Builds a ClassParam from the fields set by checkEmpty and onActivityResult. selectTime,
     * entryFee, maxNum and duration go through Integer.valueOf, so each must hold a decimal
     * integer or NumberFormatException is thrown.
     */
    private void loadData() {
        userId = UserPreference.read("userId", null);

        // Without a finished upload, pic keeps its previous value, which starts as null.
        if (filePath != null) {
            pic = filePath;
            Log.i("TAG", "filePath" + filePath);
        }

        Call<AddClassBean> call = service.postClassList(
                new ClassParam(userId, title, Integer.valueOf(selectTime), Integer.valueOf(entryFee), 1, Integer.valueOf(maxNum), Integer.valueOf(duration), labelType, desc, pic));

        call.enqueue(new Callback<AddClassBean>() {
            @Override
            public void onResponse(Call<AddClassBean> call, Response<AddClassBean> response) {
                if (response != null) {
                    if (response.body() != null) {
                        // Status 1 means the class was created and closes the screen; code 18020
                        // shows the deposit dialog with the reported balance; any other reply does
                        // nothing visible.
                        if (response.body().getStatus() == 1) {
                            Toast.makeText(AddClassActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (response.body().getCode() == 18020) {
                            coin_num = response.body().getData().getCoin_num();
                            showPayDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddClassBean> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(AddClassActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //支付保证金的弹框
    private void showPayDialog() {
        // Inflates dialog_new_layout, fills the title, balance and tip, shows it and keeps the
        // AlertDialog so the cancel button and payDeposit's callbacks can dismiss it.
        payDialog = new AlertDialog.Builder(this);
        final View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_new_layout, null);
        TextView titlePay = (TextView) view1.findViewById(R.id.dialog_new_layout_title);
        titlePay.setText("开公开课需要缴纳" + "600" + "海岸币");
        titlePay.setTextSize(14);
        TextView wealth = (TextView) view1.findViewById(R.id.dialog_wealth);
        // The balance line stays at the layout's default when coin_num is null or empty.
        if (coin_num != null && !coin_num.equals("")) {
            wealth.setText("(余额：" + coin_num + "海岸币)");
        }
        TextView tvTips = (TextView) view1.findViewById(R.id.dialog_tips);
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText("提示：保证金可在我的-财富-提现金额退还");
        TextView tv_cancel = (TextView) view1.findViewById(R.id.dialog_negative);
        TextView tv_purchase = (TextView) view1.findViewById(R.id.dialog_positive);
        tv_purchase.setText("确定");
        payDialog.setView(view1);
        payDialog.create();
        // Listeners are attached after show because they refer to alertDialog, which only show
        // returns.
        alertDialog = payDialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_purchase.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payDeposit();
            }
        });
    }

    /**
     * Posts the user id with the amount "600" and dismisses the dialog on every outcome. Code
     * 13011 only shows a toast, 13012 also opens RechargeActivity and status 1 reports success;
     * the class itself is not resubmitted here.
     */
    private void payDeposit() {
        String userId = UserPreference.read("userId", null);
        Call<PayDepositBean> call = service.postPayDeposit(userId, "600");
        call.enqueue(new Callback<PayDepositBean>() {
            @Override
            public void onResponse(Call<PayDepositBean> call, Response<PayDepositBean> response) {
                alertDialog.dismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 13011) {
                            Toast.makeText(AddClassActivity.this, "保证金为600海岸币,请充值!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getCode() == 13012) {
                            Toast.makeText(AddClassActivity.this, "海岸币不足,请充值!", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(AddClassActivity.this, RechargeActivity.class));
                        } else if (response.body().getStatus() == 1) {
                            Toast.makeText(AddClassActivity.this, "缴纳成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PayDepositBean> call, Throwable t) {
                Toast.makeText(AddClassActivity.this, "缴纳失败", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Rebuilds the array on each change and casts every child, so the group must contain only
        // RadioButtons; checking the third child, for example, sets labelType to 3.
        buttons = new RadioButton[rg_label.getChildCount()];
        for (int i = 0; i < rg_label.getChildCount(); i++) {
            buttons[i] = (RadioButton) rg_label.getChildAt(i);
        }

        for (int i = 0; i < rg_label.getChildCount(); i++) {
            if (buttons[i].getId() == checkedId) {
                labelType = i + 1;
                Log.i("TAG", "labelType----》" + labelType);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        ContentResolver cr = this.getContentResolver();
        // Results with no Intent are ignored entirely, whatever the request code.
        if (data != null) {
            if (requestCode == CODE_NUM) {
                String number = data.getExtras().getString("number");
                if (number != null) {
                    // "10人" to "40人" map to their numbers; any other non-null value becomes "50".
                    if (number.equals("10人")) {
                        maxNum = "10";
                    } else if (number.equals("20人")) {
                        maxNum = "20";
                    } else if (number.equals("30人")) {
                        maxNum = "30";
                    } else if (number.equals("40人")) {
                        maxNum = "40";
                    } else {
                        maxNum = "50";
                    }
                    tv_maxNum.setText(number);
                    tv_maxNum.setTextColor(getResources().getColor(R.color.black));
                }
            } else if (requestCode == 160) {
                if (data == null) {
                    Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_SHORT).show();
                } else {
                    String[] pojo = {MediaStore.Images.Media.DATA};
                    uri = data.getData();
                    if (uri == null) {
                        Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                    } else {
                        CursorLoader cursorLoader = new CursorLoader(this, uri, pojo, null,
                                null, null);
                        Cursor cursor = cursorLoader.loadInBackground();
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int colunm_index = cursor.getColumnIndex(pojo[0]);
                            String picturePath = cursor.getString(colunm_index);
                            if (picturePath != null && picturePath.length() > 0) {
                                picPath = picturePath;
                            }
                        }
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                            Log.i("TAG", "bitmap--------->" + bitmap);
                            setImages(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 161) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = (Bitmap) bundle.get("data");
                        setImages(bitmap);
                    }
                }
            } else if (requestCode == CODE_TIME_REQYEST) {
                // selectTime is only replaced when the extra is present, so an earlier choice
                // survives a result without it; result is the text shown to the user.
                String result = data.getExtras().getString("result");
                if (data.getExtras().getString("selectTime") != null) {
                    selectTime = data.getExtras().getString("selectTime");
                }
                Log.i("TAG", "selectTime--------->" + selectTime);
                if (result != null) {
                    tv_startTime.setText(result);
                }
            }
        }
    }

    /**
     * A null bitmap is skipped; otherwise the compressed file's path is passed to toUploadImage.
     */
    private void setImages(Bitmap bitmap) {
        if (bitmap != null) {
            String url = PhotoUtils.compressScale(bitmap);
            Log.i("TAG", "url-------" + url);
            toUploadImage(url);
        }
    }

    /**
     * 判断是否为空
     */

    public boolean checkEmpty() {
        // Reads and trims each input into the fields loadData uses; returns true and shows a
        // dialog if any is empty, maxNum was never chosen or labelType is 0.
        boolean isEmpty = false;

        title = et_title.getText().toString().trim();
        entryFee = et_entryFee.getText().toString().trim();
        duration = et_duration.getText().toString().trim();
        desc = et_desc.getText().toString().trim();
        startTime = tv_startTime.getText().toString().trim();

        if (TextUtils.isEmpty(title) ||
                TextUtils.isEmpty(startTime) ||
                TextUtils.isEmpty(entryFee) ||
                TextUtils.isEmpty(maxNum) ||
                TextUtils.isEmpty(duration) ||
                TextUtils.isEmpty(desc) ||
                labelType == 0) {
            isEmpty = true;
            new EaseAlertDialog(this, "信息不完全").show();
        }
        return isEmpty;
    }

    /**
     * Only message 172, posted after a successful upload, is handled; it loads the cover through
     * Glide.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 172:
                    toLoadImage();
                    break;
            }
        }
    };

    /**
     * Builds a bottom-aligned sheet with camera, gallery and cancel buttons, raised 20 pixels
     * through lp.y, whose clicks all go to this activity's onClick.
     */
    public void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
        Button bt1 = (Button) inflate.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) inflate.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) inflate.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) inflate.findViewById(R.id.parent);
        // Tapping outside the buttons, on the parent layout, closes the sheet.
        parent.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        //设置Dialog的位置(底部)
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗体的y的坐标
        lp.y = 20;
        dialogWindow.setAttributes(lp); //将属性设置给窗体
        dialog.show(); //显示自定义弹出框
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_startTime:
                startActivityForResult(new Intent(this, TimeActivity.class), CODE_TIME_REQYEST);
                break;
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                // PhotoUtils.isCameraPermission gets request code 7 for the camera and 8 for the
                // gallery; the sheet is dismissed whether or not the picker starts.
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
        }
    }
}
