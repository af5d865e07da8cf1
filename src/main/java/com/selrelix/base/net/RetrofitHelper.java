/*
 * Builds one shared Retrofit service over one shared OkHttp client, both created lazily on first
 * use. A header interceptor adds JSON Content-Type and Accept headers to each request. A network
 * interceptor rewrites the caching headers of responses before OkHttp's 10 MiB disk cache sees
 * them. Below Android Q the client gets a TLS socket factory built from the platform's default
 * trust manager, and hostname checks go to the platform default verifier.
 */
package com.selrelix.base.net;

import android.os.Build;

import com.selrelix.base.MyApplication;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * Read once when the class loads, and the system property overrides the default. Retrofit
     * requires the value to end with '/'.
     */
    public static final String BASE_URL = System.getProperty("selrelix.baseUrl", "https://www.app-server.example/api/");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built service to
     * other threads.
     */
    private static volatile RetrofitService mService;

    public static RetrofitService getInstance() {
        if (mService == null) {
            synchronized (RetrofitHelper.class) {
                if (mService == null) {
                    mService = getRetrofit(BASE_URL).create(RetrofitService.class);
                }
            }
        }
        return mService;
    }

    private static Retrofit getRetrofit(String url) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(initOkhttpClient())
                .baseUrl(url)
                .build();
    }

    private static OkHttpClient okHttpClient;

    /**
     * Builds the client on the first call and returns the same instance afterwards;
     * MyApplication.getInstance() must already be available for the cache directory.
     */
    public static OkHttpClient initOkhttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache, kept in the app cache directory.
            Cache cache = new Cache(MyApplication.getInstance().getCacheDir(), 10 * 1024 * 1024);
            builder.addInterceptor(headerInterceptor);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                builder.sslSocketFactory(createSSLSocketFactory());
            }
            builder.connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addNetworkInterceptor(NetCacheInterceptor)
                    .hostnameVerifier(new DefaultHostnameVerifier())
                    .cache(cache)
                    .writeTimeout(60, TimeUnit.SECONDS);

            okHttpClient = builder.build();

        }
        return okHttpClient;
    }

    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null KeyManager array means no client certificate is offered; any exception is
            // swallowed and null is returned.
            sc.init(null, new TrustManager[]{createDefaultTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    // Returns the platform's default X509 trust manager
    public static X509TrustManager createDefaultTrustManager() {
        X509TrustManager x509TrustManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA store. Null is
            // returned if no X509TrustManager is found or if any step throws.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return x509TrustManager;
    }

    public static class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    static final Interceptor NetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 30)
                    .removeHeader("Pragma")
                    .build();
        }
    };

    private static Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request()
                    .newBuilder();
            //添加请求头
            builder.addHeader("Content-Type", "application/json");
            // addHeader appends rather than replaces, so a request that already sets either header
            // carries both values.
            builder.addHeader("Accept", "application/json");

            return chain.proceed(builder.build());
        }
    };

}
