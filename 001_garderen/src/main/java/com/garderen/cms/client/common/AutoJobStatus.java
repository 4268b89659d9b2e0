package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * {@code AutoJobStatus} provides the various statuses that an automatic job
 * can be in: ready, running or remote.
 */
public final class AutoJobStatus extends EnumObject implements ITranslatableConst
{
  //------------------------------------------------------------------------------------------//
  //                                                                                          //
  //                                         Fields                                           //
  //                                                                                          //
  //------------------------------------------------------------------------------------------//
  public final static int READY_VAL = Integer.parseInt("1");
  /**
   * The values come from Integer.parseInt, so they are not compile-time constants. They cannot be
   * used as switch case labels, which is why lookups go through the maps below. Callers also read
   * them at run time instead of inlining them.
   */
  public final static AutoJobStatus READY = new AutoJobStatus(READY_VAL);
  public final static String READY_STR = "Ready";

  public final static int RUNNING_VAL = Integer.parseInt("2");
  public final static AutoJobStatus RUNNING = new AutoJobStatus(RUNNING_VAL);
  public final static String RUNNING_STR = "Running";

  public final static int REMOTE_VAL = Integer.parseInt("3");
  public final static AutoJobStatus REMOTE = new AutoJobStatus(REMOTE_VAL);
  public final static String REMOTE_STR = "Remote";

  // Initialize the hashmap of AutoJobStatus object for getInstance() method
  private static HashMap valObjMap = new HashMap(3);
  /**
   * The maps are filled in the static block right after they are declared. Each new status needs
   * an entry in all three maps and a higher PROP_COUNT.
   */
  private static HashMap valStrMap = new HashMap(3);
  private static HashMap strObjMap = new HashMap(3);
 
  static
  {
    valObjMap.put(new Integer(READY_VAL), READY);
    valObjMap.put(new Integer(RUNNING_VAL), RUNNING);
    valObjMap.put(new Integer(REMOTE_VAL), REMOTE);
    
    valStrMap.put(new Integer(READY_VAL), READY_STR);
    valStrMap.put(new Integer(RUNNING_VAL), RUNNING_STR);
    valStrMap.put(new Integer(REMOTE_VAL), REMOTE_STR);
    
    // The keys are upper-cased, so the string lookup ignores case. For example, "running",
    // "Running" and "RUNNING" all give RUNNING.
    strObjMap.put(READY_STR.toUpperCase(), READY);
    strObjMap.put(RUNNING_STR.toUpperCase(), RUNNING);
    strObjMap.put(REMOTE_STR.toUpperCase(), REMOTE);
  }
  
  /* Number of values in the class */
  protected static final int PROP_COUNT = 3;    

  /**
   * Instantiates a new job status object
   * 
   * @param lVal  the status value
   */
  private AutoJobStatus(int lVal)
  {
    super(lVal);
  }

  /**
   * To be used after {@code readObject()}
   */
  public Object readResolve() throws ObjectStreamException
  { 
    // Returns the shared constant in place of the deserialized copy, so isReady(), isRunning() and
    // isRemote() keep matching the constants.
    return getInstance(getValue());
  }

  
  /**
   * Returns an instance of this enumeration corresponding to the int value
   *
   * @param pVal     Status value
   * @return         The status object with the specified value.
   */
  public static AutoJobStatus getInstance(int pVal) 
                    throws VgnIllegalArgumentException
  {
    // Get the object in the hashmap
    AutoJobStatus lRetVal = (AutoJobStatus) valObjMap.get(new Integer(pVal)) ;
    // The map holds only the values 1, 2 and 3. Any other value, such as 0, throws
    // VgnIllegalArgumentException.
    if ( lRetVal == null)
    {
      MsgObject lMsgObj = VgnUtilMsg.getMsgObject(
                                         "42",  
                                         String.valueOf(pVal));
      throw (new VgnIllegalArgumentException(lMsgObj));
    }
    return lRetVal;
  }

  /**
   * Returns an instance of this enumeration corresponding to the string value
   *
   * @param pStr     Status string
   * @return         The status object with the specified string, or
   *                 {@code null} if the string is {@code null}.
   */
  public static AutoJobStatus getInstance(String pStr) 
                    throws VgnIllegalArgumentException
  {
    // Null is passed through as null instead of raising an error. Any other unknown string throws.
    if ( pStr == null)
      return null;

    // Get the object in the hashmap
    AutoJobStatus lRetVal = (AutoJobStatus) strObjMap.get(pStr.toUpperCase()) ;
    if ( lRetVal == null)
    {
      MsgObject lMsgObj = VgnUtilMsg.getMsgObject(
                                         "42",  
                                         pStr);
      throw (new VgnIllegalArgumentException(lMsgObj));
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
    // The key is the numeric value boxed as an Integer. For example, REMOTE gives "Remote".
    return (String) valStrMap.get( new Integer(getValue()) );
  }

  /**
   * Converts this AutoJobStatus object into a MsgObject.
   *
   * @return  AutoJobStatusMsg with the value of this status as key.
   */
  public MsgObject toMsgObject()
  {
    return toMsgObject(this);
  }

  /**
   * Converts an AutoJobStatus object into a MsgObject.
   *
   * @param pStatus     AutoJobStatus value
   * @return MsgObject  AutoJobStatusMsg with the value of pStatus as key.
   */
  public static MsgObject toMsgObject(AutoJobStatus pStatus)
  {
    // The message key is the status value as a decimal string. For example, RUNNING gives the key
    // "2". A null pStatus throws NullPointerException.
    return AutoJobStatusMsg.getMsgObject(Integer.toString(pStatus.getValue()));
  }
  
  /**
   * Is the instance ready
   *
   * @return boolean True if the value is ready , false otherwise.
   */
  public boolean isReady()
  {
    return (this.equals(READY));
  }

  /**
   * Is the instance running
   *
   * @return boolean True if the value is running , false otherwise.
   */
  public boolean isRunning()
  {
    return (this.equals(RUNNING));
  }
  
  /**
   * Is the instance remote
   *
   * @return boolean True if the value is remote , false otherwise.
   */
  public boolean isRemote()
  {
    return (this.equals(REMOTE));
  }

  /**
   * Returns all the status values.
   *
   * @return Array of all AutoJobStatus instances
   */
  public static AutoJobStatus[] values()
  {
    // The order follows HashMap iteration over strObjMap. It is not guaranteed to be READY,
    // RUNNING, REMOTE, so callers must not rely on it.
    return (AutoJobStatus[]) strObjMap.values().toArray(new AutoJobStatus[strObjMap.size()]);
  }
}
