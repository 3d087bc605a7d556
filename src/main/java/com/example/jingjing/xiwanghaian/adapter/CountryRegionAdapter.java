/*
 * Lists region names, one row each. A region with children shows a "more" arrow and never a check
 * mark. A region without children shows the check only when its position equals selectPosition.
 * setSelectPosition only stores the index, so rows already on screen change only when they are
 * next bound.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;

import java.util.List;

public class CountryRegionAdapter extends BaseAdapter{

    private Context context;
    private List<CountryReginBean.DataBean.RegionListBean> mProvinceDatas;
    /**
     * At 1000 it matches no row while the list holds at most 1000 items, so nothing is checked
     * before setSelectPosition is called.
     */
    private int selectPosition = 1000;

    public CountryRegionAdapter(List<CountryReginBean.DataBean.RegionListBean> mProvinceDatas, Context context){
        this.mProvinceDatas = mProvinceDatas;
        this.context = context;
    }

    public void setSelectPosition(int position){
        this.selectPosition = position;
    }

    @Override
    public int getCount() {
        return mProvinceDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mProvinceDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_province, null);
            holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province_item);
            holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);

            convertView.setTag(holder);
        }else {
            // A recycled row already carries the holder set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        CountryReginBean.DataBean.RegionListBean regionListBean = mProvinceDatas.get(position);

        holder.tv_province.setText(regionListBean.getRegionName());


        boolean ischild = regionListBean.isIschild();
        // Both marks are set in each branch, so a recycled row never keeps a mark from another
        // region.
        if(!ischild){//如果没有子选项
            holder.iv_more.setVisibility(View.GONE);

            //选中标记
            if(position == selectPosition){
                holder.iv_select.setVisibility(View.VISIBLE);
            }else {
                holder.iv_select.setVisibility(View.GONE);
            }
        }else { //如果有子选项
            holder.iv_more.setVisibility(View.VISIBLE);
            holder.iv_select.setVisibility(View.GONE);
        }

        // Logs every bound region name under the tag "TAG".
        Log.i("TAG", "*********" + regionListBean.getRegionName());
        return convertView;
    }

    static class ViewHolder{
        private TextView tv_province;
        private ImageView iv_more;
        private ImageView iv_select;
    }

}
