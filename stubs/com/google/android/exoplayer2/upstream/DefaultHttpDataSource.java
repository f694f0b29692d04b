// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.DefaultHttpDataSource,
// which no reachable registry serves: reads a range of a URL over HttpURLConnection.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An HTTP data source over HttpURLConnection. */
public class DefaultHttpDataSource implements HttpDataSource {

    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000;

    private final String userAgent;
    private final Predicate<String> contentTypePredicate;
    private final TransferListener<? super DefaultHttpDataSource> listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final Map<String, String> requestProperties = new HashMap<>();
    private DataSpec dataSpec;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private long bytesToRead;
    private long bytesRead;

    public DefaultHttpDataSource(String userAgent, Predicate<String> contentTypePredicate,
                                 TransferListener<? super DefaultHttpDataSource> listener) {
        this(userAgent, contentTypePredicate, listener, DEFAULT_CONNECT_TIMEOUT_MILLIS, DEFAULT_READ_TIMEOUT_MILLIS);
    }

    public DefaultHttpDataSource(String userAgent, Predicate<String> contentTypePredicate,
                                 TransferListener<? super DefaultHttpDataSource> listener,
                                 int connectTimeoutMillis, int readTimeoutMillis) {
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        bytesRead = 0;
        int responseCode;
        try {
            connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            synchronized (requestProperties) {
                for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                    connection.setRequestProperty(property.getKey(), property.getValue());
                }
            }
            if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String range = "bytes=" + dataSpec.position + "-";
                if (dataSpec.length != C.LENGTH_UNSET) {
                    range += dataSpec.position + dataSpec.length - 1;
                }
                connection.setRequestProperty("Range", range);
            }
            // ExoPlayer also sends Accept-Encoding: identity unless the spec allows gzip, and it
            // follows cross-protocol redirects itself. This stub does neither.
            connection.setRequestProperty("User-Agent", userAgent);
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            closeConnection();
            throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec,
                    HttpDataSourceException.TYPE_OPEN);
        }
        // Any non-2xx code throws a plain HttpDataSourceException. ExoPlayer throws its
        // InvalidResponseCodeException subclass, which carries the code and headers.
        if (responseCode < 200 || responseCode > 299) {
            closeConnection();
            throw new HttpDataSourceException("Response code: " + responseCode, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        String contentType = connection.getContentType();
        // A rejected type throws a plain HttpDataSourceException, where ExoPlayer throws
        // InvalidContentTypeException carrying the type.
        if (contentTypePredicate != null && !contentTypePredicate.evaluate(contentType)) {
            closeConnection();
            throw new HttpDataSourceException("Invalid content type: " + contentType, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        // A server that ignores the range sends the whole resource: skip to the position.
        long skip = responseCode == 200 ? dataSpec.position : 0;
        long contentLength = connection.getContentLengthLong();
        bytesToRead = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : contentLength == -1 ? C.LENGTH_UNSET : contentLength - skip;
        try {
            inputStream = connection.getInputStream();
            // The skip is done at once in open through InputStream.skip. ExoPlayer skips lazily on
            // the first read by reading into a buffer, and it throws EOFException there if the
            // stream ends early.
            while (skip > 0) {
                long skipped = inputStream.skip(skip);
                if (skipped <= 0) {
                    throw new IOException("position beyond the end");
                }
                skip -= skipped;
            }
        } catch (IOException e) {
            closeConnection();
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }
        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            if (readLength == 0) {
                return 0;
            }
            if (bytesToRead != C.LENGTH_UNSET) {
                if (bytesRead == bytesToRead) {
                    return C.RESULT_END_OF_INPUT;
                }
                readLength = (int) Math.min(readLength, bytesToRead - bytesRead);
            }
            int read = inputStream.read(buffer, offset, readLength);
            // An early end returns end of input even when bytesToRead is known. ExoPlayer throws
            // EOFException in that case.
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            bytesRead += read;
            if (listener != null) {
                listener.onBytesTransferred(this, read);
            }
            return read;
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public Uri getUri() {
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? null : connection.getHeaderFields();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        synchronized (requestProperties) {
            requestProperties.put(name, value);
        }
    }

    @Override
    public void clearRequestProperty(String name) {
        synchronized (requestProperties) {
            requestProperties.remove(name);
        }
    }

    @Override
    public void clearAllRequestProperties() {
        synchronized (requestProperties) {
            requestProperties.clear();
        }
    }

    @Override
    public void close() throws HttpDataSourceException {
        boolean wasOpen = inputStream != null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_CLOSE);
        } finally {
            inputStream = null;
            closeConnection();
            if (wasOpen && listener != null) {
                listener.onTransferEnd(this);
            }
        }
    }

    private void closeConnection() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
