/*
 * Serves ViewPager2 the fragments of a list fixed at construction. The page count is the list
 * size, and page n is the list's n-th fragment.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.BaseFragment;

import java.util.ArrayList;

/** The main screen's pages: one tab fragment each, in the order given. */
public final class MainPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<BaseFragment> fragments;

    public MainPagerAdapter(ArrayList<BaseFragment> fragments, FragmentActivity activity) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions index the list directly, so the list must hold one fragment for every position
        // the pager asks for.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
