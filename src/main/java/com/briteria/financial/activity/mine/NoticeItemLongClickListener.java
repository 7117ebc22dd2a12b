/*
 * Long-pressing a notice shows a confirm dialog for that item. The confirm listener gets the
 * pressed position and this listener, through which it reaches the activity's adapter and
 * markNotices. The cancel listener does nothing, so the dialog just closes.
 */
package com.briteria.financial.activity.mine;

import android.support.v7.app.AlertDialog;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemLongClickListener;
import com.briteria.financial.R;

class NoticeItemLongClickListener implements OnItemLongClickListener {

    final NoticeActivity activity;

    NoticeItemLongClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setMessage("删除该条消息？");
        builder.setPositiveButton("确定", new NoticeDeleteConfirmListener(this, position));
        builder.setNegativeButton("取消", new NoticeDeleteCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Consumes the long press, so the item click does not also open the notice.
        return true;
    }

}
