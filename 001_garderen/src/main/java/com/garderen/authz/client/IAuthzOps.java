package com.garderen.authz.client;

import java.util.Hashtable;
import java.util.List;

/**
 *  Defines the authorization operations provided by the SDK client.
 */
public interface IAuthzOps
{
    /**
     *  The name of the mapped bean.
     */
    public static final String MAPPED_NAME = "AuthzOps";
    /**
     * The server implementation class is named only as a string, so this client interface has no
     * compile-time dependency on it. Interface fields are implicitly public, static and final, so
     * this value is shared by every implementer.
     */
    public static final String AS_OPS_LOGIC_LOCAL =
        "com.garderen.authz.server.impl.AuthzOpsImpl";

    /**
     *  This method installs Authz for the default application.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void install()
        throws AuthzException;

    /**
     *  This method installs Authz for a specified application.
     *  @param applicationName Name of the application whose Authz is to be
     *                         installed.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void install(String applicationName)
        throws AuthzException;

    /**
     *  This method returns true if Authz is installed for the default
     *  application.
     *  @return True if Authz is already installed for the default application.
     *          False otherwise.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public boolean isInstalled()
        throws AuthzException;

    /**
     *  This method uninstalls Authz for the default application.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void uninstall()
        throws AuthzException;

	/**
	 *  This method returns all capabilities defined for all applications.
	 *  This operation is rarely expected to be needed by the client.
	 *  @return the array of capabilities.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public Capability[] getCapabilities()
        throws AuthzException;

    /**
     *  This method returns all capabilities for a specific application.
     *  @param applicationName Name of the application whose capabilities are
     *                         of interest.
     *  @return A pointer to an array of tokens that represents capabilities.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public Capability[] getCapabilitiesForApplication(String applicationName)
        throws AuthzException;

    /**
     *  This method returns all administrator role names for a specific
     *  application.
     *  @param applicationName Name of the application whose administrator role
     *                         names are of interest.
     *  @return A pointer to an array of Strings containing role names.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String[] getAdministratorRoleNamesForApplication(String applicationName)
        throws AuthzException;

    /**
     *  This method returns all applications which have defined at least one
     *  authorization capability.
     *  @return A pointer to an array of Strings containing application names.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String[] getApplications()
        throws AuthzException;

	/**
	 *  Create a capability after checking if the caller has the
	 *  appropriate privileges to create a capability.  The boolean
	 *  property of a capability determines whether it will be
	 *  explicitly assigned to an administrator role. If true, it will
	 *  be given to all roles in the application that are marked as
	 *  administrator roles. If false, it will only be given to site
	 *  administrator.
	 *  @param cap a new capability.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public void createCapability(Capability cap) throws AuthzException;

    /**
     *  This method deletes a capability by firstly deleting it from all roles,
     *  then from all ACLs.
     *  @param cap The capability to be deleted.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void deleteCapability(Capability cap) throws AuthzException;

    /**
     *  This method returns all authorization roles, for the default application
     *  only.
     *  @return A pointer to an array of RoleBundle objects.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public AuthzRoleBundle[] getRoleBundles(AuthzRoleBundleFlags rbf)
        throws AuthzException;

    /**
     *  This method creates a role for the default application.  No two roles
     *  in the same logical database can have the same name.  This method will
     *  throw an AuthzException if:<p>
     *
     *  <UL>
     *    <LI>An inappropriate name has been specified for the role.</LI>
     *    <LI>A role with the given name already exists in the database</LI>
     *  </UL>
     *
     *  .<p>
     * @param rb The new role bundle to create.
     * @exception AuthzException Thrown when an error occurs.
     */
    public void createRole(AuthzRoleBundle rb)
        throws AuthzException;

