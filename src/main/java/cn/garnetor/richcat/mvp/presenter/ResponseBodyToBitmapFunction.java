package cn.garnetor.richcat.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Decodes a raw response body into a single Bitmap emitted by a new Observable.
 */
class ResponseBodyToBitmapFunction implements Function<ResponseBody, ObservableSource<Bitmap>> {
    final UserPresenter userPresenter;

    ResponseBodyToBitmapFunction(UserPresenter userPresenter) {
        this.userPresenter = userPresenter;
    }

    @Override
    public ObservableSource<Bitmap> apply(ResponseBody responseBody) throws Exception {
        // Starts as an empty array, so decoding still runs if reading the body throws IOException.
        byte[] responseByte = new byte[0];
        try {
            responseByte = responseBody.bytes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap result = null;
        // Decoding errors are printed, not rethrown, so result can keep its null start value.
        try {
            result = BitmapFactory.decodeByteArray(responseByte, 0, responseByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Observable.just(result);
    }
}
