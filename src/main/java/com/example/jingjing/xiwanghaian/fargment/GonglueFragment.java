/*
 * Hosts two child fragments switched by two radio buttons, plus a text link that opens
 * HongRenActivity. initView marks the first button as selected, initData creates both children and
 * adds only the first to the container, and initAction routes all three clicks to onClick.
 * switchFragment hides the visible child and either adds the target on its first visit or shows it
 * again, keeping currentTabIndex in step. Button text colours are swapped on each click so the
 * selected tab stands out.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.HongRenActivity;

import java.util.ArrayList;
import java.util.List;


public class GonglueFragment extends BaseFragment{
    private TextView tv_HongRenBang;
    private RadioButton rb_first,rb_second;


    /**
     * Position 0 and 1 are the indexes switchFragment receives from the two radio buttons.
     */
    protected List<Fragment> list_fragment;
    /**
     * Starts at 0 to match the child that initData adds first.
     */
    private int currentTabIndex = 0;
    private FragmentTransaction transaction;
    @Override
    public int getContentLayout() {

        return R.layout.fragment_gonglue;
    }

    @Override
    protected void initView() {
        rb_first = (RadioButton) findViewById(R.id.radiobutton1_Gonglue);
        rb_second = (RadioButton) findViewById(R.id.radiobutton2_Gonglue);
        tv_HongRenBang=(TextView) findViewById(R.id.tv_Gonglue_HongRenBang);
        // The first tab starts checked, with colours set to match that state.
        rb_first.setChecked(true);
        rb_first.setTextColor(getResources().getColor(R.color.colorMineBackground));
        rb_second.setTextColor(getResources().getColor(R.color.colorBackground));


    }

    @Override
    protected void initData() {
        list_fragment=new ArrayList<>();
        list_fragment.add(new GonglueFragment_gonglue());
        list_fragment.add(new GonglueFrament_son());
        // The second child is not added here; switchFragment adds it the first time its tab is
        // chosen.
        getChildFragmentManager().beginTransaction().add(R.id.gonglue_fragment, list_fragment.get(0)).commit();
    }

    @Override
    protected void initAction() {

        rb_second.setOnClickListener(this);
        rb_first.setOnClickListener(this);
        tv_HongRenBang.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Gonglue_HongRenBang:
                Intent intent=new Intent(getActivity(), HongRenActivity.class);
                startActivity(intent);
                break;
            case R.id.radiobutton1_Gonglue:
                rb_first.setTextColor(getResources().getColor(R.color.colorMineBackground));
                rb_second.setTextColor(getResources().getColor(R.color.colorBackground));
                switchFragment(0);
                break;
            case R.id.radiobutton2_Gonglue:
                rb_first.setTextColor(getResources().getColor(R.color.colorBackground));
                rb_second.setTextColor(getResources().getColor(R.color.colorMineBackground));
                switchFragment(1);
                break;
            default:
                break;

        }

    }
    private void switchFragment(int index) {
        transaction = getChildFragmentManager().beginTransaction();
        // Index of the visible child before this switch, used to know which one to hide.
        Fragment currentFragment = list_fragment.get(currentTabIndex);
        Fragment targetFragment = list_fragment.get(index);

        // Going from 0 to 1 the first time hides 0 and adds 1; going back hides 1 and shows 0,
        // which is already added.
        if (!targetFragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.gonglue_fragment, targetFragment);
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        transaction.commit();
        // Updated after commit so the next switch hides the child just shown.
        currentTabIndex = index;

    }

}
