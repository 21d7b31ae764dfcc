/*
 * Retrofit declaration of the login endpoints: each method posts a caller-built RequestBody and
 * yields an Observable of a BaseResponse envelope around the typed payload.
 */
package cn.garnetor.richcat.mvp.api;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.FurtherEntity;
import cn.garnetor.richcat.mvp.model.LoginEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录相关接口
 */
public interface LoginApi {

    @POST("api/login")
    Observable<BaseResponse<LoginEntity>> requestLogin(@Body RequestBody body);

    /**
     * The device and api/activate calls share FurtherEntity as their payload type, so changing
     * that model affects both.
     */
    @POST("api/device")
    Observable<BaseResponse<FurtherEntity>> commitDeviceInfo(@Body RequestBody body);

    @POST("api/activate")
    Observable<BaseResponse<FurtherEntity>> commitJihuo(@Body RequestBody body);
}
