/*
 * Reads and writes DownloadedInfo rows through ORMLite. Each public operation checks the request's
 * fields in a fixed order and wraps the matching Callable task in
 * TransactionManager.callInTransaction on the helper's connection source. Any thrown exception
 * becomes a response carrying a ProductStoreException instead of being rethrown. Every task builds
 * a fresh PersistAccessBaseDao for the context, delegates the work to it, and stores the outcome
 * in the outer response field, which all tasks and calls on one DAO instance share.
 */
package sdk.contentdirect.db.dao;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;

import sdk.contentdirect.common.ContentDirectException;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.orm.PersistAccessBaseDao;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;
import sdk.contentdirect.productstore.ProductStoreException;

public class PersistAccessDownloadedInfoDao extends PersistAccessBaseDao<DownloadedInfo> {

	private static final String TAG = "PersistAccessDownloadedInfoDao";
	
	/**
	 * Shared result object: tasks set fields on it or replace it, so a response returned now may
	 * be the same instance a later call changes.
	 */
	PersistAccessResponse<DownloadedInfo> response = new PersistAccessResponse<DownloadedInfo>();
	public List<DownloadedInfo> apList;
	
	Context context;
	ORMSqliteHelper<DownloadedInfo> sqliteHelper;

	public PersistAccessDownloadedInfoDao(Context context) {
		super(context);
		this.context = context;
		// Copies the base class helper into this class's own sqliteHelper field, which every
		// transaction below reads for its connection source.
		sqliteHelper = super.sqliteHelper;
	}
	

