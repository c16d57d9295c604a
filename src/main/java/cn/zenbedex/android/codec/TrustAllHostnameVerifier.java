/*
 * Decides hostnames by deferring to the HttpsURLConnection default verifier, which is read on each
 * call. If that default is itself an instance of this class, the host is rejected.
 */
package cn.zenbedex.android.codec;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 委托平台默认校验的主机名验证器实现
 */
final class TrustAllHostnameVerifier implements HostnameVerifier {
    
    public TrustAllHostnameVerifier() { // NOSONAR
    }
    
    @Override
    public boolean verify(String hostname, SSLSession session) {
        HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // 避免默认验证器就是本类时的递归调用
        if (defaultVerifier instanceof TrustAllHostnameVerifier) {
            return false;
        }
        return defaultVerifier.verify(hostname, session);
    }
}
