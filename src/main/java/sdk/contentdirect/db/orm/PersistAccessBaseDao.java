/*
 * Generic data access object that turns a PersistAccessRequest into ORMLite calls and packs the
 * outcome into a PersistAccessResponse. Each operation looks up the DAO for the request's
 * ClassName through the ORMSqliteHelper, then picks its path from which request fields are set: a
 * single item takes priority over a list, and field values or an id select filtered queries. Each
 * call builds a fresh response and fills only the fields that operation sets; the rest keep their
 * defaults of null or false.
 */
package sdk.contentdirect.db.orm;

import android.content.Context;

import com.cd.sdk.lib.models.BaseModel;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class PersistAccessBaseDao<T extends BaseModel> implements PersistAccessInterface<T>
{
	protected ORMSqliteHelper sqliteHelper;
	private final String simpleClassName = getClass().getSimpleName();
	
	public PersistAccessBaseDao(Context context)
	{
		// The helper is obtained once per DAO from the context and used by every operation to look
		// up table DAOs.
		sqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);
	}
	
	@Override
    public PersistAccessResponse<T> persistData(PersistAccessRequest<T> parameters)
	{
		final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, ?> dao = sqliteHelper.getDataDao(parameters.ClassName);
        
        final T item = parameters.item;
        if (item != null)
        {
            // RuntimeExceptionDao.create returns the number of rows inserted, so response.id
            // receives that count; list inserts leave response.id null.
            final int success = dao.create(item);
            response.id = success;
        }
        else if (parameters.list != null)
        {
            // Each list element is inserted by its own create call, and nothing is recorded in the
            // response for list inserts.
            for(final T data:parameters.list)
            {
                dao.create(data);
            }
        }
        return response;
	}

	@Override
    public PersistAccessResponse<T> updateData(PersistAccessRequest<T> parameters)
	{
		final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, ?> dao = sqliteHelper.getDataDao(parameters.ClassName);
        
        final T item = parameters.item;
        if (item != null)
        {
            // Update by object writes all columns of the row whose id matches the item; the
            // response comes back empty either way.
            dao.update(item);
        }
        else if (parameters.list != null)
        {
            for(final T data:parameters.list)
            {
                dao.update(data);
            }
        }
        return response;
	}

    public PersistAccessResponse<T> refresh(PersistAccessRequest<T> parameters)
    {
        final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, ?> dao = sqliteHelper.getDataDao(parameters.ClassName);

        final T item = parameters.item;
        if (item != null)
        {
            // refresh reloads each object's fields from its database row in place, so callers read
            // the new values from the objects they passed, not from the response.
            dao.refresh(item);
        }
        else if (parameters.list != null)
        {
            for(final T data:parameters.list)
            {
                dao.refresh(data);
            }
        }
        return response;
    }

	@Override
    public PersistAccessResponse<T> updatePersistData(PersistAccessRequest<T> parameters)
	{
		final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, ?> dao = sqliteHelper.getDataDao(parameters.ClassName);
        final Map<String, Object> fieldValues = parameters.fieldValues;
        // Both fieldValues and id must be set for the column-level update; otherwise the method
        // falls back to whole-object updates like updateData.
        if (fieldValues != null && parameters.id != null){
            final UpdateBuilder<T,?> builder = dao.updateBuilder();
            try
            {
                for (final Map.Entry<String, Object> entry : fieldValues.entrySet())
                {
                    // Each map entry sets one column, e.g. a single DownloadStatus entry updates
                    // only that column in the row whose dbid equals parameters.id.
                    builder.updateColumnValue(entry.getKey(), entry.getValue());
                }
                builder.where().eq("dbid", parameters.id);
                builder.update();
            }
            catch (SQLException e)
            {
                // A SQLException is only logged, so the caller gets the same empty response as on
                // success.
                SdkLog.getLogger().log(Level.SEVERE,"",e);
            }
        }
        else
        {
            final T item = parameters.item;
            if (item != null)
            {
                dao.update(item);
            }
            else if (parameters.list != null)
            {
                for(final T data:parameters.list)
                {
                    dao.update(data);
                }
            }
        }
        return response;
	}

	@Override
    public PersistAccessResponse<T> retrievePersistData(PersistAccessRequest<T> parameters)
	{
		final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, Integer> dao = sqliteHelper.getDataDao(parameters.ClassName);
        Integer id =  parameters.id;
        // A null id fetches every row of the table, wrapped in a synchronized list; a set id
        // fetches one row by primary key, leaving item null when none matches.
        if (id == null)
        {
            final List<T> results = dao.queryForAll();
            response.itemList = Collections.synchronizedList(results);
        }
        else
        {
            response.item = dao.queryForId(id);
        }
        return response;
	}

	@Override
    public PersistAccessResponse<T> retrievePersistDataWithClause(PersistAccessRequest<T> parameters)
	{
		final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, ?> dao = sqliteHelper.getDataDao(parameters.ClassName);
        final Map<String, Object> fieldValues = parameters.fieldValues;
        // Rows must equal every given field value; with null fieldValues itemList stays null.
        if (fieldValues != null)
        {
            final List<T> results = dao.queryForFieldValues(fieldValues);
            response.itemList = Collections.synchronizedList(results);
        }
        return response;
	}
	
	@Override
    public PersistAccessResponse<T> retrievePersistDataByQueryBuilder(PersistAccessRequest<T> parameters)
	{
		final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		sqliteHelper.getDataDao(parameters.ClassName);

     return response;
     }

    @Override
    public PersistAccessResponse<T> retrievePersistDataOrderBy(PersistAccessRequest<T> parameters) throws SQLException
    {
        final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, ?> dao = sqliteHelper.getDataDao(parameters.ClassName);

        if (parameters.orderBy != null)
        {

            final QueryBuilder<T, ?> statementBuilder = dao.queryBuilder();
            // COLLATE NOCASE makes the sort case-insensitive, e.g. orderBy Title gives ORDER BY
            // Title COLLATE NOCASE; a null orderBy leaves itemList null.
            statementBuilder.orderByRaw(parameters.orderBy + " COLLATE NOCASE");
            List<T> listData = statementBuilder.query();
            response.itemList = listData;
        }

        return response;
    }

	@Override
    public PersistAccessResponse<T> deletePersistData(PersistAccessRequest<T> parameters)
	{
		final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, ?> dao = sqliteHelper.getDataDao(parameters.ClassName);
        final T item = parameters.item;
        // isSuccess stays false unless the branch taken confirms the expected outcome.
        boolean success = false;
        if (item != null)
        {
            int result = dao.delete(item);
            // Deleting one item counts as success only when exactly one row went away.
            success = result == 1;
        }
        else if (parameters.list != null)
        {
            if (!parameters.list.isEmpty())
            {
                int result = dao.delete(parameters.list);
                // A list delete succeeds only if every element removed a row, e.g. three items
                // with two rows deleted gives false; an empty list skips the delete and reports
                // false.
                success = result == parameters.list.size();
            }
        }
        else
        {
            try
            {
                // With neither item nor list set, every row of the table for ClassName is cleared.
                sqliteHelper.cleanTable(parameters.ClassName);
                success = true;
            }
            catch (SQLException e)
            {
                SdkLog.getLogger().log(Level.SEVERE,"",e);
            }
        }
        response.isSuccess = success;
		return response;
	}
	
    public ForeignCollection<?> getForeignCollection(final PersistAccessRequest<T> parameters, final String foreignCollectionFieldName)	{
    	// Returns an empty foreign collection for the named field of the request's model class.
    	return sqliteHelper.getDataDao(parameters.ClassName).getEmptyForeignCollection(foreignCollectionFieldName);
    }

	@Override
    public PersistAccessResponse<T> checkIfItemExistsWithClause(PersistAccessRequest<T> parameters)
	{
		final PersistAccessResponse<T> response = new PersistAccessResponse<T>();
        final RuntimeExceptionDao<T, ?> dao = sqliteHelper.getDataDao(parameters.ClassName);
        final Map<String, Object> fieldValues = parameters.fieldValues;
        if (fieldValues != null)
        {
        	final List<T> results = dao.queryForFieldValues(fieldValues);
        	// On any match, item holds the first row and itemList all rows; with no match or null
        	// fieldValues both stay null.
        	if (results != null && !results.isEmpty()) {
        		response.item = results.get(0);
        		response.itemList = results;
        	}
        }
        return response;
	}
}
