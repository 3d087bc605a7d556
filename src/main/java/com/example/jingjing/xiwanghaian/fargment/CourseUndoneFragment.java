/*
 * Lists the user's public courses. initView finds the ListView and initData relies on it; initData
 * builds an adapter over dataList, enqueues the request for the saved user id and attaches the
 * adapter. When a response with data arrives, its items are appended and the list redraws, and a
 * network failure shows a toast.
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


public class CourseUndoneFragment extends BaseFragment{

    private ListView listView;
    private ArrayList<MineCourseBean.DataBean> dataList = new ArrayList<>();
    private MineCourseAdapter adapter;
    /**
     * Holds the request created in requestData.
     */
    private Call<MineCourseBean> call;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_course_undone;
    }

    @Override
    protected void initView() {
        listView = (ListView)findViewById(R.id.listview_course_public);
    }

    @Override
    protected void initData() {
        adapter = new MineCourseAdapter(getActivity(),dataList);
        // Enqueue only schedules the call, so the adapter is attached before any response can
        // touch it.
        requestData();
        listView.setAdapter(adapter);
    }
    private void requestData(){
        // Falls back to null when no user id is stored, and null is passed to the service as is.
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        call = service.postCoursePublic(userId);

        call.enqueue(new Callback<MineCourseBean>() {
            @Override
            public void onResponse(Call<MineCourseBean> call, Response<MineCourseBean> response) {
                // A missing body or data list leaves the list empty without a toast.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    List<MineCourseBean.DataBean> data = response.body().getData();
                    // Items are appended, so repeated requests would accumulate duplicates.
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

    @Override
    protected void initAction() {

    }

    @Override
    public void onClick(View v) {

    }
}
