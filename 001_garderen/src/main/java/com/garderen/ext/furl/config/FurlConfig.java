/*
 * Holds furl settings as a java.util.Properties parsed from the "Properties" value of one generic
 * resource, kept in a single static field that every caller shares. getConfigVal loads that field
 * lazily, on first use or whenever it is null or empty, and each typed accessor below reads its
 * key through getConfigVal with its own default. A static initializer registers a listener on the
 * same resource. On each notification the listener reads the old values of a few keys, nulls the
 * field so the next read reloads, reads the new values, and clears link printer cache entries that
 * depend on whichever values changed. The old values must be read before the reset or they would
 * already be the new ones.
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

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Furl configuration read from the "VgnExtTemplating Resource" generic
 * resource and reloaded when that resource changes.
 */

public class FurlConfig implements IFurlConfigConstants
{
 
    /**
     * Shared with the nested listener, which logs through the same logger.
     */
    private static ContextLogger logger = LoggingManager
            .getContextLogger(FurlConfig.class);

    /**
     * Null before the first load and after resetProperties. Otherwise it holds the last set stored
     * by setProperties, which may be empty after a failed load.
     */
    private static Properties properties = null;

    /**
     * Runs once when the class loads. If the component lookup returns null, no listener is
     * registered and resource changes are only picked up through reinitialize or resetProperties.
     * A ConfigException is logged and the class still loads.
     */
    static
    {
        try
        {
            GenericResourceComponent gc = ConfigUtil.getGenericResourceComponent("Properties",
                    "VgnExtTemplating Resource");
            if(null != gc )
            {               
                gc.addConfigSpaceComponentListener(new FurlConfigSpaceLocalVarListener());
            }
        }
        catch(ConfigException ce) 
        {
        	MsgObject mo = FurlMsg.getMsgObject("61");
         	logger.error(mo.localize(),ce);
        }  
    }
    

    /**
     * Reads into a fresh Properties and puts it in place once reading ends. On a missing body or
     * any exception the field is set empty rather than null, so the next getConfigVal tries to
     * load again.
     */
    private static void initProperties()
    {
        // Filled locally and published only in the finally block, so readers of the field never
        // see a set that is still being parsed.
        Properties loaded = new Properties();

        try
        {
            if (logger.isDebugEnabled())
            {
                logger
                        .debug("initProperties, loading generic resource=VgnExtTemplating Resource");
            }
            String propertiesBody = ConfigUtil.getGenericResourceValue("Properties",
                    "VgnExtTemplating Resource");

            if (logger.isDebugEnabled())
            {
                logger
                        .debug("initProperties, resource=" + propertiesBody);
            }

            if (propertiesBody == null)
            {
            	MsgObject mo = FurlMsg.getMsgObject("65", "VgnExtTemplating Resource","Properties");
            	logger.error(mo.localize());
                // This return still runs the finally block, which stores the empty set.
                return;
            }

            // Parse .properties into java.util.Properties
            loaded.load(new StringReader(propertiesBody));

            if (logger.isDebugEnabled())
            {
                logger.debug("initProperties, parsed=" + loaded);
            }
        }
        catch (ConfigException e)
        {
        	MsgObject mo = FurlMsg.getMsgObject("63", "VgnExtTemplating Resource","Properties");
           	logger.warn(mo,e);
        }
        catch (Exception e)
        {
        	MsgObject mo = FurlMsg.getMsgObject("64", "VgnExtTemplating Resource","Properties");
           	logger.warn(mo,e);
        }
        finally
        {
            // After an exception thrown part way through Properties.load, this stores whatever
            // entries were parsed before the failure.
            setProperties(loaded);
        }
    }

    /**
     * Reinitialise Properties
     */
    public static void reinitialize()
    {
        // Loads at once. resetProperties, by contrast, defers the load to the next getConfigVal.
        initProperties();
    }

    /**
     * Set properties to null to force re-loading
     */
    public static void resetProperties()
    {
        // No load happens here. The next getConfigVal sees null and reads the resource again.
        properties = null;
    }

