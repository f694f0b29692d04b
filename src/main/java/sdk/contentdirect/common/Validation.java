/*
 * Guards a single String argument, throwing IllegalArgumentException when it is null or empty.
 */
package sdk.contentdirect.common;

public class Validation
{


    /** Require a non-null, non-empty String */
    public static void notEmpty(String check)
    {
    	
		if(Strings.isNullOrEmpty(check)) {

			throw new IllegalArgumentException("String cannot be empty");
		} 
        
    }


}