    /**
     *  This method deletes a role.  This method will throw an AuthzException if:
     *  <UL>
     *     <LI>The role to be deleted is a parent role in some ACLs.</LI>
     *     <LI>The role is referenced by any ACLs.</LI>
     *     <LI>No such role was previously defined.</LI>
     *   </UL>
     *
     *  <p>.<p>
     *
     *  @param roleName Name of the role.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void deleteRole(String roleName)
        throws AuthzException;

    /**
     *  This method renames an existing role. This method will throw an
     *  AuthzException if:
     *  <UL>
     *     <LI>No such role where the role name values is equal to oldName was
     *         defined in the current default application.</LI>
     *     <LI>newName is an inappropriate name.</LI>
     *     <LI>A role where the role name values is equal to newName already
     *         exists.</LI>
     *  </UL>
     *  <p>.<p>
     *
     *  @param oldRoleName Old name of the role.
     *  @param newRoleName New name of the role.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void renameRole(String oldRoleName, String newRoleName)
        throws AuthzException;

    /**
     *  This method returns the RoleBundle object of an authorization role for
     *  the default Authz application.  The caller is required to be within the
     *  scope of the Authz application associated with VgnAuthz instance.
     *
     *  @param roleName Name of the role to which the returned property bundle
     *                  belongs.
     * @param rbf The set of role flags.
     *  @return A pointer to a role bundle.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public AuthzRoleBundle getRoleBundle(String roleName, AuthzRoleBundleFlags rbf)
        throws AuthzException;

    /**
     *  This method sets the role bundle for the specified role: the description,
     *  the granted and revoked capabilities and the parents the bundle holds.
     *  @param roleName Name of the role of the role bundle.
     *  @param rb The role bundle.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void setRoleBundle(String roleName, AuthzRoleBundle rb)
        throws AuthzException;

    /**
     *  Add capabilities to the role specified.
     * @param capList List of capabilities to add.
     * @param roleName The role name to which capabilities are to be added.
     * @exception AuthzException Thrown when an error occurs.
     */
    public void addCapabilitiesToRoleBundle(Capability[] capList, String roleName)
        throws AuthzException;

    /**
     *  Remove capabilities from the given role.  If null is provided instead
     *  of an array list of capabilities to remove, then no capability will be
     *  removed.
     * @param capList List of capabilities to remove.
     * @param roleName Name of the role from which capabilities are to be
     *                 removed.
     * @exception AuthzException Thrown when an error occurs.
     */
    public void removeCapabilitiesFromRoleBundle(Capability[] capList, String roleName)
        throws AuthzException;

    /**
     *  This method returns the authorization user representing the specified
     *  name if the said user exists in the system.  If the user exists in
     *  the system and is valid, the same instance of the user name is returned
     *  as it was passed in the operation.
     *
     *  @param userName Name of the user.
     * @return The user name.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String getUser(String userName)
        throws AuthzException;

    /**
     *  This method returns the name of the authorization user which is
     *  currently logged into the system.
     *
     *  @return The name of the current user.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String getCurrentUser()
        throws AuthzException;

    /**
     *  This method returns the validity (existence) of given user name.
     *
     *  @param userName The user whose validity is of interest.
     *  @return True if the user exists in the system for which this VgnAuthz
     *          instance was defined.  (Returns 'false', if the user has been
     *          deleted or the name has been changed.)
     *  @exception AuthzException Thrown when an error occurs.
     */
    public boolean isUserValid(String userName)
        throws AuthzException;

