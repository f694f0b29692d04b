/*
 * Wraps the platform's default TLS socket factory so that every socket it creates is limited to
 * TLS 1.1 and 1.2. It also offers that factory wrapped for the Apache HTTP client. Each
 * createSocket overload forwards its arguments unchanged to the delegate and passes the result
 * through enableTlsProtocols. Cipher suite queries go straight to the delegate.
 */
package sdk.contentdirect.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class CustomSSLSocketFactory extends SSLSocketFactory {
	private SSLSocketFactory delegate;

	public CustomSSLSocketFactory() throws KeyManagementException,
			NoSuchAlgorithmException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null arguments make the context use the default key managers, trust managers and source
		// of randomness.
		context.init(null, null, null);
		delegate = context.getSocketFactory();
	}

	/**
	 * The Apache client's socket factory for the "https" scheme (the platform's legacy
	 * org.apache.http class), making its sockets through a new instance of this class.
	 */
	public static org.apache.http.conn.ssl.SSLSocketFactory getSocketFactory()
			throws KeyManagementException, NoSuchAlgorithmException {
		return new org.apache.http.conn.ssl.SSLSocketFactory(new CustomSSLSocketFactory());
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket() throws IOException {
		// The unconnected socket is restricted too, so the limit is in place before it connects
		// and handshakes.
		return enableTlsProtocols(delegate.createSocket());
	}

	@Override
	public Socket createSocket(Socket s, String host, int port,
			boolean autoClose) throws IOException {
		return enableTlsProtocols(delegate.createSocket(s, host, port,
				autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException,
			UnknownHostException {
		return enableTlsProtocols(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost,
			int localPort) throws IOException, UnknownHostException {
		return enableTlsProtocols(delegate.createSocket(host, port, localHost,
				localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTlsProtocols(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port,
			InetAddress localAddress, int localPort) throws IOException {
		return enableTlsProtocols(delegate.createSocket(address, port,
				localAddress, localPort));
	}

	private Socket enableTlsProtocols(Socket socket) {
		// A socket that is not an SSLSocket is returned unchanged. setEnabledProtocols throws
		// IllegalArgumentException if the provider does not support a listed protocol.
		if (socket != null && (socket instanceof SSLSocket)) {
			((SSLSocket) socket).setEnabledProtocols(new String[] {
					"TLSv1.1", "TLSv1.2" });
		}
		return socket;
	}
}
