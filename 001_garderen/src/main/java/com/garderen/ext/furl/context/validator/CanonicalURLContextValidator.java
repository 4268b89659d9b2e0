/*
 * Decides whether a URL context resolved in canonical style has enough information to go on;
 * contexts with any other resolution style pass without checks. A canonical context passes when
 * its content instance carries an external URL attribute, or when it has a format name and, on a
 * multilingual site, a locale name. The format and locale checks run first and the content
 * instance is read after them, so each failure is logged at debug level before the flags are
 * combined into the result.
 */
package com.garderen.ext.furl.context.validator;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.javabean.FriendlyURL;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

/**
 * This class validates the canonical context. Ensures the channel only pages
 * have the right format name resolution. And for Friendly Url CI resolution,
 * external URL is not null
 * 
 */
public class CanonicalURLContextValidator implements URLContextValidator {

    private static final ContextLogger logger = LoggingManager.getContextLogger(CanonicalURLContextValidator.class);

    public boolean validate (URLContext urlContext) {
        if (URLContext.ResolutionStyle.CANONICAL_RESOLUTION_STYLE != urlContext.getResolutionStyle()) {
            return true;
        }

        boolean isValidFormatResolution = true;
        boolean isValidLocaleResolution = true;
        // Starts false, and only a non-null external URL attribute on the content instance sets it
        // to true.
        boolean isValidExternalFurlResolution = false;

        if (StringUtil.isEmpty(urlContext.getFormatName())) {
            if (logger.isDebugEnabled()) {
                logger.debug(" CanonicalURLContextValidator: Invalid format resolution: " + urlContext.getFormatName());
            }
            isValidFormatResolution = false;
        }

        if (urlContext.isSiteMultiLingual() && StringUtil.isEmpty(urlContext.getLocaleName())) {
            if (logger.isDebugEnabled()) {
                logger.debug(" CanonicalURLContextValidator : Invalid Locale Resolution: " + urlContext.getLocaleName());
            }
            isValidLocaleResolution = false;
        }

        try {
            if (urlContext.getContentInstance() != null) {
                ContentInstance ci = urlContext.getContentInstance();
                String extURL = (String) ci.getAttributeValue(FriendlyURL.EXTERNAL_URL_ATTRIB_NAME);
                if (extURL != null) {
                    isValidExternalFurlResolution = true;
                }
            }
        } catch (ApplicationException ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(" CanonicalURLContextValidator : Invalid Friendly URL CI Resolution: " + ex.getMessage());
            }
        }

        // The && binds tighter than ||, so this reads external OR (format AND locale); for
        // example, a missing format name with an external URL present still returns true.
        if (isValidExternalFurlResolution || isValidFormatResolution && isValidLocaleResolution) {
            return true;
        }
        return false;

    }

}
