/*
 * Reads string content from a file path, and writes string content to one with a boolean result.
 */
package com.cd.sdk.lib.interfaces.utilities;

public interface IFileStorage {
    public String Read(String filePath);

    public boolean Write(String filePath, String content);
}
