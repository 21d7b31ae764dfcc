/*
 * Binds TeamActivity's ad container, close button and ad row from a root view, and routes
 * close-button clicks through TeamViewClickListener. The constructor fills the activity fields.
 * unbind nulls those fields, detaches the click listener and may run only once.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class TeamActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TeamActivity target;

    private View closeView;

    @UiThread
    public TeamActivity_ViewBinding(TeamActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamActivity_ViewBinding(TeamActivity activity, View sourceView) {
        super(activity, sourceView);
        this.target = activity;
        activity.mExpressContainer = Utils.findRequiredViewAsType(sourceView, R.id.team_express_container, "field 'mExpressContainer'", FrameLayout.class);
        // Required lookups throw if the id is absent; the raw view is kept as closeView so that
        // unbind can remove its listener.
        View view = Utils.findRequiredView(sourceView, R.id.team_close, "field 'mIvclose' and method 'onViewClicked'");
        activity.mIvclose = Utils.castView(view, R.id.team_close, "field 'mIvclose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new TeamViewClickListener(this, activity));
        activity.mRlAd = Utils.findRequiredViewAsType(sourceView, R.id.rl_team_ad, "field 'mRlAd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeamActivity activity = this.target;
        if (activity == null) {
            // A second unbind throws, because the first one clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.mExpressContainer = null;
        activity.mIvclose = null;
        activity.mRlAd = null;
        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }
}
