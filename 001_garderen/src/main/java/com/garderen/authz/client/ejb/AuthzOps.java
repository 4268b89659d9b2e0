/*
 * Declares the remote EJB view of the authorization service. The JNDI_NAME constant names the
 * lookup entry, and AuthzOpsHome.create returns instances of this interface. Through it a caller
 * installs or removes the scheme, manages capabilities, roles, users and groups, reads and writes
 * their attributes and e-mail addresses, and tests or enforces capabilities. Every method declares
 * both AuthzException and RemoteException, so each call can fail in the authorization layer or in
 * the remote transport, and callers must handle both. The capability checks come in parallel
 * families that differ only in which of user name, access control list and application name they
 * take, and in whether capabilities arrive as an array or a List.
 */
package com.garderen.authz.client.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.Capability;

import java.rmi.RemoteException;
import java.util.Hashtable;

/** This is the specification for AuthzOps, which is the high level ops
 *  used to query and modify data stored by the authorization schemes.
 */
public interface AuthzOps extends javax.ejb.EJBObject {
  /** Constant that defines the JNDI name used to look up AuthzOps. */
  public static final String JNDI_NAME = "vignette.ejb.authz.AuthzOps";

  /**
   * install comes in a no-argument form and a form scoped by application name, but isInstalled and
   * uninstall only have no-argument forms, so this interface offers no per-application query or
   * removal.
   */
  public void install () throws AuthzException, RemoteException;
  public void install(String applicationName) throws AuthzException, RemoteException;
  public boolean isInstalled() throws AuthzException, RemoteException;
  public void uninstall () throws AuthzException, RemoteException;

  /** Get an array of Capability objects stored by the Authz implementation.
  */
  public Capability[] getCapabilities() throws AuthzException,RemoteException;
  /** Get an array of Capability objects restricted by the application name passed in.
  */
  public Capability[] getCapabilitiesForApplication(String applicationName) throws AuthzException,RemoteException;

 /** Get the role names to be assigned to the administrators of this application.
  * <p>
  * @return a <code>String</code> array of the administrator role names, or <code>null</code> if not set.
  */
  public String[] getAdministratorRoleNamesForApplication(String applicationName) throws AuthzException ,RemoteException;

 /** Get the array of application names supported by the implementation of AuthzOps.
  * <p>
  * @return a <code>String</code> array of the application names, or <code>null</code> if not set.
  */
  public String[] getApplications() throws AuthzException ,RemoteException;

  /**
   * Capabilities are created and deleted one at a time, with no array form, so setting up many
   * capabilities takes one remote call per capability.
   */
  public void createCapability(Capability capabilities )throws AuthzException,RemoteException;

  public void deleteCapability(Capability capability) throws AuthzException, RemoteException;

  /**
   * Role lookups take a flags object that is passed to the implementation along with any name; the
   * user and group bundle getters below follow the same pattern with their own flags types.
   */
  public AuthzRoleBundle[] getRoleBundles(AuthzRoleBundleFlags flags) throws AuthzException,RemoteException;

  /**
   * A role is created from a whole bundle, but deleteRole and renameRole address it by name alone.
   */
  public void createRole(AuthzRoleBundle roleBundle)throws AuthzException ,RemoteException;
  public void deleteRole(String roleName) throws AuthzException, RemoteException;
  public void renameRole(String roleName1, String roleName2) throws AuthzException, RemoteException;

  public AuthzRoleBundle getRoleBundle(String roleName, AuthzRoleBundleFlags flags) throws AuthzException,RemoteException;

  /**
   * setRoleBundle takes the role name separately from the bundle, while the two methods after it
   * change a role's capabilities from an array without sending a full bundle.
   */
  public void setRoleBundle(String roleName, AuthzRoleBundle roleBundle)throws AuthzException,RemoteException;

  /**
   * Argument order here is capabilities first and name second, the reverse of most methods in this
   * interface.
   */
  public void addCapabilitiesToRoleBundle ( Capability[] capabilities,String roleName)throws AuthzException, RemoteException;
  public void removeCapabilitiesFromRoleBundle (Capability[] capabilities, String userName) throws AuthzException,RemoteException;
  /**
   * getUser and getCurrentUser return a plain String and isUserValid a boolean, so these need no
   * flags object, unlike the bundle getters that follow.
   */
  public String getUser(String userName)throws AuthzException ,RemoteException;

  public String getCurrentUser() throws AuthzException ,RemoteException;
  public boolean isUserValid(String userName) throws AuthzException ,RemoteException;

