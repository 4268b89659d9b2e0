/*
 * Wraps a config operations bean behind plain methods. Each method logs its arguments at debug
 * level, forwards the call, logs the result and returns it. The bean is fetched lazily by
 * getBean(boolean) and cached in _bean. A helper prefers an injected local interface and otherwise
 * looks up the remote one through the home factory's JNDI context. The home factory is itself
 * built lazily from _inEJB and the login manager, so setLoginMgr or setHomeFactory must run before
 * the factory is first built to take effect. Each public method that calls the bean catches only
 * EJBException, looks the bean up again, then rethrows.
 */
package com.garderen.config.client.ejb;

import com.garderen.authn.LoginMgr;
import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.VarDescType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.IHomeFactoryUser;

import java.io.Serializable;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.naming.NamingException;

/**
 * Client facade for the {@link IConfigOps} operations.
 * Each call is delegated to the config ops bean; on an EJBException the
 * cached bean is looked up again before the exception is rethrown.
 */
public class Config implements IHomeFactoryUser, java.io.Serializable
{
    /**
     * Shared by all instances; because it is static, serialization leaves it untouched.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(Config.class);
    /**
     * Holds the cached bean reference. It is transient, so a deserialized instance starts with
     * null here, and getBean looks the bean up again on first use.
     */
    protected transient IConfigOps _bean;
    /**
     * Built on demand by getHomeFactory. It is also transient, so it is rebuilt after
     * deserialization.
     */
    protected transient IHomeFactory _homeFactory;
    /**
     * Optional source of the JNDI context for a client-side factory. When it is null,
     * getHomeFactory uses LoginMgr.getCurrentContext() instead.
     */
    protected transient LoginMgr _loginMgr;
    /**
     * When true, the factory is marked as in-server and gets no JNDI context. Because the field is
     * transient, it reads back as false after deserialization.
     */
    protected transient boolean _inEJB;
      
    /**
     * Client-side default, equivalent to Config(false), so the factory will take its JNDI context
     * from a login manager.
     */
    public Config()
    {
        this(false);
    }

