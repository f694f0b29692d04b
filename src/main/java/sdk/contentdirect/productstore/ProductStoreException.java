/*
 * Wraps product store failures in a single exception type tagged with a
 * CDProductStoreExceptionType. It can convert itself into a DownloadDataProviderException built
 * around this instance.
 */
package sdk.contentdirect.productstore;

import com.cd.sdk.lib.models.download.DownloadDataProviderException;

import sdk.contentdirect.common.ContentDirectException;

public class ProductStoreException extends ContentDirectException {

    private static final long serialVersionUID = 1L;

    public enum CDProductStoreExceptionType {
        ProductStoreException
    };

    public CDProductStoreExceptionType exceptionType;

    public ProductStoreException(Exception e) {
        super(e);
        exceptionType = CDProductStoreExceptionType.ProductStoreException;
    }

    /**
     * Assigns the inherited message field directly instead of passing the text to a parent
     * constructor.
     */
    public ProductStoreException(String message, CDProductStoreExceptionType type) {
        this.message = message;
        this.exceptionType = type;
    }

    public DownloadDataProviderException createDownloadDataProviderException()
    {
        return new DownloadDataProviderException(this);
    }

    @Override
    public String toString() {
        // Adds the type name on its own line after the parent's text.
        String msg = super.toString() + "\n";
        msg += "exceptionType: " + this.exceptionType.name()+ "\n";
        return msg;
    }
}
