// Stand-in for MVPArt's IView: the screen a presenter's Message is delivered to.
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    void handleMessage(@NonNull Message message);
}
