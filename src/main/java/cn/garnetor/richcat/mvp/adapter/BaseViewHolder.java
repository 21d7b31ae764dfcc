/*
 * Row holder that caches child views by id and offers chainable setters; each setter looks up a
 * child through findView and returns the holder, so calls can be strung together. findView fills a
 * SparseArray on first use, so later calls for the same id skip the view-tree search. Ids passed
 * to addOnClickListener, addOnLongClickListener or addChildClickListener are recorded in ordered
 * sets that the owning adapter can read back. A listener that receives this holder is attached to
 * each of those views. setQuickAdapter must be called before getRealPosition, which depends on the
 * adapter's header count.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache of child views keyed by view id, filled lazily by findView.
     */
    private final SparseArray<View> views;
    /**
     * Ids registered for click handling, kept in registration order without duplicates.
     */
    private final LinkedHashSet<Integer> childClickViewIds;
    private final LinkedHashSet<Integer> itemChildLongClickViewIds;
    /**
     * Ids registered through addChildClickListener; these get both click and long-click listeners.
     */
    private final HashSet<Integer> nestViewIds;
    /**
     * Owning adapter, set by setQuickAdapter and null until then.
     */
    BaseQuickAdapter adapter;
    /**
     * Holds the same view as the superclass's itemView field, assigned in the constructor.
     */
    public View itemView;
    Object associatedObject;

    public BaseViewHolder(View view) {
        super(view);
        this.views = new SparseArray();
        this.childClickViewIds = new LinkedHashSet();
        this.itemChildLongClickViewIds = new LinkedHashSet();
        this.nestViewIds = new HashSet();
        this.itemView = view;
    }

    /**
     * Turns the layout position into an index into the adapter's data by skipping header rows:
     * with one header, layout position 3 gives 2.
     */
    final int getRealPosition() {
        return this.getLayoutPosition() - this.adapter.getHeaderLayoutCount();
    }

    /**
     * Records the id, makes the view clickable if it is not, and attaches a
     * ViewHolderClickListener bound to this holder. Calling this twice for one id keeps a single
     * entry in the set but replaces the listener.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        this.childClickViewIds.add(viewId);
        View view = this.findView(viewId);
        if (!view.isClickable()) {
            view.setClickable(true);
        }

        if (view != null) {
            view.setOnClickListener(new ViewHolderClickListener(this));
        }

        return this;
    }

    /**
     * Long-click counterpart of addOnClickListener, recording the id into the long-click id set.
     */
    public BaseViewHolder addOnLongClickListener(int viewId) {
        this.itemChildLongClickViewIds.add(viewId);
        View view = this.findView(viewId);
        if (!view.isLongClickable()) {
            view.setLongClickable(true);
        }

        if (view != null) {
            view.setOnLongClickListener(new ViewHolderLongClickListener(this));
        }

        return this;
    }

    /**
     * Sets the listener directly on the view. Unlike addOnClickListener, the id is not recorded in
     * any id set, so the adapter cannot read it back.
     */
    @Deprecated
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = this.findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = this.findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = this.findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView view = this.findView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener(int viewId, AdapterView.OnItemLongClickListener listener) {
        AdapterView view = this.findView(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemSelectedListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        AdapterView view = this.findView(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }

    public BaseViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = this.findView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public BaseViewHolder setAdapter(int viewId, Adapter adapter) {
        AdapterView view = this.findView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    /**
     * A null or empty value returns before the lookup, so the view keeps whatever text it had,
     * including text from a previously bound row.
     */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        if(TextUtils.isEmpty(value)){
            return this;
        }
        TextView view = this.findView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextRes(int viewId, @StringRes int textRes) {
        TextView view = this.findView(viewId);
        view.setText(textRes);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = this.findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = this.findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, @DrawableRes int imageResId) {
        ImageView view = this.findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = this.findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        View view = this.findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = this.findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * Only CompoundButton and CheckedTextView are updated; any other view type is left as it is,
     * without an error.
     */
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = this.findView(viewId);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        } else if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(checked);
        }

        return this;
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = this.findView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = this.findView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setProgressMax(int viewId, int max) {
        ProgressBar view = this.findView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. With an
     * old max of 100, setting 150 first would store 100, and raising the max to 200 afterwards
     * would leave it at 100.
     */
    public BaseViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = this.findView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setRating(int viewId, float rating) {
        RatingBar view = this.findView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * Max is applied before the rating, in the same order as setProgressAndMax, so the rating is
     * stored against the new range.
     */
    public BaseViewHolder setRatingWithMax(int viewId, float rating, int max) {
        RatingBar view = this.findView(viewId);
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        View view = this.findView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * Stores the tag under key; View.setTag(int, Object) requires key to be an application
     * resource id.
     */
    public BaseViewHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = this.findView(viewId);
        view.setTag(key, tag);
        return this;
    }

    /**
     * API 11 and newer set the alpha property directly. Older versions apply a zero-length
     * AlphaAnimation with fillAfter, so the alpha stays in effect after the animation ends.
     */
    public BaseViewHolder setAlpha(int viewId, float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0L);
            alpha.setFillAfter(true);
            this.findView(viewId).startAnimation(alpha);
        }

        return this;
    }

    /**
     * Each listed id must be a TextView. SUBPIXEL_TEXT_FLAG is ORed in, so the other paint flag
     * bits are kept.
     */
    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        int[] ids = viewIds;
        int count = viewIds.length;

        for(int index = 0; index < count; ++index) {
            int viewId = ids[index];
            TextView view = this.findView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        return this;
    }

    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = this.findView(viewId);
        view.setTypeface(typeface);
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    /**
     * Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
     * current text into links; text set afterwards is not scanned.
     */
    public BaseViewHolder linkify(int viewId) {
        TextView view = this.findView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Registers the id for both click and long click, and also marks it as a nested child view in
     * nestViewIds.
     */
    public BaseViewHolder addChildClickListener(int viewId) {
        this.addOnClickListener(viewId);
        this.addOnLongClickListener(viewId);
        this.nestViewIds.add(viewId);
        return this;
    }

    /**
     * The cast is unchecked: the caller's target type decides T, so a type mismatch fails with
     * ClassCastException at the caller's assignment. A lookup that finds nothing caches null,
     * which the next call treats as a miss and searches again.
     */
    public <T extends View> T findView(int id) {
        View v = this.views.get(id);
        if(v == null) {
            v = this.itemView.findViewById(id);
            this.views.put(id, v);
        }

        return (T) v;
    }

    protected BaseViewHolder setQuickAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public View getItemView() {
        return this.itemView;
    }

    public Object getData() {
        return this.associatedObject;
    }

    public void setData(Object associatedObject) {
        this.associatedObject = associatedObject;
    }

    /**
     * Returns the internal set itself, typed as HashSet, so changes a caller makes affect this
     * holder.
     */
    public HashSet<Integer> getChildClickViewIds() {
        return this.childClickViewIds;
    }

    public HashSet<Integer> getLongClickViewIds() {
        return this.itemChildLongClickViewIds;
    }

    public HashSet<Integer> getNestViewIds() {
        return this.nestViewIds;
    }
}
