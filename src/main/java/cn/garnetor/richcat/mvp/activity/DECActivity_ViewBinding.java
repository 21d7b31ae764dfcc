/*
 * Binds the four view fields of DECActivity from the given view, or by default from the window's
 * decor view. It also sets a click listener on dec_add_text that leads to onClickListener. Each
 * lookup fails if the view is missing or of another type. unbind nulls the fields, removes the
 * click listener and may run only once.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class DECActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DECActivity target;

    /**
     * Kept so unbind can remove its listener; this view is not a field of the activity.
     */
    private View addTextView;

    @UiThread
    public DECActivity_ViewBinding(DECActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DECActivity_ViewBinding(DECActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.inner_toolbar_back,
                "field 'mBackLayout'", RelativeLayout.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.inner_toolbar_title,
                "field 'mTitleText'", TextView.class);
        target.mTotalText = Utils.findRequiredViewAsType(source, R.id.arithmetic_total_text,
                "field 'mTotalText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
        this.addTextView = Utils.findRequiredView(source, R.id.dec_add_text, "method 'onClickListener'");
        // DECBindingClickListener receives both this binding and the activity.
        this.addTextView.setOnClickListener(new DECBindingClickListener(this, target));
    }

    @Override
    public void unbind() {
        DECActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBackLayout = null;
        target.mTitleText = null;
        target.mTotalText = null;
        target.mRecyclerView = null;
        // Removing the listener before dropping the reference stops later clicks from reaching the
        // activity.
        this.addTextView.setOnClickListener(null);
        this.addTextView = null;
        super.unbind();
    }
}
