/*
 * Supplies the friendly-URL settings, which are read from a properties-format generic resource,
 * parsed on first use and held in one static Properties until reset. Every getter goes through
 * getConfigVal, which loads the resource lazily and falls back to the caller's default. A static
 * initializer registers a listener on the resource component. On each config change, the listener
 * reads several current values, resets the cache and reads them again. It then clears link-printer
 * cache entries for sites that are no longer enabled, or for every enabled site when the
 * space-encoding character or a name attribute changed.
 */
package com.garderen.ext.furl.config;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConfigConstants;
import com.garderen.ext.furl.cache.util.FriendlyURLLinkPrinterCacheUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

public class FurlConfig implements IFurlConfigConstants {
    
    private static ContextLogger logger = LoggingManager.getContextLogger(FurlConfig.class);
    
    // Loaded lazily from the generic resource; reset when the configuration changes.
    private static Properties properties = null;
    
    static {
        try {

            // If the component is null, no listener is registered, so later edits to the resource
            // never reset the cached properties.
            GenericResourceComponent gc = ConfigUtil.getGenericResourceComponent("Properties", "VgnExtTemplating Resource");
            
            if (gc != null) {
                gc.addConfigSpaceComponentListener(new FurlConfigSpaceLocalVarListener());               
            }
            
        } catch (ConfigException ce) {
            // The failure is only logged, so the class still loads and its getters still work, but
            // without change notification.
            MsgObject mo = FurlMsg.getMsgObject("61");
            logger.error(mo.localize(), ce);
        }
        
    }
    
    private static void initProperties() {
        // The field is set once loading ends, so a missing body or a failed parse leaves an empty,
        // non-null Properties. Every getter then returns its default, and no reload is tried until
        // the next reset.
        Properties loaded = new Properties();
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("initProperties, loading generic resource=VgnExtTemplating Resource");
            }
            // A ConfigException thrown here is caught below with message "63"; any other failure,
            // including a bad encoding or a parse error, gets message "64".
            String propertiesBody = ConfigUtil.getGenericResourceValue("Properties", "VgnExtTemplating Resource");
    
