/*
 * Builds a query matching downloads by any of product ID, external ID or product external ID,
 * joining whichever are valid with OR.
 */
package sdk.contentdirect.db.message;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class RetrieveDownloadedInfoByProductRequest extends PersistAccessRequest<DownloadedInfo> {
	public Integer ProductId;
	public int DbId;
	public String ExternalId;
	public String ProductExternalId;
	
	private Context context;
	
	/**
	 * Valid only when positive, so 0 and negative IDs are ignored.
	 */
	public boolean isProductIdValid() {
		return ((this.ProductId != null) && (this.ProductId > 0)) ? true : false;
	}
	
	public boolean isExternalIdValid() {
		// Whitespace-only strings count as absent, here and for the product external ID.
		return ((this.ExternalId != null) && (this.ExternalId.trim().length() > 0)) ? true : false;
	}
	
	public boolean isProductExternalIdValid() {
		return ((this.ProductExternalId != null) && (this.ProductExternalId.trim().length() > 0)) ? true : false;
	}
	
	public RetrieveDownloadedInfoByProductRequest(Context c){
		super(DownloadedInfo.class);
		context = c;
		mSqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);
	}
	
	@Override
	public void buildQuery() throws SQLException {
		Where<DownloadedInfo, Integer> where = this.getQueryBuilder().where();
		
		if (isProductIdValid()) {
			where.eq("ProductId", this.ProductId);
		}
		// Any of the valid ids may match
		if (isExternalIdValid()) {
			// or() is issued only when an earlier clause exists, so the first valid ID starts the
			// clause. Example: ProductId 12 and an ExternalId of spaces give just ProductId = 12;
			// if none is valid, where() is opened with no clause.
			if (isProductIdValid()) {
				where.or();
			}
			where.eq("ExternalId", this.ExternalId);			
		}
		
		if (isProductExternalIdValid()) {
			if ((isProductIdValid()) || (isExternalIdValid())) {
				where.or();
			}
			where.eq("ProductExternalId", this.ProductExternalId);			
		}
		
	}
}
