/*
 * Wires a ProfitFragment to its inflated layout and later removes that wiring. The constructor
 * looks up each required view in source by id, casts it and stores it in the fragment's fields,
 * and fails if a view is missing or has the wrong type. Ten of the views also get a click listener
 * object that is given this binding and the fragment. The untyped view fields kept here exist only
 * so unbind can detach those listeners. unbind may run once, after the constructor: it clears the
 * fragment's fields, removes the listeners and drops the references.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;

public class ProfitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that null as its already-unbound
   * marker.
   */
  private ProfitFragment target;

  /**
   * Views that carry click listeners, held only so unbind can remove those listeners; only the
   * expand arrow is also stored in the fragment, as mExpandText.
   */
  private View expandArrowView;
  private View explainView;
  private View allNoteView;
  private View studentAllNoteView;
  private View stuAllNoteView;
  private View todayTextView;
  private View teamLayoutView;
  private View moneyLayoutView;
  private View shareLayoutView;
  private View yesterdayTextView;

  @UiThread
  public ProfitFragment_ViewBinding(ProfitFragment target, View source) {
    this.target = target;

    // Scratch variable: each click-target view is looked up into it and copied to its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.inner_layout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'inner_layout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.profit_title_text, "field 'mTitleText'", TextView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.profit_money_text, "field 'mMoneyText'", TextView.class);
    target.mAllText = Utils.findRequiredViewAsType(source, R.id.profit_all_text, "field 'mAllText'", TextView.class);
    target.mStuAllText = Utils.findRequiredViewAsType(source, R.id.profit_stu_all_text, "field 'mStuAllText'", TextView.class);
    target.mStudentAllText = Utils.findRequiredViewAsType(source, R.id.profit_student_all_text, "field 'mStudentAllText'", TextView.class);
    target.mTopPb = Utils.findRequiredViewAsType(source, R.id.progress_bar_top, "field 'mTopPb'", ProgressBar.class);
    target.mTopPbNoteText = Utils.findRequiredViewAsType(source, R.id.progress_bar_top_note_text, "field 'mTopPbNoteText'", TextView.class);
    // This view is both a fragment field and a click target, so it is found once untyped, then
    // cast for the field and kept untyped for its listener.
    view = Utils.findRequiredView(source, R.id.profit_today_arrow_text, "field 'mExpandText' and method 'onClickListener'");
    target.mExpandText = Utils.castView(view, R.id.profit_today_arrow_text, "field 'mExpandText'", TextView.class);
    expandArrowView = view;
    // Each listener receives this binding and the fragment, and the click handling for that view
    // lives in the listener class.
    view.setOnClickListener(new ProfitExpandClickListener(this, target));
    target.mTodayAllText = Utils.findRequiredViewAsType(source, R.id.profit_today_all_text, "field 'mTodayAllText'", TextView.class);
    target.mTodayAllNoteText = Utils.findRequiredViewAsType(source, R.id.profit_today_all_note_text, "field 'mTodayAllNoteText'", TextView.class);
    target.mTodayStudentText = Utils.findRequiredViewAsType(source, R.id.profit_today_student_text, "field 'mTodayStudentText'", TextView.class);
    target.mTodayStuText = Utils.findRequiredViewAsType(source, R.id.profit_today_stu_text, "field 'mTodayStuText'", TextView.class);
    target.mYesterdayLayout = Utils.findRequiredViewAsType(source, R.id.profit_yesterday_layout, "field 'mYesterdayLayout'", LinearLayout.class);
    target.mYesterdayAllText = Utils.findRequiredViewAsType(source, R.id.profit_yesterday_all_text, "field 'mYesterdayAllText'", TextView.class);
    target.mYesterdayAllNoteText = Utils.findRequiredViewAsType(source, R.id.profit_yesterday_all_note_text, "field 'mYesterdayAllNoteText'", TextView.class);
    target.mYesterdayStudentText = Utils.findRequiredViewAsType(source, R.id.profit_yesterday_student_text, "field 'mYesterdayStudentText'", TextView.class);
    target.mYesterdayStuText = Utils.findRequiredViewAsType(source, R.id.profit_yesterday_stu_text, "field 'mYesterdayStuText'", TextView.class);
    target.mGetCatText = Utils.findRequiredViewAsType(source, R.id.profit_get_cat_text, "field 'mGetCatText'", TextView.class);
    target.mPbCat = Utils.findRequiredViewAsType(source, R.id.pb_get_cat, "field 'mPbCat'", ProgressBar.class);
    target.mStudentHelpText = Utils.findRequiredViewAsType(source, R.id.profit_help_student_text, "field 'mStudentHelpText'", TextView.class);
    target.mStuHelpText = Utils.findRequiredViewAsType(source, R.id.profit_help_stu_text, "field 'mStuHelpText'", TextView.class);
    target.mOtherHelpText = Utils.findRequiredViewAsType(source, R.id.profit_help_other_text, "field 'mOtherHelpText'", TextView.class);
    // The views from here on are click targets only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.profit_explain_text, "method 'onClickListener'");
    explainView = view;
    view.setOnClickListener(new ProfitExplainClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profit_all_note_text, "method 'onClickListener'");
    allNoteView = view;
    view.setOnClickListener(new ProfitAllIntroClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profit_student_all_note_text, "method 'onClickListener'");
    studentAllNoteView = view;
    view.setOnClickListener(new ProfitStudentIntroClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profit_stu_all_note_text, "method 'onClickListener'");
    stuAllNoteView = view;
    view.setOnClickListener(new ProfitStuIntroClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profit_today_text, "method 'onClickListener'");
    todayTextView = view;
    view.setOnClickListener(new ProfitTodayIntroClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profit_team_layout, "method 'onClickListener'");
    teamLayoutView = view;
    view.setOnClickListener(new ProfitTeamClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profit_money_layout, "method 'onClickListener'");
    moneyLayoutView = view;
    view.setOnClickListener(new ProfitMoneyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profit_share_layout, "method 'onClickListener'");
    shareLayoutView = view;
    view.setOnClickListener(new ProfitShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profit_yesterday_text, "method 'onClickListener'");
    yesterdayTextView = view;
    view.setOnClickListener(new ProfitYesterdayIntroClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method clear the
    // fragment while this binding already reads as unbound.
    ProfitFragment target = this.target;
    // A second unbind call stops here instead of calling methods on the view fields already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the views once the layout is gone; fragment code
    // that reads these fields afterwards gets null.
    target.inner_layout = null;
    target.mRefreshLayout = null;
    target.mTitleText = null;
    target.mMoneyText = null;
    target.mAllText = null;
    target.mStuAllText = null;
    target.mStudentAllText = null;
    target.mTopPb = null;
    target.mTopPbNoteText = null;
    target.mExpandText = null;
    target.mTodayAllText = null;
    target.mTodayAllNoteText = null;
    target.mTodayStudentText = null;
    target.mTodayStuText = null;
    target.mYesterdayLayout = null;
    target.mYesterdayAllText = null;
    target.mYesterdayAllNoteText = null;
    target.mYesterdayStudentText = null;
    target.mYesterdayStuText = null;
    target.mGetCatText = null;
    target.mPbCat = null;
    target.mStudentHelpText = null;
    target.mStuHelpText = null;
    target.mOtherHelpText = null;

    // Each listener holds this binding and the fragment, so it is detached from its view before
    // the view reference is dropped.
    expandArrowView.setOnClickListener(null);
    expandArrowView = null;
    explainView.setOnClickListener(null);
    explainView = null;
    allNoteView.setOnClickListener(null);
    allNoteView = null;
    studentAllNoteView.setOnClickListener(null);
    studentAllNoteView = null;
    stuAllNoteView.setOnClickListener(null);
    stuAllNoteView = null;
    todayTextView.setOnClickListener(null);
    todayTextView = null;
    teamLayoutView.setOnClickListener(null);
    teamLayoutView = null;
    moneyLayoutView.setOnClickListener(null);
    moneyLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    yesterdayTextView.setOnClickListener(null);
    yesterdayTextView = null;
  }
}
