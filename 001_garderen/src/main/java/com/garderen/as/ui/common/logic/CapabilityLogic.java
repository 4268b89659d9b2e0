package com.garderen.as.ui.common.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * UI-side CapabilityLogic that extends the repository class of the same name. It hands the
 * authorization check to a service-provider asset.
 */
public class CapabilityLogic extends
        com.garderen.as.server.logic.repository.CapabilityLogic implements
        Serializable {

    private static final ContextLogger log = LoggingManager
            .getContextLogger(CapabilityLogic.class.getName());

    /**
     * Only the public constructor sets this, and it rejects null, so every instance built through
     * it has an asset.
     */
    private IServiceProviderAsset assetObject = null;

    /**
     * Private so that every caller has to supply both the capabilities and an asset.
     */
    private CapabilityLogic() {

    }

    /**
     * @param capabilities
     *            List of capabilities user trying to perform
     * @param assetObject
     *            the object the user want to perform operation on
     * @throws AuthorizationException
     *             if assetObject is null
     */
    public CapabilityLogic(Capability[] capabilities,
            IServiceProviderAsset assetObject) throws AuthorizationException {

        super(capabilities);
        // A null asset is refused outright with INVALID_PARAMETER instead of falling back to the
        // inherited check.
        if (assetObject == null) {

            MsgObject mo = CapabilityLogicMsg.getMsgObject(CapabilityLogicMsg.ERR_INVALID_PARAMETERS);

            throw new AuthorizationException(ASErrorCode.INVALID_PARAMETER,
                    this, mo);
        }
        this.assetObject = assetObject;
    }

    /**
     * @param ct
     *            the type of content that the capablity query will be apply
     *            to.
     * @param newObject
     *            indicates whether or not content instance a new object.
     * @return Capability[], or null on error
     */
    public static Capability[] buildContentInstanceCapabilities(ContentType ct,
            boolean newObject) {
        // Both checked failures are logged at debug level only and turned into null, so callers
        // must test the result for null.
        try {
            return com.garderen.as.server.logic.repository.CapabilityLogic.buildContentInstanceCapabilities(ct,
                    newObject);
        } catch (ApplicationException ae) {
            if (log.isDebugEnabled()) {
                log.debug("Error retrieving customer capability.");
            }
        } catch (ValidationException ve) {
            if (log.isDebugEnabled()) {
                log.debug("Error retrieving customer capability.");
            }
        }
        return null;
    }

    /**
     * @param type
     *            the <code>VgnObjectTypes</code> to build the Capability list
     *            that will be apply to.
     * @param newObject
     *            indicates whether or not object is a new object.
     * @return Capability[], or null on error
     */
    public static Capability[] buildObjectCapabilities(int type,
            boolean newObject) {
        try {
            return com.garderen.as.server.logic.repository.CapabilityLogic.buildObjectCapabilities(
                    type, newObject);
        } catch (ValidationException ve) {
            if (log.isDebugEnabled()) {
                log.debug("Error occured retrieving object's capabilities.");
            }
        }
        return null;
    }

    /**
     * To check if user is authorized based on the <code>Capability</code>[s]
     * 
     * @return boolean
     * @throws AuthorizationException
     * @throws ApplicationException
     */
    public boolean isAuthorized() throws AuthorizationException,
            ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("Checking if user has appropriate capabilities: ");
        }

        // The message is built before either check so both failure paths report the same text.
        MsgObject mo = CapabilityLogicMsg.getMsgObject(CapabilityLogicMsg.ERR_INVALID_CAPABILITIES);

        // Without capabilities this fails before the asset is consulted.
        if (!this.hasCapabilities()) {
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                    this, mo);
        }

        try {
            // The asset decides for itself. The inherited check runs only when no asset is set,
            // which the public constructor never allows.
            if (assetObject != null) {
                return assetObject.isAuthorizedForObject(toStringArray(this.getCapabilities()));
            }
        } catch (SPFException spfe) {
            // The SPFException is kept as the cause so the asset's reason is not lost.
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                    this, mo, spfe);
        }
        return super.isAuthorized();
    }

    /**
     * Delegates to the repository version so subclasses here share its conversion.
     */
    protected static String[] toStringArray(Capability[] capabilities) {
        return com.garderen.as.server.logic.repository.CapabilityLogic.toStringArray(capabilities);
    }
}
