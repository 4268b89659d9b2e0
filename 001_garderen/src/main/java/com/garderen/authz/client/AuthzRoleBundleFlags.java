package com.garderen.authz.client;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

/** Property flags for AuthzRole.  This class must stay in agreement with AuthzRoleBundle and AuthzRoleProp. **/
public class AuthzRoleBundleFlags extends PropFlags implements ITranslatableJavaBean
{
    /** Constructs a new AuthzRoleBundleFlags object.
     */
    public AuthzRoleBundleFlags() { super(5,0); }

    /** Constructs a new AuthzRoleBundleFlags object.  The flags are initialized from val.
     * @param val  int array of with flags (least signifcant first) - can be <code>null</code>
     * @throws VgnIllegalArgumentException if val is invalid
     */
    public AuthzRoleBundleFlags(int[] val) throws VgnIllegalArgumentException
    { super(5, val); }

    /** Constructs a new AuthzRoleBundleFlags object.  The flags are initialized from val.
     * @param val  int with flags
     * @throws VgnIllegalArgumentException if val is invalid
     */
    public AuthzRoleBundleFlags(int val) throws VgnIllegalArgumentException
    { super(5, val); }

    /** Constructs a new AuthzRoleBundleFlags object.
     */
    protected AuthzRoleBundleFlags(int propCount, int val) throws VgnIllegalArgumentException
    { super(propCount,val); }

    /** Constructs a new AuthzRoleBundleFlags object.  The flags are initialized from val.
     * @param val  int array of with flags (least signifcant first) - can be <code>null</code>
     * @throws VgnIllegalArgumentException if val is invalid
     */
    protected AuthzRoleBundleFlags(int propCount, int[] val) throws VgnIllegalArgumentException
    { super(propCount,val); }

    /** Returns true if name is set **/
    public boolean hasName() { return isSet(AuthzRoleProp.NAME); }

    /** Sets name **/
    public void setName() { set(AuthzRoleProp.NAME); }

    /** Clears name **/
    public void clearName() { clear(AuthzRoleProp.NAME); }

    /** Returns true if description is set **/
    public boolean hasDescription() { return isSet(AuthzRoleProp.DESCRIPTION); }

    /** Sets description **/
    public void setDescription() { set(AuthzRoleProp.DESCRIPTION); }

    /** Clears description **/
    public void clearDescription() { clear(AuthzRoleProp.DESCRIPTION); }

    /** Returns true if grantedCapabilities is set **/
    public boolean hasGrantedCapabilities() { return isSet(AuthzRoleProp.GRANTED_CAPABILITIES); }

    /** Sets grantedCapabilities **/
    public void setGrantedCapabilities() { set(AuthzRoleProp.GRANTED_CAPABILITIES); }

    /** Clears grantedCapabilities **/
    public void clearGrantedCapabilities() { clear(AuthzRoleProp.GRANTED_CAPABILITIES); }

    /** Returns true if revokedCapabilities is set **/
    public boolean hasRevokedCapabilities() { return isSet(AuthzRoleProp.REVOKED_CAPABILITIES); }

    /** Sets revokedCapabilities **/
    public void setRevokedCapabilities() { set(AuthzRoleProp.REVOKED_CAPABILITIES); }

    /** Clears revokedCapabilities **/
    public void clearRevokedCapabilities() { clear(AuthzRoleProp.REVOKED_CAPABILITIES); }

    /** Returns true if parentRoles is set **/
    public boolean hasParentRoles() { return isSet(AuthzRoleProp.PARENT_ROLES); }

    /** Sets parentRoles **/
    public void setParentRoles() { set(AuthzRoleProp.PARENT_ROLES); }

    /** Clears parentRoles **/
    public void clearParentRoles() { clear(AuthzRoleProp.PARENT_ROLES); }

    /**
     * Same format as the group flags: set property names in id order, joined by commas, or "" when
     * none are set.
     */
    @Override
    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        // The bound is AuthzRoleProp.PROP_COUNT (5), which must match the 5 passed by the public
        // constructors and the cases in AuthzRoleProp.getInstance. Bits beyond it are never
        // listed.
        for (int i=0; i < AuthzRoleProp.PROP_COUNT; i++)
        {
            if (getFlagBit(i))
            {
                // A comma goes in only between names, so a single set flag such as parentRoles
                // gives "parentRoles".
                if (buf.length() > 0) buf.append(',');
                buf.append(AuthzRoleProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }

}
