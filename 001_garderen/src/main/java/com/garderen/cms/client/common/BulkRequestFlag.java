package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Flags describing the settings and state of a {@code BulkRequest}.
 */
public final class BulkRequestFlag extends EnumObject implements ITranslatableConst
{
  //------------------------------------------------------------------------------------------//
  //                                                                                          //
  //                                         Fields                                           //
  //                                                                                          //
  //------------------------------------------------------------------------------------------//
  public final static int ASYNCHRONOUS_VAL = 0; 
  public final static String ASYNCHRONOUS_STR = "Asynchronous";
  /**
   * The values 0 to 4 select flags in BulkRequest's FlagSet, which is sized with getFlagCount(). A
   * new flag needs the next value, a higher MAX_VAL and FLAG_COUNT, and a case in both switches.
   */
  public final static BulkRequestFlag ASYNCHRONOUS = new BulkRequestFlag(ASYNCHRONOUS_VAL);

  public final static int RECURSE_VAL = 1; 
  public final static String RECURSE_STR = "Recurse";
  public final static BulkRequestFlag RECURSE = new BulkRequestFlag(RECURSE_VAL);
  
  public final static int IN_USE_VAL = 2; 
  public final static String IN_USE_STR = "InUse";
  public final static BulkRequestFlag IN_USE = new BulkRequestFlag(IN_USE_VAL);
  
  public final static int CANCELED_VAL = 3; 
  public final static String CANCELED_STR = "Canceled";
  public final static BulkRequestFlag CANCELED = new BulkRequestFlag(CANCELED_VAL);
 
  public final static int COMPLETED_VAL = 4; 
  public final static String COMPLETED_STR = "Completed";
  public final static BulkRequestFlag COMPLETED = new BulkRequestFlag(COMPLETED_VAL);

  /* The minimum numeric value */
  public static final int MIN_VAL = 0;
  /* The maximum numeric value */
  public static final int MAX_VAL = 4;
  
  /* The count of values */
  protected static final int FLAG_COUNT = 5;  
  
  /* Returns the number of flags */
  public static int getFlagCount()
  {
    // Must equal MAX_VAL + 1. A smaller count would leave the highest flag without a slot in the
    // FlagSet.
    return FLAG_COUNT;
  }
  
  
  private BulkRequestFlag(int lVal)
  {
    super(lVal);
  }

  /**
   * To be used after {@code readObject()}
   */
  public Object readResolve() throws ObjectStreamException
  { 
    // Returns the shared constant in place of the deserialized copy, so the flags keep matching
    // ASYNCHRONOUS, RECURSE and the others after deserialization.
    return getInstance(getValue());
  }

  /**
   * Returns an instance of this enumeration corresponding to the int value
   *
   * @param pVal     Int value
   * @return BulkRequestFlag object with the specified int value. 
   */
  public static BulkRequestFlag getInstance(int pVal) 
                    throws VgnIllegalArgumentException
  {
    BulkRequestFlag lRetVal = null;
    
    // Note: Throws error if value not found
    switch (pVal)
    { 
      case ASYNCHRONOUS_VAL:
        lRetVal = ASYNCHRONOUS;
        break;
      case RECURSE_VAL:
        lRetVal = RECURSE;
        break; 
      case IN_USE_VAL:   
        lRetVal = IN_USE;
        break;
      case CANCELED_VAL:
        lRetVal = CANCELED;
        break;
      case COMPLETED_VAL:
        lRetVal = COMPLETED;
        break;
      // Any value outside 0..4 ends here. For example, getInstance(5) throws
      // VgnIllegalArgumentException.
      default:
      {
        MsgObject lMsgObj = VgnUtilMsg.getMsgObject(
                                             "42",  
                                             String.valueOf(pVal) );
        throw (new VgnIllegalArgumentException(lMsgObj));
      }
    }

    return lRetVal;
  }

  /**
   * String representation. Will return the same string as passed to the
   * getInstance method that created this object.
   *
   * @return String Representation of the object
   */           
  public String toString()
  {
    String lRetVal = null;
    
    switch (getValue())
    { 
      case ASYNCHRONOUS_VAL:
        lRetVal = ASYNCHRONOUS_STR;
        break;
      case RECURSE_VAL:
        lRetVal = RECURSE_STR;
        break; 
      case IN_USE_VAL:   
        lRetVal = IN_USE_STR;
        break;
      case CANCELED_VAL:
        lRetVal = CANCELED_STR;
        break;
      case COMPLETED_VAL:
        lRetVal = COMPLETED_STR;
        break;
      // This branch is unreachable for real instances, because the private constructor only ever
      // receives the five _VAL constants.
      default:
      {
        MsgObject lMsgObj = VgnUtilMsg.getMsgObject(
                                             "42",  
                                             String.valueOf( getValue() ));
        throw (new VgnIllegalArgumentException(lMsgObj));
      }
    }
    
    return lRetVal;
  }
}