    /**
     *  This method returns all authorization users in the system to which this
     *  VgnAuthz user object is currently bound.
     * @param aub the authz user bundle flags
     * @param iReturnOption iReturnOption = 0 for ACL user and iReturnOption = 1 for generic user.
     * @return A pointer to an array of UserBundle objects representing users.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzUserBundle[] getUserBundles(AuthzUserBundleFlags aub, int iReturnOption)
        throws AuthzException;

    /**
     *  This method returns all authorization users whose names begin with the
     *  given name.  This method can be used to implement effectively "display
     *  all names beginning with", "display all names ending with" semantics.
     *  @param name The given name.
     * @param aub the authz user bundle flags
     * @param iReturnOption iReturnOption = 0 for ACL use and iReturnOption = 1 for generic user.
     * @return A pointer to an array of UserBundle objects representing users.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzUserBundle[] getUserBundles(String name, AuthzUserBundleFlags aub, int iReturnOption)
        throws AuthzException;

    /**
     *  This method returns all authorization users whose names begin with the
     *  given name.  This method can be used to implement effectively "display
     *  all names beginning with", "display all names ending with" semantics.
     *  @param aub A UserBundle object with the name property used as the start
     *             string.
     * @param aubf the authz user bundle flags
     * @param iReturnOption iReturnOption = 0 for ACL user and iReturnOption = 1 for generic user.
     * @return A pointer to an array of UserBundle objects representing users.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzUserBundle[] getUserBundles(AuthzUserBundle aub, AuthzUserBundleFlags aubf, int iReturnOption)
        throws AuthzException;

    /**
     *  This method returns all authorization users currently assigned to the
     *  given role.
     *  @param roleName Name of the given role.
     *  @param aubf the authz user bundle flags
     * @return A pointer to an array of UserBundle objects representing users.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzUserBundle[] getUserBundlesForRole(String roleName, AuthzUserBundleFlags aubf)
        throws AuthzException;

    /**
     *  This method returns all authorization users currently assigned to the
     *  given group.
     *  @param groupName Name of the given group.
     *  @param aubf the authz user bundle flags
     * @return A pointer to an array of UserBundle objects representing users.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzUserBundle[] getUserBundlesForGroup(String groupName, AuthzUserBundleFlags aubf)
        throws AuthzException;

    /**
     *  Assigns a role to a user.  The user and the role must already exist in
     *  the system.
     *
     *  @param userName The user to whom the role must be assigned.
     *  @param roleName The name of the role to be assigned to the user.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void assignRoleToUser(String userName, String roleName)
        throws AuthzException;

    /**
     *  This method returns a group bundle which represents the group
     *  described by the 'groupName'.  The caller is required to be within
     *  the scope of the Authz application associated with this VgnAuthz
     *  instance.
     *
     * @param groupName Name of the given group.
     * @param agbf the authz group bundle flags.
     * @return The group bundle.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzGroupBundle getGroupBundle(String groupName, AuthzGroupBundleFlags agbf)
        throws AuthzException;

    /**
     *  Get list of all potential group bundles.
     * @param agbf the authz group bundle flags.
     * @return Returns all the group bundles.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzGroupBundle[] getGroupBundles(AuthzGroupBundleFlags agbf)
        throws AuthzException;

    /**
     *  This method returns all authorization groups whose names begin with the
     *  given name.  This method can be used to implement effectively "display
     *  all names beginning with", "display all names ending with" semantics.
     *  @param name The given name.
     * @param agbf the authz group bundle flags
     * @return A pointer to an array of pointers of GroupBundle objects.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzGroupBundle[] getGroupBundles(String name, AuthzGroupBundleFlags agbf)
        throws AuthzException;

	/**
	 *  This method returns all authorization groups currently assigned to
	 *  the given role. The order of the returned groups is undefined.
	 *
	 *  @param roleName Name of the given role.
     * @param agbf the authz group bundle flags
     *  @return A non empty list of GroupBundles.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public AuthzGroupBundle[] getGroupBundlesForRole(String roleName, AuthzGroupBundleFlags agbf)
        throws AuthzException;

    /**
     *  This method returns all authorization groups currently assigned to the
     *  given user.
     *
     *  @param userName Name of the given user.
     *  @param agbf the authz group bundle flags.
     *  @return A non empty list of GroupBundles.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public AuthzGroupBundle[] getGroupBundlesForUser(String userName, AuthzGroupBundleFlags agbf)
        throws AuthzException;

    /**
     *  This method returns all authorization groups that 'groupName' is
     *  transitively a member of.
     *  @param groupName Name of the given group.
     *  @param agbf the authz group bundle flags
     * @return A non empty list of GroupBundles.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzGroupBundle[] getGroupBundlesForGroup(String groupName, AuthzGroupBundleFlags agbf)
        throws AuthzException;

    /**
     *  This method returns the names of all groups of which the current user
     *  is transitively a member of.
     *
     *  @param bAll Whether all groups or only active groups should be
     *               returned.
     *  @return A pointer to an array of group names.  The array is synthesized
     *          only if the user has some valid groups.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String[] getGroupNamesForCurrentUser(boolean bAll)
        throws AuthzException;

    /**
     *  This method returns the names of all groups of which the specified user
     *  is transitively a member of.
     *  @param userName Name of the given user.
     *  @param bAll Whether all groups or only active groups should be
     *               returned.
     * @return A pointer to an array of group names.  The array is synthesized
     *         only if the user has some valid groups.
     * @exception AuthzException Thrown when an error occurs.
     */
    public String[] getGroupNamesForUser(String userName, boolean bAll)
        throws AuthzException;

    /**
     *  This methods returns a boolean indicating whether the server uses it's own
     *  implementation of user login attributes, or delegates that information
     *  out to some other mechanism.
     *
     *  @return Whether user attributes are maintained by Authz (or delegated).
     *  @exception AuthzException Thrown when an error occurs.
     */
    public boolean areAttributesWritable()
        throws AuthzException;

    /**
     *  This method returns a boolean indicating whether Authz will permit
     *  calls to assign the role to user/group (or users/groups are implicitly managed).
     *
     *  @return Whether roles are assignable users and groups (explicitly managed).
     *  @exception AuthzException Thrown when an error occurs.
     */
    public boolean areRolesAssignable()
        throws AuthzException;

