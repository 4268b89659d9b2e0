package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageManager;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Business logic to alter roles.
 */
public class RoleLogic
{

    /**
     * Null until init runs on first use.
     */
    private IAuthzOps mAuthzOps = null;

    /**
     * Retrieves a single role with its name and description.
     *
     * @param   roleName    the name of the role to be retrieved
     * @return  the AuthzRoleBundle of the role
     * @throws ApplicationException
     */
    public AuthzRoleBundle getRole( String roleName ) throws ApplicationException {

        // Fetches the authorization service on first use.
        if ( mAuthzOps == null ) {
            init();
        }

        AuthzRoleBundle result = null;

        // Build up role bundle flags.
        AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
        arbf.setName();
        arbf.setDescription();

        try {
            result = mAuthzOps.getRoleBundle( roleName,
                                              arbf );
        }
        catch ( AuthzException ae ) {
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ae );
        }

        return result;
    }


    /**
     * Retrieves all roles with their names and descriptions.
     *
     * @return  an Array of AuthzRoleBundles
     * @throws ApplicationException
     */
    public AuthzRoleBundle[] getRoles() throws ApplicationException {

        if ( mAuthzOps == null ) {
            init();
        }

        AuthzRoleBundle[] results = null;

        // Build up role bundle flags.
        AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
        arbf.setName();
        arbf.setDescription();

        try {
            results = mAuthzOps.getRoleBundles( arbf );
        }
        catch ( AuthzException ae ) {
            // Unlike the other wrappers here, this one carries its own message object.
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ServiceProviderRoleLogicMsg.getMsgObject( "4" ),
                                               ae );
        }

        return results;
    }

    /**
     * Retrieves a Role state bean.
     *
     * @param   roleName    the name of the role to be retrieved
     * @return  a populated RoleBean
     * @throws ApplicationException
     * @throws AuthorizationException
     */
    public RoleBean getRoleBean( String roleName ) throws ApplicationException,
                                                           AuthorizationException {

        if ( mAuthzOps == null ) {
            init();
        }

        // Check for the required capability.
        Capability[] requiredCaps = { CapabilityLogic.ROLE_READ };
        CapabilityLogic capsLogic = new CapabilityLogic( mAuthzOps );
        // The capability check runs before any role data is read.
        if ( !capsLogic.hasCapabilities( requiredCaps ) ) {
            MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject( "16" );
            throw new AuthorizationException( ASErrorCode.AUTHORIZATION_ERROR,
                                              this,
                                              mo );
        }

        RoleBean stateBean = new RoleBean();

        // Build up role bundle flags.
        AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
        arbf.setName();
        arbf.setDescription();
        arbf.setGrantedCapabilities();

        // Build up user bundle flags.
        AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
        aubf.setId();
        aubf.setLastName();
        aubf.setFirstName();

        // Build up the group bundle flags.
        AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
        agbf.setName();

        // Retrieve all role bundles (role, user and group bundles) at once.
        AuthzRoleBundle roleBundle = null;
        AuthzUserBundle[] userBundles = null;
        AuthzGroupBundle[] groupBundles = null;
        AppObjectId eRoleId = null;
        String actionsHTML = null;
        try {
            roleBundle = mAuthzOps.getRoleBundle( roleName,
                                                  arbf );

            userBundles = mAuthzOps.getUserBundlesForRole( roleName,
                                                           aubf );

            groupBundles = mAuthzOps.getGroupBundlesForRole( roleName,
                                                             agbf );

            ExtendedRole eRole = ExtendedRole.findByRoleName( roleName );
            // If no extended role exists, the id and actions HTML stay null. updateExtendedRole
            // then creates a new extended role on save.
            if ( eRole != null ) {
                eRoleId = eRole.getId();
                ExtendedRoleData eRoleData = eRole.getData();
                actionsHTML = eRoleData.getActionsHTML();
            }
        }
        catch ( AuthzException ae ) {
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ae );
        }
        catch ( ValidationException ve ) {
            throw ApplicationException.getOne( ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                                               this,
                                               ve );
        }

        // Populate the state bean.
        stateBean.setId( roleBundle.getName() );
        // Id and name start out equal. updateRole later treats any difference between them as a
        // rename.
        stateBean.setName( stateBean.getId() );
        stateBean.setDescription( roleBundle.getDescription() );
        stateBean.setCapabilities( roleBundle.getGrantedCapabilities() );
        stateBean.setUsers( userBundles );
        stateBean.setGroups( groupBundles );
        stateBean.setActionsHTML( actionsHTML );
        stateBean.setExtendedRoleId( eRoleId );

        return stateBean;
    }

    /**
     * Create a new role with the given data.
     *
     * @param   role    a populated RoleBean
     * @throws ApplicationException
     * @throws AuthorizationException
     */
    public void createRole( RoleBean role ) throws ApplicationException,
                                                   AuthorizationException {

        if ( mAuthzOps == null ) {
            init();
        }

        // Check for the required capability.
        Capability[] requiredCaps = { CapabilityLogic.ROLE_WRITE,
                                 AuthzCapabilities.MANAGE_ROLES };
        CapabilityLogic capsLogic = new CapabilityLogic( mAuthzOps );
        if ( !capsLogic.hasCapabilities( requiredCaps ) ) {
            MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject( "10",
                                                                     role.getName() );
            throw new AuthorizationException( ASErrorCode.AUTHORIZATION_ERROR,
                                              this,
                                              mo );
        }

        String name = role.getName();

        AuthzRoleBundle bundle = new AuthzRoleBundle();
        bundle.setName( name );
        bundle.setDescription( role.getDescription() );

        Capability[] capabs = role.getCapabilities();

        // check for the administrator capability
        boolean checkAdmincaps = false;
        // The capability array must not be null here. The match on the name is case-insensitive.
        for ( int i = 0; i < capabs.length; i++ ) {
            if ( capabs[i].getName().equalsIgnoreCase( "ADMINISTRATOR" ) ) {
                checkAdmincaps = true;
                break;
            }
        }

        try {
            // The extra check runs before createRole, so a refused administrator grant leaves no
            // role behind.
            if ( checkAdmincaps ) {
                mAuthzOps.checkCapability( AuthzCapabilities.MANAGE_ADMINISTRATOR );
            }
        }
        catch ( AuthzException ae ) {
            MsgObject mo = RoleMsg.getMsgObject( "78" );
            throw ApplicationException.getOne( ae.getErrorCode(),
                                               this,
                                               mo,
                                               ae );
        }

        try {
            // The role is created with only its name and description. Everything else is set by
            // the updateRole call that follows.
            mAuthzOps.createRole( bundle );
        }
        catch ( AuthzException ae ) {
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ae );
        }

        // Id equals name, so updateRole sees no rename. It then applies capabilities, groups,
        // users and the extended role to the bare role created above.
        role.setId( name );
        updateRole( role );
    }

    /**
     * Update an existing role with the given data.
     *
     * @param   role    a populated RoleBean
     * @throws ApplicationException
     * @throws AuthorizationException
     */
    public void updateRole( RoleBean role ) throws ApplicationException,
                                                   AuthorizationException {

        if ( mAuthzOps == null ) {
            init();
        }

        // Check for the required capability.
        Capability[] requiredCaps = { CapabilityLogic.ROLE_WRITE,
                                 AuthzCapabilities.MANAGE_ROLES };
        CapabilityLogic capsLogic = new CapabilityLogic( mAuthzOps );
        if ( !capsLogic.hasCapabilities( requiredCaps ) ) {
            MsgObject mo = ServiceProviderRoleLogicMsg.getMsgObject( "11",
                                                                     role.getName() );
            throw new AuthorizationException( ASErrorCode.AUTHORIZATION_ERROR,
                                              this,
                                              mo );
        }

        AuthzRoleBundle roleBundle = null;

        // Build up role bundle flags.
        AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
        // All fields are fetched because setRoleBundle writes the whole bundle back, and only
        // name, description and capabilities are replaced.
        arbf.setAll();


        // Handle renaming the role if it has been edited.
        if ( !role.getId().equals( role.getName() ) ) {
            try {
                mAuthzOps.renameRole( role.getId(),
                                      role.getName() );

                // Retrieve the role bundle for the updated role.
                roleBundle = mAuthzOps.getRoleBundle( role.getName(),
                                                      arbf );
                                                      
                
            }
            catch ( AuthzException ae ) {
                throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                                   this,
                                                   ae );
            }

            // From here on the id holds the new name. updateRoleGroups, updateRoleUsers and
            // updateExtendedRole all look the role up by id, so this must be set before they run.
            role.setId( role.getName() );
        }

        // This is only null when no rename happened. The renamed path has already fetched the
        // bundle under the new name.
        if ( roleBundle == null ) {
            // Retrieve the role bundle for the existing role.
            try {
                roleBundle = mAuthzOps.getRoleBundle( role.getId(),
                                                      arbf );
            }
            catch ( AuthzException ae ) {
                throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                                   this,
                                                   ae );
            }
        }

        // check for a newly granted administrator capability
        if ( hasAdminCapability( role.getCapabilities() )
             && !hasAdminCapability( roleBundle.getGrantedCapabilities() ) ) {
            try {
                mAuthzOps.checkCapability( AuthzCapabilities.MANAGE_ADMINISTRATOR );
            }
            catch ( AuthzException ae ) {
                MsgObject mo = RoleMsg.getMsgObject( "78" );
                throw ApplicationException.getOne( ae.getErrorCode(),
                                                   this,
                                                   mo,
                                                   ae );
            }
        }

        // The order matters. The capability change may flush the whole cache first, and then
        // groups may flush it. The resulting flag lets the user step skip per-user flushes that a
        // full flush has already covered.
        boolean flushed = false;
        // Compute this before the bundle's capabilities are overwritten below; afterwards both
        // sides would match and no flush would happen. compareCapabilities sorts both arrays in
        // place, so the role bean's capability array is left in sorted order.
        boolean flush = !compareCapabilities( role.getCapabilities(),
                                              roleBundle.getGrantedCapabilities() );

        // Update the role bundle.
        roleBundle.setName( role.getName() );
        roleBundle.setDescription( role.getDescription() );
        roleBundle.setGrantedCapabilities( role.getCapabilities() );

        try {
            mAuthzOps.setRoleBundle( role.getName(),
                                     roleBundle );

            // A change to a role's capabilities requires a full user cache flush.
            if ( flush ) {
                mAuthzOps.flushUserCache();
                flushed = true;
            }
        }
        catch ( AuthzException ae ) {
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ae );
        }


        // Synchronize group assignments.
        flushed = updateRoleGroups( role, flushed );

        // Synchronize user assignments.
        updateRoleUsers( role, flushed );

        // Update associated ExtendedRole.
        updateExtendedRole( role );
    }

    /**
     * Deletes the given roles together with their extended roles.
     *
     * @param roleNames the names of the roles to be deleted
     * @throws ApplicationException
     * @throws AuthorizationException
     */
    public void deleteRoles( String[] roleNames ) throws ApplicationException,
                                                         AuthorizationException {

        // Null or empty input returns before init and before the capability check, so it never
        // fails on authorization.
        if ( ( roleNames == null ) || ( roleNames.length == 0 ) ) {
            return;
        }

        if ( mAuthzOps == null ) {
            init();
        }

        // Check for the required capability.
        Capability[] requiredCaps = { CapabilityLogic.ROLE_DELETE,
                                 AuthzCapabilities.MANAGE_ROLES };
        CapabilityLogic capsLogic = new CapabilityLogic( mAuthzOps );
        if ( !capsLogic.hasCapabilities( requiredCaps ) ) {
            MsgObject mo = null;
            if ( roleNames.length == 1 ) {
                mo = ServiceProviderRoleLogicMsg.getMsgObject( "12" );
            }
            else {
                mo = ServiceProviderRoleLogicMsg.getMsgObject( "13" );
            }
            throw new AuthorizationException( ASErrorCode.AUTHORIZATION_ERROR,
                                              this,
                                              mo );
        }

        try {
            // Roles are handled one at a time, each role before its extended role. If one fails,
            // the roles already handled stay deleted as the exception propagates.
            for ( int i = 0; i < roleNames.length; i++ ) {
                mAuthzOps.deleteRole( roleNames[i] );
                ExtendedRole eRole = ExtendedRole.findByRoleName( roleNames[i] );
                if ( eRole != null ) {
                    eRole.remove();
                }
            }

            // One full flush covers all deleted roles, and it runs only after every deletion
            // succeeded.
            mAuthzOps.flushUserCache();

            // refresh the home pages since they may have been assigned to
            // one of the roles deleted
            RoleBasedHomePageManager.getInstance().refresh();
        }
        catch ( AuthzException ae ) {
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ae );
        }
        catch ( AuthorizationException ae ) {
            throw ApplicationException.getOne( ASErrorCode.AUTHORIZATION_ERROR,
                                               this,
                                               ae );
        }
        catch ( ValidationException ve ) {
            throw ApplicationException.getOne( ASErrorCode.AS_PERSISTOR_ERROR,
                                               this,
                                               ve );
        }
    }

    /**
     * Initialize the AuthzOps reference.
     *
     * @throws ApplicationException
     */
    private void init() throws ApplicationException {

        try {
            // Called lazily by each public method, so the reference is fetched on first use and
            // then reused.
            mAuthzOps = ConfigUtil.getAuthzOps();
        }
        catch ( ConfigException ce ) {
            // The wrapped cause, not the ConfigException itself, becomes the cause of the
            // ApplicationException.
            Throwable t = ce.getCausedByException();
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ServiceProviderRoleLogicMsg.getMsgObject( "2" ),
                                               t );
        }
    }

    /**
     * Update role assignments from users.
     *
     * @param   role    a populated RoleBean
     * @param   flushed whether the whole user cache has already been flushed
     * @throws ApplicationException
     */
    private void updateRoleUsers( RoleBean role, boolean flushed ) throws ApplicationException {

        if ( mAuthzOps == null ) {
            init();
        }

        // Build up user bundle flags.
        AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
        aubf.setId();

        // Retrieve the users assigned to this role.
        AuthzUserBundle[] currentUserBundles;
        ArrayList currentUserList;
        try {
            // Uses the id, which after a rename in updateRole is already the new name.
            currentUserBundles = mAuthzOps.getUserBundlesForRole( role.getId(),
                                                                  aubf );

            currentUserList = new ArrayList( currentUserBundles.length );
            for ( int i = 0; i < currentUserBundles.length; i++ ) {
                currentUserList.add( currentUserBundles[i].getId() );
            }
        }
        catch ( AuthzException ae ) {
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ae );
        }

        // Retrieve the users in the role state bean.
        AuthzUserBundle[] stateUserBundles = role.getUsers();

        // getUsers must not return null. Users are matched by id only.
        ArrayList stateUserList = new ArrayList( stateUserBundles.length );
        for ( int i = 0; i < stateUserBundles.length; i++ ) {
            stateUserList.add( stateUserBundles[i].getId() );
        }

        // Compare the current list of assigned users to the state bean list.
        Iterator currentUsers = currentUserList.iterator();
        while ( currentUsers.hasNext() ) {
            String currentUser = (String) currentUsers.next();
            // Removals run before assignments. A user in both lists is left untouched.
            if ( !stateUserList.contains( currentUser ) ) {
                // This role has been removed from the user.
                try {
                    mAuthzOps.removeRoleFromUser( currentUser,
                                                  role.getId() );

                    // Each removed or added user is flushed individually only if no full flush has
                    // happened yet.
                    if ( !flushed ) {
                        // Flush only the changed user instead of the entire user cache.
                        mAuthzOps.flushUserCache( currentUser );
                    }
                }
                catch ( AuthzException ae ) {
                    throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                                       this,
                                                       ae );
                }
            }
        }

        Iterator stateUsers = stateUserList.iterator();
        while ( stateUsers.hasNext() ) {
            String stateUser = (String) stateUsers.next();
            if ( !currentUserList.contains( stateUser ) ) {
                // This role has been assigned to the user.
                try {
                    mAuthzOps.assignRoleToUser( stateUser,
                                                role.getId() );

                    if ( !flushed ) {
                        // Flush only the changed user instead of the entire user cache.
                        mAuthzOps.flushUserCache( stateUser );
                    }
                }
                catch ( AuthzException ae ) {
                    throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                                       this,
                                                       ae );
                }
            }
        }
    }

    /**
     * Update role assignments from groups.
     *
     * @param   role    a populated RoleBean
     * @param   flushed whether the whole user cache has already been flushed
     * @return  whether the whole user cache has been flushed
     * @throws ApplicationException
     */
    private boolean updateRoleGroups( RoleBean role, boolean flushed  ) throws ApplicationException {

        boolean flush = false;

        if ( mAuthzOps == null ) {
            init();
        }

        // Build up the group bundle flags.
        AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
        agbf.setName();

        // Retrieve the groups assigned to this role.
        AuthzGroupBundle[] currentGroupBundles;
        ArrayList currentGroupList;
        try {
            currentGroupBundles = mAuthzOps.getGroupBundlesForRole( role.getId(),
                                                                    agbf );

            currentGroupList = new ArrayList( currentGroupBundles.length );
            for ( int i = 0; i < currentGroupBundles.length; i++ ) {
                currentGroupList.add( currentGroupBundles[i].getName() );
            }
        }
        catch ( AuthzException ae ) {
            throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                               this,
                                               ae );
        }

        // Retrieve the groups in the role state bean.
        AuthzGroupBundle[] stateGroupBundles = role.getGroups();

        // getGroups must not return null. Groups are matched by name.
        ArrayList stateGroupList = new ArrayList( stateGroupBundles.length );
        for ( int i = 0; i < stateGroupBundles.length; i++ ) {
            stateGroupList.add( stateGroupBundles[i].getName() );
        }

        // Compare the current list of assigned groups to the state bean list.
        Iterator currentGroups = currentGroupList.iterator();
        while ( currentGroups.hasNext() ) {
            String currentGroup = (String) currentGroups.next();
            if ( !stateGroupList.contains( currentGroup ) ) {
                // This role has been removed from the group.
                try {
                    mAuthzOps.removeRoleFromGroup( currentGroup,
                                                   role.getId() );
                    // Any group change leads to a single full flush at the end rather than one per
                    // group, since every member of the group is affected.
                    flush = true;
                }
                catch ( AuthzException ae ) {
                    throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                                       this,
                                                       ae );
                }
            }
        }

        Iterator stateGroups = stateGroupList.iterator();
        while ( stateGroups.hasNext() ) {
            String stateGroup = (String) stateGroups.next();
            if ( !currentGroupList.contains( stateGroup ) ) {
                // This role has been assigned to the group.
                try {
                    mAuthzOps.assignRoleToGroup( stateGroup,
                                                 role.getId() );
                    flush = true;
                }
                catch ( AuthzException ae ) {
                    throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                                       this,
                                                       ae );
                }
            }
        }

        // This is skipped when the capability change already flushed everything.
        if ( flush && !flushed) {
            // A change in roles assigned to a group must affect all group users
            try {
                mAuthzOps.flushUserCache();
            }
            catch ( AuthzException ae ) {
                throw ApplicationException.getOne( ASErrorCode.EJB_ERROR,
                                                   this,
                                                   ae );
            }
            flushed = true;
        }
        // Returns true if the cache was flushed either before this call or by it.
        return flushed;
    }

    /**
     * Update ExtendedRole with the data in the given role.
     *
     * @param role
     * @throws ApplicationException
     */
    private void updateExtendedRole( RoleBean role ) throws ApplicationException {

        ExtendedRole eRole = null;

        AppObjectId eRoleId = role.getExtendedRoleId();
        // A bean without an extended role id gets a new extended role, as happens for roles that
        // had none.
        if ( eRoleId == null ) {
            eRole = new ExtendedRole();
        }
        else {
            try {
                eRole = ExtendedRole.findById( eRoleId );
            }
            catch ( ValidationException ve ) {
                throw ApplicationException.getOne( ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                                                   this,
                                                   ve );
            }
        }

        ExtendedRoleData eRoleData = eRole.getData();
        // The extended role is keyed by the role id, which equals the current name after any
        // rename.
        eRoleData.setName( role.getId() );
        eRoleData.setActionsHTML( role.getActionsHTML() );
        eRole.setData( eRoleData );

        try {
            // After a successful commit, the role-based home pages are refreshed on every update,
            // not only when the actions HTML changed.
            eRole.commit();
        }
        catch ( AuthorizationException ae ) {
            throw ApplicationException.getOne( ASErrorCode.AUTHORIZATION_ERROR,
                                               this,
                                               ae );
        }
        catch ( ValidationException ve ) {
            throw ApplicationException.getOne( ASErrorCode.AS_PERSISTOR_ERROR,
                                               this,
                                               ve );
        }

        // flush role based home page
        RoleBasedHomePageManager.getInstance().refresh();

    }

    /**
     * Whether the given capabilities include the administrator capability.
     *
     * @param   caps
     * @return  true if the administrator capability is present
     */
    private boolean hasAdminCapability( Capability[] caps ) {

        if ( caps == null ) {
            return false;
        }
        for ( int i = 0; i < caps.length; i++ ) {
            if ( caps[i].getName().equalsIgnoreCase( "ADMINISTRATOR" ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares two arrays of capabilities. Both arrays are sorted in place.
     *
     * @param   caps1
     * @param   caps2
     * @return  true if both are null or both hold equal elements
     */
    private boolean compareCapabilities( Capability[] caps1, Capability[] caps2 ) {

        // A null array and an empty array are not treated as equal.
        if ( ( caps1 == null ) && ( caps2 == null ) ) {
            return true;  // both are null
        }

        if ( ( caps1 == null ) || ( caps2 == null ) ) {
            return false;  // only one is null.
        }

        // Arrays of different length are rejected here without being sorted. For example, {READ}
        // against {READ, WRITE} returns false and triggers a full user cache flush.
        if ( caps1.length != caps2.length ) {
            return false;  // arrays are different lengths
        }

        // Arrays.sort on objects needs the Capability elements to be mutually Comparable;
        // otherwise it throws ClassCastException. For example, {WRITE, READ} against {READ, WRITE}
        // sorts to the same order and counts as equal, so no cache flush follows.
        Arrays.sort( caps1 );
        Arrays.sort( caps2 );
        return Arrays.equals( caps1, caps2 );
    }

}
