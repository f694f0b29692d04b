/*
 * Result holder for PersistAccessBaseDao operations; each operation fills only the fields it uses,
 * leaving the others null or false.
 */
package sdk.contentdirect.db.orm;

import com.cd.sdk.lib.models.BaseModel;
import com.cd.sdk.lib.models.download.DownloadDataProviderResponse;

import java.util.List;

import sdk.contentdirect.common.message.ResponseBase;

public class PersistAccessResponse<T extends BaseModel> extends ResponseBase
{
    public Integer id;
    public T item;
    public List<T> itemList;
    public boolean isSuccess;

    /**
     * Copies all four result fields by reference into a DownloadDataProviderResponse, so both
     * share the same item and list.
     */
    public DownloadDataProviderResponse createDownloadDataProviderResponse()
    {
        final DownloadDataProviderResponse<T> response = new DownloadDataProviderResponse<T>();
        response.item = item;
        response.id = id;
        response.itemList = itemList;
        response.isSuccess = isSuccess;
        return response;
    }
}
