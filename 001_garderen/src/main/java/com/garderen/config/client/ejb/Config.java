package com.garderen.config.client.ejb;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authn.LoginMgr;
import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.VarDescType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.VgnSystemProps;

import java.io.Serializable;

import javax.naming.Context;

/**
  * Main Class for Configuration Client
  * -- adds inEJB flag
  *
  */
public class Config
   implements IHomeFactoryUser, Serializable
{
   /**
     * Context logger
     */
   private static final ContextLogger logger =
      LoggingManager.getContextLogger(Config.class);

   /**
    * Every public operation below gets its own IConfigOps from getBean, makes exactly one call on
    * it, and removes it. No bean is kept between calls, so a Config holds no server session state.
    */
   protected transient IConfigOps     _bean;

   /**
    * Static, so one factory is shared by all Config instances in the class loader. It is built
    * lazily by getHomeFactory and reset to null by each constructor.
    */
   protected static transient volatile IHomeFactory  _homeFactory;

   /**
    * Only getHomeFactory synchronizes on this lock. The constructor and setHomeFactory write
    * _homeFactory without it.
    */
   private static final Object      _homeFactoryLock = new Object();
   /**
    * Transient, so after deserialization this is null, and getLoginMgr creates a new LoginMgr on
    * first use.
    */
   protected transient LoginMgr     _loginMgr;
   /**
    * Transient, so a deserialized Config has false here regardless of the value passed to the
    * constructor.
    */
   protected transient boolean      _inEJB;
   /**
     * Constructor
     * uses com.garderen.util.VgnSystemProps to determine where utility is being
     * invoked
     */
   public Config()
   {
      // The location is read once, at construction, from VgnSystemProps.isInsideVCMEAR().
      this(VgnSystemProps.isInsideVCMEAR());
   }

   /**
     * Constructor
     * determines where utility is being invoked based on
     * <code>inEJB</code> flag
     * @param inEJB boolean
     * <code>true</code> if {@link Config} is being invoked inside an EJB EAR,
     * <code>false</code> otherwise
     */
   public Config(boolean inEJB)
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("Config(inEJB="+inEJB+"):"+this);}
      this._bean = null;
      // Because _homeFactory is static, this clears the factory shared by every Config instance,
      // not just this one. The next getHomeFactory call builds a fresh HomeFactory, including a
      // new JNDI context lookup.
      _homeFactory = null;
      _inEJB = inEJB;
   }

   public LoginMgr getLoginMgr()
   {
      // Created lazily on first use. This also covers a deserialized instance and a prior
      // setLoginMgr(null).
      if (_loginMgr  == null)
         _loginMgr = new LoginMgr();
      return _loginMgr;
   }



   /**
    * Passing null makes the next getLoginMgr call create a new default LoginMgr.
    */
   public void setLoginMgr(LoginMgr loginMgr)
   {

      _loginMgr = loginMgr;
   }

   /**
    * set IHomeFactory
    * @param aHomeFactory
    */
   @Override
   public void setHomeFactory(IHomeFactory aHomeFactory)
   {
      // This instance method writes the static field, so the factory it sets is used by every
      // Config until a constructor clears it or another call replaces it. It does not take
      // _homeFactoryLock.
      _homeFactory = aHomeFactory;
   }

   /**
    * get IHomeFactory
    *
    */
   public static IHomeFactory getHomeFactory()
   {
      // The first check skips locking once the factory exists. The second check, inside the lock,
      // ensures that when several threads pass the first check together only one of them builds a
      // HomeFactory.
      IHomeFactory result = _homeFactory;
      if (result == null)
      {
         synchronized (_homeFactoryLock)
         {
            result = _homeFactory;
            if (result == null)
            {
               HomeFactory hf = new HomeFactory();
               // A static method cannot read an instance's _inEJB, so the in-server setting is
               // taken from VgnSystemProps again rather than from the constructor argument.
               hf.setInServer(VgnSystemProps.isInsideVCMEAR());
               hf.setJNDIContext(getCurrentContext());
               // Whether looked-up EJB homes are cached is decided once, when the factory is
               // built. A changed ConfigUtil setting takes effect only after the factory is
               // cleared and rebuilt.
               hf.setCacheHomes(ConfigUtil.isEJBCacheable());
               // The field is assigned only after the in-server flag, JNDI context and home
               // caching are all set, so a later call returns the configured factory.
               _homeFactory = hf;
               result = hf;
            }
         }
      }
      return result;
   }
  /**
    * get current application server InitialContext
    * @return Context
    */
   private static Context getCurrentContext()
   {
      try
      {
         return ConfigUtil.getASInitialContext();
      }
      catch (ConfigException e)
      {
         // getHomeFactory declares no checked exceptions, so the checked ConfigException is
         // rethrown unchecked here. When reached through getBean, it is caught there and wrapped
         // back into a ConfigException.
         throw ConfigRuntimeException.getOne(e);
      }
   }
   /**
    * return bean
    */
   private IConfigOps getBean()
      throws ConfigException
   {
      try
      {
         // Every call creates a new IConfigOps through the shared home factory. The caller owns it
         // and must remove() it after its single operation. Any exception from creation, including
         // an unchecked one from building the factory, is wrapped into a ConfigException.
         return (IConfigOps)OpsFactory.create(IConfigOps.class,getHomeFactory());
      }
      catch (Exception e)
      {
         throw new ConfigException(e);
      }
   }

   /**
    * Return the ComponentBundle for the ConfigServer 'process'.
    * This method returns a 'bundle' (i.e., a set of config & path meta data)
    * that describes the configuration and file system paths associated with
    * the ConfigService.
    */
   public ComponentBundle getConfigServerBundle()
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getConfigServerBundle()");
	      }
      IConfigOps bean = null;
      ComponentBundle val;
      // If getBean or the remote call fails, the catch below removes the bean and rethrows the
      // same exception. Java's precise rethrow lets it catch Throwable while the method still
      // declares only ConfigException. When getBean itself fails, bean is still null, so remove()
      // throws NullPointerException. The inner catch(Exception) swallows that, and the original
      // exception is what the caller sees.
      try
      {
         bean = getBean();
         val = bean.getConfigServerBundle();
         if (logger.isDebugEnabled()
            ){ logger.debug("getConfigServerBundle returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ComponentBundle bundle = null;
      // val is copied into bundle before remove(). If remove() then throws, the exception is
      // ignored and the result of the successful call is still returned. The same copy-then-remove
      // step closes every value-returning method below.
      try { bundle = val; bean.remove();} catch (Exception ignore){}
      return bundle;
   }

   /**
    * Return the ComponentBundle describing the available product.
    * A 'bundle' is a set of configuration and path meta data that describes one
    * product or domain.
    */
   public ComponentBundle getProductBundle()
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getProductBundle()");
	      }
      IConfigOps bean = null;
      ComponentBundle val;
      try
      {
         bean = getBean();
         val = bean.getProductBundle();
         if (logger.isDebugEnabled()
            ){ logger.debug("getProductBundle returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ComponentBundle bundle = null;
      try { bundle = val; bean.remove();} catch (Exception ignore){}
      return bundle;
   }

   /**
    * Get a ComponentMgr bundle based on the type ("AgentMgr", "ProcessMgr",...)
    * @param componentType  The PRODUCT_TABLE id value for a ComponentMgr bundle
    */
   public ComponentMgrBundle getComponentMgrBundle(String componentType)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getComponentMgrBundle(componentType="+componentType+")");
	      }
      IConfigOps bean = null;
      ComponentMgrBundle val;
      try
      {
         bean = getBean();
         // componentType is passed through unchanged; which values are accepted is decided by the
         // bean.
         val = bean.getComponentMgrBundle(componentType);
         if (logger.isDebugEnabled()
            ){ logger.debug("getComponentMgrBundle returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ComponentMgrBundle bundle = null;
      try { bundle = val; bean.remove();} catch (Exception ignore){}
      return bundle;
   }

   /**
    * Gets all of the ComponentMgr bundles supported by the installation.
    */
   public ComponentMgrBundle[] getComponentMgrBundles()
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getComponentMgrBundles()");
	      }
      IConfigOps bean = null;
      ComponentMgrBundle[] val;
      try
      {
         bean = getBean();
         val = bean.getComponentMgrBundles();
         if (logger.isDebugEnabled()
            ){ logger.debug("getComponentMgrBundles returns: "+ArrayUtil.toString(val, 1));
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ComponentMgrBundle[] bundles = null;
      try { bundles = val; bean.remove();} catch (Exception ignore){}
      return bundles;
   }

   /**
    * Gets ComponentBundles for all of the Component instances that are
    * included on a particular machine.
    * (Where 'included' basically means 'managed by a particular ProcessMgr'.)
    * @param parentConfigId The config id of the ProcessMgr or AgentMgr managing
    * the Components that you are interested in.
    */
   public ComponentBundle[] getIncludedComponentBundles(String parentConfigId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getIncludedComponentBundles(parentConfigId="+parentConfigId+")");
	      }
      IConfigOps bean = null;
      ComponentBundle[] val;
      try
      {
         bean = getBean();
         val = bean.getIncludedComponentBundles(parentConfigId);
         if (logger.isDebugEnabled()
            ){ logger.debug("getIncludedComponentBundles returns: "+ArrayUtil.toString(val, 1));
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ComponentBundle[] bundles = null;
      try { bundles = val; bean.remove();} catch (Exception ignore){}
      return bundles;
   }

   /**
    * Gets ComponentBundles for all of the Component instances
    * associated with a particular Component.
    * @param parentConfigId The config id of the Component that 'asserts' the
    * associations that you are interested in.
    */
   public ComponentBundle[] getAssociatedComponentBundles(String parentConfigId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getAssociatedComponentBundles(parentConfigId="+parentConfigId+")");
	      }
      IConfigOps bean = null;
      ComponentBundle[] val;
      try
      {
         bean = getBean();
         val = bean.getAssociatedComponentBundles(parentConfigId);
         if (logger.isDebugEnabled()
            ){ logger.debug("getAssociatedComponentBundles returns: "+ArrayUtil.toString(val, 1));
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ComponentBundle[] bundles = null;
      try { bundles = val; bean.remove();} catch (Exception ignore){}
      return bundles;
   }

   /**
    * Gets the ComponentBundle for a configId (instead of "walking" the trees).
    */
   public ComponentBundle getComponentBundle(String configId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getComponentBundle(configId="+configId+")");
	      }
      IConfigOps bean = null;
      ComponentBundle val;
      try
      {
         bean = getBean();
         // Looks up the bundle directly by configId through one bean call.
         val = bean.getComponentBundle(configId);
         if (logger.isDebugEnabled()
            ){ logger.debug("getComponentBundle returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ComponentBundle bundle = null;
      try { bundle = val; bean.remove();} catch (Exception ignore){}
      return bundle;
   }

   /**
    * Perform an action on a particular component.
    * @param comp An bundle describing the component configuration/path info.
    * @param actionId The id string for the action to be performed.
    */
   public ConfigActionResult doAction(ComponentBundle comp, String actionId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("doAction(comp="+comp+", actionId="+actionId+")");
	      }
      IConfigOps bean = null;
      ConfigActionResult val;
      try
      {
         bean = getBean();
         // actionId is not checked here; an unknown action is reported by the bean as a
         // ConfigException or in the returned result.
         val = bean.doAction(comp, actionId);
         if (logger.isDebugEnabled()
            ){ logger.debug("doAction returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigActionResult result = null;
      try { result = val; bean.remove();} catch (Exception ignore){}
      return result;
   }

   /**
    * Perform an action on a particular component, tracked by a progress id.
    * @param comp An bundle describing the component configuration/path info.
    * @param actionId The id string for the action to be performed.
    * @param progressId The id string used to track this particular action.
    */
   public ConfigActionResult doAction(ComponentBundle comp,
      String actionId, String progressId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("doAction(comp="+comp+", actionId="+actionId+", progressId="+progressId+")");
	      }
      IConfigOps bean = null;
      ConfigActionResult val;
      try
      {
         bean = getBean();
         // progressId is forwarded as given so the bean can associate this action with that
         // tracking id.
         val = bean.doAction(comp, actionId, progressId);
         if (logger.isDebugEnabled()
            ){ logger.debug("doAction returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigActionResult result = null;
      try { result = val; bean.remove();} catch (Exception ignore){}
      return result;
   }

   /**
    * Perform an action using the minimum information from a ComponentBundle
    * plus a complete set of properties, instead of using a full ComponentBundle
    * object to identify a config component.
    * @param componentConfigId The ConfigId for the Component that the action
    * is being performed against.
    * @param properties An array of ConfigProperty objects.
    * @param actionId The id string for the action to be performed.
    */
   public ConfigActionResult doBatchAction(String componentConfigId,
      String actionId, ConfigProperty[] properties)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("doBatchAction(componentConfigId="+componentConfigId+", actionId="+actionId+", properties="+ArrayUtil.toString(properties, 1)+")");
	      }
      IConfigOps bean = null;
      ConfigActionResult val;
      try
      {
         bean = getBean();
         val = bean.doBatchAction(componentConfigId, actionId, properties);
         if (logger.isDebugEnabled()
            ){ logger.debug("doBatchAction returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigActionResult result = null;
      try { result = val; bean.remove();} catch (Exception ignore){}
      return result;
   }

   /**
    * Perform an action using the minimum information from a ComponentBundle
    * plus a complete set of properties, instead of using a full ComponentBundle
    * object to identify a config component.
    * @param componentConfigId The ConfigId for the Component that the action
    * is being performed against.
    * @param properties An array of ConfigProperty objects.
    * @param actionId The id string for the action to be performed.
    * @param progressId The id string used to track this particular action.
    */
   public ConfigActionResult doBatchAction(String componentConfigId,
      String actionId, String progressId, ConfigProperty[] properties)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("doBatchAction(componentConfigId="+componentConfigId+", actionId="+actionId+", progressId="+progressId+", properties="+ArrayUtil.toString(properties, 1)+")");
	      }
      IConfigOps bean = null;
      ConfigActionResult val;
      try
      {
         bean = getBean();
         val = bean.doBatchAction(componentConfigId, actionId, progressId, properties);
         if (logger.isDebugEnabled()
            ){ logger.debug("doBatchAction returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigActionResult result = null;
      try { result = val; bean.remove();} catch (Exception ignore){}
      return result;
   }

   /**
    * Performs an action with an optional flag for whether the action should be undone or committed in the case of a failure.
    */
   public ConfigActionResult doBatchAction(String componentConfigId,
      String actionId, String progressId, ConfigProperty[] properties,
      boolean cleanupFailedAction)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("doBatchAction(componentConfigId="+componentConfigId+", actionId="+actionId+", progressId="+progressId+", properties="+ArrayUtil.toString(properties, 1)+", cleanupFailedAction="+cleanupFailedAction+")");
	      }
      IConfigOps bean = null;
      ConfigActionResult val;
      try
      {
         bean = getBean();
         // cleanupFailedAction is forwarded unchanged; the undo-or-commit decision on failure is
         // made by the bean.
         val = bean.doBatchAction(componentConfigId, actionId, progressId, properties, cleanupFailedAction);
         if (logger.isDebugEnabled()
            ){ logger.debug("doBatchAction returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigActionResult result = null;
      try { result = val; bean.remove();} catch (Exception ignore){}
      return result;
   }

   /**
    * Validate if the set of properties is valid for the given action on the
    * specified componentConfigId.
    */
   public ConfigStatus validateProperties(String componentConfigId,
      String actionId, ConfigProperty[] properties)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("validateProperties(componentConfigId="+componentConfigId+", actionId="+actionId+", properties="+ArrayUtil.toString(properties, 1)+")");
	      }
      IConfigOps bean = null;
      ConfigStatus val;
      try
      {
         bean = getBean();
         // Validation runs on the bean and returns a ConfigStatus. An invalid property set comes
         // back as a status, not as an exception thrown here.
         val = bean.validateProperties(componentConfigId, actionId, properties);
         if (logger.isDebugEnabled()
            ){ logger.debug("validateProperties returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigStatus status = null;
      try { status = val; bean.remove();} catch (Exception ignore){}
      return status;
   }

   /**
    * Gets the property template for a particular
    * componentId/actionId combination.
    */
   public String getActionPropertyTemplate(String componentId, String actionId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getActionPropertyTemplate(componentId="+componentId+", actionId="+actionId+")");
	      }
      IConfigOps bean = null;
      String val;
      try
      {
         bean = getBean();
         val = bean.getActionPropertyTemplate(componentId, actionId);
         if (logger.isDebugEnabled()
            ){ logger.debug("getActionPropertyTemplate returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      String s = null;
      try { s = val; bean.remove();} catch (Exception ignore){}
      return s;
   }

   /**
    * Gets the 'wizard' control object that is associated with this component
    * and action.
    */
   public IConfigWizardCS getWizard(ComponentBundle comp, String actionId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getWizard(comp="+comp+", actionId="+actionId+")");
	      }
      IConfigOps bean = null;
      IConfigWizardCS val;
      try
      {
         bean = getBean();
         // The wizard object is returned to the caller after the bean that produced it has been
         // removed.
         val = bean.getWizard(comp, actionId);
         if (logger.isDebugEnabled()
            ){ logger.debug("getWizard returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      IConfigWizardCS cs = null;
      try { cs = val; bean.remove();} catch (Exception ignore){}
      return cs;
   }

   /**
    * Gets the 'wizard' control object which is associated with this
    * Component, Action, and individual Task instance.
    */
   public IConfigWizardCS getWizard(ComponentBundle comp,
          String actionId, String progressId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getWizard(comp="+comp+", actionId="+actionId+", progressId="+progressId+")");
	      }
      IConfigOps bean = null;
      IConfigWizardCS val;
      try
      {
         bean = getBean();
         val = bean.getWizard(comp, actionId, progressId);
         if (logger.isDebugEnabled()
            ){ logger.debug("getWizard returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      IConfigWizardCS cs = null;
      try { cs = val; bean.remove();} catch (Exception ignore){}
      return cs;
   }


   /**
    * Determine if the Agent associated with this configId is running.
    */
   public ConfigStatus pingConfigAgent(String agentConfigId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("pingConfigAgent(agentConfigId="+agentConfigId+")");
	      }
      IConfigOps bean = null;
      ConfigStatus val;
      try
      {
         bean = getBean();
         // Agent reachability is reported through the returned ConfigStatus. A failure to reach
         // the bean itself is thrown as ConfigException.
         val = bean.pingConfigAgent(agentConfigId);
         if (logger.isDebugEnabled()
            ){ logger.debug("pingConfigAgent returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigStatus status = null;
      try { status = val; bean.remove();} catch (Exception ignore){}
      return status;
   }

   /**
    * Installs the tables used by the ConfigService.
    */
   public ConfigStatus installTables(boolean overWriteExisting)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("installTables(overWriteExisting="+overWriteExisting+")");
	      }
      IConfigOps bean = null;
      ConfigStatus val;
      try
      {
         bean = getBean();
         // overWriteExisting is passed through; whether existing tables are replaced depends on
         // this flag as handled by the bean.
         val = bean.installTables(overWriteExisting);
         if (logger.isDebugEnabled()
            ){ logger.debug("installTables returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigStatus status = null;
      try { status = val; bean.remove();} catch (Exception ignore){}
      return status;
   }

   /**
    * Delete all installed tables.
    */
   public ConfigStatus uninstallTables()
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("uninstallTables()");
	      }
      IConfigOps bean = null;
      ConfigStatus val;
      try
      {
         bean = getBean();
         // Removes all installed tables through a single bean call; the outcome is reported in the
         // returned ConfigStatus.
         val = bean.uninstallTables();
         if (logger.isDebugEnabled()
            ){ logger.debug("uninstallTables returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ConfigStatus status = null;
      try { status = val; bean.remove();} catch (Exception ignore){}
      return status;
   }

   /**
    * Takes a fully variablized path (ex: /CONFIG/rootInstallPath/instance1) and
    * returns a description of that variable; <code>resultType</code> selects
    * which kind of description is returned.
    */
   public String getVariableDescription(String fullVarPath,
      VarDescType resultType)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getVariableDescription(fullVarPath="+fullVarPath+", resultType="+resultType+")");
	      }
      IConfigOps bean = null;
      String val;
      try
      {
         bean = getBean();
         // resultType selects which description the bean returns for fullVarPath, for example for
         // a path such as /CONFIG/rootInstallPath/instance1.
         val = bean.getVariableDescription(fullVarPath, resultType);
         if (logger.isDebugEnabled()
            ){ logger.debug("getVariableDescription returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      String s = null;
      try { s = val; bean.remove();} catch (Exception ignore){}
      return s;
   }

   /**
    * Gets the config space.
    */
   public IConfigSpaceCS getConfigSpace()
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getConfigSpace()");
	      }
      IConfigOps bean = null;
      IConfigSpaceCS val;
      try
      {
         bean = getBean();
         // The config space object outlives the bean that returned it, which is removed before
         // this method returns.
         val = bean.getConfigSpace();
         if (logger.isDebugEnabled()
            ){ logger.debug("getConfigSpace returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      IConfigSpaceCS cs = null;
      try { cs = val; bean.remove();} catch (Exception ignore){}
      return cs;
   }

   /**
    * Checks to see if the ConfigService is running.
    * Will throw a ConfigException if the ConfigService is not available.
    */
   public void ping()
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("ping()");
	      }
      IConfigOps bean = null;
      try
      {
         // The finally block removes the bean on success and on failure alike. If getBean failed,
         // bean is null and the resulting NullPointerException is swallowed, so the
         // ConfigException from getBean propagates.
         bean = getBean();
         bean.ping();
         if (logger.isDebugEnabled()
            ){ logger.debug("ping returns: void");
         	 }
      }
      finally { try { bean.remove();} catch (Exception ignore){} }
   }

   /**
    * Checks to see if the caller is an administrator.
    * Will throw a ConfigException if the caller is not an administrator.
    */
   public void checkAdmin()
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("checkAdmin()");
	      }
      IConfigOps bean = null;
      try
      {
         // Any failure of the admin check reaches the caller as an exception; a normal return is
         // the only "is admin" signal. The bean is removed in the finally block either way.
         bean = getBean();
         bean.checkAdmin();
         if (logger.isDebugEnabled()
            ){ logger.debug("checkAdmin returns: void");
         	 }
      }
      finally { try { bean.remove();} catch (Exception ignore){} }
   }

   /**
    * Gets all of the ComponentBundles of a particular type.  If properties are specified 
    * gets only these types which have the specified properties.
    */
   public ComponentBundle[] getComponentBundlesByType(String componentType,
      ConfigProperty[] properties)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("getComponentBundlesByType(componentType="+componentType+", properties="+ArrayUtil.toString(properties, 1)+")");
	      }
      IConfigOps bean = null;
      ComponentBundle[] val;
      try
      {
         bean = getBean();
         // properties is forwarded as given and is also logged when debug is on.
         val = bean.getComponentBundlesByType(componentType, properties);
         if (logger.isDebugEnabled()
            ){ logger.debug("getComponentBundlesByType returns: "+ArrayUtil.toString(val, 1));
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      ComponentBundle[] bundles = null;
      try { bundles = val; bean.remove();} catch (Exception ignore){}
      return bundles;
   }

   /**
    * Stops one managed ProcessManager.  Returns void / throws exception.
    */
   public void stopManagedProcess(String configId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("stopManagedProcess(configId="+configId+")");
	      }
      IConfigOps bean = null;
      try
      {
         bean = getBean();
         // Returns normally only if the stop request succeeded; any failure arrives as
         // ConfigException. The bean is removed in the finally block.
         bean.stopManagedProcess(configId);
         if (logger.isDebugEnabled()
            ){ logger.debug("stopManagedProcess returns: void");
         	 }
      }
      finally { try { bean.remove();} catch (Exception ignore){} }
   }

   /**
    * Starts a managed ProcessManager.  Returns void / throws exception.
    */
   public void startManagedProcess(String configId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("startManagedProcess(configId="+configId+")");
	      }
      IConfigOps bean = null;
      try
      {
         bean = getBean();
         // Returns normally only if the start request succeeded; any failure arrives as
         // ConfigException.
         bean.startManagedProcess(configId);
         if (logger.isDebugEnabled()
            ){ logger.debug("startManagedProcess returns: void");
         	 }
      }
      finally { try { bean.remove();} catch (Exception ignore){} }
   }

   /**
    * Returns <code>true</code> if the ProcessMgr referenced by "configId" is alive.
    */
   public boolean isManagedProcessAlive(String configId)
      throws ConfigException
   {
      if (logger.isDebugEnabled()
         ){ logger.debug("isManagedProcessAlive(configId="+configId+")");
	      }
      IConfigOps bean = null;
      boolean val;
      try
      {
         bean = getBean();
         val = bean.isManagedProcessAlive(configId);
         if (logger.isDebugEnabled()
            ){ logger.debug("isManagedProcessAlive returns: "+val);
         	 }
      }
      catch (Throwable e) { try { bean.remove();} catch (Exception ignore){} throw e; }
      // alive is set from val before remove(), so a true result survives a failing remove(). The
      // default false is returned only if that assignment is never reached.
      boolean alive = false;
      try { alive = val; bean.remove();} catch (Exception ignore){}
      return alive;
   }

} // END CLASS Config

// END FILE
