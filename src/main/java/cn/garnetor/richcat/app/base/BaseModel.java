/*
 * Base model that keeps the repository manager given at construction for subclasses to use. Its
 * onDestroy is empty, so subclasses add any cleanup they need.
 */
package cn.garnetor.richcat.app.base;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Model基类, 持有 {@link IRepositoryManager}
 */
public class BaseModel implements IModel {

    protected IRepositoryManager mRepositoryManager;//用于管理网络请求层,以及数据缓存层

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
