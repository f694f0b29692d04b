/*
 * Holds one product's catalog metadata together with its download and playback state, and saves
 * and restores that state as a JSONObject. getJSONObject writes most fields under fixed keys, and
 * the protected JSON constructor reads the same keys back. A key renamed on one side must
 * therefore be renamed on the other. Fields set only through setters, such as deviceFileSize,
 * canStream, canDownload, contentId, pricingPlanName and authToken, are not written and come back
 * at their defaults after a round trip. The status message, the expiry checks, the unique id and
 * the parent id array are computed from the stored fields each time they are read.
 */
package sdk.contentdirect.productstore.legacy;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.contentdirect.common.SdkLog;

public class ProductInfo {

	private final String logTag = "ContentDirectAPI: ProductInfo";
	private String title = "";
	private String contentUrl = null;
	private String manifestUrl = null;
	/**
	 * Null by default, and getUniqueId then builds an id from productId and pricingPlanId. The
	 * returned id can therefore change when either of those is set later.
	 */
	private String uniqueId;
	/**
	 * Null until set and reset to null by clearProperties. getJSONObject then leaves the key out.
	 */
	private String localVidFilePath = null;
	private long fileSizeInBytes = 0L;
	/**
	 * Set only through setDeviceFileSize and not written by getJSONObject, so it reads 0 on an
	 * object restored from JSON.
	 */
	private long deviceFileSize = 0L;
	private long bytesDownloaded = 0L;
	private long boxOfficeGross;
	/**
	 * Starts as NotLoaded and returns to it in clearProperties. getStatusMsg turns it into display
	 * text.
	 */
	private CDProductInfoStatus status = CDProductInfoStatus.CDProductInfoStatusNotLoaded;
	private Boolean licenseAcquired = Boolean.FALSE;
	private Boolean isReadyToPlay = Boolean.FALSE;
	/**
	 * Defaults to TRUE, unlike the other Boolean flags. It keeps that value when the saved JSON
	 * lacks the key.
	 */
	private Boolean showFileSizeProgress = Boolean.TRUE;

	/**
	 * Boxed, so null until set. A null productId or pricingPlanId appears as the text null in
	 * getUniqueId and getDebugInfo.
	 */
	private Integer productId;
	private Integer pricingPlanId;
	private String runtime;
	private String language;
	private String guidanceRating;
	private String shortDescription = "";
	private String captionFileUrl;
	private String captionFileLocalPath = "";
	private String thumbnailUrl;
	private String thumbnailLocalPath = "";
	private String displayTag = "";
	private Date expirationDate;
	private Date availabilityStartDate;
	private Date availabilityEndDate;
	private Date purchaseDate;
	private int externalProductReferenceType;
	private String externalProductReferenceValue;
	private int externalPricingPlanReferenceType;
	private String externalPricingPlanReferenceValue;
	private String pricingPlanName;
	private String contentId;
	private String viewContentReference = "";
	private boolean isProductMetadataAdded;
	private int currentProgress = 0;
	private boolean isContentProtected = false;
	private int structureType;
	private Boolean isCFFFile = Boolean.FALSE;
	private Boolean isExternalProduct = Boolean.FALSE;
	private Boolean isSideloadedContent = Boolean.FALSE;
	/**
	 * Created lazily by addParentId or removeParentId. Null means no parent was ever recorded, and
	 * getParentIds then returns an empty array. Being a Set, it holds each id at most once.
	 */
	private Set<Integer> parentIds;
	/**
	 * Empty by default. It is neither saved nor restored, so a restored object starts with no
	 * active parent.
	 */
	private String activeParentUniqueId = "";
	private boolean canStream;
	private boolean canDownload;
	private String deceMediaProfile;
	private int releaseYear;
	private String runLength;
	private String indexName;

	/**
	 * Not written by getJSONObject, so a restored object has no token until setAuthToken is
	 * called.
	 */
	private String authToken = null;
	protected String wvDeviceId = null;
	protected String wvDRMServer = null;


	public enum CDProductInfoStatus {
		CDProductInfoStatusNotLoaded,
		CDProductInfoStatusDownloadQueued,
		CDProductInfoStatusDownloadStarting,
		CDProductInfoStatusDownloading,
		CDProductInfoStatusDownloadPaused,
		CDProductInfoStatusDownloadSuspended,
		CDProductInfoStatusComplete,
		/**
		 * getStatusMsg has no case for this value, so it reports Not Loaded, the same as
		 * CDProductInfoStatusNotLoaded.
		 */
		CDProductInfoStatusMixedChildStatuses
	}