    /**
     *  This method assign's the role name to the group name passed.
     *  The group and role must already exist otherwise exception will be thrown.
     *
     *  @param groupName The group to be assigned to role
     *  @param roleName The to be assigned to group.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void assignRoleToGroup(String groupName, String roleName)
        throws AuthzException;

    /** This method returns the e-mail address(es) of the specified user.
     *  The first element of the vector is the user's primary e-mail address.
     *
     *  @param userName Name of the given user.
     *  @return A pointer to an array of e-mail addresses of specified user.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String[] getEmailForUser(String userName)
        throws AuthzException;

    /**
     *  This method returns the e-mail address(es) of the current user.
     *  The first element of the vector is the user's primary e-mail address.
     *
     *  @return A pointer to an array of e-mail addresses of the current user.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String[] getEmailForCurrentUser()
        throws AuthzException;

	/** This method sets the e-mail address(es) for the specified user.
	 *  The first element of the vector is the user's primary e-mail
	 *  address.
	 *
	 *  @param userName the user who's e-mail address is to be set.
	 *  @param emailAddresses The list of e-mail addresses. If null, then
	 *                        erase e-mail addresses.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public void setEmailForUser(String userName, String[] emailAddresses)
        throws AuthzException;

    /** This method sets the e-mail address(es) for the current user.
     *  The first element of the vector is the user's primary e-mail
     *  address.
     *
     *  @param emailAddresses The list of e-mail addresses.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void setEmailForCurrentUser(String[] emailAddresses)
        throws AuthzException;

    /**
     *  This method returns the custom login attribute names supported for a
     *  user.
     * @param userName the user who's attributes are to be fetched
     *  @return A pointer to an array of attribute names.  This will return
     *          null if the user isn't valid or there aren't any attributes.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String[] getAttributeNamesForUser(String userName)
        throws AuthzException;

    /**
     *  This method returns the custom login attribute names supported for the
     *  current user.
     *  @return A pointer to an array of attribute names.  This will return
     *          null if there as not an valid current user in the client or there
     *          aren't any attributes.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String[] getAttributeNamesForCurrentUser()
        throws AuthzException;

    /**
     *  This method returns the values for the given attribute names.
     *  The desired user must already exist, otherwise an exception will be thrown.
     *  If a null attribute name array is given, all attributes will be returned.
     *  If Authz attributes aren't managed, this will return a Hashtable with null values.
     * @param userName the user who's attributes are to be fetched
     * @param attrNames Names of the attributes to retrieve.
     *  @return A Hashtable of attribute names and values.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public Hashtable getUserAttributes(String userName, String[] attrNames)
        throws AuthzException;

	/**
	 * This method returns an array of UserBundle objects that are associated with the attibutes
	 * specified as a Hashtable passed in as a parameter
	 *
	 * @param attributes A Hashtable of attributes
	 * @param aub the authz user bundle flags
	 * @return the array of UserBundle objects
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributes, AuthzUserBundleFlags aub)
        throws AuthzException;

	/**
	 * This method returns an array of UserBundle objects that are associated with the attibutes
	 * specified as a Hashtable passed in as a parameter
	 *
	 * @param attributes A Hashtable of attributes
	 * @param aub the authz user bundle flags
	 * @param maxUserBundlesToReturn number of user bundles to return
	 * @return the array of UserBundle objects
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributes, AuthzUserBundleFlags aub, int maxUserBundlesToReturn)
        throws AuthzException;

    /**
     *  This method sets the values for the given attribute names.
     *  The desired user must already exist, otherwise an exception will be thrown.
     *  The maximum number of attributes per user is implementation specific.
     *  Configurable attributes must be created and configured
     *  (attribute type and executable) granularly.
     *  If an existing attribute is not in the list to be added, it will be removed.
     *  If Authz attributes aren't managed, this method will throw an exception.
     * @param userName the user who's attributes are to be set.
     * @param attr Hashtable of attributes and their values.
     * @exception AuthzException Thrown when an error occurs.
     */
    public void setUserAttributes(String userName, Hashtable attr)
        throws AuthzException;

    /**
     *  This method returns the custom login attribute names supported for
     *  the group and all the inherited groups.
     *  @param groupName Name of the desired group.
     *  @return A pointer to an array of attribute names.  This will return
     *          null if the user isn't valid or there aren't any attributes.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String[] getAttributeNamesForGroup(String groupName)
        throws AuthzException;

    /**
     *  This method returns the values for the given attribute names.
     *  If a null attribute name array is given, all attributes will be returned.
     *  If Authz attributes aren't managed, this will return a Hashtable with null values.
     *  @param groupName the group whose attributes are to be fetched.
     *  @param attrNames Names of the attributes to retrieve.
     *  @return A Hashtable of attribute names and values.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public Hashtable getGroupAttributes(String groupName, String[] attrNames)
        throws AuthzException;
    /**
     * This method returns an array of GroupBundle objects that are associated with the attibutes
     * specified as a Hashtable passed in as a parameter
     *
     * @param attributes A Hashtable of attributes
     * @param agb the authz group bundle flags
     * @return the array of GroupBundle objects
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzGroupBundle[] getGroupBundlesWithAttributes(Hashtable attributes, AuthzGroupBundleFlags agb)
        throws AuthzException;
    /**
     *  This method sets the values for the given attribute names.
     * The desired group must already exist, otherwise an exception will be thrown.
     * All other restrictions of setUserAttributes methos apply here also.
     * @param groupName the group whose attributes are to be set.
     * @param attr Hashtable of attributes and their values.
     * @exception AuthzException Thrown when an error occurs.
     */
    public void setGroupAttributes(String groupName, Hashtable attr)
        throws AuthzException;

