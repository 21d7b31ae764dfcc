package cn.garnetor.richcat.mvp.repository;

import cn.garnetor.richcat.app.base.BaseModel;
import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.api.RichCatApi;
import cn.garnetor.richcat.mvp.api.VideoOrderApi;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;

import io.reactivex.Observable;

import me.jessyan.art.mvp.d_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;

//负责用于异步请求的调度
public class MainRepository extends BaseModel {

    /**
     * BaseModel keeps the manager as mRepositoryManager, which every call here uses.
     */
    public MainRepository(d_2 repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseResponse<UserInfoModel>> userInfo(){
        return mRepositoryManager.b(RichCatApi.class).userInfo();
    }

    /**
     * This is the only call here without a BaseResponse wrapper. Callers get no isSuccess flag and
     * must judge the ConfigModel themselves.
     */
    public Observable<ConfigModel> requestConfig(){
        return mRepositoryManager.b(RichCatApi.class).getConfig();
    }
    //获取视频订单
    public Observable<BaseResponse<VideoOrderMondel>> requestVideoOrder(@Body RequestBody body){
        return mRepositoryManager.b(VideoOrderApi.class).requestVideoOrder(body);
    }

}
