package sdk.contentdirect.webservice.util;

import sdk.contentdirect.common.ContentDirectException;
import sdk.contentdirect.webservice.models.LockerItem;

public class InvalidLockerItemException extends ContentDirectException
{
  private static final long serialVersionUID = 1722882294895471367L ;

  public LockerItem getOffendingLockerItem()
  {
    return offendingLockerItem ;
  }

  private void setOffendingLockerItem(LockerItem p_offendingLockerItem)
  {
    this.offendingLockerItem = p_offendingLockerItem ;
  }

  @Override
  public String getMessage()
  {
    // Returns the message held in this class rather than the one kept by the superclass.
    return this.message ;
  }

  @Override
  public void setMessage(String message)
  {
    this.message = message ;
  }

  private LockerItem offendingLockerItem ;

  private String message ;

  /**
   * Basic Constructor.
   */
  public InvalidLockerItemException()
  {
    this.setMessage( "General exception" ) ;
    // Every constructor sets both the message and the locker item, so neither is left from an
    // earlier state.
    this.setOffendingLockerItem( null ) ;
  }

  /**
   * Basic Constructor.
   * @param pLockerItem the sent locker item.
   */
  public InvalidLockerItemException(LockerItem pLockerItem)
  {
    // With no message given, the fixed text "General exception" is used.
    this.setMessage( "General exception" ) ;
    this.setOffendingLockerItem( pLockerItem ) ;
  }

  /**
   * Basic Constructor.
   * @param pMessage the exception message.
   */
  public InvalidLockerItemException(String pMessage)
  {
    this.setMessage( pMessage ) ;
    this.setOffendingLockerItem( null ) ;
  }

  /**
   * Basic Constructor.
   * @param pLockerItem the sent locker item.
   * @param pMessage the exception message.
   */
  public InvalidLockerItemException(LockerItem pLockerItem, String pMessage)
  {
    this.setMessage( pMessage ) ;
    this.setOffendingLockerItem( pLockerItem ) ;
  }

  /**
   * To string method.
   * @return the to string.
   */
  @Override
  public String toString()
  {
    // String.valueOf prints "null" when no locker item was given, so this never throws.
    return super.toString() + ", LockerItem details: " + String.valueOf( this.offendingLockerItem ) ;
  }
}
