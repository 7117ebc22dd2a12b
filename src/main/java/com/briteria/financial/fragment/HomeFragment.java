/*
 * Builds the home tab: a banner pager, four entrance buttons and a tabbed pager of four
 * SnatchFragment pages. onCreateView wires the views, creates the pages and their tabs, then loads
 * the banners. onRefresh reloads the banners and asks the adapter to reload the current page. The
 * swipe-refresh gesture is tied to the current page's scrollable view, and reselecting the last
 * tab flips the sort order passed to the adapter.
 */
package com.briteria.financial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.ScrollAbleFragment;
import com.briteria.financial.activity.home.CategoryActivity;
import com.briteria.financial.activity.home.CategoryGoodsActivity;
import com.briteria.financial.activity.home.SearchGoodsActivity;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.BannerResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home tab: the banner, the entrances (categories, 1-point goods, newest goods, search) and
 * the goods in four sort tabs. Pulling down reloads the banner and the tab shown.
 */
public class HomeFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Banner type sent to getBanners for the home page.
     */
    private static final int BANNER_TYPE_HOME = 1;
    /**
     * Index of the fourth tab, the only one whose reselect changes the sorting.
     */
    static final int SORT_TAB = 3;

    SwipeRefreshLayout layout_refresh;
    LinearLayout layout_scroll;
    private ViewPager vp_banner;
    private CirclePageIndicator indicator_banner;
    private ViewPager vp_snatch;
    private SnatchPagerAdapter snatchPagerAdapter;
    private final ArrayList<ScrollAbleFragment> fragments = new ArrayList<ScrollAbleFragment>();
    /**
     * Stays 0 until the first reselect, then alternates between 1 and 2.
     */
    private int sortType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        layout_refresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_refresh);
        layout_scroll = (LinearLayout) view.findViewById(R.id.layout_scroll);
        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);
        indicator_banner = (CirclePageIndicator) view.findViewById(R.id.indicator_banner);
        vp_snatch = (ViewPager) view.findViewById(R.id.vp_snatch);
        for (int id : new int[]{R.id.btn_category, R.id.btn_1fen, R.id.btn_newest, R.id.btn_search}) {
            view.findViewById(id).setOnClickListener(this);
        }
        layout_refresh.setColorSchemeResources(R.color.main_blue_color);
        layout_refresh.setOnRefreshListener(this);
        // The pull belongs to the list shown: it refreshes only once that list is at its top.
        layout_refresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Looks up the page at the current pager position; returning true blocks the
                // refresh gesture.
                View list = fragments.get(vp_snatch.getCurrentItem()).getScrollableView();
                // Direction -1 asks whether the list can still scroll up; with no list yet, the
                // pull is allowed.
                return list != null && list.canScrollVertically(-1);
            }
        });

        // onCreateView can run again while the fragment survives, so the old pages are dropped
        // before four new ones are added.
        fragments.clear();
        for (int i = 0; i < 4; i++) {
            fragments.add(new SnatchFragment());
        }
        snatchPagerAdapter = new SnatchPagerAdapter(getChildFragmentManager(), fragments);
        vp_snatch.setAdapter(snatchPagerAdapter);
        // The limit equals the page count, so every page stays created while another is shown.
        vp_snatch.setOffscreenPageLimit(fragments.size());
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs_snatch);
        tabs.setupWithViewPager(vp_snatch);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it; each comes from the adapter's getTabView.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(snatchPagerAdapter.getTabView(i));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the total-shares tab again turns its order round (1 ascending, 2 descending).
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == SORT_TAB) {
                    // For example, sortType starts at 0, so the first reselect gives 1, the next
                    // 2, then 1 again.
                    sortType = sortType == 1 ? 2 : 1;
                    snatchPagerAdapter.sortGoods(SORT_TAB, sortType);
                }
            }
        });
        loadBanners();
        return view;
    }

    private void loadBanners() {
        // A new ApiService is built for each load.
        ServiceFactory.create(mContext).getBanners(BANNER_TYPE_HOME)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<List<BannerResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<BannerResponse>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("banners", e);
                    }

                    @Override
                    public void onNext(Response<List<BannerResponse>> response) {
                        // A failed or empty response keeps the current banners; a good one
                        // replaces the adapter and rebinds the indicator.
                        if (response.isSuccess() && response.getData() != null) {
                            vp_banner.setAdapter(new BannerAdapter(HomeFragment.this, mContext, response.getData()));
                            indicator_banner.setViewPager(vp_banner);
                        }
                    }
                });
    }

    /**
     * Reloads the banner and the goods of the tab shown (on a pull, and when the home tab is chosen).
     */
    @Override
    public void onRefresh() {
        loadBanners();
        // Only the page at the current pager position is reloaded.
        snatchPagerAdapter.doActivityResult(vp_snatch.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_category:
                intent = new Intent(mContext, CategoryActivity.class);
                break;
            case R.id.btn_1fen:
                intent = new Intent(mContext, CategoryGoodsActivity.class);
                intent.putExtra("title", getString(R.string.home_1fen));
                // Both goods entrances open CategoryGoodsActivity and differ only in the title and
                // the "entrance" extra.
                intent.putExtra("entrance", "CategoryGoodsActivity");
                break;
            case R.id.btn_newest:
                intent = new Intent(mContext, CategoryGoodsActivity.class);
                intent.putExtra("title", getString(R.string.home_newest));
                intent.putExtra("entrance", "RecommendationActivity");
                break;
            case R.id.btn_search:
                intent = new Intent(mContext, SearchGoodsActivity.class);
                break;
            default:
                // Unknown ids return here, so startActivity never gets an unset intent.
                return;
        }
        startActivity(intent);
    }
}