    /**
     * Return a String value from the file or the supplied defaultVal if no
     * value found.
     */
    public static String getConfigVal(String key, String defaultVal)
    {
        // The field is read once into a local. A concurrent resetProperties can null it between
        // the check and its use, which is why the null test further down remains.
        Properties props = properties;
        // An empty set counts as not loaded. While the resource is missing, empty or failing,
        // every call therefore goes back to the config store.
        if (props == null || props.size() == 0)
        {
            initProperties();
            props = properties;
        }

        if (props != null)
        {
            // An empty value is treated as unset. For example, "furl.space.encoding.char=" yields
            // the default "-".
            String propertyValue = props.getProperty(key, defaultVal);

            // Properties do not allow for null values so if the value is a
            // zero length string, then the defaultVal is returned
            if (propertyValue != null
                    && !"".equalsIgnoreCase(propertyValue))
            {
                return propertyValue;
            }
            else
            {
                return defaultVal;
            }
        }

        else
        {
            return defaultVal;
        }
    }

    /**
     * Set value of 'properties'
     */
    public static void setProperties(Properties props)
    {
        properties = props;
    }

    /**
     * Get value of 'properties'
     */
    public static Properties getProperties()
    {
        return properties;
    }

    /**
     * Accessor method for Content Instance Name Attribute
     * 
     * @return name Content Instance Name Attribute
     */
    public static String getContentInstanceNameAttribute()
    {
        // The default is null, so callers get null when the key is absent or empty. The listener's
        // change checks allow for that.
        return getConfigVal("instance.name.attribute",
                null);
    }
    
    /**
     * Accessor method for Channel Name Attribute
     * 
     * @return name Channel Name Attribute
     */
    public static String getChannelNameAttribute()
    {
        return getConfigVal("channel.name.attribute",
                null);
    }
    
    /**
     * 
     * @return encoding char for space.
     */
    public static String getFurlSpaceEncodingChar()
    {
        return getConfigVal("furl.space.encoding.char",
                "-");
    }

    /**
     * Accessor method for maximum Channel-ContentInstance associates allowed
     * to be cached simultaneously.
     * 
     * @return maximum number of associations
     */    
    public static String getFurlChannelCIAssocSize()
    {        
        // A non-numeric value is not caught here, so the NumberFormatException from parseInt
        // reaches the caller.
        String strConfigVal = getConfigVal(
        		"furl.assoc.chan.maxentries",
                    "500");
        
        int configVal = Integer.parseInt(strConfigVal);
        // Zero or a negative number gives "500". A positive value comes back as its original text,
        // so "0500" returns "0500".
        if (configVal <= 0)
        {
            return "500";
        }        
        
        return strConfigVal;        
    }

    public static boolean isCacheEnabled()
    {
        String value = getConfigVal("furl.cache.enabled", "false");
        // Boolean.valueOf is true only for "true" in any letter case. Any other text, such as
        // "yes", gives false.
        return Boolean.valueOf(value);
    }

    @SuppressWarnings("nls")
	public static int getCacheCapacity()
    {
        String value = getConfigVal("furl.cache.capacity", "10000");
        int cacheCapacity;
        try
        {
            // A non-numeric value such as "10k" falls back to 10000. Zero and negative numbers
            // pass through unchanged.
            cacheCapacity = Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            cacheCapacity = Integer.parseInt("10000");
        }
        return cacheCapacity;
    }

    /**
     * Returns an array of the site names specified in the furl.sites property.
     * Array is empty if the property is not set.
     * 
     */
    public static String[] getFurlSiteNames()
    {
        String value = getConfigVal("furl.sites", "");
        // The empty check is needed because "".split(",") returns one empty string, not an empty
        // array. Entries are not trimmed, so "a, b" yields "a" and " b".
        if (value != null && !"".equals(value))
        {
            return value.split(",");
        }
        else
        {
            return new String[0];
        }
    }
    
    public static String[] getFurlEnabledSiteNames()
    {
        
    	String value = getConfigVal("furl.enabled.sites", "");
        // Unlike getFurlSiteNames, an unset key returns a one-element array holding "". The same
        // applies to getMapperNames.
        return value.split(",");

    }

