/*
 * Screen for writing and publishing a guide post with up to three pictures. Picked images are
 * compressed on a background thread. Each result is then uploaded from the main thread, and every
 * server-side file path that comes back is collected into filePaths. Each new pick or preview edit
 * replaces filePaths, and late callbacks from the older batch compare their list with the field
 * and drop themselves. Publishing waits until the uploading counter reaches zero, then posts the
 * text and collected paths as JSON and closes the screen once the server returns data.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.bean.ImageBean;
import com.example.jingjing.xiwanghaian.bean.SubmitGonglueBean;
import com.example.jingjing.xiwanghaian.login.HttpResponeCallBack;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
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

import net.Request;
import net.SimpleListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubmitGonglueActivity extends BaseActivity implements View.OnClickListener ,HttpResponeCallBack,ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Message codes for the handler below. TO_SUBMIT starts publishing and TO_LOAD_IMAGE refreshes
     * the picture grid.
     */
    protected static final int TO_SUBMIT =1 ;
    protected static final int TO_LOAD_IMAGE =172 ;
    private ImageView iv_back;
    private EditText et_content;
    private TextView tv_title;
    private TextView tv_submit;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Also caps each picker session: the select limit is this value minus the images already
     * chosen.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    private ArrayList<ImageItem> images;
    private View view;
    private Toast toast;
    private TextView tv_content;
    private String imageUrl;
    /**
     * Server paths for the current batch only. Reassigning the field, not clearing it, is what
     * marks older batches as stale.
     */
    private ArrayList<String> filePaths=new ArrayList<>();
    /**
     * Set to the batch size before compression starts, so a publish tap during compression is also
     * held back.
     */
    private int uploading;                     //这组图片还没有回音的上传数

    @Override
    public int getContentLayout() {

        return R.layout.activity_submit_gonglue;
    }

    @Override
    protected void initView() {
          // One Toast instance is reused by mToast, which swaps in a custom view each time.
          toast = new Toast(this);
        tv_title = ((TextView)findViewById(R.id.tv_title));
        tv_title.setText("发布攻略");
        tv_submit = ((TextView)findViewById(R.id.tv_next));
        tv_submit.setText("发布");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_content = (EditText) findViewById(R.id.et_gongLue_content);
        // Must run before the picker screens open, because onItemClick only adjusts the select
        // limit on the shared ImagePicker instance.
        ImagePickerUtil.initImagePicker(maxImgCount);//初始化框架
    }

    @Override
    protected void initData() {
        //注册监听
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        //图片选择
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // The adapter is built over selImageList itself, and later calls to adapter.setImages pass
        // that same list back in.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }




    /**
     * Always called with the whole selection, so every picture, including earlier ones, is
     * compressed and uploaded again. For example, two earlier pictures plus one new pick give
     * three uploads.
     */
    private void setImages(final ArrayList<ImageItem> selImageList) {
        Toast.makeText(this,"加载中",Toast.LENGTH_SHORT).show();
       //线程只读这组图片的副本、只写自己的pics；上传在主线程发出，回音记到这组的paths里
       final ArrayList<ImageItem> items = new ArrayList<>(selImageList);
       final ArrayList<String> pics = new ArrayList<>();
       final ArrayList<String> paths = filePaths;
       // Counts pictures, not successful compressions. It is corrected at the end of the
       // background work.
       uploading = items.size();
       new Thread(){
          @Override
          public void run() {
              super.run();
              for (int i=0;i<items.size();i++){
                  // A file that cannot be decoded yields null and is skipped, so it adds no entry
                  // to pics.
                  Bitmap bitmap = BitmapFactory.decodeFile(items.get(i).path);
                  if (bitmap!=null){
                      // The returned string is what gets sent to the upload service for this
                      // picture.
                      String url = PhotoUtils.compressScale(bitmap);
                      pics.add(url);
                  }
                  // Each bitmap is freed as soon as its compressed form exists, so at most one
                  // full-size decode is held at a time.
                  if (bitmap!=null && !bitmap.isRecycled()){
                      bitmap.recycle();
                  }

              }
              // Posting to the main-thread handler keeps the filePaths and uploading checks, and
              // the start of every upload, on one thread.
              handler.post(new Runnable() {
                  @Override
                  public void run() {
                      //又选了图片：这组已被新的一组取代
                      if (paths != filePaths) {
                          return;
                      }
                      // Drops files that failed to decode from the count. For example, three picks
                      // with one unreadable file give uploading = 2, so publishing waits for two
                      // replies only.
                      uploading = pics.size();
                      for (int j=0;j<pics.size();j++){
                          toUploadImage(pics.get(j), paths);
                      }
                  }
              });
          }
      }.start();
    }

    /**
     * Builds a new Retrofit client per picture. Each response is matched to its batch through the
     * paths list passed in.
     */
    private void toUploadImage(String url, final ArrayList<String> paths) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.api-host.example/").addConverterFactory(GsonConverterFactory.create())
                .build();

        Service service = retrofit.create(Service.class);
        Call<ImageBean> call = service.postImage(url);
        call.enqueue(new Callback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                hideProgress();
                // A reply for a replaced batch must neither decrement the counter nor add a path,
                // or it would corrupt the new batch's state.
                if (paths != filePaths) {
                    return;
                }
                // Decremented before the body check, so a failed upload still counts as answered
                // and cannot block publishing forever.
                uploading--;
                // A reply without a body or data adds no path, so that picture is silently left
                // out of the published list.
                if (response.body() == null || response.body().getData() == null) {
                    Toast.makeText(SubmitGonglueActivity.this,"加载失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                ImageBean.DataBean data = response.body().getData();
                String filePath = data.getFilePath();
                // Overwritten by each successful reply, so it holds whichever upload answered
                // last.
                imageUrl = data.getImageUrl();
                // Paths arrive in reply order, which may differ from the order the pictures were
                // picked.
                paths.add(filePath);
                // The grid shows the chosen pictures only after at least one upload in the batch
                // has succeeded.
                handler.sendEmptyMessage(TO_LOAD_IMAGE);
            }

            @Override
            public void onFailure(Call<ImageBean> call, Throwable t) {
                hideProgress();
                if (paths != filePaths) {
                    return;
                }
                uploading--;
                Toast.makeText(SubmitGonglueActivity.this,"加载失败",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Created on the main thread, so both the compression thread's post and the upload callbacks
     * run their work on the UI thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TO_LOAD_IMAGE:
                    toLoadImage();
                    break;
                case TO_SUBMIT:
                    toSubmitGongLue();
                    break;
            }
        }
    };




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Users who are not logged in are sent to the login screen, and nothing is
                // published from this tap.
                if (GlobalHelper.isLoggedIn()){
                    handler.sendEmptyMessage(TO_SUBMIT);
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Checks run in order: pending uploads first, then empty text. Only when both pass is the
     * request sent.
     */
    private void toSubmitGongLue() {
        // With no stored userId the value stays null and is still put into the JSON body.
        String userId = UserPreference.read("userId", null);
        String content = et_content.getText().toString();
        if (uploading > 0) {
            //图片还在上传：都有了回音再发布
            Toast.makeText(this,"加载中",Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)){
            new EaseAlertDialog(this,"攻略内容不能为空").show();
        }else {
            showProgress(tv_submit,"正在发布中");
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("userId",userId);
            parameters.put("content",content);
            // Sends only the paths that uploaded successfully in the current batch. An empty list
            // is allowed when no picture was chosen.
            parameters.put("imageList",filePaths);
            Gson gson = new Gson();
            String param = gson.toJson(parameters);
            List<Pair<String,String>> heads = new ArrayList<>();
            heads.add(Pair.create("Content-Type","application/json"));
            Request request = new Request("https://www.api-host.example/api/guide/add");
            // The body is the JSON string as raw bytes, labelled with the content-type header
            // added above.
            request.setByteStream(param.getBytes()).setHeadExtra(heads).setListener(new SimpleListener<SubmitGonglueBean>() {
                @Override
                public void onResponseListener(Request r, SubmitGonglueBean result) {
                    hideProgress();
                    //服务器拒绝（没有data）时不算发布成功
                    if (result != null && result.getData() != null) {
                        Intent intent = new Intent();
                        intent.setAction("action.refreshGonglue");
                        // The broadcast action lets other screens that listen for it reload their
                        // guide lists before this one closes.
                        sendBroadcast(intent);
                        result.getData().getGuideId();
                        Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onErrorListener(Request r, String error) {
                    super.onErrorListener(r, error);
                    hideProgress();
                    Log.i("TAG","error------->"+error);
                    Toast.makeText(mContext,"发布失败",Toast.LENGTH_SHORT).show();
                }
            }).start();
        }
    }

    /**
     * Passes the same selImageList object the adapter was built with, so the adapter redraws the
     * current selection.
     */
    private void toLoadImage() {
        adapter.setImages(selImageList);
    }

    @Override
    public void onResponeStart(String apiName) {

    }

    @Override
    public void onLoading(String apiName, long count, long current) {

    }

    /**
     * These HttpResponeCallBack handlers only show the custom toast.
     */
    @Override
    public void onSuccess(String apiName, Object object) {
        mToast("发布成功");
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        mToast("failure");
    }
    /**
     * Inflates a new toast layout on every call and shows it 100 pixels above the bottom,
     * replacing the view of the shared toast.
     */
    private void mToast(String text){
        view = LayoutInflater.from(SubmitGonglueActivity.this).inflate(R.layout.layout_toast,null);
        tv_content = ((TextView) view.findViewById(R.id.tv_content));
        tv_content.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM,0,100);
        toast.setView(view);
        toast.show();

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            // The add tile reports IMAGE_ITEM_ADD (-1), and any other position is a picture index
            // that opens preview.
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("从相册中选择");
                ImagePickerUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(SubmitGonglueActivity.this, ImageGridActivity.class);
                                // Makes the grid screen go straight to the camera; case 1 leaves
                                // it on the album grid.
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(SubmitGonglueActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Preview gets the adapter's current list and the tapped index, and its result can
                // delete pictures from that list.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
    /**
     * Request codes distinguish a new-pick result from a preview result in onActivityResult.
     */
    private final static int IMAGE_ITEM_ADD = -1;
    public final static int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handled results carry their images in data, so a result without data changes
        // nothing.
        if (data == null) {
            return;
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended. The combined list can never exceed maxImgCount
                    // because the picker limit was set to the free slots.
                    selImageList.addAll(images);
                    // A fresh list makes every pending callback from the earlier batch see a
                    // mismatch and ignore itself.
                    filePaths = new ArrayList<>();
                    setImages(selImageList);

                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Preview returns the full remaining list, so the selection is replaced rather
                    // than appended to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    filePaths = new ArrayList<>();
                    setImages(selImageList);

                    // Unlike a new pick, the grid is refreshed at once here, so removed pictures
                    // disappear before any upload reply arrives.
                    adapter.setImages(selImageList);
                }
            }
        }
    }



}
