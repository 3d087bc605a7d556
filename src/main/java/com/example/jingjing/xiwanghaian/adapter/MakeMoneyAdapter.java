/*
 * Builds the coin-earning task list with three row layouts: position 0 is a header carrying a
 * sign-in button and the user's wealth, position 4 uses its own layout, and every other position a
 * plain task row. Each row's status label comes from taskList, whose task type is matched against
 * the row's position plus one; a coinNum of "0" reads as claimed, any other as waiting to be
 * claimed, and no match as unfinished. Every status label that is inflated is kept in mTVTask with
 * its row position as tag, so refreshTaskStatus can mark one claimed without a rebind, and the
 * header holder is kept so refreshWealthStatus can update the wealth text. Taps on labels and on
 * sign-in go to listeners set by the caller.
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
import com.example.jingjing.xiwanghaian.bean.MakeMoneyBean;
import com.example.jingjing.xiwanghaian.bean.MakeMoneyItemBean;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚小币adapter
 */
public class MakeMoneyAdapter extends BaseAdapter{
    /**
     * Kept as a field, unlike the other two holders, so refreshWealthStatus can reach the header's
     * wealth view; it is only assigned when getView builds or rebinds position 0.
     */
    private ViewHolder1 holder1=null;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Supplies each row's icon resource, name and coin text; the header reads entry 0 and the
     * position-4 row entry 4.
     */
    private ArrayList<MakeMoneyItemBean> dataList;
    /**
     * Task states per task type; null when built with the two-argument constructor, and then
     * getView never changes a status label's text.
     */
    private List<MakeMoneyBean.DataBean> taskList;
    /**
     * Grows by one each time a row is inflated, never on recycling; each label's tag is
     * overwritten with the position it is currently bound to.
     */
    private List<TextView> mTVTask = new ArrayList<>();
    /**
     * Position plus one as text, rewritten on every getView call and read by plain task rows as
     * the task type to look for.
     */
    private String pos;

