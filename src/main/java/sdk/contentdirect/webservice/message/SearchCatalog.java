/*
 * Declares the SearchCatalog call across channels, persons, products and programs, with a request
 * of per-entity filters, paging and search text. The response adds four lazily built lookup tables
 * that index each result list by its Key and return the thumbnail held in Value. Program results
 * go into a HashMap keyed by String, and the other three go into Android SparseArrays keyed by
 * integer. Each table is cached in a private field after its first build and reused on later
 * calls.
 */
package sdk.contentdirect.webservice.message;

import android.util.SparseArray;

import com.cd.sdk.lib.models.Identifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.webservice.models.ChannelFilter;
import sdk.contentdirect.webservice.models.ChannelSearchResult;
import sdk.contentdirect.webservice.models.ChannelThumbnail;
import sdk.contentdirect.webservice.models.EntityType;
import sdk.contentdirect.webservice.models.PersonFilter;
import sdk.contentdirect.webservice.models.PersonSearchResult;
import sdk.contentdirect.webservice.models.PersonThumbnail;
import sdk.contentdirect.webservice.models.ProductFilter;
import sdk.contentdirect.webservice.models.ProductSearchResult;
import sdk.contentdirect.webservice.models.ProductSort;
import sdk.contentdirect.webservice.models.ProductThumbnail;
import sdk.contentdirect.webservice.models.ProgramFilter;
import sdk.contentdirect.webservice.models.ProgramSearchResult;
import sdk.contentdirect.webservice.models.ProgramThumbnail;
import sdk.contentdirect.webservice.models.SearchResult;

public class SearchCatalog
{
    private static String SERVICE_NAME = "SearchCatalog";

    public class Response extends CoreResponseBase
    {
        public Response() { ServiceName = SERVICE_NAME; }
        public List<ChannelSearchResult> Channels;
        public String ContextId;
        public String GuideId;
        public Integer PageCount;
        public List<PersonSearchResult> Persons;
        public List<ProductSearchResult> Products;
        public List<ProgramSearchResult> Programs;
        public Integer RecordCount;
        public List<SearchResult> SearchResults;

        //Utility fields
        private SparseArray<ChannelThumbnail> channelThumbnailMap;
        /**
         * Like the other three caches, starts null and is filled only by its getter below.
         */
        private SparseArray<PersonThumbnail> personThumbnailMap;
        private SparseArray<ProductThumbnail> productThumbnailMap;
        private Map<String, ProgramThumbnail> programThumbnailMap;

        public Map<String, ProgramThumbnail> getProgramSearchResultMap()
        {
            // The cache is rebuilt when it is missing or empty, so an empty Programs list is
            // walked again on every call. Programs must be non-null, since the loop reads it
            // directly.
            if (programThumbnailMap == null || programThumbnailMap.size() == 0)
            {
                programThumbnailMap = new HashMap<>();
                for (ProgramSearchResult pr : Programs)
                {
                    // A duplicate Key overwrites the earlier entry, so the last result with that
                    // key wins.
                    programThumbnailMap.put(pr.Key, pr.Value);
                }
            }

            return programThumbnailMap;
        }

        public SparseArray<ProductThumbnail> getProductSearchResultMap()
        {
            // Follows the same lazy rule as the program table: build on null or empty, otherwise
            // return the cached SparseArray. Products must be non-null.
            if (productThumbnailMap == null || productThumbnailMap.size() == 0)
            {
                productThumbnailMap = new SparseArray<ProductThumbnail>();
                for (ProductSearchResult pr : Products)
                {
                    // SparseArray.put replaces an existing key, so among results that share a Key
                    // the last one is kept.
                    productThumbnailMap.put(pr.Key, pr.Value);
                }
            }

            return productThumbnailMap;
        }

        public SparseArray<PersonThumbnail> getPersonsSearchResultMap()
        {
            // Builds from Persons once and reuses the cache unless it is empty. Persons must be
            // non-null.
            if (personThumbnailMap == null || personThumbnailMap.size() == 0)
            {
                personThumbnailMap = new SparseArray<PersonThumbnail>();
                for (PersonSearchResult pr : Persons)
                {
                    personThumbnailMap.put(pr.Key, pr.Value);
                }
            }

            return personThumbnailMap;
        }

        public SparseArray<ChannelThumbnail> getChannelSearchResultMap()
        {
            // Builds from Channels once and reuses the cache unless it is empty. Channels must be
            // non-null.
            if (channelThumbnailMap == null || channelThumbnailMap.size() == 0)
            {
                channelThumbnailMap = new SparseArray<ChannelThumbnail>();
                for (ChannelSearchResult pr : Channels)
                {
                    channelThumbnailMap.put(pr.Key, pr.Value);
                }
            }

            return channelThumbnailMap;
        }
    }

    public class Request extends CoreRequestBase<Response>
    {
        public Request() {super(SERVICE_NAME);}

        public ChannelFilter ChannelFilter;
        public String GuideId;
        public Integer PageNumber;
        public Integer PageSize;
        public PersonFilter PersonFilter;
        public ProductFilter ProductFilter;
        public ProductSort ProductSort;
        public ProgramFilter ProgramFilter;
        /**
         * Starts as an empty list rather than null, so callers can add entity types directly
         * without creating the list.
         */
        public List<EntityType> SearchEntities = new ArrayList<EntityType>();
        public Identifier SearchFilterId;
        public String SearchString;
        public String StartsWith;
        @Override
        public Response getEmptyResponse(){ return new Response(); }
        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }

    public static Request createEmptyRequest() { return new SearchCatalog().new Request(); }
}
