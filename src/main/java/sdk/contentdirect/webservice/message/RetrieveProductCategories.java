/*
 * Describes the web service call that lists product categories. The Request may give a
 * ParentCategoryId and has two flags, IncludeChildren and ReturnAsHierarchy, both false unless
 * set. The Response, tagged with the same operation name, returns the ProductCategory list.
 */
package sdk.contentdirect.webservice.message;

import com.cd.sdk.lib.models.ProductCategory;

import java.util.List;

public class RetrieveProductCategories {
    
    private static String productCategoriesOperation = "RetrieveProductCategories";
    
    public static Request createEmptyRequest()
    {
        return new RetrieveProductCategories().new Request(); 
    }
    
    public class Request extends WebServicesRequestBase<Response> {
        
        public Request()
        {
            super(productCategoriesOperation);
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }
        
        public Class<Response> getResponseClass()
        {
            return Response.class;
        }
        
        /**
         * Boxed Integer, so it is null unless set.
         */
        public Integer ParentCategoryId;
        public boolean IncludeChildren;
        public boolean ReturnAsHierarchy;
    }
    
    public class Response extends WebServicesResponseBase {
        
        public List<ProductCategory> Categories;
        
        public Response()
        {
            ServiceName = productCategoriesOperation;
        }
    }
}
