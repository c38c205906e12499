/*
 * Feeds a ViewPager with fragments and their tab titles, which are added in pairs through
 * addFragment. Fragments and titles sit in two parallel lists, so index i in one belongs to index
 * i in the other, and both getItem and getPageTitle read by that index.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments;
    public final ArrayList titles;
    /**
     * The two variants behave the same in every method here.
     */
    public final int variant;

    public TabPagerAdapter(FragmentManager fm, int variant) {
        super(fm);
        this.variant = variant;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList();
    }

    /**
     * Each call adds to both lists so they stay the same length. Fragments added after the pager
     * is attached also need notifyDataSetChanged from the caller.
     */
    public void addFragment(Fragment fragment, String tabName) {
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

    /**
     * The count comes from the fragment list alone, and this stays correct because addFragment
     * always grows both lists together.
     */
    @Override
    public int getCount() {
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

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
        // it then uses the stored instance.
        return this.fragments.get(position);
    }

    /**
     * The tabs take their titles from here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
