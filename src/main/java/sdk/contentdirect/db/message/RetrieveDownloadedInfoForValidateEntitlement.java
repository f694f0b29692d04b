/*
 * Builds a query for the downloads whose ProductId appears in productIds; the list must be set
 * before buildQuery runs.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.sql.SQLException;
import java.util.List;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveDownloadedInfoForValidateEntitlement extends PersistAccessRequest<DownloadedInfo>
{

	public List<Integer> productIds;	
	private Context context;
	private static final String logTag = "RetrieveDownloadedInfoForValidateEntitlement";

	public RetrieveDownloadedInfoForValidateEntitlement(Context c) 
	{
		super(DownloadedInfo.class);
		context = c;
		mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);	
	}

	
	@Override
	public void buildQuery() throws SQLException
	{
		// The IN clause matches rows whose ProductId equals any listed value.
		this.getQueryBuilder().where().in("ProductId", productIds);
	}
}
