/*
 * Checks HttpErrorMessages.errorMessage: certificate, unknown-host and timeout failures, retrofit
 * HTTP 404 and 500 errors, and JSON parse errors each get their own resource text. A
 * FailedHttpException keeps its server message except for 403. A missing network wins over the
 * exception's own text.
 */
package cn.garnetor.richcat.app.utils.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(Host.class)
public class HttpErrorMessagesTest {

    private static HttpException http(int code) {
        // A retrofit HttpException carrying only a status code, with an empty body.
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("text/plain"), "")));
    }

    @Test
    public void eachFailureGetsItsText() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.ymj_code_nocert), HttpErrorMessages.errorMessage(app, new SSLHandshakeException("cert")));
        assertEquals(app.getString(R.string.ymj_code_nonet), HttpErrorMessages.errorMessage(app, new UnknownHostException("host")));
        assertEquals(app.getString(R.string.ymj_code_timeout), HttpErrorMessages.errorMessage(app, new SocketTimeoutException()));
        assertEquals(app.getString(R.string.ymj_code_404), HttpErrorMessages.errorMessage(app, http(404)));
        assertEquals(app.getString(R.string.ymj_code_500), HttpErrorMessages.errorMessage(app, http(500)));
        // For FailedHttpException a 403 is replaced by the fixed text, while the 400 on the next
        // line shows the server's own message.
        assertEquals(app.getString(R.string.ymj_code_403), HttpErrorMessages.errorMessage(app, new FailedHttpException("forbidden", 403)));
        assertEquals("图形验证码错误", HttpErrorMessages.errorMessage(app, new FailedHttpException("图形验证码错误", 400)));
        // Gson's and org.json's parse exceptions both map to the same data-error text.
        assertEquals(app.getString(R.string.ymj_code_data_err), HttpErrorMessages.errorMessage(app, new JsonParseException("json")));
        assertEquals(app.getString(R.string.ymj_code_data_err), HttpErrorMessages.errorMessage(app, new JSONException("json")));

        // With no active network, the same timeout gets the disconnect text. The network state is
        // checked before the exception's type.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(app.getString(R.string.ymj_net_disconnect), HttpErrorMessages.errorMessage(app, new SocketTimeoutException()));
    }
}
