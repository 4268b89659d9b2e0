/*
 * Looks up localized messages in a ResourceBundle and fills MessageFormat placeholders. Each
 * overload ends in the Object[] version, which returns a built fallback text instead of failing
 * when the bundle or key is missing.
 */
package com.garderen.ext.templating.community.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class CommunityResourceUtil {
	   
    private static ContextLogger logger = LoggingManager.getContextLogger(CommunityResourceUtil.class);

    //convenience methods for getting the message
    public static String getMessage(String baseName, Locale locale, String key) {
        // A null argument binds to the Object[] overload as the more specific type, so the message
        // comes back without formatting.
        return getMessage(baseName, locale, key, null);
    }

    public static String getMessage(String baseName, Locale locale, String key, Object param) {
        // Even a null param becomes a one-element array, so the message still passes through
        // MessageFormat and {0} prints as null.
        Object[] params = {param};
        return getMessage(baseName, locale, key, params);
    }

    public static String getMessage(String baseName, Locale locale, String key, Object[] params) {
        String message = null;
        if (null == locale) {
            locale = Locale.getDefault();
        }
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(baseName, locale);
            if (null != bundle) {
                message = bundle.getString(key);
            }
        } catch (Throwable t) {
            // Any failure, such as a missing bundle or key, is logged and leaves message null.
            logger.error(t, t);
        }
        // this is just to make sure that nothing breaks because of missing
        // properties.
        if (null == message) {
            // Fallback example: base msgs, locale en_US and key title give msgs_en_US_title.
            return baseName + '_' + locale.toString() + '_' + key;
        }
        if (null != params) {
            MessageFormat formatter = new MessageFormat(message, locale);
            message = formatter.format(params);
        }

        return message;
    }

}
