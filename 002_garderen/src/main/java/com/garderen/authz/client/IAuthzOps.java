/*
 * Declares the full contract for an authorization service: installation, capability definitions,
 * role bundles, users, groups, their e-mail and attribute data, and capability queries. Every
 * operation declares AuthzException, so callers must handle it on every call, including the
 * boolean probes. Bundle reads take a flags object of the matching type (role, user or group), and
 * some user reads also take a maxResults cap. Capability queries come in two parallel families:
 * the has* overloads return an AuthzResult or a List, while the check* overloads return nothing.
 */
package com.garderen.authz.client;

import java.util.Hashtable;
import java.util.List;

/**
 * Holds no state and no default methods. Each operation below is implicitly public and abstract,
 * so an implementor must supply all of them, and the local and remote EJB views inherit exactly
 * this set.
 */
public abstract interface IAuthzOps
{
  /**
   * install comes in a no-argument form and a form taking an application name; isInstalled and
   * uninstall take no name, so they have no per-application counterpart here.
   */
  public abstract void install()
    throws AuthzException;

  public abstract void install(String applicationName)
    throws AuthzException;

  public abstract boolean isInstalled()
    throws AuthzException;

  public abstract void uninstall()
    throws AuthzException;

  /**
   * getCapabilities takes no filter, while getCapabilitiesForApplication narrows the result by
   * application name; both return arrays rather than lists.
   */
  public abstract Capability[] getCapabilities()
    throws AuthzException;

  public abstract Capability[] getCapabilitiesForApplication(String applicationName)
    throws AuthzException;

  /**
   * Returns role names only, as plain strings, not AuthzRoleBundle objects; use getRoleBundle when
   * more than the name is needed.
   */
  public abstract String[] getAdministratorRoleNamesForApplication(String applicationName)
    throws AuthzException;

  public abstract String[] getApplications()
    throws AuthzException;

  /**
   * Capabilities are created and deleted by passing whole Capability objects, whereas roles below
   * are deleted and renamed by name alone.
   */
  public abstract void createCapability(Capability capability)
    throws AuthzException;

  public abstract void deleteCapability(Capability capability)
    throws AuthzException;

  /**
   * Every role bundle read takes an AuthzRoleBundleFlags argument; user and group bundle reads
   * follow the same pattern with their own flags types.
   */
  public abstract AuthzRoleBundle[] getRoleBundles(AuthzRoleBundleFlags flags)
    throws AuthzException;

  public abstract void createRole(AuthzRoleBundle roleBundle)
    throws AuthzException;

  public abstract void deleteRole(String roleName)
    throws AuthzException;

  public abstract void renameRole(String oldRoleName, String newRoleName)
    throws AuthzException;

  public abstract AuthzRoleBundle getRoleBundle(String roleName, AuthzRoleBundleFlags flags)
    throws AuthzException;

  /**
   * setRoleBundle receives the role name apart from the bundle. The two methods after it change a
   * role's capabilities in batches without passing a whole bundle.
   */
  public abstract void setRoleBundle(String roleName, AuthzRoleBundle roleBundle)
    throws AuthzException;

  public abstract void addCapabilitiesToRoleBundle(Capability[] capabilities, String roleName)
    throws AuthzException;

  public abstract void removeCapabilitiesFromRoleBundle(Capability[] capabilities, String roleName)
    throws AuthzException;

  /**
   * getUser maps a user name to a String and getCurrentUser yields one with no argument;
   * isUserValid probes the same name, and it can still throw like every method here.
   */
  public abstract String getUser(String userName)
    throws AuthzException;

  public abstract String getCurrentUser()
    throws AuthzException;

  public abstract boolean isUserValid(String userName)
    throws AuthzException;

  /**
   * The three getUserBundles overloads share flags and a maxResults cap and differ only in how
   * users are selected: no selector, a filter string, or a template AuthzUserBundle. The role and
   * group variants below take no cap.
   */
  public abstract AuthzUserBundle[] getUserBundles(AuthzUserBundleFlags flags, int maxResults)
    throws AuthzException;

  public abstract AuthzUserBundle[] getUserBundles(String filter, AuthzUserBundleFlags flags, int maxResults)
    throws AuthzException;

  public abstract AuthzUserBundle[] getUserBundles(AuthzUserBundle template, AuthzUserBundleFlags flags, int maxResults)
    throws AuthzException;

  public abstract AuthzUserBundle[] getUserBundlesForRole(String roleName, AuthzUserBundleFlags flags)
    throws AuthzException;

  public abstract AuthzUserBundle[] getUserBundlesForGroup(String groupName, AuthzUserBundleFlags flags)
    throws AuthzException;

  public abstract void assignRoleToUser(String roleName, String userName)
    throws AuthzException;

  public abstract AuthzGroupBundle getGroupBundle(String groupName, AuthzGroupBundleFlags flags)
    throws AuthzException;

