/*
 * SSLSocketFactory that passes every socket and cipher-suite call unchanged to the factory it
 * wraps. The static wrapper method installs it into an existing OkHttpClient by writing the
 * client's socket factory field through reflection. getSslSocketFactory hands back the wrapped
 * original.
 */
package com.cyvozo.track.event.apm.network;

import android.util.Log;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

public class ZmSslSocketFactoryWrapper extends SSLSocketFactory {

    private static final String TAG = "ZmSslSocketFactoryWrapp";

    /**
     * The wrapped factory and the target of every override below; the constructor stores it
     * without a null check.
     */
    private SSLSocketFactory mSslSocketFactoryWrapper;

    public ZmSslSocketFactoryWrapper(SSLSocketFactory sslSocketFactory) {
        Log.d(TAG, "ZmSslSocketFactoryWrapper: wrapper.");
        mSslSocketFactoryWrapper = sslSocketFactory;
    }

    /**
     * Skips clients that already hold a wrapper, so repeated calls do not nest wrappers, and
     * ignores a null client. Any reflection error is printed, and the client keeps its original
     * factory.
     */
    public static void wrapper(OkHttpClient client) {
        try {
            if (client != null) {
                SSLSocketFactory sslSocketFactory = client.sslSocketFactory();
                if (!(sslSocketFactory instanceof ZmSslSocketFactoryWrapper)) {
                    // the client's ssl socket factory field is looked up by its field name
                    Field mField = OkHttpClient.class.getDeclaredField("m");
                    // Required because the field is not public.
                    mField.setAccessible(true);
                    mField.set(client, new ZmSslSocketFactoryWrapper(sslSocketFactory));
                }
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return mSslSocketFactoryWrapper.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return mSslSocketFactoryWrapper.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return mSslSocketFactoryWrapper.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return mSslSocketFactoryWrapper.createSocket(address, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return mSslSocketFactoryWrapper.createSocket(socket, host, port, autoClose);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mSslSocketFactoryWrapper.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mSslSocketFactoryWrapper.getSupportedCipherSuites();
    }

    /**
     * Gives access to the factory that this wrapper forwards to.
     */
    public final SSLSocketFactory getSslSocketFactory() {
        return mSslSocketFactoryWrapper;
    }
}
