/*
 * Shows a loading view, then swaps in a search page with seven fixed keyword chips laid out in
 * wrapping rows above a list of recent searches, and passes any chosen word to a SearchWords
 * listener. onCreateView puts the loading view in the frame and starts loadWords. loadWords reads
 * the history, fills texts off the main thread and builds the page in onPostExecute. Chip taps go
 * through onClick, and taps in the recent list reach onSearch through the adapter. Both forward to
 * the listener set by searchWords(): onClick forwards without a null check, while onSearch skips
 * the call when no listener is set.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.WidgetController;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.SearchWords;
import com.example.jingjing.xiwanghaian.adapter.RecentSearchAdapter;

import db.SearchHistory;

import java.util.ArrayList;

/**
 * 搜索页面
 */

public class SearchFragment extends Fragment implements View.OnClickListener,SearchWords {

    private RecyclerView recyclerView;
    private RecentSearchAdapter adapter;
    private ArrayList<String> recentSearches;
    private View line;
    View loadview;
    FrameLayout frameLayout;
    /**
     * Only indices 0 to 6 are filled and read, matching text1 to text7.
     */
    String[] texts=new String[10];
    ArrayList<TextView> views=new ArrayList<>();
    /**
     * Receives every chosen word; it is null until searchWords() is called.
     */
    SearchWords searchWords;
    private boolean isFromCache=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // At first the frame holds only the loading view; onPostExecute later removes it and adds
        // the built search page.
        View view = inflater.inflate(R.layout.load_framelayout, container, false);
        frameLayout= (FrameLayout) view.findViewById(R.id.loadframe);
        loadview= LayoutInflater.from(getActivity()).inflate(R.layout.loading,frameLayout,false);
        frameLayout.addView(loadview);
        loadWords();
        return view;
    }

    private void loadWords() {
        // Read on the calling thread before the task starts; onPostExecute only tests whether it
        // is empty.
        recentSearches = SearchHistory.getInstance(getActivity()).getRecentSearches();
        new AsyncTask<Boolean,Void,Boolean>(){
            @Override
            protected Boolean doInBackground(Boolean... booleen) {
                try {
                    for(int i=0;i<7;i++){
                        texts[0]="雅思字典";
                        texts[1]="二手汽车";
                        texts[2]="箱包";
                        texts[3]="文具";
                        texts[4]="二手书";
                        texts[5]="书桌";
                        texts[6]="女装";
                    }
                    // Returning true is what lets onPostExecute build the page; false leaves the
                    // loading view in place.
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean load) {
                super.onPostExecute(load);
                // getActivity() is null once the fragment is detached, so the page is built only
                // while it is attached; otherwise the loading view stays.
                if(load&&(getActivity()!=null)) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search, frameLayout, false);
                    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
                    line = view.findViewById(R.id.layout_line);
                    // With no recent searches the divider line is hidden.
                    if (recentSearches.size() == 0) {
                        line.setVisibility(View.GONE);
                    }
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setHasFixedSize(true);
                    adapter = new RecentSearchAdapter(getActivity());
                    // The adapter reports taps on a recent search back through this fragment's
                    // onSearch.
                    adapter.setListenter(SearchFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView text1 = (TextView) view.findViewById(R.id.text1);
                    text1.setTextColor(getResources().getColor(R.color.colorPrice));
                    TextView text2 = (TextView) view.findViewById(R.id.text2);
                    text2.setTextColor(getResources().getColor(R.color.colorPrice));
                    TextView text3 = (TextView) view.findViewById(R.id.text3);
                    text3.setTextColor(getResources().getColor(R.color.colorPrice));
                    TextView text4 = (TextView) view.findViewById(R.id.text4);
                    text4.setTextColor(getResources().getColor(R.color.colorPrice));
                    TextView text5 = (TextView) view.findViewById(R.id.text5);
                    text5.setTextColor(getResources().getColor(R.color.colorPrice));
                    TextView text6 = (TextView) view.findViewById(R.id.text6);
                    text6.setTextColor(getResources().getColor(R.color.colorPrice));
                    TextView text7 = (TextView) view.findViewById(R.id.text7);
                    text7.setTextColor(getResources().getColor(R.color.colorPrice));

                    // Order matters: views.get(i) is given texts[i], and onClick maps text1..text7
                    // back to texts[0..6]. A view made again replaces the old tags.
                    views.clear();
                    views.add(text1);
                    views.add(text2);
                    views.add(text3);
                    views.add(text4);
                    views.add(text5);
                    views.add(text6);
                    views.add(text7);

                    // The page is attached before the loop below sizes and places the chips.
                    frameLayout.removeAllViews();
                    frameLayout.addView(view);
                    //屏幕宽度
                    int w = getActivity().getResources().getDisplayMetrics().widthPixels;
                    // An xdistance of -1 marks the start of a row; ydistance grows by 100 pixels
                    // for each new row.
                    int xdistance = -1;
                    int ydistance = 0;
                    // This is the gap between chips; see dip2px for how 16dp is rounded.
                    int distance = dip2px(getActivity(), 16f);
                    for(int i=0;i<7;i++){
                        views.get(i).setOnClickListener(SearchFragment.this);
                        views.get(i).setText(texts[i]);
                        // Example with w 1080, a gap of 48 and chips 300 wide as reported by
                        // WidgetController.getWidth: chip 0 goes at 0, chip 1 at 348
                        // (348+300+48=696 fits), chip 2 at 696 (1044 fits), and chip 3 would start
                        // at 1044, where 1392 exceeds 1080, so it wraps.
                        if(xdistance == -1){
                            xdistance = 0;
                            WidgetController.setLayout(views.get(i), xdistance, ydistance);
                        }else{
                            xdistance += WidgetController.getWidth(views.get(i-1)) + distance;
                            if(xdistance + WidgetController.getWidth(views.get(i)) + distance > w){
                                xdistance = -1;
                                ydistance+=100;
                                // Decrementing i retries the same chip, and the -1 branch then
                                // places it at x 0 of the new row; that branch does no width
                                // check, so a chip wider than the screen still gets x 0.
                                i--;
                            }else{
                                WidgetController.setLayout(views.get(i), xdistance, ydistance);
                            }
                        }
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View view) {
        // Each chip id maps to the texts index it was given in onPostExecute.
        switch (view.getId()){
            case R.id.text1:
                searchWords.onSearch(texts[0]);
                break;
            case R.id.text2:
                searchWords.onSearch(texts[1]);
                break;
            case R.id.text3:
                searchWords.onSearch(texts[2]);
                break;
            case R.id.text4:
                searchWords.onSearch(texts[3]);
                break;
            case R.id.text5:
                searchWords.onSearch(texts[4]);
                break;
            case R.id.text6:
                searchWords.onSearch(texts[5]);
                break;
            case R.id.text7:
                searchWords.onSearch(texts[6]);
                break;
        }
    }

    @Override
    public void onSearch(String t) {
        if(searchWords!=null){
            searchWords.onSearch(t);
        }
    }
    /**
     * Sets the listener that receives words from both the chips and the recent searches.
     */
    public void searchWords(SearchWords searchWords){
        this.searchWords=searchWords;
    }

    public static int dip2px(Context context,float dipValue)
    {
        // Adding 0.5 before the cast rounds to nearest: 16dp at density 2.75 gives 44.0 + 0.5 =
        // 44.5, which is cast to 44.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }
}
