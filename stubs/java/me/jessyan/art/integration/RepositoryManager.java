// Stand-in for MVPArt's RepositoryManager: one Retrofit service per interface, one repository per class.
package me.jessyan.art.integration;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    /**
     * Plain unbounded maps here; MVPArt keeps services and repositories in LRU Caches built by its
     * Cache.Factory.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final Map<Class<?>, IModel> mRepositories = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    @NonNull
    @Override
    public synchronized <T> T createRetrofitService(@NonNull Class<T> service) {
        Object retrofitService = mServices.get(service);
        if (retrofitService == null) {
            retrofitService = mRetrofit.create(service);
            mServices.put(service, retrofitService);
        }
        return service.cast(retrofitService);
    }

    /**
     * A repository is made through its (IRepositoryManager) constructor.
     */
    @NonNull
    @Override
    public synchronized <T extends IModel> T createRepository(@NonNull Class<T> repository) {
        IModel model = mRepositories.get(repository);
        if (model == null) {
            try {
                model = repository.getConstructor(IRepositoryManager.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + repository.getName(), e);
            }
            mRepositories.put(repository, model);
        }
        return repository.cast(model);
    }
}
