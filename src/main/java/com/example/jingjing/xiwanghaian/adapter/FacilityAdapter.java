/*
 * Shows facilities as text rows, each with an icon to the left of its name. A checked bean uses
 * its iconSelector drawable and the colorBackground text color, while an unchecked one uses icon
 * and colorPrice. The adapter only reads isChecked; the caller changes it and refreshes the list.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.FacilityBean;

import java.util.ArrayList;

public class FacilityAdapter extends BaseAdapter  {

    private Context context;
    private ArrayList<FacilityBean> dataList;

    public FacilityAdapter(Context context, ArrayList<FacilityBean> dataList){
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
       if(convertView == null){
           convertView = LayoutInflater.from(context).inflate(R.layout.item_facility, parent, false);

           ViewHolder holder = new ViewHolder(convertView);
           convertView.setTag(holder);
       }

       ViewHolder holder = (ViewHolder) convertView.getTag();

        FacilityBean bean = dataList.get(position);

        // Both drawables are loaded on each call, though only the one matching isChecked is shown.
        Drawable image = context.getResources().getDrawable(bean.icon);
        Drawable imageSelctor = context.getResources().getDrawable(bean.iconSelector);
        // Each branch sets the text, color and icon, so a recycled row shows nothing left over
        // from the other state.
        if (bean.isChecked){
            holder.tv_name.setText(bean.name);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first.
            imageSelctor.setBounds(0, 0, imageSelctor.getMinimumWidth(), imageSelctor.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(imageSelctor,null,null,null);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorBackground));
        }else {
            holder.tv_name.setText(bean.name);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorPrice));
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(image,null,null,null);
        }

        return convertView;
    }

    /**
     * Holds the single name view, which also carries the icon.
     */
    class ViewHolder{
        private final TextView tv_name;

        public ViewHolder(View item){
            tv_name = (TextView) item.findViewById(R.id.tv_facility_name);
        }
    }
}
