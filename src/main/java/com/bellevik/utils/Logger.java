package com.bellevik.utils;

import com.bellevik.constants.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * For debugging.
 * 
 */
public class Logger {
	/**
	 * Level values double as indexes into levels; index 0 is an empty placeholder.
	 */
	private interface Level {
		byte FATAL = 1, ERROR = 2, WARN = 3, INFO = 4, DEBUG = 5;
	}

	private static String[] levels = new String[] { "", "[fatal] ",
			"[error] ", "[warn] ", "[info] ", "[debug] " };

	private static boolean isLoggingEnable() {
		return true;
	}

	private static byte getLoggingLevel() {
		return 5;
	}

	/**
	 * Log the message.
	 * 
	 * @param level
	 *            - {@link Level#DEBUG}, {@link Level#INFO}, {@link Level#WARN},
	 *            {@link Level#ERROR}, {@link Level#FATAL}
	 * @param msg
	 *            - message to be logged
	 */
	private static void log(byte level, String msg) {
		// With the level fixed at 5 every level from FATAL to DEBUG passes.
		if (isLoggingEnable() && level <= getLoggingLevel()) {
			Date date = new Date();
			String dt = dateTimeFormat.format(date);
			// A line reads like "01/02/2024 03:04:05:67 PM: [warn] : v-13.0 :msg", ending in a
			// newline and carriage return.
			String message = dt + ": " + levels[level] + ": v-13.0 :" + msg + "\n\r";
			System.out.println(message);
			
			// Every message is appended to one file under /sdcard/Payless; the directory is
			// created when missing.
			File file = new File("/sdcard"+"/"+"Payless/"+FILE_NAME);
			
			FileOutputStream fos = null;
			boolean newFile = false;
			if (file != null) {
				if (!file.exists()) {
					try {
						File root = new File("/sdcard",
								"Payless");
						if (!root.exists()) {
		                    if (!root.mkdir()) {
		                        // If the directory cannot be created, the message is only printed
		                        // to standard output.
		                        return;
		                    }
		                }

						boolean ret = file.createNewFile();
						// A false result means the file appeared after the exists check; this
						// message then goes only to standard output.
						if (ret == false) {
	                        return; //file exists
	                    }
						newFile = true;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					fos = new FileOutputStream(file, true);
					// The device information goes only at the start of a file this call created.
					if (newFile == true){
						fos.write(AppConstants.DEVICE_INFORMATION.getBytes());;
						newFile = false;
					}
					fos.write(message.getBytes());
					fos.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally { // close the streaming nicely.
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Logs the message when the {@link Level#DEBUG} level is set.
	 * 
	 * @param msg
	 *            - message to be logged.
	 */
	public static void debugLog(String msg) {
		log(Level.DEBUG, msg);
	}

	/**
	 * Logs the message when the {@link Level#INFO} level is set.
	 * 
	 * @param msg
	 *            - message to be logged.
	 */
	public static void infoLog(String msg) {
		log(Level.INFO, msg);
	}

	/**
	 * Logs the message when the {@link Level#WARN} level is set.
	 * 
	 * @param msg
	 *            - message to be logged.
	 */
	public static void warnLog(String msg) {
		log(Level.WARN, msg);
	}

	/**
	 * Logs the message when the {@link Level#ERROR} level is set.
	 * 
	 * @param msg
	 *            - message to be logged.
	 */
	public static void errorLog(String msg) {
		log(Level.ERROR, msg);
	}

	/**
	 * Logs the message when the {@link Level#FATAL} level is set.
	 * 
	 * @param msg
	 *            - message to be logged.
	 */
	public static void fatalLog(String msg) {
		log(Level.FATAL, msg);
	}

	/**
	 * hh with aa gives a 12-hour clock plus an AM/PM marker.
	 */
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"MM/dd/yyyy hh:mm:ss:SS aa");
	
	private static final String FILE_NAME = "Payless_log.txt";
}