  /**
   * Three getUserBundles overloads select by no key, by a user name, or by a template
   * AuthzUserBundle; each also takes flags and an int timeLimit whose unit this interface does not
   * fix.
   */
  public AuthzUserBundle[] getUserBundles(AuthzUserBundleFlags flags, int timeLimit) throws AuthzException,RemoteException;

  public AuthzUserBundle[] getUserBundles(String userName, AuthzUserBundleFlags flags, int timeLimit)
                            throws AuthzException,RemoteException;

  public AuthzUserBundle[] getUserBundles(AuthzUserBundle userBundle, AuthzUserBundleFlags flags, int timeLimit)
                        throws AuthzException,RemoteException;

  /**
   * getUserBundlesForRole and getUserBundlesForGroup take only a name and flags, with no
   * timeLimit, unlike the getUserBundles overloads above.
   */
  public AuthzUserBundle[] getUserBundlesForRole(String roleName, AuthzUserBundleFlags flags)
                        throws AuthzException,RemoteException;

  public AuthzUserBundle[] getUserBundlesForGroup( String groupName, AuthzUserBundleFlags flags)
                        throws AuthzException,RemoteException;

  /**
   * Argument order differs between the assignment methods: user first and role second here, but
   * role first in assignRoleToGroup and in both removal methods near the end.
   */
  public void assignRoleToUser(String userName,String roleName)throws AuthzException,RemoteException;

  public AuthzGroupBundle getGroupBundle(String groupName, AuthzGroupBundleFlags flags) throws AuthzException,RemoteException;

  /**
   * getGroupBundles has a flags-only form and one that also takes a user; getGroupBundlesForUser
   * takes the same kinds of arguments, so the two user-taking calls differ only by method name.
   */
  public AuthzGroupBundle[] getGroupBundles(AuthzGroupBundleFlags flags) throws AuthzException,RemoteException;

  public AuthzGroupBundle[] getGroupBundles(String user,AuthzGroupBundleFlags flags) throws AuthzException,RemoteException;

  public AuthzGroupBundle[] getGroupBundlesForRole(String roleName, AuthzGroupBundleFlags flags)throws AuthzException,RemoteException;

  public AuthzGroupBundle[] getGroupBundlesForUser(String userName, AuthzGroupBundleFlags flags)throws AuthzException,RemoteException;

  public AuthzGroupBundle[] getGroupBundlesForGroup(String groupName, AuthzGroupBundleFlags flags)throws AuthzException,RemoteException;

  /**
   * These two group-name lookups differ only in whether the user is implicit or named; the boolean
   * recurse flag is passed straight through and is the only other input.
   */
  public String[] getGroupNamesForCurrentUser(boolean recurse) throws AuthzException ,RemoteException;

  public String[] getGroupNamesForUser(String user, boolean recurse) throws AuthzException,RemoteException;

  /**
   * Two boolean queries a caller can make before using the attribute setters or the role
   * assignment methods; those methods return void, so a refusal from them can only arrive as an
   * exception.
   */
  public boolean areAttributesWritable() throws AuthzException,RemoteException;

  public boolean areRolesAssignable() throws AuthzException,RemoteException;

  public void assignRoleToGroup(String roleName, String group)throws AuthzException,RemoteException;

  /**
   * E-mail addresses are read and written as String arrays, so one user may carry several; each
   * read and write comes in a named-user form and a current-user form.
   */
  public String[] getEmailForUser(String userName)throws AuthzException,RemoteException;

  public String[] getEmailForCurrentUser()throws AuthzException,RemoteException;

  public void setEmailForUser(String userName, String[] emails)throws AuthzException,RemoteException;

  public void setEmailForCurrentUser(String[] emails)throws AuthzException,RemoteException;

  public String[] getAttributeNamesForUser(String userName)throws AuthzException,RemoteException;

  public String[] getAttributeNamesForCurrentUser() throws AuthzException,RemoteException;

  /**
   * Attributes travel as a Hashtable: the names to fetch are passed as an array, and
   * setUserAttributes takes a Hashtable of values. Because Hashtable rejects null keys and values,
   * an attribute cannot be sent with a null value through these calls.
   */
  public Hashtable getUserAttributes(String user, String attributes[])throws AuthzException ,RemoteException;

  public AuthzUserBundle [] getUserBundlesWithAttributes(Hashtable attributesList, AuthzUserBundleFlags afs)
                                throws AuthzException, RemoteException;

