package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * @exclude Flush with doc
 */
public final class EndpointUpdatePolicy extends EnumObject implements ITranslatableConst
{  
  /**
   * The values run without gaps from MIN_VAL to MAX_VAL. When adding one, update MAX_VAL,
   * VALUE_COUNT, both getInstance methods and toString.
   */
  public static final int AUTOMATIC_VAL = 0;
  public static final String AUTOMATIC_STR = "Automatic";
  public static final EndpointUpdatePolicy AUTOMATIC = new EndpointUpdatePolicy(AUTOMATIC_VAL);
  
  public static final int EXPLICIT_PROMOTION_VAL = 1;
  public static final String EXPLICIT_PROMOTION_STR = "ExplicitPromotion";
  public static final EndpointUpdatePolicy EXPLICIT_PROMOTION = new EndpointUpdatePolicy(EXPLICIT_PROMOTION_VAL);
  
  public static final int MIN_VAL = AUTOMATIC_VAL;
  public static final int MAX_VAL = EXPLICIT_PROMOTION_VAL;
  
  /**
   * This is fixed rather than computed and must equal MAX_VAL - MIN_VAL + 1, here 1 - 0 + 1 = 2.
   */
  protected static final int VALUE_COUNT = 2;
  
  /**
   * @return  The number of supported values for this enumerated type.
   */
  public static int getValueCount()
  {
    return VALUE_COUNT;
  }
  
  /**
   * Constructor for this class.
   * @param val
   */
  private EndpointUpdatePolicy(int val)
  {
    super(val);
  }
  
  /**
   * The following readResolve method allows the guaranteed singleton nature of the objects to be
   * retained when using native Java serialization. This method acts to replace local deserialized 
   * versions of objects with the local common instance.
   * @throws ObjectStreamException
   */
  public Object readResolve() throws ObjectStreamException
  {
    // An unknown value in the stream throws VgnIllegalArgumentException.
    return getInstance(getValue());
  }
  
  /**
   * Method for getting an instance of this object given an integer value.
   * @param val
   * @return The enumerated instance corresponding to val.
   * @throws An illegal argument exception if the value passed does not correspond to one of the enumerated values.
   */
 public static EndpointUpdatePolicy getInstance(int val) throws VgnIllegalArgumentException
  {
    EndpointUpdatePolicy result = null;
    
    // Case labels need compile-time constants, so the _VAL fields must keep literal initializers,
    // unlike EndpointState's parsed values.
    switch (val)
    {
    case AUTOMATIC_VAL:
      result = AUTOMATIC;
      
      break;
      
    case EXPLICIT_PROMOTION_VAL:
      result = EXPLICIT_PROMOTION;
      
      break;
      
    default:
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }
    
    return result;
  }
  
  /**
   * Method for getting an instance of this object given an string value.
   * @param val string version of the value.
   * @return The enumerated instance corresponding to val.
   * @throws An illegal argument exception if the value passed does not correspond to one of the enumerated values.
   */
  public static EndpointUpdatePolicy getInstance(String val) throws VgnIllegalArgumentException
  {
    EndpointUpdatePolicy result = null;
    
    // The match is case-sensitive, unlike EndpointState. A null val reaches the error branch and
    // is reported as "null".
    if (AUTOMATIC_STR.equals(val))
    {
      result = AUTOMATIC;
    }
    else if (EXPLICIT_PROMOTION_STR.equals(val))
    {
      result = EXPLICIT_PROMOTION;
    }
    else
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }
    
    return result;
  }
  
   /**
   * Boolean check for Automatic value of this enum object
   * @return True if the value represents Automatic
   */
  public boolean isAutomatic()
  {
    // This compares int values rather than identity, so it holds even for an instance that
    // readResolve has not replaced.
    return (getValue() == AUTOMATIC_VAL ? true : false);
  }
  
  /**
   * Boolean check for ExplicitPromotion value of this enum object
   * @return True if the value represents ExplicitPromotion
   */
  public boolean isExplicitPromotion()
  {
    return (getValue() == EXPLICIT_PROMOTION_VAL ? true : false);
  }
  
  /**
   * Return the text representing this instance
   * @return the text corresponding to this value.
   */
  public String toString()
  {
    // The text is fixed and not localized, so getInstance(x.toString()) returns x.
    String result = null;
    
    switch (getValue())
    {
    case AUTOMATIC_VAL:
      result = AUTOMATIC_STR;
      break;
      
    case EXPLICIT_PROMOTION_VAL:
      result = EXPLICIT_PROMOTION_STR;
      break;
      
    default:
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
      throw new VgnIllegalArgumentException(mo);
    }
    
    return result;
  }
}
