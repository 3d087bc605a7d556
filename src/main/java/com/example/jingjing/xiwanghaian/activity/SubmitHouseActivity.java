/*
 * Collects a house listing's pictures and text, stores it in the local database and then opens
 * AddressActivity. Picked or previewed images land in selImageList through onActivityResult.
 * setImages compresses a copy of them on a worker thread and uploads each one with Retrofit. Every
 * successful reply adds a server file path to filePaths and posts TO_LOAD_IMAGE so the handler
 * redraws the grid. The next button runs getMessage, which accepts the form only once filePaths is
 * as long as selImageList, then inserts or updates one row keyed by houseId; a result with data
 * from AddressActivity closes the page.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;
import com.example.jingjing.xiwanghaian.bean.ImageBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.ImagePickerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import db.DBTools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 上传房源信息
 */

public class SubmitHouseActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btn_house_next)
    Button btn_next;
    @BindView(R.id.recyclerView_house)
    RecyclerView recyclerView;
    /******************录入房源信息控件*******************/
    @BindView(R.id.et_house_title)
    EditText et_title;
    @BindView(R.id.et_house_feature)
    EditText et_feature;
    @BindView(R.id.et_house_location)
    EditText et_location;
    @BindView(R.id.et_house_transportation)
    EditText et_transportation;

    /**
     * onActivityResult closes this page when this request comes back with data.
     */
    protected static final int REQUEST_CODE_HOUSE=0xb0;//跳转到AddressActivity的请求码


    @Override
    public int getContentLayout() {
        return R.layout.activity_submit_house;
    }


    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        tv_title.setText("图片和信息");
        tv_next.setText("发布规则");
        ImagePickerUtil.initImagePicker(maxImgCount);
        dbTools=DBTools.getInstance(this);
    }

    private ImagePickerAdapter adapterImage;
    private ArrayList<ImageItem> selImageList;//当前已经添加到控件中图片
    private int maxImgCount = 9;//允许选择图片最大数
    @Override
    protected void initData() {
        selImageList = new ArrayList<>();
        adapterImage = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapterImage.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_house_next:
                getMessage();
                break;
        }
    }
    private HouseInfoBean houseInfoBean;
    private ArrayList<ImageItem> images;
    private DBTools dbTools;
    private ArrayList<String> filePaths=new ArrayList<>();//文件路径
    /**
     * Zero means no row has been inserted yet; it is set after the first insert and used for every
     * later update.
     */
    private int houseId;//本页存入数据库的房源行
    private void getMessage() {
        String title   =et_title.getText().toString().trim();
        String feature =et_feature.getText().toString().trim();
        String location=et_location.getText().toString().trim();
        String transportation=et_transportation.getText().toString();
        // Every selected image must have its uploaded path: one still pending or failed holds the
        // house back.
        if (selImageList.size()==0){
            new EaseAlertDialog(this,"请选择图片").show();
        }else if (filePaths.size()<selImageList.size()){
            new EaseAlertDialog(this,"图片未上传完成").show();
        }else if (TextUtils.isEmpty(title)) {
            new EaseAlertDialog(this,"请填写标题").show();
        }else if (TextUtils.isEmpty(feature)){
            new EaseAlertDialog(this,"请填写公寓特点").show();
        }else if (TextUtils.isEmpty(location)){
            new EaseAlertDialog(this,"请填写地理位置").show();
        }else if (TextUtils.isEmpty(transportation)){
            new EaseAlertDialog(this,"请填写交通").show();
        }else {
            //将数据存入数据库
            String imagepath="";
            // Each path is put in front of the string built so far, so paths p1, p2, p3 give
            // "p3,p2,p1," and the last comma is cut below; filePaths itself is in reply order, not
            // selection order.
            for (int i = 0; i <filePaths.size() ; i++) {
                String filepath=filePaths.get(i);
                imagepath=filepath+","+imagepath;
            }
            //去掉末尾的逗号
            String imagepaths=imagepath.isEmpty()?"":imagepath.substring(0,imagepath.length()-1);
            houseInfoBean= new HouseInfoBean();
            houseInfoBean.setTitle(title);
            houseInfoBean.setFeature(feature);
            houseInfoBean.setLocation(location);
            houseInfoBean.setTransportation(transportation);
            houseInfoBean.setFilepaths(imagepaths);
            // A row is inserted on the first valid tap, before AddressActivity opens; a later tap
            // (back from AddressActivity) rewrites that row.
            if (houseId==0){
                // After the insert, the id of the last row returned by queryData is kept, so later
                // taps update this row rather than add another.
                dbTools.addData(houseInfoBean);
                ArrayList<HouseInfoBean> list=dbTools.queryData();
                houseId=list.get(list.size()-1).getId();
            }else {
                dbTools.updataData(houseId,houseInfoBean);
            }
            // AddressActivity opens after every valid tap, whether the row was new or updated.
            startActivityForResult(new Intent(SubmitHouseActivity.this,AddressActivity.class),REQUEST_CODE_HOUSE);
        }

    }
    protected static final int TO_LOAD_IMAGE=0xac;
    /**
     * Created during construction on the main thread, so handleMessage and the grid refresh it
     * runs happen on that thread wherever the message is sent from.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_LOAD_IMAGE://图片上传成功后
                    toLoadImage();//加载图片
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs once per successful upload, so the grid is redrawn with the whole selection each time a
     * reply arrives.
     */
    private void toLoadImage() {
        //上传完毕后 加载图片
        adapterImage.setImages(selImageList);
    }

    /**
     * Overwritten by each successful reply, so it holds the URL from whichever upload answered
     * last.
     */
    private   String imageUrl;
    /**
     * Every selected image is decoded, compressed and uploaded again, not just the newly added
     * ones. The caller hands a copy of the selection, and each call compresses into its own list and
     * uploads into its own filePaths, so a call still running when the images change again neither
     * mixes with the new one nor adds to its paths.
     */
    private void setImages(final ArrayList<ImageItem> selImageList) {
        //添加图片 准备上传
        Toast.makeText(this, "加载中", Toast.LENGTH_SHORT).show();
        // Only files that decode get an entry here, so an image whose file cannot be decoded is
        // never uploaded and filePaths stays shorter than the selection.
        final ArrayList<String> pics=new ArrayList<>();//压缩后的图片
        final ArrayList<String> filePaths=new ArrayList<>();
        // Pointing the field at the new list right away makes getMessage see no paths until this
        // batch's replies come in.
        this.filePaths=filePaths;
        new Thread(){
            @Override
            public void run() {
                super.run();
                for (int i = 0; i <selImageList.size() ; i++) {
                    Bitmap bitmap= BitmapFactory.decodeFile(selImageList.get(i).path);
                    if (bitmap!=null){
                        String url=PhotoUtils.compressScale(bitmap);//将图片先缩放处理 得到String字符串
                        pics.add(url);
                    }
                    if (bitmap!=null&&!bitmap.isRecycled()){
                        // Each bitmap is recycled once it is compressed, so at most one full-size
                        // image is held at a time.
                        bitmap.recycle();
                    }
                }
                // Uploads start only after every image is compressed, and each is enqueued without
                // waiting for the previous reply.
                for (int i = 0; i <pics.size() ; i++) {
                    //上传图片
                    toUploadImage(pics.get(i),filePaths);//传一张上传一张
                }
            }
        }.start();
    }

    /**
     * Builds a new Retrofit client per image and sends the compressed string through
     * Service.postImage; a reply with no body or no data adds no path and shows nothing.
     */
    private void toUploadImage(String url, final ArrayList<String> filePaths) {

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://www.house-upload.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service=retrofit.create(Service.class);
        Call<ImageBean> call=service.postImage(url);
        call.enqueue(new Callback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                if (response!=null&&response.body()!=null&&response.body().getData()!=null){
                    ImageBean.DataBean data=response.body().getData();
                    String filePath=data.getFilePath();//文件路径(真实路径)
                    imageUrl=data.getImageUrl();//图片URL地址
                    filePaths.add(filePath);//存入集合 等待上传其他数据
                    handler.sendEmptyMessage(TO_LOAD_IMAGE);
                }
            }

            @Override
            public void onFailure(Call<ImageBean> call, Throwable t) {
                // A failed call only shows a toast and adds no path, so getMessage keeps reporting
                // the upload as unfinished until the images change again.
                Toast.makeText(SubmitHouseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case -1://添加图片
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
                                Intent intent = new Intent(SubmitHouseActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                // Camera and album share request code 100, so onActivityResult
                                // handles both alike.
                                startActivityForResult(intent, 100);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(SubmitHouseActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, 100);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and the tapped index, and comes back
                // under request code 101 with the images that remain.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapterImage.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, 101);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片 或者删除时的回传
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {//选择图片的回传
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended and the whole selection is uploaded again; the grid
                    // shows them only after the first reply triggers TO_LOAD_IMAGE.
                    selImageList.addAll(images);
                    // Empties the list the previous batch was filling; setImages then swaps in a
                    // fresh one, so late replies from that batch land in a list getMessage no
                    // longer reads.
                    filePaths.clear();
                    setImages(new ArrayList<>(selImageList));//开线程处理图片
                }

            }
        } else if (data != null && resultCode == ImagePicker.RESULT_CODE_BACK) {//预览删除图片的回传
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview result replaces the whole selection, and the survivors are
                    // uploaded again so that filePaths holds theirs alone.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapterImage.setImages(selImageList);
                    setImages(new ArrayList<>(selImageList));
                }
            }
        }else if (data != null && requestCode==REQUEST_CODE_HOUSE){
            // Reached only for a result with data from AddressActivity; without data the page
            // stays open and the next valid tap updates the saved row.
            finish();
        }
    }
}
