/*
 * Sits between callers of the IEventOps interface and EventOpsLogic. Each public method logs
 * LOG_BEGIN when debug is on, and also logs each argument through DebugUtil when the method takes
 * any. It then calls the same method on the superclass, logs LOG_END and returns the superclass
 * result unchanged. The only state is static and set once during class initialisation: the logger,
 * a ManagedObjectOpsLogic, an AuthorizationOpsLogicGen and a group of Capability constants, all
 * shared by every instance and thread. Three private static helpers read duration and counter
 * monitors from AsApiMonitors by a string key.
 */
package com.garderen.as.server.logic.event;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;


/**
 * Wraps each EventOpsLogic operation with debug entry and exit logging and a fixed exception
 * contract. ApplicationException reaches the caller unchanged. Any other
 * Exception, including unchecked ones, is wrapped in an ApplicationException tagged with this
 * class. Errors are not caught and propagate as thrown.
 */
public class EventOpsLogicGen extends com.garderen.as.server.logic.event.EventOpsLogic implements com.garderen.as.client.javabean.IEventOps {
  // Lazily resolved class reference used for the logger lookup
  static Class EventOpsLogicGenClass;
  /**
   * Static fields initialise in textual order, so EventOpsLogicGenClass is still null here.
   * classForName therefore runs and its result is stored in that field before the logger is built.
   * If the lookup fails, the NoClassDefFoundError ends class initialisation.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger((EventOpsLogicGenClass == null) ? EventOpsLogicGenClass = classForName("com.garderen.as.server.logic.event.EventOpsLogicGen") : EventOpsLogicGenClass);
  /**
   * A single ManagedObjectOpsLogic, created during class initialisation and shared by every
   * instance of this class.
   */
  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
  /**
   * Created once per class load. The new expression also triggers AuthorizationOpsLogicGen's own
   * class initialisation as part of this class's.
   */
  private static final com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen __authorization = new com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen();
  /**
   * Each Capability pairs the string "VCM" with one action name. Being static final, each is built
   * once and the same instance is shared by all callers.
   */
  private static final com.garderen.authz.client.Capability VCM_DELETE = new com.garderen.authz.client.Capability("VCM", "DELETE");
  private static final com.garderen.authz.client.Capability VCM_DEPLOY_AND_UNDEPLOY = new com.garderen.authz.client.Capability("VCM", "DEPLOY_AND_UNDEPLOY");
  private static final com.garderen.authz.client.Capability VCM_MODIFY = new com.garderen.authz.client.Capability("VCM", "MODIFY");
  private static final com.garderen.authz.client.Capability VCM_MODIFY_ACL = new com.garderen.authz.client.Capability("VCM", "MODIFY_ACL");
  private static final com.garderen.authz.client.Capability VCM_MODIFY_TAX_ASSOCS = new com.garderen.authz.client.Capability("VCM", "MODIFY_TAX_ASSOCS");
  private static final com.garderen.authz.client.Capability VCM_PROMOTE_AND_DEMOTE = new com.garderen.authz.client.Capability("VCM", "PROMOTE_AND_DEMOTE");
  private static final com.garderen.authz.client.Capability VCM_SECURITY_READ = new com.garderen.authz.client.Capability("VCM", "SECURITY_READ");
  private static final com.garderen.authz.client.Capability VCM_SECURITY_WRITE = new com.garderen.authz.client.Capability("VCM", "SECURITY_WRITE");
  
  
    /**
     * Returns exactly what the superclass returns, null included. The value is held in __retValue
     * so that LOG_END is written after the try block, and only when the call completed normally.
     */
    public String flush() throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) __logger.debug("LOG_BEGIN -- flush()");
    String __retValue;
    try 
      {
      __retValue = super.flush();
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      // Rethrown unchanged. This clause is listed before the broader Exception clause so that
      // clause cannot wrap an ApplicationException a second time.
      throw __e;
      }
    catch (Exception __e)
      {
      // getClass() yields the runtime class of this object, so an instance of a subclass is named
      // here rather than EventOpsLogicGen. Checked and unchecked exceptions from the superclass
      // both end here.
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    // Reached only when the superclass returned normally, so a failed call leaves a LOG_BEGIN with
    // no matching LOG_END in the debug log.
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- flush()");
    return __retValue;
    }
  
  
  
    /**
     * Same wrapping as flush, but the result is a primitive boolean, so there is no null case to
     * pass through.
     */
    public boolean isEnabled() throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) __logger.debug("LOG_BEGIN -- isEnabled()");
    boolean __retValue;
    try 
      {
      __retValue = super.isEnabled();
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- isEnabled()");
    return __retValue;
    }
  
  
  
    public void loginEvent(ClientInfo Info, String DeliveryChannel, String LoginId, boolean Succeeded) throws com.garderen.as.client.exception.ApplicationException
    {
    // Parameter logging sits inside the isDebugEnabled check, so DebugUtil.logParam is never
    // called and no argument is rendered when debug is off.
    if (__logger.isDebugEnabled()) 
      {
      __logger.debug("LOG_BEGIN -- loginEvent(ClientInfo Info,String DeliveryChannel,String LoginId,boolean Succeeded)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "loginEvent", "Info", Info);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "loginEvent", "DeliveryChannel", DeliveryChannel);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "loginEvent", "LoginId", LoginId);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "loginEvent", "Succeeded", Succeeded);
      }
    try 
      {
      // Arguments go to the superclass exactly as received. This wrapper checks none of them for
      // null or empty values.
      super.loginEvent(Info, DeliveryChannel, LoginId, Succeeded);
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- loginEvent(ClientInfo Info,String DeliveryChannel,String LoginId,boolean Succeeded)");
    }
  
  
  
    /**
     * loggingEnabled is a boxed Boolean, so null is a possible value. It is logged and forwarded
     * without being unboxed here, which leaves the meaning of null to the superclass.
     */
    public void manageEventLogger(Boolean loggingEnabled) throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) 
      {
      __logger.debug("LOG_BEGIN -- manageEventLogger(Boolean loggingEnabled)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "manageEventLogger", "loggingEnabled", loggingEnabled);
      }
    try 
      {
      super.manageEventLogger(loggingEnabled);
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- manageEventLogger(Boolean loggingEnabled)");
    }
  
  
  
    /**
     * Same shape as flush: the String from the superclass is returned unchanged, and LOG_END is
     * logged only on a normal return.
     */
    public String rollover() throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) __logger.debug("LOG_BEGIN -- rollover()");
    String __retValue;
    try 
      {
      __retValue = super.rollover();
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- rollover()");
    return __retValue;
    }
  
  
  
    public void sawContentObject(ClientInfo Info, String DeliveryChannel, String ContentId) throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) 
      {
      __logger.debug("LOG_BEGIN -- sawContentObject(ClientInfo Info,String DeliveryChannel,String ContentId)");
      // Each logParam call passes the method and parameter names as string literals. Renaming a
      // Java parameter therefore leaves the log text unchanged unless these strings are edited
      // too.
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "sawContentObject", "Info", Info);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "sawContentObject", "DeliveryChannel", DeliveryChannel);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "sawContentObject", "ContentId", ContentId);
      }
    try 
      {
      // Any exception from the superclass skips LOG_END and is handled by the two catch clauses
      // below, like every other wrapper here.
      super.sawContentObject(Info, DeliveryChannel, ContentId);
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- sawContentObject(ClientInfo Info,String DeliveryChannel,String ContentId)");
    }
  
  
  
    public void sawExternalContent(ClientInfo Info, String DeliveryChannel, String ExternalContent) throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) 
      {
      __logger.debug("LOG_BEGIN -- sawExternalContent(ClientInfo Info,String DeliveryChannel,String ExternalContent)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "sawExternalContent", "Info", Info);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "sawExternalContent", "DeliveryChannel", DeliveryChannel);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "sawExternalContent", "ExternalContent", ExternalContent);
      }
    try 
      {
      // ExternalContent is forwarded as the third argument, in the same position that ContentId
      // has in sawContentObject.
      super.sawExternalContent(Info, DeliveryChannel, ExternalContent);
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- sawExternalContent(ClientInfo Info,String DeliveryChannel,String ExternalContent)");
    }
  
  
  
    public void searchTermEvent(ClientInfo Info, String DeliveryChannel, String SearchTerm) throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) 
      {
      __logger.debug("LOG_BEGIN -- searchTermEvent(ClientInfo Info,String DeliveryChannel,String SearchTerm)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "searchTermEvent", "Info", Info);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "searchTermEvent", "DeliveryChannel", DeliveryChannel);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "searchTermEvent", "SearchTerm", SearchTerm);
      }
    try 
      {
      // SearchTerm is logged in full at debug level before the call, whatever its length.
      super.searchTermEvent(Info, DeliveryChannel, SearchTerm);
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- searchTermEvent(ClientInfo Info,String DeliveryChannel,String SearchTerm)");
    }
  
  
  
    /**
     * The parameter order here is Info, Event, DeliveryChannel, whereas the other event methods
     * put DeliveryChannel right after Info. Both the logParam calls and the super call keep the
     * declared order.
     */
    public void userEvent(ClientInfo Info, String Event, String DeliveryChannel, String Key, String Value) throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) 
      {
      __logger.debug("LOG_BEGIN -- userEvent(ClientInfo Info,String Event,String DeliveryChannel,String Key,String Value)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "Info", Info);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "Event", Event);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "DeliveryChannel", DeliveryChannel);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "Key", Key);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "Value", Value);
      }
    try 
      {
      super.userEvent(Info, Event, DeliveryChannel, Key, Value);
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- userEvent(ClientInfo Info,String Event,String DeliveryChannel,String Key,String Value)");
    }
  
  
  
    /**
     * Overload of userEvent taking parallel Keys and Values arrays. They are logged and forwarded
     * as given, with no check here that both are non-null or that their lengths match.
     */
    public void userEvent(ClientInfo Info, String Event, String DeliveryChannel, String[] Keys, String[] Values) throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) 
      {
      // The LOG_BEGIN text spells out the array signature, which is what tells this overload apart
      // from the single-pair one in the debug log.
      __logger.debug("LOG_BEGIN -- userEvent(ClientInfo Info,String Event,String DeliveryChannel,String[] Keys,String[] Values)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "Info", Info);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "Event", Event);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "DeliveryChannel", DeliveryChannel);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "Keys", Keys);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "userEvent", "Values", Values);
      }
    try 
      {
      super.userEvent(Info, Event, DeliveryChannel, Keys, Values);
      }
    catch (com.garderen.as.client.exception.ApplicationException __e)
      {
      throw __e;
      }
    catch (Exception __e)
      {
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
      }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- userEvent(ClientInfo Info,String Event,String DeliveryChannel,String[] Keys,String[] Values)");
    }
  
  
  
  /**
   * Looks up the duration monitor registered under __key and starts a timer only if that monitor
   * exists and its enabled flag is set. Otherwise it returns null, so callers should hand the
   * result to __reportStopToMonitor, which accepts null, rather than stop it directly.
   */
  private static final com.garderen.monitor.VgnDurationTimer __reportStartToMonitor(String __key)
    {
    com.garderen.monitor.VgnDurationTimer __timer = null;
    final com.garderen.monitor.VgnDurationMonitor __duration = com.garderen.as.server.monitor.AsApiMonitors.getDurationMonitor(__key);
    if (__duration != null && __duration.enabled)
      {
      __timer = __duration.start();
      }
    return __timer;
    }
  
  
  /**
   * Increments the counter monitor under __key when it exists and is enabled. With no monitor, or
   * a disabled one, the call does nothing.
   */
  private static final void __reportFailureToMonitor(String __key)
    {
    final com.garderen.monitor.VgnCounterMonitor __count = com.garderen.as.server.monitor.AsApiMonitors.getCounterMonitor(__key);
    if (__count != null && __count.enabled)
      {
      __count.increment();
      }
    }
  
  
  /**
   * The null check covers a start that found no monitor or found it disabled, and a start that
   * threw before assigning a timer.
   */
  private static final void __reportStopToMonitor(com.garderen.monitor.VgnDurationTimer __timer)
    {
    if (__timer != null)
      {
      __timer.stop();
      }
    }
  



  /**
   * Static field initialisers cannot throw the checked ClassNotFoundException, so it is converted
   * here to NoClassDefFoundError. Only the message is kept, not the original exception.
   */
  static Class classForName(String className)
          {
          	try {
          		return Class.forName(className);
          	} catch (ClassNotFoundException e) {
          		throw new java.lang.NoClassDefFoundError(e.getMessage());
          	}
          }
}
