/*
 * Holds a user's id, first and last name, email address and a validity boolean, each paired with a
 * bit in the bundle's flags. Setters store the value and set the bit, removers clear the bit, and
 * getters throw while it is clear. The generic get, set and remove route a property object by its
 * integer value to the typed methods and pass other values to the superclass. The boolean is boxed
 * on the way out and unboxed on the way in.
 */
package com.garderen.authz.client;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.Bundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/** Bundle for AuthzUser objects **/
public class AuthzUserBundle extends Bundle implements Serializable, ITranslatableBundle
{
    private String id;
    private String firstName;
    private String lastName;
    private String emailAddress;
    /**
     * Being a primitive, this field cannot hold null, so its presence is tracked only by the
     * IS_VALID flag.
     */
    private boolean isValid;

    /** Constructs a new AuthzUserBundle object.
    **/
    public AuthzUserBundle() { super(new AuthzUserBundleFlags()); }

    /** Constructs a new AuthzUserBundle object.
    **/
    public AuthzUserBundle(AuthzUserBundleFlags f) { super(f); }

    /**
     * Dispatches on the property's integer value; a prop that is not an EnumObject fails the cast
     * with ClassCastException, and values with no case go to the superclass.
     */
    public Object get(IObjectProp prop)
    {
        switch (((EnumObject) prop).getValue())
        {
            case AuthzUserProp.ID_VAL:
                return getId();

            case AuthzUserProp.FIRST_NAME_VAL:
                return getFirstName();

            case AuthzUserProp.LAST_NAME_VAL:
                return getLastName();

            case AuthzUserProp.EMAIL_ADDRESS_VAL:
                return getEmailAddress();

            case AuthzUserProp.IS_VALID_VAL:
                // Boxes the primitive so it fits the Object return type; getIsValid throws first
                // if the flag is clear.
                return new Boolean(getIsValid());

        }
        return super.get(prop);
    }

    /**
     * The cast in each case decides which value types are accepted; a null String is stored with
     * its flag set.
     */
    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject) prop).getValue())
        {
            case AuthzUserProp.ID_VAL:
                setId((String) val);
                break;

            case AuthzUserProp.FIRST_NAME_VAL:
                setFirstName((String) val);
                break;

            case AuthzUserProp.LAST_NAME_VAL:
                setLastName((String) val);
                break;

            case AuthzUserProp.EMAIL_ADDRESS_VAL:
                setEmailAddress((String) val);
                break;

            case AuthzUserProp.IS_VALID_VAL:
                // A null val fails with NullPointerException on unboxing, and a non-Boolean val
                // fails with ClassCastException; in both cases neither the field nor the flag
                // changes.
                setIsValid(((Boolean) val).booleanValue());
                break;

            default:
                super.set(prop,val);
        }
    }

    public void remove(IObjectProp prop)
    {
        switch (((EnumObject) prop).getValue())
        {
            case AuthzUserProp.ID_VAL:
                removeId();
                break;

            case AuthzUserProp.FIRST_NAME_VAL:
                removeFirstName();
                break;

            case AuthzUserProp.LAST_NAME_VAL:
                removeLastName();
                break;

            case AuthzUserProp.EMAIL_ADDRESS_VAL:
                removeEmailAddress();
                break;

            case AuthzUserProp.IS_VALID_VAL:
                removeIsValid();
                break;

            default:
                super.remove(prop);
        }
    }

    /**
     * Turns an ordinal into a user property through AuthzUserProp.getInstance, which decides the
     * valid range and rejects the rest.
     */
    protected IObjectProp getPropInstance(int ordinal)
    {
        return AuthzUserProp.getInstance(ordinal);
    }

    // Property Id
    public boolean hasId() { return has(AuthzUserProp.ID); }

    /**
     * Throws VgnIllegalStateException with message "41" and "id" when the id flag is clear; an id
     * stored as null through setId is returned as null.
     */
    public String getId()
    {
        if (!hasId())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","id");
            throw new VgnIllegalStateException(msg);
        }
        return id;
    }
    public void setId(String val)
    {
        id = val;
        _flags.set(AuthzUserProp.ID);
    }

    public void removeId()
    {
        id = null;
        _flags.clear(AuthzUserProp.ID);
    }

    // Property FirstName
    public boolean hasFirstName() { return has(AuthzUserProp.FIRST_NAME); }

    public String getFirstName()
    {
        if (!hasFirstName())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","firstName");
            throw new VgnIllegalStateException(msg);
        }
        return firstName;
    }
    public void setFirstName(String val)
    {
        firstName = val;
        _flags.set(AuthzUserProp.FIRST_NAME);
    }

    public void removeFirstName()
    {
        firstName = null;
        _flags.clear(AuthzUserProp.FIRST_NAME);
    }

    // Property LastName
    public boolean hasLastName() { return has(AuthzUserProp.LAST_NAME); }

    public String getLastName()
    {
        if (!hasLastName())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","lastName");
            throw new VgnIllegalStateException(msg);
        }
        return lastName;
    }
    public void setLastName(String val)
    {
        lastName = val;
        _flags.set(AuthzUserProp.LAST_NAME);
    }

    public void removeLastName()
    {
        lastName = null;
        _flags.clear(AuthzUserProp.LAST_NAME);
    }

    // Property EmailAddress
    public boolean hasEmailAddress() { return has(AuthzUserProp.EMAIL_ADDRESS); }

    public String getEmailAddress()
    {
        if (!hasEmailAddress())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","emailAddress");
            throw new VgnIllegalStateException(msg);
        }
        return emailAddress;
    }
    public void setEmailAddress(String val)
    {
        emailAddress = val;
        _flags.set(AuthzUserProp.EMAIL_ADDRESS);
    }

    public void removeEmailAddress()
    {
        emailAddress = null;
        _flags.clear(AuthzUserProp.EMAIL_ADDRESS);
    }

    // Property IsValid
    public boolean hasIsValid() { return has(AuthzUserProp.IS_VALID); }

    /**
     * The field's default of false is never returned before setIsValid is called, because the flag
     * check throws first.
     */
    public boolean getIsValid()
    {
        if (!hasIsValid())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","isValid");
            throw new VgnIllegalStateException(msg);
        }
        return isValid;
    }
    public void setIsValid(boolean val)
    {
        isValid = val;
        _flags.set(AuthzUserProp.IS_VALID);
    }

    /**
     * The field keeps its last value here; only clearing the flag makes getIsValid throw again,
     * and a later setIsValid overwrites the field.
     */
    public void removeIsValid()
    {
        _flags.clear(AuthzUserProp.IS_VALID);
    }

}
