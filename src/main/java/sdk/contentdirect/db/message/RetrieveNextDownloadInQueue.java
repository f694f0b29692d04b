/*
 * Describes a query request for download records: it selects rows whose DownloadStatus is queued,
 * sorts them by QueuePosition and keeps only the first, so the result is the next queued download.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

/**
 * Summary: Retrieves the next download to process
 *
 */
public class RetrieveNextDownloadInQueue extends PersistAccessRequest<DownloadedInfo> {
    private Context context;

    public RetrieveNextDownloadInQueue(Context context) {
        super(DownloadedInfo.class);
        this.context = context;
        mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);
    }

    @Override
    public void buildQuery() throws SQLException {
        QueryBuilder statementBuilder = getQueryBuilder();
        statementBuilder.where().eq("DownloadStatus", Enums.CDDLStatus.CDDLStatusDownloadQueued);

        // Ascending order puts the lowest QueuePosition first, so with positions 3, 1 and 2
        // queued, the limit of one keeps position 1.
        statementBuilder.orderBy("QueuePosition", true);
        // query for just the first one
        statementBuilder.limit((long) 1);

    }


}
