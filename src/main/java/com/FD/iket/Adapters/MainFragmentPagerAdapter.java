/*
 * Supplies the five fragments of the main screen's pager and a helper that builds the tag string
 * for a pager fragment. FragmentPagerAdapter calls getItem only when it has no fragment for a
 * position yet.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.FD.iket.Fragments.CategoryFragment;
import com.FD.iket.Fragments.HomeFragment;
import com.FD.iket.Fragments.MoreFragment;
import com.FD.iket.Fragments.SearchFragment;
import com.FD.iket.Fragments.ShoppingCartFragment;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public MainFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }


    // This determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 4 map to More, Search, ShoppingCart, Category and Home. Any other
        // position returns null.
        switch (position) {
            case 0:
                return new MoreFragment();
            case 1:
                return new SearchFragment();
            case 2:
                return new ShoppingCartFragment();
            case 3:
                return  new CategoryFragment();
            case 4:
                return new HomeFragment();
            default:
                return null;
        }
    }


    // This determines the number of tabs
    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 5;
    }

    /**
     * Builds a tag of the form FragmentPagerAdapter uses for the fragments it adds; for example,
     * pager id 7 and position 2 give "android:switcher:7:2".
     */
    public String getFragmentTag(int viewPagerId, int fragmentPosition) {
        return "android:switcher:" + viewPagerId + ":" + fragmentPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No tab has a title; every position returns null.
        return null;
    }

}
