// Stand-in for the Alipay SDK AuthTask: answers as a user who approved, with an auth code made from the auth info.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Returns at once with no UI; Alipay's authV2 blocks while the user confirms in Alipay.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String authCode = Integer.toHexString(String.valueOf(authInfo).hashCode());
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + authCode);
        result.put("memo", "");
        return result;
    }
}
