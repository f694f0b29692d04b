/*
 * Reads and writes DownloadedInfo records through the DownloadDataProvider singleton. On first
 * playback it stamps the play date and shortens the license expiration to the post-playback
 * window. getDownloadedInfoAndUpdateFirstPlayDateById stores the date in a field and loads the
 * record. applyFirstPlayDate then reads that field and saves through saveDownloadedInfo. Every
 * other method forwards a single call to the provider.
 */
package sdk.contentdirect.db.helper;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.db.DownloadDataProvider;

public class DownloadDbHelper
{
    private static final String    logTag = "DownloadDbHelper";
    private Context       context;
    /**
     * Set by getDownloadedInfoAndUpdateFirstPlayDateById and read by applyFirstPlayDate; it is not
     * cleared afterward.
     */
    private Date pendingFirstPlayDate;

    public DownloadDbHelper(Context context)
    {
        this.context = context;
    }

    @Deprecated
    public DownloadedInfo getDownloadInfo(int dbId)
    {
        return DownloadDataProvider.getInstance( context ).getDownloadByDbId( dbId );
    }

    public void saveDownloadedInfo(DownloadedInfo di)
    {
        DownloadDataProvider.getInstance( context ).updateDownload( di );
    }

    public void getDownloadedInfoAndUpdateFirstPlayDateById( int dbId, Date firstPlayDate )
    {
        pendingFirstPlayDate = firstPlayDate;
        applyFirstPlayDate( getDownloadInfo( dbId ) );
    }
    
    /**
     * The record must be non-null; a record that already has a FirstPlayDate is left unchanged and
     * is not saved, so only the first play counts.
     */
    private void applyFirstPlayDate( DownloadedInfo info )
    {
        if( info.FirstPlayDate == null )
        {
            // A null pending date falls back to the current time.
            info.FirstPlayDate = ( pendingFirstPlayDate != null ) ? pendingFirstPlayDate : new Date();

            // Is there playback time for this license
            if( info.LicensePostInitialPlaybackHours != null )
            {
                // Example: a first play at 10:00 with 48 hours gives a cap of 10:00 two days
                // later; an expiration five days out is replaced by it, while one a day out is
                // kept.
                Calendar    c       = Calendar.getInstance();
                Date        dt      = null;

                c.setTime( info.FirstPlayDate );
                c.add( Calendar.HOUR_OF_DAY, info.LicensePostInitialPlaybackHours );

                // Make sure license validation is earlier than existing expiration
                dt = c.getTime();
                // LicenseExpirationDate must be non-null whenever playback hours are set, since
                // after() is called on it.
                if( info.LicenseExpirationDate.after( dt ) )
                {
                    info.LicenseExpirationDate = dt;
                }
            }

            SdkLog.getLogger().log(Level.FINE, "Updating license expiration infor for "
                    + "DownloadInfoId: " + info.dbId + " FirstPlayDate: " + info.FirstPlayDate.toString() +
                    " Expiration Date: " + info.LicenseExpirationDate );

            saveDownloadedInfo( info );
        }
    }
    
    @Deprecated
    public List<DownloadedInfo> getActiveDownloadsOrderedByQueuePosition()
    {
        // order 'asc.'
        return DownloadDataProvider.getInstance( context ).getActiveDownloadsOrderedByQueuePosition( true, null );
    }
    
    @Deprecated
    public List<DownloadedInfo> getInActiveDownloadsOrderedByDbIdAscending()
    {
        return DownloadDataProvider.getInstance( context ).getInActiveDownloads( null );
    }
    
    @Deprecated
    public List<DownloadedInfo> getDownloads()
    {
        return DownloadDataProvider.getInstance( context ).getAllDownloads();
    }
    
    @Deprecated
    public List<DownloadedInfo> getDownloads(Integer productId, String externalProductId, Integer capabilityId, Integer entitledPricingPlanId)
    {
        return DownloadDataProvider.getInstance( context ).getDownloads( productId, externalProductId, capabilityId, entitledPricingPlanId );
    }
    
    @Deprecated
    public List<DownloadedInfo> getDownloadsByGroupId(String groupId)
    {
        return DownloadDataProvider.getInstance( context ).getDownloadsByGroupId( groupId );
    }
    
    @Deprecated
    public void deleteDownloadInfo(DownloadedInfo download)
    {
    	DownloadDataProvider.getInstance( context ).deleteDownload(download);
    }

    @Deprecated
    public DownloadedInfo persistDownloadInfo(DownloadedInfo downloadInfo, Integer manifestBitrate)
    {
    	// Overwrites the bit rate on the passed object, null included, before it is persisted.
    	downloadInfo.manifestDownloadMaxBitRate = manifestBitrate;
    	return DownloadDataProvider.getInstance( context ).persistDownload(downloadInfo);
    }        
}
