package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * AssocQueryProp represents the columns of an AssocQuery that can be used
 * for ordering: the cms object id, the category id and the label.
 */
public final class AssocQueryProp extends EnumObject 
                                  implements ITranslatableConst,
                                             ITaxonomyQueryProp
{
  //------------------------------------------------------------------------------------------//
  //                                                                                          //
  //                                         Fields                                           //
  //                                                                                          //
  //------------------------------------------------------------------------------------------//
  public final static int CMS_OBJECT_ID_VAL = 0; 
  /**
   * The _STR values are the exact, case-sensitive names that getInstance(String) accepts and
   * toString() returns. For example, "Label" is accepted but "label" throws.
   */
  public final static String CMS_OBJECT_ID_STR = "CmsObjectId";
  public static final AssocQueryProp CMS_OBJECT_ID = new AssocQueryProp(CMS_OBJECT_ID_VAL);

  /**
   * The _VAL numbers must stay contiguous from MIN_VAL to MAX_VAL, and VALUE_COUNT must equal
   * MAX_VAL + 1. A new column needs a new value, higher MAX_VAL and VALUE_COUNT, and a case in
   * both switches and in getInstance(String).
   */
  public final static int CATEGORY_ID_VAL = 1; 
  public final static String CATEGORY_ID_STR = "CategoryId";
  public static final AssocQueryProp CATEGORY_ID = new AssocQueryProp(CATEGORY_ID_VAL);

  public final static int LABEL_VAL = 2; 
  public final static String LABEL_STR = "Label";
  public static final AssocQueryProp LABEL = new AssocQueryProp(LABEL_VAL);

  /* The minimum numeric value */
  public static final int MIN_VAL = 0;

  /* The maximum numeric value */
  public static final int MAX_VAL = 2;
  
  /* The count of values */
  protected static final int VALUE_COUNT = 3;
  
  /**
   * Returns the number of values for this type
   * 
   * @return The number of values for this type
   */
  public static int getValueCount()
  {
    return VALUE_COUNT;
  }


  private AssocQueryProp(int lVal)
  {
    super(lVal);
  }

  /**
   * To be used after {@code readObject()}
   */
  public Object readResolve() throws ObjectStreamException
  { 
    // Swaps the deserialized copy for the shared constant, so identity comparisons against
    // CMS_OBJECT_ID, CATEGORY_ID and LABEL still hold after deserialization.
    return getInstance(getValue());
  }

  
  /**
   * Returns an instance of this enumeration corresponding to the int value
   *
   * @param pVal  Property value
   * @return AssocQueryProp object with the specified value     
   * @exception VgnIllegalArgumentException If an improper value was specified
   */
  public static AssocQueryProp getInstance(int pVal) 
    throws VgnIllegalArgumentException
  {
    AssocQueryProp lRetVal = null;
    switch(pVal)
    { 
        case CMS_OBJECT_ID_VAL:
          lRetVal = CMS_OBJECT_ID;
          break;          
        case CATEGORY_ID_VAL:
          lRetVal = CATEGORY_ID;
          break;          
        case LABEL_VAL:
          lRetVal = LABEL;
          break;          
        // Any value outside 0..2 ends here. For example, getInstance(3) throws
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
   * Returns an instance of AssocQueryProp corresponding to the string value
   *
   * @param pStr  Property string value
   * @return AssocQueryProp object with the specified value     
   * @exception VgnIllegalArgumentException If an improper value was specified
   */
  public static AssocQueryProp getInstance(String pStr) 
    throws VgnIllegalArgumentException
  {
    AssocQueryProp lRetVal = null;
    if ( CMS_OBJECT_ID_STR.equals(pStr) )
      lRetVal = CMS_OBJECT_ID;
    else if ( CATEGORY_ID_STR.equals(pStr) )
      lRetVal = CATEGORY_ID;
    else if ( LABEL_STR.equals(pStr) )
      lRetVal = LABEL;
    else
    {
      // A null pStr also reaches this branch, because equals() on the constant returns false for
      // null. String.valueOf then puts "null" into the message.
      MsgObject lMsgObj = VgnUtilMsg.getMsgObject(
                                           "42",  
                                           String.valueOf(pStr) );
      throw (new VgnIllegalArgumentException(lMsgObj));
    }
    return lRetVal;
  }


  /**
   * Is the instance cms object id 
   *
   * @return boolean True if cms object id, false otherwise
   */
  public boolean isCmsObjectId()
  {
    return getValue() == CMS_OBJECT_ID_VAL;
  }

  /**
   * Is the instance category id 
   *
   * @return boolean True if category id, false otherwise
   */
  public boolean isCategoryId()
  {
    return getValue() == CATEGORY_ID_VAL;
  }

  /**
   * Is the instance label 
   *
   * @return boolean True if label, false otherwise
   */
  public boolean isLabel()
  {
    return getValue() == LABEL_VAL;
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
    switch(getValue())
    { 
        case CMS_OBJECT_ID_VAL:
          lRetVal = CMS_OBJECT_ID_STR;
          break;
        case CATEGORY_ID_VAL:
          lRetVal = CATEGORY_ID_STR;
          break;
        case LABEL_VAL:
          lRetVal = LABEL_STR;
          break;
        // This branch is unreachable for real instances, because the private constructor only ever
        // receives the three _VAL constants.
        default:
        {
          MsgObject lMsgObj = VgnUtilMsg.getMsgObject(
                                               "42",  
                                               String.valueOf(getValue()) );
          throw (new VgnIllegalArgumentException(lMsgObj));
        }
    }
    return lRetVal;
  }
}
