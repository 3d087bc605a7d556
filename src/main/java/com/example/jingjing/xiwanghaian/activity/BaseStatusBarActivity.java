/*
 * Base activity that registers itself with AppManager in onCreate, unregisters in onDestroy, and
 * calls the initData hook during creation.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.jingjing.xiwanghaian.utils.AppManager;

public class BaseStatusBarActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // initData runs inside super.onCreate, so in a subclass it precedes any code after that
        // call, such as setContentView.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    protected void initView() {
    }

    protected void initData() {
    }
}
