package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * BaseDALogic implements methods that are common among DAO logic beans. This abstract class is meant to be extended and
 * some abstract method implementations provided.
 * <p>
 * Firstly, it applies inherited-acl and inherited-delegate-to-role rules to the acl. Subclasses may override
 * {@link #isFullAclInherited()} to alter the inheritance if desired.
 * <p>
 * Secondly, it implements default-acl functionality, which grants the creator the capabilities returned by
 * {@link #getCreatorCapabilities()}.
 * <p>
 * Thirdly, it implements group-delegate-to-role inheritance by grabbing the value from the parent and applying it to
 * the MO.
 */
public abstract class BaseDALogic implements IDALogic {
    /**
     * The DA being acted upon.
     */
    private Object object = null;

    /**
     * Constructs a new BaseDALogic for the corresponding D/A Object. The object will be set within this constuctor.
     * This method will call {@link #setObject} to set the object.
     * 
     * @param object The D/A Object that will be acted upon.
     */
    public BaseDALogic(Object object) {
        // Goes through the overridable setObject. A subclass override runs before the subclass's
        // own field initializers.
        setObject(object);
    }

    /**
     * 
     * Sets the object.
     * <p>
     * 
     * @param object The object to set.
     */
    protected void setObject(Object object) {
        this.object = object;
    }

    /**
     * Returns the object on which operations will be performed.
     * <p>
     * 
     * @return Object The object.
     */
    protected Object getObject() {
        return this.object;
    }

    /**
     * @see IDALogic#getDefaultAcl()
     * @see #getCreatorCapabilities()
     */
    public final AccessControlList getDefaultAcl() throws ApplicationException, AuthorizationException,
            ValidationException {
        // initialize the acl
        AccessControlList acl = new AccessControlList();

        // apply group-access or full-access inheritance
        acl = applyAclInheritance(getParentAcl(), acl);

        // now grant creator access
        grantCreatorAce(acl);

        // The creator entry is added after inheritance because full inheritance swaps acl for a
        // clone of the parent. An entry added before the swap would be lost.
        return acl;
    }

    /**
     * Updates the ACL with an entry granting the current user the creator capabilities.
     * <p>
     * 
     * @param acl The ACL that will be updated
     * @throws ApplicationException If an error occurs getting config settings.
     * @throws AuthorizationException If an error occurs to add the "GrantedCapabilities" to the acl
     * @throws ValidationException If an error occurs to add the "GrantedCapabilities" to the acl
     */
    private void grantCreatorAce(AccessControlList acl) throws ApplicationException, AuthorizationException,
            ValidationException {
        // Config, authz, remote and CMS failures while adding the creator entry all surface as
        // ApplicationException or AuthorizationException.
        try {
            // grab the capabilities
            Capability[] granted = this.getCreatorCapabilities();
            // The creator entry grants only and never revokes.
            Capability[] revoked = new Capability[0];

            // if nothing to be done -- then get out
            if (granted.length == 0) {
                // An empty array leaves the ACL untouched without contacting the CMS. A null array
                // throws NullPointerException on length.
                return;
            }

            // get the current user as an authz agent
            CMS myCMS = ConfigUtil.getCMS();
            String currUser = null;
            // The user is read at call time, so the entry goes to whoever is calling when the
            // default ACL is built.
            currUser = myCMS.getAuthzOps().getCurrentUser();
            // Created as a user agent, not a group, so only that one account gets the creator
            // capabilities.
            AuthzAgent currUserAsAgent = AuthzAgent.createAsUser(currUser);

            // create the new ACE
            AccessControlEntry newAce = new AccessControlEntry(currUserAsAgent, granted, revoked);

            // Appended to the ACL being returned. If the inherited ACL already has an entry for
            // this user, how the two combine is up to AccessControlList.
            acl.addEntry(newAce);
            return;
        } catch (ConfigException e) {
            throw ApplicationException.getOne(this, e);
        } catch (AuthzException e) {
            throw new AuthorizationException(this, e);
        } catch (RemoteException e) {
            // A remote failure while reaching the CMS reports message "15", with the
            // RemoteException as cause.
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("15");
            throw ApplicationException.getOne(BaseDALogic.class, mo, e);
        } catch (CMSException e) {
            throw ApplicationException.getOne(this, e);
        }
    }

    /**
     * Return a set of capabilities that the method identity will be granted to this DA once created. For example, when
     * creating a site, the thread identity should be granted all capabilities on that site.
     * 
     * Subclasses should return an empty array if no capabilities are desired.
     * 
     * @throws ApplicationException If an error occurs getting config settings.
     * @throws AuthorizationException If an error occurs getting capabilities.
     * @throws ValidationException If an error occurs getting capabilities.
     */
    public abstract Capability[] getCreatorCapabilities() throws ApplicationException, AuthorizationException,
            ValidationException;

    /**
     * Sets the authorized groups of this DA to the authorized groups of its parent.
     * <p>
     * 
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public final void inheritParentAuthorizedGroups() throws ApplicationException, AuthorizationException,
            ValidationException {
        // The parent's group names are passed straight through; how they replace or merge with the
        // current groups is up to setAuthorizedGroups.
        setAuthorizedGroups(getParentAuthorizedGroups());
    }

    /**
     * Set the default group access based for a particular DA.
     * <p>
     * 
     * @param names An array of groups that will be added as authorized groups or have inheritedDtR capability.
     * @throws ApplicationException If an error occurs getting config settings.
     * @throws AuthorizationException If an error occurs to add the "GrantedCapabilities" to the acl
     * @throws ValidationException If an error occurs to add the "GrantedCapabilities" to the acl
     */
    protected abstract void setAuthorizedGroups(String[] names) throws ApplicationException, AuthorizationException,
            ValidationException;

    /**
     * Gets the names of the groups of the parent that are designated to have the ability to delegate to role.
     * <p>
     * 
     * @return An array of default groups that are designated to have the ability to delegate to role for this DA.
     * @throws ApplicationException If an error occurs getting config settings.
     * @throws AuthorizationException If an error occurs getting config settings.
     * @throws ValidationException If an error occurs getting config settings.
     */
    protected abstract String[] getParentAuthorizedGroups() throws ApplicationException, AuthorizationException,
            ValidationException;

    /**
     * Returns the ACL of the parent to inherit from.
     * 
     * @exception ApplicationException
     * @exception AuthorizationException
     * @return AccessControlList null if there is no parent ACL to inherit from.
     */
    protected abstract AccessControlList getParentAcl() throws ApplicationException, AuthorizationException,
            ValidationException;

    /**
     * @return If true then the parent's acl gets copied. If false, then only the DtR groups get read off the parent.
     *         BaseDALogic subclasses may override this method if they wish to have the default behavior be different
     *         from the default presented here.
     */
    protected boolean isFullAclInherited() {
        // The default copies only the parent's delegate-to-role groups, not its other entries.
        return false;
    }

    /**
     * Returns an AccessControlList. If there is a parent ACL, either its DtR groups are put into the child ACL or the
     * entire parent ACL is cloned if isFullAclInherited returns true. Otherwise an all-user read entry is added to the
     * child ACL.
     * <p>
     * 
     * @param parentAcl the parent ACL, or null if there is none
     * @param childAcl the ACL to update
     * @return AccessControlList This may be cloned from the parent or the updated childAcl parameter
     */
    private AccessControlList applyAclInheritance(AccessControlList parentAcl, AccessControlList childAcl)
            throws ValidationException, ApplicationException, AuthorizationException {

        // childAcl is changed in place unless the full parent ACL is cloned, in which case it is
        // dropped. Callers must use the returned ACL.
        AccessControlList acl = childAcl;
        if (parentAcl != null) {
            // either clone the parent acl or just update the DtR entries with the ones from the parent
            if (isFullAclInherited()) {
                // The clone keeps later changes, such as the creator entry, off the parent's ACL.
                acl = DelegateToRoleUtil.cloneACL(parentAcl);
            } else {
                // Replaces any delegate-to-role entries in the child with one entry per non-null
                // parent group name. A null array throws NullPointerException.
                DelegateToRoleUtil.setAuthorizedGroups(acl, getParentAuthorizedGroups());
            }
        } else {
            // if there is no parent to inherit from
            // then just apply temporary GRANT all user OBJ_READ ACE's
            acl.addEntry(CapabilityLogic.getAllUserProjReadAce());
        }
        // Either the clone of the parent ACL or the updated childAcl.
        return acl;
    }

    /**
     * Does nothing by default. Subclasses may override this method to propagate authorized groups.
     * <p>
     * 
     * @param inheritanceLevel The level to which the groups are propagated.
     * @throws ApplicationException If an error occurs in the implementing methods.
     * @throws AuthorizationException If an error occurs in the implementing methods.
     * @throws ValidationException If an error occurs in the implementing methods.
     */
    public void propagateAuthorizedGroups(InheritanceLevelType inheritanceLevel) throws ApplicationException,
            AuthorizationException, ValidationException {
    }

}
