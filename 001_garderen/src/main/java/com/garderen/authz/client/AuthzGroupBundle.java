/*
 * Holds a group's name, description, member list and enabled flag, pairing each value with a bit
 * in the inherited _flags that records whether it is present. The generic get, set and remove
 * switch on the property's int value and call the typed accessors, passing any other value to the
 * superclass, and getPropInstance turns an int back into its AuthzGroupProp. A typed getter throws
 * VgnIllegalStateException while its flag is clear, so a value must be set before it is read. Each
 * remove method clears the flag.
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

/**
 * This concrete class implements an AuthzGroup data-bundle.
 * <p><pre>
 * Property                  Java Type   Description
 * ---------------------------------------------------------
 * NAME                      String      The group name.
 * DESCRIPTION               String      The description of the group.
 * MEMBERS                   String[]    The members of the group.
 * IS_VALID                  boolean     Indicates if this group is
 *                                       enabled for ACLs.
 * </pre>
 *
 */
public class AuthzGroupBundle extends Bundle
    implements Serializable, ITranslatableBundle {
    /**
     * Starts from a new AuthzGroupBundleFlags object of its own.
     */
    public AuthzGroupBundle() {
        super(new AuthzGroupBundleFlags());
    }

    public AuthzGroupBundle(AuthzGroupBundleFlags flags) {
        super(flags);
    }

    // Property values: 0 = name, 1 = description, 2 = members, 3 = isValid
    @Override
    public Object get(IObjectProp prop) {
        // The prop is cast to EnumObject, so a prop of any other type throws ClassCastException.
        // IS_VALID comes back boxed as a Boolean.
        switch (((EnumObject) prop).getValue()) {
            case AuthzGroupProp.NAME_VAL: return getName();
            case AuthzGroupProp.DESCRIPTION_VAL: return getDescription();
            case AuthzGroupProp.MEMBERS_VAL: return getMembers();
            case AuthzGroupProp.IS_VALID_VAL: return new Boolean(getIsValid());
            default: return super.get(prop);
        }
    }

    @Override
    public void set(IObjectProp prop, Object val) {
        // The value is cast to the property's type: a String passed for MEMBERS throws
        // ClassCastException, and a null passed for IS_VALID throws NullPointerException when it
        // is unboxed.
        switch (((EnumObject) prop).getValue()) {
            case AuthzGroupProp.NAME_VAL:  setName((String) val);              break;
            case AuthzGroupProp.DESCRIPTION_VAL:  setDescription((String) val);       break;
            case AuthzGroupProp.MEMBERS_VAL:  setMembers((String[]) val);         break;
            case AuthzGroupProp.IS_VALID_VAL:  setIsValid(((Boolean) val));        break;
            default: super.set(prop, val);        break;
        }
    }

    @Override
    public void remove(IObjectProp prop) {
        switch (((EnumObject) prop).getValue()) {
            case AuthzGroupProp.NAME_VAL: removeName();         break;
            case AuthzGroupProp.DESCRIPTION_VAL: removeDescription();  break;
            case AuthzGroupProp.MEMBERS_VAL: removeMembers();      break;
            case AuthzGroupProp.IS_VALID_VAL: removeIsValid();      break;
            default: super.remove(prop);      break;
        }
    }

    @Override
    protected IObjectProp getPropInstance(int val) {
        // Maps an int property value back to its AuthzGroupProp constant.
        return AuthzGroupProp.getInstance(val);
    }

    ////////////////////////////////////////////////////////////
    ////  Name
    ////////////////////////////////////////////////////////////

    public boolean hasName() {
        return has(AuthzGroupProp.NAME);
    }

    public String getName() {
        // The check reads the flag, not the field: after setName(null), hasName is true and this
        // returns null.
        if (!hasName()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                "name");
            throw new VgnIllegalStateException(mo);
        }
        return name;
    }

    public void setName(String val) {
        // The flag is set even when val is null, so null counts as a present value.
        name = val;
        _flags.set(AuthzGroupProp.NAME);
    }

    public void removeName() {
        // Both the field and the flag are cleared, so a later getName throws until setName is
        // called again.
        name = null;
        _flags.clear(AuthzGroupProp.NAME);
    }

    private String name;

    ////////////////////////////////////////////////////////////
    ////  Description
    ////////////////////////////////////////////////////////////

    public boolean hasDescription() {
        return has(AuthzGroupProp.DESCRIPTION);
    }

    public String getDescription() {
        if (!hasDescription()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                "description");
            throw new VgnIllegalStateException(mo);
        }
        return description;
    }

    public void setDescription(String val) {
        description = val;
        _flags.set(AuthzGroupProp.DESCRIPTION);
    }

    public void removeDescription() {
        description = null;
        _flags.clear(AuthzGroupProp.DESCRIPTION);
    }

    private String description;

    ////////////////////////////////////////////////////////////
    ////  Members
    ////////////////////////////////////////////////////////////

    public boolean hasMembers() {
        return has(AuthzGroupProp.MEMBERS);
    }

    public String[] getMembers() {
        if (!hasMembers()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                "members");
            throw new VgnIllegalStateException(mo);
        }
        // Returns the stored array itself, so changes made to it by the caller change the bundle's
        // members.
        return members;
    }

    public void setMembers(String[] val) {
        // Keeps the caller's array reference rather than a copy.
        members = val;
        _flags.set(AuthzGroupProp.MEMBERS);
    }

    public void removeMembers() {
        members = null;
        _flags.clear(AuthzGroupProp.MEMBERS);
    }

    private String[] members;

    ////////////////////////////////////////////////////////////
    ////  IsValid
    ////////////////////////////////////////////////////////////

    public boolean hasIsValid() {
        return has(AuthzGroupProp.IS_VALID);
    }

    /**
     * The same presence rule applies here: with the flag clear this throws instead of returning
     * the default false.
     */
    public boolean getIsValid() {
        if (!hasIsValid()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                "isValid");
            throw new VgnIllegalStateException(mo);
        }
        return isValid;
    }

    public void setIsValid(boolean val) {
        isValid = val;
        _flags.set(AuthzGroupProp.IS_VALID);
    }

    public void removeIsValid() {
        // Only the flag is cleared; the old boolean stays in the field but cannot be read, because
        // getIsValid throws until setIsValid is called again.
        _flags.clear(AuthzGroupProp.IS_VALID);
    }

    private boolean isValid;
}
