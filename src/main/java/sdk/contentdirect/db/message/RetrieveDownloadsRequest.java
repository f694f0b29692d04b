/*
 * Builds a download query from whichever optional filters are set, joining them with AND.
 * buildQuery threads one Where through the filter helpers in a fixed order. The first helper whose
 * field is set opens the where clause on the cached query builder, and each later one adds and()
 * before its own test. When no filter is set and IsActive is null, no where clause is opened.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveDownloadsRequest extends PersistAccessRequest<DownloadedInfo> {
	public Integer ProductId;
	public String ProductExternalId;
	public String GroupId;
	public Integer ProductDeliveryCapabilityId;
	public Integer EntitledPricingPlanId;
	/**
	 * Defaults to true, so inactive rows are excluded unless this is set to null.
	 */
	public Boolean IsActive = new Boolean(true);
	
	private Context context;
	
	public RetrieveDownloadsRequest(Context c){
		super(DownloadedInfo.class);
		context = c;
		mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);
	}
	
	@Override
	public void buildQuery() throws SQLException {
		// Starts null so the first applied filter knows to open the clause. Example: ProductId 4,
		// GroupId g and the default IsActive give ProductId = 4 AND GroupId = g AND IsActive =
		// true.
		Where<DownloadedInfo, Integer> where = null;
		
		where = filterByProductId(where);
        where = filterByProductExternalId(where);
		where = filterByGroupId(where);
        where = filterByProductDeliveryCapabilityId(where);
        where = filterByEntitledPricingPlanId(where);
        
        if (this.IsActive != null) {
        	where = filterByIsActive(where);
        }
	}

	private Where<DownloadedInfo, Integer> filterByGroupId(Where<DownloadedInfo, Integer> where) throws SQLException {
		// Any non-null GroupId is applied, including an empty string.
		if (this.GroupId != null) {
	        if (where == null) {
	        	where = this.getQueryBuilder().where();
	        } else {
	        	where.and();
	        }
	        where.eq("GroupId", this.GroupId);
		}
		return where;
	}
	
	private Where<DownloadedInfo, Integer> filterByProductDeliveryCapabilityId(Where<DownloadedInfo, Integer> where) throws SQLException {
		// Only 0 is skipped here, so a negative capability ID still filters.
		if ((this.ProductDeliveryCapabilityId != null) && (this.ProductDeliveryCapabilityId != 0)) {
	        if (where == null) {
	        	where = this.getQueryBuilder().where();
	        } else {
	        	where.and();
	        }
	        where.eq("ProductDeliveryCapabilityId", this.ProductDeliveryCapabilityId);
		}
		return where;
	}

	private Where<DownloadedInfo, Integer> filterByProductId(Where<DownloadedInfo, Integer> where) throws SQLException {
		// Zero is treated as unset.
		if ((this.ProductId != null) && (this.ProductId != 0)) {
	        if (where == null) {
	        	where = this.getQueryBuilder().where();
	        } else {
	        	where.and();
	        }
	        where.eq("ProductId", this.ProductId);
		}
		return where;
	}
	
	private Where<DownloadedInfo, Integer> filterByProductExternalId(Where<DownloadedInfo, Integer> where) throws SQLException {
		// Blank or whitespace-only values are skipped.
		if ((this.ProductExternalId != null) && (this.ProductExternalId.trim().length() > 0)) {
	        if (where == null) {
	        	where = this.getQueryBuilder().where();
	        } else {
	        	where.and();
	        }
	        where.eq("ProductExternalId", this.ProductExternalId);
		}
		return where;
	}
	
	private Where<DownloadedInfo, Integer> filterByEntitledPricingPlanId(Where<DownloadedInfo, Integer> where) throws SQLException {
		// Only positive plan IDs filter.
		if ((this.EntitledPricingPlanId != null) && (this.EntitledPricingPlanId > 0)) {
	        if (where == null) {
	        	where = this.getQueryBuilder().where();
	        } else {
	        	where.and();
	        }
	        where.eq("EntitledPricingPlanId", this.EntitledPricingPlanId);
		}
		return where;
	}
	
	private Where<DownloadedInfo, Integer> filterByIsActive(Where<DownloadedInfo, Integer> where) throws SQLException {        
        // Called only when IsActive is non-null.
        if (where == null) {
        	where = this.getQueryBuilder().where();
        } else {
        	where.and();
        }
        where.eq("IsActive", this.IsActive);
		return where;
	}
}
