package sdk.contentdirect.webservice.models;

import java.util.ArrayList;
import java.util.HashMap;

import sdk.contentdirect.webservice.message.RetrieveCategoriesMetadata;
import sdk.contentdirect.webservice.message.RetrieveCategoryContext;

/**
 * Builds the metadata response's category tree with every category removed whose id the context
 * response lists as non-qualified, at any depth. The constructor runs the filter once through
 * mergeResponses, and getFilteredCategories runs it again only if the result is still null. Only
 * the top-level list is copied, so the nested Children lists belong to the metadata response and
 * are pruned in place.
 */
public class MergedCategory extends MergedBase<RetrieveCategoriesMetadata.Response, RetrieveCategoryContext.Response> 
{

	private java.util.List<Category> mFilteredCategories;
	
	public MergedCategory(RetrieveCategoriesMetadata.Response metadataResponse, RetrieveCategoryContext.Response contextResponse) 
	{
		super(metadataResponse, contextResponse);
		
		mergeResponses();
	}


	@Override
	protected void mergeResponses()
	{
		removeCategories();
	}

	
	private void removeCategories() 
	{
		HashMap<Integer, Boolean> filteredCategoriesSet = new HashMap<Integer, Boolean>();
		// A null NonQualifiedCategoryIds list counts as empty, so nothing gets removed; the ids go
		// into a map that is used as a set.
		int totalNonQualifiedCategories = contextResponse.NonQualifiedCategoryIds == null ? 0 : contextResponse.NonQualifiedCategoryIds.size();
		for(int i=0;i<totalNonQualifiedCategories;i++){
			filteredCategoriesSet.put(contextResponse.NonQualifiedCategoryIds.get(i), true);
		}
		// Categories must not be null, because the ArrayList copy constructor needs a collection.
		mFilteredCategories = new ArrayList<>(metadataResponse.Categories);
		removeCategoriesHelper(mFilteredCategories, filteredCategoriesSet);
	}
	
	private void removeCategoriesHelper(java.util.List<Category> filteredSourceCategories, HashMap<Integer, Boolean> filteredCategoriesSet)
	{
		for(int i=0;i<filteredSourceCategories.size();i++){
			// When a category is removed, its children go with it and are not searched.
			if(filteredCategoriesSet.containsKey(filteredSourceCategories.get(i).Id)){
				filteredSourceCategories.remove(i);
				// Moves the index back so the element that shifted into slot i is checked too; for
				// example, removing index 2 of [a,b,c,d] moves d to index 2, and i-- makes the
				// loop check it next.
				i--;
			}
			else if(filteredSourceCategories.get(i).Children != null && filteredSourceCategories.get(i).Children.size() > 0)
				removeCategoriesHelper(filteredSourceCategories.get(i).Children, filteredCategoriesSet);
		}
	}

	public java.util.List<Category> getFilteredCategories() {
		if(mFilteredCategories == null)
			removeCategories();
		return mFilteredCategories;
	}
}
