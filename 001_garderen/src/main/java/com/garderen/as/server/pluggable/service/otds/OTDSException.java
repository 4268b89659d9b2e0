package com.garderen.as.server.pluggable.service.otds;

import com.opentext.cem.otds.datamodel.ErrorResponse;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Runtime exception that wraps an ErrorResponse. getMessage gives its raw text, and
 * getLocalizedMessage looks that text up in a resource bundle by error key.
 */
public class OTDSException extends RuntimeException {

    /**
     * Logs under the OTDSProvider category, so these entries appear with the provider's output.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(OTDSProvider.class);

    /**
     * errorCode becomes the HTTP status, which drives getType. statusCode becomes the status,
     * which drives the default error key. For example, (400, 2001) gives type ValidationError and
     * key "error.2001".
     */
    public OTDSException(String message, int errorCode, int statusCode) {
        // A null bundle makes the next constructor fall back to "OTDSProviderMsgs".
        this(message, errorCode, statusCode, null);
    }

    public OTDSException(String message, int errorCode, int statusCode, ResourceBundle rb) {
        Validate.notNull("error", message);
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setError(message);
        errorResponse.setHttpStatus(errorCode);
        errorResponse.setStatus(statusCode);
        this.setError(errorResponse);
        if (rb != null) {
            this.setResourceBundle(rb);
        } else {
            // Ensure we always have a bundle set.
            this.setResourceBundle(ResourceBundle.getBundle("OTDSProviderMsgs"));
        }
        // Every construction logs at error level, even when the exception is caught and handled
        // later.
        log.error(message);
    }

    public OTDSException(String message, int errorCode, int statusCode, String resourceBundleName, Locale locale) {
        Validate.notNull("error", message);
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setError(message);
        errorResponse.setHttpStatus(errorCode);
        errorResponse.setStatus(statusCode);
        this.setError(errorResponse);
        // The named bundle is used only when both a locale and a non-empty name are given.
        // Otherwise the default bundle is used.
        if (locale != null && !StringUtil.isEmpty(resourceBundleName)) {
            ResourceBundle rb = null;
            try {
                rb = ResourceBundle.getBundle(resourceBundleName, locale);
            } catch (Exception e) {
                log.error("Unable to get resource bundle", e);
            }
            // If the lookup failed, the bundle is left null, and getLocalizedMessage then always
            // returns null.
            this.setResourceBundle(rb);
        } else {
            // Ensure we always have a bundle set.
            this.setResourceBundle(ResourceBundle.getBundle("OTDSProviderMsgs"));
        }
        log.error(message);
    }

    /**
     * <p>
     * Creates an OTDS Exception with the supplied {@linkplain ErrorResponse} object
     * </p>
     * 
     * @param error
     * @see {@linkplain ErrorResponse}
     */
    public OTDSException(ErrorResponse error) {
        this(error, null);
    }

    /**
     * <p>
     * Creates an OTDS Exception with the supplied {@linkplain ErrorResponse} object and uses the supplied resource bundle to present the error message.
     * </p>
     * 
     * @param error
     * @param rb
     * @see {@linkplain ErrorResponse}
     */
    public OTDSException(ErrorResponse error, ResourceBundle rb) {
        Validate.notNull("error", error);
        this.setError(error);
        if (rb != null) {
            this.setResourceBundle(rb);
        } else {
            // Ensure we always have a bundle set.
            this.setResourceBundle(ResourceBundle.getBundle("OTDSProviderMsgs"));
        }
        // Constructors that take an ErrorResponse log at warn. Constructors that take a message
        // log at error.
        log.warn(this.getMessage());
    }

    /**
     * <p>
     * Creates an OTDS Exception with the supplied {@linkplain ErrorResponse} object and uses the supplied resource bundle (based on Locale) to present the
     * error message.
     * </p>
     * 
     * @param error
     * @param locale
     * @param resourceBundleName
     * @see {@linkplain ErrorResponse}
     */
    public OTDSException(ErrorResponse error, String resourceBundleName, Locale locale) {
        Validate.notNull("error", error);
        this.setError(error);
        // There is no fallback here. ResourceBundle.getBundle throws MissingResourceException for
        // an unknown name, or NullPointerException for a null name or locale, and that escapes
        // this constructor.
        this.setResourceBundle(ResourceBundle.getBundle(resourceBundleName, locale));
        log.warn(this.getMessage());
    }

    /**
     * Property holding the resource bundle to use to get error messages.
     */
    private ResourceBundle resourceBundle = null;

