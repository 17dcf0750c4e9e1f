/*
 * Shows one section of stickers as a three-column vertical grid. newInstance stores the section
 * number in the fragment's argument bundle, and onCreateView inflates the layout, reads that
 * number back and hands it to a Sticker_Adapter bound to the RecyclerView. Each newInstance call
 * also moves the static currentFragment into previousFragment, so these two fields track the last
 * two fragments created, not the ones on screen.
 */
package com.peldavia.photosilhouettecreator.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.photosilhouettecreator.Adapter.Sticker_Adapter;
import com.peldavia.photosilhouettecreator.R;

public class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    public static PlaceholderFragment previousFragment;
    public static PlaceholderFragment currentFragment;
    public RecyclerView recyclerView;
    public Sticker_Adapter adapter;

    /**
     * The framework calls this empty public constructor when it recreates the fragment, so state
     * must travel in the arguments bundle, not in constructor parameters.
     */
    public PlaceholderFragment() {
    }

    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        // Order matters here: previousFragment must take the old value before currentFragment is
        // overwritten, or both would end up pointing at the new fragment.
        previousFragment = currentFragment;
        currentFragment = fragment;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.model_fragmentlayout, viewGroup, false);
        this.recyclerView = view.findViewById(R.id.rv_modelrecycle);
        // Three columns, vertical, not reversed.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        Bundle arguments = getArguments();
        int sectionNumber = 0;
        if (arguments != null) {
            // Defaults to section 0 when the key is absent.
            sectionNumber = arguments.getInt(ARG_SECTION_NUMBER, 0);
        }
        Log.e("ABCD", "New Fragment");
        this.adapter = new Sticker_Adapter(getActivity(), sectionNumber);
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }
}
