/*
 * Hosts the main screen: a radio group of tabs above a container that shows one of four fragments
 * at a time. onCreate builds the tab array and its listener, checks for an app update and requests
 * the manifest's runtime permissions; initData creates the fragments in tab order and adds the
 * first. Tab changes go through switchFragment, which hides the current fragment and adds or shows
 * the chosen one, tracking it in currentTabIndex. Back is intercepted so that two presses within
 * 800 ms close the app.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.fargment.GonglueFragment;
import com.example.jingjing.xiwanghaian.fargment.HomeFragment;
import com.example.jingjing.xiwanghaian.fargment.MineFragment;
import com.example.jingjing.xiwanghaian.fargment.QueryFragment;
import com.example.jingjing.xiwanghaian.utils.AppUpdateManager;

import java.util.ArrayList;
import java.util.List;

import runtimepermissions.PermissionsManager;
import runtimepermissions.PermissionsResultAction;

public class MainActivity extends BaseStatusBarActivity {

    /**
     * This holds the group's children in order; button i must match fragment i in list_fragment.
     */
    private RadioButton[] buttons;
    private RadioGroup radioGroup;
    private List<Fragment> list_fragment;
    /**
     * This starts at 0 because initData adds the first fragment.
     */
    private int currentTabIndex = 0;
    /**
     * This stays 0 until the first Back press, so that press always only shows the toast.
     */
    private long mExitTime;//退出app的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTab();

        // onResume and onPause report foreground and background to this same update manager.
        AppUpdateManager.getInstance(this).checkUpdate(false);
        /**
         * 申请清单中声明的动态权限
         */
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                /**
                 * 申请权限成功
                 */
            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    private void initTab() {
        radioGroup = (RadioGroup) findViewById(R.id.rg_main);
        // Every child of rg_main must be a RadioButton, or the cast below fails.
        buttons = new RadioButton[radioGroup.getChildCount()];
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            buttons[i] = (RadioButton) radioGroup.getChildAt(i);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The loop finds the position of the checked button and switches to the fragment
                // at that index.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (buttons[i].getId() == checkedId) {
                        switchFragment(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        list_fragment = new ArrayList<>();
        // This order must match the radio buttons in rg_main.
        list_fragment.add(new HomeFragment());
        list_fragment.add(new QueryFragment());
        list_fragment.add(new GonglueFragment());
        list_fragment.add(new MineFragment());
        // Only the first fragment is added up front; each other one is added the first time its
        // tab is picked.
        getSupportFragmentManager().beginTransaction().add(R.id.contain_fragment, list_fragment.get(0)).commit();
    }


    private void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment from = list_fragment.get(currentTabIndex);
        Fragment to = list_fragment.get(index);
        // Hiding rather than replacing keeps each fragment's view and state for when its tab is
        // picked again.
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.contain_fragment, to);
        } else {
            transaction.hide(from).show(to);
        }
        transaction.commit();
        // This is updated after commit so the next switch hides the right fragment.
        currentTabIndex = index;

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateManager.getInstance(this).appForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUpdateManager.getInstance(this).appBackground();
    }
    //自定义退出监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes Back, so the default handling does not close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // For example, presses at 10,000 ms and 10,500 ms give 500 < 800, so the app exits; a
        // press 1,000 ms after the last one only resets the time and shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) < 800) {
            finish();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        } else {
            mExitTime = System.currentTimeMillis();
            Toast.makeText(mContext, "再按一次退出希望海岸", Toast.LENGTH_SHORT).show();
        }
    }
}
