package com.garderen.authz.client;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/** Property ids for AuthzGroup.  This class must stay in agreement with AuthzGroupBundle and AuthzGroupBundleFlags. **/
public final class AuthzGroupProp extends EnumObject implements ITranslatableConst, IObjectProp
{
    /** value of the name property **/
    public static final int NAME_VAL = 0;
    /** value of the name property **/
    public static final String NAME_STR = "name";
    /** name property object **/
    public static final AuthzGroupProp NAME = new AuthzGroupProp(NAME_VAL);

    /** value of the description property **/
    public static final int DESCRIPTION_VAL = 1;
    /** value of the description property **/
    public static final String DESCRIPTION_STR = "description";
    /** description property object **/
    public static final AuthzGroupProp DESCRIPTION = new AuthzGroupProp(DESCRIPTION_VAL);

    /** value of the members property **/
    public static final int MEMBERS_VAL = 2;
    /** value of the members property **/
    public static final String MEMBERS_STR = "members";
    /** members property object **/
    public static final AuthzGroupProp MEMBERS = new AuthzGroupProp(MEMBERS_VAL);

    /** value of the isValid property **/
    public static final int IS_VALID_VAL = 3;
    /** value of the isValid property **/
    public static final String IS_VALID_STR = "isValid";
    /** isValid property object **/
    public static final AuthzGroupProp IS_VALID = new AuthzGroupProp(IS_VALID_VAL);

    /** constant for the smallest property id 0 **/
    public static final int MIN_VAL = 0;
    /** constant for the greatest property id 3 **/
    public static final int MAX_VAL = 3;

    /** number of properties **/
    protected static final int PROP_COUNT = 4;

    /** returns the number of properties **/
    public static int getPropCount()
    {
        // Must equal MAX_VAL - MIN_VAL + 1 and the 4 that AuthzGroupBundleFlags passes to its
        // superclass; toNames loops up to this value.
        return PROP_COUNT;
    }

    /**
     * Private constructor.  Construction of property objects outside of this class is not allowed.
     * @param val integer value of property to be constructed.
     **/
    private AuthzGroupProp(int val)
    {
        // Only the four static constants above call this, so those are the only instances that
        // live outside deserialization.
        super(val);
    }

    /** returns the canonical instance of this prop **/
    public Object readResolve() throws ObjectStreamException
    {
        // Swaps a deserialized copy for the matching static constant, so comparisons by identity
        // (prop == NAME) still hold. A stored value outside 0..3 throws the exception from
        // getInstance.
        return getInstance(getValue());
    }

    /**
     * Returns a enum instance for the given value.
     * @param val integer value of property
     * @return enum instance
     * @throws VgnIllegalArgumentException if val is invalid
     **/
    public static AuthzGroupProp getInstance(int val) throws VgnIllegalArgumentException
    {
        // Accepts only 0..3, one case per *_VAL constant. Any other value, such as -1 or 4,
        // throws. A new property needs a case here, in toString, and in the flags and bundle
        // classes.
        switch(val)
        {
            case NAME_VAL: return NAME;
            case DESCRIPTION_VAL: return DESCRIPTION;
            case MEMBERS_VAL: return MEMBERS;
            case IS_VALID_VAL: return IS_VALID;
            default:
                // Invalid value
                MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Returns the *_STR name that AuthzGroupBundleFlags.toNames prints. There is no fallback text:
     * an unknown value throws.
     */
    public String toString()
    {
        switch(getValue())
        {
            case NAME_VAL: return NAME_STR;
            case DESCRIPTION_VAL: return DESCRIPTION_STR;
            case MEMBERS_VAL: return MEMBERS_STR;
            case IS_VALID_VAL: return IS_VALID_STR;
            default:
                // Invalid value
                MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
        }
    }

}
