package sdk.contentdirect.db.message;

import com.cd.sdk.lib.models.BaseModel;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.db.orm.PersistAccessResponse;

/**
 * A general request carrying optional parameters. Subclasses override buildQuery to use the fields
 * they need.
 */
public class PersistAccessRequest<T extends BaseModel> extends PersistAccessRequestBase<T>
{
	// The id to use in request
	public Integer id;
	// The list id to use in request
	public List<Integer> listId;
    // The list to use in request
    public List<T> list;
    // The filter by fields to use in request 
    public List<Integer> filterBy;
    // The order by field to use in request 
    public String orderBy;
    // The item to use in persist request    
    public T item;
    // The fieldValues map to use in request 
    public Map<String, Object> fieldValues;
    // The miscellaneous object to use as a reference holder
    public Object refHolder;
        
    public PersistAccessRequest(Class<T> cls)
    {
        // ClassName is the model type later passed to getDataDao when the query or delete builder
        // is created.
        ClassName = cls;
    }
    
	// The Class of the model object to used in request object                                                                                                                                                                                 
	@Override
	protected void setClass(Class cls) {
	}	
    
	// Builds the query for this request; empty by default
	@Override
	public void buildQuery() throws SQLException {

	}	
	
	// Used to filter results of a persist request
	@Override
	public void filterResults(PersistAccessResponse<T> response) {
		
	}
}