    public Config(boolean inEJB)
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("Config(inEJB=" + inEJB + "):" + this);
        }
     
        // Both start null and are filled in lazily, so the constructor performs no lookup.
        _bean = null;
        _homeFactory = null;
        _inEJB = inEJB;
    }
    
    /**
     * Creates a LoginMgr on the first call and keeps it. getHomeFactory reads the field directly,
     * so a manager created here only affects a factory built after this call.
     */
    public LoginMgr getLoginMgr()    
    {
        if (_loginMgr == null)
        {
            _loginMgr = new LoginMgr();
        }
        return _loginMgr;
    }
    
    /**
     * Has no effect on a home factory that is already built. Clear that factory with
     * setHomeFactory(null) so the next getHomeFactory rebuilds it from this manager.
     */
    public void setLoginMgr(LoginMgr lm)
    {
        _loginMgr = lm;
    }

    /**
     * Leaves the cached bean in place, so a new factory is used only by the next lookup: the first
     * one, or a refresh after an EJBException. Passing null makes getHomeFactory build a default
     * factory again.
     */
    public synchronized void setHomeFactory(IHomeFactory factory)
    {
        _homeFactory = factory;
    }

    /**
     * Synchronized with setHomeFactory, so two threads cannot both build a factory. Example: with
     * _inEJB false and no login manager set, the factory gets LoginMgr.getCurrentContext(); with
     * _inEJB true it gets no context.
     */
    public synchronized IHomeFactory getHomeFactory()
    {
        if(_homeFactory == null)
        {
            HomeFactory hf = new HomeFactory();
            hf.setInServer(_inEJB);

            if(!_inEJB)
            {
                if(_loginMgr != null)
                    hf.setJNDIContext(_loginMgr.getContext());
                else
                    hf.setJNDIContext(LoginMgr.getCurrentContext());
            }

            _homeFactory = hf;
        }

        return _homeFactory;
    }

    /**
     * Returns the cached bean and looks one up only when none is cached yet.
     */
    private IConfigOps getBean() throws ConfigException
    {
        return getBean(false);
    }
    
    /**
     * A non-static inner class, so its getBean can call the enclosing getHomeFactory(). A new
     * helper is created for every lookup.
     */
    private class ConfigOpsBeanHelper
    {
        /**
         * When this field is null, getBean falls back to the remote lookup by JNDI name.
         */
        @EJB
        private IConfigOpsLocal _opsLocal;

        /**
         * Uses the injected local bean if present, otherwise looks up the remote one.
         */
        public IConfigOps getBean() throws NamingException
        {
            if(_opsLocal != null)
            {
                return _opsLocal;
            }
            else
            {
                // Throws NamingException if the name is not bound, and getBean(boolean) wraps that
                // exception. A bound object of another type fails the cast with
                // ClassCastException.
                return (IConfigOpsRemote) getHomeFactory().getJNDIContext().lookup(IConfigOpsRemote.JNDI);
            }
        }

    }
    

    /**
     * Synchronized, so a refresh and a normal fetch cannot interleave on _bean. With refresh true,
     * the cached bean is discarded even when it is still usable.
     */
    private synchronized IConfigOps getBean(boolean refresh) throws ConfigException
    {
        if(refresh || _bean == null)
        {
            // Cleared before the lookup so that, if the lookup fails, _bean stays null and the
            // next call tries again rather than returning the old bean.
            _bean = null;
            try
            {
                _bean = new ConfigOpsBeanHelper().getBean();
            }
            catch(NamingException e)
            {
                // A naming failure reaches callers as a ConfigException, which is the only checked
                // exception the delegates declare.
                throw new ConfigException(e);
            }
        }
        return _bean;
    }

    /**
     * Shows the pattern every delegate below follows. The debug checks skip building log strings
     * when debug is off. Only EJBException triggers a refresh, so a ConfigException thrown by the
     * bean passes through and the cached bean is kept.
     */
    public ComponentBundle getConfigServerBundle() throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getConfigServerBundle()");
        }

        try
        {
            ComponentBundle val = getBean().getConfigServerBundle();

            if(logger.isDebugEnabled())
            {
                logger.debug("getConfigServerBundle returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            // Refreshes the cache for the next call, not this one. If the new lookup itself fails,
            // its ConfigException propagates and the original EJBException is not rethrown.
            getBean(true);
            throw e;
        }
    }

    /**
     * Follows the same delegate pattern as getConfigServerBundle, here for the product bundle.
     */
    public ComponentBundle getProductBundle() throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getProductBundle()");
        }

        try
        {
            ComponentBundle val = getBean().getProductBundle();

            if(logger.isDebugEnabled())
            {
                logger.debug("getProductBundle returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * No check is made on componentType here, so a null value is forwarded to the bean as is.
     */
    public ComponentMgrBundle getComponentMgrBundle(String componentType) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getComponentMgrBundle(componentType=" + componentType + ")");
        }

        try
        {
            ComponentMgrBundle val = getBean().getComponentMgrBundle(componentType);

            if(logger.isDebugEnabled())
            {
                logger.debug("getComponentMgrBundle returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Returns the bean's array unchanged, whether it is empty or null.
     */
    public ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getComponentMgrBundles()");
        }

        try
        {
            ComponentMgrBundle[] val = getBean().getComponentMgrBundles();

            if(logger.isDebugEnabled())
            {
                // Logs the array through ArrayUtil.toString, because an array's own toString
                // prints only its type and hash.
                logger.debug("getComponentMgrBundles returns: " + ArrayUtil.toString(val, 1));
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * The parent id is forwarded unchanged, and the result array is logged the same way as in
     * getComponentMgrBundles.
     */
    public ComponentBundle[] getIncludedComponentBundles(String parentConfigId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getIncludedComponentBundles(parentConfigId=" + parentConfigId + ")");
        }

        try
        {
            ComponentBundle[] val = getBean().getIncludedComponentBundles(parentConfigId);

            if(logger.isDebugEnabled())
            {
                logger.debug("getIncludedComponentBundles returns: " + ArrayUtil.toString(val, 1));
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Mirrors getIncludedComponentBundles, but calls the bean's associated-components method.
     */
    public ComponentBundle[] getAssociatedComponentBundles(String parentConfigId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getAssociatedComponentBundles(parentConfigId=" + parentConfigId + ")");
        }

        try
        {
            ComponentBundle[] val = getBean().getAssociatedComponentBundles(parentConfigId);

            if(logger.isDebugEnabled())
            {
                logger.debug("getAssociatedComponentBundles returns: " + ArrayUtil.toString(val, 1));
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Fetches one bundle by its config id; whatever the bean returns, including null, is handed
     * back.
     */
    public ComponentBundle getComponentBundle(String configId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getComponentBundle(configId=" + configId + ")");
        }

        try
        {
            ComponentBundle val = getBean().getComponentBundle(configId);

            if(logger.isDebugEnabled())
            {
                logger.debug("getComponentBundle returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Two-argument form. The overload below adds a progressId and forwards it to the matching bean
     * overload.
     */
    public ConfigActionResult doAction(ComponentBundle comp, String actionId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("doAction(comp=" + comp + ", actionId=" + actionId + ")");
        }

        try
        {
            ConfigActionResult val = getBean().doAction(comp, actionId);

            if(logger.isDebugEnabled())
            {
                logger.debug("doAction returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Forwards progressId to the three-argument bean method, not the two-argument one.
     */
    public ConfigActionResult doAction(ComponentBundle comp, String actionId, String progressId)
        throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("doAction(comp=" + comp + ", actionId=" + actionId + ", progressId=" + progressId + ")");
        }

        try
        {
            ConfigActionResult val = getBean().doAction(comp, actionId, progressId);

            if(logger.isDebugEnabled())
            {
                logger.debug("doAction returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Each doBatchAction overload calls the bean overload with the same argument list, and none of
     * them fills in defaults here.
     */
    public ConfigActionResult doBatchAction(
        String componentConfigId,
        String actionId,
        ConfigProperty[] properties)
        throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug(
                "doBatchAction(componentConfigId="
                    + componentConfigId
                    + ", actionId="
                    + actionId
                    + ", properties="
                    + ArrayUtil.toString(properties, 1)
                    + ")");
        }

        try
        {
            ConfigActionResult val = getBean().doBatchAction(componentConfigId, actionId, properties);

            if(logger.isDebugEnabled())
            {
                logger.debug("doBatchAction returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    public ConfigActionResult doBatchAction(
        String componentConfigId,
        String actionId,
        String progressId,
        ConfigProperty[] properties)
        throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug(
                "doBatchAction(componentConfigId="
                    + componentConfigId
                    + ", actionId="
                    + actionId
                    + ", progressId="
                    + progressId
                    + ", properties="
                    + ArrayUtil.toString(properties, 1)
                    + ")");
        }

        try
        {
            ConfigActionResult val = getBean().doBatchAction(componentConfigId, actionId, progressId, properties);

            if(logger.isDebugEnabled())
            {
                logger.debug("doBatchAction returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * cleanupFailedAction is only logged and forwarded; nothing in this class acts on it.
     */
    public ConfigActionResult doBatchAction(
        String componentConfigId,
        String actionId,
        String progressId,
        ConfigProperty[] properties,
        boolean cleanupFailedAction)
        throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug(
                "doBatchAction(componentConfigId="
                    + componentConfigId
                    + ", actionId="
                    + actionId
                    + ", progressId="
                    + progressId
                    + ", properties="
                    + ArrayUtil.toString(properties, 1)
                    + ", cleanupFailedAction="
                    + cleanupFailedAction
                    + ")");
        }

        try
        {
            ConfigActionResult val =
                getBean().doBatchAction(componentConfigId, actionId, progressId, properties, cleanupFailedAction);

            if(logger.isDebugEnabled())
            {
                logger.debug("doBatchAction returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Returns the bean's ConfigStatus as is. A failed validation comes back as a status or a
     * ConfigException, not through the refresh path.
     */
    public ConfigStatus validateProperties(String componentConfigId, String actionId, ConfigProperty[] properties)
        throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug(
                "validateProperties(componentConfigId="
                    + componentConfigId
                    + ", actionId="
                    + actionId
                    + ", properties="
                    + ArrayUtil.toString(properties, 1)
                    + ")");
        }

        try
        {
            ConfigStatus val = getBean().validateProperties(componentConfigId, actionId, properties);

            if(logger.isDebugEnabled())
            {
                logger.debug("validateProperties returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Returns the bean's template string unchanged, and logs it whole at debug level.
     */
    public String getActionPropertyTemplate(String componentId, String actionId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getActionPropertyTemplate(componentId=" + componentId + ", actionId=" + actionId + ")");
        }

        try
        {
            String val = getBean().getActionPropertyTemplate(componentId, actionId);

            if(logger.isDebugEnabled())
            {
                logger.debug("getActionPropertyTemplate returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Returns whatever wizard object the bean supplies without wrapping it, so calls made on it do
     * not go through this class's refresh handling.
     */
    public IConfigWizardCS getWizard(ComponentBundle comp, String actionId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getWizard(comp=" + comp + ", actionId=" + actionId + ")");
        }

        try
        {
            IConfigWizardCS val = getBean().getWizard(comp, actionId);

            if(logger.isDebugEnabled())
            {
                logger.debug("getWizard returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Like the two-argument getWizard, but forwards progressId as well.
     */
    public IConfigWizardCS getWizard(ComponentBundle comp, String actionId, String progressId)
        throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getWizard(comp=" + comp + ", actionId=" + actionId + ", progressId=" + progressId + ")");
        }

        try
        {
            IConfigWizardCS val = getBean().getWizard(comp, actionId, progressId);

            if(logger.isDebugEnabled())
            {
                logger.debug("getWizard returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Forwards the agent id unchanged and hands back the bean's status.
     */
    public ConfigStatus pingConfigAgent(String agentConfigId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("pingConfigAgent(agentConfigId=" + agentConfigId + ")");
        }

        try
        {
            ConfigStatus val = getBean().pingConfigAgent(agentConfigId);

            if(logger.isDebugEnabled())
            {
                logger.debug("pingConfigAgent returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * overWriteExisting is forwarded unchanged to the bean.
     */
    public ConfigStatus installTables(boolean overWriteExisting) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("installTables(overWriteExisting=" + overWriteExisting + ")");
        }

        try
        {
            ConfigStatus val = getBean().installTables(overWriteExisting);

            if(logger.isDebugEnabled())
            {
                logger.debug("installTables returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Takes no arguments, so only the result is interesting in the log.
     */
    public ConfigStatus uninstallTables() throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("uninstallTables()");
        }

        try
        {
            ConfigStatus val = getBean().uninstallTables();

            if(logger.isDebugEnabled())
            {
                logger.debug("uninstallTables returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Passes the full variable path together with the requested description type.
     */
    public String getVariableDescription(String fullVarPath, VarDescType resultType) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getVariableDescription(fullVarPath=" + fullVarPath + ", resultType=" + resultType + ")");
        }

        try
        {
            String val = getBean().getVariableDescription(fullVarPath, resultType);

            if(logger.isDebugEnabled())
            {
                logger.debug("getVariableDescription returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * As with getWizard, the returned config space is used directly, outside this class's refresh
     * logic.
     */
    public IConfigSpaceCS getConfigSpace() throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("getConfigSpace()");
        }

        try
        {
            IConfigSpaceCS val = getBean().getConfigSpace();

            if(logger.isDebugEnabled())
            {
                logger.debug("getConfigSpace returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * A void call logs a fixed "returns: void" line once the bean call has come back without
     * throwing.
     */
    public void ping() throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("ping()");
        }

        try
        {
            getBean().ping();

            if(logger.isDebugEnabled())
            {
                logger.debug("ping returns: void");
            }

            return;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Returns nothing, so a failed check can only reach the caller as an exception.
     */
    public void checkAdmin() throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("checkAdmin()");
        }

        try
        {
            getBean().checkAdmin();

            if(logger.isDebugEnabled())
            {
                logger.debug("checkAdmin returns: void");
            }

            return;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Logs both the properties passed in and the bundles returned, each through
     * ArrayUtil.toString.
     */
    public ComponentBundle[] getComponentBundlesByType(String componentType, ConfigProperty[] properties)
        throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug(
                "getComponentBundlesByType(componentType="
                    + componentType
                    + ", properties="
                    + ArrayUtil.toString(properties, 1)
                    + ")");
        }

        try
        {
            ComponentBundle[] val = getBean().getComponentBundlesByType(componentType, properties);

            if(logger.isDebugEnabled())
            {
                logger.debug("getComponentBundlesByType returns: " + ArrayUtil.toString(val, 1));
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * The debug text labels the argument configId rather than managedProcessId.
     */
    public void stopManagedProcess(String managedProcessId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("stopManagedProcess(configId=" + managedProcessId + ")");
        }

        try
        {
            getBean().stopManagedProcess(managedProcessId);

            if(logger.isDebugEnabled())
            {
                logger.debug("stopManagedProcess returns: void");            
            }

        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Unlike ping, this has no explicit return statement; control falls out of the try block after
     * the log.
     */
    public void startManagedProcess(String managedProcessId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("startManagedProcess(configId=" + managedProcessId + ")");
        }

        try
        {
            getBean().startManagedProcess(managedProcessId);

            if(logger.isDebugEnabled())
            {
                logger.debug("startManagedProcess returns: void");
            }

        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }

    /**
     * Returns a primitive boolean. An EJBException is still rethrown after the refresh and is
     * never mapped to false.
     */
    public boolean isManagedProcessAlive(String managedProcessId) throws ConfigException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("isManagedProcessAlive(configId=" + managedProcessId + ")");
        }

        try
        {
            boolean val = getBean().isManagedProcessAlive(managedProcessId);

            if(logger.isDebugEnabled())
            {
                logger.debug("isManagedProcessAlive returns: " + val);
            }

            return val;
        }
        catch(EJBException e)
        {
            getBean(true);
            throw e;
        }
    }
}
