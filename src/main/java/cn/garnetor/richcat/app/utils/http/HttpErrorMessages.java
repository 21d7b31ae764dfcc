/*
 * Turns a Throwable from a network call into a user-facing string. Having no connection outranks
 * everything else; otherwise the exception type picks a resource string. HTTP failures are mapped
 * by status code through two parallel helpers, one for Retrofit's HttpException and one for
 * FailedHttpException.
 */
package cn.garnetor.richcat.app.utils.http;

import android.content.Context;
import android.net.ParseException;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.version.NetworkUtils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import timber.log.Timber;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class HttpErrorMessages
{
	public static String errorMessage(Context context, Throwable e)
	{
		// Starts empty, then takes e.toString() as the fallback text, which is kept for any type
		// the chain below does not recognise.
		String message = "";
		Timber.tag("Catch-Error").i(e.getMessage());
		// When NetworkUtils reports no connection, the exception type is ignored and
		// ymj_net_disconnect is always returned.
		if(NetworkUtils.isConnected(context)) {
			try {
				message += e.toString();
			}catch (Exception e1)
			{
				e1.printStackTrace();
			}
			// Certificate and handshake failures are checked first. The branches are exclusive, so
			// an exception replaces the fallback with at most one string.
			if((e instanceof CertPathValidatorException || e instanceof SSLHandshakeException))
			{
				message = AppUtils.getString(context,R.string.ymj_code_nocert);
			}else if(e instanceof UnknownHostException)
			{
				message = AppUtils.getString(context,R.string.ymj_code_nonet);
			}else if(e instanceof SocketTimeoutException)
			{
				message = AppUtils.getString(context,R.string.ymj_code_timeout);
			}else if (e instanceof HttpException){
				message = httpExceptionMessage(context,(HttpException) e);
			}else if(e instanceof FailedHttpException)
			{
				message = failedHttpMessage(context,(FailedHttpException) e);
			}else if
			(e instanceof JsonParseException
				|| e instanceof ParseException
				|| e instanceof JSONException
				|| e instanceof JsonIOException) {
				message = AppUtils.getString(context,R.string.ymj_code_data_err);
			}
		}else {
			message = AppUtils.getString(context,R.string.ymj_net_disconnect);
		}
		return message;
	}
	
	/**
	 * Only 500, 404, 403 and 307 have resource strings. Any other code, such as 502, returns
	 * Retrofit's own status message from e.message().
	 */
	public static String httpExceptionMessage(Context context, HttpException e) {
		String message;
		if(e.code() == 500)
		{
			message = AppUtils.getString(context,R.string.ymj_code_500);
		}else if(e.code() == 404)
		{
			message = AppUtils.getString(context,R.string.ymj_code_404);
		}else if(e.code() == 403)
		{
			message = AppUtils.getString(context,R.string.ymj_code_403);
		}else if(e.code() == 307)
		{
			message = AppUtils.getString(context,R.string.ymj_code_307);
		}else
		{
			message = e.message();
		}
		return message;
	}
	
	
	/**
	 * Same table as httpExceptionMessage, keyed on getStatusCode(). An exception built with only a
	 * message carries UNKNOWN (-1), so its detail message is returned unchanged.
	 */
	public static String failedHttpMessage(Context context, FailedHttpException e) {
		String message;
		if(e.getStatusCode() == 500)
		{
			message = AppUtils.getString(context,R.string.ymj_code_500);
		}else if(e.getStatusCode() == 404)
		{
			message = AppUtils.getString(context,R.string.ymj_code_404);
		}else if(e.getStatusCode() == 403)
		{
			message = AppUtils.getString(context,R.string.ymj_code_403);
		}else if(e.getStatusCode() == 307)
		{
			message = AppUtils.getString(context,R.string.ymj_code_307);
		}else
		{
			message = e.getMessage();
		}
		return message;
	}
}
