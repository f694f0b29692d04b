package com.sollaza.sdk.lib.an.exoplayer.datasource;

import android.net.Uri;
import android.util.Log;

import com.cd.sdk.lib.interfaces.ITranslator;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Predicate;
import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.regex.Pattern;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;

/**
 * This is a version of the Exoplayer http data source that translates the request url to a local file location(store
 * and forward)
 * without the overhead of opening a web request.
 */
public class UrlTranslatingDataSource implements HttpDataSource {

    /**
     * The default connection timeout, in milliseconds.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000;
    /**
     * The default read timeout, in milliseconds.
     */
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000;

    /**
     * Used to validate a Content-Range header, but no method in this class reads it.
     */
    private static final Pattern BYTE_RANGE_PATTERN = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");
    /**
     * One skip buffer is shared by all instances. getAndSet(null) hands it to a single reader at a
     * time, and a concurrent skip allocates its own buffer instead.
     */
    private static final AtomicReference<byte[]> RECYCLED_BUFFER = new AtomicReference<>();

    private final ITranslator<String, String> translator;
    private final String userAgent;
    private final Predicate<String> contentTypePredicate;
    private final TransferListener<? super UrlTranslatingDataSource> listener;
    private final HashMap<String, String> requestProperties;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    /**
     * Each open call replaces the per-open state that follows. The connection field is never
     * assigned here, so it stays null for the whole life of the instance.
     */
    private DataSpec dataSpec;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private boolean opened;
    private long bytesToSkip;
    private long bytesSkipped;
    private long bytesToRead;
    private long bytesRead;

    public UrlTranslatingDataSource(String userAgent, Predicate<String> contentTypePredicate,
                                    ITranslator<String, String> translator) {
        this(userAgent, contentTypePredicate, null, translator);
    }

    public UrlTranslatingDataSource(String userAgent, Predicate<String> contentTypePredicate,
                                    TransferListener<? super UrlTranslatingDataSource> listener,
                                    ITranslator<String, String> translator) {
        this(userAgent, contentTypePredicate, listener, DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DEFAULT_READ_TIMEOUT_MILLIS, translator);
    }

    public UrlTranslatingDataSource(String userAgent, Predicate<String> contentTypePredicate,
                                    TransferListener<? super UrlTranslatingDataSource> listener,
                                    int connectTimeoutMillis, int readTimeoutMillis,
                                    ITranslator<String, String> translator) {
        this(userAgent, contentTypePredicate, listener, connectTimeoutMillis, readTimeoutMillis, false, translator);
    }

    /**
     * @param userAgent The User-Agent string that should be used.
     * @param contentTypePredicate An optional {@link Predicate}.
     * @param listener An optional listener.
     * @param connectTimeoutMillis The connection timeout, in milliseconds.
     * @param readTimeoutMillis The read timeout, in milliseconds.
     * @param allowCrossProtocolRedirects Whether cross-protocol redirects (i.e. redirects from HTTP to HTTPS and
     * vice versa) are enabled.
     * @param translator Translates a request url to a local file path.
     */
    public UrlTranslatingDataSource(String userAgent, Predicate<String> contentTypePredicate,
                                    TransferListener<? super UrlTranslatingDataSource> listener, int connectTimeoutMillis,
                                    int readTimeoutMillis, boolean allowCrossProtocolRedirects,
                                    ITranslator<String, String> translator) {
        // The user agent must be non-empty or construction fails. The timeouts, redirect flag and
        // request properties are stored, but opening a file never uses them.
        this.userAgent = Assertions.checkNotEmpty(userAgent);
        this.contentTypePredicate = contentTypePredicate;
        this.listener = listener;
        this.requestProperties = new HashMap<>();
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.translator = translator;
    }

