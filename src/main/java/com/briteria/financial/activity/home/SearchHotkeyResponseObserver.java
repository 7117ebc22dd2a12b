/*
 * Fills the search screen's keyword container from the hot-keyword request. Each returned string
 * becomes an inflated row with its own click listener that opens the matching goods list. Errors
 * are only logged and shown as a toast, so any rows already shown stay in place.
 */
package com.briteria.financial.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class SearchHotkeyResponseObserver implements Observer {

    final SearchGoodsActivity activity;

    SearchHotkeyResponseObserver(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(Response<List<String>> response) {
        List<String> resultList = response.getData();
        // Existing rows are removed first, so a repeated request replaces the keyword list instead
        // of appending to it.
        this.activity.layout_contains.removeAllViews();
        for (String key : resultList) {
            // Inflating with the container as parent but attachToRoot set to false applies its
            // layout params. The row is then added explicitly after its text and listener are set.
            View view = LayoutInflater.from(this.activity.context).inflate(R.layout.layout_home_search_goods, this.activity.layout_contains, false);
            ((TextView) view.findViewById(R.id.tv_key)).setText(key);
            view.setOnClickListener(new SearchHotkeyClickListener(this, key));
            this.activity.layout_contains.addView(view);
        }
    }

    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of hotkey", e);
        ToastUtil.show(this.activity.context, "网络加载错误：" + e.toString());
    }

    public void onNext(Object response) {
        handleResponse((Response<List<String>>) response);
    }
}
