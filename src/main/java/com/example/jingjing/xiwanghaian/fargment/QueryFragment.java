/*
 * Hosts two tabbed child fragments, QuertFragment_New and QueryFragment_XuanShang, in
 * R.id.request_fragment, with two radio buttons to switch between them and a link to the user's
 * own questions. initData builds the pair and reuses any instances the child FragmentManager
 * restored. It adds only the first tab, and the second is added the first time it is chosen.
 * switchFragment hides the child at currentTabIndex and adds or shows the target, so
 * currentTabIndex must always match the visible child.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MyQuestionActivity;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;

import java.util.ArrayList;
import java.util.List;

public class QueryFragment extends BaseFragment {

    private FragmentTransaction transaction;
    private List<Fragment> list_fragment;//定义一个集合，装载fragment
    /**
     * Index into list_fragment of the child on screen, 0 or 1.
     */
    private int currentTabIndex = 0;
    private RadioButton rb_first,rb_second;
    private TextView tv_mime_query;

    public int getContentLayout(){
        return R.layout.fragment_query;
    }

    protected void initView(){
        rb_first=(RadioButton)findViewById(R.id.radiobutton1_request);
        rb_second=(RadioButton)findViewById(R.id.radiobutton2_request);
        tv_mime_query=(TextView)findViewById(R.id.tv_mime_query);
        rb_first.setChecked(true);//默认选中第一个标签
        // The selected tab uses colorMineBackground and the other colorBackground; onClick swaps
        // them the same way.
        rb_first.setTextColor(getResources().getColor(R.color.colorMineBackground));
        rb_second.setTextColor(getResources().getColor(R.color.colorBackground));
    }


    protected void initData() {
        list_fragment = new ArrayList<>();//创建一个集合
        list_fragment.add(new QuertFragment_New());//把fragment加进去
        list_fragment.add(new QueryFragment_XuanShang());//把fragment加进去
        //界面重建时沿用已恢复的fragment，不重复添加
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            // Maps a restored child to its slot: 0 for QuertFragment_New, 1 for
            // QueryFragment_XuanShang, and -1 for anything else, which is left alone.
            int index = restored instanceof QuertFragment_New ? 0 : restored instanceof QueryFragment_XuanShang ? 1 : -1;
            if (index >= 0) {
                list_fragment.set(index, restored);
                // The restored child that isn't hidden is the one on screen, so the tab index
                // follows it; a restored, visible QueryFragment_XuanShang gives 1.
                if (!restored.isHidden()) currentTabIndex = index;
            }
        }
        // Skipped when the first child was restored and is already attached, so it isn't added
        // twice.
        if (!list_fragment.get(0).isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.request_fragment, list_fragment.get(0))
                    .commit();
        }
    }




    protected void initAction() {
        rb_second.setOnClickListener(this);
        rb_first.setOnClickListener(this);
        tv_mime_query.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_mime_query://我的查询
                // Users who are not logged in go to LoginActivity instead of MyQuestionActivity.
                if(GlobalHelper.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), MyQuestionActivity.class);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            break;
            case R.id.radiobutton1_request:
                rb_first.setTextColor(getResources().getColor(R.color.colorMineBackground));
                rb_second.setTextColor(getResources().getColor(R.color.colorBackground));
                switchFragment(0);//设置显示fragment标签为0
            break;
            case R.id.radiobutton2_request:
                rb_first.setTextColor(getResources().getColor(R.color.colorBackground));
                rb_second.setTextColor(getResources().getColor(R.color.colorMineBackground));
                switchFragment(1);
            break;
        }

    }

    private void switchFragment(int index)  {
        transaction= this.getChildFragmentManager().beginTransaction();  //碎片管理器
        Fragment fromFragment = list_fragment.get(currentTabIndex);  //取得当前的fragment
        Fragment toFragment = list_fragment.get(index);
        // A child not yet attached, such as the second tab on its first selection, is added; later
        // switches only toggle visibility, so each child keeps its state.
        if (!toFragment.isAdded()) {//若没有被添加
            transaction.hide(fromFragment).add(R.id.request_fragment, toFragment);//隐藏当前fragment ， 添加下一个
        } else {
            transaction.hide(fromFragment).show(toFragment);//隐藏当前页面，显示目标页面；
        }
        transaction.commit();
        // Updated after commit so the next switch hides the right fragment.
        currentTabIndex = index;//当前标签为目标标签
    }
}
