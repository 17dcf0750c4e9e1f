/*
 * Builds one PlaceholderFragment page for each entry of SilhouetteHome_Activity.categoeylist and
 * uses that entry as the tab title, so the list must be filled before the pager asks for its
 * count.
 */
package com.peldavia.photosilhouettecreator.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peldavia.photosilhouettecreator.Fragment.PlaceholderFragment;
import com.peldavia.photosilhouettecreator.SilhouetteHome_Activity;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<PlaceholderFragment> placeholderFragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        PlaceholderFragment fragment = PlaceholderFragment.newInstance(position);

        // Fragments are appended in creation order, which need not match page order, and a
        // fragment recreated for the same page adds another entry.
        placeholderFragments.add(fragment);

        return fragment;
    }

    @Override
    public int getCount() {

        return SilhouetteHome_Activity.categoeylist.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {

        return SilhouetteHome_Activity.categoeylist.get(position);

    }
}