	@Override
	public PersistAccessResponse<DownloadedInfo> persistData(PersistAccessRequest<DownloadedInfo> request){
		PersistAccessResponse<DownloadedInfo> res = new PersistAccessResponse<DownloadedInfo>();
		try {
			// A single item wins over a list when both are set; with neither, or with an empty
			// list, the fresh empty response is returned.
			if (request.item != null) {
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new PersistItemTask(request.item));
				return res;
			}
			else if (request.list != null) {
				// Each list entry gets its own transaction, so res ends as the last entry's
				// result, and an exception stops the loop after earlier entries are committed.
				for (DownloadedInfo info : request.list) {
					res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new PersistItemTask(info));
				}
			}
		} catch (SQLException e) {
			SdkLog.getLogger().log(Level.SEVERE, "", e);
			ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			sdco.originalException = e;
			res = new PersistAccessResponse<DownloadedInfo>();
			res.setException(sdco);
		} catch (Exception e) {
			SdkLog.getLogger().log(Level.SEVERE, "", e);
			ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			sdco.originalException = e;
			res = new PersistAccessResponse<DownloadedInfo>();
			res.setException(sdco);
		}
		return res;
	}
	
	@Override
	public PersistAccessResponse<DownloadedInfo> retrievePersistData(
			PersistAccessRequest<DownloadedInfo> request) {
		PersistAccessResponse<DownloadedInfo> res = new PersistAccessResponse<DownloadedInfo>();
		try {
			// Precedence is id, then fieldValues, then item; with none set, every row is
			// retrieved.
			if (request.id != null) {
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new RetrieveItemsTask(request.id));
			}
			else if (request.fieldValues != null) {
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new RetrieveItemsTask(request.fieldValues));	
			}
			else if (request.item != null)
			{
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new RetrieveItemsTask(request.item));
			} 
			else
			{
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new RetrieveItemsTask());
			}
		} catch (SQLException e) {
			SdkLog.getLogger().log(Level.SEVERE, "", e);
			ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			sdco.originalException = e;
			res = new PersistAccessResponse<DownloadedInfo>();
			res.setException(sdco);
		} catch (Exception e) {
			SdkLog.getLogger().log(Level.SEVERE, "", e);
			ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			sdco.originalException = e;
			res = new PersistAccessResponse<DownloadedInfo>();
			res.setException(sdco);
		}
		return res;
	}
	
	public PersistAccessResponse<DownloadedInfo> retrieveDownloadedInfo(PersistAccessRequest<DownloadedInfo> request){
		PersistAccessResponse<DownloadedInfo> res = new PersistAccessResponse<DownloadedInfo>();
		// A null request skips the query and returns an empty response.
		if(request != null)
		{
			try {
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new QueryItemsTask(request));
			} catch (SQLException e) {
				SdkLog.getLogger().log(Level.SEVERE, "", e);
				ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
				sdco.originalException = e;
				res = new PersistAccessResponse<DownloadedInfo>();
				res.setException(sdco);
				return res;
			} catch (Exception e) {
				SdkLog.getLogger().log(Level.SEVERE, "", e);
				ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
				sdco.originalException = e;
				res = new PersistAccessResponse<DownloadedInfo>();
				res.setException(sdco);
				return res;
			}
		}
		return res;
	}

	@Override
	public PersistAccessResponse<DownloadedInfo> updatePersistData(
			PersistAccessRequest<DownloadedInfo> request) {
		PersistAccessResponse<DownloadedInfo> res = new PersistAccessResponse<DownloadedInfo>();
		try {
			// A field map applies only together with an id; otherwise item, then list, is tried,
			// and with none set an empty response comes back.
			if (request.fieldValues != null && request.id != null)
			{
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new UpdateItemTask(request.fieldValues, request.id));
			}
			else if(request.item != null)
			{
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new UpdateItemTask(request.item));
			}
			else if (request.list != null)
			{
				// As in persistData, each entry runs in its own transaction and only the last
				// entry's response is returned.
				for (DownloadedInfo info : request.list)
					res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new UpdateItemTask(info));
			}
		} catch (SQLException e) {
			SdkLog.getLogger().log(Level.SEVERE, "", e);
			ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			sdco.originalException = e;
			res = new PersistAccessResponse<DownloadedInfo>();
			res.setException(sdco);
		} catch (Exception e) {
			SdkLog.getLogger().log(Level.SEVERE, "", e);
			ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			sdco.originalException = e;
			res = new PersistAccessResponse<DownloadedInfo>();
			res.setException(sdco);
		}
		return res;
	}

	@Override
	public PersistAccessResponse<DownloadedInfo> deletePersistData(
			PersistAccessRequest<DownloadedInfo> request) {
		PersistAccessResponse<DownloadedInfo> res = new PersistAccessResponse<DownloadedInfo>();
		try {
			if (request.item != null)
			{
				res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new DeleteItemTask(request.item));
			}
			else if (request.list != null)
			{
				// Starts true and drops to false on any failed delete; the loop still tries every
				// entry. With an empty list the fresh response ends with isSuccess true.
				boolean isRevoked = true;
				for (DownloadedInfo info : request.list)
				{
					res = TransactionManager.callInTransaction(sqliteHelper.getConnectionSource(), new DeleteItemTask(info));
					if (!res.isSuccess)
					{
						isRevoked = false;
					}
				}
	
				// Replaces the last entry's success flag with the combined result, so one failure
				// anywhere makes the whole call report failure.
				res.isSuccess = isRevoked;
				SdkLog.getLogger().log(Level.FINE, "Result of Deleting: " + request.list.size() + " items is : " + isRevoked);
			}
		} catch (SQLException e) {
			SdkLog.getLogger().log(Level.SEVERE, "", e);
			ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			sdco.originalException = e;
			res = new PersistAccessResponse<DownloadedInfo>();
			res.setException(sdco);
		} catch (Exception e) {
			SdkLog.getLogger().log(Level.SEVERE, "", e);
			ContentDirectException sdco = new ProductStoreException(e.getLocalizedMessage(), ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			sdco.originalException = e;
			res = new PersistAccessResponse<DownloadedInfo>();
			res.setException(sdco);
		}
		return res;
	}
	
	/**
	 * The constructor used decides which single criterion retrieveItems applies.
	 */
	class RetrieveItemsTask implements Callable<PersistAccessResponse<DownloadedInfo>>{

		Integer id;
		DownloadedInfo item;
		Map<String, Object> fieldValues;
		
		@Override
		public PersistAccessResponse<DownloadedInfo> call() throws Exception {
			return retrieveItems();
		}

		RetrieveItemsTask()
		{
			
		}
		
		RetrieveItemsTask(Integer id)
		{
			this.id = id;
		}
		
		RetrieveItemsTask(Map<String, Object> fields)
		{
			this.fieldValues = fields;
		}
		
		RetrieveItemsTask(DownloadedInfo item)
		{
			this.item = item;
		}
			
		
		public PersistAccessResponse<DownloadedInfo> retrieveItems() throws Exception
		{
			PersistAccessBaseDao<DownloadedInfo> dataAccess = new PersistAccessBaseDao<DownloadedInfo>(context);
			PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			
			// An id loads one row into response.item; a field map loads matching rows into
			// response.itemList through retrievePersistDataWithClause.
			if (this.id != null)
			{
				request.id = this.id;
				response.item = dataAccess.retrievePersistData(request).item;
			}
			else if (this.fieldValues != null)
			{
				request.fieldValues = this.fieldValues;
				response.itemList = dataAccess.retrievePersistDataWithClause(request).itemList;	
			}
			else if(this.item != null)
			{
				SdkLog.getLogger().log(Level.FINEST, "Checking if DownloadedInfo already exists for this entitlement");
				Map <String, Object> fieldValues = new HashMap<String, Object>();
			}
			else
			{
				// No criterion set: the request carries only the entity class, and the rows read
				// go into itemList.
				response.itemList = dataAccess.retrievePersistData(request).itemList;	
			}
			
			return response;
		}
	}
	
	
	/**
	 * Runs the query that the request object builds, through the request's own data DAO rather
	 * than a new base DAO.
	 */
	class QueryItemsTask implements Callable<PersistAccessResponse<DownloadedInfo>>{
		
		PersistAccessResponse<DownloadedInfo> result = new PersistAccessResponse<DownloadedInfo>();
		PersistAccessRequest<DownloadedInfo> request;
		
		QueryItemsTask(PersistAccessRequest<DownloadedInfo> request)
		{
			this.request = request;
		}
		
		@Override
		public PersistAccessResponse<DownloadedInfo> call() throws Exception {
			return queryItems();
		}
		
		public PersistAccessResponse<DownloadedInfo> queryItems() throws Exception
		{
			// Builds the query inside the request before its builder is prepared; the prepared
			// statement text is logged at FINE.
			request.buildQuery();
			PreparedQuery<DownloadedInfo> prepQuery = request.getQueryBuilder().prepare();
			SdkLog.getLogger().log(Level.FINE, "Executing query: " + prepQuery.getStatement());
			result.itemList = request.getDataDao().query(prepQuery);
			return result;
		}
	}
	
	class PersistItemTask implements Callable<PersistAccessResponse<DownloadedInfo>>
	{
		DownloadedInfo item;
	    
		PersistItemTask(DownloadedInfo item)
	    {
	    	this.item = item;
	    }
		@Override
		public PersistAccessResponse<DownloadedInfo> call() throws Exception {
			return persistItem();
		}
		
		public PersistAccessResponse<DownloadedInfo> persistItem() throws Exception
		{
			
			PersistAccessBaseDao<DownloadedInfo> dataAccess = new PersistAccessBaseDao<DownloadedInfo>(context);
			PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			
			request.item = this.item;
			
			// A stored dbId routes to updateData; otherwise persistData inserts, and the task's
			// item object is put on the response so the caller gets back the instance it passed.
			if (item.dbId != null) {
				SdkLog.getLogger().log(Level.FINEST, "Download trying to update, on existing entry");
			
				response = dataAccess.updateData(request);
			}
			else {
				SdkLog.getLogger().log(Level.FINEST, "Download trying to insert, a new entry");
				response = dataAccess.persistData(request);
				response.item = item;
			}
			
			return response;
		}		
	}
	
	class UpdateItemTask implements Callable<PersistAccessResponse<DownloadedInfo>>{

		DownloadedInfo item;
		Map<String, Object> fieldValues ;
		Integer id;
		
		
		@Override
		public PersistAccessResponse<DownloadedInfo> call() throws Exception {
			return updateItem();
		}
		
		
		UpdateItemTask(DownloadedInfo item)
		{
			this.item = item;
		}
		
		UpdateItemTask(Map<String, Object> fields, Integer id)
		{
			this.fieldValues = fields;
			this.id = id;
		}
		
		public PersistAccessResponse<DownloadedInfo> updateItem() throws Exception
		{
			PersistAccessBaseDao<DownloadedInfo> dataAccess = new PersistAccessBaseDao<DownloadedInfo>(context);
			PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			
			// A field map plus an id updates those columns by id; response.item is then this.item,
			// which stays null for this constructor.
			if (fieldValues != null && id != null)
			{
				request.fieldValues = fieldValues;
				request.id = id;
				response = dataAccess.updatePersistData(request);
				response.item = this.item;
				return response;
			}
			else
			{
				request.item = this.item;
				// An item without a database id is not written. A new empty response is returned
				// in that case.
				if (item != null && item.dbId != null) {
					SdkLog.getLogger().log(Level.FINEST, "UpdateData: DownloadedInfo trying to update, on known object possibly from DB");

					response = dataAccess.updateData(request);
					response.item = this.item;
				}
				else {
					return new PersistAccessResponse<DownloadedInfo>();
				}
			}
			
			return response;
		}
	}
	
	
	
	class DeleteItemTask implements Callable<PersistAccessResponse<DownloadedInfo>>{

		DownloadedInfo item;
		
		@Override
		public PersistAccessResponse<DownloadedInfo> call() throws Exception {
			return deleteItem();
		}
		
		DeleteItemTask(DownloadedInfo item)
		{
			this.item = item;
		}
		
		public PersistAccessResponse<DownloadedInfo> deleteItem() throws Exception
		{
			PersistAccessBaseDao<DownloadedInfo> dataAccess = new PersistAccessBaseDao<DownloadedInfo>(context);
			PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			
			request.item = this.item;
			
			// Replaces the shared response with the base DAO's delete result, whose isSuccess the
			// list loop in deletePersistData reads.
			response = dataAccess.deletePersistData(request);
			
			return response;
		}
		
	}
	
}
