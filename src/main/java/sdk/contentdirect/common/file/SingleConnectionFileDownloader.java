/*
 * Downloads one URL over a single HTTP connection into a local file, resuming from the existing
 * file's length with a Range request when the expected size is known. downloadFileSync chooses
 * between resuming, restarting or skipping the transfer. writeResponseByteIntoFile then streams
 * the body to disk, polls the request's Listener for cancellation and reports cumulative progress,
 * rate-limited by an optional MethodCallThrottle. The returned response carries the request and
 * the size of the file on disk afterwards.
 */
package sdk.contentdirect.common.file;

import android.database.sqlite.SQLiteFullException;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.logging.Level;

import javax.net.ssl.SSLException;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.throttle.MethodCallThrottle;
import sdk.contentdirect.common.utilities.HTTPResponseHelper;

public class SingleConnectionFileDownloader
{

    public SingleConnectionFileDownloaderResponse downloadFileSync(SingleConnectionFileDownloaderRequest request) throws SQLiteFullException, IOException, DRMDownloadException
    {
        SingleConnectionFileDownloaderResponse response = new SingleConnectionFileDownloaderResponse();

        HttpURLConnection urlConnection = null;
        try
        {

            response.Request = request;

            boolean isServerSupportResume = true;
            URL url = new URL(request.Url);

            // A size below 1 means unknown, and resuming is turned off because no valid range end
            // can be built.
            if (request.FileSizeFromHttpHeader < 1)
            {
                SdkLog.getLogger().log(Level.WARNING,
                        "No file size found on download, unexpected results could occur.");
                isServerSupportResume = false;
            }

            urlConnection = (HttpURLConnection) url.openConnection();

            File file = new File(request.LocalPath);

            long totalBytesDownloaded = 0;
            if (file.exists())
            {
                if (isServerSupportResume)
                {
                    totalBytesDownloaded = file.length();
                    // For example, an existing 1000-byte file and an expected size of 5000 give
                    // "bytes=1000-5000", and progress starts counting at 1000.
                    String rangeContent = "bytes=" + file.length() + "-" + request.FileSizeFromHttpHeader;
                    urlConnection.setRequestProperty("Range", rangeContent);
                    SdkLog.getLogger().log(Level.INFO, "Requesting range: " + rangeContent);
                } else
                {
                    SdkLog.getLogger().log(Level.INFO,
                            "Deleting file and restarting since resume is not supported");
                    // The partial file is discarded and the listener is told progress is back to 0
                    // before the fresh download starts.
                    file.delete();
                    if (request.Listener != null)
                    {
                        request.Listener.onDownloadedBytesUpdated(0L);
                    }
                }
            } else
            {
                SdkLog.getLogger().log(Level.INFO, "Creating folders to save the download in");
                // Only the parent folders are created here. The file itself is created when
                // writeResponseByteIntoFile opens its output stream.
                File tempFile = new File(file.getParent());
                tempFile.mkdirs();
            }

            // With a known size, a file that already holds that many bytes is not requested again.
            // For example, 5000 of 5000 skips straight to setFileSize, and the connection is never
            // connected.
            if (request.FileSizeFromHttpHeader < 1 || totalBytesDownloaded < request.FileSizeFromHttpHeader)
            {
                // Calling getResponseCode is what actually sends the request, including any Range
                // header set above.
                HTTPResponseHelper.validateHttpResponseCode(urlConnection.getResponseCode());
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                    // Full content was returned instead of the requested range, so restart from
                    // the beginning.
                    totalBytesDownloaded = 0;
                }

                writeResponseByteIntoFile(file, totalBytesDownloaded, urlConnection, request);
                long filesize = getLocalFileSize(request.LocalPath);

                // The comparisons group as (not cancelled AND size 0) OR size -1. An empty file
                // after an uncancelled download is an error, and -1, which getLocalFileSize
                // returns only when reading the size throws, is an error even after cancellation.
                if ((request.Listener == null || !request.Listener.isCancelled()) && filesize == 0
                        || filesize == -1)
                {
                    throw new DRMDownloadException("File does not exist", Enums.CDDRMDownloadExceptionType.FileDeleteException);
                }
                SdkLog.getLogger().log(Level.INFO, "Done downloading item. ");
            }
            // The reported size is read from disk, so it is correct for skipped, partial and
            // cancelled downloads alike.
            setFileSize(response, request);

            return response;

        } catch (FileNotFoundException e)
        {
            throw e;
        } catch (SocketTimeoutException e)
        {
            throw e;
        } catch (ConnectException e)
        {
            throw e;
        } catch (UnknownHostException e)
        {
            throw e;
        } catch (SSLException e)
        {
            throw e;
        } catch (SocketException e)
        {
            throw e;
        } catch (IOException e)
        {
            throw e;
        } catch (DRMDownloadException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw e;
        } finally
        {
            HTTPResponseHelper.closeHTTPConnection(urlConnection);
        }
    }

    private void setFileSize(SingleConnectionFileDownloaderResponse response, SingleConnectionFileDownloaderRequest request)
    {
        File savedFile = new File(request.LocalPath);
        // File.length gives 0 for a missing file, so FileSize is 0 rather than an error in that
        // case.
        response.FileSize = savedFile.length();
    }

    /**
     * File.length returns 0 for a missing file, so -1 comes back only when an exception is thrown.
     */
    private long getLocalFileSize(String LocalPath)
    {
        try
        {
            File file = new File(LocalPath);
            SdkLog.getLogger().log(Level.FINE, "File exist " + file.exists());
            return file.length();
        } catch (NullPointerException e)
        {
            SdkLog.getLogger().log(Level.FINE, "File does not exist is given local path : " + LocalPath);
            return -1;
        } catch (Exception e)
        {
            SdkLog.getLogger().log(Level.FINE, "File does not exist is given local path : " + LocalPath);
            return -1;
        }
    }

    protected void writeResponseByteIntoFile(File file, long totalBytesDownloaded, HttpURLConnection urlConnection,
                                                    SingleConnectionFileDownloaderRequest request) throws IOException
    {
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        try
        {
            bis = new BufferedInputStream(urlConnection.getInputStream());

            FileOutputStream fis;
            // Zero means start over and truncate the file. Any other value appends the body after
            // the bytes already on disk.
            if (totalBytesDownloaded == 0)
            {
                fis = new FileOutputStream(file);
            } else
            {
                fis = new FileOutputStream(file, true);
            }

            bos = new BufferedOutputStream(fis, 4 * 1024);

            int length;
            byte[] buffer = new byte[4096];

            MethodCallThrottle throttle = request.MethodCallThrottle;
            // read returns -1 at the end of the stream. A 0-byte read writes nothing and the loop
            // continues.
            while ((length = bis.read(buffer, 0, buffer.length)) >= 0)
            {
                // Cancellation is checked before each chunk is written, so the chunk already read
                // is dropped. The finally block still flushes and closes what was written.
                if (request.Listener != null && request.Listener.isCancelled())
                {
                    request.Listener.onCancelled();
                    SdkLog.getLogger().log(Level.INFO,
                            "Cancelled is called while retrieving content: " + totalBytesDownloaded);
                    return;
                }
                bos.write(buffer, 0, length);
                totalBytesDownloaded += length;

                // Without a throttle, every chunk is reported. The value passed is cumulative and
                // includes bytes kept from an earlier partial download.
                if (request.Listener != null && (throttle == null || throttle.isTimeDiffOverThreshold(new Date())))
                {
                    request.Listener.onDownloadedBytesUpdated(totalBytesDownloaded);
                }
            }
        } finally
        {
            closeStreamSilently(bos, request);
        }
    }

    /**
     * Only the close is guarded. An IOException from flush still propagates to the caller, while a
     * failure in close is only logged.
     */
    private void closeStreamSilently(BufferedOutputStream output, SingleConnectionFileDownloaderRequest request) throws IOException
    {
        SdkLog.getLogger().log(Level.FINE, "closeStreamSilently called");
        if (output != null)
        {
            output.flush();
            try
            {
                output.close();
            } catch (Exception ex)
            {
                SdkLog.getLogger().log(Level.FINE, "Error while closing streams ", ex);
            }
        }
    }

    /**
     * Supplied by the caller through the request. isCancelled is polled on each chunk and again
     * after writing, onCancelled is called once when the write loop sees cancellation, and
     * onDownloadedBytesUpdated receives running totals, or 0 when a partial file is discarded.
     */
    public interface Listener
    {
        /**
         * Indicates that this download has been cancelled.
         */
        void onCancelled();

        /**
         * Indicates whether this download has been cancelled.
         *
         * @return true if the download has been cancelled.
         */
        boolean isCancelled();

        /**
         * Update the bytes downloaded to the listener.
         *
         * @param bytesDownloaded This is the total bytes that have been downloaded and
         *                        saved to the file system.
         */
        void onDownloadedBytesUpdated(Long bytesDownloaded);
    }

    /**
     * Public mutable input to downloadFileSync. FileSizeFromHttpHeader decides whether a partial
     * file is resumed or deleted.
     */
    public static class SingleConnectionFileDownloaderRequest
    {
        public String Url;
        public String LocalPath;
        public Listener Listener;
        public long FileSizeFromHttpHeader;
        public MethodCallThrottle MethodCallThrottle;

        /**
         * Leaves Listener null and the size at 0, so downloads built this way never resume and
         * report no progress or cancellation.
         */
        public SingleConnectionFileDownloaderRequest(String url, String localPath, MethodCallThrottle MethodCallThrottle)
        {
            this(url, localPath, null, 0, MethodCallThrottle);
        }

        public SingleConnectionFileDownloaderRequest(String url, String localPath, Listener listener,
                                                     long fileSizeFromHttpHeader, MethodCallThrottle MethodCallThrottle)
        {

            this.Listener = listener;
            this.Url = url;
            this.LocalPath = localPath;
            this.FileSizeFromHttpHeader = fileSizeFromHttpHeader;
            this.MethodCallThrottle = MethodCallThrottle;
        }
    }

    /**
     * Returned by downloadFileSync. FileSize is the on-disk length after the transfer, not the
     * number of bytes received by this call.
     */
    public static class SingleConnectionFileDownloaderResponse
    {
        public SingleConnectionFileDownloaderRequest Request;
        public long FileSize = 0;
    }
}
