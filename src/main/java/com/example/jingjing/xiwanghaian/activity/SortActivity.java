/*
 * Shows the entries of the string array "sort" as a single-choice list and returns the chosen one
 * to the caller. initData copies the array into a list for MessageAdapter. A tap marks that row as
 * selected and stores its text in content. Tapping tv_next puts content into the "sort" extra,
 * sets RESULT_OK and finishes. The caller must start this screen for a result to receive it.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.list_item_msg)
    ListView listview;

    private List<String> list = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Stays null until a row is tapped, and a later tap replaces it.
     */
    private String content;

    @Override
    public int getContentLayout() {
        return R.layout.activity_education;
    }

    @Override
    protected void initView() {
        tv_title.setText("分类");
        tv_next.setText("确定");
    }

    @Override
    protected void initData() {
        String[] resources = getResources().getStringArray(R.array.sort);
        for(int i= 0;i<resources.length;i++){
            list.add(resources[i]);
        }
        adapter = new MessageAdapter(this,list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter draws the highlight for the selected position, so
                // notifyDataSetChanged is needed to redraw the rows and move the mark.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                content = adapter.getItem(position);
            }
        });
    }

    /**
     * Called through the debounced listener in the binding. If no row was tapped, the result is
     * still RESULT_OK but the "sort" extra is null.
     */
    @OnClick(R.id.tv_next)
    public void click(View v){
        Intent intent = new Intent();
        intent.putExtra("sort",content);
        setResult(RESULT_OK,intent);
        finish();
    }
}
