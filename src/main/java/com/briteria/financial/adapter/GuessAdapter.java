/*
 * Shows suggested goods through a plain RecyclerView.Adapter rather than the list library the
 * other adapters use. onCreateViewHolder and onBindViewHolder delegate to createItemHolder and
 * bindItem. These inflate the row and fill its title, image, progress bar and click listener from
 * the goods list entry at that position.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.util.ImageLoader;

import java.util.List;

public class GuessAdapter extends RecyclerView.Adapter {
    Context context;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up in
     * getItemCount and bindItem once the adapter is notified.
     */
    private List<GoodsResponse> goods;

    public GuessAdapter(Context context, List<GoodsResponse> goods) {
        this.context = context;
        this.goods = goods;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters declared on the layout's root element are
        // not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_cart_guess_lv, null);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {

        GoodsResponse goodsResponse = goods.get(position);

        holder.itemView.setOnClickListener(new GuessGoodsClickListener(this, goodsResponse));

        holder.titleView.setText(goodsResponse.getGoodsName());

        try {
            // Prefers a non-empty thumbnail URL, else the first "|"-separated image URL; any
            // failure is only printed and the icon is left unchanged.
            ImageLoader.loadSquareImage(context, holder.iconView, goodsResponse.getThumbnailUrls() == null ? goodsResponse.getImgUrls().split("\\|")[0] : TextUtils.isEmpty(goodsResponse.getThumbnailUrls()) ? goodsResponse.getImgUrls().split("\\|")[0] : goodsResponse.getThumbnailUrls());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both counts are cast to int and the bar shows participations over the total, so 30 of
        // 100 fills it to 30 percent.
        holder.progressBar.setMax((int) goodsResponse.getCrowdfundingTotalTimes());
        holder.progressBar.setProgress((int)goodsResponse.getCrowdfundingTimes());

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;
        ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_snatch);
        }
    }
}
