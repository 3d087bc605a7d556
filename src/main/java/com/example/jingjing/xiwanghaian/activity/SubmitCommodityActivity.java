/*
 * Lets the user fill in an item listing, attach up to nine photos and post it to the server.
 * Picked photos are decoded and compressed on a worker thread in setImage, and each one is
 * uploaded through the Retrofit service. The server file paths are collected in filePaths, and
 * handler messages refresh the grid. Pressing submit posts TO_UPLOAD_FILE to handler, which runs
 * checkEmpty (it also fills the text fields and categoryId) and then sends everything as one JSON
 * body through Request. A server answer with code 20088 opens the deposit dialog, whose confirm
 * button calls payDeposit. Category and region come back through onActivityResult from
 * SortActivity and CountryReginActivity.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.bean.CommodityBean;
import com.example.jingjing.xiwanghaian.bean.ImageBean;
import com.example.jingjing.xiwanghaian.bean.PayDepositBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.ImagePickerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.Request;
import net.SimpleListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubmitCommodityActivity extends BaseActivity implements
        View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener
        , AdapterView.OnItemSelectedListener {

    /**
     * TO_UPLOAD_FILE and TO_LOAD_IMAGE are Message.what values read by handler; TO_SET_IMAGE
     * reaches an empty case, and CODE_AREA is instead the request code for the region picker.
     */
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int TO_LOAD_IMAGE = 2;
    protected static final int TO_SET_IMAGE = 3;
    protected static final int CODE_AREA = 4;
    private AlertDialog alertDialog;
    /**
     * Category name returned by SortActivity; it stays null until one is picked, and checkEmpty
     * then reports the form as incomplete.
     */
    private String sort;

    @BindView(R.id.btn_submit_commodity)
    Button btn_submit;
    @BindView(R.id.layout_root_commodity_submit)
    LinearLayout layoutRootCommoditySubmit;

    @BindView(R.id.tv_next)
    TextView tv_next;//下一步
    private TextView tv_submit;//提交

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_sort)
    RelativeLayout rl_sort;//选择类别

    @BindView(R.id.et_commodity_title)
    EditText et_title;//标题
    @BindView(R.id.et_commodity_des)
    EditText et_des;//物品描述

    @BindView(R.id.et_comodity_address)
    EditText et_address;//地址

    @BindView(R.id.et_commodity_contact)
    EditText et_contact;//联系人
    @BindView(R.id.et_commodity_email)
    EditText et_email;//邮箱
    @BindView(R.id.et_commodity_mobile)
    EditText et_mobile;//手机号
    @BindView(R.id.et_comodity_price)
    EditText et_price;//价格
    @BindView(R.id.et_commodity_wechact)
    EditText et_wechact;//微信

    @BindView(R.id.tv_sort)
    TextView tv_sort;//分类

    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.tv_commodity_area)
    TextView tv_area;
    @BindView(R.id.spinner) Spinner spinner;

    /**
     * Position the image adapter reports for its add tile; onItemClick offers camera or album for
     * it and opens a preview for any other position.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;//选择图片
    public static final int REQUEST_CODE_PREVIEW = 101;//预览
    /**
     * Request code for SortActivity; onActivityResult tests it before the image picker result
     * codes.
     */
    private static final int CODE_SORT = 169;//分类

    /**
     * Region codes from CountryReginActivity; toUploadCommodity leaves each one out of the body
     * while it is null.
     */
    private String countryId;
    private String provinceId;
    private String cityId;

    private String title;
    private String des;
    private String address;
    private String contact;
    private String email;
    private String mobile;
    private String price;
    private String wechat;
    /**
     * Set only in checkEmpty from the category name; a name not in its switch leaves the previous
     * value in place.
     */
    private String categoryId;//分类id
    /**
     * Spinner index as text, e.g. the third entry gives "2".
     */
    private String pricetype;//价格类型
    /**
     * Balance taken from a rejected submit response and shown in the deposit dialog.
     */
    private String coin_num;//海岸币的余额

    private String imageUrl;
    private String imageList;
    private ImagePickerAdapter adapter;
    /**
     * Same list object the adapter was built with, so it is the grid's content; images holds only
     * the latest batch from the picker.
     */
    private ArrayList<ImageItem> selImageList;
    private ArrayList<ImageItem> images;//选择的图片
    /**
     * The picker limit is this minus the images already shown, e.g. 4 shown allows 5 more.
     */
    private int maxImgCount = 9;               //允许选择图片最大数

    private Dialog dialog;
    private PopupWindow popupWindow = null;
    /**
     * Server paths of uploaded images, sent as imageList; onActivityResult swaps in a fresh list
     * before each re-upload.
     */
    private ArrayList<String> filePaths = new ArrayList<>();//完整的地址列表

    @Override
    public int getContentLayout() {
        return R.layout.activity_submit_commodity;
    }

    @Override
    protected void initView() {
        // Puts the initial focus on the root layout instead of the first input field.
        layoutRootCommoditySubmit.requestFocus();
        tv_next.setVisibility(View.INVISIBLE);
        tv_title.setText("发布商品");
        iv_back.setOnClickListener(this);
        rl_sort.setOnClickListener(this);
        rl_country.setOnClickListener(this);
        imageList = "";
        ImagePickerUtil.initImagePicker(3);
    }

    private Service service;
    @Override
    protected void initData() {
        // Retrofit is used only for image upload and the deposit payment; the listing itself goes
        // through Request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shopapp.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
        btn_submit.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        selImageList = new ArrayList<ImageItem>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Four thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);


        // Entries come from the priceType array; the chosen index becomes pricetype.
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.priceType));
        spinner.setAdapter(mArrayAdapter);//设置数据适配器
        spinner.setOnItemSelectedListener(this);//设置监听器
        mArrayAdapter.setDropDownViewResource(R.layout.dropdown_stytle);

        // The spinner reports its initial selection to onItemSelected once laid out, so pricetype
        // starts as "0" without user action.
        spinner.setSelection(0);
    }

    /**
     * Uploads one compressed image string and appends the returned filePath to the batch list
     * passed in; a failed call or an empty body adds nothing.
     */
    private void requestImage(String pic, final ArrayList<String> paths) {
        Call<ImageBean> call = service.postImage(pic);
        // Retrofit on Android delivers these callbacks on the main thread, so paths is only
        // appended there even though setImage calls this from its worker thread.
        call.enqueue(new Callback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    ImageBean.DataBean data = response.body().getData();
                    String filePath = data.getFilePath();
                    String imageUrl = data.getImageUrl();
                    paths.add(filePath);
                    // Each finished upload makes the grid rebind to selImageList.
                    handler.sendEmptyMessage(TO_LOAD_IMAGE);
                }

            }

            @Override
            public void onFailure(Call<ImageBean> call, Throwable t) {

            }
        });

    }

    /**
     * Created as a field on the main thread, so its messages run on the main looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_LOAD_IMAGE: //加载图片，显示在界面上
                    loadImage();
                    break;
                case TO_UPLOAD_FILE://上传商品信息
                    toUploadCommodity();
                    break;
                case TO_SET_IMAGE:

                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void loadImage() {
        adapter.setImages(selImageList);
    }

    /**
     * Runs from handler after the submit click. When checkEmpty returns true it has already shown
     * its own alert, and nothing is sent.
     */
    private void toUploadCommodity() {
        //先检测
        String userId = UserPreference.read("userId", null);
        HashMap<String, Object> parameters = new HashMap<>();
        if (!checkEmpty()) {
            showProgress(btn_submit, "正在提交中......");
            parameters.put("userId", userId);
            parameters.put("title", title);
            parameters.put("desc", des);
            // Holds only the uploads that have finished by the time submit is pressed.
            parameters.put("imageList", filePaths);

            if (countryId != null) {
                parameters.put("countryId", countryId);
            }
            if (provinceId != null) {
                parameters.put("provinceId", provinceId);
            }
            if (cityId != null) {
                parameters.put("cityId", cityId);
            }
            parameters.put("address", address);
            parameters.put("goodsPrice", price);
            parameters.put("categoryId", categoryId);
            parameters.put("contacts", contact);
            parameters.put("mobile", mobile);
            parameters.put("wechat", wechat);
            parameters.put("email", email);
            parameters.put("pricetype", pricetype);

            Gson gson = new Gson();
            // Gson leaves out map entries whose value is null by default, so a missing userId or
            // categoryId is dropped from the body rather than sent as null.
            String param = gson.toJson(parameters);

            List<Pair<String, String>> heads = new ArrayList<>();
            heads.add(Pair.create("Content-Type", "application/json"));

            // The JSON is posted as the raw request body with an explicit Content-Type header.
            new Request("https://www.shopapp.example/api/goods/add")
                    .setByteStream(param.getBytes())
                    .setHeadExtra(heads)
                    .setListener(new SimpleListener<CommodityBean>() {
                        @Override
                        public void onResponseListener(Request r, CommodityBean result) {
                            hideProgress();
                            if (result != null) {
                                // Status 1 means the listing was accepted; the activity shows a
                                // toast and closes.
                                if (result.getStatus() == 1) {
                                    String goodsId = "";
                                    if (result.getData() != null) {
                                        goodsId = result.getData().getGoodsId();
                                    }
                                    Toast.makeText(SubmitCommodityActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (result.getCode() == 20088) {
                                    coin_num = result.getData().getCoin_num();
                                    showPayDialog();
                                }
                            }
                        }

                        @Override
                        public void onErrorListener(Request r, String error) {
                            super.onErrorListener(r, error);
                            hideProgress();
                            Toast.makeText(SubmitCommodityActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .start();

        }

    }

    /**
     * Builder kept as a field; alertDialog holds the shown dialog, which both buttons and
     * payDeposit's callbacks dismiss.
     */
    private AlertDialog.Builder payDialog;
    private void showPayDialog() {
        payDialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_new_layout, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_new_layout_title);
        title.setText("发布商品需要缴纳600海岸币");
        title.setTextSize(14);
        TextView wealth = (TextView) view.findViewById(R.id.dialog_wealth);
        // The balance line stays at its layout default unless the response carried a non-empty
        // balance.
        if (coin_num != null && !coin_num.equals("")) {
            wealth.setText("(余额："+coin_num + "海岸币)");
        }
        TextView tips = (TextView) view.findViewById(R.id.dialog_tips);
        tips.setVisibility(View.VISIBLE);
        tips.setText("提示：保证金可在我的-财富-提现金额退还");
        TextView negative = (TextView) view.findViewById(R.id.dialog_negative);
        TextView positive = (TextView) view.findViewById(R.id.dialog_positive);
        positive.setText("确定");

        payDialog.setView(view);
        payDialog.create();
        // show() returns the AlertDialog instance that the button handlers and payDeposit later
        // dismiss.
        alertDialog = payDialog.show();

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button leaves the dialog open; payDeposit dismisses it once the call
                // completes.
                payDeposit();
            }
        });
    }

    /**
     * Sends a fixed amount of "600" for the stored user. Code 13011 only shows a toast, 13012
     * opens RechargeActivity, and any other code counts as paid. The listing is not resent from
     * here.
     */
    private void payDeposit() {
        String userId = UserPreference.read("userId", null);
        Call<PayDepositBean> call = service.postPayDeposit(userId, "600");
        call.enqueue(new Callback<PayDepositBean>() {
            @Override
            public void onResponse(Call<PayDepositBean> call, Response<PayDepositBean> response) {
                // Dismissed on every response, including one with no body.
                alertDialog.dismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 13011) {
                        Toast.makeText(SubmitCommodityActivity.this, "保证金为600海岸币,请充值!", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCode() == 13012){
                        //余额不足
                        Toast.makeText(SubmitCommodityActivity.this, "海岸币不足,请充值!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SubmitCommodityActivity.this,RechargeActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(SubmitCommodityActivity.this, "缴纳成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PayDepositBean> call, Throwable t) {
                Toast.makeText(SubmitCommodityActivity.this, "缴纳失败", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * On a worker thread, decodes each selected file at full size, compresses it with
     * PhotoUtils.compressScale, frees the bitmap, then starts one upload per compressed image.
     * Callers pass a copy, so later edits to selImageList don't change this loop.
     */
    private void setImage(final ArrayList<ImageItem> selImageList) {
        Toast.makeText(this, "加载中......", Toast.LENGTH_SHORT).show();
        // 每一批各用自己的表：先前一批迟到的压缩、上传结果不混进这一批
        final ArrayList<String> pics = new ArrayList<>();//压缩之后的照片
        // Captured once, so this batch's uploads keep appending to this list even after the field
        // is replaced.
        final ArrayList<String> paths = filePaths;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The loop runs only once the picker has stored a batch in images.
                if (images != null) {
                    for (int i = 0; i < selImageList.size(); i++) {
                        Bitmap bitmap = BitmapFactory.decodeFile(selImageList.get(i).path);

                        // Files that fail to decode are skipped, so pics can be shorter than the
                        // selection.
                        if (bitmap != null) {
                            String picture = PhotoUtils.compressScale(bitmap);
                            pics.add(picture);
                        }
                        //把原图及时回收
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }

                    if (pics.size() != 0) {
                        for (int j = 0; j < pics.size(); j++) {
                            // Uploads run concurrently, so paths fills in completion order, not
                            // selection order.
                            requestImage(pics.get(j), paths);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Bottom-anchored sheet with camera, album and cancel buttons; all clicks, including on the
     * parent layout, go to this activity's onClick.
     */
    public void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_popupwindows, null);

        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);

        parent.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the sheet 20 pixels above the screen edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    //判空  判断商品分类、联系方式、联系人电话
    private boolean checkEmpty() {
        // Returns true when the form is not ready. As a side effect it copies every field into its
        // member and maps sort to categoryId. Email and WeChat are optional.
        title = et_title.getText().toString().trim();
        des = et_des.getText().toString().trim();
        address = et_address.getText().toString().trim();
        contact = et_contact.getText().toString().trim();
        email = et_email.getText().toString().trim();
        mobile = et_mobile.getText().toString().trim();
        price = et_price.getText().toString().trim();
        wechat = et_wechact.getText().toString().trim();

        // Required: title, description, address, contact, mobile, price and a picked category.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(des)
                || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(contact)
                || TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(price)
                || TextUtils.isEmpty(sort)) {
            new EaseAlertDialog(this, "信息不完全").show();
            return true;
        } else {
            // The mobile number is tested by RegexUtils.isPhone; a failing number stops submission
            // with its own alert.
            if (RegexUtils.isPhone(mobile)) {
                // Category names map to server ids, e.g. "二手汽车" gives "2" and "其他" gives "10".
                switch (sort) {
                    case "二手书":
                        categoryId = "1";
                        break;
                    case "电器":
                        categoryId = "3";
                        break;
                    case "电子产品":
                        categoryId = "4";
                        break;
                    case "服装":
                        categoryId = "5";
                        break;
                    case "鞋":
                        categoryId = "6";
                        break;
                    case "箱包":
                        categoryId = "7";
                        break;
                    case "首饰珠宝":
                        categoryId = "8";
                        break;
                    case "文具":
                        categoryId = "9";
                        break;
                    case "其他":
                        categoryId = "10";
                        break;
                    case "二手汽车":
                        categoryId = "2";
                        break;
                }

                // false means every required field is present and the number passed.
                return false;

            } else {
                new EaseAlertDialog(this, "手机号格式不正确").show();
                return true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_country:
                startActivityForResult(new Intent(this, CountryReginActivity.class), CODE_AREA);
                break;
            case R.id.rl_sort:
                startActivityForResult(new Intent(this, SortActivity.class), CODE_SORT);
                break;
            case R.id.btn_submit_commodity://提交
                // Submission runs later in handleMessage on the main thread rather than inside
                // this click.
                handler.sendEmptyMessage(TO_UPLOAD_FILE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == CODE_SORT) {
                sort = data.getExtras().getString("sort");
                if (sort != null) {
                    tv_sort.setText(sort);
                    tv_sort.setTextColor(getResources().getColor(R.color.black));
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    // The new batch is appended to the selection and the whole selection is
                    // re-uploaded into a fresh filePaths, e.g. 3 shown plus 2 picked gives 5
                    // compressions and 5 uploads.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        selImageList.addAll(images);
                        filePaths = new ArrayList<>();
                        // A copy is passed so the worker thread iterates a snapshot.
                        setImage(new ArrayList<>(selImageList));
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//删除图片
                // The preview screen returns the images the user kept; they replace the selection
                // and are all uploaded again.
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    {
                        if (images != null) {
                            selImageList.clear();
                            Log.i("TAG", "images*******" + images.size());
                            selImageList.addAll(images);
                            filePaths = new ArrayList<>();
                            Log.i("TAG", "selImageList*******" + selImageList.size());
                            setImage(new ArrayList<>(selImageList));
                            // The grid is refreshed at once here; after a fresh pick it waits for
                            // the TO_LOAD_IMAGE messages from finished uploads.
                            adapter.setImages(selImageList);
                        }
                    }
                }
            } else if (requestCode == CODE_AREA) {
                // result is the text shown in the row; the three codes are stored even when result
                // is null.
                String result = data.getExtras().getString("result");
                countryId = data.getExtras().getString("countryCode");
                provinceId = data.getExtras().getString("stateCode");
                cityId = data.getExtras().getString("districtCode");

                Log.i("TAG", "countryCode...........>" + countryId);
                Log.i("TAG", "stateCode...........>" + provinceId);
                Log.i("TAG", "districtCode...........>" + cityId);

                if (result != null) {
                    tv_area.setText(result);
                    tv_area.setTextColor(Color.BLACK);
                }

            }
        }
    }

    /**
     * Skips show() while the activity is finishing but still returns the dialog.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD opens the camera/album choice, and any real position opens a preview
        // where images can be deleted.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("从相册中选择");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(SubmitCommodityActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(SubmitCommodityActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and the tapped index; its result
                // comes back as RESULT_CODE_BACK with REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextView select = (TextView) view;
        select.setTextColor(getResources().getColor(R.color.colorPrice));
        select.setTextSize(11);
        select.setGravity(Gravity.CENTER);
        String[] types = getResources().getStringArray(R.array.priceType);
        spinner.setSelection(position);
        pricetype = String.valueOf(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
