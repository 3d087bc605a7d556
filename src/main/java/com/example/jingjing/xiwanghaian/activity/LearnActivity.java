/*
 * Hosts CardFragment directly in the activity's root content area, with no layout file of its own.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.jingjing.xiwanghaian.fargment.CardFragment;

/**
 * 海岸游学：首页六宫格第 3 项打开，整页显示 CardFragment 的游学卡片（标题栏也在 CardFragment 里）。
 */
public class LearnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing CardFragment, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CardFragment())
                    .commit();
        }
    }
}
