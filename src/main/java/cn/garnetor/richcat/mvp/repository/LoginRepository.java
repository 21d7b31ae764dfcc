/*
 * Gives the login flow its network calls. Each method asks the repository manager for a Retrofit
 * API interface and returns that call's Observable without subscribing, so no request is sent
 * until a presenter subscribes. No state is kept besides the manager.
 */
package cn.garnetor.richcat.mvp.repository;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.api.LoginApi;
import cn.garnetor.richcat.mvp.api.RichCatApi;
import cn.garnetor.richcat.mvp.model.CheckVersionModel;
import cn.garnetor.richcat.mvp.model.FurtherEntity;
import cn.garnetor.richcat.mvp.model.LoginEntity;

import io.reactivex.Observable;

import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.RequestBody;

import retrofit2.http.Body;

//负责用于异步请求的调度
public class LoginRepository implements IModel {
    private IRepositoryManager mManager;
    public LoginRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The body is passed through as built by the caller; this layer adds no headers or encoding.
     */
    public Observable<BaseResponse<LoginEntity>> requestLogin(@Body RequestBody body){
        return this.mManager.createRetrofitService(LoginApi.class).requestLogin(body);
    }

    public Observable<BaseResponse<FurtherEntity>> commitDeviceInfo(RequestBody body){
        return this.mManager.createRetrofitService(LoginApi.class).commitDeviceInfo(body);
    }

    /**
     * commitJihuo shares the BaseResponse<FurtherEntity> reply type with commitDeviceInfo, so both
     * can be handled the same way.
     */
    public Observable<BaseResponse<FurtherEntity>> commitJihuo(RequestBody body){
        return this.mManager.createRetrofitService(LoginApi.class).commitJihuo(body);
    }

    /**
     * Unlike the three calls above, this one goes to RichCatApi rather than LoginApi. The map is
     * passed on unchanged as the request parameters.
     */
    public Observable<BaseResponse<CheckVersionModel>> checkVersion(Map<String,Object> map){
        return this.mManager.createRetrofitService(RichCatApi.class).checkVersion(map);
    }

}
