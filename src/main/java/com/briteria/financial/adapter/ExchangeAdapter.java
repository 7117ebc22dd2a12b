/*
 * Lists exchangeable goods, one ExchangeHolder per row. The list library passes each item to
 * setData, which casts it and calls bind. bind fills the image, name, stock, point price and a
 * struck-through original price. It then sets the exchange button's state and attaches an
 * ExchangeOrderClickListener holding this holder and the item.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.net.response.GoodsExchangeResponse;
import com.briteria.financial.util.ImageLoader;

public class ExchangeAdapter extends RecyclerArrayAdapter<GoodsExchangeResponse> {

    public ExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeHolder(parent);
    }

    public class ExchangeHolder extends BaseViewHolder {

        TextView titleView;
        TextView inventoryView;
        TextView creditView;
        TextView originalPriceView;
        Button exchangeButton;
        ImageView iconView;

        public ExchangeHolder(ViewGroup parent) {
            super(parent, R.layout.item_exchange_lv);
            titleView = (TextView) $(R.id.tv_title);
            inventoryView = (TextView) $(R.id.tv_inventory);
            creditView = (TextView) $(R.id.tv_credit);
            originalPriceView = (TextView) $(R.id.tv_original_price);
            exchangeButton = (Button) $(R.id.btn_exchange);
            iconView = (ImageView) $(R.id.iv_icon);
        }

        public void bind(GoodsExchangeResponse goodsExchangeResponse) {

            // Uses the thumbnail URL when it is non-null and non-empty, otherwise the first
            // segment of imgUrls split on "|" (escaped because split takes a regex); if that fails
            // too, the trace is printed and the icon is left unchanged.
            try {
                ImageLoader.loadSquareImage(getContext(), iconView, goodsExchangeResponse.getThumbnailUrls()==null?goodsExchangeResponse.getImgUrls().split("\\|")[0]:TextUtils.isEmpty(goodsExchangeResponse.getThumbnailUrls())?goodsExchangeResponse.getImgUrls().split("\\|")[0]:goodsExchangeResponse.getThumbnailUrls());
            }catch (Exception e){
                e.printStackTrace();
            }

            titleView.setText(goodsExchangeResponse.getGoodsName());
            inventoryView.setText("库存："+goodsExchangeResponse.getStock());
            creditView.setText(goodsExchangeResponse.getPointPrice()+"积分");
            // goodsPrice is divided by 100 and shown with two decimals, so 1999 becomes "￥19.99".
            originalPriceView.setText("￥"+String.format("%.2f",(goodsExchangeResponse.getGoodsPrice()/100.0)));

            // setFlags replaces the paint's whole flag set, leaving only strike-through and
            // anti-aliasing.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线

            // A stock of exactly 0 disables the button and labels it sold out; any other value,
            // negative included, leaves it enabled with the exchange label.
            exchangeButton.setEnabled(goodsExchangeResponse.getStock()==0?false:true);
            exchangeButton.setText(goodsExchangeResponse.getStock()==0?"已抢光":"兑换");

            // A new listener is set on every bind so a reused holder never keeps the previous
            // row's item.
            exchangeButton.setOnClickListener(new ExchangeOrderClickListener(this, goodsExchangeResponse));
        }

        @Override
        public void setData(Object data) {
            bind((GoodsExchangeResponse)data);
        }
    }

}
