package com.garderen.authz.client;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

/**
 *  This class serves the dual purpose of
 *  defining flags to represent attributes of the AuthzUserBundle object and
 *  defining the attribute filter parameter to be used with various method
 *  invocations.  If passed as the attribute filter parameter the specific
 *  attribute bits which are set indicate which attributes of the
 *  AuthzUserBundle object to retrieve for a user of that object.  If, for
 *  instance, a client intends on only using the first name of AuthzUserBundle
 *  objects from a user query then this is the only attribute to return.  other
 *  attributes of an AuthzUserBundle, such as last name or e-mail address, will
 *  not be available in the returned Java object.<p>
 */
public class AuthzUserBundleFlags extends PropFlags implements ITranslatableJavaBean
{
    /**
     *  Constructs an object with no flags set.
     */
    public AuthzUserBundleFlags()
    {
        // Starts with every flag clear. The bit width comes from AuthzUserProp.getPropCount(),
        // which is 5 (values 0 to 4), so adding a property constant widens every flag set built
        // here.
        super(AuthzUserProp.getPropCount(), 0);
    }

    /**
     *  Constructor which sets flags with the given bits.
     *
     *  @param initVal Values used to set the object flags.
     *  @exception VgnIllegalArgumentException If a flag value in the given int
     *             array is outside the range of possible bit values.
     */
    public AuthzUserBundleFlags(int initVal)
        throws VgnIllegalArgumentException
    {
        // Same width as the no-argument constructor. The int is checked against that width by
        // PropFlags, which throws VgnIllegalArgumentException on a bit outside it.
        super(AuthzUserProp.getPropCount(), initVal);
    }

    /**
     *  Constructor which sets flags with the given bits.
     *
     *  @param initVal Values used to set the object flags.
     *  @exception VgnIllegalArgumentException If a value in the given int array
     *             is outside the range of possible bit values.
     */
    public AuthzUserBundleFlags(int[] initVal)
        throws VgnIllegalArgumentException
    {
        // Array form of the int constructor, with the same width and the same range check.
        super(AuthzUserProp.getPropCount(), initVal);
    }

    /**
     *  Protected constructor to allow derived classes to define the
     *  propSize and intVals values.
     *
     *  @param propSize Total number of bits.
     *  @param initVal Values used to set the object flags.
     *  @exception VgnIllegalArgumentException If a flag value in the given int
     *             array is outside the range of possible bit values.
     */
    protected AuthzUserBundleFlags(int propSize, int initVal)
        throws VgnIllegalArgumentException
    {
        // A subclass chooses its own width here. toNames below still walks
        // AuthzUserProp.getPropCount() indexes, so it only ever lists AuthzUserProp names.
        super(propSize, initVal);
    }

    /**
     *  Protected constructor to allow derived classes to define the
     *  propSize and intVals values.
     *
     *  @param propSize Total number of bits.
     *  @param initVal Values used to set the object flags.
     *  @exception VgnIllegalArgumentException If a value in the given int array
     *             is outside the range of possible bit values.
     */
    protected AuthzUserBundleFlags(int propSize, int[] initVal)
        throws VgnIllegalArgumentException
    {
        super(propSize, initVal);
    }

// attribute flag methods

    /**
     *  Returns true if the flags is set for the associated field.
     *  @return True if the flags is set, False otherwise.
     */
    public boolean hasId()
    {
        // Each accessor addresses its flag through the AuthzUserProp constant, so the bit used
        // always matches the index toNames reads.
        return isSet(AuthzUserProp.ID);
    }

    /**
     *  Set the flag for the id field.<p>
     *
     *  When the flag for this field is set, the field will be set upon
     *  retrieving object.  Otherwise, the field will not be set.  Setting of
     *  attribute flags is useful in optimizing performance when a subset of
     *  attributes is required.<p>
     *
     */
    public void setId()
    {
        set(AuthzUserProp.ID);
    }

    /**
     *  Sets a field's flag to false.
     */
    public void clearId()
    {
        // Clearing a flag that is not set leaves the flags unchanged.
        clear(AuthzUserProp.ID);
    }