    @Override
    public Uri getUri() {
        return dataSpec != null ? dataSpec.uri : null;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Always null here, because no HTTP connection is ever made.
        return connection == null ? null : connection.getHeaderFields();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        Assertions.checkNotNull(name);
        Assertions.checkNotNull(value);
        // Properties are guarded by their own map, so they can be changed from another thread
        // while a read is in progress.
        synchronized (requestProperties) {
            requestProperties.put(name, value);
        }
    }

    @Override
    public void clearRequestProperty(String name) {
        Assertions.checkNotNull(name);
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
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        this.bytesRead = 0;
        this.bytesSkipped = 0;

        // The dataSpec position is not handed to the file stream. It becomes a count of bytes that
        // skipInternal discards before the first real read.
        bytesToSkip = dataSpec.position;

        Uri uri = dataSpec.uri;
        String host = uri.toString();
        // The whole request URI string is the translation key, not only its host part.
        String translatedUrl = translator.translate(host);
        // A missing translation is logged and reported as an open error.
        if (Strings.isNullOrEmpty(translatedUrl)) {
            SdkLog.getLogger().log(Level.SEVERE, "Unable to find translation for uri: " + uri.toString());
            throw new HttpDataSourceException(dataSpec, HttpDataSourceException.TYPE_OPEN);
        }

        // This is the requested length, not the file size. It may be C.LENGTH_UNSET, and in that
        // case reads run until the end of the file.
        this.bytesToRead = dataSpec.length;

        try {
            inputStream = new FileInputStream(translatedUrl);
        } catch (IOException e) {
            SdkLog.getLogger().log(Level.SEVERE, "error creating file stream", e);
            // File open failures are reported as the HTTP open error type, so callers handle them
            // like a failed request. The original cause is logged but not attached.
            throw new HttpDataSourceException(dataSpec, HttpDataSourceException.TYPE_OPEN);
        }

        opened = true;
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }

