/*
 * Binds guide posts to rows showing the author, a badge, the text, a comment count, follow and
 * like state, the post time and a strip of images. It routes taps outward: a row tap opens
 * GonglueTableDetailActivity with the guideId, while follow, like, image and right-area taps go to
 * listeners the host registers. Every ViewHolder adds its follow button and like view to mBTFocus
 * and mTVPrise, and getView tags those views with the position they currently show. That lets
 * refreshFocus and refreshPrise restyle one visible row without rebinding the list. addAll appends
 * new posts to the caller's list and redraws.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.GonglueTableDetailActivity;
import com.example.jingjing.xiwanghaian.bean.GonglueTableBaen;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 攻略列表的适配器
 */
public class GonglueTableAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load drawables, build image views, show toasts and start the detail
     * activity.
     */
    private Context context;
    /**
     * Caller's list, kept by reference, which addAll appends to.
     */
    private List<GonglueTableBaen.DataBean.ListBean> list;
    /**
     * Overwritten by each bind with that row's guideId, so it holds the id of whichever row was
     * bound last. Click handlers read the id from their own bean instead.
     */
    private String guideId;
    private OnFocusClickListener focusClickListener;
    private OnLikeClickListener likeClickListener;
    private OnRouteImageViewClickListener imageViewClickListener;
    /**
     * Set from each bound row's like state and then read straight away to pick that row's like
     * icon.
     */
    private boolean isPraise;
    /**
     * Null until setOnRightItemClickListener is called, and the right-area tap checks for null
     * before using it.
     */
    private onRightItemClickListener mListener = null;

    public GonglueTableAdapter(Context context, List<GonglueTableBaen.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * 创建一个集合，用于保存所有的按钮
     */
    private List<TextView> mTVPrise = new ArrayList<>();

    /**
     * Follow buttons of all inflated rows, which refreshFocus scans by their position tag.
     */
    private List<Button> mBTFocus = new ArrayList<>();

    /**
     * Looks for the like view whose tag equals pos, that is, the row now showing that position,
     * and sets its count text and its liked or unliked icon. If that position is scrolled off, no
     * tag matches and nothing changes. Only the views change: getView later reads the like state
     * and count from the bean again.
     */
    public void refreshPrise(int pos, boolean isPriseTemp,String praise_num) {
        for (TextView tv_praise : mTVPrise) {
            //取到所有的点赞控件的索引
            int posTv = (Integer) tv_praise.getTag();
            if (pos == posTv) {
                tv_praise.setText(praise_num);
                if (!isPriseTemp) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.like_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_praise.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.like_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_praise.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }

    /**
     * Uses the same tag lookup as refreshPrise for the follow button. false shows the not-followed
     * background and true shows the followed one.
     */
    public void refreshFocus(int pos, boolean isFollowTemp) {
        for (Button btn_focus : mBTFocus) {
            //取到所有的关注按钮的索引
            int posBT = (Integer) btn_focus.getTag();
            if (pos == posBT) {
                if (!isFollowTemp) {
                    btn_focus.setBackgroundResource(R.mipmap.jiaguanzhu);
                } else {
                    btn_focus.setBackgroundResource(R.mipmap.yiguanzhu);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row root's XML layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gonglue_table, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        final GonglueTableBaen.DataBean.ListBean listBean = list.get(position);
        holder.tv_content.setText(listBean.getContent());

        String nickName = listBean.getNick();//昵称

        if (nickName == null || nickName.equals("")) {
            holder.tv_nickname.setText("未命名");
        } else {
            holder.tv_nickname.setText(nickName);
        }

        String user_type = listBean.getUser_type();

        // user_type is read without a null check, so each post must carry a type. "1" and "2" pick
        // different badges, and other values clear a badge left from a recycled row.
        if (user_type.equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_nickname.setCompoundDrawables(null, null, drawable, null);

        } else if (user_type.equals("2")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_nickname.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tv_nickname.setCompoundDrawables(null, null, null, null);
        }
        final String study_country = listBean.getStudy_country();//学习国家
        String school = listBean.getSchool();//学校
        String field = listBean.getField();//专业领域
        // The extra line shows only for type "2" when at least one of country, school or field is
        // non-empty, joined by spaces. It is hidden with GONE otherwise.
        if (user_type.equals("2")) {
            if ((study_country != null && !study_country.equals("")) || ((field != null && !field.equals("")) || (school != null && !school.equals("")))) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText(study_country + " " + school + " " + field);
            } else {
                holder.tv_message.setVisibility(View.GONE);
            }
        } else {
            holder.tv_message.setVisibility(View.GONE);
        }

        holder.tv_comment.setText(listBean.getCommentNum());

        //关注
        holder.btn_focus.setTag(position);
        if (listBean.isIsFollow() == false) {
            holder.btn_focus.setBackgroundResource(R.mipmap.jiaguanzhu);
        } else {
            holder.btn_focus.setBackgroundResource(R.mipmap.yiguanzhu);
        }

        //点赞
        isPraise = listBean.isIsPraise();
        if (!isPraise) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.like_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_like.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.like_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_like.setCompoundDrawables(drawable, null, null, null);
        }
        // The tag is reset on each bind, so refreshPrise finds this view under its current
        // position rather than the position of an earlier row.
        holder.tv_like.setTag(position);
        holder.tv_like.setText(listBean.getPraise_num());

        //时间

        long data = Long.parseLong(listBean.getAddTime());
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm ");
        String s = formatter.format(data * 1000);
        holder.tv_time.setText(s);




        guideId = listBean.getGuideId();

        String url = listBean.getUserAvatar();
        if (url == null || url.equals("")) {
            holder.iv_headview.setImageResource(R.mipmap.default_pic);
        } else {
            // No resize is requested here, unlike the avatar load in GonglueAdapter, so Picasso
            // fits the image into the view at its own size.
            Picasso.with(context).load(url).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(holder.iv_headview);
        }

        final List<String> imagesList = listBean.getImagelist();

        //有的项没有图片，所以先移除之前的所有图片，重新布局
        holder.imageGroup.removeAllViews();

        // A missing or empty image list hides the whole group with GONE.
        if ((imagesList != null) && (imagesList.size() > 0)) {
            holder.imageGroup.setVisibility(View.VISIBLE);
            ImageView[] imageViews = new ImageView[imagesList.size()];
            for (int i = 0; i < imageViews.length; i++) {
                ImageView iv = new ImageView(context);
                //设置宽高
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                // Each image is a square one third of (screen width minus 60 px). On a 1080 px
                // screen that gives 1020 / 3 = 340 px a side. Only the second image gets 6 px left
                // and right margins, so three images take 3×340+12 = 1032 px, and every image has
                // a 20 px bottom margin.
                int width = screenWidth - 60;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 3, width / 3);
                if (i == 1) {
                    layoutParams.setMargins(6, 0, 6, 20);
                } else {
                    layoutParams.setMargins(0, 0, 0, 20);
                }
                iv.setLayoutParams(layoutParams);
                // FIT_XY stretches each picture to fill the square, ignoring its aspect ratio.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews[i] = iv;
                Picasso.with(context).load(imagesList.get(i)).into(imageViews[i]);
                holder.imageGroup.addView(imageViews[i]);
                // The loop index is copied to a final local so each click reports its own image
                // index, together with the post, to the image listener.
                final int finalI = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageViewClickListener != null) {
                            imageViewClickListener.OnRouteImageViewClickListener(v, finalI, listBean);
                        }

                    }
                });
            }

        } else {
            holder.imageGroup.setVisibility(View.GONE);
        }
        // A new listener on each bind makes a recycled row open the detail screen for the post it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GonglueTableDetailActivity.class);
                Bundle bundle =new Bundle();
                bundle.putString("guideId",listBean.getGuideId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.btn_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following requires a logged-in user; otherwise a toast asks the user to log in.
                // The listener receives the row position, which it can hand to refreshFocus, and
                // the author's userId. It is called without a null check, so
                // setOnFocusClickListener must run before a logged-in tap.
                if (GlobalHelper.isLoggedIn()) {
                    focusClickListener.OnFocusClickListener(position, listBean.getUserId());
                    Log.i("TAG", "followedId" + listBean.getUserId());
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like listener receives the tapped view and the post's guideId. Like the
                // follow listener, it is called without a null check, so it must be set before a
                // logged-in tap.
                if (GlobalHelper.isLoggedIn()) {
                    likeClickListener.OnLikeClickListener(v, listBean.getGuideId());
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-area callback is optional and receives the row position and the post's
                // guideId.
                if (null !=mListener){
                    mListener.onRightItemClick(v,position,listBean.getGuideId());
                }
            }
        });
        return convertView;
    }

    /**
     * Appends only posts that the list does not already contain, by the bean's equals, keeping
     * existing positions and tags valid. It then redraws the list.
     */
    public void addAll(Collection<? extends GonglueTableBaen.DataBean.ListBean> collection) {
        for (GonglueTableBaen.DataBean.ListBean dataBean : collection) {
            if (!list.contains(dataBean)) {
                list.add(dataBean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views, found once at inflation.
     */
    class ViewHolder {
        private final TextView tv_content;
        private final TextView tv_nickname;
        private final TextView tv_comment;
        private final TextView tv_time;
        private final RoundedImageView iv_headview;
        private final Button btn_focus;
        private final TextView tv_like;
        private final LinearLayout imageGroup;
        private final TextView tv_message;
        private final RelativeLayout item_right;

        public ViewHolder(View item) {

            tv_content = (TextView) item.findViewById(R.id.tv_gongluetable_content);
            tv_nickname = (TextView) item.findViewById(R.id.tv_gongluetable_nickName);
            tv_comment = (TextView) item.findViewById(R.id.tv_gongluetable_comment);
            tv_time = (TextView) item.findViewById(R.id.tv_gongluetable_time);
            iv_headview = (RoundedImageView) item.findViewById(R.id.rv_gongluetable_headview);
            btn_focus = (Button) item.findViewById(R.id.btn_jiaguanzhu);
            // Registration happens once per inflated row, so these lists grow with the number of
            // row views the list creates, not with the number of posts.
            mBTFocus.add(btn_focus);
            tv_like = (TextView) item.findViewById(R.id.tv_gongluetable_like);
            mTVPrise.add(tv_like);
            imageGroup = (LinearLayout) item.findViewById(R.id.ll_gongluetable_imageGroup);
            tv_message = (TextView) item.findViewById(R.id.tv_location);
            item_right = (RelativeLayout) item.findViewById(R.id.item_route_right);

        }
    }

    public void setOnFocusClickListener(OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    /**
     * Host callback for follow taps, receiving the row position and the author's userId.
     */
    public interface OnFocusClickListener {
        void OnFocusClickListener(int i, String userId);
    }

    public void setOnLikeClickListener(OnLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    /**
     * Host callback for like taps, receiving the like view and the post's guideId.
     */
    public interface OnLikeClickListener {
        void OnLikeClickListener(View v, String guideId);
    }

    public void setOnRouteImageViewClickListener(OnRouteImageViewClickListener imageViewClickListener) {
        this.imageViewClickListener = imageViewClickListener;
    }

    /**
     * Host callback for image taps, receiving the tapped image view, its index in the post's image
     * list and the post bean.
     */
    public interface OnRouteImageViewClickListener {
        void OnRouteImageViewClickListener(View view, int position, GonglueTableBaen.DataBean.ListBean bean);
    }


    public void setOnRightItemClickListener(onRightItemClickListener listener){
        mListener = listener;
    }

    /**
     * Host callback for taps on the item_route_right area, receiving the view, the row position
     * and the guideId.
     */
    public interface onRightItemClickListener{
        void  onRightItemClick(View v,int position,String guideId);

    }
}
