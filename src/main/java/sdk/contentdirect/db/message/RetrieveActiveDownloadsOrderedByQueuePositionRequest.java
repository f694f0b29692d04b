/*
 * Builds a query for downloads in queued, downloading, suspended or started status. It can be
 * limited to one IsActive value, sorts by queue position in either direction, and can cap the
 * number of rows returned.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveActiveDownloadsOrderedByQueuePositionRequest extends PersistAccessRequest<DownloadedInfo> {
	public Long MaxNumberOfDownloads = null;
	public boolean QueuePositionAscendingOrderBy = true;
	public Boolean IsActive = new Boolean(true);
	
	public RetrieveActiveDownloadsOrderedByQueuePositionRequest(Context c) {
		super(DownloadedInfo.class);
		mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(c);
	}

	@Override
	public void buildQuery() throws SQLException {
		QueryBuilder<DownloadedInfo, Integer> queryBuilder = this.getQueryBuilder();
		// ORMLite combines the no-argument or() and and() calls left to right, so the IsActive
		// test applies to the whole status group, not just the last status.
		Where<DownloadedInfo, Integer> where = queryBuilder.where();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadQueued);
		where.or();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloading);
		where.or();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadSuspended);
		where.or();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadStarted);
		
		// IsActive defaults to true; setting it to null returns both active and inactive rows.
		if (IsActive != null) {
			where.and();
			where.eq("IsActive", IsActive);
		}
		
		queryBuilder.orderBy("QueuePosition", this.QueuePositionAscendingOrderBy);
		
		// Null means no row limit.
		if (this.MaxNumberOfDownloads != null) {
			queryBuilder.limit(this.MaxNumberOfDownloads);
		}
	}
}