    public MakeMoneyAdapter(Context context, ArrayList<MakeMoneyItemBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public MakeMoneyAdapter(Context context, ArrayList<MakeMoneyItemBean> dataList, List<MakeMoneyBean.DataBean> taskList) {
        this.context = context;
        this.dataList = dataList;
        this.taskList = taskList;
    }

    /**
     * Scans every kept label and marks the one whose tag equals pos as claimed, e.g. pos 3 turns
     * the label bound to position 3 to "已领取" in colorShezhi. Because tags follow rebinding, the
     * row now showing that position is the one changed; a later getView with other task data
     * overwrites it.
     */
    public void refreshTaskStatus( int pos){

        for (TextView tv_task:mTVTask){
            int posTv=(int)tv_task.getTag();
            Log.i("TAG","posTv------->"+posTv);
            if(pos==posTv){
                Log.i("TAG","-------zxl>");
                tv_task.setText("已领取");
                tv_task.setTextColor(context.getResources().getColor(R.color.colorShezhi));
            }
        }
    }
    /**
     * Re-reads the stored wealth, null when none is saved, into the header; holder1 is only set
     * once getView has handled position 0, so the header must have been bound first.
     */
    public void refreshWealthStatus(){
        String s = UserPreference.read("wealth",null);
        holder1.tv_wealth.setText(s);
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
        return 0;
    }

    /**
     * ListView requires getItemViewType to stay within 0 to getViewTypeCount minus one, so these
     * three types need a count of 3.
     */
    final int VIEW_TYPE = 3;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;

    @Override
    public int getItemViewType(int position) {
        // E.g. position 0 gives TYPE_1, position 4 gives TYPE_2, and positions 1 to 3 and 5 onward
        // give TYPE_3.
        if (position == 0) {
            return TYPE_1;
        }
        if(position==4){
            return TYPE_2;
        }
        else{
            return TYPE_3;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

       ViewHolder2 holder2=null;
       ViewHolder3 holder3=null;

        int type = getItemViewType(position);

        // ListView passes back only a view of the same type, so the holder cast from the tag
        // matches the switch case; labels join mTVTask only here, when a row is first inflated.
        if(convertView==null){
            inflater=LayoutInflater.from(context);
            switch (type) {
                case TYPE_1: {
                    convertView = inflater.inflate(R.layout.makemoney_headview, parent,false);
                    holder1 = new ViewHolder1();
                    holder1.iv_image = (ImageView) convertView.findViewById(R.id.iv_makeMoney_image);
                    holder1.tv_title = (TextView) convertView.findViewById(R.id.tv_makeMoney_title);
                    holder1.tv_coin=(TextView)convertView.findViewById(R.id.tv_makeMoney_coin);
                    holder1.tv_task=(TextView)convertView.findViewById(R.id.tv_makeMoney_task);
                    mTVTask.add(holder1.tv_task);
                    holder1.tv_wealth=(TextView)convertView.findViewById(R.id.tv_makeMoney_wealth);
                    holder1.tv_sign=(TextView)convertView.findViewById(R.id.tv_makeMoney_sign);
                    convertView.setTag(holder1);
                    break;
                }
                case TYPE_2: {
                    convertView = inflater.inflate(R.layout.item_listview_grow, parent,false);
                    holder2 = new ViewHolder2();
                    holder2.iv_image = (ImageView) convertView.findViewById(R.id.iv_makeMoney_image);
                    holder2.tv_title = (TextView) convertView.findViewById(R.id.tv_makeMoney_title);
                    holder2.tv_coin=(TextView)convertView.findViewById(R.id.tv_makeMoney_coin);
                    holder2.tv_task=(TextView)convertView.findViewById(R.id.tv_makeMoney_task);
                    mTVTask.add(holder2.tv_task);
                    convertView.setTag(holder2);
                    break;
                }
                case TYPE_3: {
                    convertView = inflater.inflate(R.layout.item_listview_makemoney, parent,false);
                    holder3 = new ViewHolder3();
                    holder3.iv_image = (ImageView) convertView.findViewById(R.id.iv_makeMoney_image);
                    holder3.tv_title = (TextView) convertView.findViewById(R.id.tv_makeMoney_title);
                    holder3.tv_coin=(TextView)convertView.findViewById(R.id.tv_makeMoney_coin);
                    holder3.tv_task=(TextView)convertView.findViewById(R.id.tv_makeMoney_task);
                    mTVTask.add(holder3.tv_task);
                    convertView.setTag(holder3);
                    break;
                }
            }

        }else{
            switch(type){
                case TYPE_1:{
                    holder1 = (ViewHolder1)convertView.getTag();
                    break;
                }
                case TYPE_2:{
                    holder2= (ViewHolder2)convertView.getTag();
                    break;
                }
                case TYPE_3:{
                    holder3= (ViewHolder3)convertView.getTag();
                    break;
                }
            }
        }

        // E.g. position 2 gives "3", the task type a plain row at position 2 looks for.
        pos = String.valueOf(position + 1);

        switch (type) {
            case TYPE_1: {
                holder1.iv_image.setImageDrawable(context.getResources().getDrawable( dataList.get(0).icon));
                holder1.tv_title.setText(dataList.get(0).itemName);
                holder1.tv_coin.setText(dataList.get(0).itemCoin);
                holder1.tv_task.setTag(position);
                if(taskList!=null){
                        // Each entry that is not task type "1" resets the label to "未完成" and the
                        // loop stops at the first match, so the last write wins: types ["3","1"]
                        // with coinNum "0" on the "1" entry give "未完成" then "已领取". An empty
                        // taskList leaves the recycled label's text as it was.
                        for(int i=0;i<taskList.size();i++){
                            String pos = taskList.get(i).getTaskType();
                            String coinNum = taskList.get(i).getCoinNum();
                                // This local pos hides the field of the same name.
                                if(pos.equals("1")){
                                    if(coinNum.equals("0")){
                                        holder1.tv_task.setText("已领取");
                                        holder1.tv_task.setTextColor(context.getResources().getColor(R.color.colorShezhi));
                                    }else {
                                        holder1.tv_task.setText("待领取");
                                        holder1.tv_task.setTextColor(context.getResources().getColor(R.color.colorTake));
                                    }
                                    break;
                                }
                                holder1.tv_task.setText("未完成");
                                holder1.tv_task.setTextColor(context.getResources().getColor(R.color.colorBackground));
                        }
                    }
                holder1.tv_task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Listeners are read at tap time, so they can be set after the rows are
                        // shown; without one the tap does nothing.
                        if (textClickListener != null) {
                            textClickListener.OnTextClickListener(position,v);
                        }
                    }
                });

                holder1.tv_sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(signClickListener != null) {
                            signClickListener.OnSignClickListener();
                        }
                    }
                });
                // Wealth is re-read from UserPreference on every header bind, so it shows the
                // latest stored value when the header scrolls back.
                String wealth = UserPreference.read("wealth",null);
                holder1.tv_wealth.setText(wealth);
                break;
            }
            case TYPE_2: {
                // This row always shows entry 4 and matches task type "5", which is its position
                // plus one.
                holder2.iv_image.setImageDrawable(context.getResources().getDrawable( dataList.get(4).icon));
                holder2.tv_title.setText(dataList.get(4).itemName);
                holder2.tv_coin.setText(dataList.get(4).itemCoin);

                holder2.tv_task.setTag(position);
                if(taskList!=null){
                    for(int i=0;i<taskList.size();i++){
                        String pos = taskList.get(i).getTaskType();
                        String coinNum = taskList.get(i).getCoinNum();
                        if(pos.equals("5")){
                            if(coinNum.equals("0")){
                                holder2.tv_task.setText("已领取");
                                holder2.tv_task.setTextColor(context.getResources().getColor(R.color.colorShezhi));
                            }else {
                                holder2.tv_task.setText("待领取");
                                holder2.tv_task.setTextColor(context.getResources().getColor(R.color.colorTake));
                            }
                            break;
                        }

                        holder2.tv_task.setText("未完成");
                        holder2.tv_task.setTextColor(context.getResources().getColor(R.color.colorBackground));

                    }
                }

                holder2.tv_task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (textClickListener != null) {
                            textClickListener.OnTextClickListener(position,v);
                        }
                    }
                });
                break;
            }
            case TYPE_3: {
               // Plain rows read their own entry in dataList, unlike the two fixed rows.
               int icon = dataList.get(position).icon;
                if(context.getResources().getDrawable(icon)!=null){
                    holder3.iv_image.setImageDrawable(context.getResources().getDrawable(icon));
                }
                        String itemName = dataList.get(position).itemName;
                       holder3.tv_title.setText(itemName);
                        String itemCoin = dataList.get(position).itemCoin;
                       holder3.tv_coin.setText(itemCoin);

                       holder3.tv_task.setTag(position);
                if(taskList!=null){

                    for(int i=0;i<taskList.size();i++){
                        String pos = taskList.get(i).getTaskType();
                        String coinNum = taskList.get(i).getCoinNum();
                        // this.pos names the field, position plus one, because the local pos above
                        // shadows it.
                        if(pos.equals(this.pos)) {
                            if(coinNum.equals("0")){
                                holder3.tv_task.setText("已领取");
                                holder3.tv_task.setTextColor(context.getResources().getColor(R.color.colorShezhi));
                            }else {
                                holder3.tv_task.setText("待领取");
                                holder3.tv_task.setTextColor(context.getResources().getColor(R.color.colorTake));
                            }
                            break;
                        }
                        holder3.tv_task.setText("未完成");
                        holder3.tv_task.setTextColor(context.getResources().getColor(R.color.colorBackground));

                    }
                            }
                       holder3.tv_task.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(textClickListener != null) {
                                    textClickListener.OnTextClickListener(position,v);
                                }
                            }
                        });
                break;
            }
        }
        return convertView;
    }

    /**
     * Optional; while null, taps on status labels are ignored.
     */
    private OnTextClickListener textClickListener;
    public void setOnTextClickListener(OnTextClickListener textClickListener){
        this.textClickListener = textClickListener;
    }

    public interface OnTextClickListener {
        /**
         * Gets the tapped row's position, the same value refreshTaskStatus compares against the
         * label tags, and the label view itself.
         */
        void OnTextClickListener( int position,View v);
    }

    /**
     * Optional; while null, taps on the header's sign-in view are ignored.
     */
    private OnSignClickListener signClickListener;
    public void setOnSignClickListener(OnSignClickListener signClickListener){
        this.signClickListener = signClickListener;
    }
    public interface OnSignClickListener {
        void OnSignClickListener();
    }

    /**
     * Header holder; tv_sign and tv_wealth exist only in the header layout.
     */
    public class ViewHolder1{
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_coin;
        private TextView tv_task;
        private TextView tv_sign;
        private TextView tv_wealth;
    }
    public class ViewHolder2{
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_coin;
        private TextView tv_task;
    }
    public class ViewHolder3{
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_coin;
        private TextView tv_task;
    }
}
