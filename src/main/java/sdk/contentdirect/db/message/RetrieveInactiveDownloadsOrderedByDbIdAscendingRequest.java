/*
 * Builds a query for downloads in unknown, complete, errored, deleted or paused status. It can be
 * limited to one IsActive value and can cap the number of rows returned.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveInactiveDownloadsOrderedByDbIdAscendingRequest extends PersistAccessRequest<DownloadedInfo> {
	public Long MaxNumberOfDownloads = null;
	public Boolean IsActive = new Boolean(true);
	
	private Context context;
	
	public RetrieveInactiveDownloadsOrderedByDbIdAscendingRequest(Context c){
		super(DownloadedInfo.class);
		context = c;
		mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);		
	}

	@Override
	public void buildQuery() throws SQLException {
		// getQueryBuilder caches its builder, so this and the builder used for the where clause on
		// the next line are the same object, and the limit lands on that query.
		QueryBuilder<DownloadedInfo, Integer> queryBuilder = this.getQueryBuilder();
		
		Where<DownloadedInfo, Integer> where = this.getQueryBuilder().where();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusUnknown);
		where.or();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadComplete);
		where.or();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadErrored);
		where.or();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadDeleted);
		where.or();
		where.eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadPaused);

		// The status tests are combined left to right, so the IsActive test covers all five
		// statuses; a null IsActive leaves it out.
		if (IsActive != null) {
			where.and();
			where.eq("IsActive", (IsActive == null) ? true : IsActive.booleanValue());
		}

		if (this.MaxNumberOfDownloads != null) {
			queryBuilder.limit(this.MaxNumberOfDownloads);
		}
	}
}
