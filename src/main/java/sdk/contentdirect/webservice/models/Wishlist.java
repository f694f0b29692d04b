/*
 * Deprecated model of a named wishlist with comments and created and modified dates. Status goes
 * through an enum getter and setter, like the other models here.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

@Deprecated
public class Wishlist {
	public Integer Id;
	public String Name;
	public String Comments;
	/**
	 * Holds the raw integer status code. getStatus converts it to StatusEnum on each read, and
	 * setStatus writes the enum's numeric value back.
	 */
	private Integer Status;
	public Enumerations.StatusEnum getStatus(){
		return Enumerations.StatusEnum.getEnum(Status);
	}
	public void setStatus(Enumerations.StatusEnum status){
		Status = status.getValue();
	}
	public String StatusName;
	public Date Created;
	public Date Modified;
}
