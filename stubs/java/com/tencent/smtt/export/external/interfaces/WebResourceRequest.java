// Stands in for Tencent X5 com.tencent.smtt.export.external.interfaces.WebResourceRequest: wraps Android's request.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
