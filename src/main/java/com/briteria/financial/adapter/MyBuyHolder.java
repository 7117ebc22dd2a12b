/*
 * Binds one purchase record card: product image, count, title, point price, struck-through
 * original price, purchase time, recipient, phone, address, order number, an optional logistics
 * line and a three-step progress indicator. Most texts are a fixed label followed by the record's
 * value, built with StringBuilder. The image comes from the thumbnail URL when present, otherwise
 * from the first entry of the pipe-separated image list. The progress step images are chosen from
 * the record's process value.
 */
package com.briteria.financial.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.ExchangeOrderViewMD;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;

public class MyBuyHolder  extends BaseViewHolder
{

    public void bindOrder(ExchangeOrderViewMD exchangeOrderMD)
    {
        // The thumbnail wins; only an empty or null thumbnail falls back to getImgUrls.
        String url = exchangeOrderMD.getThumbnailUrls();
        if(TextUtils.isEmpty(url)){
            // getImgUrls may hold several URLs joined by "|". Only the part before the first one
            // is loaded, so "a.jpg|b.jpg" loads "a.jpg", and a string with no pipe is used whole.
            if(exchangeOrderMD.getImgUrls().indexOf("|") == -1){
                ImageLoader.loadSquareImage(getContext(), iconView, exchangeOrderMD.getImgUrls());
            }else{
                ImageLoader.loadSquareImage(getContext(), iconView, exchangeOrderMD.getImgUrls().substring(0, exchangeOrderMD.getImgUrls().indexOf("|")));
            }
        }else
        {
            ImageLoader.loadSquareImage(getContext(), iconView, url);
        }

        countView.setText((new StringBuilder("\u8D2D\u4E70\u6570\u91CF\uFF1A")).append(exchangeOrderMD.getCount()).toString());
        titleView.setText(exchangeOrderMD.getGoodsName());
        // The point price gets a unit suffix, while the original price, shown in the tv_point
        // view, gets a currency prefix.
        creditView.setText((new StringBuilder()).append(exchangeOrderMD.getPointPrice()).append("\u79EF\u5206").toString());
        originalPriceView.setText((new StringBuilder("\uFFE5")).append(exchangeOrderMD.getGoodsPrice()).toString());
        // Crosses out the original price; it replaces any other paint flags.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        timeView.setText((new StringBuilder("\u8D2D\u4E70\u65F6\u95F4\uFF1A")).append(DateFormatter.format(exchangeOrderMD.getBuyTime())).toString());
        addresseeView.setText((new StringBuilder("\u6536  \u4EF6  \u4EBA\uFF1A")).append(exchangeOrderMD.getName()).toString());
        contactsView.setText((new StringBuilder("\u7535        \u8BDD\uFF1A")).append(exchangeOrderMD.getPhone()).toString());
        String company = exchangeOrderMD.getLogisticsCompany();
        String listid = exchangeOrderMD.getLogisticsListid();
        // The logistics line appears only when both company and tracking id are present.
        if(TextUtils.isEmpty(company) || TextUtils.isEmpty(listid))
        {
            logisticsView.setVisibility(View.GONE);
        } else
        {
            logisticsView.setVisibility(View.VISIBLE);
            // Company and tracking id follow the label, separated by two spaces.
            String s = (new StringBuilder("\u7269\u6D41\u4FE1\u606F\uFF1A")).append(company).append("  ").append(listid).toString();
            logisticsView.setText(s);
        }
        addressView.setText((new StringBuilder("\u9001\u8D27\u5730\u5740\uFF1A")).append(exchangeOrderMD.getAddress()).toString());
        orderIdView.setText((new StringBuilder("\u8BA2\u5355\u53F7\uFF1A")).append(exchangeOrderMD.getDetailListId()).toString());
        // The first step is always drawn selected; the switch decides only the two connecting
        // lines and steps two and three.
        targetOneView.setBackgroundResource(R.drawable.iv_progress_circle_sel);
        // A process value other than 1, 2 or 3 matches no case, and these four views keep the
        // backgrounds they already had.
        switch(exchangeOrderMD.getProcess())
        {
        // Process 1: only step one is reached, so both lines and the later steps use the _nor
        // images.
        case 1:
            progressOneView.setBackgroundResource(R.drawable.iv_progress_circle_line_nor);
            targetTwoView.setBackgroundResource(R.drawable.iv_progress_circle_nor);
            progressTwoView.setBackgroundResource(R.drawable.iv_progress_circle_line_nor);
            targetThreeView.setBackgroundResource(R.drawable.iv_progress_circle_nor);
            break;

        // Process 2: the first line and step two are selected; the second line and step three are
        // not.
        case 2:
            progressOneView.setBackgroundResource(R.drawable.iv_progress_circle_line_sel);
            targetTwoView.setBackgroundResource(R.drawable.iv_progress_circle_sel);
            progressTwoView.setBackgroundResource(R.drawable.iv_progress_circle_line_nor);
            targetThreeView.setBackgroundResource(R.drawable.iv_progress_circle_nor);
            break;

        // Process 3: every line and step is selected.
        case 3:
            progressOneView.setBackgroundResource(R.drawable.iv_progress_circle_line_sel);
            targetTwoView.setBackgroundResource(R.drawable.iv_progress_circle_sel);
            progressTwoView.setBackgroundResource(R.drawable.iv_progress_circle_line_sel);
            targetThreeView.setBackgroundResource(R.drawable.iv_progress_circle_sel);
            break;
        }
    }

    @Override
    public void setData(Object obj)
    {
        bindOrder((ExchangeOrderViewMD)obj);
    }

    final BuyRecordAdapter adapter;
    ImageView iconView;
    TextView titleView;
    TextView timeView;
    TextView creditView;
    TextView originalPriceView;
    TextView countView;
    TextView addresseeView;
    TextView contactsView;
    TextView addressView;
    TextView logisticsView;
    LinearLayout consigneeLayout;
    ImageView targetThreeView;
    ImageView progressTwoView;
    ImageView targetTwoView;
    ImageView progressOneView;
    ImageView targetOneView;
    TextView orderIdView;

    /**
     * All views are found once from item_my_buy_recyclerview; the holder also keeps the adapter
     * reference it was given.
     */
    public MyBuyHolder(BuyRecordAdapter buyrecordadapter, ViewGroup viewgroup)
    {
        super(viewgroup, R.layout.item_my_buy_recyclerview);
        iconView = (ImageView)$(R.id.iv_icon);
        titleView = (TextView)$(R.id.tv_title);
        timeView = (TextView)$(R.id.tv_time);
        creditView = (TextView)$(R.id.tv_credit);
        originalPriceView = (TextView)$(R.id.tv_point);
        countView = (TextView)$(R.id.tv_count);
        addresseeView = (TextView)$(R.id.tv_addressee);
        contactsView = (TextView)$(R.id.tv_contacts);
        addressView = (TextView)$(R.id.tv_address);
        logisticsView = (TextView)$(R.id.tv_logistics);
        consigneeLayout = (LinearLayout)$(R.id.layout_consignee_info);
        targetThreeView = (ImageView)$(R.id.iv_target_three);
        progressTwoView = (ImageView)$(R.id.iv_progress_two);
        targetTwoView = (ImageView)$(R.id.iv_target_two);
        progressOneView = (ImageView)$(R.id.iv_progress_one);
        targetOneView = (ImageView)$(R.id.iv_target_one);
        orderIdView = (TextView)$(R.id.tv_order_id);
        adapter = buyrecordadapter;
    }
}