    /**
     *  This method return IAuthzResult in its Hashmap that contains the access
     *  rights for the capability specified in the passed in ACL List.
     *
     *  @param acList Access Control List.
     *  @param cap Capability.
     *  @return IAuthzResult a hashmap which containnames of ACLs and respective
     *          ACL access rights for each ACL.  If the returned hashmap is
     *          empty, the cap is invalid.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public AuthzResult hasCapability(AccessControlList acList, Capability cap)
        throws AuthzException;

    /**
     *  This method returns the access rights of the aggregate of acLists given
     *  and the set of all capabilities that were passed in.
     * @param acList Access Control Lists.
     * @param capList Capabilities.
     * @return IAuthzResult a hashmap which contains the capability name as a
     *          key along with an IAuthzResult object, which is another hash
     *          map containing names of ACLs and respective ACL access rights
     *          for each ACL.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzResult hasCapabilities(AccessControlList acList, Capability[] capList)
        throws AuthzException;

	/**
	 *  This method returns a list of capability names and their access
	 *  rights with respect to the aggregate of ack lists that were passed
	 *  in.
	 *@param acList Access Control Lists.
	 *@param capList Capabilities.
	 *@return list a non-empty list of IAuthzResult objects.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public List hasCapabilities(AccessControlList acList, List capList)
        throws AuthzException;

	/**
	 *  This method return IAuthzResult in its Hashmap that contains the access
	 *  rights for the capability specified in the passed in ACL List.
	 *
	 *  @param agent the user or group
	 *  @param acList Access Control List.
	 *  @param cap Capability.
	 *  @return IAuthzResult a hashmap which containnames of ACLs and respective
	 *          ACL access rights for each ACL.  If the returned hashmap is
	 *          empty, the cap is invalid.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapability(String agent, AccessControlList acList, Capability cap)
        throws AuthzException;

	/**
	 *  This method returns the access rights of the aggregate of acLists given
	 *  and the set of all capabilities that were passed in.
	 * @param agent the user or group
	 * @param acList Access Control Lists.
	 * @param capList Capabilities.
	 * @return IAuthzResult a hashmap which contains the capability name as a
	 *          key along with an IAuthzResult object, which is another hash
	 *          map containing names of ACLs and respective ACL access rights
	 *          for each ACL.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapabilities(String agent, AccessControlList acList, Capability[] capList)
        throws AuthzException;

	/**
	 *  This method returns a list of capability names and their access
	 *  rights with respect to the aggregate of ack lists that were passed
	 *  in.
	 *@param agent the user or group
	 *@param acList Access Control Lists.
	 *@param capList Capabilities.
	 *@return list a non-empty list of IAuthzResult objects.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public List hasCapabilities(String agent, AccessControlList acList, List capList)
        throws AuthzException;

	/**
	 *  This method returns the access rights of the given user or group
	 *  for the set of all capabilities that were passed in.
	 *@param agent the user or group
	 *@param capList Capabilities.
	 *@return the authz result.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public AuthzResult hasCapabilities(String agent, Capability[] capList)
        throws AuthzException;

	/**
	 *  This method returns a list of capability names and their access
	 *  rights for the given user or group.
	 *@param agent the user or group
	 *@param capList Capabilities.
	 *@return list a non-empty list of IAuthzResult objects.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public List hasCapabilities(String agent, List capList)
        throws AuthzException;

	/**
	 *  This method return IAuthzResult in its Hashmap that contains the access
	 *  rights for the capability specified.
	 *
	 *  @param cap Capability.
	 *  @return IAuthzResult a hashmap which containnames of ACLs and respective
	 *          ACL access rights for each ACL.  If the returned hashmap is
	 *          empty, the cap is invalid.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapability(Capability cap)
        throws AuthzException;

	/**
	 *  This method returns the access rights for the set of all
	 *  capabilities that were passed in.
	 * @param capList Capabilities.
	 * @return IAuthzResult a hashmap which contains the capability name as a
	 *          key along with an IAuthzResult object, which is another hash
	 *          map containing names of ACLs and respective ACL access rights
	 *          for each ACL.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapabilities(Capability[] capList)
        throws AuthzException;

	/**
	 *  This method returns a list of capability names and their access
	 *  rights.
	 *@param capList Capabilities.
	 *@return list a non-empty list of IAuthzResult objects.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public List hasCapabilities(List capList)
        throws AuthzException;

	/**
	 *  This method return IAuthzResult in its Hashmap that contains the access
	 *  rights of the given user or group for the capability specified.
	 *
	 *  @param agent the user or group
	 *  @param cap Capability.
	 *  @return IAuthzResult a hashmap which containnames of ACLs and respective
	 *          ACL access rights for each ACL.  If the returned hashmap is
	 *          empty, the cap is invalid.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapability(String agent, Capability cap)
        throws AuthzException;

	/**
	 *  This method return IAuthzResult in its Hashmap that contains the access
	 *  rights for the capability specified in the passed in ACL List.
	 *
	 *  @param acList Access Control List.
	 *  @param cap Capability.
	 *  @param applicationName name of application to perform capability checks against.
	 *  @return IAuthzResult a hashmap which containnames of ACLs and respective
	 *          ACL access rights for each ACL.  If the returned hashmap is
	 *          empty, the cap is invalid.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapability(AccessControlList acList, Capability cap, String applicationName)
        throws AuthzException;

	/**
	 *  This method returns the access rights of the aggregate of acLists given
	 *  and the set of all capabilities that were passed in.
	 * @param acList Access Control Lists.
	 * @param capList Capabilities.
	 * @param applicationName name of application to perform capability checks against.
	 * @return IAuthzResult a hashmap which contains the capability name as a
	 *          key along with an IAuthzResult object, which is another hash
	 *          map containing names of ACLs and respective ACL access rights
	 *          for each ACL.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapabilities(AccessControlList acList, Capability[] capList, String applicationName)
        throws AuthzException;

	/**
	 *  This method returns a list of capability names and their access
	 *  rights with respect to the aggregate of ack lists that were passed
	 *  in.
	 *@param acList Access Control Lists.
	 *@param capList Capabilities.
	 *@param applicationName name of application to perform capability checks against.
	 *@return list a non-empty list of IAuthzResult objects.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public List hasCapabilities(AccessControlList acList, List capList, String applicationName)
        throws AuthzException;

	/**
	 *  This method return IAuthzResult in its Hashmap that contains the access
	 *  rights for the capability specified in the passed in ACL List.
	 *
	 *  @param agent the user or group
	 *  @param acList Access Control List.
	 *  @param cap Capability.
	 *  @param applicationName name of application to perform capability checks against.
	 *  @return IAuthzResult a hashmap which containnames of ACLs and respective
	 *          ACL access rights for each ACL.  If the returned hashmap is
	 *          empty, the cap is invalid.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapability(String agent, AccessControlList acList, Capability cap, String applicationName)
        throws AuthzException;

	/**
	 *  This method returns the access rights of the aggregate of acLists given
	 *  and the set of all capabilities that were passed in.
	 * @param agent the user or group
	 * @param acList Access Control Lists.
	 * @param capList Capabilities.
	 * @param applicationName name of application to perform capability checks against.
	 * @return IAuthzResult a hashmap which contains the capability name as a
	 *          key along with an IAuthzResult object, which is another hash
	 *          map containing names of ACLs and respective ACL access rights
	 *          for each ACL.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public AuthzResult hasCapabilities(String agent, AccessControlList acList, Capability[] capList, String applicationName)
        throws AuthzException;

	/**
	 *  This method returns a list of capability names and their access
	 *  rights with respect to the aggregate of ack lists that were passed
	 *  in.
	 *@param agent the user or group
	 *@param acList Access Control Lists.
	 *@param capList Capabilities.
	 *@param applicationName name of application to perform capability checks against.
	 *@return list a non-empty list of IAuthzResult objects.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public List hasCapabilities(String agent, AccessControlList acList, List capList, String applicationName)
        throws AuthzException;

	/**
	 *  This method checks if the caller has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 *
	 *  @param acList Access Control List.
	 *  @param cap Capability.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapability(AccessControlList acList, Capability cap)
        throws AuthzException;

	/**
	 *  This method checks if the caller has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 * @param acList Access Control Lists.
	 * @param capList Capabilities.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapabilities(AccessControlList acList, Capability[] capList)
        throws AuthzException;

	/**
	 *  This method checks if the caller has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 *@param acList Access Control List.
	 *@param capList Capabilities.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public void checkCapabilities(AccessControlList acList, List capList)
        throws AuthzException;

	/**
	 *  This method checks if a specified user or group has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 *
	 *  @param agent the user or group
	 *  @param acList Access Control List.
	 *  @param cap Capability.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapability(String agent, AccessControlList acList, Capability cap)
        throws AuthzException;

	/**
	 *  This method checks if a specified user or group has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 * @param agent the user or group
	 * @param acList Access Control Lists.
	 * @param capList Capabilities.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapabilities(String agent, AccessControlList acList, Capability[] capList)
        throws AuthzException;

	/**
	 *  This method checks if a specified user or group has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 *@param agent the user or group
	 *@param acList Access Control List.
	 *@param capList Capabilities.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public void checkCapabilities(String agent, AccessControlList acList, List capList)
        throws AuthzException;

	/**
	 *  This method checks if a specified user or group has any one of the capabilities.
	 *
	 *  @param agent the user or group
	 *  @param capList Capabilities.
	 *  @exception AuthzException Thrown when an error occurs.
     */
    public void checkCapabilities(String agent, Capability[] capList)
        throws AuthzException;

