/*
 * Search screen. On start it binds the views, attaches text and keyboard-action listeners to the
 * search box, and requests the hot search keys; their response goes to
 * SearchHotkeyResponseObserver on the main thread. Pressing search with text in the box clears
 * layout_content and installs a SnatchFragment set up for a keyword search; with an empty box the
 * screen closes instead. The clean button empties the box, back closes the screen, and onDestroy
 * unbinds the views and cancels pending requests.
 */
package com.briteria.financial.activity.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.fragment.SnatchFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 搜索界面主activity
 */
public class SearchGoodsActivity extends ParentActivity {
    private CompositeSubscription subscriptions;
    private ApiService goodsService;

    @Bind(R.id.layout_contains)
    LinearLayout layout_contains;
    @Bind(R.id.btn_clean)
    AppCompatImageButton btn_clean;//清空搜索框中文字按钮
    @Bind(R.id.btn_search)
    AppCompatButton btn_search;//搜索按钮
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;

    /**
     * Needs et_search to be bound, so it runs after ButterKnife.bind in onCreate.
     */
    private void bindListeners() {
        et_search.addTextChangedListener(new SearchGoodsTextWatcher(SearchGoodsActivity.this));
        //用户输入文字变化自动监听。每当文本框发生改变时调用。
        et_search.setOnEditorActionListener(new SearchGoodsEditorActionListener(SearchGoodsActivity.this));
        //软键盘动作键的监听
    }

    private void loadData() {
        // Hot keys are requested once per onCreate; adding the request to subscriptions lets
        // onDestroy cancel it.
        subscriptions.add(this.goodsService.getHotKeys().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SearchHotkeyResponseObserver(SearchGoodsActivity.this)));
    }

    /**
     * 返回按钮: 退出搜索界面
     * 搜索按钮: 输入为空时退出搜索界面，否则加载搜索结果
     * 清空按钮: 清空搜索框
     */
    @Override
    @OnClick({R.id.btn_back, R.id.btn_search, R.id.btn_clean})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                //关闭按钮,退出搜索界面
                finish();
                break;

            case R.id.btn_search: {
                //搜索
                if (et_search.getText().length() <= 0) {
                    //当搜索框中不包含任何字符时,直接退出搜索界面
                    finish();
                    break;
                }
                // removeAllViews drops plain views already placed in layout_content, which a
                // fragment replace alone would leave in place.
                layout_content.removeAllViews();
                layout_contains.setBackgroundColor(ContextCompat.getColor(this, R.color.main_background));
                SnatchFragment fragment = new SnatchFragment();
                Bundle rt = new Bundle();
                // These are the same entrance and goodsName keys that CategoryGoodsActivity sends
                // for a search. The text is copied as a String when the button is pressed, so
                // later edits do not change this search.
                rt.putString("entrance", "SearchGoodsActivity");
                rt.putString("goodsName", et_search.getText().toString());
                // Only this entry point sets userVisibleHint in the Bundle.
                rt.putBoolean("userVisibleHint", false);
                fragment.setArguments(rt);
                // Each search replaces the previous result fragment in layout_content.
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
            }
            break;

            case R.id.btn_clean:
                //清空搜索框
                et_search.setText("");
                break;
        }
    }


    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_searchgood);//搜索界面布局
        // ----------------------------------------赋初值.start----------------------------------------
        ButterKnife.bind(SearchGoodsActivity.this);
        // Created before loadData adds the hot-key request to it.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        goodsService = ServiceFactory.create(context);
        // ----------------------------------------赋初值.end----------------------------------------

        //监听文本框变化,每当文本框发生改变时调用。
        bindListeners();

        //加载热门搜索关键字
        loadData();

    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }
}
