package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

/**
 * Narrows downloads by status; the paused and queued states are added only when activeStatusesOnly
 * is false.
 */
public class RetrieveActiveDownloadedInfoRequest extends PersistAccessRequest<DownloadedInfo> {

	private boolean activeStatusesOnly;
	private Context context;
	
	public RetrieveActiveDownloadedInfoRequest(Context c, boolean onlyActiveStatuses){
		super(DownloadedInfo.class);
		context = c;
		activeStatusesOnly = onlyActiveStatuses;
		mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);

	}
	
	@Override
	public void buildQuery() throws SQLException {
		Where<DownloadedInfo, Integer> where = this.getQueryBuilder().where();
		List<Enums.CDDLStatus> statusList = new ArrayList<Enums.CDDLStatus>();

		statusList.add(Enums.CDDLStatus.CDDLStatusDownloading);
		statusList.add(Enums.CDDLStatus.CDDLStatusDownloadSuspended);
		statusList.add(Enums.CDDLStatus.CDDLStatusDownloadStarted);

		if (!activeStatusesOnly) {
			statusList.add(Enums.CDDLStatus.CDDLStatusDownloadQueued);
			statusList.add(Enums.CDDLStatus.CDDLStatusDownloadPaused);
		}
		
		where.in("DownloadStatus", statusList);
	}
	
}
