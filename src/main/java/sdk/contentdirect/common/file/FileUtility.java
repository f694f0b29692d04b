/*
 * Static helpers for the download code: deleting a file or a folder's direct entries, reading a
 * whole file as text, and asking a server for a resource's size. Failures in the size query are
 * rethrown as DRMDownloadException, with socket timeouts given their own exception type.
 */
package sdk.contentdirect.common.file;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.utilities.HTTPResponseHelper;

public class FileUtility
{

    /**
     * Deletes only one level: each entry directly inside a folder is deleted, then the folder
     * itself. File.delete reports a failure, such as a subfolder that still has contents, by
     * returning false rather than throwing. A null or blank path does nothing. Exceptions are
     * logged and rethrown unless suppressErrorIfFileNotFound is true, in which case any exception
     * is swallowed.
     */
    public static void delete(String path, boolean suppressErrorIfFileNotFound)
    {
        SdkLog.getLogger().log(Level.INFO, "Deleting file at: " + path);
        if (Strings.isNotNullOrWhiteSpace(path))
        {
            try
            {
                File file = new File(path);
                if (file.isDirectory())
                {
                    String[] dirFileNames = file.list();
                    for (int i = 0; i < dirFileNames.length; i++)
                    {

                        File dirFile = new File(file, dirFileNames[i]);
                        dirFile.delete();
                    }
                }
                file.delete();
            } catch (Exception ex)
            {
                SdkLog.getLogger().log(Level.SEVERE, "Error deleting file/folder: " + path, ex);
                if (!suppressErrorIfFileNotFound)
                {
                    throw ex;
                }
            }
        }
    }

    /**
     * Decodes with the platform default charset, because the InputStreamReader below is given
     * none.
     */
    public static String readStringFromFile(String filePath) throws Exception
    {
        File file = new File(filePath);
        FileInputStream fis = new FileInputStream(file);
        String result = readStreamAsString(fis);
        fis.close();

        return result;
    }

    private static String readStreamAsString(InputStream input) throws Exception
    {
        BufferedReader br = null;
        String line = null;
        StringBuilder sb = new StringBuilder();

        br = new BufferedReader(new InputStreamReader(input));
        // Each line is rejoined with a single \n, so "a\r\nb" comes back as "a\nb\n". The result
        // ends with \n unless the file is empty, which gives "".
        while ((line = br.readLine()) != null)
        {
            sb.append(line);
            sb.append("\n");
        }
        br.close();
        return sb.toString();
    }

    /**
     * Returns the Content-Length value when it is present and positive, otherwise 0: a missing
     * header or "0" both give 0. A non-numeric header makes parseLong throw, and that is rethrown
     * as GENERAL_DRM_ERROR.
     */
    public static long getSizeInBytes(URL url) throws Exception
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            int returnCode = connection.getResponseCode();
            HTTPResponseHelper.validateHttpResponseCode(returnCode);
            String size = connection.getHeaderField("Content-Length");

            if (size != null)
            {
                long sizeInBytes = Long.parseLong(size);
                if (sizeInBytes > 0)
                {
                    return sizeInBytes;
                }
            }

            return 0;
        } catch (SocketTimeoutException e)
        {
            throw DRMDownloadException.make(e.getMessage(), Enums.CDDRMDownloadExceptionType.IO_TIMEOUT_ERROR, e);
        } catch (Exception e)
        {
            throw DRMDownloadException.make(e.getMessage(), Enums.CDDRMDownloadExceptionType.GENERAL_DRM_ERROR, e);
        } finally
        {
            // Runs on every path, including the early returns, so the connection is always
            // disconnected.
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }
}
