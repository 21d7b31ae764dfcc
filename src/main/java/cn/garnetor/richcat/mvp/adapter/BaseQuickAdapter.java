/*
 * RecyclerView adapter base: subclasses supply bindItem and a holder type K, and the adapter
 * builds holders by reflection, shows one row per item of mData and, while load-more is on, one
 * extra text row after them. Binding that row moves the shared LoadMoreView state from DEFAULT to
 * LOADING and posts a DataLoadRunnable; the caller then reports back through loadMoreComplete,
 * loadMoreEnd or loadMoreFail, each of which sets the state and refreshes the list. When attached
 * under a GridLayoutManager, the adapter also installs a span lookup.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.DensityUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one list of items, each inflated from layoutResId into the subclass' holder K. A
 * load-more row follows the data while load-more is enabled.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View type of the load-more row; data rows use super.getItemViewType, which is 0 for every
     * row.
     */
    static final int LOADING_VIEW = 546;

    /**
     * Inflated for every data row.
     */
    private int layoutResId;
    /**
     * The caller's own list, so the caller adds pages to it and calls notifyDataSetChanged.
     */
    List<T> mData;
    LoadMoreView mLoadMoreView = new LoadMoreView();
    LoadMoreListener mRequestLoadMoreListener;
    SpanSizeLookup mSpanSizeLookup;
    private boolean mLoadMoreEnable;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    /**
     * A null list becomes an empty list owned by the adapter.
     */
    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Called only for data rows, with the item at that adapter position.
     */
    protected abstract void bindItem(K helper, T item, int position);

    /**
     * No headers or footers, so adapter positions equal mData indices.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public int getFooterLayoutCount() {
        return 0;
    }

    /**
     * The load-more row is counted only when there is data to follow.
     */
    private int getLoadMoreViewCount() {
        // Example: load-more on, a listener set and 10 items give 11 rows; with 0 items no
        // load-more row is counted, so an empty list never asks for a page.
        return (mLoadMoreEnable && mRequestLoadMoreListener != null && mData.size() > 0) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the load-more row.
        return position < mData.size() ? super.getItemViewType(position) : LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built in code as a TextView, which onBindViewHolder relies on when it casts itemView.
        if (viewType == LOADING_VIEW) {
            TextView loadMore = new TextView(parent.getContext());
            loadMore.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dp2px(parent.getContext(), 12);
            loadMore.setPadding(padding, padding, padding, padding);
            loadMore.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadMore.setOnClickListener(new LoadRetryClickListener(this));
            return createBaseViewHolder(loadMore);
        }
        K holder = createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        // Checked when the holder is created, so a listener set later reaches only holders created
        // after it.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Data rows bind and return; everything below concerns the load-more row.
        if (holder.getItemViewType() != LOADING_VIEW) {
            bindItem(holder, mData.get(position), position);
            return;
        }
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            // Reaching the load-more row asks for the next page once, until the caller reports back.
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            // Posted to the row's view, so it runs after this bind pass rather than inside it.
            holder.itemView.post(new DataLoadRunnable(this));
        }
        // A DEFAULT state was just turned into LOADING, so the row shows loading, end or failure
        // text; a null endText leaves the row blank.
        int status = mLoadMoreView.getLoadMoreStatus();
        ((TextView) holder.itemView).setText(status == LoadMoreView.STATUS_LOADING
                ? holder.itemView.getResources().getString(R.string.base_quest_loading)
                : status == LoadMoreView.STATUS_END ? mLoadMoreView.endText
                : status == LoadMoreView.STATUS_FAIL ? holder.itemView.getResources().getString(R.string.base_page_load_failed) : null);
    }

    /**
     * The holder classes are inner classes of the subclass, so they are built with this adapter as
     * their outer instance.
     */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        // The direct superclass's second type argument is taken as the holder class and must be a
        // concrete class; if that superclass carries no type arguments, BaseViewHolder itself is
        // built.
        Type type = getClass().getGenericSuperclass();
        Class<?> holderClass = BaseViewHolder.class;
        if (type instanceof ParameterizedType) {
            holderClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        K holder;
        try {
            // A non-static member class takes its outer instance as the first constructor
            // argument, so such holders must be declared inside the concrete adapter class itself.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                constructor.setAccessible(true);
                holder = (K) constructor.newInstance(this, view);
            } else {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = (K) constructor.newInstance(view);
            }
        } catch (Exception e) {
            // A missing constructor or a failing one surfaces as IllegalStateException when the
            // row is created.
            throw new IllegalStateException(e);
        }
        holder.setQuickAdapter(this);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grids get a span lookup, and only if the layout manager is set before the adapter
        // is attached.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridManager));
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.mRequestLoadMoreListener = listener;
        // Turns load-more on without refreshing, so the row appears at the next data change.
        this.mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        this.mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /**
     * A page arrived and more may follow.
     */
    public void loadMoreComplete() {
        // Back to DEFAULT, so the next bind of the load-more row posts another request; add the
        // new items to mData before calling this.
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /**
     * No page follows.
     */
    public void loadMoreEnd() {
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        notifyDataSetChanged();
    }

    /**
     * The page failed; a tap on the load-more row asks for it again.
     */
    public void loadMoreFail() {
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyDataSetChanged();
    }

    public void showNoMoreData(String text) {
        // Set before loadMoreEnd, so its refresh already shows the new text.
        mLoadMoreView.endText = text;
        loadMoreEnd();
    }

    static int getTheBiggestNumber(int[] numbers) {
        // Starts at -1, so null, empty or all-lower input gives -1; for example {2, 7, 4} gives 7
        // and {-5, -3} gives -1.
        int max = -1;
        if (numbers == null || numbers.length == 0) {
            return max;
        }
        for (int num : numbers) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public final OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    static class LoadMoreView {
        /**
         * DEFAULT waits for the row to be bound, LOADING blocks further requests, and FAIL and END
         * keep their text until something sets DEFAULT again.
         */
        static final int STATUS_DEFAULT = 1;
        static final int STATUS_LOADING = 2;
        static final int STATUS_FAIL = 3;
        static final int STATUS_END = 4;

        private int loadMoreStatus = STATUS_DEFAULT;
        /**
         * Shown in the END state; null until showNoMoreData sets it.
         */
        String endText;

        int getLoadMoreStatus() {
            return loadMoreStatus;
        }

        void setLoadMoreStatus(int loadMoreStatus) {
            this.loadMoreStatus = loadMoreStatus;
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
