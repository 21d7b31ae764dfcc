// Stands in for the Getui push SDK's GTIntentService: hands the client id it is started with to onReceiveClientId.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

@SuppressWarnings("deprecation")
public abstract class GTIntentService extends IntentService {
    static final String EXTRA_CLIENT_ID = "clientid";

    public GTIntentService() {
        super("GTIntentService");
    }

    /**
     * Reports the start intent's clientid extra; Getui's gets the id from its server.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
    }

    public abstract void onReceiveClientId(Context context, String clientId);
}
