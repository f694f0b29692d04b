/*
 * Reads the header and index of a BIF file through a RandomAccessFile and returns the image bytes
 * for a playback time. The constructor opens the file and tries initialize at once. initialize
 * returns false until the file is long enough to hold the index, so it can be retried while the
 * file grows. Afterwards getImage finds the index entry covering the time and reads its byte range
 * only once that range is on disk. Most methods are synchronized because each read moves the
 * shared file pointer with seek. cleanup closes the file and drops the index, after which getImage
 * reports the image as not loaded.
 */
package com.cd.sdk.lib.playback.bif;

import android.os.Handler;

import com.cd.sdk.lib.interfaces.playback.IPreviewImageProvider;
import com.cd.sdk.lib.models.playback.preview.BifIndexEntry;
import com.cd.sdk.lib.models.playback.preview.ImageSearchResult;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.BinaryUtil;

public class AscBifParser implements IPreviewImageProvider {

    /**
     * Shared results carry no bytes and no index; they are returned instead of a found image.
     */
    public static final ImageSearchResult IMAGE_NOT_LOADED_RESULT = new ImageSearchResult(null, null, ImageSearchResult.PreviewImageResultType.IMAGE_NOT_LOADED);
    public static final ImageSearchResult IMAGE_SAME_AS_LAST_RESULT = new ImageSearchResult(null, null, ImageSearchResult.PreviewImageResultType.IMAGE_SAME_AS_LAST);
    private RandomAccessFile file;
    private List<BifIndexEntry> indexEntries;
    private boolean initialized;

    public AscBifParser(String path) {
        try {
            // If opening fails, file stays null and initialize returns false, so getImage reports
            // the image as not loaded.
            this.file = new RandomAccessFile(path, "r");

            initialize();
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error reading bif file", e);
        }
    }

    public synchronized boolean initialize() throws IOException {
        // Header fields are read at fixed offsets: signature at 0, version at 8, image count at
        // 12, multiplier at 16, with the index starting at 64.
        if (canInitialize() && file != null) {
            SdkLog.getLogger().log(Level.INFO, "Initializing bif");

            checkMagicNumber(file);
            int version = readVersion(file);
            SdkLog.getLogger().log(Level.INFO, "version: " + version);
            int imageCount = readImageCount(file);
            SdkLog.getLogger().log(Level.INFO, "images: " + imageCount);
            int multiplier = readMultiplier(file);
            SdkLog.getLogger().log(Level.INFO, "multiplier: " + multiplier);

            indexEntries = readIndexEntries(file, imageCount, multiplier);

            initialized = true;
        } else {
            return false;
        }
        return true;
    }

    private synchronized boolean canInitialize() {
        boolean canInit = false;
        try {
            // A length over 16 bytes ensures the count field at bytes 12 to 15 is present before
            // it is read.
            if (file != null && file.length() > 16) {
                // With 10 images, initialization waits until the file is longer than 10 * 8 + 65 =
                // 145 bytes; a count whose int cast is negative never passes.
                long imageCount = readImageCount(file);
                // Index starts at offset 64, 8 bytes per image entry
                canInit = imageCount >= 0 && file.length() > imageCount * 8 + 65;
            }
        } catch (IOException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error checking if can initialize", e);
        }

        return canInit;
    }

    private synchronized int readMultiplier(RandomAccessFile file) throws IOException {
        file.seek(16);

        int multiplier = readUnsignedInt(file);

        // Timestamps are multiplied by this value, so with a stored zero replaced by 1000 a
        // timestamp of 5 becomes 5000 milliseconds.
        if (multiplier == 0) {
            multiplier = 1000;
        }
        return multiplier;
    }

    static synchronized List<BifIndexEntry> readIndexEntries(RandomAccessFile file, int imageCount, int multiplier) throws IOException {
        // The index holds imageCount + 1 pairs of 8 bytes from offset 64, so it needs 64 + (count
        // + 1) * 8 = count * 8 + 72 bytes; the long cast keeps the product from overflowing.
        if (imageCount < 0 || (long) imageCount * 8 + 72 > file.length()) {
            throw new IOException("Invalid bif image count: " + imageCount);
        }
        List<BifIndexEntry> entries = new ArrayList<>(imageCount);

        file.seek(64);
        BifIndexEntry currentEntry = null;

        // One extra pair is read whose offset only closes the last image: offsets 100, 250 and 400
        // for two images give byte ranges 100 to 249 and 250 to 399.
        for (int i = 0; i <= imageCount; i++) {

            int timestamp = readUnsignedInt(file);

            int currentOffset = readUnsignedInt(file);

            if (currentEntry != null) {
                currentEntry.setEndOffset(currentOffset - 1);
            }

            if (i != imageCount) {
                // The end offset starts at 0 and is filled in by the next iteration.
                currentEntry = new BifIndexEntry(i, timestamp * multiplier, currentOffset, 0);

                entries.add(currentEntry);
            }
        }

        return entries;
    }

    static synchronized int readImageCount(RandomAccessFile file) throws IOException {
        file.seek(12);
        return readUnsignedInt(file);
    }