    /**
     * Returns the default site name from the furl.default.sitename property.
     * Returns an empty string if not defined.
     * 
     */
    public static String getDefaultSiteName()
    {
        return getConfigVal("furl.default.sitename", "");
    }

    public static String getManagedReference()
    {
        return getConfigVal("furl.managed.reference", "true");
    }

    public static String[] getMapperNames()
    {
        String value = getConfigVal("furl.mappers", "");
        return value.split(",");
    }

    public static String getLegacyVanityUrlRedirectionMapperName()
    {
        return getConfigVal("furl.legacy.vanityurls.redirection.mapper", "channelMapper");
    }

    public static String getMapperClassName(String mapperName)
    {
        // The key is built from the name; for example, "channelMapper" looks up
        // "channelMapper.className". Returns null when that key is unset.
        return getConfigVal(mapperName + ".className", null);
    }

    public static String getURLMappingCacheClassName()
    {
        return getConfigVal("furl.cache.impl", "com.garderen.ext.furl.cache.URLMappingCacheImpl");
    }

    public static boolean isSiteNameExcluded()
    {
        String value = getConfigVal("furl.exclude.sitename", "true");
        return Boolean.valueOf(value);
    }

    public static boolean isFriendlyURLMapperPreloaded()
    {
        String value = getConfigVal("furl.friendlyURLMapper.preload", "false");
        return Boolean.valueOf(value);
    }

    public static boolean isExternalRelativeURLForwarded()
    {
        String value = getConfigVal("furl.external.relativeurl.forward", "false");
        return Boolean.valueOf(value);
    }

    public static boolean isRelativeURLForwarded()
    {
        String value = getConfigVal("furl.relativeurl.forward", "false");
        return Boolean.valueOf(value);
    }
    
    public static boolean isLegacyRelativeURLForwarded()
    {
        String value = getConfigVal("furl.legacy.relativeurl.forward", "false");
        return Boolean.valueOf(value);
    }

