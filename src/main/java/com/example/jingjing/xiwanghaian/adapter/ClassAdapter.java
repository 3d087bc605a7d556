/*
 * Shows a ListView of lesson entries in item_listview_class rows: title, poster avatar and badge,
 * optional study details, apply count, cover image, and share, collect and follow controls.
 * getView binds each row and re-registers click handlers so they capture that row's position and
 * bean. A row tap opens ClassDetailActivity with the lessonId. Share, collect and follow taps go
 * to listeners set by the host. Every ViewHolder adds its collect TextView and follow Button to
 * two adapter lists, and getView tags them with the current position, so refreshCollect and
 * refreshFocus can later update the view showing a given position.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.bean.ClassTableBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends BaseAdapter{
    /**
     * Held by reference, not copied; addAll adds into this same list.
     */
    private List<ClassTableBean.DataBean> list;
    private Context             context;
    private RequestManager      glideRequest;
    private String              followId;
    private OnShareClickListener            shareClickListener;
    private OnCollectClickListener          collectClickListener;
    private OnFocusClickListener            focusClickListener;

    /**
     * Each collect TextView and follow Button is added once, when its ViewHolder is built, and
     * stays for the adapter's life. Only the Integer tag set in getView tells which position each
     * view currently shows.
     */
    private List<TextView> mTVCollect = new ArrayList<>();
    private List<Button> mBTFocus = new ArrayList<>();
    public ClassAdapter(List<ClassTableBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;

        // Built once here so that collection can reuse it on every call.
        mGoodView = new GoodView(context);
        // Request manager bound to this context, used for the cover image loads.
        glideRequest = Glide.with(context);
    }

    /**
     * Walks every registered collect view and changes the icon only where the tag equals pos; e.g.
     * pos 5 updates just the view tagged 5, and nothing changes if no row is tagged 5. getView
     * sets the tag right after each holder is built, so the unboxing cast always finds one. Only
     * the view changes, not the bean's isCollected, so the next getView for that row draws from
     * the bean again.
     */
    public void refreshCollect(int pos,boolean isCollected) {
        for (TextView textview : mTVCollect) {
            int posTv = (int)(textview.getTag());
            if (pos == posTv) {
                if (isCollected) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.shoucang_sel);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    textview.setCompoundDrawables(drawable,null,null,null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.shoucang_nor);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    textview.setCompoundDrawables(drawable,null,null,null);
                }
            }
        }
    }
    /**
     * Same tag lookup for follow buttons: false picks jiaguanzhu and true picks yiguanzhu,
     * matching getView; the bean's follow flag is left as it was.
     */
    public void refreshFocus(int pos,boolean isFollow) {
        for (Button button : mBTFocus) {
            int posBT = (int) button.getTag();
            if (pos == posBT) {
                if (!isFollow) {
                    button.setBackgroundResource(R.mipmap.jiaguanzhu);
                } else {
                    button.setBackgroundResource(R.mipmap.yiguanzhu);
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
    public android.view.View getView(final int position, android.view.View convertView, android.view.ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_class,parent,false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final ClassTableBean.DataBean dataBean = list.get(position);
        followId = dataBean.getUserId();
        holder.tv_title.setText(dataBean.getTitle());//标题设置
        holder.tv_nickName.setText(dataBean.getNickName());//学生名字
        // Both branches set the collect icon, so a recycled row always shows this entry's state
        // rather than the previous one's.
        final boolean isCollected = dataBean.isCollected();

        Drawable drawable;
        Drawable drawable1;
        if (isCollected) {
            drawable = context.getResources().getDrawable(R.mipmap.shoucang_sel);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tv_collect.setCompoundDrawables(drawable,null,null,null);
        }else{
            drawable1 = context.getResources().getDrawable(R.mipmap.shoucang_nor);
            drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            holder.tv_collect.setCompoundDrawables(drawable1,null,null,null);
        }
        // Tags are reset on every bind because recycling moves a view to another position, and
        // refreshCollect and refreshFocus find views only by these Integer tags.
        holder.tv_collect.setTag(Integer.valueOf(position));
        holder.btn_focus.setTag(Integer.valueOf(position));

        final boolean isFollow = dataBean.isIsFollow();
        if (!isFollow) {
            holder.btn_focus.setBackgroundResource(R.mipmap.jiaguanzhu);
        } else {
            holder.btn_focus.setBackgroundResource(R.mipmap.yiguanzhu);
        }
        // Types "1" and "2" get separate badges to the right of the nickname, and any other value
        // clears it. setBounds is needed because setCompoundDrawables draws nothing for a drawable
        // with empty bounds.
        String user_type = dataBean.getUser_type();
        if (user_type.equals("1")) {
            drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tv_nickName.setCompoundDrawables(null,null,drawable,null);
        } else if (user_type.equals("2")) {
            drawable1 = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            holder.tv_nickName.setCompoundDrawables(null,null,drawable1,null);
        } else {
            holder.tv_nickName.setCompoundDrawables(null,null,null,null);
        }

        String study_country = dataBean.getStudy_country();
        String school = dataBean.getSchool();
        String field = dataBean.getField();
        // The details line shows only for type "2" and only when at least one of country, school
        // or field is non-empty. The three are joined in that order with single spaces. In every
        // other case the line is GONE, so it takes no space in the row.
        if (user_type.equals("2")) {
            if ((study_country != null && !study_country.equals(""))
                || (field != null && !field.equals(""))
                || (school != null && !school.equals(""))
                ) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText(study_country+" "+school+" "+field);
            } else {
                holder.tv_message.setVisibility(View.GONE);
            }
        } else {
            holder.tv_message.setVisibility(View.GONE);
        }

        holder.tv_applyNum.setText(dataBean.getApplyNum());//报名数量

        // The avatar is circle-cropped with default_pic as placeholder. With no URL, Glide.clear
        // cancels a pending load left on the recycled ImageView before the default is set, so a
        // late result can't overwrite it.
        if (dataBean.getUserLogo() != null && !"".equals(dataBean.getUserLogo())) {
            Glide.with(context).load(dataBean.getUserLogo()).asBitmap().transform(new GlideCircleTransform(context)).placeholder(R.mipmap.default_pic).into(holder.iv_userLogo);
        } else {
            Glide.clear(holder.iv_userLogo);
            holder.iv_userLogo.setImageResource(R.mipmap.default_pic);
        }

        // The cover is rounded by GlideRoundTransform and uses blanksmall while loading and on
        // error; with no URL the larger blankpic is shown instead.
        if (dataBean.getLogoImg() != null && !"".equals(dataBean.getLogoImg())) {
            glideRequest.load(dataBean.getLogoImg()).error(R.mipmap.blanksmall).placeholder(R.mipmap.blanksmall).transform(new GlideRoundTransform(context)).into(holder.iv_content);
        } else {
            Glide.clear(holder.iv_content);
            holder.iv_content.setImageResource(R.mipmap.blankpic);
        }
        // Listeners are replaced on every bind, so the final position and dataBean captured here
        // always match the row now on screen.
        convertView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(context, ClassDetailActivity.class);
                String lessonId = dataBean.getLessonId();
                Bundle bundle = new Bundle();
                bundle.putString("lessonId",lessonId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.tv_share.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Sharing needs no login; the tap is simply dropped while no listener is set.
                if (shareClickListener != null) {
                    shareClickListener.OnShareClickListener(position);
                }
            }
        });
        holder.tv_collect.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Collect taps are forwarded only when logged in and a listener is set, and a
                // short toast appears when logged out. v is tv_collect, the TextView that
                // collection expects to receive.
                if(GlobalHelper.isLoggedIn()) {
                    if (collectClickListener != null) {
                        collectClickListener.OnCollectClickListener(v,position,dataBean.getLessonId());
                    }
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.btn_focus.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (GlobalHelper.isLoggedIn()) {
                    if (focusClickListener != null) {
                        // The listener receives this bean's userId as its followId argument, read
                        // from the captured bean at tap time.
                        focusClickListener.OnFocusClickListener(position,dataBean.getUserId());
                        Log.i("TAG", "...........>dataBean.getUserId()" + dataBean.getUserId());
                    }
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Not static, because its constructor adds views to the adapter's mTVCollect and mBTFocus
     * lists.
     */
    class ViewHolder{
        private final TextView    tv_title;
        private final TextView    tv_nickName;
        private final TextView    tv_applyNum;
        private final ImageView   iv_userLogo;
        private final ImageView   iv_content;
        private final TextView    tv_share;
        private TextView    tv_collect;
        private final Button      btn_focus;
        private final TextView    tv_message;

        public ViewHolder(android.view.View item) {
            tv_title = ((TextView)item.findViewById(R.id.tv_class_title));
            tv_nickName =((TextView) item.findViewById(R.id.tv_class_nickName));
            tv_applyNum = ((TextView)item.findViewById(R.id.tv_class_applyNum));
            iv_userLogo = ((ImageView) item.findViewById(R.id.iv_class_userLogo));
            iv_content = ((ImageView) item.findViewById(R.id.iv_content));
            tv_share = ((TextView) item.findViewById(R.id.tv_class_share));
            tv_collect = ((TextView) item.findViewById(R.id.tv_class_collect));
            mTVCollect.add(tv_collect);
            btn_focus = ((Button) item.findViewById(R.id.btn_class_focus));
            mBTFocus.add(btn_focus);
            tv_message = ((TextView) item.findViewById(R.id.tv_class_message));
        }

    }

    /**
     * The caller must pass a TextView, since the view is cast to one; the collect view handed to
     * OnCollectClickListener fits. It sets the selected icon directly and shows GoodView's
     * floating text in #f86369 at size 12 over the view, without touching any bean.
     */
    public void collection(View view) {
        Drawable drawable = context.getResources().getDrawable(R.mipmap.shoucang_sel);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        ((TextView)view).setCompoundDrawables(drawable,null,null,null);
        mGoodView.setTextInfo("收藏成功",Color.parseColor("#f86369"),12);
        mGoodView.show(view);
    }


    /**
     * Skips items the list already contains, as judged by the bean's equals, so a repeated page
     * doesn't add matching entries twice; notifyDataSetChanged runs even when nothing was added.
     */
    public void addAll(List<ClassTableBean.DataBean> data) {
        for (ClassTableBean.DataBean item : data) {
            if (!list.contains(item)) {
                list.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each setter keeps a single listener and replaces any earlier one; passing null makes that
     * action a no-op, since the click handlers check for null.
     */
    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.shareClickListener = onShareClickListener;
    }
    public void setOnCollectClickListener(OnCollectClickListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }
    public void setOnFocusClickListener(OnFocusClickListener onFocusClickListener) {
        this.focusClickListener = onFocusClickListener;
    }


    private GoodView mGoodView;
    public interface OnShareClickListener{
         void OnShareClickListener(int position);
    }
    /**
     * The tapped view is passed so the host can later hand it to collection; the position lets the
     * host call refreshCollect or refreshFocus for the same row.
     */
    public interface OnCollectClickListener{
        void OnCollectClickListener(View view,int position,String lessonId);
    }
    public interface OnFocusClickListener{
        void OnFocusClickListener(int position,String followId);
    }

}
