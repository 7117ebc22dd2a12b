// Small stand-in replacement of the EasyRecyclerView library, written for this project.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List adapter over a {@code List<T>}, with optional header and footer views and a load-more
 * footer.
 *
 * <p>Adapter positions run: headers, data items, footers, then the load-more footer. Positions
 * given to callers (item clicks, getItem, remove(int)) are data positions, not counting headers.
 *
 * <p>The load-more footer is shown only while there is data. It shows the "more" layout (and then
 * asks the {@link OnLoadMoreListener} for the next page, once, until data is added or the state
 * changes), the "no more" layout after {@link #stopMore} or after a load that added nothing, or
 * the error layout after {@link #pauseMore}.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A view placed before or after the data items. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Long-click listener. The adapter calls {@link #onItemLongClick}. Both methods have defaults
     * because the project implements it in two spellings: {@code onItemLongClick(int)} and
     * {@code onItemClick(int)} (NoticeItemLongClickListener); the default of the first calls the
     * second, so overriding either one works.
     */
    public interface OnItemLongClickListener {
        /**
         * The library declares only onItemLongClick here, with no default body and no onItemClick.
         */
        default boolean onItemLongClick(int position) {
            return onItemClick(position);
        }

        default boolean onItemClick(int position) {
            return false;
        }
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_LOAD_FOOTER = -3000;

    private static final int STATE_MORE = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_ERROR = 3;

    /** The data. Public because project classes in other packages read and set it directly. */
    public List<T> mObjects;

    private final Context mContext;
    private final List<ItemView> mHeaders = new ArrayList<>();
    private final List<ItemView> mFooters = new ArrayList<>();

    private View mMoreView;
    private View mNoMoreView;
    private View mErrorView;
    private OnLoadMoreListener mLoadMoreListener;
    private int mLoadState = STATE_MORE;
    /** True once onLoadMore was called, until data is added or the state changes. */
    private boolean mLoading;
    private Handler mHandler;

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
        mObjects = new ArrayList<>();
    }

    /** Creates the holder for a data item of {@code viewType} (as given by getViewType). */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data item at {@code position}; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        mHeaders.add(view);
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void addFooter(ItemView view) {
        mFooters.add(view);
        notifyItemInserted(mHeaders.size() + mObjects.size() + mFooters.size() - 1);
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public int getFooterCount() {
        return mFooters.size();
    }

    // ---- load more ----

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        boolean had = hasLoadFooter();
        View old = loadFooterView();
        mMoreView = inflate(layoutRes);
        mLoadMoreListener = listener;
        loadFooterChanged(had, old, false);
    }

    public void setNoMore(int layoutRes) {
        boolean had = hasLoadFooter();
        View old = loadFooterView();
        mNoMoreView = inflate(layoutRes);
        loadFooterChanged(had, old, false);
    }

    /** Sets the error footer layout and returns its view, so callers can add a retry listener. */
    public View setError(int layoutRes) {
        boolean had = hasLoadFooter();
        View old = loadFooterView();
        mErrorView = inflate(layoutRes);
        loadFooterChanged(had, old, false);
        return mErrorView;
    }

    /** No more pages: shows the "no more" footer. */
    public void stopMore() {
        setLoadState(STATE_NO_MORE);
    }

    /** A page failed: shows the error footer. */
    public void pauseMore() {
        setLoadState(STATE_ERROR);
    }

    /** Back to loading: shows the "more" footer, which asks for the next page again. */
    public void resumeMore() {
        setLoadState(STATE_MORE);
    }

    private void setLoadState(int state) {
        boolean had = hasLoadFooter();
        View old = loadFooterView();
        mLoadState = state;
        mLoading = false;
        loadFooterChanged(had, old, state == STATE_MORE);
    }

    private View loadFooterView() {
        switch (mLoadState) {
            case STATE_MORE:
                return mMoreView;
            case STATE_NO_MORE:
                return mNoMoreView;
            case STATE_ERROR:
                return mErrorView;
            default:
                return null;
        }
    }

    private boolean hasLoadFooter() {
        return mObjects.size() > 0 && loadFooterView() != null;
    }

    private int loadFooterPosition() {
        return mHeaders.size() + mObjects.size() + mFooters.size();
    }

    /**
     * Tells the list how the load-more footer changed, given whether it was shown and its view
     * before the change. {@code rebind} asks for a rebind even when the view is the same.
     */
    private void loadFooterChanged(boolean had, View oldView, boolean rebind) {
        boolean has = hasLoadFooter();
        int position = loadFooterPosition();
        if (had && !has) {
            notifyItemRemoved(position);
        } else if (!had && has) {
            notifyItemInserted(position);
        } else if (had && (rebind || oldView != loadFooterView())) {
            notifyItemChanged(position);
        }
    }

    private View inflate(int layoutRes) {
        // A throwaway parent gives the view the layout params its layout file asks for.
        return LayoutInflater.from(mContext).inflate(layoutRes, new FrameLayout(mContext), false);
    }

    // ---- click listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    // ---- data ----

    public void add(T object) {
        addAll(Collections.singletonList(object));
    }

    /** Appends the items. Adding nothing while a page was being loaded means there is no more. */
    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count == 0) {
            if (mLoading) {
                stopMore();
            }
            return;
        }
        boolean had = hasLoadFooter();
        View old = loadFooterView();
        int start = mObjects.size();
        mObjects.addAll(collection);
        if (mLoadState != STATE_NO_MORE) {
            mLoadState = STATE_MORE;
        }
        mLoading = false;
        notifyItemRangeInserted(mHeaders.size() + start, count);
        loadFooterChanged(had, old, true);
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index >= 0) {
            remove(index);
        }
    }

    public void remove(int position) {
        boolean had = hasLoadFooter();
        View old = loadFooterView();
        mObjects.remove(position);
        notifyItemRemoved(mHeaders.size() + position);
        loadFooterChanged(had, old, false);
    }

    /** Removes all items and goes back to the "more" state, as for a fresh first page. */
    public void clear() {
        boolean had = hasLoadFooter();
        View old = loadFooterView();
        int count = mObjects.size();
        mObjects.clear();
        mLoadState = STATE_MORE;
        mLoading = false;
        if (count > 0) {
            notifyItemRangeRemoved(mHeaders.size(), count);
        }
        loadFooterChanged(had, old, false);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Number of data items (headers and footers not counted). */
    public int getCount() {
        return mObjects.size();
    }

    /** A copy of the data. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return loadFooterPosition() + (hasLoadFooter() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            // Headers get fixed negative types in this stub, and footers too, where the library
            // uses the ItemView's hashCode. So getViewType must not return any value from -3000 to
            // -1000.
            return TYPE_HEADER - position;
        }
        position -= mHeaders.size();
        if (position < mObjects.size()) {
            return getViewType(position);
        }
        position -= mObjects.size();
        if (position < mFooters.size()) {
            return TYPE_FOOTER - position;
        }
        return TYPE_LOAD_FOOTER;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<Object>(fullSpan(container));
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_LOAD_FOOTER) {
            View view = mFooters.get(TYPE_FOOTER - viewType).onCreateView(parent);
            return new BaseViewHolder<Object>(fullSpan(view));
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            View view = mHeaders.get(TYPE_HEADER - viewType).onCreateView(parent);
            return new BaseViewHolder<Object>(fullSpan(view));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position < mHeaders.size()) {
            mHeaders.get(position).onBindView(holder.itemView);
            return;
        }
        int index = position - mHeaders.size();
        if (index < mObjects.size()) {
            bindItem(holder, index);
            return;
        }
        index -= mObjects.size();
        if (index < mFooters.size()) {
            mFooters.get(index).onBindView(holder.itemView);
            return;
        }
        bindLoadFooter((FrameLayout) holder.itemView);
    }

    @SuppressWarnings("unchecked")
    private void bindItem(final BaseViewHolder holder, int index) {
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition() - mHeaders.size();
                    if (mItemClickListener != null && p >= 0 && p < mObjects.size()) {
                        mItemClickListener.onItemClick(p);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int p = holder.getAdapterPosition() - mHeaders.size();
                    return mItemLongClickListener != null && p >= 0 && p < mObjects.size()
                            && mItemLongClickListener.onItemLongClick(p);
                }
            });
        }
        holder.setData(mObjects.get(index));
    }

    private void bindLoadFooter(FrameLayout container) {
        View view = loadFooterView();
        container.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        if (mLoadState == STATE_MORE && !mLoading && mLoadMoreListener != null) {
            mLoading = true;
            // Posted: the listener may change the adapter, which is not allowed during layout.
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /** Makes header and footer views take the whole row in a staggered grid. */
    private static View fullSpan(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams span;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            span = (StaggeredGridLayoutManager.LayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            span = new StaggeredGridLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            span = new StaggeredGridLayoutManager.LayoutParams(lp);
        } else {
            span = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        span.setFullSpan(true);
        view.setLayoutParams(span);
        return view;
    }
}
