/*
 * Renders a StaticFile for the archive as the raw bytes of its placed file, found under the static
 * file placement directory, and reports that file's MIME type. render and getMimeType accept any
 * ManagedObject. For anything that is not a StaticFile, render yields null and getMimeType falls
 * back to application/octet-stream. The docroot is read from configuration on first use and cached
 * in the instance; if the configuration cannot be read, the process working directory is used
 * instead.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.HasElsName;
import com.garderen.as.client.common.IArchiveRendition;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Archive rendition that formats StaticFiles as the file stream
 * that is placed on the site.
 */
public class FileRendition implements IArchiveRendition, HasElsName {

    private static final ContextLogger log = LoggingManager.getContextLogger(FileRendition.class);
    
    public static final String ID = "file";
    public static final String NAME = "FILE";
    public static final String MIME_TYPE = "application/octet-stream";
    public static final String ELS_NAME = "application/octet-stream";
    
    /**
     * Null until getDADocroot first runs, then kept for the life of the instance, including the
     * user.dir fallback.
     */
    private String docrootPath;

    public InputStream render(ManagedObject object) throws AuthorizationException, ValidationException, ApplicationException {
        if (!(object instanceof StaticFile))
            return null;
        
        StaticFile sf = (StaticFile)object;

        File file = new File(getDADocroot(), sf.getPlacementPath());
        // A missing file yields null rather than an exception, the same result as for a
        // non-StaticFile.
        if (!file.exists())
        	return null;
        
        try {
        	// The caller owns the returned stream and must close it.
        	return new FileInputStream(file);
        } catch (Exception e) {
            // A failure to open is logged only at debug level and reported as a null stream, which
            // looks the same to the caller as a missing file.
            log.debug("exception",e);
        }
        
        return null;
    }

    public String getMimeType(ManagedObject object) throws AuthorizationException, ValidationException, ApplicationException {
        if (!(object instanceof StaticFile))
            return MIME_TYPE;
        
        StaticFile sf = (StaticFile)object;
        return sf.getMimeType();
    }

    public String getElsName(ManagedObject object) throws AuthorizationException, ValidationException, ApplicationException {
        // Constant for every object, unlike getMimeType, which asks the StaticFile.
        return ELS_NAME;
    }

    /**
     * Helper function to get the Document Root.
     * 
     * @return the document root string
     */
    private String getDADocroot() {
        // The lookup is not synchronized, so concurrent first calls may each read the
        // configuration before the field is set.
        if (docrootPath == null) {
            try {
                docrootPath = ConfigUtil.getASComponent().getStaticFilePlacementPath();
            } catch (ConfigException e) {
        		MsgObject mo  = ServerPluggableMsg.getMsgObject("87", e.getMessage());
                log.error(mo, e);
                // The error is logged and the working directory is cached in docrootPath, so later
                // calls do not retry the configuration.
                docrootPath = System.getProperty("user.dir");
            }
        }
        
        return docrootPath;
    }    

}
