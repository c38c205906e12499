package app.adapter;

import androidx.fragment.app.k0_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.r_2;

import java.util.ArrayList;

/**
 * Pager adapter whose fragment and title lists grow together, so index i of each describes the
 * same tab.
 */
public final class TabPagerAdapter extends o0_2 {
    public final ArrayList<r_2> fragments;
    public final ArrayList titles;
    public final int variant;

    public TabPagerAdapter(k0_2 fm, int variant) {
        super(fm);
        this.variant = variant;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList();
    }

    /**
     * Both branches append the fragment and its title in step, keeping the two lists the same
     * length whatever the variant.
     */
    public void addFragment(r_2 fragment, String tabName) {
        ArrayList list;
        switch (this.variant) {
            case 0: {
                list = this.fragments;
                list.add(fragment);
                list = this.titles;
                list.add(tabName);
                break;
            }
            default: {
                list = this.fragments;
                list.add(fragment);
                list = this.titles;
                list.add(tabName);
            }
        }
    }

    @Override
    public int b() {
        ArrayList list;
        switch (this.variant) {
            case 0: {
                list = this.fragments;
                return list.size();
            }
            default: {
                list = this.fragments;
                return list.size();
            }
        }
    }
}
