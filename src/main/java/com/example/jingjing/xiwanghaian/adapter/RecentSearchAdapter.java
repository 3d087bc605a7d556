/*
 * Lists the recent search words taken from SearchHistory and passes a tapped word to the
 * SearchWords listener's onSearch, so that search runs again.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.SearchWords;

import db.SearchHistory;

import java.util.ArrayList;

/**
 * 最近搜索：点一条就再搜一次
 */

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.ViewHolder> {

    private FragmentActivity context;
    private ArrayList<String> recentSearches;
    private SearchWords listenter;

    public RecentSearchAdapter(FragmentActivity context) {
        this.context = context;
        // The list is read once, here at construction; nothing in this adapter reloads it.
        this.recentSearches = SearchHistory.getInstance(context).getRecentSearches();
    }

    public void setListenter(SearchWords listenter) {
        this.listenter = listenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recent_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The word is captured per row so the click handler sends the word that was bound; each
        // bind replaces the handler, so a rebound holder sends its new word.
        final String word = recentSearches.get(position);
        holder.tv_word.setText(word);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListenter is called are ignored.
                if (listenter != null) {
                    listenter.onSearch(word);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentSearches.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_word;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_word = (TextView) itemView.findViewById(R.id.tv_recent_search);
        }
    }
}
