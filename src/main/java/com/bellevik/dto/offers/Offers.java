/*
 * Describes one offer, including its title, description, image, expiry, priority and redirection
 * settings. It fills itself from a JSON object in fromJson, or directly through the
 * twelve-argument constructor. Numeric fields that are absent or unreadable get the sentinel
 * INT_NULL_VALUE or LONG_NULL_VALUE instead of 0, while string fields are left as they were. The
 * redirection fields depend on redirectionType, which must be parsed first; RedirectionType
 * supplies the codes. isDefault and bitmapImg are plain holders that fromJson never sets.
 */
package com.bellevik.dto.offers;

import android.graphics.Bitmap;

import com.bellevik.utils.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class Offers {

    private long uniqueid;
    private String description;
    private long expirationDate;
    /**
     * Raw image bytes decoded from the Base64 "image" key; imageUrl is a separate string, and both
     * can be set at once.
     */
    private byte[] image;
    private String imageUrl;
    private String offerTitle;
    private int offerType;
    /**
     * Compared with RedirectionType codes in fromJson to decide which of redirectionmodule and
     * redirectionurl is read.
     */
    private int redirectionType;
    private int redirectionmodule;
    private String redirectionurl;
    private int priority;
    private long offerId;

    public long getOfferId() {
        return offerId;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    /**
     * Sentinels stored by fromJson when an int or long key is missing or not numeric, so an absent
     * value can be told apart from a real 0.
     */
    public static final int INT_NULL_VALUE = -1111;
    public static final long LONG_NULL_VALUE = 98000021;

    public long getUniqueid() {
        return uniqueid;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUniqueid(long uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public int getRedirectionType() {
        return redirectionType;
    }

    public void setRedirectionType(int redirectionType) {
        this.redirectionType = redirectionType;
    }

    public int getRedirectionmodule() {
        return redirectionmodule;
    }

    public void setRedirectionmodule(int redirectionmodule) {
        this.redirectionmodule = redirectionmodule;
    }

    public String getRedirectionurl() {
        return redirectionurl;
    }

    public void setRedirectionurl(String redirectionurl) {
        this.redirectionurl = redirectionurl;
    }

    /**
     * Each key is parsed in its own try block, so one bad key never stops the others; the parsed
     * instance is returned for chaining.
     */
    public Offers fromJson(JSONObject jsonObject) {
        try {
            offerId = jsonObject.getLong("OfferId");
        } catch (JSONException e) {
            offerId = LONG_NULL_VALUE;
        }
        try {
            uniqueid = jsonObject.getLong("Uniqueid");
        } catch (JSONException e) {
            uniqueid = LONG_NULL_VALUE;
        }
        try {
            description = jsonObject.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            expirationDate = jsonObject.getLong("expirationDate");
        } catch (JSONException e) {
            expirationDate = LONG_NULL_VALUE;
        }
        // The image is kept only if the decoded bytes are non-null and longer than 3 bytes. A
        // shorter result leaves image at its current value, while any exception, including a
        // missing key, sets it to null.
        try {
            byte[] temp = Base64.decode(jsonObject.getString("image"));
            if (temp != null && temp.length > 3) {
                image = temp;
            }
        } catch (Exception e) {
            image = null;
        }
        try {
            imageUrl = jsonObject.getString("imageUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            offerTitle = jsonObject.getString("offerTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            offerType = jsonObject.getInt("offerType");
        } catch (JSONException e) {
            offerType = INT_NULL_VALUE;
        }
        try {
            redirectionType = jsonObject.getInt("redirectionType");
        } catch (JSONException e) {
            redirectionType = INT_NULL_VALUE;
        }

        // Must run after redirectionType is parsed. With redirectionType 2 (MODULE) the
        // redirectionmodule key is read; with any other value, such as 1 (URL) or the sentinel
        // -1111, it is set to -1111 without reading the JSON.
        try {
            if (redirectionType == RedirectionType.MODULE)
                redirectionmodule = jsonObject.getInt("redirectionmodule");
            else
                redirectionmodule = INT_NULL_VALUE;
        } catch (JSONException e) {
            redirectionmodule = INT_NULL_VALUE;
        }
        // redirectionurl is read only when redirectionType is 1 (URL); otherwise, or on error, it
        // keeps its current value, which is null on a fresh instance.
        try {
            if (redirectionType == RedirectionType.URL)
                redirectionurl = jsonObject.getString("redirectionurl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            priority = jsonObject.getInt("priority");
        } catch (JSONException e) {
            priority = INT_NULL_VALUE;
        }

        return this;
    }

    /**
     * Assigns every field except isDefault and bitmapImg, which keep Java defaults (false and
     * null).
     */
    public Offers(long _uniqueid, String _description, long expirationdate, byte[] _image, String imgurl,
            String title, int _offertype, int redirectiontype, int redirectionmodule, String redirectionurl,
            int priortity, long offerId) {
        this.uniqueid = _uniqueid;
        this.description = _description;
        this.expirationDate = expirationdate;
        this.image = _image;
        this.imageUrl = imgurl;
        this.offerTitle = title;
        this.offerType = _offertype;
        this.redirectionmodule = redirectionmodule;
        this.redirectionType = redirectiontype;
        this.redirectionurl = redirectionurl;
        this.priority = priortity;
        this.offerId = offerId;
    }

    public Offers() {
        isDefault = false;
    }

    /**
     * POJO field shows whether this offer is default Offer or not.
     */
    public boolean isDefault;

    /**
     * POJO field to hold offer's bitmap image.
     */
    private Bitmap bitmapImg;

    public Bitmap getBitmapImg() {
        return bitmapImg;
    }

    public void setBitmapImg(Bitmap bitmapImg) {
        this.bitmapImg = bitmapImg;
    }
}
