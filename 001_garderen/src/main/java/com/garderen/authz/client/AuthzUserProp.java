package com.garderen.authz.client;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 *  This class defines the valid attributes for an <code>AuthzUserBundle</code>
 *  object.
 *
 */
public final class AuthzUserProp extends EnumObject implements ITranslatableConst, IObjectProp
{
    /**
     *  User ID.
     */
    public static final int ID_VAL = 0;
    public static final String ID_STR = "id";
    /**
     * The constructor is private, so these five constants and the ones readResolve maps to are the
     * only instances.
     */
    public static final AuthzUserProp ID = new AuthzUserProp(ID_VAL);

    /**
     *  First name.
     */
    public static final int FIRST_NAME_VAL = 1;
    public static final String FIRST_NAME_STR = "firstName";
    public static final AuthzUserProp FIRST_NAME = new AuthzUserProp(FIRST_NAME_VAL);

    /**
     *  Last name.
     */
    public static final int LAST_NAME_VAL = 2;
    public static final String LAST_NAME_STR = "lastName";
    public static final AuthzUserProp LAST_NAME = new AuthzUserProp(LAST_NAME_VAL);

    /**
     *  E-mail address.
     */
    public static final int EMAIL_ADDRESS_VAL = 3;
    public static final String EMAIL_ADDRESS_STR = "emailAddress";
    public static final AuthzUserProp EMAIL_ADDRESS = new AuthzUserProp(EMAIL_ADDRESS_VAL);

    /**
     *  Is valid user.  The semantics of this property is that 'The last call
     *  to isUserValid(userName) returned this value.'
     */
    public static final int IS_VALID_VAL = 4;
    public static final String IS_VALID_STR = "isValid";
    public static final AuthzUserProp IS_VALID = new AuthzUserProp(IS_VALID_VAL);

    /** Minimum enum value */
    public static final int MIN_VAL = ID_VAL;

    /** Maximum enum value */
    public static final int MAX_VAL = IS_VALID_VAL;

    /**
     * 4 - 0 + 1 = 5. A new constant must become MAX_VAL and also be added to both switches below,
     * or getInstance and toString will throw for it.
     */
    protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

    public static int getPropCount()
    {
        return PROP_COUNT;
    }

    /**
     *  Constructor.
     *  @param val The enum value.
     */
    private AuthzUserProp(final int val)
    {
        super(val);
    }

    /**
     *  Object reader.  This method insures AuthzUserBundle property enum
     *  constants are resolved correctly after deserialization.
     *  @exception ObjectStreamException Thrown if the deserialized object
     *             is invalid.
     */
    @Override
	public Object readResolve()
        throws ObjectStreamException
    {
        // Swaps a deserialized copy for the matching static constant so that == comparisons keep
        // working. An unknown value gets the unchecked VgnIllegalArgumentException from
        // getInstance, not an ObjectStreamException.
        return getInstance(getValue());
    }

    /**
     *  Retrieves the corresponding enum constant for an integer.
     *  @param propVal The enum value.
     *  @return The class object corresponding to the integer value.
     */
    public static AuthzUserProp getInstance(final int propVal)
        throws VgnIllegalArgumentException
    {
        // Case labels must be compile-time constants, which is why the *_VAL ints exist alongside
        // the objects.
        switch (propVal)
        {
            case ID_VAL                  : return(ID);
            case FIRST_NAME_VAL          : return(FIRST_NAME);
            case LAST_NAME_VAL           : return(LAST_NAME);
            case EMAIL_ADDRESS_VAL       : return(EMAIL_ADDRESS);
            case IS_VALID_VAL            : return(IS_VALID);

            // Any value outside 0 to 4 ends here, using message key "42" with the value as its
            // only argument.
            default :
            {
                MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42",
                    String.valueOf(propVal));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }

    /**
     * Provides properties name as the string representation.
     * @return The textual representation of an enum constant.
     */
    @Override
	public String toString()
    {
        // Maps the value back to the same string constants that AuthzUserBundleFlags.toNames
        // joins.
        switch (getValue())
        {
            case ID_VAL                  : return(ID_STR);
            case FIRST_NAME_VAL          : return(FIRST_NAME_STR);
            case LAST_NAME_VAL           : return(LAST_NAME_STR);
            case EMAIL_ADDRESS_VAL       : return(EMAIL_ADDRESS_STR);
            case IS_VALID_VAL            : return(IS_VALID_STR);

            // Reached only by a value outside 0 to 4. toString declares no exception, so this one
            // must be unchecked.
            default :
            {
                MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42", String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }
}