  public abstract AuthzGroupBundle[] getGroupBundles(AuthzGroupBundleFlags flags)
    throws AuthzException;

  public abstract AuthzGroupBundle[] getGroupBundles(String filter, AuthzGroupBundleFlags flags)
    throws AuthzException;

  public abstract AuthzGroupBundle[] getGroupBundlesForRole(String roleName, AuthzGroupBundleFlags flags)
    throws AuthzException;

  public abstract AuthzGroupBundle[] getGroupBundlesForUser(String userName, AuthzGroupBundleFlags flags)
    throws AuthzException;

  public abstract AuthzGroupBundle[] getGroupBundlesForGroup(String groupName, AuthzGroupBundleFlags flags)
    throws AuthzException;

  /**
   * Only these two name lookups and one getRoleBundlesForUser overload take a recursive flag; the
   * other group and role lookups have no such switch.
   */
  public abstract String[] getGroupNamesForCurrentUser(boolean recursive)
    throws AuthzException;

  public abstract String[] getGroupNamesForUser(String userName, boolean recursive)
    throws AuthzException;

  /**
   * Two boolean probes with no arguments. The setter and assign methods still declare
   * AuthzException on their own, so a caller must handle it either way.
   */
  public abstract boolean areAttributesWritable()
    throws AuthzException;

  public abstract boolean areRolesAssignable()
    throws AuthzException;

  public abstract void assignRoleToGroup(String roleName, String groupName)
    throws AuthzException;

  /**
   * E-mail values are String arrays, so a user can carry several addresses. The setters take the
   * whole array, and each reader and writer has a current-user twin with no name argument.
   */
  public abstract String[] getEmailForUser(String userName)
    throws AuthzException;

  public abstract String[] getEmailForCurrentUser()
    throws AuthzException;

  public abstract void setEmailForUser(String userName, String[] emails)
    throws AuthzException;

  public abstract void setEmailForCurrentUser(String[] emails)
    throws AuthzException;

  public abstract String[] getAttributeNamesForUser(String userName)
    throws AuthzException;

  public abstract String[] getAttributeNamesForCurrentUser()
    throws AuthzException;

  /**
   * Attribute maps use the raw Hashtable type, so their key and value types go unchecked at
   * compile time. Hashtable rejects null keys and null values, which matters for any map built for
   * the setters.
   */
  public abstract Hashtable getUserAttributes(String userName, String[] attributeNames)
    throws AuthzException;

