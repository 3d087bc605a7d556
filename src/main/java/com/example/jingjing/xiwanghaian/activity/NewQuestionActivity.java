/*
 * Composes and posts a question made of text, up to three pictures, up to three tags and a reward
 * amount. Pictures come back from the picker screens in onActivityResult. setImages decodes and
 * compresses them on a worker thread, and toUploadImage posts each one, adding the returned path
 * to filePaths and counting down uploading. The submit button goes through the handler to
 * toUploadFile, which refuses while uploads are pending and then lets SubmitQuestion send
 * everything as one JSON body. The reward comes from a picker popup into selectContent, and tags
 * are toggled by clickTag and drawn by dynamicAdd. A recharge result of "9000" sends the submit
 * again.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.CustomView.PickerView;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.adapter.QueryListViewAdapter;
import com.example.jingjing.xiwanghaian.bean.ImageBean;
import com.example.jingjing.xiwanghaian.bean.SubmitQueryBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.ImagePickerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.Request;
import net.SimpleListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewQuestionActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.iv_question_back)
    ImageView iv_back;
    @BindView(R.id.et_content_question)
    EditText et_content;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_tag_more)
    TextView tv_more;
    private RelativeLayout rl_reward, rl_pop;
    private View rl_parent_tag;
    private Button btn_positive, btn_cancel;
    private PopupWindow popWindow;
    private PickerView pv_number;
    /**
     * Amount sent as "amount"; stays "0" unless the reward picker reports a selection.
     */
    private String selectContent = "0";
    private Dialog dialog;
    private ArrayList<Bitmap> bitmaps;
    /**
     * Message codes for the handler below, chosen apart from CODE_PAY_RESULT and the picker
     * request codes 100 and 101.
     */
    protected static final int TO_UPLOAD_FILE = 171;
    protected static final int TO_LOAD_IMAGE = 172;
    private QueryListViewAdapter adapter;
    private XListView listView;
    private String content;
    private String userId;
    /**
     * Server-side paths of uploaded pictures; each new pick clears it, then every selected picture
     * is uploaded again.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Strings returned by PhotoUtils.compressScale for the pictures that decoded; these are what
     * toUploadImage posts.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Request code for RechargeActivity; its result can resend the submit.
     */
    private static final int CODE_PAY_RESULT = 173;
    private String imageUrl;
    private ArrayList<ImageItem> images;
    private ArrayList<ImageItem> selImageList;
    private ImagePickerAdapter adapterImage;
    /**
     * Cap on pictures: passed to the grid adapter and used as the per-pick limit, e.g. with 1
     * picture already chosen the picker allows 2 more.
     */
    private int maxImgCount = 3;
    /**
     * Selected tag texts; clickTag keeps this at three or fewer.
     */
    private List<String> labels = new ArrayList<>();
    private LinearLayout ll_labels_add;
    /**
     * Tag popup built once in initView; popWindow, by contrast, is rebuilt on every showPopwindow.
     */
    private PopupWindow pop;
    private View tv_sure;
    /** Picked images whose upload has not answered yet; submitting waits until none is left. */
    private volatile int uploading;

    /**
     * Built with no Looper argument while the activity is created, so both messages are handled on
     * the main thread; the upload callback posts TO_LOAD_IMAGE here to refresh the grid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_UPLOAD_FILE:
                    toUploadFile();
                    break;
                case TO_LOAD_IMAGE:

                    toLoadImage();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public int getContentLayout() {
        return R.layout.activity_new_question;
    }

    @Override
    protected void initView() {
        // Sets the picker up for three pictures, the same number as maxImgCount.
        ImagePickerUtil.initImagePicker(3);
        rl_reward = (RelativeLayout) findViewById(R.id.rl_reward);
        ll_labels_add = (LinearLayout) findViewById(R.id.ll_labels_add);
        // The tag sheet spans the screen width, wraps its height and closes on an outside touch;
        // the empty BitmapDrawable background goes with setOutsideTouchable.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.tag_popwindow, null);
        rl_parent_tag = view.findViewById(R.id.rl_parent_tag);
        tv_sure = view.findViewById(R.id.tv_sure_tag);
        rl_pop = (RelativeLayout) view.findViewById(R.id.rl_pop);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(true);


    }

    @Override
    protected void initData() {
        // Every listener goes to onClick, which branches on the view id.
        rl_reward.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rl_parent_tag.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        bitmaps = new ArrayList<Bitmap>();
        // This adapter and listView come from a separately inflated layout that is never attached
        // to this screen.
        adapter = new QueryListViewAdapter(this, new ArrayList<>());
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_quert_fragment__new, null);
        listView = (XListView) view.findViewById(R.id.lv_query_listView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_query);
        selImageList = new ArrayList<>();
        // The grid shares selImageList, so the picker results appended to that list are what it
        // shows on its next setImages.
        adapterImage = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapterImage.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterImage);


    }


    /**
     * 选择照片
     */
    public void showDialog() {
        // Bottom sheet offering camera, album or cancel; its buttons and background also report to
        // onClick, which has no case for their ids.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        parent.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获得dialog的window窗口
        Window dialogWindow = dialog.getWindow();
        //设置dialog在屏幕底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    @Override
    public void onClick(View v) {
        // First child of the content view, used as the anchor for both popups.
        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        switch (v.getId()) {
            case R.id.iv_question_back:
                finish();
                break;
            case R.id.tv_tag_more:
                pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.rl_reward:
                showPopwindow();
                break;
            case R.id.btn_submit:
                // Submission goes through the handler rather than a direct call; the pay result
                // posts the same message.
                handler.sendEmptyMessage(TO_UPLOAD_FILE);
                break;
            case R.id.btn_positive:
                // The picked amount is shown only on confirm; SubmitQuestion sends selectContent,
                // not the text of tv_money.
                tv_money.setText(selectContent);
                popWindow.dismiss();
                break;
            case R.id.btn_cancel:
                popWindow.dismiss();
                break;
            case R.id.rl_parent_tag:
                pop.dismiss();
                rl_pop.clearAnimation();
                break;
            case R.id.tv_sure_tag:
                // Redraws the chosen tags under the editor before closing the sheet.
                dynamicAdd();
                pop.dismiss();
                rl_pop.clearAnimation();
                break;
            default:
                break;

        }

    }

    /**
     * Rebuilds the tag row from labels every time, so removed tags disappear; with no labels the
     * row is emptied and hidden.
     */
    private void dynamicAdd() {
        if (labels.size() != 0) {
            ll_labels_add.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 0, 0, 0);
            View[] views = new View[labels.size()];
            ll_labels_add.removeAllViews();
            for (int i = 0; i < labels.size(); i++) {
                TextView textView = new TextView(this);
                // These three longer tag names wrap their text with padding; all others get a
                // fixed 146 by 56 pixel box.
                if (labels.get(i).equals("社会与人文") || labels.get(i).equals("图书馆与信息") || labels.get(i).equals("留学生公寓")) {
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setPadding(10, 5, 10, 5);
                } else {
                    textView.setWidth(146);
                    textView.setHeight(56);
                }
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(R.drawable.tips_select_shape);
                textView.setTextColor(getResources().getColor(R.color.colorGrey));
                textView.setTextSize(13);
                textView.setText(labels.get(i));
                ll_labels_add.addView(textView);
            }
        } else {
            ll_labels_add.removeAllViews();
            ll_labels_add.setVisibility(View.GONE);
        }
    }

    private void toUploadFile() {
        // Reads the stored user id fresh on each submit; with none stored it stays null and is
        // sent as is.
        userId = UserPreference.read("userId", null);
        content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            new EaseAlertDialog(this, "提问内容不能为空").show();
        } else if (uploading > 0) {
            Toast.makeText(this, "图片上传中,请稍候", Toast.LENGTH_SHORT).show();
        } else {
            SubmitQuestion();
        }
    }

    private void SubmitQuestion() {
        // Shows progress over the button; both listener methods hide it again.
        showProgress(btn_submit, "提交中");
        for (int i = 0; i < labels.size(); i++) {
            Log.i("TAG", "labels" + labels.get(i));
        }
        // Serialized by Gson into one object, for example
        // {"userId":"u1","labels":["a"],"content":"hi","imageList":["p1"],"amount":"5"}.
        Map<String, Object> parameters = new HashMap();
        parameters.put("userId", userId);
        parameters.put("labels", labels);
        parameters.put("content", content);
        // Holds the paths of the uploads that succeeded, in the order the responses arrived; none is
        // still pending here.
        parameters.put("imageList", filePaths);
        parameters.put("amount", selectContent);
        Gson gson = new Gson();
        String param = gson.toJson(parameters);
        List<Pair<String, String>> heads = new ArrayList<Pair<String, String>>();
        // The body is raw JSON bytes, so the content type is set explicitly.
        heads.add(Pair.create("Content-Type", "application/json"));
        new Request("https://www.service.example/api/question/add")
                .setByteStream(param.getBytes())
                .setHeadExtra(heads)
                .setListener(new SimpleListener<SubmitQueryBean>() {
                    @Override
                    public void onResponseListener(Request r, SubmitQueryBean result) {
                        hideProgress();
                        // Assumes the reply always has a data object.
                        String message = result.getData().getMessage();
                        // A null message counts as success. Any other message is shown and the
                        // screen stays; only this exact message also opens RechargeActivity, whose
                        // pay result retries the submit.
                        if (message != null) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            if (message.equals("海岸币不足,请充值!")) {
                                startActivityForResult(new Intent(NewQuestionActivity.this, RechargeActivity.class), CODE_PAY_RESULT);
                            }
                            return;
                        } else {
                            Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                        }
                        // Only a success ends the screen with RESULT_OK and sends the refresh
                        // broadcast.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();

                        Intent intent1 = new Intent();
                        intent1.setAction("action.refreshCaiFu");
                        sendBroadcast(intent1);

                    }

                    @Override
                    public void onErrorListener(Request r, String error) {
                        // Errors only hide progress; the screen stays so the user can submit
                        // again.
                        super.onErrorListener(r, error);
                        hideProgress();
                    }
                })
                .start();
    }

    private void setImages(final ArrayList<ImageItem> selImageList) {
        // Runs on the caller's thread before the worker starts.
        Toast.makeText(this, "加载中", Toast.LENGTH_SHORT).show();
        pics.clear();
        // Counts every selected picture at first so a submit cannot slip in while decoding is
        // still running.
        uploading = selImageList.size();
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < selImageList.size(); i++) {
                    // Decodes the full file; a path that cannot be decoded yields null and is
                    // skipped, and each decoded bitmap is recycled after compressing.
                    Bitmap bitmap = BitmapFactory.decodeFile(selImageList.get(i).path);
                    if (bitmap != null) {
                        String url = PhotoUtils.compressScale(bitmap);
                        pics.add(url);
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                // Files that failed to decode are not uploaded, so they are not waited for.
                uploading = pics.size();
                // Uploads start only after every picture is processed, e.g. three picks with one
                // bad file give two uploads and uploading set to 2.
                for (int i = 0; i < pics.size(); i++) {
                    toUploadImage(pics.get(i));
                }
            }
        }.start();
    }

    private void toUploadImage(String url) {
        // A new Retrofit client is built for each picture; Service.postImage takes the compressed
        // picture's string.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.service.example/")
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析, 对应的有Gson库的依赖
                .build();
        Service service = retrofit.create(Service.class);
        Call<ImageBean> call = service.postImage(url);
        call.enqueue(new retrofit2.Callback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                // Counts down for any answer, including one with no data, which adds no path;
                // filePaths can therefore end up shorter than the picture list.
                uploading--;
                if (response != null && response.body() != null && response.body().getData() != null) {
                    ImageBean.DataBean data = response.body().getData();
                    String filePath = data.getFilePath();
                    imageUrl = data.getImageUrl();
                    // Paths are appended in arrival order, not in picture order.
                    filePaths.add(filePath);
                    handler.sendEmptyMessage(TO_LOAD_IMAGE);
                }
            }

            @Override
            public void onFailure(Call<ImageBean> call, Throwable t) {
                // A failed upload still counts as answered so submitting is not blocked; that
                // picture simply has no path.
                uploading--;
                Toast.makeText(NewQuestionActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void toLoadImage() {
        // Refreshes the grid from the shared list once an upload succeeds.
        adapterImage.setImages(selImageList);
        progressDialog.dismiss();
    }

    private void showPopwindow() {
        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.activity_new_question_reward, null);
        btn_positive = (Button) popView.findViewById(R.id.btn_positive);
        btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
        // The reward popup covers the whole screen and ignores outside touches, so it closes only
        // through its two buttons.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        popWindow = new PopupWindow(popView, width, height);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        btn_positive.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        pv_number = (PickerView) popView.findViewById(R.id.pv_number);
        List<String> data = new ArrayList<String>();
        // Amounts offered in the picker; whichever entry is reported through onSelect is the
        // string sent.
        String[] array = {"0", "1", "2", "3", "5", "10", "15", "20", "50", "100", "请选择"};
        for (int i = 0; i < array.length; i++) {
            data.add(array[i]);
        }
        pv_number.setData(data);
        pv_number.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String amount) {
                selectContent = amount;
            }
        });
        pv_number.setSelected(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs a non-null result Intent, including the pay result.
        if (data != null) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                // Request 100 is the camera or album pick; its items are appended to what is
                // already chosen.
                if (data != null && requestCode == 100) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        selImageList.addAll(images);
                        // Old paths are dropped because setImages uploads the whole list again.
                        filePaths.clear();
                        setImages(selImageList);
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                // Request 101 is the preview screen, whose list may have lost pictures; it
                // replaces the selection.
                if (data != null && requestCode == 101) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        filePaths.clear();
                        setImages(selImageList);
                        adapterImage.setImages(selImageList);
                    }
                }
            } else if (requestCode == CODE_PAY_RESULT) {
                // Only an exact "sucess" extra of "9000" resends the submit; a missing key would
                // make equals throw.
                if (data != null && data.getExtras() != null && data.getExtras().getString("sucess").equals("9000")) {
                    handler.sendEmptyMessage(TO_UPLOAD_FILE);
                }
            }
        }

    }

    /**
     * Tag 1 marks a selected tag and anything else, including no tag, counts as unselected, so the
     * first click selects.
     */
    public void clickTag(View v) {
        if (v.getTag() != null && ((Integer) v.getTag()) == 1) {//1是选中这个标签，2是未选中这个标签
            v.setBackgroundResource(R.drawable.tips_shape);
            v.setTag(2);
            String value = ((TextView) v).getText().toString();
            // Removes every copy of the text, in case it was added more than once.
            while (labels.contains(value)) {
                labels.remove(value);
            }
        } else {
            // A fourth tag is refused with a toast and the view keeps its unselected look.
            if (labels.size() < 3) {
                v.setBackgroundResource(R.drawable.tips_select_shape);
                String content = ((TextView) v).getText().toString();
                labels.add(content);
                v.setTag(1);
            } else {
                Toast.makeText(this, "最多添加3个标签", Toast.LENGTH_SHORT).show();
            }
        }
        Log.i("TAG", "labels.size" + labels.size());
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the camera or album choice; any other position previews the picture at
        // that index.
        switch (position) {
            case -1:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("从相册中选择");
                ImagePickerUtil.showDialog(NewQuestionActivity.this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int positionnow, long id) {
                        switch (positionnow) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(NewQuestionActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, 100);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(NewQuestionActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, 100);
                                break;
                        }


                    }


                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapterImage.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                // Request 101 brings back the preview's remaining list, which replaces the
                // selection.
                startActivityForResult(intentPreview, 101);
                break;
        }
    }
}