    /**
     *  Returns true if the flags is set for the associated field.
     *  @return True if the flags is set, False otherwise.
     */
    public boolean hasFirstName()
    {
        return isSet(AuthzUserProp.FIRST_NAME);
    }

    /**
     *  Set the flag for the firstName field.<p>
     *
     *  When the flag for this field is set, the field will be set upon
     *  retrieving object.  Otherwise, the field will not be set.  Setting of
     *  attribute flags is useful in optimizing performance when a subset of
     *  attributes is required.<p>
     *
     */
    public void setFirstName()
    {
        set(AuthzUserProp.FIRST_NAME);
    }

    /**
     *  Sets a field's flag to false.
     */
    public void clearFirstName()
    {
        clear(AuthzUserProp.FIRST_NAME);
    }

    /**
     *  Returns true if the flags is set for the associated field.
     *  @return True if the flags is set, False otherwise.
     */
    public boolean hasLastName()
    {
        return isSet(AuthzUserProp.LAST_NAME);
    }

    /**
     *  Set the flag for the lastName field.<p>
     *
     *  When the flag for this field is set, the field will be set upon
     *  retrieving object.  Otherwise, the field will not be set.  Setting of
     *  attribute flags is useful in optimizing performance when a subset of
     *  attributes is required.<p>
     *
     */
    public void setLastName()
    {
        set(AuthzUserProp.LAST_NAME);
    }

    /**
     *  Sets a field's flag to false.
     */
    public void clearLastName()
    {
        clear(AuthzUserProp.LAST_NAME);
    }

    /**
     *  Returns true if the flags is set for the associated field.
     *  @return True if the flags is set, False otherwise.
     */
    public boolean hasEmailAddress()
    {
        return isSet(AuthzUserProp.EMAIL_ADDRESS);
    }

    /**
     *  Set the flag for the emailAddress field.<p>
     *
     *  When the flag for this field is set, the field will be set upon
     *  retrieving object.  Otherwise, the field will not be set.  Setting of
     *  attribute flags is useful in optimizing performance when a subset of
     *  attributes is required.<p>
     *
     */
    public void setEmailAddress()
    {
        set(AuthzUserProp.EMAIL_ADDRESS);
    }

    /**
     *  Sets a field's flag to false.
     */
    public void clearEmailAddress()
    {
        clear(AuthzUserProp.EMAIL_ADDRESS);
    }

    /**
     *  Returns true if the flags is set for the associated field.
     *  @return True if the flags is set, False otherwise.
     */
    public boolean hasIsValid()
    {
        return isSet(AuthzUserProp.IS_VALID);
    }

    /**
     *  Set the flag for the isValid field.<p>
     *
     *  When the flag for this field is set, the field will be set upon
     *  retrieving object.  Otherwise, the field will not be set.  Setting of
     *  attribute flags is useful in optimizing performance when a subset of
     *  attributes is required.<p>
     *
     */
    public void setIsValid()
    {
        set(AuthzUserProp.IS_VALID);
    }

    /**
     *  Sets a field's flag to false.
     */
    public void clearIsValid()
    {
        clear(AuthzUserProp.IS_VALID);
    }

    /**
     * Returns a string representation of selected flags.
     * @return A string of comma separated names of the selected flags.
     */
    @Override
	public String toNames()
    {
        // The five names joined with commas come to 42 characters (2+9+8+12+7 plus 4 commas), so
        // this buffer never has to grow.
        final StringBuilder buf = new StringBuilder(256);

        // Indexes run 0 to getPropCount()-1. This relies on the property values being contiguous
        // from 0, so getInstance(i) never throws inside this loop.
        for (int i = 0; i < AuthzUserProp.getPropCount(); i++)
        {
            if (getFlagBit(i))
            {
                // A comma is written only before the second and later names, so the result has no
                // leading or trailing comma.
                if (buf.length() > 0)
                    buf.append(',');
                // Uses the *_STR names. With ID and LAST_NAME set, the result is "id,lastName".
                buf.append(AuthzUserProp.getInstance(i).toString());
            }
        }
        // Returns an empty string when no flag is set.
        return buf.toString();
    }
}
