/*
 * Lists the periods of a crowdfunded item, choosing for each row between a short layout and a full
 * result layout. getViewType maps crowdfunding state 4 or below to type 1 and anything higher to
 * type 2. OnCreateViewHolder turns those into an UnderWayHolder or a PassedPublishHolder, and each
 * holder's setData casts the item to PeriodResponse and calls its bind. The result row shows
 * period, publish time, lottery number, the winner's buy count, name, user ID, IP and avatar.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;

public class PassedPublishAdapter extends RecyclerArrayAdapter<PeriodResponse> {
    public PassedPublishAdapter(Context context) {
        super(context);
    }


    @Override
    public int getViewType(int position) {
        // State 4 gives type 1 and state 5 gives type 2; negative states also map to type 1.
        return getItem(position).getCrowdfundingState()<=4?1:2;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<PeriodResponse> baseViewHolder;

        switch (viewType) {
            case 1:
                baseViewHolder = new UnderWayHolder(parent);
                break;
            case 2:
                baseViewHolder = new PassedPublishHolder(parent);
                break;
            default:
                // Reached only if getViewType returns a value other than 1 or 2.
                throw new RuntimeException("no this viewType, please check");
        }

       return baseViewHolder;
    }

    public class UnderWayHolder extends BaseViewHolder {

        private TextView periodView;

        public UnderWayHolder(ViewGroup parent) {
            super(parent, R.layout.item_under_way_lv);
            periodView = (TextView) $(R.id.tv_period);
        }

        /**
         * Only the period number is shown for these rows.
         */
        public void bind(PeriodResponse periodResponse) {
            periodView.setText("商品期号：" + periodResponse.getPeriod());
        }

        @Override
        public void setData(Object data) {
            bind((PeriodResponse) data);
        }
    }

    public class PassedPublishHolder extends BaseViewHolder {

        ImageView avatarView;
        TextView periodView;
        TextView publishTimeView;
        TextView lotteryNumberView;
        TextView personTimeView;
        TextView nameView;
        TextView userIdView;
        TextView ipView;
        RelativeLayout bottomLayout;

        public PassedPublishHolder(ViewGroup parent) {
            super(parent, R.layout.item_passed_publish_lv);
            avatarView = (ImageView) $(R.id.iv_header);
            periodView = (TextView) $(R.id.tv_period);
            publishTimeView = (TextView) $(R.id.tv_publish_time);
            lotteryNumberView = (TextView) $(R.id.tv_lottery_number);
            personTimeView = (TextView) $(R.id.tv_person_time);
            nameView = (TextView) $(R.id.tv_name);
            userIdView = (TextView) $(R.id.tv_user_id);
            ipView = (TextView) $(R.id.tv_ip);
            bottomLayout = (RelativeLayout) $(R.id.layout_bottom);
        }

        public void bind(PeriodResponse periodResponse) {
            periodView.setText("商品期号：" + periodResponse.getPeriod());
            publishTimeView.setText("揭晓时间：" + DateFormatter.format(periodResponse.getPublishTime()));
            lotteryNumberView.setText(periodResponse.getLotteryNumber());

            SpannableString spannableString = new SpannableString(periodResponse.getLuckyUserBuyTimes() + "人次");
            // Colors just the count's digits, from 0 to the length of its string form; 25 gives
            // "25人次" with characters 0 to 2 in #FF005A.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF005A")), 0, String.valueOf(periodResponse.getLuckyUserBuyTimes()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            personTimeView.setText(spannableString);
            // Nickname when non-empty, otherwise the user name.
            String name = TextUtils.isEmpty(periodResponse.getNickname())?periodResponse.getUserName():periodResponse.getNickname();
            SpannableString spannableStringName = new SpannableString("获得者：" + name);
            // Start 4 skips the four-character "获得者：" prefix, so only the name takes the main blue
            // color.
            spannableStringName.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_blue_color)), 4, spannableStringName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(spannableStringName);

            userIdView.setText("用户ID：" + periodResponse.getUid());
            ipView.setText("(IP：" + periodResponse.getLuckyLastOrderIp() + ")");

            ImageLoader.loadCircleImage(getContext(), avatarView, periodResponse.getHeadSculpture());

            // Only the bottom area is clickable. Its listener is rebuilt on every bind so a reused
            // holder carries the current period.
            bottomLayout.setOnClickListener(new PassedPublishClickListener(this, periodResponse));
        }

        @Override
        public void setData(Object data) {
            bind((PeriodResponse) data);
        }
    }
}
