/*
 * An IOException that also carries an HTTP status code. Every constructor chains down to the
 * three-argument one, so new FailedHttpException(404) ends with the message "Http request failed
 * with status code: 404", code 404 and no cause.
 */
package cn.garnetor.richcat.app.utils.http;

import android.support.annotation.Nullable;

import java.io.IOException;

public class FailedHttpException extends IOException
{
    /**
     * Code stored when only a message is given. It matches none of the codes mapped in
     * HttpErrorMessages, so the message text is shown instead.
     */
    public static final int UNKNOWN = -1;
    private static final long serialVersionUID = 1;
    
    private final int statusCode;
    
    public FailedHttpException(int statusCode)
    {
        this("Http request failed with status code: " + statusCode, statusCode);
    }
    
    public FailedHttpException(String detailMessage)
    {
        this(detailMessage, UNKNOWN);
    }
    
    public FailedHttpException(String detailMessage, int statusCode)
    {
        this(detailMessage, statusCode, null);
    }
    
    public FailedHttpException(String message, int code, @Nullable Throwable cause)
    {
        super(message, cause);
        statusCode = code;
    }
    
    public int getStatusCode()
    {
        return statusCode;
    }
}
