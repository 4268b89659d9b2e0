package com.garderen.cms.server.bm;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.License;
import com.garderen.util.MsgObject;

/**
 * Utility methods for authorization
 */
public class AuthUtil {
    /**
     * Once true, later calls to checkLicenseKey return at once without reading the key again. Only
     * resetLicenseKeyValidated sets it back to false.
     */
    private static boolean mLicenseKeyValidated = false;

    /**
     * Checks a capability.
     * @param src  the object the check is being performed against.
     * @param capability  the capability to check.
     * @throws CMSException if capability does not exist or access is denied. 
     */
    static void checkCapability(Object src, Environ env, Capability capability)
            throws CMSException {
        Authz authz = null;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            authz.checkCapability(capability);
        } catch (Throwable e) {
            // Every failure, whether getting the Authz bean or a denied check, reaches the caller
            // as a CMSException attributed to src.
            throw CMSException.getOne(src, e);
        }
    }

    /**
     * Checks a capability against an access control list.
     * @param src  the object the check is being performed against.
     * @throws CMSException if capability does not exist or access is denied. 
     */
    static void checkCapability(Object src, Environ env, AccessControlList acl,
            Capability capability) throws CMSException {
        checkCapability(src, env, acl, capability, (String) null);
    }

    /**
     * A null objectId is passed on as a null object name.
     */
    static void checkCapability(Object src, Environ env, AccessControlList acl,
            Capability capability, ObjectId objectId) throws CMSException {
        checkCapability(src, env, acl, capability, (objectId == null) ? null
                : objectId.toString());
    }

    /**
     * This is the overload that performs the check. The other ACL overloads delegate here,
     * possibly with a null object.
     */
    static void checkCapability(Object src, Environ env, AccessControlList acl,
            Capability capability, String object) throws CMSException {
        Authz authz = null;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            authz.checkCapability(acl, capability, object);
        } catch (Throwable e) {
            throw CMSException.getOne(src, e);
        }
    }

    /**
     * Check that the CMS registered license key enables this product.
     */
    public static void checkLicenseKey() throws CMSException {
        if (mLicenseKeyValidated) {
            return;
        }

        try {
            CMSComponent comp = CMSLocalData.getCMSComp();
            License license = new License(comp.getLicenseKey());

            // The checks run in order: product name, serial number, expiry. The first one that
            // fails raises AUTHZ_ERROR with its own message and stops the rest.
            if (!license.checkProductName("VCM")) {
                MsgObject mo = SBmMsg.getMsgObject("345");
                throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR,
                        AuthUtil.class, mo);
            }

            if (!license.checkSerialNumber(comp.getSerialNumber())) {
                MsgObject mo = SBmMsg.getMsgObject("344",
                        comp.getSerialNumber());
                throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR,
                        AuthUtil.class, mo);
            }

            if (license.hasExpired()) {
                MsgObject mo = SBmMsg.getMsgObject("343",
                        license.getExpirationDate().toString());
                throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR,
                        AuthUtil.class, mo);
            }

            // This is set only after all three checks pass, so a rejected key is checked again on
            // every call.
            mLicenseKeyValidated = true;
        } catch (Exception ex) {
            // This also catches the CMSExceptions raised above, so those reach the caller wrapped
            // once more.
            throw CMSException.getOne(AuthUtil.class, ex);
        }
    }

    /**
     * Reset mLicenseKeyValidated so the license key is checked again.
     */
    public static void resetLicenseKeyValidated() {
        mLicenseKeyValidated = false;
    }
}
