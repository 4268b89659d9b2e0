/*
 * Wraps a content instance whose object type id matches CT_VCMID and reads or writes its test
 * settings (target ep, target op, error, delay, expire, autojob, data) as string attributes on
 * that instance. getInstance checks a managed object and wraps it in the nested concrete subclass.
 * process then sleeps for the configured delay and throws for certain error values. Every
 * attribute accessor goes through getContentInstance, so the instance must be set first;
 * getInstance does this before returning.
 */
package com.garderen.cms.client.msg.deployment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Represents a test content instance used to inject delays and errors for testing.
 */
public abstract class TrojanHorse
{
  private static final ContextLogger log = LoggingManager.getContextLogger(TrojanHorse.class);

  /**
   * Matched without regard to case in isTrojanHorseType.
   */
  public static final String CT_VCMID = "TrojanHorse0000000000000000000000000RCRD";
  public static final String CT_APPID = "TrojanHorse0000000000000000000000000____";
  public static final String CT_NAME  = "TrojanHorse";
  public static final String PROJECT = "/TrojanHorseInstances";

  public static final String EP_NAME = "targetEpName";
  public static final String EP_MGMT = "mgmt";
  public static final String EP_APPSVCS = "Appsvcs";

  public static final String OP_NAME = "targetOpName";
  public static final String OP_CREATE = "create";
  public static final String OP_UPDATE = "update";
  public static final String OP_DELETE = "delete";
  public static final String OP_COMMIT = "commit";
  public static final String OP_ABORT  = "abort";

  public static final String ERROR_VALUE = "errorValue";
  public static final String ERROR_NONE = "none";
  public static final String ERROR_SUSPEND  = "suspend";
  public static final String ERROR_STUCK    = "stuck";
  public static final String ERROR_THROW    = "throw";

  public static final String DELAY_VALUE = "delayValue";
  public static final String DELAY_NONE = "0";
  public static final String DELAY_TEN_SECONDS = "10";
  public static final String DELAY_FOREVER = "99999999";

  public static final String EXPIRE_VALUE = "expireValue";
  public static final String EXPIRE_ONCE = "1";
  public static final String EXPIRE_NEVER = "999";

  public static final String AUTOJOB = "autojob";
  public static final String AUTOJOB_TRUE = Boolean.TRUE.toString();
  public static final String AUTOJOB_FALSE = Boolean.FALSE.toString();

  public static final String DATA = "data";

  /**
   * All state lives in this wrapped instance. Until setContentInstance is called it is null, and
   * every attribute accessor fails with a NullPointerException.
   */
  private ContentInstance contentInstance;

  protected void setContentInstance(ContentInstance ci)
  {
    this.contentInstance = ci;
  }

  public ContentInstance getContentInstance()
  {
    return this.contentInstance;
  }

  // determine Target EP server 'mgmt' or 'Appsvcs'
  public String getEp() throws ApplicationException
  {
    // The cast throws ClassCastException if the stored attribute value is not a String.
    return (String) this.getContentInstance().getAttributeValue(EP_NAME);
  }

  public void setEp(String ep) throws ApplicationException
  {
    this.getContentInstance().setAttributeValue(EP_NAME, ep);
  }

  public boolean isMgmt() throws ApplicationException
  {
    // The constant is the receiver, so an unset ep gives false rather than an exception; the same
    // holds for isAppsvcs.
    return EP_MGMT.equals(this.getEp());
  }

  public boolean isAppsvcs() throws ApplicationException
  {
    return EP_APPSVCS.equals(this.getEp());
  }

  public String getOp() throws ApplicationException
  {
    return (String) this.getContentInstance().getAttributeValue(OP_NAME);
  }

  public void setOp(String op) throws ApplicationException
  {
    this.getContentInstance().setAttributeValue(OP_NAME, op);
  }

  public String getDelay() throws ApplicationException
  {
    return (String) this.getContentInstance().getAttributeValue(DELAY_VALUE);
  }

  public void setDelay(String seconds) throws ApplicationException
  {
    this.getContentInstance().setAttributeValue(DELAY_VALUE, seconds);
  }

  public String getError() throws ApplicationException
  {
    return (String) this.getContentInstance().getAttributeValue(ERROR_VALUE);
  }

  public void setError(String error) throws ApplicationException
  {
    this.getContentInstance().setAttributeValue(ERROR_VALUE, error);

  }

  public String getExpire() throws ApplicationException
  {
    return (String) this.getContentInstance().getAttributeValue(EXPIRE_VALUE);
  }

  public void setExpire(String expire) throws ApplicationException
  {
    this.getContentInstance().setAttributeValue(EXPIRE_VALUE, expire);
  }

  public boolean isAutoJob() throws ApplicationException
  {
    // Boolean.valueOf yields true only for "true" in any case; null or any other text gives false.
    return Boolean.valueOf((String) this.getContentInstance().getAttributeValue(AUTOJOB));
  }

