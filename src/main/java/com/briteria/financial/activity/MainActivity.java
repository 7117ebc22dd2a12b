/*
 * Builds the main screen from three parallel arrays. For each index it inflates a tab indicator
 * into the custom tab bar, labels it from tabTitles, and adds a TabHost tab whose tag is
 * tabTags[i] and whose content view is tabContents[i]. Clicking an indicator selects the same
 * index in the TabHost; its change listener then updates visibility and selection through showTab
 * and passes the tag on to MainTabChangeListener. The cart badge is fed first by a database read
 * and then by a content observer on cart rows, both through MainCountHandler. When the launching
 * intent asks for it, a version check runs through VersionCheckObserver.
 */
package com.briteria.financial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.provider.ShoppingCartObserver;
import com.briteria.financial.database.provider.ShoppingCartUris;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.VersionResponse;
import com.briteria.financial.util.AppUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The main screen: its tabs (home, points mall, latest draws, cart, mine, and the other main pages:
 * shares, special gift), the cart badge, and the version check when the splash asks for it.
 */
public class MainActivity extends ParentActivity {
    /**
     * The index order here must match tabTitles and tabContents. Index 3 is the cart tab, whose
     * badge onCreate captures.
     */
    static final String[] tabTags = {"home", "exchange", "publish", "cart", "mine", "share", "gift"};
    private static final int[] tabTitles = {R.string.tab_home, R.string.tab_exchange, R.string.tab_publish,
            R.string.tab_cart, R.string.tab_mine, R.string.tab_share, R.string.tab_gift};
    private static final int[] tabContents = {R.id.tab_home, R.id.tab_exchange, R.id.tab_publish,
            R.id.tab_cart, R.id.tab_mine, R.id.tab_share, R.id.tab_gift};
    /**
     * Platform code sent with the version check request.
     */
    private static final int APP_TYPE_ANDROID = 1;
    /**
     * Request code for LoginActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_LOGIN = 1;

    TabHost mTabHost;
    /**
     * Index last chosen through selectTab. It is used to put the tab back when a login is
     * cancelled.
     */
    int currentTab;
    TextView badgeView;
    VersionResponse versionResponse;
    Response forceUpdateResponse;
    private ShoppingCartObserver cartObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup is required when the TabHost is found by id rather than hosted by a TabActivity,
        // and it must come before addTab.
        mTabHost.setup();
        ViewGroup tabBar = (ViewGroup) findViewById(R.id.layout_tabs);
        for (int i = 0; i < tabTags.length; i++) {
            // attachToRoot is false so the indicator can be added to the bar explicitly, after its
            // label and listener are set.
            View indicator = getLayoutInflater().inflate(R.layout.layout_main_tab, tabBar, false);
            ((TextView) indicator.findViewById(R.id.tv_tab)).setText(tabTitles[i]);
            // Only the cart indicator's badge view is kept.
            if (i == 3) {
                badgeView = (TextView) indicator.findViewById(R.id.tv_badge);
            }
            // Copied to a final local so the anonymous listener captures this iteration's index.
            final int index = i;
            indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTabHost.setCurrentTab(index);
                }
            });
            tabBar.addView(indicator);
            // The TabHost's own indicator is just the tag string; the button the user sees is the
            // indicator inflated above.
            mTabHost.addTab(mTabHost.newTabSpec(tabTags[i]).setIndicator(tabTags[i]).setContent(tabContents[i]));
        }
        final MainTabChangeListener tabChangeListener = new MainTabChangeListener(this);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Content and selection are updated before the outside listener reacts to the new
                // tag.
                showTab(mTabHost.getCurrentTab());
                tabChangeListener.onTabChanged(tabId);
            }
        });
        // Must come after the loop, because badgeView is only set when index 3 is inflated.
        badgeView.addTextChangedListener(new MainBadgeWatcher(this));
        MainCountHandler countHandler = new MainCountHandler(this);
        cartObserver = new ShoppingCartObserver(this, countHandler);
        getContentResolver().registerContentObserver(ShoppingCartUris.itemUri, true, cartObserver);
        // Seeds the badge with the current cart contents as message 1; later changes reach the
        // same handler through the observer.
        countHandler.obtainMessage(1, DatabaseManager.getInstance(this).getShoppingCarts()).sendToTarget();
        // The launching intent can ask for a starting tab by index; the default, 0, is home.
        selectTab(getIntent().getIntExtra("index", 0));
        if (getIntent().getBooleanExtra("needUpateAPP", false)) {
            checkVersion();
        }
    }

    private void checkVersion() {
        ApiService api = ServiceFactory.create(this);
        // concat subscribes to the version check only after the first request completes, so the
        // observer receives both responses in order. bindToLifecycle stops delivery once the
        // activity is destroyed.
        Observable.concat(api.getVersion(), api.checkVersion(AppUtils.getInstance().getVersionCode(), APP_TYPE_ANDROID))
                .compose(this.<Response>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCheckObserver(this));
    }

    public void selectTab(int index) {
        // setCurrentTab does not fire the change listener when the index is already current, so
        // showTab is also called directly.
        mTabHost.setCurrentTab(index);
        showTab(index);
        // Indicator clicks do not update this field, since they go straight to the TabHost.
        currentTab = index;
    }

    /**
     * Shows the chosen tab's content and marks its button, in the app's own tab bar (the TabHost's
     * own TabWidget stays hidden).
     */
    private void showTab(int index) {
        ViewGroup tabBar = (ViewGroup) findViewById(R.id.layout_tabs);
        for (int i = 0; i < tabContents.length; i++) {
            // Assumes the tab bar's children are exactly the indicators, in array order.
            findViewById(tabContents[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * The mine tab asks a logged-out user to log in; without a login it goes back to the tab shown before.
     */
    void showLogin() {
        // The result comes back to onActivityResult under REQUEST_LOGIN.
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled login restores the previous tab; after a successful one the mine tab
        // stays selected.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_CANCELED) {
            mTabHost.setCurrentTab(currentTab);
        }
    }

    /**
     * Back to the home tab, as after the user signs out.
     */
    public void refresh() {
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the observer no longer holds the destroyed
        // activity.
        getContentResolver().unregisterContentObserver(cartObserver);
        super.onDestroy();
    }
}