	/**
	 *  This method checks if a specified user or group has any one of the capabilities.
	 *@param agent the user or group
	 *@param capList Capabilities.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public void checkCapabilities(String agent, List capList)
        throws AuthzException;

	/**
	 *  This method checks if the caller has the capability.
	 *
	 *  @param cap Capability.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapability(Capability cap) throws AuthzException;

	/**
	 *  This method checks if the caller has any one of the capabilities.
	 * @param capList Capabilities.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapabilities(Capability[] capList) throws AuthzException;

	/**
	 *  This method checks if the caller has any one of the capabilities.
	 *@param capList Capabilities.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public void checkCapabilities(List capList) throws AuthzException;

	/**
	 *  This method checks if a specified user or group has the capability.
	 *
	 *  @param agent the user or group
	 *  @param cap Capability.
	 *  @exception AuthzException Thrown when an error occurs.
     */
    public void checkCapability(String agent, Capability cap) throws AuthzException;

	/**
	 *  This method checks if the caller has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 *
	 *  @param acList Access Control List.
	 *  @param cap Capability.
     *  @param applicationName name of application to perform capability checks against.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapability(AccessControlList acList, Capability cap,String applicationName)
        throws AuthzException;

	/**
	 *  This method checks if the caller has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 * @param acList Access Control Lists.
	 * @param capList Capabilities.
     * @param applicationName name of application to perform capability checks against.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapabilities(AccessControlList acList, Capability[] capList, String applicationName)
        throws AuthzException;

	/**
	 *  This method checks if the caller has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 *@param acList Access Control List.
	 *@param capList Capabilities.
     *@param applicationName name of application to perform capability checks against.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public void checkCapabilities(AccessControlList acList, List capList,String applicationName)
        throws AuthzException;

	/**
	 *  This method checks if a specified user or group has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 *
	 *  @param agent the user or group
	 *  @param acList Access Control List.
	 *  @param cap Capability.
     *  @param applicationName name of application to perform capability checks against.
	 *  @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapability(String agent, AccessControlList acList, Capability cap, String applicationName)
        throws AuthzException;

	/**
	 *  This method checks if a specified user or group has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 * @param agent the user or group
	 * @param acList Access Control Lists.
	 * @param capList Capabilities.
     * @param applicationName name of application to perform capability checks against.
	 * @exception AuthzException Thrown when an error occurs.
	 */
    public void checkCapabilities(String agent, AccessControlList acList, Capability[] capList, String applicationName)
        throws AuthzException;

