package sdk.contentdirect.db.message;

import com.cd.sdk.lib.models.BaseModel;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public abstract class PersistAccessRequestBase<T extends BaseModel>
{
	// Contains all database helper methods
	protected ORMSqliteHelper mSqliteHelper;
	// The Dao to use in DB access
	// ***************************
	// ** This is a runtime exception Dao which is more user friendly
	// ** and should be used in all ORM database accesses
	// ***************************
	protected RuntimeExceptionDao<T, Integer> mDataDao;
	// The Class of the model object to used in request object
	public Class<T> ClassName;

	/**
	 * The DAO and builder are created lazily on first use. mSqliteHelper must be set beforehand,
	 * which subclass constructors do.
	 */
	public QueryBuilder<T, Integer> getQueryBuilder() {
		if (queryBuilder == null) {
            setDataDao( mSqliteHelper.getDataDao( ClassName ) );
			queryBuilder = mDataDao.queryBuilder();
		}
		return queryBuilder;
	}

	/**
	 * The same builder is cached and reused, so conditions added through it accumulate across
	 * calls on one request.
	 */
	private QueryBuilder<T, Integer> queryBuilder;

	/**
	 * The delete builder is created lazily in the same way and also replaces mDataDao.
	 */
	public DeleteBuilder<T, Integer> getDeleteBuilder() {
		if (deleteBuilder == null) {
            setDataDao( mSqliteHelper.getDataDao( ClassName ) );
			deleteBuilder = mDataDao.deleteBuilder();
		}
		return deleteBuilder;
	}

	private DeleteBuilder<T, Integer> deleteBuilder;

	protected abstract void setClass(Class<T> cls);

	protected abstract void buildQuery() throws SQLException;

	protected abstract void filterResults(PersistAccessResponse<T> response);

	public RuntimeExceptionDao<T, Integer> getDataDao() {
		return mDataDao;
	}

	public void setDataDao(RuntimeExceptionDao<T, Integer> dataDao) {
		mDataDao = dataDao;
	}
}
