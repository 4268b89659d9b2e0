package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.Locale;

/**
 * @exclude Flush with doc
 */
public final class EndpointState extends EnumObject implements ITranslatableConst
{
  /**
   * The value is parsed from the EndpointStateMsg key, so the integer and the resource ID stay the
   * same; toMsgObject turns 1 back into the key "1".
   */
  public static final int UNDEFINED_VAL = Integer.parseInt(EndpointStateMsg.UNDEFINED);

  /**
   * Static fields initialize in textual order, and each _STR field calls toString on the instance
   * above it. Each _VAL must stay before its instance, and each instance before its _STR, or class
   * loading fails with a NullPointerException.
   */
  public static final EndpointState UNDEFINED = new EndpointState(UNDEFINED_VAL);

  /**
   * This holds the US English text from the bundle, not the digit, and getInstance(String) matches
   * against it.
   */
  public static final String UNDEFINED_STR = UNDEFINED.toString();

  public static final int STOPPED_VAL = Integer.parseInt(EndpointStateMsg.STOPPED);

  public static final EndpointState STOPPED = new EndpointState(STOPPED_VAL);

  public static final String STOPPED_STR = STOPPED.toString();

  /**
   * From here on the values are literals. They must stay equal to the matching EndpointStateMsg
   * keys ("3" to "9"), or toMsgObject looks up a different resource.
   */
  public static final int STANDBY_VAL = Integer.parseInt("3");

  public static final EndpointState STANDBY = new EndpointState(STANDBY_VAL);

  public static final String STANDBY_STR = STANDBY.toString();

  public static final int RUNNING_VAL = Integer.parseInt("4");

  public static final EndpointState RUNNING = new EndpointState(RUNNING_VAL);

  public static final String RUNNING_STR = RUNNING.toString();

  public static final int WAITING_VAL = Integer.parseInt("5");

  public static final EndpointState WAITING = new EndpointState(WAITING_VAL);

  public static final String WAITING_STR = WAITING.toString();

  public static final int SUSPENDED_VAL = Integer.parseInt("6");

  public static final EndpointState SUSPENDED = new EndpointState(SUSPENDED_VAL);

  public static final String SUSPENDED_STR = SUSPENDED.toString();

  public static final int NOT_RESPONDING_VAL = Integer.parseInt("7");

  public static final EndpointState NOT_RESPONDING = new EndpointState(NOT_RESPONDING_VAL);

  public static final String NOT_RESPONDING_STR = NOT_RESPONDING.toString();

  public static final int DISCONNECTED_VAL = Integer.parseInt("8");

  public static final EndpointState DISCONNECTED = new EndpointState(DISCONNECTED_VAL);

  public static final String DISCONNECTED_STR = DISCONNECTED.toString();

  public static final int POKED_VAL = Integer.parseInt("9");

  public static final EndpointState POKED = new EndpointState(POKED_VAL);

  public static final String POKED_STR = POKED.toString();

  /**
   * Constructor for this class.
   * 
   * @param val
   */
  private EndpointState(int val)
  {
    super(val);
  }

  /**
   * The following readResolve method allows the guaranteed singleton nature
   * of the objects to be retained when using native Java serialization. This
   * method acts to replace local deserialized versions of objects with the 
   * local common instance.
   * 
   * @throws ObjectStreamException
   */
  public Object readResolve() throws ObjectStreamException
  {
    // Any value not in getInstance's list makes deserialization throw VgnIllegalArgumentException
    // instead of producing a new instance.
    return getInstance(getValue());
  }

