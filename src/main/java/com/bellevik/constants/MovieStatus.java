/*
 * Interface fields are implicitly static and final; this interface defines only the codes 0 to 2.
 */
package com.bellevik.constants;

public interface MovieStatus {

	public static final int NOW_SHOWING=0;
	public static final int COMMING_ATTRACTION=1;
	public static final int ADVANCE_TICKETS=2;
}
