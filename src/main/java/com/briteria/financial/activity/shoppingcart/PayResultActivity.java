/*
 * Shows the result of a payment from the TradeListInfo extra. onCreate lists its trades through a
 * TradeAdapter and writes a summary of item count and total participations. onClick leaves for the
 * record screen or the main screen, finishing itself in each branch.
 */
package com.briteria.financial.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.mine.SnatchRecordActivity;
import com.briteria.financial.adapter.TradeAdapter;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.net.response.TradeResponse;

import java.util.List;

/**
 * 支付结果
 */
public class PayResultActivity extends ParentActivity {

    private TradeAdapter resultAdapter;

    private List<TradeResponse> tradeResponses = null;
    private TradeListInfo tradeListInfo;

    @Bind(R.id.lv_payresult)
    ListView lv_payresult;
    @Bind(R.id.tv_info)
    TextView tv_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_pay_result);
        ButterKnife.bind(this);

        tradeListInfo = (TradeListInfo) getIntent().getSerializableExtra("tradeListInfo");

        // The detail list may be null; the adapter still receives it, but the summary below is
        // then skipped.
        tradeResponses = tradeListInfo.getDetailInfos();

        resultAdapter = new TradeAdapter(this, tradeResponses);

        lv_payresult.setAdapter(resultAdapter);

        if (tradeResponses != null) {
            int crowdfundingTimes = 0;

            // Sums participation counts over all trades: two trades with 3 and 5 give a total of
            // 8, shown with a count of 2 items.
            for (TradeResponse t : tradeResponses) {
                crowdfundingTimes += t.getCrowdfundingTimes();
            }

            tv_info.setText("您成功参与" + tradeResponses.size() + "件商品共" + crowdfundingTimes + "人次夺宝，信息如下：");
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_result, R.id.btn_snatch})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_result:
                // Opens the record screen with category 1 and finishes, so Back does not return
                // here.
                Intent resultIntent = new Intent(context, SnatchRecordActivity.class);
                resultIntent.putExtra("category", 1);
                startActivity(resultIntent);
                finish();
                break;
            case R.id.btn_snatch:
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity, and index 0 is
                // passed in the extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
                break;
        }
    }
}
