/*
 * Checks a data source that answers an HTTP data spec by reading the local file its translator
 * returns for the URL. One test serves a byte range from a 10000-byte file, then a range that runs
 * past the file's end, then a URL with no file; the other uses a translator that knows no URL at
 * all. Each failure is expected as an HttpDataSourceException, of the open type when no file is
 * found.
 */
package com.sollaza.sdk.lib.an.exoplayer.datasource;

import android.net.Uri;

import com.cd.sdk.lib.interfaces.ITranslator;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.EOFException;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UrlTranslatingDataSourceTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void readsTheAskedRangeOfTheTranslatedFileAndFailsPastItsEnd() throws Exception {
        final File file = storage.newFile("segment.mp4");
        byte[] content = new byte[10000];
        for (int i = 0; i < content.length; i++) {
            // Each byte depends on its position, e.g. content[4500] is (byte) 31500 = 12, so
            // reading from the wrong offset shows up in the comparison below.
            content[i] = (byte) (i * 7);
        }
        Files.write(file.toPath(), content);
        ITranslator<String, String> translator = new ITranslator<String, String>() {
            @Override
            public String translate(String url) {
                // Only URLs ending in /segment.mp4 map to the file; the other.mp4 case at the end
                // relies on every other URL mapping to no readable file.
                return url.endsWith("/segment.mp4") ? file.getPath() : "";
            }
        };
        UrlTranslatingDataSource source = new UrlTranslatingDataSource("test", null, translator);
        Uri uri = Uri.parse("http://127.0.0.1:9/media/segment.mp4");

        // a range past the skip buffer's 4096 bytes, read in pieces up to its end
        assertEquals(5000, source.open(new DataSpec(uri, 4500, 5000, null)));
        byte[] read = new byte[6000];
        int total = 0;
        // Appends at offset total until the source reports the end of input; the 6000-byte buffer
        // is larger than the range, so the source and not the buffer ends the loop.
        for (int n; (n = source.read(read, total, read.length - total)) != C.RESULT_END_OF_INPUT; ) {
            total += n;
        }
        source.close();
        assertEquals(5000, total);
        assertArrayEquals(Arrays.copyOfRange(content, 4500, 9500), Arrays.copyOf(read, total));

        // a range that the file is too short for
        source.open(new DataSpec(uri, 9000, 2000, null));
        try {
            while (source.read(read, 0, read.length) != C.RESULT_END_OF_INPUT) {
            }
            fail("read past the end of the file");
        } catch (HttpDataSource.HttpDataSourceException e) {
            assertTrue(e.getCause() instanceof EOFException);
        }
        // Closed after the failure so the same source can be opened again for the next case.
        source.close();

        // a URL with no downloaded file
        try {
            source.open(new DataSpec(Uri.parse("http://127.0.0.1:9/media/other.mp4")));
            fail("opened a file that is not there");
        } catch (HttpDataSource.HttpDataSourceException e) {
            assertEquals(HttpDataSource.HttpDataSourceException.TYPE_OPEN, e.type);
        }
    }

    @Test
    public void aUrlTheTranslatorDoesNotKnowFailsToOpen() throws Exception {
        ITranslator<String, String> translator = new ITranslator<String, String>() {
            @Override
            public String translate(String url) {
                return null;
            }
        };
        UrlTranslatingDataSource source = new UrlTranslatingDataSource("test", null, translator);
        try {
            source.open(new DataSpec(Uri.parse("http://127.0.0.1:9/media/segment.mp4")));
            fail("opened a URL with no translation");
        } catch (HttpDataSource.HttpDataSourceException e) {
            assertEquals(HttpDataSource.HttpDataSourceException.TYPE_OPEN, e.type);
        }
    }
}
