/*
 * Base fragment that inflates the layout returned by getContentLayout(). Once the view exists, it
 * runs initView, initData and initAction in that order, and subclasses override those hooks.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private View mRootView;

    public abstract int getContentLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // attaching it here as well would clash.
        mRootView = inflater.inflate(getContentLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initAction();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initAction() {
    }

    /**
     * Works only after onCreateView has run; before that mRootView is null and this call throws
     * NullPointerException.
     */
    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
