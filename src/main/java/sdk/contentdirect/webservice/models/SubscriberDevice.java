/*
 * Plain data model for one device registered to a subscriber, filled from and written to the web
 * service's JSON. Most fields are public and read directly; status is the exception and goes
 * through an enum getter and setter.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

public class SubscriberDevice {

	public String Name;
	public Date Start;
	public Date End;
	public String DeviceId;
	public Integer DeviceType;
	public String DeviceTypeName;
	public String Description;
	public boolean HasSubscriptions;
	public java.util.List<Integer> DeliveryCapabilities;
	public Integer Id;
	public String SerialNumber;
	public String Nickname;
	public Integer LineOfBusiness;
	public Integer PhysicalDeviceType;
	public boolean Active;
	public java.util.List<ExternalReference> ExternalReferences;
	/**
	 * Status is kept as the raw integer code. getStatus maps it to StatusEnum on each read, and
	 * setStatus stores the enum's numeric value, so callers only deal with the enum.
	 */
	private Integer Status;
	public Enumerations.StatusEnum getStatus(){
		return Enumerations.StatusEnum.getEnum(Status);
	}
	public void setStatus(Enumerations.StatusEnum status){
		Status = status.getValue();
	}
	public String StatusName;
}
