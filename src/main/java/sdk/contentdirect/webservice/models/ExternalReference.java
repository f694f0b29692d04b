/*
 * Id, ExternalId and Value holder that can travel through an Android Parcel.
 */
package sdk.contentdirect.webservice.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ExternalReference implements Parcelable {
	public Integer Id;
	public String ExternalId;
	public String Value;

	/**
	 * Android rebuilds instances through this public static CREATOR field.
	 */
	public static final Parcelable.Creator<ExternalReference> CREATOR =
			new Parcelable.Creator<ExternalReference>() {
		@Override
		public ExternalReference createFromParcel(Parcel in) {
			return new ExternalReference(in);
		}

		@Override
		public ExternalReference[] newArray(int size) {
			return new ExternalReference[size];
		}
	};

	public ExternalReference() {
		super();
	}

	/**
	 * Zero: no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the protected constructor's reads: ExternalId, Id, Value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ExternalId);
		// Id is written as a value so that a null Id is kept.
		dest.writeValue(Id);
		dest.writeString(Value);		
	}

	protected ExternalReference(Parcel in) {
		ExternalId = in.readString();
		Id = (Integer) in.readValue(Integer.class.getClassLoader());
		Value = in.readString();
	}
}