    public static boolean getOrderingMode()
    {
        String value = getConfigVal("furl.cache.ordering.mode", "true");
        return Boolean.valueOf(value);
    }
    
    
    /**
     * A config space local variable listener to listen for changes 
     * to various Furl configuration parameters
     */
    private static class FurlConfigSpaceLocalVarListener implements ConfigSpaceLocalVarListener
    {
        /**
         * Every notification triggers a reload, whatever variable changed, because cv is only used
         * in the debug log. Returns true once the cache checks finish, and false after logging any
         * exception.
         */
        @Override
        @SuppressWarnings("nls")
        public boolean onConfigSpaceVarChange(ConfigSpaceLocal csl, ConfigVariable cv)
        {
            
            try
            {
                if (logger.isDebugEnabled())
                {
                    logger
                            .debug("FurlConfig.FurlConfigSpaceLocalVarListener got notified for : "+cv.getFullPath());
                }
                //Get the old furl.enabled.sites, furl.space.encoding and name attributes
                String oldFurlEnabledSites[] = FurlConfig.getFurlEnabledSiteNames();
                // These reads use the properties held before the reset. If the field is null or
                // empty at this point, these calls load the resource as it is now, so old and new
                // values match and nothing is cleared.
                String oldChar = FurlConfig.getFurlSpaceEncodingChar();
                String oldChannelNameAttribute = FurlConfig.getChannelNameAttribute();
                String oldInstanceNameAttribute = FurlConfig.getContentInstanceNameAttribute();
                // reset properties so that it reloads
                FurlConfig.resetProperties();   
               
                // deal with disabled sites
                String newFurlEnabledSites[] = FurlConfig.getFurlEnabledSiteNames();
                // Lists sites present in the old list but absent from the new one. For example,
                // old "a,b,c" and new "a,c" give ["b"].
                String disabledSites[] = getDisabledSites(oldFurlEnabledSites, newFurlEnabledSites);

                if(disabledSites != null && disabledSites.length >0)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("Clearing the Furl Link printer Cache for the disabled sites : " + Arrays.toString(disabledSites));
                    }
                    //Clear Cache
                    FriendlyURLLinkPrinterCacheUtil.clearChannelBreadCrumbForDisabledSites(disabledSites);
                }
                // deal with change in space encoding char 
                String newChar = FurlConfig.getFurlSpaceEncodingChar();
                // True when the value differs, including a change to or from null. The change
                // clears the breadcrumbs for the site list read before the reset and also clears
                // the content names.
                if ((newChar != null && oldChar == null)
                        || (oldChar != null && newChar == null)
                        || (newChar != null && !newChar.equals(oldChar)))
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("Clearing the Furl Link printer Cache for all the Furl enabled sites : " 
                                + Arrays.toString(oldFurlEnabledSites)+" when the space encoding char is modified");
                    }
                    //Clear all cache
                    FriendlyURLLinkPrinterCacheUtil.clearChannelBreadCrumbForAllFurlEnabledSites(oldFurlEnabledSites);
                    FriendlyURLLinkPrinterCacheUtil.clearContentNames();
                }
                
                // deal with change in channel.name.attribute
                String newChannelNameAttribute = FurlConfig.getChannelNameAttribute();
                // A change in the channel name attribute clears only the channel breadcrumbs, not
                // the content names.
                if ((newChannelNameAttribute != null && oldChannelNameAttribute == null)
                	|| (oldChannelNameAttribute != null && newChannelNameAttribute == null)
                    || (newChannelNameAttribute != null && !newChannelNameAttribute
                            .equals(oldChannelNameAttribute)))
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("Clearing the Furl Link printer Cache for all the Furl enabled sites : " 
                                + Arrays.toString(oldFurlEnabledSites)+" when the Channel Name Attribute is modified");
                    }
                    //Clear all cache
                    FriendlyURLLinkPrinterCacheUtil.clearChannelBreadCrumbForAllFurlEnabledSites(oldFurlEnabledSites);
                }
                
                // deal with change in instance.name.attribute
                String newInstanceNameAttribute = FurlConfig.getContentInstanceNameAttribute();
                // A change in the instance name attribute clears only the content names, not the
                // breadcrumbs.
                if ((newInstanceNameAttribute != null && oldInstanceNameAttribute == null)
                        || (oldInstanceNameAttribute != null && newInstanceNameAttribute == null)
                        || (newInstanceNameAttribute != null && !newInstanceNameAttribute
                                .equals(oldInstanceNameAttribute)))
                {
                    if (logger.isDebugEnabled())
                    {
                        logger
                                .debug("Clearing the Furl Link printer Cache for the Content Instance Names : " 
                                        + Arrays.toString(oldFurlEnabledSites)
                                        + " when the Content Instance Name Attribute is modified");
                    }
                    FriendlyURLLinkPrinterCacheUtil.clearContentNames();
                }
                return true;
            }
            catch (Exception e)
            {
            	MsgObject msg = FurlMsg.getMsgObject("62");
            	logger.error(msg.localize(), e);
                return false;
            }
        }

        /**
         * Names are compared exactly, so case and surrounding spaces count. Duplicates in the old
         * list are added once per occurrence.
         */
        private String[] getDisabledSites(String oldFurlEnabledSites[], String newFurlEnabledSites[])
        {
            List<String> sites = new ArrayList<String>(); 
            if(oldFurlEnabledSites != null)
            {
                for(String siteName: oldFurlEnabledSites)
                {
                    // binarySearch needs a sorted array, so the new list is sorted here, which
                    // reorders the caller's array in place. A negative index means the site is not
                    // in the new list.
                    Arrays.sort(newFurlEnabledSites);
                    int index = Arrays.binarySearch(newFurlEnabledSites , siteName);
                    if(index < 0)
                    {
                        sites.add(siteName);
                    }
                }
            }
            return sites.toArray(new String[sites.size()]);
        }
    }

    public static String getLinkPrinterCacheClassName()
    {
        return getConfigVal("furl.linkprinter.cache.impl",
                "com.garderen.ext.furl.cache.FriendlyURLLinkPrinterCacheImpl");
    }
}
