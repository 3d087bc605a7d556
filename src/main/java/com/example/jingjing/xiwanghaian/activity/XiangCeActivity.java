/*
 * Lets the user fill up to twelve rounded image slots from the camera or the gallery and send the
 * pictures to the server. Tapping a slot opens a bottom dialog whose buttons, like the slots,
 * report to onClick. The chosen source answers later in onActivityResult, which appends the bitmap
 * to photos and writes it into a slot. The upload button posts every queued bitmap through
 * Retrofit and then empties the queue. The static imageView_count carries the tapped slot from
 * onClick to onActivityResult, and permission request code 7 ties the camera button to
 * onRequestPermissionsResult.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.AlbumBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.XCRoundRectImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class XiangCeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The view with id tv_next is relabelled as the upload button, and onClick matches it by that
     * id.
     */
    private TextView tv_title,tv_upload;
    private ImageView iv_back;
    private Dialog dialog;
    /**
     * Twelve slots in id order. onActivityResult reads their visibility as the fill state, so the
     * highest-numbered visible slot is where the next picture lands.
     */
    private XCRoundRectImageView iv_image1,iv_image2,iv_image3,iv_image4,iv_image5,iv_image6,
    iv_image7,iv_image8,iv_image9,iv_image10,iv_image11,iv_image12;
    /**
     * Number (1–12) of the slot last tapped, written in onClick and read only by the gallery
     * branch of onActivityResult once slot 12 is visible. Being static, it is shared by all
     * instances of this activity and keeps its value when the activity is recreated in the same
     * process. A value of 0 means no slot was tapped, and it falls to the default case.
     */
    private static int imageView_count = 0;
    /**
     * File path of the last gallery pick, taken from the media store's DATA column.
     */
    private String picPath;
    /**
     * Uri and decoded bitmap of the most recent gallery pick; camera results leave both untouched.
     */
    private Uri uri;
    private Bitmap bmp;
    /** 选好还没上传的图片 */
    private List<Bitmap> photos = new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.activity_xiang_ce;
    }

    @Override
    protected void initView() {
        // Only the title views are set up here; the back button and the slots are bound in
        // initData.
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("相册");
        tv_upload= (TextView) findViewById(R.id.tv_next);
        tv_upload.setText("上传");
        tv_upload.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_image1= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_1);
        iv_image2= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_2);
        iv_image3= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_3);
        iv_image4= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_4);
        iv_image5= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_5);
        iv_image6= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_6);
        iv_image7= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_7);
        iv_image8= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_8);
        iv_image9= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_9);
        iv_image10= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_10);
        iv_image11= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_11);
        iv_image12= (XCRoundRectImageView) findViewById(R.id.iv_xiangce_image_12);

        // The back button and all twelve slots share this activity as listener, so onClick tells
        // them apart by view id.
        iv_back.setOnClickListener(this);
        iv_image1.setOnClickListener(this);
        iv_image2.setOnClickListener(this);
        iv_image3.setOnClickListener(this);
        iv_image4.setOnClickListener(this);
        iv_image5.setOnClickListener(this);
        iv_image6.setOnClickListener(this);
        iv_image7.setOnClickListener(this);
        iv_image8.setOnClickListener(this);
        iv_image9.setOnClickListener(this);
        iv_image10.setOnClickListener(this);
        iv_image11.setOnClickListener(this);
        iv_image12.setOnClickListener(this);
    }
    /**
     * Builds a fresh dialog on every call and stores it in dialog, replacing the earlier
     * reference, so the dismiss calls in onClick always act on the latest sheet. The background
     * view and all three buttons route their clicks to this activity's onClick.
     */
    public void showDialog(){
        dialog= new Dialog(this,R.style.ActionSheetDialogStyle);
        View view= LayoutInflater.from(this).inflate(R.layout.item_popupwindows,null);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent= (RelativeLayout) view.findViewById(R.id.parent);
        parent.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // With bottom gravity, lp.y is an offset from the bottom edge, so the sheet sits 20 pixels
        // above it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                upload();
                break;
            case R.id.iv_xiangce_image_1:
                showDialog();
                imageView_count=1;
                break;
            case R.id.iv_xiangce_image_2:
                showDialog();
                imageView_count=2;
                break;
            case R.id.iv_xiangce_image_3:
                showDialog();
                imageView_count=3;
                break;
            case R.id.iv_xiangce_image_4:
                showDialog();
                imageView_count=4;
                break;
            case R.id.iv_xiangce_image_5:
                showDialog();
                imageView_count=5;
                break;
            case R.id.iv_xiangce_image_6:
                showDialog();
                imageView_count=6;
                break;
            case R.id.iv_xiangce_image_7:
                showDialog();
                imageView_count=7;
                break;
            case R.id.iv_xiangce_image_8:
                showDialog();
                imageView_count=8;
                break;
            case R.id.iv_xiangce_image_9:
                showDialog();
                imageView_count=9;
                break;
            case R.id.iv_xiangce_image_10:
                showDialog();
                imageView_count=10;
                break;
            case R.id.iv_xiangce_image_11:
                showDialog();
                imageView_count=11;
                break;
            case R.id.iv_xiangce_image_12:
                showDialog();
                imageView_count=12;
                break;
            // This id is the dialog's background, so a tap outside the buttons closes the sheet.
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                // Request code 7 must match the case in onRequestPermissionsResult, which opens
                // the camera once a grant arrives. When this check returns false, the camera is
                // not started here.
                if (PhotoUtils.isCameraPermission(this,7)){
                    PhotoUtils.takePhoto(this);
                }
                // The dialog is dismissed whatever the permission check returned.
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_Photo:
                // The gallery opens with no permission check on this path.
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

    /** 把选好的图片一张张传到相册（api/user/uploadGallery），名片上显示 */
    private void upload() {
        // A new Retrofit client is built on each press, and Retrofit requires the base URL to end
        // in a slash.
        Service service = new Retrofit.Builder().baseUrl("https://www.app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(Service.class);
        // Sends one request per queued bitmap, each compressed by PhotoUtils.compressScale and
        // tagged with the stored userId, which is null if none was saved. With an empty queue
        // nothing is sent and no toast appears.
        for (Bitmap photo : photos) {
            service.postAlbum(UserPreference.read("userId", null), PhotoUtils.compressScale(photo)).enqueue(new Callback<AlbumBean>() {
                @Override
                public void onResponse(Call<AlbumBean> call, Response<AlbumBean> response) {
                    // A request counts as uploaded only when the body parses and its status is 1.
                    // An HTTP error gives a null body and so shows the failure toast. Each photo
                    // gets its own toast, so uploading three photos shows three.
                    boolean ok = response.body() != null && response.body().getStatus() == 1;
                    Toast.makeText(XiangCeActivity.this, ok ? "上传成功" : "上传失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<AlbumBean> call, Throwable t) {
                    // Handles a network or conversion failure; the photo is not put back in the
                    // queue.
                    Toast.makeText(XiangCeActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Cleared right after enqueueing, before any reply. The request bodies were already built,
        // so clearing does not change them, but a photo whose upload fails is not kept, and the
        // slots go on showing their images.
        photos.clear();
    }

    /**
     * 相册的图片按2的倍数缩小到最长边不超过1024px（上传时也只留这么大）再读入，十二张原图放不进内存
     */
    private static Bitmap decodeScaled(ContentResolver resolver, Uri uri) throws IOException {
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight without
        // allocating pixels. The stream is opened again for the second pass because the first pass
        // consumed it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Doubling keeps inSampleSize a power of two. Example: for a 4000×3000 image, 4000/1 and
        // 4000/2=2000 are both over 1024, then 4000/4=1000 is not, so the image is read at sample
        // 4, about 1000×750. The division is integer division, so a longest side of 2049 stops at
        // sample 2 because 2049/2 is 1024.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen sample size. decodeStream returns null
        // when the data cannot be decoded, and that null is passed on to the caller.
        options.inJustDecodeBounds = false;
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        ContentResolver resolver = getContentResolver();
        switch (requestCode) {
            // 相册数据
            case 160:
                if(data!=null){
                    uri=data.getData();
                    String[] pojo={MediaStore.Images.Media.DATA};
                    // loadInBackground is called directly, so the query runs synchronously on the
                    // calling thread.
                    CursorLoader cursorLoader=new CursorLoader(this,uri,pojo,null,null,null);
                    Cursor cursor=cursorLoader.loadInBackground();
                    // A provider may answer no cursor, no row or no path column: picPath then stays.
                    if(cursor!=null&&cursor.moveToFirst()&&cursor.getColumnIndex(pojo[0])>=0){
                        String path=cursor.getString(cursor.getColumnIndex(pojo[0]));
                        if(path!=null&&path.length()>0){
                            picPath=path;
                        }
                    }
                    // 根据图片的uri读取位图
                    try {
                        // decodeScaled throws IOException when the Uri cannot be opened. The catch
                        // below only logs it, and nothing is queued or shown.
                        bmp = decodeScaled(resolver, uri);
                        photos.add(bmp);
                        // Walks down from slot 12 to find the highest visible slot among 2–12,
                        // puts the bitmap there and reveals the next slot; if slots 2–12 are all
                        // GONE, it fills slot 1 and reveals slot 2. Example: with slots 1–3
                        // visible and 4–12 GONE, the picture goes into slot 3 and slot 4 appears.
                        // Only GONE counts as hidden, so an INVISIBLE slot is treated like a
                        // visible one.
                        if (iv_image12.getVisibility()==View.GONE){
                            if (iv_image11.getVisibility()==View.GONE){
                                if (iv_image10.getVisibility()==View.GONE){
                                    if (iv_image9.getVisibility()==View.GONE){
                                        if (iv_image8.getVisibility()==View.GONE){
                                            if (iv_image7.getVisibility()==View.GONE){
                                                if (iv_image6.getVisibility()==View.GONE){
                                                    if (iv_image5.getVisibility()==View.GONE){
                                                        if (iv_image4.getVisibility()==View.GONE){
                                                            if (iv_image3.getVisibility()==View.GONE){
                                                                if (iv_image2.getVisibility()==View.GONE){
                                                                    iv_image1.setImageBitmap(bmp);
                                                                    iv_image2.setVisibility(View.VISIBLE);
                                                                }else {
                                                                    iv_image2.setImageBitmap(bmp);
                                                                    iv_image3.setVisibility(View.VISIBLE);
                                                                }
                                                            }else {
                                                                iv_image3.setImageBitmap(bmp);
                                                                iv_image4.setVisibility(View.VISIBLE);
                                                            }
                                                        }else {
                                                            iv_image4.setImageBitmap(bmp);
                                                            iv_image5.setVisibility(View.VISIBLE);
                                                        }
                                                    }else {
                                                        iv_image5.setImageBitmap(bmp);
                                                        iv_image6.setVisibility(View.VISIBLE);
                                                    }
                                                }else {
                                                    iv_image6.setImageBitmap(bmp);
                                                    iv_image7.setVisibility(View.VISIBLE);
                                                }
                                            }else {
                                                iv_image7.setImageBitmap(bmp);
                                                iv_image8.setVisibility(View.VISIBLE);
                                            }
                                        }else {
                                            iv_image8.setImageBitmap(bmp);
                                            iv_image9.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        iv_image9.setImageBitmap(bmp);
                                        iv_image10.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    iv_image10.setImageBitmap(bmp);
                                    iv_image11.setVisibility(View.VISIBLE);
                                }
                            }else {
                                iv_image11.setImageBitmap(bmp);
                                iv_image12.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // Once slot 12 is visible there is no slot left to reveal, so the
                            // picture replaces the one in the slot last tapped. An imageView_count
                            // of 0 or out of range changes no slot.
                            switch (imageView_count){
                                case 1:
                                    iv_image1.setImageBitmap(bmp);
                                    break;
                                case 2:
                                    iv_image2.setImageBitmap(bmp);
                                    break;
                                case 3:
                                    iv_image3.setImageBitmap(bmp);
                                    break;
                                case 4:
                                    iv_image4.setImageBitmap(bmp);
                                    break;
                                case 5:
                                    iv_image5.setImageBitmap(bmp);
                                    break;
                                case 6:
                                    iv_image6.setImageBitmap(bmp);
                                    break;
                                case 7:
                                    iv_image7.setImageBitmap(bmp);
                                    break;
                                case 8:
                                    iv_image8.setImageBitmap(bmp);
                                    break;
                                case 9:
                                    iv_image9.setImageBitmap(bmp);
                                    break;
                                case 10:
                                    iv_image10.setImageBitmap(bmp);
                                    break;
                                case 11:
                                    iv_image11.setImageBitmap(bmp);
                                    break;
                                case 12:
                                    iv_image12.setImageBitmap(bmp);
                                    break;
                                default:break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;

            // 相机数据
            case 161:
                if(data!=null){
                    Bundle bundle=data.getExtras();
                    if(bundle!=null){
                        // Reads the bitmap passed back in the result's "data" extra; no file is
                        // decoded on this path.
                        Bitmap photo= (Bitmap) bundle.get("data");
                        photos.add(photo);
                        // Uses the same downward slot walk as the gallery branch, with the same
                        // visibility rules.
                        if (iv_image12.getVisibility()==View.GONE){
                            if (iv_image11.getVisibility()==View.GONE){
                                if (iv_image10.getVisibility()==View.GONE){
                                    if (iv_image9.getVisibility()==View.GONE){
                                        if (iv_image8.getVisibility()==View.GONE){
                                            if (iv_image7.getVisibility()==View.GONE){
                                                if (iv_image6.getVisibility()==View.GONE){
                                                    if (iv_image5.getVisibility()==View.GONE){
                                                        if (iv_image4.getVisibility()==View.GONE){
                                                            if (iv_image3.getVisibility()==View.GONE){
                                                                if (iv_image2.getVisibility()==View.GONE){
                                                                    iv_image1.setImageBitmap(photo);
                                                                    iv_image2.setVisibility(View.VISIBLE);
                                                                }else {
                                                                    iv_image2.setImageBitmap(photo);
                                                                    iv_image3.setVisibility(View.VISIBLE);
                                                                }
                                                            }else {
                                                                iv_image3.setImageBitmap(photo);
                                                                iv_image4.setVisibility(View.VISIBLE);
                                                            }
                                                        }else {
                                                            iv_image4.setImageBitmap(photo);
                                                            iv_image5.setVisibility(View.VISIBLE);
                                                        }
                                                    }else {
                                                        iv_image5.setImageBitmap(photo);
                                                        iv_image6.setVisibility(View.VISIBLE);
                                                    }
                                                }else {
                                                    iv_image6.setImageBitmap(photo);
                                                    iv_image7.setVisibility(View.VISIBLE);
                                                }
                                            }else {
                                                iv_image7.setImageBitmap(photo);
                                                iv_image8.setVisibility(View.VISIBLE);
                                            }
                                        }else {
                                            iv_image8.setImageBitmap(photo);
                                            iv_image9.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        iv_image9.setImageBitmap(photo);
                                        iv_image10.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    iv_image10.setImageBitmap(photo);
                                    iv_image11.setVisibility(View.VISIBLE);
                                }
                            }else {
                                iv_image11.setImageBitmap(photo);
                                iv_image12.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // Unlike the gallery branch, once slot 12 is visible the camera
                            // picture always goes into slot 12, whichever slot was tapped.
                            iv_image12.setImageBitmap(photo);
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        switch (requestCode) {
            case 7:
                // Only the first entry of grantResults is checked. An empty array, which Android
                // delivers when the request is interrupted, counts as a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant opens the camera at once, so the user does not have to tap the
                    // camera button again.
                    PhotoUtils.takePhoto(XiangCeActivity.this);
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Any other request code goes to the base class.
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
                break;
        }
    }

}
