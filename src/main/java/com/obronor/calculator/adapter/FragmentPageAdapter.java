/*
 * Supplies a ViewPager with a fixed list of BaseFragment pages. The count and the fragment for
 * each position come straight from that list. Page titles come from a separate title list only
 * when its size matches the fragment list.
 */
package com.obronor.calculator.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obronor.calculator.base.BaseFragment;

import java.util.ArrayList;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * The list passed to the constructor is kept by reference, so getCount and getItem reflect
     * whatever it holds when the pager asks.
     */
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;


    public FragmentPageAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list becomes empty, so getCount returns 0 instead of failing.
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If titles is absent or its size differs from the page count, the superclass title is
        // used instead.
        if (titles == null || titles.size() != fragments.size()) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }
}
