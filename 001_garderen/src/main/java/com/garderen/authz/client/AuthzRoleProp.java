package com.garderen.authz.client;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/** Property ids for AuthzRole.  This class must stay in agreement with AuthzRoleBundle and AuthzRoleBundleFlags. **/
public final class AuthzRoleProp extends EnumObject implements ITranslatableConst, IObjectProp
{
    /** value of the name property **/
    public static final int NAME_VAL = 0;
    /** value of the name property **/
    public static final String NAME_STR = "name";
    /** name property object **/
    public static final AuthzRoleProp NAME = new AuthzRoleProp(NAME_VAL);

    /** value of the description property **/
    public static final int DESCRIPTION_VAL = 1;
    /** value of the description property **/
    public static final String DESCRIPTION_STR = "description";
    /** description property object **/
    public static final AuthzRoleProp DESCRIPTION = new AuthzRoleProp(DESCRIPTION_VAL);

    /** value of the grantedCapabilities property **/
    public static final int GRANTED_CAPABILITIES_VAL = 2;
    /** value of the grantedCapabilities property **/
    public static final String GRANTED_CAPABILITIES_STR = "grantedCapabilities";
    /** grantedCapabilities property object **/
    public static final AuthzRoleProp GRANTED_CAPABILITIES = new AuthzRoleProp(GRANTED_CAPABILITIES_VAL);

    /** value of the revokedCapabilities property **/
    public static final int REVOKED_CAPABILITIES_VAL = 3;
    /** value of the revokedCapabilities property **/
    public static final String REVOKED_CAPABILITIES_STR = "revokedCapabilities";
    /** revokedCapabilities property object **/
    public static final AuthzRoleProp REVOKED_CAPABILITIES = new AuthzRoleProp(REVOKED_CAPABILITIES_VAL);

    /** value of the parentRoles property **/
    public static final int PARENT_ROLES_VAL = 4;
    /** value of the parentRoles property **/
    public static final String PARENT_ROLES_STR = "parentRoles";
    /** parentRoles property object **/
    public static final AuthzRoleProp PARENT_ROLES = new AuthzRoleProp(PARENT_ROLES_VAL);

    /** constant for the smallest property id 0 **/
    public static final int MIN_VAL = 0;
    /** constant for the greatest property id 4 **/
    public static final int MAX_VAL = 4;

    /** number of properties **/
    protected static final int PROP_COUNT = 5;

    /** returns the number of properties **/
    public static int getPropCount()
    {
        // Must equal MAX_VAL - MIN_VAL + 1 (4 - 0 + 1 = 5) and the 5 used by AuthzRoleBundleFlags.
        return PROP_COUNT;
    }

    /**
     * Private constructor.  Construction of property objects outside of this class is not allowed.
     * @param val integer value of property to be constructed.
     **/
    private AuthzRoleProp(int val)
    {
        // Called only for the five static constants above; the private constructor keeps other
        // code from making more.
        super(val);
    }

    /** returns the canonical instance of this prop **/
    public Object readResolve() throws ObjectStreamException
    {
        // Replaces a deserialized copy with the static constant of the same value, so identity
        // comparisons hold after deserialization. A value outside 0..4 throws.
        return getInstance(getValue());
    }

    /**
     * Returns a enum instance for the given value.
     * @param val integer value of property
     * @return enum instance
     * @throws VgnIllegalArgumentException if val is invalid
     **/
    public static AuthzRoleProp getInstance(int val) throws VgnIllegalArgumentException
    {
        // Only 0..4 are accepted; anything else throws. Adding a property means a new case here
        // and in toString, plus matching changes in AuthzRoleBundle and AuthzRoleBundleFlags.
        switch(val)
        {
            case NAME_VAL: return NAME;
            case DESCRIPTION_VAL: return DESCRIPTION;
            case GRANTED_CAPABILITIES_VAL: return GRANTED_CAPABILITIES;
            case REVOKED_CAPABILITIES_VAL: return REVOKED_CAPABILITIES;
            case PARENT_ROLES_VAL: return PARENT_ROLES;
            default:
                // Invalid value
                MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Gives the *_STR name printed by AuthzRoleBundleFlags.toNames; an unknown value throws rather
     * than falling back.
     */
    public String toString()
    {
        switch(getValue())
        {
            case NAME_VAL: return NAME_STR;
            case DESCRIPTION_VAL: return DESCRIPTION_STR;
            case GRANTED_CAPABILITIES_VAL: return GRANTED_CAPABILITIES_STR;
            case REVOKED_CAPABILITIES_VAL: return REVOKED_CAPABILITIES_STR;
            case PARENT_ROLES_VAL: return PARENT_ROLES_STR;
            default:
                // Invalid value
                MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
        }
    }

}