	/**
	 *  This method checks if a specified user or group has any one of the capabilities as
	 *  defined by the respecting ACLs.
	 *@param agent the user or group
	 *@param acList Access Control List.
	 *@param capList Capabilities.
     *@param applicationName name of application to perform capability checks against.
	 *@exception AuthzException Thrown when an error occurs.
     */
    public void checkCapabilities(String agent, AccessControlList acList, List capList, String applicationName)
        throws AuthzException;

    /**
     *  This method returns all the role bundles for a user.  It returns
     *  the role bundles assigned directly to a user and to any groups of
     *  which that user is a member (transitively).
     *
     *  @param userName Name of user.
     * @param rbf the authz role bundle flags
     * @return A pointer to array of Role Bundles.
     * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzRoleBundle[] getRoleBundlesForUser(String userName, AuthzRoleBundleFlags rbf)
        throws AuthzException;

	/**
	 *  This method returns the role bundles for a user.  Depending on
	 *  bRoleType it also returns the role bundles assigned to any groups of
	 *  which that user is a member (transitively).
	 *
	 *  @param userName Name of user.
	 * @param rbf the authz role bundle flags
	 * @param bRoleType which kind of roles to return.
	 * @return A pointer to array of Role Bundles.
	 * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzRoleBundle[] getRoleBundlesForUser(String userName, AuthzRoleBundleFlags rbf, boolean bRoleType)
        throws AuthzException;

	/**
	 *  This method returns all the role bundles for a group.  It returns
	 *  the role bundles assigned directly to a group and to any groups of
	 *  which that group is a member (transitively).
	 *
	 *  @param groupName Name of group.
	 * @param rbf the authz role bundle flags
	 * @return A pointer to array of Role Bundles.
	 * @exception AuthzException Thrown when an error occurs.
     */
    public AuthzRoleBundle[] getRoleBundlesForGroup(String groupName, AuthzRoleBundleFlags rbf)
        throws AuthzException;

