/*
 * Subclass whose write step only calls the parent's, so downloads behave exactly as in
 * SingleConnectionFileDownloader, appending or overwriting through buffered streams.
 */
package sdk.contentdirect.common.file;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public class SingleConnectionRandomAccessFileDownloader extends SingleConnectionFileDownloader
{

    @Override
    protected void writeResponseByteIntoFile(File file, long totalBytesDownloaded, HttpURLConnection urlConnection, SingleConnectionFileDownloaderRequest request) throws IOException
    {
        super.writeResponseByteIntoFile(file, totalBytesDownloaded, urlConnection, request);
    }
}
