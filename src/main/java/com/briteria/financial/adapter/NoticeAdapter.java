/*
 * Each NoticeHolder fills in a message's formatted creation time and text and shows or hides an
 * unread marker. setData casts the list library's item to MsgInfoResponse before calling bind.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.net.response.MsgInfoResponse;
import com.briteria.financial.util.DateFormatter;

/**
 * Lists notice messages, each in a NoticeHolder with its own layout.
 */
public class NoticeAdapter extends RecyclerArrayAdapter<MsgInfoResponse> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeHolder(parent);
    }

    public class NoticeHolder extends BaseViewHolder {

        TextView contentView;

        TextView timeView;

        ImageView unreadIcon;

        public NoticeHolder(ViewGroup parent) {
            // The three views are looked up once per holder, not on every bind.
            super(parent, R.layout.item_notice_record_lv);
            timeView = (TextView) $(R.id.tv_time);
            contentView = (TextView) $(R.id.tv_content);
            unreadIcon = (ImageView) $(R.id.iv_unread);
        }

        public void bind(MsgInfoResponse recordRes) {
            timeView.setText(DateFormatter.format(recordRes.getCreateTime()));
            contentView.setText(recordRes.getMsg());

            // Only a state of exactly 0 shows the marker; any other value hides it with GONE so it
            // takes no space. Both branches set visibility because holders are reused for other
            // messages.
            unreadIcon.setVisibility(recordRes.getState().intValue() == 0?View.VISIBLE:View.GONE);
        }

        @Override
        public void setData(Object data) {
            bind((MsgInfoResponse) data);
        }
    }
}
