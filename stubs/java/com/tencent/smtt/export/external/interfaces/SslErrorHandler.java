// Stands in for Tencent X5 com.tencent.smtt.export.external.interfaces.SslErrorHandler: wraps Android's handler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
