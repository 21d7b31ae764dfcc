/*
 * Main-screen network calls built on BaseModel, which supplies mRepositoryManager. Each method
 * gets the API interface from the manager and returns the Observable unsubscribed, so the caller
 * decides when the request runs and on which threads.
 */
package cn.garnetor.richcat.mvp.repository;

import cn.garnetor.richcat.app.base.BaseModel;
import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.api.RichCatApi;
import cn.garnetor.richcat.mvp.api.VideoOrderApi;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.RequestBody;

import retrofit2.http.Body;

//负责用于异步请求的调度
public class MainRepository extends BaseModel {

    public MainRepository(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseResponse<UserInfoModel>> userInfo(){
        return mRepositoryManager.createRetrofitService(RichCatApi.class).userInfo();
    }

    /**
     * The config comes back as a bare ConfigModel rather than inside a BaseResponse, so there is
     * no isSuccess flag to check; failures show up only as stream errors.
     */
    public Observable<ConfigModel> requestConfig(){
        return mRepositoryManager.createRetrofitService(RichCatApi.class).getConfig();
    }
    //获取视频订单
    public Observable<BaseResponse<VideoOrderMondel>> requestVideoOrder(@Body RequestBody body){
        // The body goes to VideoOrderApi unchanged, the same call UserRepository makes.
        return mRepositoryManager.createRetrofitService(VideoOrderApi.class).requestVideoOrder(body);
    }

}
