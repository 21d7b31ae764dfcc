/*
 * Debounced click binding that hands the clicked view to MainActivity.onClick; the ButterKnife
 * base drops repeat clicks that arrive in quick succession.
 */
package cn.garnetor.richcat.mvp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideClickListener extends DebouncingOnClickListener{
    final MainActivity_ViewBinding viewBinding;
    final MainActivity target;

    GuideClickListener(MainActivity_ViewBinding mainActivity_viewBinding, MainActivity mainActivity) {
        viewBinding = mainActivity_viewBinding;
        target = mainActivity;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