	/**
	 * Sets only the title. Every other field keeps its declared default until a setter is called.
	 */
	public ProductInfo(String title) {
        setTitle(title);
	}

    /**
     * Restores from JSON written by getJSONObject. Each field is read in its own try block, so a
     * missing or mistyped key only logs and leaves that field at its default; the constructor
     * never throws for bad data. Keys are read as getJSONObject writes them, including
     * "guidanceRating" and the lowercase "parentids".
     */
    protected ProductInfo (JSONObject savedJson) {
    	try {
    		setTitle(savedJson.getString("title"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set Title from saved data.");
		}

    	try {
    		setContentUrl( savedJson.getString("contentUrl"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set contentUrl from saved data.");
		}

		try {
			setManifestUrl( savedJson.getString("manifestUrl"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set manifestUrl from saved data.");
		}

		try {
			// The value is read once for the log and again for the setter. A missing key throws on
			// the first read, so the setter is skipped and the size stays 0.
			SdkLog.getLogger().log(Level.INFO, "fileSizeInBytes = " + savedJson.getLong("fileSizeInBytes"));
    		setFileSizeInBytes( savedJson.getLong("fileSizeInBytes"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set contentUrl from saved data.");
		}

		try {
			SdkLog.getLogger().log(Level.INFO, "bytesDownloaded = " + savedJson.getLong("bytesDownloaded"));
			setBytesDownloaded( savedJson.getLong("bytesDownloaded"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set contentUrl from saved data.");
		}

		try {
			setBoxOfficeGross( savedJson.getLong("boxOfficeGross"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set boxOfficeGross from saved data.");
		}

		try {
			// valueOf throws for a name that matches no constant. That exception is caught here
			// and the status stays CDProductInfoStatusNotLoaded.
			setStatus( CDProductInfoStatus.valueOf(savedJson.getString("status")));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set status from saved data.");
		}

		try {
			setLicenseAcquired( savedJson.getBoolean("licenseAcquired"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set licenseAcquired from saved data.");
		}

		try {
			setIsReadyToPlay( savedJson.getBoolean("isReadyToPlay"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set isReadyToPlay from saved data.");
		}

		try {
			setShowFileSizeProgress( savedJson.getBoolean("showFileSizeProgress"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set showFileSizeProgress from saved data.");
		}

		try {
			setUniqueId(savedJson.getString("uniqueId"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set uniqueId from saved data.");
		}

		// The int from getInt is boxed into Integer. When the key is missing, productId stays null
		// and the fallback id from getUniqueId contains the text null.
		try {
			setProductId(savedJson.getInt("productId"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set productId from saved data.");
		}

		try {
			setPricingPlanId(savedJson.getInt("pricingPlanId"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set pricingPlanId from saved data.");
		}

		try {
			setRuntime(savedJson.getString("runtime"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set runtime from saved data.");
		}
		
		try {
			// The cast works only when the stored value is a Date object. Any other value type
			// throws ClassCastException, which is caught below, and the date stays null. The same
			// applies to the expiration and availability dates.
			setPurchaseDate((Date)savedJson.get("purchaseDate"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set purchaseDate from saved data.");
		}

		try {
			setLanguage(savedJson.getString("language"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set language from saved data.");
		}

		try {
			setLocalVidFilePath(savedJson.getString("localVidFilePath"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set localVidFilePath from saved data.");
		}

		try {
			setGuidanceRating(savedJson.getString("guidanceRating"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set guidanceRatingCode from saved data.");
		}

		try {
			setShortDescription(savedJson.getString("shortDescription"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set shortDescription from saved data.");
		}

		try {
			setThumbnailUrl(savedJson.getString("thumbnailUrl"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set thumbnailUrl from saved data.");
		}

		try {
			setThumbnailLocalPath(savedJson.getString("thumbnailLocalPath"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set thumbnailLocalPath from saved data.");
		}

		try {
			setCaptionFileUrl(savedJson.getString("captionFileUrl"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set captionFilelUrl from saved data.");
		}

		try {
			setCaptionFileLocalPath(savedJson.getString("captionFileLocalPath"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set captionFileLocalPath from saved data.");
		}

		try {
			setDisplayTag(savedJson.getString("displayTag"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set displayTag from saved data.");
		}

		try {
			setExpirationDate((Date)savedJson.get("expirationDate"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set expirationDate from saved data.");
		}
		try {
			setAvailabilityStartDate((Date)savedJson.get("availabilityStartDate"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set availabilityStartDate from saved data.");
		}
		
		try {
			setAvailabilityEndDate((Date)savedJson.get("availabilityEndDate"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set availabilityEndDate from saved data.");
		}

		try {
			// On failure these reference types keep the int default 0, and the reference values
			// stay null.
			setExternalProductReferenceType(savedJson.getInt("externalProductReferenceType"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set externalProductReferenceType from saved data.");
		}

		try {
			setExternalProductReferenceValue(savedJson.getString("externalProductReferenceValue"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set externalProductReferenceValue from saved data.");
		}

		try {
			setExternalPricingPlanReferenceType(savedJson.getInt("externalPricingPlanReferenceType"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set externalPricingPlanReferenceType from saved data.");
		}

		try {
			setExternalPricingPlanReferenceValue(savedJson.getString("externalPricingPlanReferenceValue"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set externalPricingPlanReferenceValue from saved data.");
		}

		try {
			setCurrentProgress(savedJson.getInt("currentProgress"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.INFO, "Unable to set currentProgress from saved data.");
		}

		try {
			setIsContentProtected(savedJson.getBoolean("isContentProtected"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set isContentProtected from saved data.");
		}

		try {
			setStructureType(savedJson.getInt("structureType"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set structureType from saved data.");
		}
		
		try {
			// Ids are added one at a time. If an element is not an int, the loop stops there and
			// the ids added before it are kept.
			JSONArray savedParentIds = savedJson.getJSONArray("parentids");
			for (int i = 0; i < savedParentIds.length(); i++) {
				addParentId(savedParentIds.getInt(i));
			}
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set parentIds from saved data.");
		}

		try {
			// The field is a primitive boolean, so a missing key leaves it false.
			setIsProductMetadataAdded(savedJson.getBoolean("isProductMetadataAdded"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set isProductMetadataAdded from saved data.");
		}
		
		try {
			setIsCFFFile(savedJson.getBoolean("isCFFFile"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set isCFFFile from saved data.");
		}

		try {
			setIsExternalProduct(savedJson.getBoolean("isExternalProduct"));
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.WARNING, "Unable to set isExternalProduct from saved data.");
		}
    }

    /**
     * Builds a new JSONObject on each call. In org.json, put with a null value removes the key, so
     * null fields such as a cleared contentUrl are left out. The constructor then logs for them
     * and keeps their defaults. All puts share one try block, so a JSONException stops the
     * remaining puts, and the partly filled object is still returned.
     */
    protected JSONObject getJSONObject () {
    	JSONObject savedJson = new JSONObject();
		try {
			savedJson.put("title", getTitle());
			savedJson.put("contentUrl", getContentUrl());
			savedJson.put("manifestUrl", getManifestUrl());
			savedJson.put("uniqueId", getUniqueId());
			savedJson.put("fileSizeInBytes", getFileSizeInBytes());
			savedJson.put("bytesDownloaded", getBytesDownloaded());
			savedJson.put("boxOfficeGross", getBoxOfficeGross());
			savedJson.put("status", getStatus());
			savedJson.put("licenseAcquired", getLicenseAcquired());
			savedJson.put("isReadyToPlay", getIsReadyToPlay());
			savedJson.put("showFileSizeProgress", getShowFileSizeProgress());

			savedJson.put("productId", getProductId());
			savedJson.put("pricingPlanId", getPricingPlanId());
			savedJson.put("runtime", getRuntime());
			savedJson.put("purchaseDate", getPurchaseDate());
			savedJson.put("language", getLanguage());
			savedJson.put("localVidFilePath", getLocalVidFilePath());
			savedJson.put("guidanceRating", getGuidanceRating());
			savedJson.put("shortDescription", getShortDescription());
			savedJson.put("thumbnailUrl", getThumbnailUrl());
			savedJson.put("thumbnailLocalPath", getThumbnailLocalPath());
			savedJson.put("captionFileUrl", getCaptionFileUrl());
			savedJson.put("captionFileLocalPath", getCaptionFileLocalPath());

			savedJson.put("displayTag", getDisplayTag());
			savedJson.put("expirationDate", getExpirationDate());

			savedJson.put("availabilityStartDate", getAvailabilityStartDate());
			savedJson.put("availabilityEndDate", getAvailabilityEndDate());

			savedJson.put("externalProductReferenceType", getExternalProductReferenceType());
			savedJson.put("externalProductReferenceValue", getExternalProductReferenceValue());
			savedJson.put("externalPricingPlanReferenceType", getExternalPricingPlanReferenceType());
			savedJson.put("externalPricingPlanReferenceValue", getExternalPricingPlanReferenceValue());

			savedJson.put("currentProgress", getCurrentProgress());
			savedJson.put("isContentProtected", getIsContentProtected());

			savedJson.put("structureType", getStructureType());
			// Stores the ids returned by getParentIds as a JSONArray, which is empty rather than
			// null when no parent was ever added.
			savedJson.put("parentids", new JSONArray(getParentIds()));

			savedJson.put("isProductMetadataAdded", isProductMetadataAdded());

			savedJson.put("isCFFFile", getIsCFFFile());
			
			savedJson.put("isExternalProduct", getIsExternalProduct());
		} catch (JSONException jex) {
			SdkLog.getLogger().log(Level.SEVERE, "", jex);
		}
    	return savedJson;
    }

    /**
     * Resets only the download and playback state to the values a new object starts with.
     * Metadata, ids, file size, bytesDownloaded and parent ids are kept.
     */
    protected void clearProperties () {
		setStatus(CDProductInfoStatus.CDProductInfoStatusNotLoaded);
		setLicenseAcquired(Boolean.FALSE);
		setContentUrl(null);
		setLocalVidFilePath(null);
		setIsReadyToPlay(Boolean.FALSE);
    }

    /**
     * Maps each download status to display text. CDProductInfoStatusNotLoaded and
     * CDProductInfoStatusMixedChildStatuses have no case and fall through to Not Loaded.
     */
    public String getStatusMsg() {
    	switch (status) {
			case CDProductInfoStatusDownloadSuspended:
				return "Download Suspended";
			case CDProductInfoStatusDownloadQueued:
				return "Download Queued";
			case CDProductInfoStatusDownloadPaused:
				return "Download Paused";
			case CDProductInfoStatusDownloadStarting:
				return "Download starting...";
			case CDProductInfoStatusDownloading:
				return "Downloading";
			case CDProductInfoStatusComplete:
				return "Download Complete";
    	}
    		return "Not Loaded";
    }

	/**
	 * A product counts as expired when its expiration date is at or before the current time,
	 * because after() is false for an equal instant. With no expiration date it always returns
	 * FALSE. For example, a date one second in the past gives TRUE and a date a minute ahead gives
	 * FALSE.
	 */
	public Boolean isExpired () {
		if (expirationDate != null && !expirationDate.after(new Date(new java.util.Date().getTime()))) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	public String getTitle() {
        return title;
    }

	protected void setTitle(String title) {
        this.title = title;
    }

	/**
	 * Example: title Movie, productId 12, pricingPlanId 3 and no uniqueId give Movie [12/3]
	 * UniqueId: 12:3.
	 */
	public String getDebugInfo () {
		return getTitle() + " [" + getProductId() + "/" + getPricingPlanId() + "] UniqueId: "+getUniqueId();
	}

	public String getContentUrl() {
		return contentUrl;
	}

	protected void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getManifestUrl() {
		return manifestUrl;
	}

	public void setManifestUrl(String manifestUrl) {
		this.manifestUrl = manifestUrl;
	}

	/**
	 * An empty string is treated the same as null. With productId 12 and pricingPlanId 3 the
	 * result is 12:3, and with neither set it is null:null.
	 */
	public String getUniqueId() {
		// Falls back to "productId:pricingPlanId" when no explicit id is set
		if ((uniqueId == null || uniqueId.isEmpty()))
			return productId + ":" + pricingPlanId;
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getLocalVidFilePath() {
		return localVidFilePath;
	}

	protected void setLocalVidFilePath(String localVidFilePath) {
		this.localVidFilePath = localVidFilePath;
	}

	public long getFileSizeInBytes() {
		return fileSizeInBytes;
	}

	protected void setFileSizeInBytes(long fileSizeInBytes) {
		this.fileSizeInBytes = fileSizeInBytes;
	}

	public long getBytesDownloaded() {
		return bytesDownloaded;
	}

	protected void setBytesDownloaded(long bytesDownloaded) {
		this.bytesDownloaded = bytesDownloaded;
	}

	public long getBoxOfficeGross() {
		return boxOfficeGross;
	}

	protected void setBoxOfficeGross(long boxOfficeGross) {
		this.boxOfficeGross = boxOfficeGross;
	}

	public CDProductInfoStatus getStatus() {
		return status;
	}

	protected void setStatus(CDProductInfoStatus status) {
		this.status = status;
	}

	public Boolean getLicenseAcquired() {
		return licenseAcquired;
	}

	protected void setLicenseAcquired(Boolean licenseAcquired) {
		this.licenseAcquired = licenseAcquired;
	}

	public Boolean getIsReadyToPlay() {
		return isReadyToPlay;
	}

	protected void setIsReadyToPlay(Boolean isReadyToPlay) {
		this.isReadyToPlay = isReadyToPlay;
	}

	public Boolean getShowFileSizeProgress() {
		return showFileSizeProgress;
	}

	protected void setShowFileSizeProgress(Boolean showFileSizeProgress) {
		this.showFileSizeProgress = showFileSizeProgress;
	}

	public Integer getProductId() {
		return productId;
	}

	protected void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getPricingPlanId() {
		return pricingPlanId;
	}

	protected void setPricingPlanId(Integer pricingPlanId) {
		this.pricingPlanId = pricingPlanId;
	}

	public String getRuntime() {
		return runtime;
	}

	protected void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public Date getPurchaseDate() {
		return purchaseDate;
	}
	
	protected void setPurchaseDate(Date purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

    public String getLanguage() {
		return language;
	}

	protected void setLanguage(String language) {
		this.language = language;
	}

	public String getGuidanceRating() {
		return guidanceRating;
	}

	protected void setGuidanceRating(String guidanceRating) {
		this.guidanceRating = guidanceRating;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	protected void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getCaptionFileUrl() {
		return captionFileUrl;
	}

	protected void setCaptionFileUrl(String captionFileUrl) {
		this.captionFileUrl = captionFileUrl;
	}

	public String getCaptionFileLocalPath() {
		return captionFileLocalPath;
	}

	protected void setCaptionFileLocalPath(String captionFileLocalPath) {
		this.captionFileLocalPath = captionFileLocalPath;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	protected void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	protected void setDeviceFileSize (long size) {
		this.deviceFileSize = size;
	}

	public String getThumbnailLocalPath() {
		return thumbnailLocalPath;
	}

	protected void setThumbnailLocalPath(String thumbnailLocalPath) {
		this.thumbnailLocalPath = thumbnailLocalPath;
	}

	public String getDisplayTag() {
		return displayTag;
	}

	protected void setDisplayTag(String displayTag) {
		this.displayTag = displayTag;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	protected void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public Date getAvailabilityStartDate() {
		return availabilityStartDate;
	}

	protected void setAvailabilityStartDate(Date availabilityStartDate) {
		this.availabilityStartDate = availabilityStartDate;
	}

	public Date getAvailabilityEndDate() {
		return availabilityEndDate;
	}

	protected void setAvailabilityEndDate(Date availabilityEndDate) {
		this.availabilityEndDate = availabilityEndDate;
	}
	public int getExternalProductReferenceType() {
		return externalProductReferenceType;
	}

	protected void setExternalProductReferenceType(int externalProductReferenceType) {
		this.externalProductReferenceType = externalProductReferenceType;
	}

	public String getExternalProductReferenceValue() {
		return externalProductReferenceValue;
	}

	protected void setExternalProductReferenceValue(String externalProductReferenceValue) {
		this.externalProductReferenceValue = externalProductReferenceValue;
	}

	public int getExternalPricingPlanReferenceType() {
		return externalPricingPlanReferenceType;
	}

	protected void setExternalPricingPlanReferenceType(int externalPricingPlanReferenceType) {
		this.externalPricingPlanReferenceType = externalPricingPlanReferenceType;
	}

	public String getExternalPricingPlanReferenceValue() {
		return externalPricingPlanReferenceValue;
	}

	protected void setExternalPricingPlanReferenceValue(
			String externalPricingPlanReferenceValue) {
		this.externalPricingPlanReferenceValue = externalPricingPlanReferenceValue;
	}

	public String getPricingPlanName() {
		return pricingPlanName;
	}

	protected void setPricingPlanName(String pricingPlanName) {
		this.pricingPlanName = pricingPlanName;
	}

	public Boolean isProductMetadataAdded() {
		return isProductMetadataAdded;
	}

	/**
	 * The argument is unboxed into a primitive boolean field, so passing null throws
	 * NullPointerException.
	 */
	public void setIsProductMetadataAdded(Boolean isProductMetadataAdded) {
		this.isProductMetadataAdded = isProductMetadataAdded;
	}

	public int getCurrentProgress() {
		return currentProgress;
	}

	public void setCurrentProgress(int currentProgress) {
		this.currentProgress = currentProgress;
	}

	public String getViewContentReference() {
		return viewContentReference;
	}

	public void setViewContentReference(String viewContentReference) {
		this.viewContentReference = viewContentReference;
	}

	public boolean getIsContentProtected() {
		return isContentProtected;
	}

	protected void setIsContentProtected(boolean isContentProtected) {
		this.isContentProtected = isContentProtected;
	}

	protected String getAuthToken() {
		return authToken;
	}

	protected void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public int getStructureType() {
		return structureType;
	}

	public void setStructureType(int type) {
		this.structureType = type;
	}

	/**
	 * Returns a new array on each call, so changing the array does not change the stored set. Its
	 * order follows HashSet iteration, not the order in which ids were added.
	 */
	public Integer[] getParentIds() {
		if (this.parentIds != null) {
			return this.parentIds.toArray(new Integer[this.parentIds.size()]);
		} else {
			return new Integer[0];
		}
	}

	/**
	 * Adding an id that is already present leaves the set unchanged.
	 */
	public void addParentId(int parentId) {
		if (this.parentIds == null) {
			this.parentIds = new HashSet<Integer>();
		}
		this.parentIds.add(new Integer(parentId));
	}

	/**
	 * When no set exists yet, an empty one is created first. Removing from a product with no
	 * parents just leaves an empty set, and getParentIds still returns an empty array.
	 */
	public void removeParentId(int parentId) {
		if (this.parentIds == null) {
			this.parentIds = new HashSet<Integer>();
		}
		this.parentIds.remove(new Integer(parentId));
	}

	public long getDeviceFileSize () {
		return this.deviceFileSize;
	}

	public boolean getCanStream() {
		return canStream;
	}

	protected void setCanStream(boolean canStream) {
		this.canStream = canStream;
	}

	public boolean getCanDownload() {
		return canDownload;
	}

	protected void setCanDownload(boolean canDownload){
		this.canDownload = canDownload;
	}

	/**
	 * Uses the same rule as isExpired (expiration at or before now) but returns a primitive
	 * boolean. It logs at FINE when the product is found expired.
	 */
	public boolean isProductLicenseExpired() {
		boolean expired = false;
		Date currentDate = new Date(System.currentTimeMillis());

		if (getExpirationDate() != null) {
			if ((getExpirationDate()).compareTo(currentDate) <= 0) {
				expired = true;
				SdkLog.getLogger().log(Level.FINE, getTitle()+" seems to be Expired !!! ");
			}
		}
		return expired;
	}

	public String getActiveParentUniqueId() {
		return activeParentUniqueId;
	}

	public void setActiveParentUniqueId(String activeParentUniqueId) {
		this.activeParentUniqueId = activeParentUniqueId;
	}

	public Boolean getIsCFFFile() {
		return isCFFFile;
	}

	public String getContentId() {
		return contentId;
	}

	public String getDeceMediaProfile() {
		return deceMediaProfile;
	}

	protected void setDeceMediaProfile(String mediaProfile) {
		this.deceMediaProfile = mediaProfile;
	}

	protected void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getRunLength() {
		return runLength;
	}

	protected void setRunLength(String runLength) {
		this.runLength = runLength;
	}

	public String getIndexName() {
		return indexName;
	}

	protected void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public int getReleaseYear() {
		return releaseYear;
	}

	protected void setReleaseYear(int releaseYear) {
		this.releaseYear = releaseYear;
	}

	protected void setIsCFFFile(Boolean cffProduct) {
		this.isCFFFile = cffProduct;
	}

	public Boolean getIsExternalProduct() {
		return isExternalProduct;
	}

	protected void setIsExternalProduct(Boolean isExternalProduct) {
		this.isExternalProduct = isExternalProduct;
	}

	/**
	 * Neither written to nor read from JSON, so it reads FALSE on a restored object.
	 */
	public Boolean getIsSideloadedContent() {
		return isSideloadedContent;
	}

	protected void setIsSideloadedContent(Boolean isSideloadedContent) {
		this.isSideloadedContent = isSideloadedContent;
	}

}
