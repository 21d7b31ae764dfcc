/*
 * Maps an HTTP ResponseBody to a single-Bitmap ObservableSource, which fits flatMap in an Rx
 * chain. The whole body is read into memory and decoded with BitmapFactory.
 */
package cn.garnetor.richcat.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

class ResponseBodyToBitmapFunction implements Function<ResponseBody, ObservableSource<Bitmap>> {
    final UserPresenter userPresenter;

    ResponseBodyToBitmapFunction(UserPresenter userPresenter) {
        this.userPresenter = userPresenter;
    }

    @Override
    public ObservableSource<Bitmap> apply(ResponseBody responseBody) throws Exception {
        // A body that cannot be read, or that decodes to no image, ends in onError with its cause.
        byte[] responseByte = new byte[0];
        try {
            // bytes() reads the entire body at once, so a very large body is held in memory whole.
            responseByte = responseBody.bytes();
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        Bitmap result = null;
        try {
            // decodeByteArray returns null for data it cannot decode. The catch also keeps a
            // thrown exception from escaping, leaving result null.
            result = BitmapFactory.decodeByteArray(responseByte, 0, responseByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null result becomes an IOException, so a body that is not an image reaches the
        // subscriber's onError rather than onNext.
        if (result == null) {
            return Observable.error(new IOException("not an image"));
        }
        return Observable.just(result);
    }
}
