/*
 * Contract for generic persistence operations on BaseModel types: every method takes a
 * PersistAccessRequest describing the target class and data, and returns a PersistAccessResponse
 * carrying ids, items or a success flag. PersistAccessBaseDao is the ORMLite-backed
 * implementation.
 */
package sdk.contentdirect.db.orm;

import com.cd.sdk.lib.models.BaseModel;

import java.sql.SQLException;

import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.productstore.ProductStoreException;

public interface PersistAccessInterface<T extends BaseModel>
{
    PersistAccessResponse<T> persistData(PersistAccessRequest<T> parameters) throws ProductStoreException;

    PersistAccessResponse<T> updateData(PersistAccessRequest<T> parameters);

    PersistAccessResponse<T> updatePersistData(PersistAccessRequest<T> parameters);

    PersistAccessResponse<T> retrievePersistData(PersistAccessRequest<T> parameters);

    PersistAccessResponse<T> retrievePersistDataWithClause(PersistAccessRequest<T> parameters);

    PersistAccessResponse<T> retrievePersistDataByQueryBuilder(PersistAccessRequest<T> parameters);

    /**
     * Only this method and persistData declare checked exceptions, SQLException here and
     * ProductStoreException there.
     */
    PersistAccessResponse<T> retrievePersistDataOrderBy(PersistAccessRequest<T> parameters) throws SQLException;

    PersistAccessResponse<T> deletePersistData(PersistAccessRequest<T> parameters);

    PersistAccessResponse<T> checkIfItemExistsWithClause(PersistAccessRequest<T> parameters);
}