  public void setAutoJob(boolean autojob) throws ApplicationException
  {
    // Stores "true" or "false", the same strings as AUTOJOB_TRUE and AUTOJOB_FALSE, so isAutoJob
    // reads back what was set.
    this.getContentInstance().setAttributeValue(AUTOJOB, Boolean.toString(autojob));
  }

  // arbitrary data for the caller of the trojan horse to set; not used
  // internally for any test purpose
  public String getData() throws ApplicationException
  {
    return (String) this.getContentInstance().getAttributeValue(DATA);
  }

  public void setData(String data) throws ApplicationException
  {
    this.getContentInstance().setAttributeValue(DATA, data);
  }

  /**
   * Returns null for a null object, for one that is not a ContentInstance, or for one of another
   * type. Each call builds a new wrapper; nothing is cached.
   */
  public static TrojanHorse getInstance(ManagedObject mo)
  {
    if(mo == null)
      return null;

    if(!(mo instanceof ContentInstance))
      return null;

    if(!isTrojanHorseInstance(mo))
      return null;

    // TrojanHorse is abstract, so the empty nested subclass is what gets instantiated.
    TrojanHorse trojan = new WrappedTrojanHorse();
    trojan.setContentInstance((ContentInstance) mo);
    if(log.isDebugEnabled())
    {
      log.debug(trojan.toString());
    }
    return trojan;
  }

  public static boolean isTrojanHorseType(ObjectId id)
  {
    try
    {
      if(id == null)
      {
        return(false);
      }

      return(CT_VCMID.equalsIgnoreCase(id.getId()));
    }
    catch(Exception e)
    {
      return(false);
    }
  }

  public static boolean isTrojanHorseInstance(ManagedObject mo)
  {
    try
    {
      if(mo == null)
      {
        return(false);
      }

      ObjectType ot = mo.getObjectType();

      if(ot == null)
      {
        return(false);
      }

      // Any exception on this chain, such as a null content management id, is caught below and
      // yields false.
      ObjectId id = ot.getContentManagementId().getObjectId();

      return(isTrojanHorseType(id));
    }
    catch(Exception e)
    {
      return(false);
    }
  }

  public void sleep()
  {
    // An interrupt ends the sleep early and the thread's interrupt flag is set again.
    try
    {
      // A null or non-numeric delay makes parseInt throw, and the general catch below ends the
      // method without sleeping.
      int delaySeconds = Integer.parseInt(getDelay());

      if(delaySeconds == 0)
      {
        return;
      }

      log.debug(this + " sleep " + getDelay() + " seconds...");
      // The long literal keeps the product from overflowing int: "10" gives 10000 ms, and
      // "99999999" gives 99999999000 ms, which is beyond int range.
      Thread.sleep(delaySeconds * 1000L);
    }
    catch(InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
    catch(Exception e)
    {
      // ignored
    }
  }

  public void error() throws ApplicationException
  {
    // Only suspend, stuck and throw, matched without regard to case, lead on; any other value,
    // such as none, returns normally. All three end in the same exception.
    if( !getError().equalsIgnoreCase(ERROR_SUSPEND) &&
        !getError().equalsIgnoreCase(ERROR_STUCK) &&
        !getError().equalsIgnoreCase(ERROR_THROW) )
    {
      return;
    }

    log.debug(this + " error " + getError() + "...");
    StringBuilder sb = new StringBuilder();
    sb.append(CT_NAME).append(":").append(getError());
    sb.append(" intentionally threw this exception to inflict an error for testing purposes.");
    // This is unchecked, so callers that catch only ApplicationException do not catch it. For
    // error "stuck" the message begins "TrojanHorse:stuck intentionally threw".
    throw new RuntimeException(sb.toString());
  }

  public void process() throws ApplicationException
  {
    // The delay always runs before any injected error, so a test sees the wait and then the
    // failure.
    this.sleep();
    this.error();
  }

  public String toString()
  {
    // Any exception from the accessors, such as no instance being set, is logged at debug level,
    // and the default Object.toString is returned. This matters because getInstance, sleep and
    // error all put this value in log lines.
    try
    {
      StringBuilder sb = new StringBuilder(CT_NAME);
      sb.append("(");
      sb.append(EP_NAME).append("=").append(this.getEp()).append(", ");
      sb.append(OP_NAME).append("=").append(this.getOp()).append(", ");
      sb.append(ERROR_VALUE).append("=").append(this.getError()).append(", ");
      sb.append(DELAY_VALUE).append("=").append(this.getDelay()).append(", ");
      sb.append(EXPIRE_VALUE).append("=").append(this.getExpire()).append(", ");
      sb.append(AUTOJOB).append("=").append(this.isAutoJob()).append(", ");
      sb.append(DATA).append("=").append(this.getData());
      sb.append(")");
      return(sb.toString());
    }
    catch(Exception e)
    {
      if(log.isDebugEnabled())
      {
        log.debug("toString() exception", e);
      }
      return(super.toString());
    }
  }

  /**
   * Concrete subclass that adds nothing; it exists so getInstance can create a wrapper.
   */
  protected static class WrappedTrojanHorse extends TrojanHorse {}
}
