/*
 * Empties a folder by walking its tree depth-first, deleting children before their parent so each
 * directory is already empty when its own delete is tried; failures are logged, never thrown.
 */
package sdk.contentdirect.common.utilities;

import java.io.File;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

/**
 * File-system chores on the SDK's storage folders.
 */
public class FileStorageProvider {

	/**
	 * Deletes everything inside the directory, sub-folders included, and keeps the directory
	 * itself; a missing directory is left missing.
	 */
	public static void DeleteDirectoryContents(String directoryPath) {
		File directory = new File(directoryPath);
		File[] children = directory.listFiles();
		// listFiles gives null for a missing path, a plain file or an I/O error, so all three end
		// here with nothing deleted.
		if (children == null) {
			return;
		}
		for (File child : children) {
			deleteRecursively(child);
		}
	}

	private static void deleteRecursively(File file) {
		// Null for a plain file, so the loop is skipped and the file is deleted directly.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		// A failed delete, such as a directory left non-empty because a child could not be
		// removed, only logs a warning, and the walk goes on with the remaining siblings.
		if (!file.delete()) {
			SdkLog.getLogger().log(Level.WARNING, "Could not delete " + file.getAbsolutePath());
		}
	}
}
