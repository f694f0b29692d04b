/*
 * Builds a query matching any of the given dbId values, optionally restricted to one IsActive
 * value. With a null or empty DbIds list no condition is added.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveDownloadedInfoByIdRequest extends PersistAccessRequest<DownloadedInfo> {
	// The list of ids to use in request
	public ArrayList<Integer> DbIds;
	
	public Boolean IsActive = new Boolean(true);
	
	private Context context;

	public RetrieveDownloadedInfoByIdRequest(Context c){
		super(DownloadedInfo.class);
		context = c;
		mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);
	}
	
	@Override
	public void buildQuery() throws SQLException {
		if ((DbIds != null) && (!DbIds.isEmpty()))
        {
            Where<DownloadedInfo, Integer> where = this.getQueryBuilder().where();
            
            for (int i = 0; i < DbIds.size(); i++) {
            	where.eq("dbId", DbIds.get(i));
            	
            	// or(2) merges the last two clauses, so the first ID waits for the second; IDs [5,
            	// 7, 9] become ((5 OR 7) OR 9).
            	if ( (i > 0) && (i < DbIds.size())) {
            		where.or(2);
            	}
            }
            
            // A null IsActive skips the active test; otherwise it is ANDed with the whole ID
            // group.
            if (IsActive != null) {
            	where.and().eq("IsActive", IsActive);
            }
        }
	}
}
