/*
 * Hosts a goods-list fragment chosen by the "entrance" intent extra, under a title and a
 * pull-to-refresh layout. onCreate reads the extras, builds an argument Bundle and puts either a
 * RecommendationFragment or a SnatchFragment into layout_content. layout_refresh is public;
 * pulling it calls onRefresh, which asks whichever fragment was installed to reload through
 * getData(false).
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.fragment.RecommendationFragment;
import com.briteria.financial.fragment.SnatchFragment;

/**
 * 商品列表展示界面
 * 最新商品使用RecommendationFragment，其余入口使用SnatchFragment
 */
public class CategoryGoodsActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.layout_refresh)//商品列表的下拉刷新控件
    public SwipeRefreshLayout layout_refresh;

    private SnatchFragment snatchFragment;
    private RecommendationFragment recommendationFragment;
    /**
     * Kept as a field because onRefresh uses it to pick which fragment to reload; it is null when
     * the intent has no such extra.
     */
    private String entrance;//记录上一界面的入口（搜索界面/分类界面）

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_category_goods);
        ButterKnife.bind(CategoryGoodsActivity.this);
        Intent intent = getIntent();//上一层级传入的数据
        String title = intent.getStringExtra("title");//展示列表的Activity标题
        // Defaults to 0 when the extra is missing.
        Integer category = intent.getIntExtra("category", 0);//商品的分类id
        entrance = intent.getStringExtra("entrance");//记录是搜索结果/品类结果和加载的数据库操作有关
        String goodsName = intent.getStringExtra("goodsName");//商品的关键字
        tv_title.setText(title);//设置标题

        //设置下拉刷新控件
        layout_refresh.setColorSchemeResources(R.color.main_blue_color);
        layout_refresh.setOnRefreshListener(this);

        snatchFragment = new SnatchFragment();
        Bundle rt = new Bundle();

        // Putting the constant first in equals tolerates a null entrance. An entrance that matches
        // no branch leaves the Bundle empty and still installs SnatchFragment.
        if ("SearchGoodsActivity".equals(entrance)) {//搜索商品进入
            rt.putString("entrance", "SearchGoodsActivity");
            rt.putString("goodsName", goodsName);//传入商品关键字
        } else if ("CategoryActivity".equals(entrance)) {//品类进入
            rt.putString("entrance", "CategoryActivity");
            rt.putInt("category", category);
        } else if ("CategoryGoodsActivity".equals(entrance)) {//特价商品进入
            rt.putString("entrance", "CategoryGoodsActivity");
            rt.putInt("price", 1);
        } else if ("RecommendationActivity".equals(entrance)) {//最新商品进入
            recommendationFragment = new RecommendationFragment();
            recommendationFragment.setArguments(rt);
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content,
                    recommendationFragment).commit();
            return;
        }

        //将传入数据通过Bundle对象传入Fragment对象
        //除最新商品外均调用 SnatchFragment.java，通过不同的Bundle切换加载功能
        snatchFragment.setArguments(rt);

        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, snatchFragment).commit();
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Follows the same choice as onCreate: recommendationFragment is set only for the
        // RecommendationActivity entrance, and snatchFragment is attached on every other path.
        if ("RecommendationActivity".equals(entrance)) {
            recommendationFragment.getData(false);
        } else {
            snatchFragment.getData(false);
        }
    }
}
