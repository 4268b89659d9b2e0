/*
 * Describes the configuration of an authentication component through read-only getters, on top of
 * the JSSE settings inherited from IJSSEConfig. It covers the realm type, the authentication class
 * and custom realm adapter, and where roles, attributes and ACLs are stored. It also gives LDAP
 * attribute names, password, connection pool and search limits, the cache refresh interval, and
 * SSL and filtering switches. Every value except the LDAP Properties is a String, including
 * counts, intervals and on/off settings. Every getter except getLabel declares Exception, so
 * callers must handle a failure on each lookup.
 */
package com.garderen.authz;

import com.garderen.http.IJSSEConfig;

import java.util.Properties;

public abstract interface IAuthComponent extends IJSSEConfig
{
  public abstract String getRealmType()
    throws Exception;
  
  public abstract String getLabel();
  
  public abstract String getAuthClassname()
    throws Exception;
  
  public abstract String getRoleLocation()
    throws Exception;
  
  public abstract String getAttributesLocation()
    throws Exception;
  
  public abstract String getRoleDatasource()
    throws Exception;
  
  public abstract String getAclDatasource()
    throws Exception;
  
  public abstract String getCustomRealmAdapter()
    throws Exception;
  
  public abstract String getEmailAttribute()
    throws Exception;
  
  public abstract String getUserRoleAttribute()
    throws Exception;
  
  public abstract String getGroupRoleAttribute()
    throws Exception;
  
  public abstract String getCacheRefreshInterval()
    throws Exception;
  
  public abstract String getRealmPropertyFile()
    throws Exception;
  
  public abstract String getAltAllUsersGroup()
    throws Exception;
  
  public abstract String getLDAPPassword()
    throws Exception;
  
  public abstract Properties getLDAPProperties()
    throws Exception;
  
  public abstract String getLDAPConnectionPoolMin()
    throws Exception;
  
  public abstract String getLDAPConnectionPoolMax()
    throws Exception;
  
  public abstract String getLDAPConnectionPoolTimeout()
    throws Exception;
  
  public abstract String getLDAPMaxSearchResults()
    throws Exception;
  
  public abstract String getFirstNameAttribute()
    throws Exception;
  
  public abstract String getLastNameAttribute()
    throws Exception;
  
  public abstract String getUserIdAttribute()
    throws Exception;
  
  public abstract String getEnableSSL()
    throws Exception;
  
  public abstract String getEnableReadAuthorizationFiltering()
    throws Exception;
}