  /**
   * Only the second form caps its result with maxResults; the group counterpart further down has
   * no capped overload.
   */
  public abstract AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributes, AuthzUserBundleFlags flags)
    throws AuthzException;

  public abstract AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributes, AuthzUserBundleFlags flags, int maxResults)
    throws AuthzException;

  public abstract void setUserAttributes(String userName, Hashtable attributes)
    throws AuthzException;

  public abstract String[] getAttributeNamesForGroup(String groupName)
    throws AuthzException;

  public abstract Hashtable getGroupAttributes(String groupName, String[] attributeNames)
    throws AuthzException;

  public abstract AuthzGroupBundle[] getGroupBundlesWithAttributes(Hashtable attributes, AuthzGroupBundleFlags flags)
    throws AuthzException;

  public abstract void setGroupAttributes(String groupName, Hashtable attributes)
    throws AuthzException;

  /**
   * hasCapability returns an AuthzResult for one capability. hasCapabilities returns one
   * AuthzResult for an array input but a raw List for a List input. The overloads differ by an
   * optional user name, access control list and context string.
   */
  public abstract AuthzResult hasCapability(AccessControlList acl, Capability capability)
    throws AuthzException;

  public abstract AuthzResult hasCapabilities(AccessControlList acl, Capability[] capabilities)
    throws AuthzException;

  public abstract List hasCapabilities(AccessControlList acl, List capabilities)
    throws AuthzException;

  public abstract AuthzResult hasCapability(String userName, AccessControlList acl, Capability capability)
    throws AuthzException;

  public abstract AuthzResult hasCapabilities(String userName, AccessControlList acl, Capability[] capabilities)
    throws AuthzException;

  public abstract List hasCapabilities(String userName, AccessControlList acl, List capabilities)
    throws AuthzException;

  public abstract AuthzResult hasCapabilities(String userName, Capability[] capabilities)
    throws AuthzException;

  public abstract List hasCapabilities(String userName, List capabilities)
    throws AuthzException;

  public abstract AuthzResult hasCapability(Capability capability)
    throws AuthzException;

  public abstract AuthzResult hasCapabilities(Capability[] capabilities)
    throws AuthzException;

  public abstract List hasCapabilities(List capabilities)
    throws AuthzException;

  public abstract AuthzResult hasCapability(String userName, Capability capability)
    throws AuthzException;

  /**
   * Every overload that takes a context string has it as its last parameter, and context is
   * offered only together with an access control list.
   */
  public abstract AuthzResult hasCapability(AccessControlList acl, Capability capability, String context)
    throws AuthzException;

  public abstract AuthzResult hasCapabilities(AccessControlList acl, Capability[] capabilities, String context)
    throws AuthzException;

  public abstract List hasCapabilities(AccessControlList acl, List capabilities, String context)
    throws AuthzException;

  public abstract AuthzResult hasCapability(String userName, AccessControlList acl, Capability capability, String context)
    throws AuthzException;

  public abstract AuthzResult hasCapabilities(String userName, AccessControlList acl, Capability[] capabilities, String context)
    throws AuthzException;

  public abstract List hasCapabilities(String userName, AccessControlList acl, List capabilities, String context)
    throws AuthzException;

  /**
   * The eighteen check* overloads mirror the eighteen has* overloads one for one but return void.
   * Their only way to report anything to the caller is to throw AuthzException.
   */
  public abstract void checkCapability(AccessControlList acl, Capability capability)
    throws AuthzException;

  public abstract void checkCapabilities(AccessControlList acl, Capability[] capabilities)
    throws AuthzException;

  public abstract void checkCapabilities(AccessControlList acl, List capabilities)
    throws AuthzException;

  public abstract void checkCapability(String userName, AccessControlList acl, Capability capability)
    throws AuthzException;

  public abstract void checkCapabilities(String userName, AccessControlList acl, Capability[] capabilities)
    throws AuthzException;

  public abstract void checkCapabilities(String userName, AccessControlList acl, List capabilities)
    throws AuthzException;

  public abstract void checkCapabilities(String userName, Capability[] capabilities)
    throws AuthzException;

  public abstract void checkCapabilities(String userName, List capabilities)
    throws AuthzException;

  public abstract void checkCapability(Capability capability)
    throws AuthzException;

  public abstract void checkCapabilities(Capability[] capabilities)
    throws AuthzException;

  public abstract void checkCapabilities(List capabilities)
    throws AuthzException;

  public abstract void checkCapability(String userName, Capability capability)
    throws AuthzException;

  public abstract void checkCapability(AccessControlList acl, Capability capability, String context)
    throws AuthzException;

  public abstract void checkCapabilities(AccessControlList acl, Capability[] capabilities, String context)
    throws AuthzException;

  public abstract void checkCapabilities(AccessControlList acl, List capabilities, String context)
    throws AuthzException;

  public abstract void checkCapability(String userName, AccessControlList acl, Capability capability, String context)
    throws AuthzException;

  public abstract void checkCapabilities(String userName, AccessControlList acl, Capability[] capabilities, String context)
    throws AuthzException;

  public abstract void checkCapabilities(String userName, AccessControlList acl, List capabilities, String context)
    throws AuthzException;

  /**
   * The three-argument overload adds the recursive flag, and the two-argument form has no such
   * flag.
   */
  public abstract AuthzRoleBundle[] getRoleBundlesForUser(String userName, AuthzRoleBundleFlags flags)
    throws AuthzException;

  public abstract AuthzRoleBundle[] getRoleBundlesForUser(String userName, AuthzRoleBundleFlags flags, boolean recursive)
    throws AuthzException;

  public abstract AuthzRoleBundle[] getRoleBundlesForGroup(String groupName, AuthzRoleBundleFlags flags)
    throws AuthzException;

  /**
   * Capability listings come for the current user or for a named user, each with and without an
   * access control list.
   */
  public abstract Capability[] getCapabilitiesForCurrentUser()
    throws AuthzException;

  public abstract Capability[] getCapabilitiesForUser(String userName)
    throws AuthzException;

  public abstract Capability[] getCapabilitiesForCurrentUser(AccessControlList acl)
    throws AuthzException;

  public abstract Capability[] getCapabilitiesForUser(String userName, AccessControlList acl)
    throws AuthzException;

  /**
   * Role removal mirrors assignRoleToUser and assignRoleToGroup, with the role name first in each.
   */
  public abstract void removeRoleFromUser(String roleName, String userName)
    throws AuthzException;

  public abstract void removeRoleFromGroup(String roleName, String groupName)
    throws AuthzException;

  /**
   * flushUserCache has a per-user form and a no-argument form, and neither returns a value.
   */
  public abstract void flushUserCache(String userName)
    throws AuthzException;

  public abstract void flushUserCache()
    throws AuthzException;

  public abstract boolean isRoleParent(String roleName)
    throws AuthzException;
  
  /**
   * isRoleValid and isGroupValid join isUserValid as name probes, and each still declares
   * AuthzException, so callers must handle an exception as well as a false result.
   */
  public abstract boolean isRoleValid(String roleName) throws AuthzException;
  
  public abstract boolean isGroupValid(String groupName)throws AuthzException; 
  
  /**
   * Returns a boolean, whereas the AuthComponent getter of the same name returns a String that
   * defaults to "false".
   */
  public abstract boolean getEnableReadAuthorizationFiltering() throws AuthzException;
  
}
