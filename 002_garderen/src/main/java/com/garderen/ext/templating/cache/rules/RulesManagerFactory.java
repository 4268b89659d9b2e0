/*
 * Builds the rules manager from a Spring XML bean definition document stored as a configuration
 * resource, and rebuilds it when that resource changes. The first getInstance or getRulesManager
 * call creates the lazy singleton, whose constructor registers a change listener and loads the
 * context once. refresh parses the XML into a new application context and publishes it through an
 * AtomicReference, so readers see either the old context or the new one whole. getRulesManager
 * fetches the bean named by BEAN_RULES_MANAGER from the current context, or returns null when none
 * is loaded.
 */
package com.garderen.ext.templating.cache.rules;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.StringReader;
import java.util.concurrent.atomic.AtomicReference;

import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.xml.sax.InputSource;

public class RulesManagerFactory 
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(RulesManagerFactory.class);
    /**
     * Bean id looked up in the loaded context; the XML must define a bean of this name that
     * implements IRulesManager.
     */
    public static String BEAN_RULES_MANAGER = "rulesManager";
    
    public static String RESOURCE_TYPE = "BeanDefsXML";
    public static String RESOURCE_NAME = "VgnExtTemplating Invalidation Rules";
    /**
     * Holds the current context; it is null until a load succeeds with non-blank XML, and it is
     * reset to null when the resource becomes blank.
     */
    private static AtomicReference<ApplicationContext> sAppContextReference	= 
        new AtomicReference<>();

    
    private RulesManagerFactory()
    {
        // private constructor, initialization for singleton
        try
        {
            // The listener is registered before the first load, so a failed initial load can still
            // be recovered by a later resource change.
            addComponentListener();            
            refresh(); // initial load of the application context
        }
        catch (ConfigException ce)
        {
            // A ConfigException from either step is logged, not thrown, so the singleton still
            // exists and getRulesManager returns null until some refresh succeeds.
            String msg = SysUtil.getMessage(
                "VGN_EXT_RULESMGR_ERR_LOADING");
            logger.error(msg, ce);
        }
    }

    public static IRulesManager getRulesManager()
    {
        // Forces the singleton into existence, so the listener is registered and the first load
        // has run before the context is read.
        getInstance();
        
        IRulesManager rulesMgr = null;
        
        ApplicationContext context = getAppContext();
        
        if (context != null)
        {
            // Spring throws if the context has no bean of this name or the bean is not an
            // IRulesManager.
            rulesMgr = (IRulesManager) context.getBean(BEAN_RULES_MANAGER,
                IRulesManager.class);
        }

        return rulesMgr;
    }
    
    public static class RulesManagerConfigVarListener implements 
        ConfigSpaceLocalVarListener
    {
        public boolean onConfigSpaceVarChange(ConfigSpaceLocal local, 
            ConfigVariable variable)
        {
            try
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("onConfigSpaceVarChange()");
                }
                // Any failure, XML parse errors included, is logged, and the previously published
                // context stays in place, since refresh sets the reference only after a successful
                // build.
                refresh();
            }
            catch (Exception ex)
            {
                String msg = SysUtil.getMessage(
                    "VGN_EXT_RULESMGR_ERR_LOADING");
                logger.error(msg, ex);
            }

            return true;
        }
    }
    
    private static void addComponentListener() throws ConfigException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Adding component listener for the " + 
                RESOURCE_NAME + "generic resource component.");
        }
        GenericResourceComponent gc = ConfigUtil.getGenericResourceComponent(
            RESOURCE_TYPE, RESOURCE_NAME);
            
        // Without the component no listener exists, so later resource changes are picked up only
        // if refresh is called directly.
        if (gc != null)
        {
            gc.addConfigSpaceComponentListener(new RulesManagerConfigVarListener());
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Failed to retrieve the " + 
                    RESOURCE_NAME + "generic resource component.");
            }
        }
    }
    
    /**
     * Initialize-on-demand holder class idiom - allows lazy-loading of fields
     * Guaranteed by the JVM to allow lazy-loading to work properly
     */
    public static RulesManagerFactory getInstance() 
    {
        // The holder class, and with it the constructor, is initialized on first access; JVM
        // class-initialization locking makes this happen once across threads.
        return RulesManagerFactoryHolder.instance;
    }
  
    //Holder of the lazily created singleton instance
    public static class RulesManagerFactoryHolder 
    {
        private static final RulesManagerFactory instance = new RulesManagerFactory();
    }
    
    public static void refresh() throws ConfigException
    {
        String ruleBeansXML = ConfigUtil.getGenericResourceValue(RESOURCE_TYPE, 
            RESOURCE_NAME);
        
        // Missing or whitespace-only XML clears the context instead of building an empty one.
        if (ruleBeansXML != null && ruleBeansXML.trim().length() > 0)
        {
            GenericApplicationContext ctx = new GenericApplicationContext();
            XmlBeanDefinitionReader xmlReader = new XmlBeanDefinitionReader(
                ctx);
            
            // XSD validation makes malformed or schema-invalid rule definitions fail during
            // loading.
            xmlReader.setValidationMode(XmlBeanDefinitionReader.VALIDATION_XSD);
            StringReader reader = new StringReader(ruleBeansXML);
            InputSource inputSource = new InputSource(reader);
            xmlReader.loadBeanDefinitions(inputSource);
            // Instantiates the bean definitions; the new context is published only after this
            // succeeds.
            ctx.refresh();
            sAppContextReference.set(ctx);
        }
        else
        {
            // XML doc was empty, set applicationcontext to null
            sAppContextReference.set(null);
            if (logger.isDebugEnabled())
            {
                logger.debug("The rules resource (RESOURCE_TYPE= " + RESOURCE_TYPE + 
                    ", RESOURCE_NAME= " + RESOURCE_NAME + ") was empty.");
            }
        }
    } 
    
    public static ApplicationContext getAppContext()
    {
        return sAppContextReference.get();
    }
    
}