        // Returns the requested length unchanged, so an unbounded request reports C.LENGTH_UNSET.
        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            // The skip has to finish before any data is returned. It only does work on the first
            // read after open.
            skipInternal();
            return readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public void close() throws HttpDataSourceException {
        try {
            if (inputStream != null) {
                // This passes the always-null connection field. On API 19 and 20 the resulting
                // NullPointerException is swallowed inside the callee.
                maybeTerminateInputStream(connection, bytesRemaining());
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_CLOSE);
                }
            }
        } finally {
            inputStream = null;
            closeConnectionQuietly();
            if (opened) {
                opened = false;
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }

    // Protected methods.

    /**
     * Returns the number of bytes that have not been consumed, or {@link C#LENGTH_UNSET} if the content length
     * is
     * unbounded.
     */
    protected final long bytesRemaining() {
        // Example: with bytesToRead 1000 and bytesRead 400 this returns 600. An unbounded length
        // stays C.LENGTH_UNSET.
        return bytesToRead == C.LENGTH_UNSET ? bytesToRead : bytesToRead - bytesRead;
    }

    // Private methods.

    /**
     * Skips any bytes that need skipping. Else does nothing.
     *
     * @throws InterruptedIOException If the thread is interrupted during the operation.
     * @throws EOFException If the end of the input stream is reached before the bytes are skipped.
     */
    private void skipInternal() throws IOException {
        if (bytesSkipped == bytesToSkip) {
            return;
        }

        // Acquire the shared skip buffer.
        byte[] skipBuffer = RECYCLED_BUFFER.getAndSet(null);
        if (skipBuffer == null) {
            skipBuffer = new byte[4096];
        }

        while (bytesSkipped != bytesToSkip) {
            // Each pass reads at most one buffer's worth. For example, skipping 10000 bytes takes
            // three reads of 4096, 4096 and 1808.
            int readLength = (int) Math.min(bytesToSkip - bytesSkipped, skipBuffer.length);
            int read = inputStream.read(skipBuffer, 0, readLength);
            // The interrupt flag is checked after every chunk, so a long skip can be cancelled.
            // Thread.interrupted() also clears the flag.
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            if (read == -1) {
                // A file shorter than the start position fails here instead of returning data from
                // the wrong offset.
                throw new EOFException();
            }
            bytesSkipped += read;
            if (listener != null) {
                // Skipped bytes are still reported as transferred to the listener.
                listener.onBytesTransferred(this, read);
            }
        }

        // Release the shared skip buffer.
        RECYCLED_BUFFER.set(skipBuffer);
    }

    /**
     * Reads up to {@code length} bytes of data and stores them into {@code buffer}, starting at index {@code offset}.
     * <p>
     * This method blocks until at least one byte of data can be read, the end of the opened range is detected, or
     * an exception is thrown.
     *
     * @param buffer The buffer into which the read data should be stored.
     * @param offset The start offset into {@code buffer} at which data should be written.
     * @param readLength The maximum number of bytes to read.
     * @return The number of bytes read, or {@link C#RESULT_END_OF_INPUT} if the end of the opened range is
     * reached.
     * @throws IOException If an error occurs reading from the input stream.
     */
    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesToRead != C.LENGTH_UNSET) {
            long bytesRemaining = bytesToRead - bytesRead;
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // The read is clamped so it never goes past the requested range. For example, asking
            // for 8192 bytes with 100 remaining reads 100.
            readLength = (int) Math.min(readLength, bytesRemaining);
        }

        int read = inputStream.read(buffer, offset, readLength);
        if (read == -1) {
            // When a length was requested, hitting end of file early is an error, not a normal end
            // of input.
            if (bytesToRead != C.LENGTH_UNSET) {
                // End of stream reached having not read sufficient data.
                throw new EOFException();
            }
            return C.RESULT_END_OF_INPUT;
        }

        bytesRead += read;
        if (listener != null) {
            listener.onBytesTransferred(this, read);
        }
        return read;
    }

    /**
     * On platform API levels 19 and 20, makes a best effort to cause the connection's input stream to encounter an
     * unexpected end of input before it is closed. On other platform API versions, the method does nothing.
     *
     * @param connection The connection whose {@link InputStream} should be terminated.
     * @param bytesRemaining The number of bytes remaining to be read from the input stream if its length is known.
     * {@link C#LENGTH_UNSET} otherwise.
     */
    private static void maybeTerminateInputStream(HttpURLConnection connection, long bytesRemaining) {
        // Only API levels 19 and 20 get past this point.
        if (Util.SDK_INT != 19 && Util.SDK_INT != 20) {
            return;
        }

        try {
            InputStream inputStream = connection.getInputStream();
            if (bytesRemaining == C.LENGTH_UNSET) {
                // If the input stream has already ended, do nothing.
                if (inputStream.read() == -1) {
                    return;
                }
            } else if (bytesRemaining <= 2048) {
                // There isn't much data left; leave the stream as it is.
                return;
            }
            // Force an unexpected end of input on okhttp's chunked and fixed-length streams.
            String className = inputStream.getClass().getName();
            if (className.equals("com.android.okhttp.internal.http.HttpTransport$ChunkedInputStream")
                    || className.equals("com.android.okhttp.internal.http.HttpTransport$FixedLengthInputStream")) {
                Class<?> superclass = inputStream.getClass().getSuperclass();
                // The method is looked up on the superclass because the matched classes inherit it
                // rather than declare it.
                Method unexpectedEndOfInput = superclass.getDeclaredMethod("unexpectedEndOfInput");
                unexpectedEndOfInput.setAccessible(true);
                unexpectedEndOfInput.invoke(inputStream);
            }
        } catch (Exception e) {
            // Best effort only; failures are ignored.
        }
    }

    private void closeConnectionQuietly() {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                // Failures while disconnecting are logged and swallowed, so close still finishes
                // its cleanup.
                Log.e("DefaultHttpDataSource", "Unexpected error while disconnecting", e);
            }
            connection = null;
        }
    }
}
