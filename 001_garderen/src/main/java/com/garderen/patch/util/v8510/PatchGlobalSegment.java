/*
 * Creates the global segment configuration from a template when none is stored yet.
 * updateGlobalSegmentConfiguration reads the current value through getGlobalSegmentComponent and,
 * only when it is null, has PatchHelper process the named template, loaded with the given class
 * loader.
 */
package com.garderen.patch.util.v8510;

import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.VgnLoggedException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.PatchHelper;
import com.garderen.patch.util.Status;

import java.util.HashMap;

/**
 * Updates the Global Segment Configuration
 */
public class PatchGlobalSegment {
    private static ContextLogger logger = LoggingManager.getContextLogger(PatchGlobalSegment.class);

    public PatchGlobalSegment() {
    }

    /**
     * Returns SKIPPED for any non-null stored value, even an empty string, SUCCESSFUL when the
     * template yields no error status, and FAILED on an error status or a ConfigException from
     * processing; the first lookup sits outside the try, so its failure is thrown to the caller.
     */
    public static Status updateGlobalSegmentConfiguration(IConfigSpaceCS configSpace, ClassLoader classLoader, String templateName)
            throws VgnLoggedException {
        if (logger.isDebugEnabled()) {
            logger.debug("Processing Global Segment Configuration Template");
        }
        String globalSegmentConfiguration = getGlobalSegmentComponent(configSpace).getSegmentConfiguration();
        if (logger.isDebugEnabled()) {
            logger.debug("Global Segment Configuration value is : " + globalSegmentConfiguration);
        }
        if (globalSegmentConfiguration == null) {
            try {
                // The new empty map supplies no substitution variables to the template.
                ConfigStatus status = PatchHelper.processTemplate(configSpace, classLoader, templateName, new HashMap<>());
                if (logger.isDebugEnabled()) {
                    logger.debug("configStatus = " + status.getConfigStatusCode());
                }
                if (status.isError()) {
                    logger.error(status);
                    return Status.FAILED;
                }
            } catch (ConfigException ex) {
                logger.error("Exception while processing CMS Global template :", ex);
                return Status.FAILED;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Global Segment Configuration was updated successfully");
            }
            return Status.SUCCESSFUL;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Global Segment Configuration is already present, hence skipping");
        }
        return Status.SKIPPED;
    }

    public static CMSGlobalComponent.GlobalSegmentComponent getGlobalSegmentComponent(IConfigSpaceCS configSpace)
            throws ConfigException {
        // Same navigation path as the archive lookup, ending at the segment component instead.
        return CSComponent.getCSComponent(configSpace).getCMSGlobalComponent().getGlobalSegmentComponent();
    }

}
