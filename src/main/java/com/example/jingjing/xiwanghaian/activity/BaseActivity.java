/*
 * Base for the app's screens. onCreate sets the layout from getContentLayout, registers the
 * activity with AppManager, binds views through ButterKnife and then calls initView and initData,
 * so both hooks can use bound views. onDestroy reverses this by unbinding and unregistering. The
 * class also offers status-bar translucency helpers, a keyboard helper and one full-screen loading
 * popup that showProgress and hideProgress share.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.AppManager;

public abstract class BaseActivity extends AppCompatActivity{
    /**
     * Set before the hooks run, so subclasses can use it inside initView and initData.
     */
    protected Context mContext;
    /**
     * Kept so onDestroy unbinds exactly the binding made in onCreate.
     */
    protected Unbinder mUnbinder;
    /**
     * Created on the first showProgress call and reused after that; until then hideProgress does
     * nothing.
     */
    PopupWindow popupWindow = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before binding, or ButterKnife finds no views.
        setContentView(getContentLayout());
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        // initView runs before initData, so listeners and view setup are in place when data
        // loading starts.
        initView();
        initData();
    }

    public abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Below KitKat both overloads leave the window unchanged.
     */
    protected  void setImmerseLayout(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window =getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
    }

    protected  void setImmerseLayout(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window =getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // push the content below the translucent status bar
            int statusBarHeight = getStatusBarHeight(getBaseContext());
            view.setPadding(0,statusBarHeight,0,0);
            return;
        }
    }

    /**
     * Reads the platform dimension by name and returns 0 when the resource is absent, so the
     * padding then adds nothing.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // This nulls every bound field, so a subclass must use its views before calling
        // super.onDestroy.
        mUnbinder.unbind();
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    public void hideKeyboard(Activity activity){
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Only a window whose soft input mode is exactly the visible state is switched to hidden;
        // every other mode is left as it is.
        if(activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE){
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Each call inflates a fresh loading view into the one reused popup, which matches the parent
     * in both directions and is anchored at the top of v's window.
     */
    public void showProgress(View v, String message){
        if(popupWindow == null){
            popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        View view = mInflater.inflate(R.layout.loading, null);
        TextView content = view.findViewById(R.id.tv_popup_content);
        content.setText("正在处理，请稍等！");
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
    }

    public void hideProgress(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }
}