    /**
     * @return the resourceBundle
     */
    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    /**
     * @param resourceBundle the resourceBundle to set
     */
    public void setResourceBundle(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    /**
     * Property holding the error key to use to get the error message, potentially with parameters from the resource bundle.
     */
    private String errorKey = null;

    /**
     * @return the errorKey
     */
    public String getErrorKey() {
        // The key is derived lazily from the status and cached from then on. Status 2001 gives
        // "error.2001". A key set through setErrorKey takes precedence.
        if (StringUtil.isEmpty(errorKey)) {
            errorKey = "error." + String.valueOf(this.getStatus());
        }
        return errorKey;
    }

    public String getTypeErrorKey() {
        // getType never returns null. For example, NotFoundError gives "error.notfounderror".
        return "error." + String.valueOf(this.getType().toLowerCase());
    }

    /**
     * @param errorKey the errorKey to set
     */
    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    /**
     * Property holding the parameters to use with the error message.
     */
    private Object[] errorParams = null;

    private ErrorResponse error;

    /**
     * These keys are set explicitly with setErrorKey and replace the status-derived key.
     */
    public static final String UPDATE_PASSWORD_ERROR_KEY = "error.updatepwd";
    public static final String RESET_PASSWORD_ERROR_KEY = "error.resetpwd";
    public static final String USER_EXISTS_ERROR_KEY = "error.userexists";
    public static final String ACCOUNT_LOCKED_ERROR_KEY = "error.accountlocked";
    public static final String ACCOUNT_DISABLED_ERROR_KEY = "error.accountdisabled";

    /**
     * Returned by getStatus and getHttpStatus when no ErrorResponse is held.
     */
    public static final int TYPE_UNKNOWN_CODE = -1;
    /**
     * getType matches these against the HTTP status, not against the status.
     */
    public static final int TYPE_ACCESSDENIED_CODE = 403;
    public static final int TYPE_VALIDATIONERROR_CODE = 400;
    public static final int TYPE_MISSINGAUTHENTICATION_CODE = 401;
    public static final int TYPE_INTERNAL_CODE = 500;
    public static final int TYPE_NOTFOUND_CODE = 404;
    public static final int TYPE_CONFLICT_CODE = 409;

    public static final String TYPE_UNKNOWN = "UnknownError";
    public static final String TYPE_ACCESSDENIED = "AccessDeniedError";
    public static final String TYPE_VALIDATIONERROR = "ValidationError";
    public static final String TYPE_MISSINGAUTHENTICATION = "MissingAuthenticationError";
    public static final String TYPE_INTERNAL = "InternalError";
    public static final String TYPE_CONFLICT = "ConflictError";
    public static final String TYPE_NOTFOUND = "NotFoundError";

    /**
     * @return the errorParams
     */
    public Object[] getErrorParams() {
        return errorParams;
    }

    /**
     * @param errorParams the errorParams to set
     */
    public void setErrorParams(Object[] errorParams) {
        this.errorParams = errorParams;
    }

    private void setError(ErrorResponse error) {
        this.error = error;
    }

    public ErrorResponse getError() {
        return this.error;
    }

    public boolean isError() {
        return (this.getError() != null);
    }

    @Override
    public String getMessage() {
        // Raw, unlocalized text from the ErrorResponse. This is what the constructors log.
        if (this.getError() != null) {
            return this.getError().getError();
        }
        return null;
    }

    @Override
    public String getLocalizedMessage() {
        // Lookup order is the set or derived key, then the type key, then null. There is no
        // fallback to getMessage, so callers must handle null.
        if (this.getError() != null) {
            // Get the error key, either default or set.
            String errorkey = this.getErrorKey();
            // Get the resource bundle.
            ResourceBundle rb = this.getResourceBundle();
            // If we have a resource bundle...
            if (rb != null) {
                // Check if we have this key in our bundle...
                if (!rb.containsKey(errorkey)) {
                    // We didn't have the specific key, try the type error key.
                    errorkey = this.getTypeErrorKey();
                }
                // Check if we now have a key in bundle...
                if (rb.containsKey(errorkey)) {
                    String message = rb.getString(errorkey);
                    // If we have parameters to use with the message and append parameter values.
                    if (this.getErrorParams() != null) {
                        // The text is run through MessageFormat only when parameters are set. For
                        // example, "Hi {0}" with ["Ann"] gives "Hi Ann". Only in that case do
                        // single quotes in the bundle text act as escapes.
                        message = MessageFormat.format(message, this.getErrorParams());
                    }
                    return message;
                }
            }
        }
        return null;
    }

    public int getStatus() {
        if (this.getError() != null) {
            return this.getError().getStatus();
        }
        return TYPE_UNKNOWN_CODE;
    }

    public int getHttpStatus() {
        if (this.getError() != null) {
            return this.getError().getHttpStatus();
        }
        return TYPE_UNKNOWN_CODE;
    }

    /**
     * Any HTTP status not listed, such as 502, maps to UnknownError.
     */
    public String getType() {
        if (this.getError() != null) {
            int status = this.getHttpStatus();
            switch (status) {
            case TYPE_VALIDATIONERROR_CODE:
                return TYPE_VALIDATIONERROR;
            case TYPE_MISSINGAUTHENTICATION_CODE:
                return TYPE_MISSINGAUTHENTICATION;
            case TYPE_ACCESSDENIED_CODE:
                return TYPE_ACCESSDENIED;
            case TYPE_NOTFOUND_CODE:
                return TYPE_NOTFOUND;
            case TYPE_CONFLICT_CODE:
                return TYPE_CONFLICT;
            case TYPE_INTERNAL_CODE:
                return TYPE_INTERNAL;
            default:
                return TYPE_UNKNOWN;
            }
        }
        return TYPE_UNKNOWN;
    }

    /**
     * Also true for any unlisted HTTP status, not only when no ErrorResponse is held.
     */
    public boolean isTypeUnknownError() {
        return TYPE_UNKNOWN.equals(this.getType());
    }

    public boolean isTypeConflictError() {
        return TYPE_CONFLICT.equals(this.getType());
    }

    public boolean isTypeValidationError() {
        return TYPE_VALIDATIONERROR.equals(this.getType());
    }

    public boolean isTypeAccessDeniedError() {
        return TYPE_ACCESSDENIED.equals(this.getType());
    }

    public boolean isTypeMissingAuthenticationError() {
        return TYPE_MISSINGAUTHENTICATION.equals(this.getType());
    }

    public boolean isTypeNotFoundError() {
        return TYPE_NOTFOUND.equals(this.getType());
    }

    public boolean isTypeInternalError() {
        return TYPE_INTERNAL.equals(this.getType());
    }
}