            if (logger.isDebugEnabled()) {
                logger.debug("initProperties, resource=" + propertiesBody);
            }
            if(propertiesBody == null) {
                MsgObject mo = FurlMsg.getMsgObject("65", "VgnExtTemplating Resource", "Properties");
                logger.error(mo.localize());
                return;
            }
            ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propertiesBody.getBytes("UTF-8"));
            loaded.load(propsBodyStream);
            if (logger.isDebugEnabled()) {
                logger.debug("initProperties, parsed=" + loaded);
            }
        } catch (ConfigException e) {
            MsgObject mo = FurlMsg.getMsgObject("63", "VgnExtTemplating Resource", "Properties");
            logger.warn(mo, e);
        } catch (Exception e) {
            MsgObject mo = FurlMsg.getMsgObject("64", "VgnExtTemplating Resource", "Properties");
            logger.warn(mo, e);
        } finally {
            properties = loaded;
        }
     }
    
    /**
     * The next getConfigVal call sees null and reloads the whole resource; nothing is read here.
     */
    public static void resetProperties() {
        properties = null;
    }
    
    /**
     * The static field is copied into a local, so a reset from another thread between the null
     * check and the lookup cannot make this call fail. A stored empty value counts as absent: with
     * "furl.space.encoding.char=" in the resource, getFurlSpaceEncodingChar returns "-". The
     * default may itself be null, and then null is returned.
     */
    public static String getConfigVal(String key, String defaultVal) {
        Properties props = properties;
        if (props == null) {
            initProperties();
            props = properties;
        }
        if (props != null) {
            String propertyValue = props.getProperty(key, defaultVal);
            if ( (propertyValue == null) || ("".equalsIgnoreCase(propertyValue))) {
                return defaultVal;
            }
            return propertyValue;
        } else {
            return defaultVal;
        }
    }    
    
    
    public static String getChannelAliasNameAttribute() {
        return getConfigVal("channel.alias.attribute", null);
    }
    
    public static String getContentInstanceNameAttribute() {
        return getConfigVal("instance.name.attribute", null);
    }
    
    public static String getChannelNameAttribute() {
        return getConfigVal("channel.name.attribute", null);
    }    
    
    public static String getFurlSpaceEncodingChar() {
        return getConfigVal("furl.space.encoding.char", "-");
    }    
    
    /**
     * The value is parsed only to check its range and is returned as the original string. For
     * example, "25" returns "25", while "0" or "-3" return "10". A non-numeric value makes
     * Integer.parseInt throw NumberFormatException to the caller.
     */
    public static String getFurlChannelCIAssocSize() {
        String strConfigVal = getConfigVal("furl.assoc.chan.maxentries", "10");
    	int configVal = Integer.parseInt(strConfigVal);
    	if (configVal <= 0){
    		return "10";
    	}
        return strConfigVal;
    }    
    
    /**
     * Boolean.valueOf is true only for "true" in any letter case, so a value such as "yes" or "1"
     * gives false.
     */
    public static boolean isCacheEnabled() {
        String value = getConfigVal("furl.cache.enabled", "false");
        return  Boolean.valueOf(value);
    }
    
    /**
     * Only unparsable text falls back to 10000. A negative or zero number is returned as it is, so
     * "-5" gives -5.
     */
    public static int getCacheCapacity() {
        String value = getConfigVal("furl.cache.capacity", "10000");
        int cacheCapacity = 0;
        try {
           cacheCapacity = Integer.parseInt(value);
        } catch(NumberFormatException e){
            cacheCapacity = Integer.parseInt("10000");
        }
        return cacheCapacity;
    }
    
    /**
     * An unset or empty value gives a zero-length array. Otherwise the value is split on commas
     * with no trimming, so "a, b" gives "a" and " b".
     */
    public static String[] getFurlSiteNames() {
        String value = getConfigVal("furl.sites", "");
        
        if(value == null || "".equals(value)) {
            String[] _value = new String[0];
            return _value;
        } else {
            return  value.split(",");
        }
    }
    
    /**
     * There is no empty check here, so an unset value gives a one-element array holding "",
     * because "".split(",") returns [""].
     */
    public static String[] getFurlEnabledSiteNames() {
        String value = getConfigVal("furl.enabled.sites", "");
        return  (value.split(","));
    }
    
    public static String getDefaultSiteName() {
        String value = getConfigVal("furl.default.sitename", "");
        return value;
    }
    
    /**
     * The value is returned as text, not parsed as a boolean.
     */
    public static String getManagedReference() {
        String value = getConfigVal("furl.managed.reference", "true");
        return value;
    }
    
    /**
     * As with the enabled sites, an unset value gives one empty name rather than an empty array.
     */
    public static String[] getMapperNames() {
        String value = getConfigVal("furl.mappers", "");
        return  (value.split(","));
    }
    
    /**
     * The key is built from the given name, so mapper "x" reads "x.className". The result is null
     * when that key is absent or empty.
     */
    public static String getMapperClassName(String mapperName) {
        String className = getConfigVal(mapperName + ".className", null);
        return className;
    }
    
    public static String getURLMappingCacheClassName() {
        String className = getConfigVal("furl.cache.impl", "com.garderen.ext.furl.cache.URLMappingCacheImpl");
        return className;
    }
    
    public static boolean isSiteNameExcluded() {
        String value = getConfigVal("furl.exclude.sitename", "true");
        return  Boolean.valueOf(value);
    }
    
    public static boolean isFriendlyURLMapperPreloaded() {
        String value = getConfigVal("furl.friendlyURLMapper.preload", "false");
        return  Boolean.valueOf(value);
    }
    
    public static boolean isExternalRelativeURLForwarded() {
        String value = getConfigVal("furl.external.relativeurl.forward", "false");
        return  Boolean.valueOf(value);
    }
    
    /**
     * Default true, and, as with the other flags, only "true" in any letter case counts as true.
     */
    public static boolean getOrderingMode() {
        String value = getConfigVal("furl.cache.ordering.mode", "true");
        return  Boolean.valueOf(value);
    }
    
    /**
     * Registered once by the static initializer; it runs on each change to the watched resource.
     */
    private static class FurlConfigSpaceLocalVarListener implements ConfigSpaceLocalVarListener {
        
        /* (non-Javadoc)
         * @see com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener#onConfigSpaceVarChange(com.garderen.config.client.cachefile.ConfigSpaceLocal,
         * com.garderen.config.client.data.ConfigVariable)
         */
        public boolean onConfigSpaceVarChange(ConfigSpaceLocal local, ConfigVariable variable) {       
            try {
                
                if (logger.isDebugEnabled()) {
                    logger.debug("FurlConfig.FurlConfigSpaceLocalVarListener got notified for : " + variable.getFullPath());
                }
                
                // These snapshots must be taken before resetProperties, because afterwards the
                // getters return values from the newly loaded resource. If nothing was cached yet,
                // reading them here loads the resource first.
                String[] oldFurlEnabledSites = getFurlEnabledSiteNames();
                String oldChar = getFurlSpaceEncodingChar();
                String oldChannelNameAttribute = getChannelNameAttribute();
                String oldInstanceNameAttribute = getContentInstanceNameAttribute();
                
                resetProperties();
                
                String[] newFurlEnabledSites = getFurlEnabledSiteNames();
                
                String[] disabledSites = getDisabledSites(oldFurlEnabledSites, newFurlEnabledSites);
                
                // getDisabledSites never returns null, so in practice only the length test
                // decides.
                if (disabledSites != null && disabledSites.length > 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Clearing the Frul Link printer Cache for the disabled sites : " + disabledSites);
                    }
                    FriendlyURLLinkPrinterCacheUtil.clearChannelBreadCrumbForDisabledSites(disabledSites);
                }
                
                String newChar = getFurlSpaceEncodingChar();
                
                // True when exactly one side is null, or when both are set and differ. Since this
                // getter defaults to "-", it never returns null, so the test reduces to
                // inequality: changing "-" to "_" clears both the breadcrumbs and the content
                // names.
                if ( (newChar != null) && (oldChar == null) ||
                        (oldChar != null) && (newChar == null) ||
                        (newChar != null) && (!newChar.equals(oldChar)) ) {
                    
                    if (logger.isDebugEnabled()) {
                        logger.debug("Clearing the Frul Link printer Cache for all the Furl enabled sites : " + oldFurlEnabledSites + " when the space encoding char is modified");
                    }
                    // Uses the enabled-site list from before the reload.
                    FriendlyURLLinkPrinterCacheUtil.clearChannelBreadCrumbForAllFurlEnabledSites(oldFurlEnabledSites);
                    FriendlyURLLinkPrinterCacheUtil.clearContentNames();
                }
                
                String newChannelNameAttribute = getChannelNameAttribute();
                
                // This attribute defaults to null, so the null branches matter here: moving from
                // unset to "title" clears the cache, and so does removing it.
                if ((newChannelNameAttribute != null) && (oldChannelNameAttribute == null) || 
                        (oldChannelNameAttribute != null) && (newChannelNameAttribute == null) ||
                        (newChannelNameAttribute != null) && !(newChannelNameAttribute.equals(oldChannelNameAttribute))) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Clearing the Frul Link printer Cache for all the Furl enabled sites : " + oldFurlEnabledSites + " when the Channel Name Attribute is modified");
                    }
                    FriendlyURLLinkPrinterCacheUtil.clearChannelBreadCrumbForAllFurlEnabledSites(oldFurlEnabledSites);                 
                }

                String newInstanceNameAttribute = getContentInstanceNameAttribute();
                
                if ((newInstanceNameAttribute != null) && (oldInstanceNameAttribute == null) || 
                        (oldInstanceNameAttribute != null) && (newInstanceNameAttribute == null) ||
                        (newInstanceNameAttribute != null) && !(newInstanceNameAttribute.equals(oldInstanceNameAttribute))) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Clearing the Frul Link printer Cache for the Content Instance Names : " + oldFurlEnabledSites + " when the Content Instance Name Attribute is modified");
                    }
                    FriendlyURLLinkPrinterCacheUtil.clearContentNames();
                }    
                
                // Returns true once all checks have run; any exception is logged and returns false
                // instead.
                return true;
                
            } catch (Exception e) {
                MsgObject msg = FurlMsg.getMsgObject("62");
                logger.error(msg.localize(), e);
                return false;
            }
        }
        
        /**
         * Returns each old site that is missing from the new list. For example, old [a, b] and new
         * [b] give [a]. The new array is sorted before each binary search, because
         * Arrays.binarySearch needs sorted input; this reorders the caller's array. A duplicate
         * old entry that is missing from the new list is reported twice, and a null old list gives
         * an empty array.
         */
        private String[] getDisabledSites(String[] oldFurlEnabledSites, String[] newFurlEnabledSites) {
            ArrayList sites = new ArrayList();
            
            if (oldFurlEnabledSites != null) {
                for (String siteName : oldFurlEnabledSites) {
                    Arrays.sort(newFurlEnabledSites);
                    int index = Arrays.binarySearch(newFurlEnabledSites, siteName);
                    if (index < 0) {
                        sites.add(siteName);
                    }
                }    
            }
            
            return (String[]) sites.toArray(new String[0]);
        }
    }
    
    /**
     * Falls back to the built-in class name when the key is unset or empty.
     */
    public static String getLinkPrinterCacheClassName() {
        return getConfigVal("furl.linkprinter.cache.impl", "com.garderen.ext.furl.cache.FriendlyURLLinkPrinterCacheImpl");
    }
}
