/*
 * Connects InviteActivity's layout to the activity. Ten required views are assigned to its fields.
 * Four click areas get debouncing listeners that each call the activity's onClickListener with the
 * tapped view, which then branches on its id. Those four views are kept in fields here so unbind
 * can remove their listeners. The one-argument constructor searches the window's decor view, the
 * two-argument one searches the given root, and any missing id or wrong view class fails with an
 * exception during construction.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class InviteActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses the null state to reject a second call.
   */
  private InviteActivity target;

  private View viewStudentNumber;

  private View viewStuNumber;

  private View viewCopyLink;

  private View viewCreateCard;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The toolbar fields are only assigned here; the activity attaches its own listeners to the
    // back area and right text in initData.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.inner_toolbar_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.inner_toolbar_title, "field 'mTitleText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.inner_tv_toolbar_right, "field 'mRightText'", TextView.class);
    target.mInviteCodeText = Utils.findRequiredViewAsType(source, R.id.invite_my_code, "field 'mInviteCodeText'", TextView.class);
    target.mTotalArithmeticText = Utils.findRequiredViewAsType(source, R.id.invite_total_arithmetic_text, "field 'mTotalArithmeticText'", TextView.class);
    target.mStudentNumberText = Utils.findRequiredViewAsType(source, R.id.invite_student_number_text, "field 'mStudentNumberText'", TextView.class);
    target.mStudentArithmeticText = Utils.findRequiredViewAsType(source, R.id.invite_student_arithmetic_text, "field 'mStudentArithmeticText'", TextView.class);
    target.mStuNumberText = Utils.findRequiredViewAsType(source, R.id.invite_stu_number_text, "field 'mStuNumberText'", TextView.class);
    target.mStuArithmeticText = Utils.findRequiredViewAsType(source, R.id.invite_stu_arithmetic_text, "field 'mStuArithmeticText'", TextView.class);
    target.mtv_tudi_dnegji = Utils.findRequiredViewAsType(source, R.id.tv_tudi_dnegji, "field 'mtv_tudi_dnegji'", TextView.class);
    // These four views have no activity field, so the error text names only the method they feed.
    view = Utils.findRequiredView(source, R.id.invite_student_number_layout, "method 'onClickListener'");
    viewStudentNumber = view;
    // Each listener ignores rapid repeats and passes the clicked view on, so one method serves all
    // four areas.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_stu_number_layout, "method 'onClickListener'");
    viewStuNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_copy_link_text, "method 'onClickListener'");
    viewCopyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_create_card_text, "method 'onClickListener'");
    viewCreateCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // Calling unbind twice throws rather than touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity's own null checks, such as those in fillInviteInfo,
    // skip those views after unbinding.
    target.mBackLayout = null;
    target.mTitleText = null;
    target.mRightText = null;
    target.mInviteCodeText = null;
    target.mTotalArithmeticText = null;
    target.mStudentNumberText = null;
    target.mStudentArithmeticText = null;
    target.mStuNumberText = null;
    target.mStuArithmeticText = null;
    target.mtv_tudi_dnegji = null;

    // Listeners are removed before the references are dropped, so these views no longer point back
    // at the activity.
    viewStudentNumber.setOnClickListener(null);
    viewStudentNumber = null;
    viewStuNumber.setOnClickListener(null);
    viewStuNumber = null;
    viewCopyLink.setOnClickListener(null);
    viewCopyLink = null;
    viewCreateCard.setOnClickListener(null);
    viewCreateCard = null;

    // The base binding is released last.
    super.unbind();
  }
}
