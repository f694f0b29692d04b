/*
 * Adds disposal to SideloadedCaption by closing the inherited mLocalFileInputStream when one is
 * open. An IOException from close is logged as SEVERE and swallowed, so Dispose never passes it
 * on.
 */
package sdk.contentdirect.common.models;

import cd.sdk.interfaces.IDisposable;

import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.io.IOException;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;

public class ReadableSideloadedCaption extends SideloadedCaption implements IDisposable {

    public ReadableSideloadedCaption(String captionId, String locale, String filePath) {
        super(captionId, locale, filePath);
    }

    @Override
    public void Dispose() {
        // A caption whose stream was never opened has nothing to close.
        if (this.mLocalFileInputStream != null) {
            try {
                this.mLocalFileInputStream.close();
            } catch (IOException ex) {
                SdkLog.getLogger().log(Level.SEVERE, "Error disposing", ex);
            }
        }
    }

    private static String logTag = CDLog.makeLogTag(ReadableSideloadedCaption.class);
}
