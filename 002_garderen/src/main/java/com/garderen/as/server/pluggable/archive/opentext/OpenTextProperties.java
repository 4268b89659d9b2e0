/*
 * Gives typed access to the archive connection and scheduling settings held in a Properties-based
 * configuration. Each setting is described by a static PropertyMetadata entry with its key,
 * message text, default and a REQUIRED, OPTIONAL or INTERNAL type. getMetadata adds all nine
 * entries to the inherited metadata once and keeps the result in a static field shared by all
 * instances. The string getters pass the matching entry to getProperty. The two interval getters
 * parse and range-check their values: out-of-range numbers log a warning and fall back to the
 * default, while unparsable ones throw.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Map;
import java.util.Properties;

/**
 * OpenTextProperties
 *
 */
public class OpenTextProperties extends ArchiveProperties {

    private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextProperties.class);

    //--- Archive Property Keys ---
    //
  
    public static final String DEFAULT_ARCHIVE_PASSWORD = "none";
    

    public static PropertyMetadata PROTOCOL = new PropertyMetadata("PROTOCOL", OpenTextPropertiesMsg.getMsgObject("2"), OpenTextPropertiesMsg.getMsgObject("3"), "http", PropertyMetadata.Type.OPTIONAL);
    public static PropertyMetadata HOST = new PropertyMetadata("HOST", OpenTextPropertiesMsg.getMsgObject("4"), OpenTextPropertiesMsg.getMsgObject("5"), "localhost", PropertyMetadata.Type.REQUIRED);
    public static PropertyMetadata PORT = new PropertyMetadata("PORT", OpenTextPropertiesMsg.getMsgObject("6"), OpenTextPropertiesMsg.getMsgObject("7"), "8080", PropertyMetadata.Type.REQUIRED);
    public static PropertyMetadata USER = new PropertyMetadata("USER", OpenTextPropertiesMsg.getMsgObject("8"), OpenTextPropertiesMsg.getMsgObject("9"), "otadmin@otds.admin", PropertyMetadata.Type.REQUIRED);
    public static PropertyMetadata USER_PASSWORD = new PropertyMetadata("USER_PASSWORD", OpenTextPropertiesMsg.getMsgObject("10"), OpenTextPropertiesMsg.getMsgObject("11"), null, PropertyMetadata.Type.REQUIRED, true);
    public static PropertyMetadata ARCHIVE_PASSWORD = new PropertyMetadata("ARCHIVE_PASSWORD", OpenTextPropertiesMsg.getMsgObject("14"), OpenTextPropertiesMsg.getMsgObject("15"), DEFAULT_ARCHIVE_PASSWORD, PropertyMetadata.Type.INTERNAL, true);
    public static PropertyMetadata ARCHIVE_DIRECTORY = new PropertyMetadata("ARCHIVE_DIRECTORY", OpenTextPropertiesMsg.getMsgObject("16"), OpenTextPropertiesMsg.getMsgObject("17"), "archiving", PropertyMetadata.Type.INTERNAL);
    /**
     * The default "5" is also the fallback used by getArchiveInterval when a configured value lies
     * outside 1 to 60.
     */
    public static PropertyMetadata ARCHIVE_INTERVAL = new PropertyMetadata("ARCHIVE_INTERVAL", OpenTextPropertiesMsg.getMsgObject("18"), OpenTextPropertiesMsg.getMsgObject("19"), "5", PropertyMetadata.Type.INTERNAL);
    /**
     * Its default "60" is the fallback when the configured value is below the archive interval.
     * The unit is seconds, since Archiver multiplies the result by 1000L before adding it to the
     * current time.
     */
    public static PropertyMetadata ARCHIVE_REVALIDATION_INTERVAL = new PropertyMetadata("ARCHIVE_REEVALUATION_INTERVAL", OpenTextPropertiesMsg.getMsgObject("20"), OpenTextPropertiesMsg.getMsgObject("21"), "60", PropertyMetadata.Type.INTERNAL);



    //--- Meta Data ---
    //
    
    private static Map<String,PropertyMetadata> metadata = null;
    
      
    /**
     * The first call fills the static cache, and every later call on any instance returns that
     * same map object, so a caller that modifies the returned map changes what all instances see.
     */
    @Override
    public Map<String,PropertyMetadata> getMetadata() {
        // Use cached value if possible.
        if (metadata != null) {
            return metadata;
        }
        // Load value to cache.
        metadata = super.getMetadata();
        // Entries are keyed by each PropertyMetadata name, so an inherited entry with the same
        // name is replaced by the one added here.
        metadata.put(PROTOCOL.getName(), PROTOCOL);
        metadata.put(HOST.getName(), HOST);
        metadata.put(PORT.getName(), PORT);
        metadata.put(USER.getName(), USER);
        metadata.put(USER_PASSWORD.getName(), USER_PASSWORD);
        metadata.put(ARCHIVE_PASSWORD.getName(), ARCHIVE_PASSWORD);
        metadata.put(ARCHIVE_DIRECTORY.getName(), ARCHIVE_DIRECTORY);
        metadata.put(ARCHIVE_INTERVAL.getName(), ARCHIVE_INTERVAL);
        metadata.put(ARCHIVE_REVALIDATION_INTERVAL.getName(), ARCHIVE_REVALIDATION_INTERVAL);
        return metadata;
    }
    
    
    // --- Property Access ---
    //
    
    public OpenTextProperties(Properties properties) throws ValidationException {
        super(properties);
    }
    
    
    public String getProtocol() {
        return getProperty(PROTOCOL);
    }
    
    public String getHost() {
        return getProperty(HOST);
    }
    
    public String getPort() {
        return getProperty(PORT);
    }
    
    public String getUser() {
        return getProperty(USER);
    }
    
    public String getUserPassword() {
        return getProperty(USER_PASSWORD);
    }
    
    public String getArchivePassword() {
        return getProperty(ARCHIVE_PASSWORD);
    }
    
    /**
     * Returns the equivalent of the archive name.
     */
    public String getApplicationInstanceName() {
        return getArchiveName();
    }
    
    /**
     * Returns the equivalent of the archive password.
     */
    public String getApplicationInstancePassword() {
        return getArchivePassword();
    }
    
    public String getArchiveDirectory() {
        return getProperty(ARCHIVE_DIRECTORY);
    }
    
    /**
     * Example: "0" or "90" logs a warning and yields the default 5. "abc", or a null value, makes
     * Integer.parseInt throw NumberFormatException, which is reported as a ConfigRuntimeException
     * with INVALID_PARAMETER.
     */
    public int getArchiveInterval() {
        try {
            int interval = Integer.parseInt(getProperty(ARCHIVE_INTERVAL));
            if ((interval < 1) || (interval > 60)) {
                String[] args = {ARCHIVE_INTERVAL.getName(), getProperty(ARCHIVE_INTERVAL)};
                // Do not block processing for invalid configuration values that are non-fatal.
                log.warn(ClientCommonMsg.getMsgObject("134",args));
                // The fallback parse is inside the try, so the default value must itself parse, or
                // it too ends in the exception below.
                interval = Integer.parseInt(ARCHIVE_INTERVAL.getDefaultValue());
            }
            return interval;
        } catch (NumberFormatException e) {
            String[] args = {ARCHIVE_INTERVAL.getName(), getProperty(ARCHIVE_INTERVAL)};
            MsgObject msg = ClientCommonMsg.getMsgObject("134",args);
            throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg, e);
        }
    }

    /**
     * Widens an int to long. There is no upper bound, only a lower bound set by the current
     * archive interval.
     */
    public long getArchiveRevalidationInterval() {
        int interval;
        try {
            interval = Integer.parseInt(getProperty(ARCHIVE_REVALIDATION_INTERVAL));
            // Calls getArchiveInterval, so an unparsable archive interval makes this getter throw
            // too. Example: revalidation "3" with archive interval "5" gives 3 < 5, a warning, and
            // 60.
            if (interval < getArchiveInterval()) {
                String[] args = {ARCHIVE_REVALIDATION_INTERVAL.getName(), getProperty(ARCHIVE_REVALIDATION_INTERVAL)};
                // Do not block processing for invalid configuration values that are non-fatal.
                log.warn(ClientCommonMsg.getMsgObject("134",args));
                interval = Integer.parseInt(ARCHIVE_REVALIDATION_INTERVAL.getDefaultValue());
            }
        } catch (NumberFormatException e) {
            String[] args = {ARCHIVE_REVALIDATION_INTERVAL.getName(), getProperty(ARCHIVE_REVALIDATION_INTERVAL)};
            MsgObject msg = ClientCommonMsg.getMsgObject("134",args);
            throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg, e);
        }
        return interval;
    }

}
