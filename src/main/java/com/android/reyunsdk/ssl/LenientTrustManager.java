/*
 * X509 trust manager that checks server chains with the platform default trust manager. Each
 * instance finds that manager by initializing the default TrustManagerFactory with a null
 * KeyStore, which selects the system trust store. Server checks throw CertificateException when no
 * default manager was found or when it rejects the chain. Client checks do nothing, and an empty
 * issuer list is returned.
 */
package com.android.reyunsdk.ssl;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class LenientTrustManager implements X509TrustManager {
    // 系统默认的证书校验器
    private final X509TrustManager defaultTrustManager = findDefaultTrustManager();

    /**
     * Returns the first X509 manager the factory offers, or null if none exists or setup fails; a
     * null result makes every server check throw.
     */
    private static X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain,
                                   String authType) {
        // 不做检验，默认信任客户端
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        // chain[0] is the leaf certificate; an empty chain throws ArrayIndexOutOfBoundsException
        // here.
        X509Certificate x509Certificate = chain[0];
        //从证书中可获取更多信息
        BigInteger serialNumber = x509Certificate.getSerialNumber();
        String sigAigName = x509Certificate.getSigAlgName();
        byte[] signature = x509Certificate.getSignature();
        PublicKey publicKey = x509Certificate.getPublicKey();
        byte[] data = x509Certificate.getTBSCertificate();
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager available");
        }
        // Throws CertificateException when the default manager rejects the chain.
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // 返回一个空数组
        return new X509Certificate[0];
    }
}
