/*
 * Lists the courses the stored user has applied for. initView looks up the ListView and initData
 * relies on it; initData creates an adapter over dataList, enqueues the request and attaches the
 * adapter. When a response with data arrives, its items are appended to dataList and the adapter
 * is told to redraw.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MineCourseAdapter;
import com.example.jingjing.xiwanghaian.bean.MineCourseBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


public class CourseDoneFragment extends BaseFragment{

    private ListView listView;
    /**
     * Backs the adapter directly, so changes here show up after notifyDataSetChanged.
     */
    private ArrayList<MineCourseBean.DataBean> dataList = new ArrayList<>();
    private MineCourseAdapter adapter;


    @Override
    public int getContentLayout() {
        return R.layout.fragment_course_done;
    }

    @Override
    protected void initView() {
        listView = (ListView)findViewById(R.id.listview_apply);
    }

    @Override
    protected void initData() {
        adapter = new MineCourseAdapter(getActivity(),dataList);
        // The request is asynchronous, so attaching the adapter after it is fine; the adapter must
        // exist first because the callback calls it.
        requestData();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initAction() {

    }

    @Override
    public void onClick(View v) {

    }

    private void requestData(){
        String userId;
        // Null when no user id is saved; it is passed to the request unchanged.
        userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<MineCourseBean> call = service.postCourseApply(userId);

        call.enqueue(new Callback<MineCourseBean>() {
            @Override
            public void onResponse(Call<MineCourseBean> call, Response<MineCourseBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    List<MineCourseBean.DataBean> data = response.body().getData();
                    // Appends rather than replaces, so a second request would add its items after
                    // the first set.
                    dataList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MineCourseBean> call, Throwable t) {
                    Toast.makeText(getActivity(),"加载数据失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
