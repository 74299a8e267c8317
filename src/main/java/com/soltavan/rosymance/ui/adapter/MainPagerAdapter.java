/*
 * ViewPager2 adapter over a held list of fragment instances with optional tab titles. setFragments
 * replaces the list and gives every fragment a fresh id from nextRandomLong, so the pager treats a
 * new set as new items; containsItem reports only ids whose fragment has been handed out by
 * createFragment.
 */
package com.soltavan.rosymance.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltavan.rosymance.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MainPagerAdapter extends FragmentStateAdapter {
    private ArrayList<String> titles;
    private List<BaseFragment> fragments;
    /**
     * Parallel to fragments: itemIds.get(i) is the id of fragments.get(i).
     */
    private List<Long> itemIds = new ArrayList<>();
    private HashSet<Long> createdItemIds = new HashSet<>();

    public MainPagerAdapter(FragmentActivity fa) {
        super(fa);

        fragments = new ArrayList<>();
    }

    @Override
    public boolean containsItem(long itemId) {
        // An id whose fragment was never created counts as absent.
        return createdItemIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Long itemId = itemIds.get(position);
        createdItemIds.add(itemId);
        // Returns the held instance rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }

    /**
     * Requires setTitles first; titles has no default.
     */
    public String getTitle(int position) {
        return titles.get(position);
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);

        this.itemIds.clear();
        for (int i = 0; i < this.fragments.size(); i++) {
            this.itemIds.add(this.fragments.get(i).nextRandomLong());
        }
    }
}
