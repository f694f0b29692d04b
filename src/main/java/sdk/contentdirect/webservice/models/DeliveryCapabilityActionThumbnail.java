/*
 * Gson-mapped action summary holding limits and the raw delivery capability IDs, with a lookup
 * that checks whether a given ID is listed.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryCapabilityActionThumbnail { 		

    @SerializedName("Code")
    @Expose
    public Integer Code;
    @SerializedName("MaxLicenseCount")
    @Expose
    public Integer MaxLicenseCount;
    @SerializedName("MaxAccessCount")
    @Expose
    public Integer MaxAccessCount;
    @SerializedName("MaxHoursPostPurchase")
    @Expose
    public Integer MaxHoursPostPurchase;
    @SerializedName("MaxHoursPostInitialAccess")
    @Expose
    public Integer MaxHoursPostInitialAccess;

    @SerializedName("DeliveryCapabilities")
    @Expose
    public List<Integer> DeliveryCapabilities = null;
    
    public enum ACTION_CODE_TYPE {
        STREAM (20),
        DOWNLOAD (1),
        ALL (null);

        private final Integer value;

        private ACTION_CODE_TYPE(Integer val) {
            value = val;
        }

        public Integer getValue() {
            return value;
        }
    }
    
    /**
     * Returns the argument itself when it appears in DeliveryCapabilities, else 0; with IDs [5,
     * 9], asking for 9 gives 9 and asking for 7 gives 0. A null list, or a null element reached
     * during the loop, throws NullPointerException.
     */
    public int getDeliveryCapabilityId(int deliveryCapability) {
    	for (int id : DeliveryCapabilities) {

			if (id == deliveryCapability) {
				return id;
			}
		}
    	
    	return 0;
    }
}