  /**
   * Method for getting an instance of this object given an integer value.
   * 
   * @param val
   * @return The enumerated instance corresponding to val.
   * @throws An
   *           illegal argument exception if the value passed does not
   *           correspond to one of the enumerated values.
   */
 public static EndpointState getInstance(int val)
        throws VgnIllegalArgumentException
  {
    // An unknown value raises message "42" with the number as its parameter; there is no fallback
    // to UNDEFINED.
    if (val == UNDEFINED_VAL)
    {
      return UNDEFINED;
    }
    else if (val == STOPPED_VAL)
    {
      return STOPPED;
    }
    else if (val == STANDBY_VAL)
    {
      return STANDBY;
    }
    else if (val == RUNNING_VAL)
    {
      return RUNNING;
    }
    else if (val == WAITING_VAL)
    {
      return WAITING;
    }
    else if (val == SUSPENDED_VAL)
    {
      return SUSPENDED;
    }
    else if (val == NOT_RESPONDING_VAL)
    {
      return NOT_RESPONDING;
    }
    else if (val == DISCONNECTED_VAL)
    {
      return DISCONNECTED;
    }
    else if (val == POKED_VAL)
    {
      return POKED;
    }
    else
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));

      throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * Method for getting an instance of this object given an string value.
   * 
   * @param val
   *          string version of the value.
   * @return The enumerated instance corresponding to val.
   * @throws An
   *           illegal argument exception if the value passed does not
   *           correspond to one of the enumerated values.
   */
  public static EndpointState getInstance(String val)
        throws VgnIllegalArgumentException
  {
    // This matches the localized US text, ignoring case, not the digits, so "4" does not resolve.
    // A null val matches nothing and reaches the error branch. If two states share the same text,
    // the earlier one in the chain wins.
    if (UNDEFINED_STR.equalsIgnoreCase(val))
    {
      return UNDEFINED;
    }
    else if (STOPPED_STR.equalsIgnoreCase(val))
    {
      return STOPPED;
    }
    else if (STANDBY_STR.equalsIgnoreCase(val))
    {
      return STANDBY;
    }
    else if (RUNNING_STR.equalsIgnoreCase(val))
    {
      return RUNNING;
    }
    else if (WAITING_STR.equalsIgnoreCase(val))
    {
      return WAITING;
    }
    else if (SUSPENDED_STR.equalsIgnoreCase(val))
    {
      return SUSPENDED;
    }
    else if (NOT_RESPONDING_STR.equalsIgnoreCase(val))
    {
      return NOT_RESPONDING;
    }
    else if (DISCONNECTED_STR.equalsIgnoreCase(val))
    {
      return DISCONNECTED;
    }
    else if (POKED_STR.equalsIgnoreCase(val))
    {
      return POKED;
    }
    else
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", val);

      throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * Convenience Method
   * 
   * @return true if value equals UNDEFINED
   */
  public boolean isUndefined()
  {
    // This relies on there being one instance per value, which the private constructor and
    // readResolve keep.
    return this.equals(UNDEFINED) ? true : false;
  }

  /**
   * Convenience Method
   * 
   * @return true if value equals STOPPED
   */
  public boolean isStopped()
  {
    return this.equals(STOPPED) ? true : false;
  }

  /**
   * Convenience Method
   * 
   * @return true if value equals STANDBY
   */
  public boolean isStandby()
  {
    return this.equals(STANDBY) ? true : false;
  }

  /**
   * Convenience Method
   * 
   * @return true if value equals RUNNING
   */
  public boolean isRunning()
  {
    return this.equals(RUNNING) ? true : false;
  }

  /**
   * Convenience Method
   * 
   * @return true if value equals WAITING
   */
  public boolean isWaiting()
  {
    return this.equals(WAITING) ? true : false;
  }

  /**
   * Convenience Method
   * 
   * @return true if value equals SUSPENDED
   */
  public boolean isSuspended()
  {
    return this.equals(SUSPENDED) ? true : false;
  }
  
  /**
   * Convenience Method
   * 
   * @return true if value equals NOT_RESPONDING
   */
  public boolean isNotResponding()
  {
    return this.equals(NOT_RESPONDING) ? true : false;
  }

  /**
   * Convenience Method
   * 
   * @return true if value equals DISCONNECTED
   */
  public boolean isDisconnected()
  {
    return this.equals(DISCONNECTED) ? true : false;
  }

  /**
   * Convenience Method
   * 
   * @return true if value equals POKED
   */
  public boolean isPoked()
  {
    return this.equals(POKED) ? true : false;
  }

  /**
   * Return the US English text representing this instance
   * 
   * @return the text corresponding to this value.
   */
  public String toString()
  {
    // Locale.US is fixed so the _STR fields and string lookup give the same result whatever the
    // JVM default locale is.
    return (toMsgObject().localize(Locale.US));
  }

  /**
   * Returns a stream message that can be used, if needed, to obtain the string
   * representation of an instance in a locale-specific manner.
   * 
   * @return the message object for this value.
   */
  public MsgObject toMsgObject()
  {
    // The resource ID is the decimal value, for example RUNNING (4) looks up "4".
    return EndpointStateMsg.getMsgObject(Integer.toString(getValue()));
  }

  /**
   * Static version of the object to MsgObject method.
   * 
   * @param val
   * @return the message object for the given value.
   */
  public static MsgObject toMsgObject(EndpointState val)
  {
    // A null val throws NullPointerException.
    return EndpointStateMsg.getMsgObject(Integer.toString(val.getValue()));
  }

}
