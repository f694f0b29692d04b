/*
 * Keeps one process-wide ProductInfoStore holding lists of product infos and of completed and
 * active downloads, all starting empty, along with the Context passed when it was first created.
 */
package sdk.contentdirect.productstore.legacy;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoStore {
	
	private static final String logTag = "ProductInfoStore";
	private List<ProductInfo> productInfos;
	private List<DownloadedInfo> completedDownloads;
	private List<DownloadedInfo> activeDownloads;
	private static ProductInfoStore instance = null;
	private Context context;
	
	/**
	 * Creates the instance on the first call only. Later calls return that instance and ignore the
	 * Context they pass.
	 */
	public static ProductInfoStore getProductInfoStore (Context context) {
	      if (ProductInfoStore.instance == null) {
	    	  ProductInfoStore.instance = new ProductInfoStore(context);
	      } 
	      return ProductInfoStore.instance;
	   }
	
	private ProductInfoStore (Context context) {
		productInfos = new ArrayList<>();
		completedDownloads = new ArrayList<>();
		activeDownloads = new ArrayList<>();
		this.context = context;
	}

}
