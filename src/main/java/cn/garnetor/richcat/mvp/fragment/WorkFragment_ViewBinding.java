/*
 * Binds the work fragment's views once its layout exists and clears them again on unbind, in the
 * pattern ButterKnife generates. The constructor looks up each required view by id and assigns it
 * to a fragment field. It also wires one click listener to the today-getcat text view. Unbind
 * nulls those same fields and removes that listener, and it may run only once per binding.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;

public class WorkFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already cleared.
     */
    private WorkFragment target;

    /**
     * Kept here so unbind can detach the click listener after the fragment's own field has been
     * nulled.
     */
    private View todayGetcatView;

    @androidx.annotation.UiThread
    public WorkFragment_ViewBinding(final WorkFragment target, View source) {
        this.target = target;

        // The required lookups throw if an id is missing or has the wrong view type, so a layout
        // mismatch fails at bind time rather than at first use.
        target.inner_layout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'inner_layout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mDayTaskLayout = Utils.findRequiredViewAsType(source, R.id.work_day_task_layout, "field 'mDayTaskLayout'", LinearLayout.class);
        target.mRecommendTaskLayout = Utils.findRequiredViewAsType(source, R.id.work_recommend_task_layout, "field 'mRecommendTaskLayout'", LinearLayout.class);
        target.mProTodayFinishNum = Utils.findRequiredViewAsType(source, R.id.pro_today_finish_num, "field 'mProTodayFinishNum'", ProgressBar.class);
        target.mTvTodayFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_today_finish_num, "field 'mTvTodayFinishNum'", TextView.class);
        // Found as a plain View first because it backs both a field and a click method; the
        // description names both for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_today_getcat, "field 'mTvTodayGetcat' and method 'onClickListener'");
        target.mTvTodayGetcat = Utils.castView(view, R.id.tv_today_getcat, "field 'mTvTodayGetcat'", TextView.class);
        todayGetcatView = view;
        // The listener is built with both this binding and the target fragment.
        view.setOnClickListener(new WorkViewBindingClickListener(this,target));
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_sign_num, "field 'mRecyclerView'", RecyclerView.class);
        target.mButtonGame = Utils.findRequiredViewAsType(source, R.id.button_game, "field 'mButtonGame'", TextView.class);
        target.msign_layout_work = Utils.findRequiredViewAsType(source, R.id.sign_layout_work, "field 'msign_layout_work'", LinearLayout.class);
        target.msign_item_icon = Utils.findRequiredViewAsType(source, R.id.sign_item_icon, "field 'msign_item_icon'", ImageView.class);
        target.msign_title_text = Utils.findRequiredViewAsType(source, R.id.sign_title_text, "field 'msign_title_text'", TextView.class);
        target.msign_title_dec_text = Utils.findRequiredViewAsType(source, R.id.sign_title_dec_text, "field 'msign_title_dec_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as unbound from this point on.
        this.target = null;

        target.inner_layout = null;
        target.mRefreshLayout = null;
        target.mDayTaskLayout = null;
        target.mRecommendTaskLayout = null;
        target.mProTodayFinishNum = null;
        target.mTvTodayFinishNum = null;
        target.mTvTodayGetcat = null;
        target.mRecyclerView=null;
        target.mButtonGame=null;
        target.msign_layout_work=null;
        target.msign_item_icon=null;
        target.msign_title_text=null;
        target.msign_title_dec_text=null;

        // Detaching the listener drops the path from the view back to the fragment that the
        // listener holds.
        todayGetcatView.setOnClickListener(null);
        todayGetcatView = null;
    }
}
