// Stand-in for MVPArt's IRepositoryManager: hands out Retrofit services and repositories.
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

public interface IRepositoryManager {

    @NonNull
    <T> T createRetrofitService(@NonNull Class<T> service);

    @NonNull
    <T extends IModel> T createRepository(@NonNull Class<T> repository);
}
