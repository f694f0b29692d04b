/*
 * Builds metadata queries for categories and holds the returned category list. The Request extends
 * MetadataRequestBase, starts its URL from getBaseUrl and appends optional ExternalReference and
 * Id segments, then always adds IncludeChildren. The Response exposes the decoded Categories.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.Category;

public class RetrieveCategoriesMetadata
{
	/**
	 * Used both as the request name and as the Response's ServiceName.
	 */
	private static String serviceName = "Categories";

	public static Request createEmptyRequest()
	{
		return (new RetrieveCategoriesMetadata()).new Request();
	}

	public class Request extends MetadataRequestBase<RetrieveCategoriesMetadata.Response>
	{
		public Request()
		{
			super(RetrieveCategoriesMetadata.serviceName);
		}
		@Override
		public RetrieveCategoriesMetadata.Response getEmptyResponse() {return new RetrieveCategoriesMetadata.Response();}
		@Override
		public Class<RetrieveCategoriesMetadata.Response> getResponseClass() {
			return RetrieveCategoriesMetadata.Response.class;
		}
		@Override
		public String getRequestKey() {
			// The key is RequestName alone, so it does not vary with Id, ExternalReference or
			// IncludeChildren.
			return RequestName;
		}
		@Override
		public String GetRequestUrl()
		{
			String rc = getBaseUrl();

			// The ExternalReference segment is skipped when null or empty. Id is skipped only when
			// null.
			if ((ExternalReference != null) && (ExternalReference.isEmpty() == false))
			{
				rc += "/ExternalReference/" + ExternalReference;
			}

			if (Id != null)
			{
				rc += "/Id/" + Id;
			}

			// Always appended, with a trailing slash. For example, Id 12, no external reference
			// and IncludeChildren true give base/Id/12/IncludeChildren/true/.
			rc += "/IncludeChildren/" + IncludeChildren + "/";

			return rc;
		}



		/**
		 * The unique identifier of the category being queried
		 */
		public Integer Id;

		/**
		 * The external reference (i.e. social-network identifier) of the category being queried
		 */
		public String ExternalReference;

		/**
		 * A value that indicates whether to return all sub-categories
		 */
		public boolean IncludeChildren = true;

	}
	

	public class Response extends MetadataResponseBase
	{
		public Response()
		{
			super();
			ServiceName = RetrieveCategoriesMetadata.serviceName;
		}


		/**
		 * Null until a reply is decoded into it.
		 */
		public List<Category> Categories;
	}
}
