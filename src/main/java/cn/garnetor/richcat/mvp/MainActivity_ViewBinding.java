/*
 * Wires MainActivity's view fields to views found by id and attaches a GuideClickListener to the
 * guide layout; unbind reverses all of it. Every lookup is required and fails when an id is
 * missing, so the activity's content view must already be set when the binding is built. The
 * binding keeps the target and the clickable view so that unbind can null the fields, detach the
 * listener and refuse a second call.
 */
package cn.garnetor.richcat.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;
import cn.garnetor.richcat.app.easynavigation.view.EasyNavigationBar;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding{

    private MainActivity target;

    private View guideView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", EasyNavigationBar.class);
        target.mMianView = Utils.findRequiredViewAsType(source, R.id.rl_mian, "field 'mMianView'", RelativeLayout.class);
        // One view serves as both the mguite_1 field and the click source, so it is looked up once
        // and then cast separately.
        View view = Utils.findRequiredView(source, R.id.guite_1, "field 'mguite_1' and method 'onClick'");
        target.mguite_1 = Utils.castView(view, R.id.guite_1, "field 'mguite_1'", RelativeLayout.class);
        guideView=  view;
        view.setOnClickListener(new GuideClickListener(this,target));
        target.mguide_bg = Utils.findRequiredViewAsType(source, R.id.guide_bg, "field 'mguide_bg'", ImageView.class);
        target.mguide_view1 = Utils.findRequiredViewAsType(source, R.id.guide_view1, "field 'mguide_view1'", ImageView.class);
        target.mguide_view2 = Utils.findRequiredViewAsType(source, R.id.guide_view2, "field 'mguide_view2'", ImageView.class);
        target.mguide_view3 = Utils.findRequiredViewAsType(source, R.id.guide_view3, "field 'mguide_view3'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of touching the activity's
        // fields again.
        this.target = null;
        target.navigationBar = null;
        target.mMianView = null;
        target.mguite_1 = null;
        target.mguide_bg = null;
        target.mguide_view1 = null;
        target.mguide_view2 = null;
        target.mguide_view3 = null;
        guideView.setOnClickListener(null);
        guideView = null;
        super.unbind();
    }
}
