/*
 * Extends the parent factory so that, on API levels 16 to 20, the first data source created also
 * swaps the process-wide default HTTPS socket factory for one that enables every protocol each
 * socket supports. The swap happens at most once per process, guarded by a static flag under the
 * class lock, and it affects every HttpsURLConnection in the app, not only those of this factory.
 * On other API levels the method simply returns the parent's data sources.
 */
package com.sollaza.sdk.lib.an.exoplayer.datasource;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.logging.Level;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import sdk.contentdirect.common.SdkLog;

/**
 * HTTP data sources for licence requests, which need TLS 1.2. Android 4.1 to 4.4 support TLS 1.1
 * and 1.2 without enabling them, so on those versions the HTTPS connections get a socket factory
 * that enables every protocol the socket supports; later versions enable them already.
 */
public class TlsAscendonHttpDataSourceFactory extends AscendonHttpDataSourceFactory {

    /**
     * Static, so the install runs once for all instances. It is set only after success, so a
     * failed attempt is tried again on the next createDataSource.
     */
    private static boolean tlsInstalled;

    public TlsAscendonHttpDataSourceFactory(String userAgent) {
        this(userAgent, null);
    }

    public TlsAscendonHttpDataSourceFactory(String userAgent, TransferListener<? super DefaultHttpDataSource> listener) {
        super(userAgent, listener);
    }

    @Override
    public HttpDataSource createDataSource() {
        // The range is SDK_INT 16 to 20: for example, 19 installs the factory, while 15 and 21
        // skip it.
        if (Util.SDK_INT >= 16 && Util.SDK_INT < 21) {
            installTlsSocketFactory();
        }
        return super.createDataSource();
    }

    /**
     * Synchronized on the class, so two threads creating sources at the same time cannot both
     * install.
     */
    private static synchronized void installTlsSocketFactory() {
        if (tlsInstalled) {
            return;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make the context use the
            // platform defaults.
            context.init(null, null, null);
            // HttpsURLConnection instances created after this point pick up the wrapped factory as
            // their default.
            HttpsURLConnection.setDefaultSSLSocketFactory(new AllProtocolsSocketFactory(context.getSocketFactory()));
            tlsInstalled = true;
        } catch (GeneralSecurityException e) {
            // On failure the default socket factory is left as it was, the flag stays false, and
            // the data source is still returned.
            SdkLog.getLogger().log(Level.SEVERE, "TLS 1.2 could not be enabled", e);
        }
    }

    /**
     * Enables all supported protocols on each socket the wrapped factory makes.
     */
    private static final class AllProtocolsSocketFactory extends SSLSocketFactory {

        private final SSLSocketFactory delegate;

        AllProtocolsSocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Non-SSL sockets pass through unchanged. An SSL socket has its enabled list set to its
         * full supported list, for example turning on TLSv1.1 and TLSv1.2 where only older
         * versions were enabled.
         */
        private Socket enable(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
            }
            return socket;
        }

        /**
         * The cipher suite lists come straight from the wrapped factory; only the enabled
         * protocols differ.
         */
        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enable(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enable(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enable(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enable(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enable(delegate.createSocket(address, port, localAddress, localPort));
        }
    }
}
