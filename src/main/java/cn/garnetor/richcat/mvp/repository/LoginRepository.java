package cn.garnetor.richcat.mvp.repository;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.api.LoginApi;
import cn.garnetor.richcat.mvp.api.RichCatApi;
import cn.garnetor.richcat.mvp.model.CheckVersionModel;
import cn.garnetor.richcat.mvp.model.FurtherEntity;
import cn.garnetor.richcat.mvp.model.LoginEntity;

import io.reactivex.Observable;

import java.util.Map;

import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;

//负责用于异步请求的调度
public class LoginRepository implements b_2 {
    private d_2 mManager;
    public LoginRepository(d_2 manager) {
        mManager = manager;
    }

    /**
     * This class holds no resources of its own, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

    public Observable<BaseResponse<LoginEntity>> requestLogin(@Body RequestBody body){
        return this.mManager.b(LoginApi.class).requestLogin(body);
    }

    public Observable<BaseResponse<FurtherEntity>> commitDeviceInfo(RequestBody body){
        return this.mManager.b(LoginApi.class).commitDeviceInfo(body);
    }

    public Observable<BaseResponse<FurtherEntity>> commitJihuo(RequestBody body){
        return this.mManager.b(LoginApi.class).commitJihuo(body);
    }

    /**
     * This is the same endpoint as UserRepository.checkVersion. The map entries pass through
     * unchanged.
     */
    public Observable<BaseResponse<CheckVersionModel>> checkVersion(Map<String,Object> map){
        return this.mManager.b(RichCatApi.class).checkVersion(map);
    }

}
