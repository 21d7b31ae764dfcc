// Stands in for Tencent X5 com.tencent.smtt.export.external.interfaces.SslError (handed to onReceivedSslError).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
