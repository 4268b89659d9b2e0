/*
 * Builds a Spring application context from XML bean definitions stored as a generic configuration
 * resource and serves the rules manager bean from it. The first getInstance creates the singleton,
 * whose constructor registers a change listener on that resource and then performs the first load;
 * each later change to the resource calls refresh again through the listener. The current context
 * sits in an AtomicReference, so readers see either the previous context or the newly built one.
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

/**
 * Reads the Spring bean definitions from the generic resource configuration, and makes sure that the Spring context is properly built.
 */
public class RulesManagerFactory {
    private static final ContextLogger logger = LoggingManager.getContextLogger(RulesManagerFactory.class);
    /** The name of the Spring Bean that this factory will load by default. */
    public static String BEAN_RULES_MANAGER = "rulesManager";
    public static String RESOURCE_TYPE = "BeanDefsXML";
    public static String RESOURCE_NAME = "VgnExtTemplating Invalidation Rules";

    /** Holder of the Spring Application Context */
    private static AtomicReference<ApplicationContext> sAppContextReference = new AtomicReference<ApplicationContext>();

    /**
     * Runs once, on the first getInstance, and registers the listener before the first load. A
     * config or load failure is only logged, which leaves the context null and getRulesManager returning
     * null.
     */
    private RulesManagerFactory() {
        try {
            addComponentListener();
            refresh();
        }
        catch (Exception ce) {
            String msg = SysUtil.getMessage("VGN_EXT_RULESMGR_ERR_LOADING");
            logger.error(msg, ce);
        }
    }

    public static IRulesManager getRulesManager() {
        // Forces the one-time initialization, so the first call also loads the rules. With no
        // context this returns null; a bean obtained here belongs to the context current at the
        // time and is not replaced when refresh later builds a new context.
        getInstance();
        IRulesManager rulesMgr = null;
        ApplicationContext context = getAppContext();
        if (context != null) {
            rulesMgr = context.getBean(BEAN_RULES_MANAGER, IRulesManager.class);
        }

        return rulesMgr;
    }

    public static class RulesManagerConfigVarListener implements ConfigSpaceLocalVarListener {
        @Override
        public boolean onConfigSpaceVarChange(ConfigSpaceLocal local, ConfigVariable variable) {
            try {
                if (logger.isDebugEnabled()) {
                    logger.debug("onConfigSpaceVarChange()");
                }
                refresh();
            }
            catch (Exception ex) {
                String msg = SysUtil.getMessage("VGN_EXT_RULESMGR_ERR_LOADING");
                logger.error(msg, ex);
            }
            // Returns true whether or not the reload succeeded; a failure is only logged, and the
            // previous context stays in use unless the resource had become blank.
            return true;
        }
    }

    private static void addComponentListener() throws ConfigException {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding component listener for the " + RESOURCE_NAME + "generic resource component.");
        }
        GenericResourceComponent gc = ConfigUtil.getGenericResourceComponent(RESOURCE_TYPE, RESOURCE_NAME);
        // When the component cannot be found no listener is registered, so later changes to the
        // resource are not picked up unless refresh is called directly.
        if (gc != null) {
            gc.addConfigSpaceComponentListener(new RulesManagerConfigVarListener());
        }
        else {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to retrieve the " + RESOURCE_NAME + "generic resource component.");
            }
        }
    }

    public static class RulesManagerFactoryHolder {
        /**
         * Holder class initialization runs the private constructor once, on first access, under
         * the JVM's class initialization lock.
         */
        private static final RulesManagerFactory instance = new RulesManagerFactory();
    }

    public static RulesManagerFactory getInstance() {
        return RulesManagerFactoryHolder.instance;
    }

    public static void refresh() throws ConfigException {

        String ruleBeansXML = ConfigUtil.getGenericResourceValue(RESOURCE_TYPE, RESOURCE_NAME);

        // A null, empty or whitespace-only resource drops the current context instead of building
        // one.
        if (ruleBeansXML == null || ruleBeansXML.trim().length() <= 0) {
            sAppContextReference.set(null);
            if (logger.isDebugEnabled()) {
                logger.debug("The rules resource (RESOURCE_TYPE= " + RESOURCE_TYPE + ", RESOURCE_NAME= " + RESOURCE_NAME
                        + ") was empty.");
            }
        }
        else { // the rules were not empty, so we'll synthesize a new bean factory
            GenericApplicationContext ctx = new GenericApplicationContext();
            XmlBeanDefinitionReader xmlReader = new XmlBeanDefinitionReader(ctx);
            // Definitions that fail XSD validation make loading throw before the reference is set,
            // so the previous context remains.
            xmlReader.setValidationMode(XmlBeanDefinitionReader.VALIDATION_XSD);
            StringReader reader = new StringReader(ruleBeansXML);
            InputSource inputSource = new InputSource(reader);
            xmlReader.loadBeanDefinitions(inputSource);
            ctx.refresh();
            // Published only after ctx.refresh has created the beans, so readers never see a
            // partly built context.
            sAppContextReference.set(ctx);
        }
    }

    public static ApplicationContext getAppContext() {
        return sAppContextReference.get();
    }
}
