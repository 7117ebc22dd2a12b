// Small stand-in replacement of the EasyRecyclerView library, written for this project.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a progress, an empty and an error view laid
 * over it (all built in code).
 *
 * <p>After {@link #setAdapterWithProgress} the progress view shows until the adapter first has
 * data; from then on the list shows whenever there is data, and the empty view when the data is
 * removed. {@link #showEmpty} and {@link #showError} switch to those views. While the adapter has
 * header views the list stays visible in every state, since the headers carry content of their
 * own. Pull-to-refresh is off until {@link #setRefreshListener} is called.
 */
public class EasyRecyclerView extends FrameLayout {

    private static final int STATE_RECYCLER = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRecycler;
    private View mProgressView;
    private View mEmptyView;
    private View mErrorView;

    private int mState = STATE_RECYCLER;
    private boolean mHasRefreshListener;
    private RecyclerView.Adapter<?> mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged(true);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dataChanged(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged(true);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged(true);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dataChanged(true);
        }
    };

    public EasyRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        // Only FrameLayout reads the attributes. Custom ones the library takes from XML, such as
        // layout_empty or layout_progress, have no effect in this stub.
        super(context, attrs);
        init(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mRecycler = new RecyclerView(context);
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setEnabled(false);
        mSwipe.addView(mRecycler, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The text views are not clickable, so a pull on them still reaches the refresh layout.
        mEmptyView = messageView(context, "暂无数据");
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mErrorView = messageView(context, "加载失败");
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyState();
    }

    private static TextView messageView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    // ---- adapter ----

    /** Sets the adapter and shows the list. */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        attach(adapter);
        showRecycler();
    }

    /** Sets the adapter and shows the progress view until the adapter has data. */
    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        attach(adapter);
        showProgress();
    }

    private void attach(RecyclerView.Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    private void dataChanged(boolean structural) {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter<?>) mAdapter).getCount()
                : mAdapter.getItemCount();
        if (count > 0) {
            if (structural) {
                mSwipe.setRefreshing(false);
            }
            mState = STATE_RECYCLER;
        } else if (mState == STATE_RECYCLER) {
            mState = STATE_EMPTY;
        }
        // Re-applied even when unchanged: a header added later keeps the list visible.
        applyState();
    }

    // ---- states ----

    public void showRecycler() {
        mState = STATE_RECYCLER;
        applyState();
    }

    public void showProgress() {
        mState = STATE_PROGRESS;
        applyState();
    }

    public void showEmpty() {
        mSwipe.setRefreshing(false);
        mState = STATE_EMPTY;
        applyState();
    }

    public void showError() {
        mSwipe.setRefreshing(false);
        mState = STATE_ERROR;
        applyState();
    }

    private void applyState() {
        boolean keepList = mAdapter instanceof RecyclerArrayAdapter
                && ((RecyclerArrayAdapter<?>) mAdapter).getHeaderCount()
                + ((RecyclerArrayAdapter<?>) mAdapter).getFooterCount() > 0;
        int state = keepList ? STATE_RECYCLER : mState;
        // INVISIBLE rather than GONE, so the refresh layout keeps its size and still takes pulls.
        mRecycler.setVisibility(state == STATE_RECYCLER ? VISIBLE : INVISIBLE);
        mProgressView.setVisibility(state == STATE_PROGRESS ? VISIBLE : GONE);
        mEmptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        mErrorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    // ---- refresh ----

    /** Turns pull-to-refresh on (unless this view is disabled) and reports pulls to the listener. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipe.setOnRefreshListener(listener);
        mHasRefreshListener = true;
        mSwipe.setEnabled(isEnabled());
    }

    public void setRefreshing(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
    }

    /** Also turns the built-in pull-to-refresh on or off; the list itself stays usable. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mSwipe != null) {
            mSwipe.setEnabled(enabled && mHasRefreshListener);
        }
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mSwipe;
    }

    // ---- RecyclerView pass-throughs ----

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }
}