    /**
     *  This method returns the list of capabilities associated with all roles
     *  of the current user for the default Authz application.
     *
     *  @return A pointer to an array of capability tokens representing
     *          capabilities.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public Capability[] getCapabilitiesForCurrentUser()
        throws AuthzException;

    /**
     *  This method returns the list of capabilities associated with all roles
     *  of the specified user, for the default Authz application.
     *
     *  @param userName Name of the user for whom the list of capabilities is
     *                  to be returned.
     *  @return A pointer to an array of capability tokens representing
     *          capabilities.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public Capability[] getCapabilitiesForUser(String userName)
        throws AuthzException;

    /**
     *  This method returns the types of capabilities allowed for the current
     *  user represented by the VgnAuthz user object on the given ACL.  The
     *  list of capabilities so evaluated may have different rights associated
     *  with an access control list.  A NULL value for the Access Control List
     *  results in an empty list.
     *
     * @param acList an ACL
     * @return the array of capabilities
     * @exception AuthzException Thrown when an error occurs.
     */
    public Capability[] getCapabilitiesForCurrentUser(AccessControlList acList)
        throws AuthzException;

    /**
     *  This method returns the types of capabilities allowed for the given
     *  user on the given ACL.  The list of capabilities so evaluated
     *  may have different rights associated with an access control list.
     *
     *  A null or empty value for the user name results in an empty list.
     *
     *  @param userName Name of the user.
     *  @param acList an ACL
     * @return the array of capabilities
     *  @exception AuthzException Thrown when an error occurs.
     */
    public Capability[] getCapabilitiesForUser(String userName, AccessControlList acList)
        throws AuthzException;

    /**
     *  Removes a role from a particular user.
     *
     *  @param userName Name of the user from whom the role has to be removed.
     *  @param roleName Name of the role.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void removeRoleFromUser(String userName, String roleName)
        throws AuthzException;

    /**
     *  Removes a role from a particular group.
     * @param groupName Name of the group.
     * @param roleName Name of the role to be removed.
     * @exception AuthzException Thrown when an error occurs.
     */
    public void removeRoleFromGroup(String groupName, String roleName)
        throws AuthzException;

    /**
     *  This method flushes the cache that contains user/group name, roles,
     *  capabilities cache.
     * @param userName Name of the user.
     * @exception AuthzException Thrown when an error occurs.
      */
    public void flushUserCache(String userName)
        throws AuthzException;

    /**
     *  This method flushes the all the cahe in both the client and in the
     *  server.
     * @exception AuthzException Thrown when an error occurs.
      */
    public void flushUserCache()
        throws AuthzException;

    /**
     *  This method checks the validity of the parent role name.
     *  @param parentRoleName Name of the parent role.
     *  @return True if the parent role name is valid.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public boolean isRoleParent(String parentRoleName)
        throws AuthzException;

    /**
     *  This method checks the validity of the role name.
     *  @param roleName Name of the role.
     *  @return True if the role name is valid.
	 *  @exception AuthzException Thrown when an error occurs.
     */
    public boolean isRoleValid(String roleName)
        throws AuthzException;

    /**
     *  This method checks the validity of the group name.
     *  @param groupName Name of the group.
     *  @return True if the group name is valid.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public boolean isGroupValid(String groupName)
        throws AuthzException;

    ////// Authenticate related API - start

	/**
     *  This method return if query to get user attributes should be filtered with current user
     *  attributes.
     */
    public boolean getEnableReadAuthorizationFiltering()
		throws AuthzException;

    /**
	 *  This method returns if user client is in patch mode. i.e. it's used to 
	 *  upload patch files in patch installation env.
	 */
	 public boolean isInPatchMode()
		throws AuthzException;
	 
    ////// Authenticate related API - end

    /**
     *  This method sets the runAs user name to be used for AuthZ operations.
     *  @param userName Name of the runAs user.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void setRunAsUser(String userName)
        throws AuthzException;
    
    /**
     *  This method unsets the runAs user.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public void unsetRunAsUser()
        throws AuthzException;
    
    /**
     *  This method returns the runAs user.
     *  @exception AuthzException Thrown when an error occurs.
     */
    public String getRunAsUser()
        throws AuthzException;
}
