/*
 * Fills a ListView with group members, one row per entry, each showing an avatar and a nickname.
 * Every inflated row keeps a ViewHolder as its tag, created once, so getView only fetches the
 * holder and rebinds the current member. Both the text and the image are set on every path, so
 * recycled rows never keep another member's data.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.GroupUserBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;

import java.util.List;

/**
 * 群成员列表：头像和昵称
 */

public class GroupUserAdapter extends BaseAdapter {

    private Context context;
    private List<GroupUserBean.DataBean> dataList;

    public GroupUserAdapter(Context context, List<GroupUserBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_group_user, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        GroupUserBean.DataBean dataBean = dataList.get(position);

        // A null or empty nickname falls back to a fixed placeholder text.
        String nickName = dataBean.getNickName();
        if (nickName != null && !nickName.equals("")) {
            holder.tv_nickName.setText(nickName);
        } else {
            holder.tv_nickName.setText("未命名");
        }

        String userLogo = dataBean.getUserLogo();
        if (userLogo != null && !userLogo.equals("")) {
            // Glide loads the avatar as a bitmap, crops it round through GlideCircleTransform and
            // shows default_pic until the image arrives.
            Glide.with(context).load(userLogo).asBitmap().transform(new GlideCircleTransform(context))
                    .placeholder(R.mipmap.default_pic).into(holder.iv_avatar);
        } else {
            // Without a URL the default image is set directly, which also replaces whatever a
            // recycled row showed before.
            holder.iv_avatar.setImageResource(R.mipmap.default_pic);
        }
        return convertView;
    }

    class ViewHolder {
        private final ImageView iv_avatar;
        private final TextView tv_nickName;

        /**
         * Looks up the two child views once for each inflated row.
         */
        public ViewHolder(View item) {
            iv_avatar = (ImageView) item.findViewById(R.id.iv_group_user_avatar);
            tv_nickName = (TextView) item.findViewById(R.id.tv_group_user_nickName);
        }
    }
}
