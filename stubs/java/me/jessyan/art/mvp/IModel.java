// Stand-in for MVPArt's IModel.
package me.jessyan.art.mvp;

public interface IModel {

    void onDestroy();
}
