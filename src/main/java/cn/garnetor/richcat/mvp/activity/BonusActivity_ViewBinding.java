/*
 * Binds the activity's recycler view field by finding R.id.recyclerView in the given view, or by
 * default in the window's decor view. The lookup fails if that view is missing or of another type.
 * unbind clears the field and may run only once.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class BonusActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BonusActivity target;

    @UiThread
    public BonusActivity_ViewBinding(BonusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BonusActivity_ViewBinding(BonusActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        BonusActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the IllegalStateException above.
        this.target = null;

        target.mRecyclerView = null;
        super.unbind();
    }
}
