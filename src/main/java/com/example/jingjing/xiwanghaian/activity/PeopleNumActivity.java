/*
 * Lets the user pick one entry from the string array people in a list, and returns it to the
 * caller as the "number" extra when the confirm button is tapped. It reuses the activity_education
 * layout, and MessageAdapter tracks the highlighted row.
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

public class PeopleNumActivity extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.list_item_msg)
	ListView listview;
	@BindView(R.id.tv_next)
	TextView tv_next;

	private List<String> list = new ArrayList<>();
	private MessageAdapter adapter;
	/**
	 * Holds the last tapped entry; it stays null until a row is tapped, so confirming early
	 * returns a null "number".
	 */
	private String content;

	@Override
	public int getContentLayout() {
		return R.layout.activity_education;
	}

	@Override
	protected void initView() {
		tv_title.setText("人数");
		tv_next.setText("确定");
	}

	@Override
	protected void initData() {
		String[] s = getResources().getStringArray(R.array.people);
		for (int i = 0; i < s.length; i++) {
			list.add(s[i]);
		}
		adapter=new MessageAdapter(this,list);
		listview.setAdapter(adapter);
		//List 点击事件
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Setting the selected position and then notifying redraws the list, so the tapped
				// row shows as selected.
				adapter.setSelectPosition(position);
				adapter.notifyDataSetChanged();
				content= adapter.getItem(position);
			}
		});
	}

	@OnClick(R.id.tv_next)
	public void click(View v) {
		Intent intent=new Intent();
		intent.putExtra("number",content);
		setResult(RESULT_OK,intent);
		finish();
	}
}
