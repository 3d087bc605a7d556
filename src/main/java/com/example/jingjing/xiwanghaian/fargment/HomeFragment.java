/*
 * Builds the home screen: a six-icon grid that opens feature screens, an ad carousel, a scrolling
 * line of counts and three image pagers for apartments, lessons and writer columns. initData
 * creates one Retrofit service and starts five asynchronous requests; each callback stores its
 * list, turns the items into ImageViews or URLs and installs an adapter on the matching pager.
 * Arrow buttons and page-change listeners move the three pagers through static position fields.
 * Every request is kept in calls so onDestroyView can cancel whatever is still pending.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.CustomDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassActivity;
import com.example.jingjing.xiwanghaian.activity.DormitoryActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayActivity;
import com.example.jingjing.xiwanghaian.activity.LearnActivity;
import com.example.jingjing.xiwanghaian.activity.StoreActivity;
import com.example.jingjing.xiwanghaian.adapter.GrideAdapter;
import com.example.jingjing.xiwanghaian.adapter.HomeLessonViewPagerAdapter;
import com.example.jingjing.xiwanghaian.adapter.HomeViewPagerAdapter;
import com.example.jingjing.xiwanghaian.adapter.HomeWriterViewPagerAdapter;
import com.example.jingjing.xiwanghaian.bean.AdBean;
import com.example.jingjing.xiwanghaian.bean.ClassTableBean;
import com.example.jingjing.xiwanghaian.bean.CountBean;
import com.example.jingjing.xiwanghaian.bean.IntroBean;
import com.example.jingjing.xiwanghaian.gridviewactivity.HouseActivity;
import com.example.jingjing.xiwanghaian.service.Service;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener
{

    //定义gridview相关参数
    private GridView gridView;                                                    //定义的显示图标的gridview
    /**
     * Filled in initData from the gridview string array and read by index alongside images, so
     * that array needs at least as many entries as images has (six) or the loop throws.
     */
    private String names[];                                                       //图标下的文字
    /**
     * The order of these six icons fixes the grid positions that onItemClick maps to activities,
     * so reordering them changes which screen each icon opens.
     */
    private int[] images = {R.mipmap.e, R.mipmap.a, R.mipmap.g, R.mipmap.b, R.mipmap.c, R.mipmap.d}; //图标图片的资源文件
    /**
     * One map per grid cell, under the keys "Image" and "Name", handed to GrideAdapter as its
     * data.
     */
    private List<Map<String, Object>> list;                                       //定义键值对的列表
    private GrideAdapter grideAdapter;                                            //声明的适配器
    /**
     * Captured in onAttach and used by Picasso, Glide and the click handler to build intents and
     * start activities.
     */
    private Context context;                                                      //上下文参数
    private CustomDialog dialog;
    private Retrofit retrofit;                                                    //retrofit对象
    private Service service;                                                      //接口请求对象

    //实例化notice轮播图对象和数据集合list
    private RollPagerView banner;//显示Notice信息的轮播图
    /**
     * Stays null until the ad request succeeds; only its image URLs are copied out for display.
     */
    private List<AdBean.DataBean.AdListBean> adList;//notice内容列表
    /**
     * Read by ImageLoopAdapter by position and replaced by a new list on each successful ad
     * response, so the carousel shows the latest batch.
     */
    private List<String> mImageUrl = new ArrayList<>();//轮播图片链接

    //房屋viewpager相关对象定义
    private int predecessor;//前辈人数
    private int connoisseurNum;//行家人数
    private int registerNum;//累计用户人数
    private TextView tv_marquee;//滚动显示前辈人数等的tv
    private List<ImageView> list_iv;
    private ViewPager viewPager;
    private HomeViewPagerAdapter adapter;
    private ImageView iv_left;//左移按钮
    private ImageView iv_right;//右移按钮
    private List<IntroBean.DataBean> apartmentList;
    /**
     * Static, so it is shared by every instance of this fragment and keeps its value when the
     * fragment is recreated; the arrow clicks and the page listener both read and write it.
     */
    private static int current = 0;//当前viewpager移动标记值
    private int apartmentNum;//公寓家庭总数
    private int homestayNum;//homestay总数

    //港开课相关的viewpager的对象定义
    private ViewPager viewpager_lesson;
    private HomeLessonViewPagerAdapter adapter_lesson;
    private List<ImageView> list_lesson;
    private ImageView iv_left_lesson;//左移按钮
    private ImageView iv_right_lesson;//右移按钮
    private List<ClassTableBean.DataBean> lessonList;
    /**
     * Static and shared the same way as current, but for the lesson pager.
     */
    private static int current_lesson = 0;//当前viewpager移动标记值

    //名家专栏相关对象定义
    private ViewPager viewpager_writer;
    private HomeWriterViewPagerAdapter adapter_writer;
    private List<ImageView> list_writer;
    private ImageView iv_left_writer;//左移按钮
    private ImageView iv_right_writer;//右移按钮
    private List<IntroBean.DataBean> WriterList;
    /**
     * Static and shared the same way as current, but for the writer pager.
     */
    private static int current_writer = 0;//当前viewpager移动标记值
    /**
     * Each request is added here before it is enqueued, so cancelling in onDestroyView covers all
     * five requests.
     */
    private List<Call<?>> calls = new ArrayList<>();//页面销毁时取消的请求


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Kept so later callbacks can still reach the host context while the fragment is attached.
        this.context = context;
    }

    @Override
    public int getContentLayout()
    {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView()
    {
        gridView = (GridView) findViewById(R.id.gridview);
        viewPager = (ViewPager) findViewById(R.id.home_viewPager1);//房屋viewpager
        viewpager_lesson = (ViewPager) findViewById(R.id.home_viewPager2);//港开课viewpager
        viewpager_writer = (ViewPager) findViewById(R.id.home_viewPager3);//名家专栏viewpager
        iv_left = (ImageView) findViewById(R.id.home_iv_left);//房屋viewpager左
        iv_right = (ImageView) findViewById(R.id.home_iv_right);//房屋viewpager右
        iv_left_lesson = (ImageView) findViewById(R.id.home_iv_left_gkk);//港开课viewpager左
        iv_right_lesson = (ImageView) findViewById(R.id.home_iv_right_gkk);//港开课viewpager右
        iv_left_writer = (ImageView) findViewById(R.id.home_iv_left_mjzl);//名家专栏viewpager左
        iv_right_writer = (ImageView) findViewById(R.id.home_iv_right_mjzl);//名家专栏viewpager右

        banner = (RollPagerView) findViewById(R.id.banner);//广告显示轮播图
        tv_marquee = (TextView) findViewById(R.id.tv_marquee);
    }

    @Override
    protected void initData()
    {
        // All five request methods below use service, so it must be built before any of them is
        // called.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.api-host.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);

        // The requests run asynchronously, so the setCurrentItem calls just after them run before
        // any adapter from these responses exists; each callback sets the real start position
        // itself.
        requestAdData();//获取广告页资源数据做轮播图展示
        requestCountData();//计数数据
        requestApartmentData();//Apartment
        requestWriterData();//WriterList
        requestLessonData();//LessonList
        viewPager.setCurrentItem(0);
        viewpager_lesson.setCurrentItem(0);
        viewpager_writer.setCurrentItem(0);

        //数组资源文件
        names = getResources().getStringArray(R.array.gridview);
        // Pairs icon i with label i into one map per cell; with six icons this gives six cells.
        list = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < images.length; i++)
        {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Image", images[i]);
            map.put("Name", names[i]);
            list.add(map);
        }

        //实例化适配器
        grideAdapter = new GrideAdapter(getActivity(), list);
        //将适配器加入进行显示-
        gridView.setAdapter(grideAdapter);
        //绑定-事件
        gridView.setOnItemClickListener(this);

        //添加轮播图监听
        banner.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener()
        {
            // Carousel taps are accepted but do nothing.
            @Override
            public void onItemClick(int position)
            {
                //此处可指定不同的轮播图跳转，但是目前尚未设置
            }
        });
    }

    /*
    * 轮播图广告图片数据获取
    * */
    private void requestAdData()
    {
        // The call is recorded in calls before enqueue so it can be cancelled if the view is
        // destroyed first.
        Call<AdBean> call = service.postAd("");
        calls.add(call);
        call.enqueue(new Callback<AdBean>()
        {
            @Override
            public void onResponse(Call<AdBean> call, Response<AdBean> response)
            {
                // Any missing layer (response, body or data) leaves the carousel empty with no
                // message.
                if (response != null && response.body() != null)
                {
                    if (response.body().getData() != null)
                    {
                        adList = response.body().getData().getAdList();
                        //显示结果
                        mImageUrl = new ArrayList<>();
                        for (int i = 0; i < adList.size(); i++)
                        {
                            mImageUrl.add(adList.get(i).getImgUrl());
                        }
                        //加载
                        banner.setAdapter(new ImageLoopAdapter(banner));
                        banner.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#53b50a"), Color.WHITE));
                    }
                }
            }

            // Failures, including a call cancelled in onDestroyView, are ignored and the carousel
            // stays empty.
            @Override
            public void onFailure(Call<AdBean> call, Throwable t)
            {
            }
        });
    }

    /*
    * 名家专栏数据获取
    * */
    private void requestWriterData()
    {
        Call<IntroBean> call = service.postWriter("1");
        calls.add(call);
        call.enqueue(new Callback<IntroBean>()
        {
            @Override
            public void onResponse(Call<IntroBean> call, Response<IntroBean> response)
            {
                if (response != null && response.body() != null)
                {
                    if (response.body().getData() != null)
                    {
                        // An empty list leaves the writer pager without an adapter, so nothing is
                        // shown and the arrows have nothing to move.
                        WriterList = response.body().getData();
                        if (WriterList.size() != 0)
                        {
                            // setWriterImage must run first, because the adapter is given
                            // list_writer, which that method creates.
                            setWriterImage();
                            adapter_writer = new HomeWriterViewPagerAdapter(WriterList, list_writer, getActivity());
                            viewpager_writer.setAdapter(adapter_writer);
                            // Starts far from zero so the pager can be swiped both ways; with 4
                            // writers the first page shown is item 400.
                            viewpager_writer.setCurrentItem(WriterList.size() * 100);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IntroBean> call, Throwable t)
            {

            }
        });
    }

    /*
* 港开课数据
* */
    private void requestLessonData()
    {
        Call<ClassTableBean> call = service.postLesson("1");
        calls.add(call);
        call.enqueue(new Callback<ClassTableBean>()
        {
            @Override
            public void onResponse(Call<ClassTableBean> call, Response<ClassTableBean> response)
            {
                if (response != null && response.body() != null)
                {
                    if (response.body().getData() != null)
                    {
                        lessonList = response.body().getData();
                        if (lessonList.size() != 0)
                        {
                            // Builds list_lesson before the adapter receives it, as in the writer
                            // request.
                            setLessonImage();
                            adapter_lesson = new HomeLessonViewPagerAdapter(lessonList, list_lesson, getActivity());
                            viewpager_lesson.setAdapter(adapter_lesson);
                            // With 6 lessons this starts the pager at item 600.
                            viewpager_lesson.setCurrentItem(lessonList.size() * 100);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassTableBean> call, Throwable t)
            {

            }
        });
    }

    /*
    * 家庭公寓数据
    * */
    private void requestApartmentData()
    {
        Call<IntroBean> call = service.postApartment("1");
        calls.add(call);
        call.enqueue(new Callback<IntroBean>()
        {
            @Override
            public void onResponse(Call<IntroBean> call, Response<IntroBean> response)
            {
                if (response != null && response.body() != null)
                {
                    if (response.body().getData() != null)
                    {
                        apartmentList = response.body().getData();
                        if (apartmentList.size() != 0)
                        {
                            // Builds list_iv before the adapter receives it, as in the other two
                            // pager requests.
                            setApartmentImage();
                            adapter = new HomeViewPagerAdapter(apartmentList, list_iv, getActivity());
                            viewPager.setAdapter(adapter);
                            viewPager.setCurrentItem(apartmentList.size() * 100);//保持足够大的数字移动
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IntroBean> call, Throwable t)
            {

            }
        });
    }


    /*
   * 获取公寓家庭后添加图片数据
   * */
    private void setApartmentImage()
    {
        // Creates one ImageView per apartment, in list order, so view i belongs to apartmentList
        // item i.
        list_iv = new ArrayList<ImageView>();
        for (int i = 0; i < apartmentList.size(); i++)
        {
            ImageView imageView = new ImageView(getContext());
            // A null URL skips loading, leaving that view with no image at all rather than the
            // placeholder.
            if (apartmentList.get(i).getImgUrl() != null)
            {
                if (apartmentList.get(i).getImgUrl() != null)
                {
                    // blankpic shows while loading and again if the load fails; Picasso fills the
                    // view asynchronously.
                    Picasso.with(context)
                            .load(apartmentList.get(i).getImgUrl())
                            .placeholder(R.mipmap.blankpic)
                            .error(R.mipmap.blankpic)
                            .into(imageView);
                }
            }
            //设置imageview的样式
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            list_iv.add(imageView);
        }
    }


    /*
    * 获取港开课后添加图片数据
    * */
    private void setLessonImage()
    {
        list_lesson = new ArrayList<ImageView>();
        for (int i = 0; i < lessonList.size(); i++)
        {
            ImageView imageView = new ImageView(getContext());
            // Both a null and an empty logo URL skip loading; only a non-empty URL triggers
            // Picasso.
            if (lessonList.get(i).getLogoImg() != null&&!lessonList.get(i).getLogoImg().equals("")){
                Picasso.with(context)
                        .load(lessonList.get(i).getLogoImg())
                        .placeholder(R.mipmap.blankpic)
                        .error(R.mipmap.blankpic)
                        .into(imageView);
            }

            //设置imageview的样式
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            list_lesson.add(imageView);
        }
    }


    /*
  * 获取名家专栏后添加图片数据
  * */
    private void setWriterImage()
    {
        // Like setLessonImage, but reads getImgUrl from the writer items; null and empty URLs
        // leave the view blank.
        list_writer = new ArrayList<ImageView>();
        for (int i = 0; i < WriterList.size(); i++)
        {
            ImageView imageView = new ImageView(getContext());
            if (WriterList.get(i).getImgUrl() != null&&!WriterList.get(i).getImgUrl().equals("")){
                Picasso.with(context)
                        .load(WriterList.get(i).getImgUrl())
                        .placeholder(R.mipmap.blankpic)
                        .error(R.mipmap.blankpic)
                        .into(imageView);
            }

            //设置imageview的样式
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            list_writer.add(imageView);
        }
    }


    /*
    * 动态滚动显示数据
    * */
    private void requestCountData()
    {
        Call<CountBean> call = service.postCount("1");
        calls.add(call);
        call.enqueue(new Callback<CountBean>()
        {
            @Override
            public void onResponse(Call<CountBean> call, Response<CountBean> response)
            {
                if (response != null && response.body() != null)
                {
                    if (response.body().getData() != null)
                    {
                        // The five counts are stored in fields and then joined into one marquee
                        // line; with predecessor 12, connoisseur 5, register 300, apartment 8 and
                        // homestay 3 the text reads "前辈12人 行家5人 累计用户300人 留学生公寓8套 Homestay3套 ".
                        apartmentNum = response.body().getData().getApartment();
                        // Logs only the apartment count, under the tag TAG.
                        Log.i("TAG", "------>apartmentNum" + apartmentNum);
                        homestayNum = response.body().getData().getHomestay();
                        registerNum = response.body().getData().getRegister();
                        connoisseurNum = response.body().getData().getConnoisseur();
                        predecessor = response.body().getData().getPredecessor();
                        tv_marquee.setText("前辈" + predecessor + "人 行家" + connoisseurNum + "人 累计用户" + registerNum + "人 留学生公寓" + apartmentNum + "套 Homestay" + homestayNum + "套 ");
                    }
                }
            }

            @Override
            public void onFailure(Call<CountBean> call, Throwable t)
            {

            }
        });
    }


    @Override
    protected void initAction()
    {
        // Builds a dialog in the MyDialog style and shows it at once, sized to the whole screen.
        dialog = new CustomDialog(getActivity(), R.style.MyDialog);
        final Window window = dialog.getWindow();
        // Clearing the decor padding together with MATCH_PARENT width and height lets the dialog
        // window reach every edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }


    //gridview的点击监听事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Only case 5 puts the bundle on the intent; the other cases start their activity with no
        // extras.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (position)
        {
            case 0:
                intent.setClass(context, ClassActivity.class);
                break;
            case 1:
                intent.setClass(context, StoreActivity.class);
                break;
            case 2:
                intent.setClass(context, LearnActivity.class);
                break;
            case 3:
                intent.setClass(context, DormitoryActivity.class);
                break;
            case 4:
                intent.setClass(context, HomestayActivity.class);
                break;
            case 5:
                intent.setClass(context, HouseActivity.class);
                // HouseActivity receives type 3 and the title 名家专栏, so the last grid icon opens
                // the writer column list.
                bundle.putInt("type", 3);
                bundle.putString("title", "名家专栏");
                intent.putExtras(bundle);
                break;
        }
        // Started through the stored context rather than the fragment.
        context.startActivity(intent);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // These views are assigned in initView, which must have run before this point or these
        // calls throw.
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_left_lesson.setOnClickListener(this);
        iv_right_lesson.setOnClickListener(this);
        iv_left_writer.setOnClickListener(this);
        iv_right_writer.setOnClickListener(this);

        // setOnPageChangeListener keeps a single listener per pager, so registering again replaces
        // the earlier one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                current = position;
                // Rewrites the selected index near the ends; with 5 apartments, selecting item 4
                // jumps to 1 and selecting 0 jumps to 3. Any other index, such as the starting
                // 500, is passed back unchanged.
                if (current == apartmentList.size() - 1)
                {
                    current = 1;
                }
                if (current == 0)
                {
                    current = apartmentList.size() - 2;
                }
                // Also stores the rewritten index in current, so the arrow buttons continue from
                // the same place.
                viewPager.setCurrentItem(current);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        viewpager_lesson.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                current_lesson = position;
                // Same end rules for lessons; with 6 lessons, 5 maps to 1 and 0 maps to 4.
                if (current_lesson == lessonList.size() - 1)
                {
                    current_lesson = 1;
                }
                if (current_lesson == 0)
                {
                    current_lesson = lessonList.size() - 2;
                }
                viewpager_lesson.setCurrentItem(current_lesson);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        viewpager_writer.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                current_writer = position;
                // Same end rules for writers; with 4 writers, 3 maps to 1 and 0 maps to 2.
                if (current_writer == WriterList.size() - 1)
                {
                    current_writer = 1;
                }
                if (current_writer == 0)
                {
                    current_writer = WriterList.size() - 2;
                }
                viewpager_writer.setCurrentItem(current_writer);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // 页面销毁后的回复不再处理（那时getContext()为null）
        for (Call<?> call : calls)
        {
            call.cancel();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.home_iv_left:
                // From 0 with 5 apartments, current becomes 3 and then 2 after the decrement. With
                // no list loaded yet, current just drops below zero.
                if (current == 0 && apartmentList != null)
                {
                    current = apartmentList.size() - 2;
                }
                current--;
                viewPager.setCurrentItem(current);

                break;
            case R.id.home_iv_right:
                // From 4 with 5 apartments, current becomes 1 and then 2; otherwise it simply
                // steps forward by one.
                if (apartmentList != null && current == apartmentList.size() - 1)
                {
                    current = 1;
                }
                current++;
                viewPager.setCurrentItem(current);

                break;
            case R.id.home_iv_left_gkk:
                // Same left-arrow rule for lessons: with 6 lessons, 0 becomes 4 and then 3.
                if (current_lesson == 0 && lessonList != null)
                {
                    current_lesson = lessonList.size() - 2;
                }
                current_lesson--;
                viewpager_lesson.setCurrentItem(current_lesson);

                break;
            case R.id.home_iv_right_gkk:
                // Same right-arrow rule for lessons: with 6 lessons, 5 becomes 1 and then 2.
                if (lessonList != null && current_lesson == lessonList.size() - 1)
                {
                    current_lesson = 1;
                }
                current_lesson++;
                viewpager_lesson.setCurrentItem(current_lesson);

                break;
            case R.id.home_iv_left_mjzl:
                // Same left-arrow rule for writers: with 4 writers, 0 becomes 2 and then 1.
                if (current_writer == 0 && WriterList != null)
                {
                    current_writer = WriterList.size() - 2;
                }
                current_writer--;
                viewpager_writer.setCurrentItem(current_writer);
                break;
            case R.id.home_iv_right_mjzl:
                // Same right-arrow rule for writers: with 4 writers, 3 becomes 1 and then 2.
                if (WriterList != null && current_writer == WriterList.size() - 1)
                {
                    current_writer = 1;
                }
                current_writer++;
                viewpager_writer.setCurrentItem(current_writer);
                break;
        }
    }

    /*
    * 内部类，为广告轮播图提供图片ImageView
    * */
    private class ImageLoopAdapter extends LoopPagerAdapter
    {

        /**
         * Passes the carousel to LoopPagerAdapter, which handles the looping; this class only
         * supplies the count and the page views.
         */
        public ImageLoopAdapter(RollPagerView viewPager)
        {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position)
        {
            // Builds a new ImageView for each page request; CENTER_CROP fills the page and trims
            // the edges instead of stretching like the other pagers.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // position ranges over the real items from 0 to getRealCount minus 1, so it indexes
            // mImageUrl directly.
            Glide.with(context).load(mImageUrl.get(position)).asBitmap().into(view);
            return view;
        }

        @Override
        public int getRealCount()
        {
            // The count comes from mImageUrl, so an empty ad list gives a carousel with no pages.
            return mImageUrl.size();
        }
    }
}
