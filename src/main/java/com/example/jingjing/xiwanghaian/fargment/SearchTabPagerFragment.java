/*
 * Shows search results for a keyword or a category name in a two-column grid, with tabs to re-sort
 * by composite order or price, or to filter by region. newInstance stores tag and key.
 * onCreateView reads them, and search builds the page, creates the adapter over dataList and fires
 * the first request. Every requestCompositeData response appends to dataList, so the tabs clear it
 * before requesting again. The region drawer lives in the host activity. requestCountryData fills
 * its list for a parent id, and each tap in that list extends reginList and rebinds the next, done
 * and reset buttons. Done turns the chosen depth into the country, province or city filter.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.CommodityTableDetialActivity;
import com.example.jingjing.xiwanghaian.adapter.DistrictSearchAdapter;
import com.example.jingjing.xiwanghaian.adapter.SearchAdapter;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.bean.StoreBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * tabLayout的pager
 */

public class SearchTabPagerFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private ListView listView;
    private LinearLayout ll_composite;
    private LinearLayout ll_price;
    private LinearLayout ll_area;
    private LinearLayout ll_drawer;
    FrameLayout frameLayout;
    private TextView tv_composite;
    private TextView tv_price;
    private TextView tv_area;
    private SearchAdapter adapter;
    private DrawerLayout drawer;
    private Call<StoreBean> call;
    private Service service;

    private int page = 0;
    private OnRecyclerViewItemClickListener onItemClickListener;
    private TextView tv_search_done;
    private TextView tv_search_reset;
    private TextView tv_search_next;
    /**
     * Shared with the adapter: each successful request appends to it, so every new sort or filter
     * clears it first.
     */
    private List<StoreBean.DataBean> dataList = new ArrayList<>();
    /**
     * Tracks the price arrow: after a tap, true means the down icon with sortType "1" and false
     * the up icon with "0"; the first tap sets it to true.
     */
    private boolean isDown = false;

    private List<CountryReginBean.DataBean.RegionListBean> mCountryReginDatas;
    private DistrictSearchAdapter districtAdapter;
    /**
     * The tapped path, one region per level: a tap replaces any earlier tap at the level shown;
     * "done" reads its size as the depth: 1 country, 2 province, 3 city.
     */
    private ArrayList<String> reginList = new ArrayList<>();
    /**
     * The level of the regions shown: 0 for the countries, else the length of the path they come
     * under.
     */
    private int reginLevel = 0;
    /**
     * Empty until the price tab is first tapped; the composite tab sends an empty sort type
     * instead.
     */
    private String sortType = "";
    /**
     * These region filters are kept from the last done tap and are resent when the price sort
     * changes; done leaves at most one of them non-empty.
     */
    private String CountryId = "";
    private String provinceId = "";
    private String cityId = "";
    /**
     * This is the tag argument: 1 means key is a category name sent as categoryId, while any other
     * value sends key as a search word.
     */
    private int type = 0;
    private String categoryId;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, StoreBean.DataBean data);
    }
    View contentView;
    String key;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static final SearchTabPagerFragment newInstance(int tag, String key) {
        SearchTabPagerFragment f = new SearchTabPagerFragment();
        // The 1 is only a capacity hint; both tag and key are stored.
        Bundle bundle = new Bundle(1);
        bundle.putInt("tag", tag);
        bundle.putString("key", key);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.load_framelayout, container, false);
        frameLayout= (FrameLayout) rootView.findViewById(R.id.loadframe);
        View loadview= LayoutInflater.from(getActivity()).inflate(R.layout.loading,frameLayout,false);
        frameLayout.addView(loadview);
        // Without arguments, key stays null and type stays 0, and search still runs with them.
        if (getArguments() != null) {
            key = getArguments().getString("key");
            Log.i("TAG", "key------->" + key);
            type = getArguments().getInt("tag");
            Log.i("TAG", "type------->" + type);
        }
        // search creates the adapter, so it has to run before the item listener is set on it
        // below.
        search(key, type);
        adapter.setOnItemClickListener(new SearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, StoreBean.DataBean data) {
                // Opens the detail page for the tapped item, passing its goodsId.
                if (data != null) {
                    String goodsId = data.getGoodsId();
                    Intent intent = new Intent(getActivity(), CommodityTableDetialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    private void search(String key, int type) {
        // Builds the results page and fires the first request. It then binds the drawer views,
        // which are looked up in the host activity and not in this fragment's view.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_net_tab, frameLayout, false);
        ll_composite = (LinearLayout) contentView.findViewById(R.id.ll_search_composite);
        ll_price = (LinearLayout) contentView.findViewById(R.id.ll_search_price);
        ll_area = (LinearLayout) contentView.findViewById(R.id.ll_serach_area);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.Top_recyclerview);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Paints the whole list background white beneath the items.
                c.drawColor(getResources().getColor(R.color.white));
            }

            //每个Item下方留出20像素的间隔
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, 20);
            }


        });
        ll_composite.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_area.setOnClickListener(this);

        tv_composite = (TextView) contentView.findViewById(R.id.tv_search_composite);
        tv_composite.setTextColor(getResources().getColor(R.color.colorBackground));
        tv_price = (TextView) contentView.findViewById(R.id.tv_search_price);
        tv_area = (TextView) contentView.findViewById(R.id.tv_serach_area);

        // The adapter holds dataList itself, so appending to dataList and notifying is how results
        // appear.
        adapter = new SearchAdapter(getActivity(), dataList);

        // The first request sorts by goodsPrice while sortType and all region fields are still
        // empty.
        if (type == 1) {
            categoryId = getcategoryId(key);
            requestCompositeData(categoryId, "goodsPrice", sortType, CountryId, provinceId, cityId);
        } else {
            requestCompositeData(key, "goodsPrice", sortType, CountryId, provinceId, cityId);

        }
        recyclerView.setAdapter(adapter);
        frameLayout.removeAllViews();
        frameLayout.addView(contentView);


        // findViewById on the activity returns null for any of these ids that its layout lacks.
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawerLayout);
        ll_drawer = (LinearLayout) getActivity().findViewById(R.id.linearLayout_drawer);
        listView = (ListView) getActivity().findViewById(R.id.lv_saerch_countryRegin);

        tv_search_done = (TextView) getActivity().findViewById(R.id.tv_search_done);
        // Until a region is tapped, done, reset and next call this fragment's onClick, whose
        // switch has no case for them, so they do nothing; each region tap replaces these
        // listeners.
        tv_search_done.setOnClickListener(this);
        tv_search_reset = (TextView) getActivity().findViewById(R.id.tv_search_reset);
        tv_search_reset.setOnClickListener(this);
        tv_search_next = (TextView) getActivity().findViewById(R.id.tv_search_next);
        tv_search_next.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView iv_select = (ImageView) view.findViewById(R.id.iv_search_select);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Moves the tapped row's check icon 350 pixels in from the left and marks that row
                // selected in the adapter.
                lp.setMargins(350, 0, 0, 0);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                iv_select.setLayoutParams(lp);
                iv_select.setScaleType(ImageView.ScaleType.CENTER);
                districtAdapter.setSelectPosition(position);
                districtAdapter.notifyDataSetChanged();
                final String regionId = mCountryReginDatas.get(position).getRegionId();//拿当前选中的下级地址的ID
                // The path is cut back to the level shown before the tap is added. Example: with
                // path [A] and provinces at level 1, tapping B gives [A,B]; tapping C afterwards
                // trims back to [A] and gives [A,C].
                while (reginList.size() > reginLevel) {
                    reginList.remove(reginList.size() - 1);
                }
                reginList.add(regionId);

                // Each listener captures this tap's regionId, so next loads the children of the
                // region tapped last.
                tv_search_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCountryData(regionId);
                    }
                });

                tv_search_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the level matching the depth is sent and kept for the price sort;
                        // the other two are sent and kept empty. Any other size sends no request
                        // but still clears the path and closes the drawer.
                        CountryId = provinceId = cityId = "";
                        if (reginList.size() == 1) {
                            CountryId = regionId;
                            requestCompositeData(key, "goodsPrice", sortType, regionId, "", "");
                        } else if (reginList.size() == 2) {
                            provinceId = regionId;
                            requestCompositeData(key, "goodsPrice", sortType, "", regionId, "");
                        } else if (reginList.size() == 3) {
                            cityId = regionId;
                            requestCompositeData(key, "goodsPrice", sortType, "", "", regionId);
                        }
                        reginList.clear();
                        drawer.closeDrawer(ll_drawer);
                    }
                });
                tv_search_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset reloads the top-level list, and the level returns to 0 when that
                        // list arrives.
                        requestCountryData("0");
                        reginList.clear();
                    }
                });
            }
        });
    }

    private String getcategoryId(String key) {
        // Stores the id in the field categoryId and also returns it. A name that matches none of
        // the ten cases leaves the field as it was, which is null on the first call.
        switch (key) {
            //按分类名取分类ID
            case "二手书":
                categoryId = "1";
                break;
            case "二手汽车":
                categoryId = "2";
                break;
            case "电器":
                categoryId = "3";
                break;
            case "电子产品":
                categoryId = "4";
                break;
            case "服装":
                categoryId = "5";
                break;
            case "鞋":
                categoryId = "6";
                break;
            case "箱包":
                categoryId = "7";
                break;
            case "首饰珠宝":
                categoryId = "8";
                break;
            case "文具":
                categoryId = "9";
                break;
            case "其他":
                categoryId = "10";
                break;
        }
        return categoryId;
    }

    private void requestCompositeData(String key, String sortKey, String sortType, String countryId, String provinceId, String cityId) {
        // A new Retrofit and Service are built for every request, and the call field always holds
        // the latest call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
        // With type 1 the field categoryId is sent and the key argument goes unused, so even the
        // composite tab's request searches by category.
        if (type == 1) {
            Log.i("TAG", "categoryId--->" + categoryId);
            Log.i("TAG", "sortKey--->" + sortKey);
            Log.i("TAG", "countryId--->" + countryId);
            Log.i("TAG", "provinceId--->" + provinceId);
            Log.i("TAG", "cityId--->" + cityId);
            call = service.postStoreCategoryIdSaerch(categoryId, sortKey, sortType, countryId, provinceId, cityId);
        } else {
            call = service.postStoreSaerch(key, sortKey, sortType, countryId, provinceId, cityId);
        }
        call.enqueue(new Callback<StoreBean>() {
            @Override
            public void onResponse(Call<StoreBean> call, Response<StoreBean> response) {
                // Results are appended, not replaced; a missing body, missing data or an empty
                // list leaves dataList unchanged.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    List<StoreBean.DataBean> data = response.body().getData();
                    if (data.size() > 0) {
                        dataList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed request changes nothing and shows no message.
            @Override
            public void onFailure(Call<StoreBean> call, Throwable t) {

            }
        });
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the results and requests with no sort key, sort type or region; the kept
            // sortType and region fields stay as they are for the next price tap.
            case R.id.ll_search_composite:
                tv_composite.setTextColor(getResources().getColor(R.color.colorBackground));
                tv_price.setTextColor(getResources().getColor(R.color.black));
                tv_area.setTextColor(getResources().getColor(R.color.black));
                tv_price.setCompoundDrawables(null, null, null, null);
                dataList.clear();
                adapter.notifyDataSetChanged();
                requestCompositeData(key, "", "", "", "", "");
                break;
            case R.id.ll_search_price:
                // Each tap flips the direction: from unset or up it goes down with sortType "1",
                // and from down it goes up with "0"; both directions resend the last region
                // filter.
                if (isDown) {
                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.price_icon_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_price.setCompoundDrawables(null, null, drawable, null);
                    isDown = false;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    sortType = "0";
                    requestCompositeData(key, "goodsPrice", sortType, CountryId, provinceId, cityId);

                } else {
                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.price_icon_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_price.setCompoundDrawables(null, null, drawable, null);
                    isDown = true;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    sortType = "1";
                    requestCompositeData(key, "goodsPrice", sortType, CountryId, provinceId, cityId);
                }
                tv_price.setTextColor(getResources().getColor(R.color.colorBackground));
                tv_composite.setTextColor(getResources().getColor(R.color.black));
                tv_area.setTextColor(getResources().getColor(R.color.black));
                break;
            // Opens the drawer, clears the results and loads the top-level regions under parent id
            // "0"; the grid stays empty until done sends a filtered request.
            case R.id.ll_serach_area:
                tv_area.setTextColor(getResources().getColor(R.color.colorBackground));
                tv_price.setTextColor(getResources().getColor(R.color.black));
                tv_composite.setTextColor(getResources().getColor(R.color.black));
                tv_price.setCompoundDrawables(null, null, null, null);
                drawer.openDrawer(ll_drawer);
                dataList.clear();
                adapter.notifyDataSetChanged();
                requestCountryData("0");
                break;
        }
    }

    private void requestCountryData(String parentId) {
        Toast.makeText(getActivity(), "正在加载中", Toast.LENGTH_SHORT).show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<CountryReginBean> call = service.postRegionList(parentId);
        call.enqueue(new Callback<CountryReginBean>() {
            @Override
            public void onResponse(Call<CountryReginBean> call, Response<CountryReginBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    mCountryReginDatas = response.body().getData().getRegionList();
                    // The level changes only when a list arrives: parent "0" gives 0, and any
                    // other parent gives the current path length, for example 2 after a country
                    // and then a province were chosen.
                    reginLevel = parentId.equals("0") ? 0 : reginList.size();
                    // Each load replaces the drawer list's adapter with a new one built over the
                    // new regions.
                    districtAdapter = new DistrictSearchAdapter(getActivity(), mCountryReginDatas);
                    listView.setAdapter(districtAdapter);
                }
            }

            @Override
            public void onFailure(Call<CountryReginBean> call, Throwable t) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
