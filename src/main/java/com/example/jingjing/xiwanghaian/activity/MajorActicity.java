/*
 * Shows a one-choice list of majors loaded from the string-array resource R.array.major. Tapping a
 * row highlights it, stores its text under "major" in UserPreference and sets it as the activity's
 * RESULT_OK result under "result". The header's right-hand text comes from the optional "title"
 * extra. When that text is "确定", the next button just closes the screen and returns the result.
 * Otherwise it opens AbroadActivity, but only after a row has been picked.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MessageAdapter;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

public class MajorActicity extends BaseActivity {
    @BindView(R.id.list_item_msg)
    ListView listview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Backing list for the adapter, filled once from the resource array in initData.
     */
    private List<String> list = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Stays null until the first row tap; click() uses that to block moving on without a choice.
     */
    private String content;
    @Override
    public int getContentLayout() {
        return R.layout.activity_education;
    }

    @Override
    protected void initView() {
        tv_title.setText("专业方向");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras() is null when the activity was started without extras, and tv_next then keeps
        // its text from the layout.
        if (bundle!= null){
             String title = bundle.getString("title");
             tv_next.setText(title);
        }
    }

    @Override
    protected void initData() {
        String []data = getResources().getStringArray(R.array.major);
        for (int i = 0;i<data.length;i++){
            list.add(data[i]);
        }
        adapter = new MessageAdapter(this,list);
        listview.setAdapter(adapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told the selected position and redrawn, so only the tapped row
                // shows as selected.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                content = adapter.getItem(position);
                UserPreference.save("major", content);
                Intent intent = new Intent();
                intent.putExtra("result",content);
                // The result is replaced on every tap, so the last tapped row is what the caller
                // receives once the activity finishes.
                setResult(RESULT_OK,intent);
            }
        });
    }



    @OnClick({R.id.tv_next, R.id.iv_back})
    public void click(View view) {
        // Built before the switch but only started from the tv_next branch.
        Intent intent  = new Intent(this,AbroadActivity.class);
        switch (view.getId()) {
            case R.id.tv_next:
                if (tv_next.getText().equals("确定")){
                    finish();
                }else {
                    // The null check comes first, so equals is never called on a null choice.
                    if (content == null||content.equals("")){
                        Toast.makeText(this,"请选择专业",Toast.LENGTH_SHORT).show();
                    }else {
                        startActivity(intent);
                    }
                }
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }
}
