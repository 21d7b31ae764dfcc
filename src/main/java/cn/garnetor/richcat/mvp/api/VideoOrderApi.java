/*
 * Retrofit declaration of a single POST to api/video/order; the caller builds the RequestBody and
 * unwraps VideoOrderMondel from the BaseResponse envelope.
 */
package cn.garnetor.richcat.mvp.api;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 视频订单接口
 */
public interface VideoOrderApi {

    @POST("api/video/order")
    Observable<BaseResponse<VideoOrderMondel>> requestVideoOrder(@Body RequestBody body);
}