    /**
     * Each call advances the file pointer by 4 bytes, so consecutive calls in readIndexEntries
     * walk the timestamp and offset of each pair.
     */
    private static synchronized int readUnsignedInt(RandomAccessFile file)
            throws IOException {
        byte[] bytes = new byte[4];
        file.read(bytes);
        return (int) BinaryUtil.readUnsignedNumber(bytes);
    }

    static synchronized int readVersion(RandomAccessFile file) throws IOException {
        file.seek(8);
        // Unlike the other fields, the version is read with readInt, a big-endian signed int.
        return file.readInt();
    }

    static synchronized boolean checkMagicNumber(RandomAccessFile file) throws IOException {
        // Read metadata info
        file.seek(0);
        // The eight bytes are compared with a fixed signature; a read error is logged and gives
        // false.
        byte[] header = new byte[8];
        try {
            file.readFully(header);

            // Check header bytes to see if they match supported file
            if (BinaryUtil.getHex(header[0]).equals("89") &&
                    BinaryUtil.getHex(header[1]).equals("42") &&
                    BinaryUtil.getHex(header[2]).equals("49") &&
                    BinaryUtil.getHex(header[3]).equals("46") &&
                    BinaryUtil.getHex(header[4]).equals("0D") &&
                    BinaryUtil.getHex(header[5]).equals("0A") &&
                    BinaryUtil.getHex(header[6]).equals("1A") &&
                    BinaryUtil.getHex(header[7]).equals("0A")) {

                // Supported bif
                return true;
            }
        } catch (IOException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error checking magic number", e);
        }
        return false;
    }

    /**
     * With no previous index, a found image always comes back with its bytes.
     */
    public synchronized ImageSearchResult getImage(int milliSeconds) throws IOException {
        return getImage(milliSeconds, null);
    }

    private byte[] readImageBytes(BifIndexEntry entry) throws IOException {
        byte[] imageBytes = null;
        if (entry != null) {
            long start = entry.getStartOffset();
            long length = entry.getLength();
            // An entry reaching past the current end of file throws IOException before any buffer
            // is allocated or read.
            if (start < 0 || length < 0 || start + length > file.length()) {
                throw new IOException("Invalid bif index entry: " + entry.getIndex());
            }
            imageBytes = new byte[(int) length];

            file.seek(start);

            file.readFully(imageBytes);
        }
        return imageBytes;
    }

    private synchronized BifIndexEntry findIndexEntry(int milliSeconds) {
        if (indexEntries != null) {
            for (int i = 0; i < indexEntries.size(); i++) {
                // Picks the entry whose timestamp is at most the time while the next one's is
                // greater, and the last entry covers all later times: with timestamps 0, 5000 and
                // 10000, 7000 gives index 1, 12000 gives index 2 and -1 gives null.
                if (milliSeconds >= indexEntries.get(i).timeStamp
                        && (i >= (indexEntries.size() - 1) || milliSeconds < indexEntries.get(i + 1).timeStamp)) {
                    // Match
                    return indexEntries.get(i);
                }
            }
        }

        return null;
    }

    public synchronized void getImageAsync(Handler uiHandler, int milliSeconds, Integer previousIndex, IListener listener) {
        throw new UnsupportedOperationException("This method is not implemented yet.");
    }

    @Override
    public synchronized ImageSearchResult getImage(int milliseconds, Integer previousIndex) throws IOException {
        ImageSearchResult result = IMAGE_NOT_LOADED_RESULT;

        if (indexEntries != null && file != null) {
            BifIndexEntry entry = findIndexEntry(milliseconds);

            // While the file is still downloading, the image may not be fully on disk yet: its
            // last byte (the end offset) must be inside the file.
            if (entry == null) {
                result = IMAGE_NOT_LOADED_RESULT;
            } else if (entry.getEndOffset() >= file.length()) {
                SdkLog.getLogger().log(Level.INFO, "Returning null, trying to read beyond file's current size");
                result = IMAGE_NOT_LOADED_RESULT;
            } else if (previousIndex == null || !entry.getIndex().equals(previousIndex)) {
                byte[] bytes = readImageBytes(entry);

                result = new ImageSearchResult(bytes, (entry.getIndex()), ImageSearchResult.PreviewImageResultType.IMAGE_FOUND);
            } else {
                result = IMAGE_SAME_AS_LAST_RESULT;
            }
        } else {
            SdkLog.getLogger().log(Level.WARNING, "Cannot return image without proper initialization");
        }
        return result;
    }

    private AscBifParser() {
    }

    @Override
    public synchronized void cleanup() {
        try {
            if (file != null) {
                // Nulling file makes later getImage and initialize calls report not ready; if
                // close throws, both file and the index stay set.
                file.close();
                file = null;
            }
            indexEntries = null;
        } catch (IOException e) {
            SdkLog.getLogger().log(Level.WARNING, "Error cleaning up bif parser");
        }
    }

    /**
     * Returns the stored list itself, which is null before initialization and after cleanup.
     */
    public List<BifIndexEntry> getIndexEntries() {
        return indexEntries;
    }

    boolean isInitialized() {
        return initialized;
    }
}
