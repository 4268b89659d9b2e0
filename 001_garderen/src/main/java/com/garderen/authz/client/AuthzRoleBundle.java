/*
 * Holds a role's five properties (name, description, granted and revoked capability arrays, and
 * parent role names), each paired with a bit in the bundle's flags. Each setter stores the value
 * and sets the bit. Each remover nulls the field and clears the bit. Each getter throws while the
 * bit is clear. The generic get, set and remove route a property object by its integer value to
 * these typed methods, and values they do not list go to the superclass.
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

/** Bundle for AuthzRole objects **/
public class AuthzRoleBundle extends Bundle implements Serializable, ITranslatableBundle
{
    /**
     * Fields hold only data; whether a property counts as present is decided by its flag bit, not
     * by null, so a field set to null still reads as present.
     */
    private String name;
    private String description;
    private Capability[] grantedCapabilities;
    private Capability[] revokedCapabilities;
    private String[] parentRoles;

    /** Constructs a new AuthzRoleBundle object.
    **/
    public AuthzRoleBundle() { super(new AuthzRoleBundleFlags()); }

    /** Constructs a new AuthzRoleBundle object.
    **/
    public AuthzRoleBundle(AuthzRoleBundleFlags f) { super(f); }

    /**
     * Dispatches on the property's integer value; for example, AuthzRoleProp.GRANTED_CAPABILITIES
     * has value 2 and so returns getGrantedCapabilities(). A prop that is not an EnumObject fails
     * the cast with ClassCastException.
     */
    public Object get(IObjectProp prop)
    {
        switch (((EnumObject) prop).getValue())
        {
            case AuthzRoleProp.NAME_VAL:
                return getName();

            case AuthzRoleProp.DESCRIPTION_VAL:
                return getDescription();

            case AuthzRoleProp.GRANTED_CAPABILITIES_VAL:
                return getGrantedCapabilities();

            case AuthzRoleProp.REVOKED_CAPABILITIES_VAL:
                return getRevokedCapabilities();

            case AuthzRoleProp.PARENT_ROLES_VAL:
                return getParentRoles();

        }
        // Values with no case above fall out of the switch and are answered by the superclass.
        return super.get(prop);
    }

    /**
     * The val is cast to the type the property expects, so a value of the wrong type fails with
     * ClassCastException before anything is stored; a null val passes the cast and is stored with
     * its flag set.
     */
    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject) prop).getValue())
        {
            case AuthzRoleProp.NAME_VAL:
                setName((String) val);
                break;

            case AuthzRoleProp.DESCRIPTION_VAL:
                setDescription((String) val);
                break;

            case AuthzRoleProp.GRANTED_CAPABILITIES_VAL:
                setGrantedCapabilities((Capability[]) val);
                break;

            case AuthzRoleProp.REVOKED_CAPABILITIES_VAL:
                setRevokedCapabilities((Capability[]) val);
                break;

            case AuthzRoleProp.PARENT_ROLES_VAL:
                setParentRoles((String[]) val);
                break;

            default:
                super.set(prop,val);
        }
    }

    /**
     * Routes removal the same way as get and set: ids 0 to 4 go to the typed remove methods and
     * anything else goes to the superclass.
     */
    public void remove(IObjectProp prop)
    {
        switch (((EnumObject) prop).getValue())
        {
            case AuthzRoleProp.NAME_VAL:
                removeName();
                break;

            case AuthzRoleProp.DESCRIPTION_VAL:
                removeDescription();
                break;

            case AuthzRoleProp.GRANTED_CAPABILITIES_VAL:
                removeGrantedCapabilities();
                break;

            case AuthzRoleProp.REVOKED_CAPABILITIES_VAL:
                removeRevokedCapabilities();
                break;

            case AuthzRoleProp.PARENT_ROLES_VAL:
                removeParentRoles();
                break;

            default:
                super.remove(prop);
        }
    }

    /**
     * Ordinals 0 to 4 map to the five role properties; any other ordinal makes
     * AuthzRoleProp.getInstance throw VgnIllegalArgumentException.
     */
    protected IObjectProp getPropInstance(int ordinal)
    {
        return AuthzRoleProp.getInstance(ordinal);
    }

    // Property Name
    public boolean hasName() { return has(AuthzRoleProp.NAME); }

    /**
     * Throws VgnIllegalStateException, built from message "41" and the property name, when the
     * name flag is clear, so callers that are unsure should ask hasName first.
     */
    public String getName()
    {
        if (!hasName())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","name");
            throw new VgnIllegalStateException(msg);
        }
        return name;
    }
    public void setName(String val)
    {
        name = val;
        // Setting the flag is what makes hasName true and lets getName answer; the flag is set
        // even when val is null.
        _flags.set(AuthzRoleProp.NAME);
    }

    public void removeName()
    {
        // Nulling the field drops the reference, and clearing the flag on the next line is what
        // makes getName throw again.
        name = null;
        _flags.clear(AuthzRoleProp.NAME);
    }

    // Property Description
    public boolean hasDescription() { return has(AuthzRoleProp.DESCRIPTION); }

    public String getDescription()
    {
        if (!hasDescription())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","description");
            throw new VgnIllegalStateException(msg);
        }
        return description;
    }
    public void setDescription(String val)
    {
        description = val;
        _flags.set(AuthzRoleProp.DESCRIPTION);
    }

    public void removeDescription()
    {
        description = null;
        _flags.clear(AuthzRoleProp.DESCRIPTION);
    }

    // Property GrantedCapabilities
    public boolean hasGrantedCapabilities() { return has(AuthzRoleProp.GRANTED_CAPABILITIES); }

    public Capability[] getGrantedCapabilities()
    {
        if (!hasGrantedCapabilities())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","grantedCapabilities");
            throw new VgnIllegalStateException(msg);
        }
        return grantedCapabilities;
    }
    public void setGrantedCapabilities(Capability[] val)
    {
        // Stores the caller's array itself rather than a copy, so later changes to that array show
        // up through this bundle.
        grantedCapabilities = val;
        _flags.set(AuthzRoleProp.GRANTED_CAPABILITIES);
    }

    public void removeGrantedCapabilities()
    {
        grantedCapabilities = null;
        _flags.clear(AuthzRoleProp.GRANTED_CAPABILITIES);
    }

    // Property RevokedCapabilities
    public boolean hasRevokedCapabilities() { return has(AuthzRoleProp.REVOKED_CAPABILITIES); }

    public Capability[] getRevokedCapabilities()
    {
        if (!hasRevokedCapabilities())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","revokedCapabilities");
            throw new VgnIllegalStateException(msg);
        }
        return revokedCapabilities;
    }
    public void setRevokedCapabilities(Capability[] val)
    {
        revokedCapabilities = val;
        _flags.set(AuthzRoleProp.REVOKED_CAPABILITIES);
    }

    public void removeRevokedCapabilities()
    {
        revokedCapabilities = null;
        _flags.clear(AuthzRoleProp.REVOKED_CAPABILITIES);
    }

    // Property ParentRoles
    public boolean hasParentRoles() { return has(AuthzRoleProp.PARENT_ROLES); }

    public String[] getParentRoles()
    {
        if (!hasParentRoles())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("41","parentRoles");
            throw new VgnIllegalStateException(msg);
        }
        return parentRoles;
    }
    public void setParentRoles(String[] val)
    {
        // As with the capability arrays, the given array is kept by reference, not copied.
        parentRoles = val;
        _flags.set(AuthzRoleProp.PARENT_ROLES);
    }

    public void removeParentRoles()
    {
        parentRoles = null;
        _flags.clear(AuthzRoleProp.PARENT_ROLES);
    }

}
