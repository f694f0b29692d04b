/*
 * Builds an absolute folder path from a base directory chosen through the context plus a relative
 * storage path, normalising separators so the result always ends with one; nothing here creates
 * the folder.
 */
package sdk.contentdirect.common.utilities;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps the files it downloads for a title.
 */
public class StorageHelper {

	/**
	 * The app's own files folder (on external storage when allowed and mounted, else internal)
	 * with the storage path below it, ending with a separator so file names can be appended.
	 */
	public static String getLocalVideoDownloadFolder(Context context, String storagePath, boolean canDownloadToExternalStorage) {
		File base = null;
		if (canDownloadToExternalStorage) {
			// Null when external storage is not available, which falls through to internal storage
			// below.
			base = context.getExternalFilesDir(null);
		}
		if (base == null) {
			base = context.getFilesDir();
		}
		String folder = base.getAbsolutePath() + File.separator;
		if (storagePath != null && !storagePath.isEmpty()) {
			// Only one leading separator is dropped: with base "/data/files", both "movies" and
			// "/movies" give "/data/files/movies/", but "//movies" keeps one slash.
			folder += storagePath.startsWith(File.separator) ? storagePath.substring(1) : storagePath;
			if (!folder.endsWith(File.separator)) {
				folder += File.separator;
			}
		}
		return folder;
	}
}