  /**
   * This overload adds a third int argument to the attribute search; the interface gives it no
   * name beyond i.
   */
  public AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributesList, AuthzUserBundleFlags afs, int i)
                                throws AuthzException ,RemoteException;

  public void setUserAttributes(String userName,Hashtable properties)throws AuthzException,RemoteException;

  public java.lang.String[] getAttributeNamesForGroup(java.lang.String userName)throws AuthzException ,RemoteException;

  /**
   * Group attribute reads and writes mirror the user forms above, with a Hashtable for values and
   * a String array for the names to fetch.
   */
  public Hashtable getGroupAttributes(String grpName, String attributes[]) throws AuthzException ,RemoteException;

  public AuthzGroupBundle[] getGroupBundlesWithAttributes(Hashtable attributesList, AuthzGroupBundleFlags flags)
                                throws AuthzException, RemoteException;

  public void setGroupAttributes(String groupName, Hashtable properties) throws AuthzException,RemoteException;

  /**
   * This first hasCapability family takes only an access control list and leaves the user
   * implicit; later families add a user name, drop the list, or add an application name.
   */
  public AuthzResult hasCapability(AccessControlList accessControlList, Capability queryCapability)
                          throws AuthzException, RemoteException;

  /**
   * An array of capabilities yields one AuthzResult, while a List of capabilities yields a List;
   * this split holds for every hasCapabilities overload in this interface.
   */
  public AuthzResult hasCapabilities(AccessControlList acls, Capability[] capabilities)
                          throws AuthzException, RemoteException;

  public java.util.List hasCapabilities(AccessControlList acls, java.util.List capabilities)
                          throws AuthzException,RemoteException;

  public AuthzResult hasCapability(String userName, AccessControlList acls, Capability capability)
                          throws AuthzException,RemoteException;

  public AuthzResult hasCapabilities(String userName, AccessControlList acls, Capability[] capabilities)
        throws AuthzException,RemoteException;

  public java.util.List hasCapabilities(String userName, AccessControlList acls, java.util.List capabilities)
                        throws AuthzException,RemoteException;

  public AuthzResult hasCapabilities(String userName, Capability[] capabilities)
                          throws AuthzException,RemoteException;

  public java.util.List hasCapabilities(String userName, java.util.List capabilities)
                          throws AuthzException,RemoteException;

  /**
   * These overloads take neither a user name nor an access control list, only the capabilities to
   * test.
   */
  public AuthzResult hasCapability(com.garderen.authz.client.Capability capability)
                          throws AuthzException, RemoteException;

  public AuthzResult hasCapabilities(Capability[] capabilities)
                          throws AuthzException, RemoteException;

  public java.util.List hasCapabilities(java.util.List capabilities)
                          throws AuthzException, RemoteException;

  public AuthzResult hasCapability(String userName, Capability queryCapability)
                          throws AuthzException, RemoteException;

  /**
   * Every overload that takes an application name also takes an access control list; there is no
   * user-only or capability-only form scoped by application, and the same holds for the check
   * methods.
   */
  public AuthzResult hasCapability(AccessControlList accessControlList, Capability queryCapability, String applicationName)
    throws  AuthzException, RemoteException;

  public AuthzResult hasCapabilities(AccessControlList acls, Capability[] capabilities, String applicationName)
    throws  AuthzException,
            RemoteException;

  public java.util.List hasCapabilities(AccessControlList acls, java.util.List capabilities, String applicationName)
                        throws AuthzException, RemoteException;

  public AuthzResult hasCapability(String userName, AccessControlList acls, Capability capability, String applicationName)
        throws AuthzException, RemoteException;

  public AuthzResult hasCapabilities(String userName, AccessControlList acls, Capability[] capabilities, String applicationName)
                        throws AuthzException,RemoteException;

  public java.util.List hasCapabilities(String userName, AccessControlList acls, java.util.List capabilities, String applicationName)
                        throws AuthzException,RemoteException;
  /**
   * The checkCapability and checkCapabilities methods mirror the has family argument for argument,
   * in the same order, but return void, so the only outcomes a caller sees are a normal return or
   * an AuthzException or RemoteException.
   */
  public void checkCapability(AccessControlList accessControlList, Capability queryCapability)
                        throws AuthzException, RemoteException;
  public void checkCapabilities(AccessControlList acls, Capability[] capabilities)
                        throws AuthzException, RemoteException;

  public void checkCapabilities(AccessControlList acls, java.util.List capabilities)
                        throws AuthzException,RemoteException;

  public void checkCapability(String userName, AccessControlList acls, Capability capability)
                        throws AuthzException,RemoteException;

  public void checkCapabilities(String userName, AccessControlList acls, Capability[] capabilities)
                        throws AuthzException,RemoteException;

  public void checkCapabilities(String userName, AccessControlList acls, java.util.List capabilities)
                        throws AuthzException,RemoteException;

  /**
   * As with the has family, these user-name forms drop the access control list entirely.
   */
  public void checkCapabilities(String userName, Capability[] capabilities)
                        throws AuthzException,RemoteException;

  public void checkCapabilities(String userName, java.util.List capabilities)
                        throws AuthzException,RemoteException;

  public void checkCapability(Capability capability)
                        throws AuthzException, RemoteException;

  public void checkCapabilities(Capability[] capabilities)
                        throws AuthzException, RemoteException;

  public void checkCapabilities(java.util.List capabilities)
                        throws AuthzException, RemoteException;

  public void checkCapability(String userName, Capability queryCapability)
                        throws AuthzException, RemoteException;

  /**
   * The application-scoped check methods repeat the six application-scoped has signatures with a
   * void result.
   */
  public void checkCapability(AccessControlList accessControlList, Capability queryCapability, String applicationName)
    throws AuthzException, RemoteException;

  public void checkCapabilities(AccessControlList acls, Capability[] capabilities, String applicationName)
    throws AuthzException,
            RemoteException;

  public void checkCapabilities(AccessControlList acls, java.util.List capabilities, String applicationName)
            throws AuthzException, RemoteException;

  public void checkCapability(String userName, AccessControlList acls, Capability capability, String applicationName)
                        throws AuthzException, RemoteException;

  public void checkCapabilities(String userName, AccessControlList acls, Capability[] capabilities, String applicationName)
                        throws AuthzException,RemoteException;

  public void checkCapabilities(String userName, AccessControlList acls, java.util.List capabilities, String applicationName)
                        throws AuthzException,RemoteException;

  /**
   * getRoleBundlesForUser has a two-argument form and one with a recurse flag, while
   * getRoleBundlesForGroup has no recurse form.
   */
  public AuthzRoleBundle[] getRoleBundlesForUser(String userName, AuthzRoleBundleFlags flags)
                            throws AuthzException,RemoteException;

  public AuthzRoleBundle[] getRoleBundlesForUser(String userName, AuthzRoleBundleFlags flags, boolean recurse)
                            throws AuthzException,RemoteException;

  public AuthzRoleBundle[] getRoleBundlesForGroup(String groupName, AuthzRoleBundleFlags flags)
                        throws AuthzException,RemoteException;

  /**
   * Capability listing comes in four forms: current user or named user, each with or without an
   * access control list.
   */
  public Capability[] getCapabilitiesForCurrentUser() throws AuthzException ,RemoteException;

  public Capability[] getCapabilitiesForUser(String userName) throws AuthzException ,RemoteException;

  /**
   * Get all capabilities for the calling user in an access control list.
   * The calling user refer to the application server user.
   *
   * @param ACL <code>AccessControlList</code>
   * @return Capability[]
   * @throws com.garderen.authz.client.AuthzException
   */
   public Capability[] getCapabilitiesForCurrentUser(AccessControlList acl) throws com.garderen.authz.client.AuthzException, java.rmi.RemoteException;

  /**
   * Get all capabilities for a specified user in an access control list.
   *
   * @param userName <code>String</code> The loginName of the
   *   user whose capabilities we wish to determine.
   * @param ACL <code>AccessControlList</code>
   * @return Capability[]
   * @throws com.garderen.authz.client.AuthzException
   */
   public Capability[] getCapabilitiesForUser(String userName, AccessControlList acl) throws com.garderen.authz.client.AuthzException, java.rmi.RemoteException;

  /**
   * removeRoleFromUser takes the role first, the reverse of assignRoleToUser, whereas
   * removeRoleFromGroup keeps the role-first order of assignRoleToGroup.
   */
  public void removeRoleFromUser (String roleName, String userName)
        throws AuthzException,RemoteException;

  public void removeRoleFromGroup(String roleName, String groupName)
        throws AuthzException,RemoteException;


  /**
   * flushUserCache takes either a single user name or no argument at all.
   */
  public void flushUserCache(String userName)
        throws AuthzException, RemoteException;

  public void flushUserCache()
        throws AuthzException, RemoteException;

  /**
   * These validity checks are name-only boolean queries and need no flags object.
   */
  public boolean isRoleParent(String roleName)
        throws AuthzException,RemoteException;

  public boolean isRoleValid(String roleName)
        throws AuthzException,RemoteException;

  public boolean isGroupValid(String roleName)
        throws AuthzException,RemoteException;

  /**
   * A single setting read with no arguments; this interface has no matching setter for it.
   */
  public boolean getEnableReadAuthorizationFiltering() throws AuthzException,RemoteException;

}
