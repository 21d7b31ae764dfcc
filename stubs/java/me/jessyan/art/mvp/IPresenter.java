// Stand-in for MVPArt's IPresenter.
package me.jessyan.art.mvp;

public interface IPresenter {

    void onDestroy();
}
