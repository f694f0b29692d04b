/*
 * Builds a filtered view of a person's metadata by dropping every related product whose Id appears
 * in the context response's non-qualified product Ids. The constructor runs the filter once
 * through mergeResponses. getFilteredPersonMetadata reruns it only if the result field is still
 * null.
 */
package sdk.contentdirect.webservice.models;

import java.util.HashMap;
import java.util.List;

import sdk.contentdirect.webservice.message.RetrievePersonContext;
import sdk.contentdirect.webservice.message.RetrievePersonMetadata;

public class MergedPerson extends MergedBase<RetrievePersonMetadata.Response, RetrievePersonContext.Response> {

    /**
     * Result of the filter: the PersonMetadata built from the metadata response's Person, with its
     * RelatedProducts pruned.
     */
    private PersonMetadata mFilteredPerson;

    public MergedPerson(RetrievePersonMetadata.Response metadataResponse, RetrievePersonContext.Response contextResponse) {
        super(metadataResponse, contextResponse);
        mergeResponses();
    }

    @Override
    protected void mergeResponses() {
        removeRelatedProducts();
    }

    private void removeRelatedProducts() {

        // The map serves only as a lookup set of excluded Ids; a null Id list gives a size of
        // zero, so nothing is removed.
        HashMap<Integer, Boolean> notEntitledProductsList = new HashMap<>();
        int productIdSize = contextResponse.PersonContext.NonQualifiedProductIds == null ?
                0 : contextResponse.PersonContext.NonQualifiedProductIds.size();

        for(int index = 0; index < productIdSize; index++)
            notEntitledProductsList.put(contextResponse.PersonContext.NonQualifiedProductIds.get(index), true);

        mFilteredPerson = new PersonMetadata(metadataResponse.Person);
        removeRelatedProductsHelper(mFilteredPerson.RelatedProducts, notEntitledProductsList);
    }

    private void removeRelatedProductsHelper(List<PersonRelatedProductThumbnail> sourceList, HashMap<Integer, Boolean> controlList) {
        int listSize = sourceList.size();

        // Walk backwards so removals don't shift the entries still to be checked
        for(int index = listSize - 1; index >= 0; index--)
            if(controlList.containsKey(sourceList.get(index).Id)) sourceList.remove(index);
    }

    public PersonMetadata getFilteredPersonMetadata() {
        if(mFilteredPerson == null) removeRelatedProducts();
        return mFilteredPerson;
    }
}
