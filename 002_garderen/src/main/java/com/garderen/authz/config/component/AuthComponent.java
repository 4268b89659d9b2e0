/*
 * Wraps one configuration node of type "auth" and reads authorization settings from it by variable
 * name. Each getter returns the stored string, and four of them (pool timeout, max search results,
 * read filtering, SSL) supply a fixed default when the variable is null. Key store and trust store
 * settings are not read from this node. They are forwarded to a JSSE component that is found
 * through a "common.jsse" inclusion or association and cached on first use. delete removes
 * logical-inclusion associations tied to this node's id before it deletes the node itself.
 */
package com.garderen.authz.config.component;

import com.garderen.authz.IAuthComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.Priority;

import java.io.InputStream;
import java.util.Properties;

public class AuthComponent extends ConfigComponent
  implements IAuthComponent
{
  /**
   * Passed to the superclass constructor as the component type. Because it is not final,
   * reassigning it would change the type given to every later instance.
   */
  public static String TYPE_STR = "auth";

  /**
   * Variable names used as lookup keys for getVariableValue. They are static but not final, so
   * assigning one changes the key that every instance reads.
   */
  public static String AUTH_CLASS_NAME = "AUTH_CLASS_NAME";
  public static String REALM_TYPE = "REALM_TYPE";
  public static String ROLE_LOCATION = "ROLE_LOCATION";
  public static String ATTRIBUTES_LOCATION = "ATTRIBUTES_LOCATION";
  public static String ROLE_DATASOURCE = "ROLE_DATASOURCE";
  public static String ACL_DATASOURCE = "ACL_DATASOURCE";
  public static String CUSTOM_REALM_ADAPTER = "CUSTOM_REALM_ADAPTER";
  public static String EMAIL_ATTRIBUTE = "EMAIL_ATTRIBUTE";
  public static String USER_ROLE_ATTRIBUTE = "USER_ROLE_ATTRIBUTE";
  public static String GROUP_ROLE_ATTRIBUTE = "GROUP_ROLE_ATTRIBUTE";
  public static String FIRST_NAME_ATTRIBUTE = "FIRST_NAME_ATTRIBUTE";
  public static String LAST_NAME_ATTRIBUTE = "LAST_NAME_ATTRIBUTE";
  public static String USER_ID_ATTRIBUTE = "USER_ID_ATTRIBUTE";
  public static String REFRESH_CACHE_INTERVAL = "REFRESH_CACHE_INTERVAL";
  public static String REALM_PROPERTY_FILE = "REALM_PROPERTY_FILE";
  public static String ALT_ALLUSERS_GROUP = "ALT_ALLUSERS_GROUP";
  public static String LDAP_PROPERTIES = "LDAP_PROPERTIES";
  public static String LDAP_PASSWORD = "LDAP_PASSWORD";
  public static String LDAP_CONN_POOL_MIN = "LDAP_CONN_POOL_MIN";
  public static String LDAP_CONN_POOL_MAX = "LDAP_CONN_POOL_MAX";
  public static String LDAP_CONN_POOL_TIMEOUT = "LDAP_CONN_POOL_TIMEOUT";
  public static String LDAP_MAX_SEARCH_RESULTS = "LDAP_MAX_SEARCH_RESULTS";
  public static String ENABLE_READ_AUTHORIZATION_FILTERING = "ENABLE_READ_AUTHORIZATION_FILTERING";
  public static String ENABLE_SSL = "ENABLE_SSL";

  /**
   * Null until getJSSEComponent first resolves it, and never reset afterwards.
   */
  private JSSEComponent mJSSEComponent = null;

  /**
   * Computed once at class initialization, so an exception from the resource lookup fails loading
   * of the whole class. The NAME and JNDI fields both come from getJNDIName, so each pair holds
   * the same string.
   */
  public static final String AUTH_DS_TX_NAME = com.garderen.resourceinfo.VgnCommonResources.getAuthzTxDataSource().getJNDIName();
  public static final String AUTH_DS_TX_DESCRIPTION = com.garderen.resourceinfo.VgnCommonResources.getAuthzTxDataSource().getDescription();
  public static final String AUTH_DS_TX_JNDI = com.garderen.resourceinfo.VgnCommonResources.getAuthzTxDataSource().getJNDIName();

  public static final String AUTH_DS_NONTX_NAME = com.garderen.resourceinfo.VgnCommonResources.getAuthzNonTxDataSource().getJNDIName();
  public static final String AUTH_DS_NONTX_DESCRIPTION = com.garderen.resourceinfo.VgnCommonResources.getAuthzNonTxDataSource().getDescription();
  public static final String AUTH_DS_NONTX_JNDI = com.garderen.resourceinfo.VgnCommonResources.getAuthzNonTxDataSource().getJNDIName();

  /**
   * The type is always TYPE_STR, so callers supply only the id and the config space.
   */
  public AuthComponent(String compId, IConfigSpaceCS cfgSpace)
  {
    super(compId, TYPE_STR, cfgSpace);
  }

  /**
   * Looks among physically included "common.jsse" ids first and falls back to associated ids only
   * if that list does not have exactly one entry. If the fallback also lacks exactly one, it
   * throws NOT_FOUND at WARN priority. For example, two included ids and one associated id select
   * the associated one. The result is cached, so later relationship changes are not seen.
   */
  public JSSEComponent getJSSEComponent()
    throws ConfigException
  {
    if (mJSSEComponent == null) {
      String[] ids = getPhysicallyIncludedComponentIds("common.jsse");

      if (ids.length != 1) {
        ids = getPhysicallyAssociatedComponentIds("common.jsse");

        if (ids.length != 1) {
          throw new ConfigException(
            ConfigErrorCode.NOT_FOUND, 
            null, "No common.jsse component found", null, Priority.WARN);
        }
      }

      mJSSEComponent = new JSSEComponent(ids[0], getIConfigSpace());
    }

    return mJSSEComponent;
  }

  /**
   * This and the plain getters that follow return the variable value as stored and apply no
   * default when it is null.
   */
  public String getRealmType()
    throws ConfigException
  {
    return getVariableValue(REALM_TYPE);
  }

  /**
   * A fixed label that does not depend on any configuration value.
   */
  @Override
  public String getLabel()
  {
    return "Authorization";
  }

  public String getAuthClassname()
    throws ConfigException
  {
    return getVariableValue(AUTH_CLASS_NAME);
  }

  public String getRoleLocation()
    throws ConfigException
  {
    return getVariableValue(ROLE_LOCATION);
  }

  public String getAttributesLocation()
    throws ConfigException
  {
    return getVariableValue(ATTRIBUTES_LOCATION);
  }

  public String getRoleDatasource()
    throws ConfigException
  {
    return getVariableValue(ROLE_DATASOURCE);
  }

  public String getAclDatasource()
    throws ConfigException
  {
    return getVariableValue(ACL_DATASOURCE);
  }

  public String getCustomRealmAdapter()
    throws ConfigException
  {
    return getVariableValue(CUSTOM_REALM_ADAPTER);
  }

  public String getEmailAttribute()
    throws ConfigException
  {
    return getVariableValue(EMAIL_ATTRIBUTE);
  }

  public String getUserRoleAttribute()
    throws ConfigException
  {
    return getVariableValue(USER_ROLE_ATTRIBUTE);
  }

  public String getGroupRoleAttribute()
    throws ConfigException
  {
    return getVariableValue(GROUP_ROLE_ATTRIBUTE);
  }

  public String getCacheRefreshInterval()
    throws ConfigException
  {
    return getVariableValue(REFRESH_CACHE_INTERVAL);
  }

  public String getRealmPropertyFile()
    throws ConfigException
  {
    return getVariableValue(REALM_PROPERTY_FILE);
  }

  public String getAltAllUsersGroup()
    throws ConfigException
  {
    return getVariableValue(ALT_ALLUSERS_GROUP);
  }

  public String getLDAPPassword()
    throws ConfigException
  {
    return getVariableValue(LDAP_PASSWORD);
  }

  /**
   * Parses the whole LDAP_PROPERTIES value into a Properties object through the shared
   * stringToProps helper.
   */
  public Properties getLDAPProperties()
    throws ConfigException
  {
    return ConfigComponent.stringToProps(getVariableValue(LDAP_PROPERTIES));
  }

  public String getFirstNameAttribute()
    throws ConfigException
  {
    return getVariableValue(FIRST_NAME_ATTRIBUTE);
  }

  public String getLastNameAttribute()
    throws ConfigException
  {
    return getVariableValue(LAST_NAME_ATTRIBUTE);
  }

  public String getUserIdAttribute()
    throws ConfigException
  {
    return getVariableValue(USER_ID_ATTRIBUTE);
  }

  public String getLDAPConnectionPoolMin()
    throws ConfigException
  {
    return getVariableValue(LDAP_CONN_POOL_MIN);
  }

  public String getLDAPConnectionPoolMax()
    throws ConfigException
  {
    return getVariableValue(LDAP_CONN_POOL_MAX);
  }

  /**
   * Substitutes "900000" only when the value is null. An empty string is returned unchanged, and
   * callers get text they must parse themselves.
   */
  public String getLDAPConnectionPoolTimeout()
    throws ConfigException
  {
    String timeout = getVariableValue(LDAP_CONN_POOL_TIMEOUT);

    if (timeout == null) {
      timeout = "900000";
    }

    return timeout;
  }

  /**
   * Defaults to "1000" only on null, and the value is returned as a string.
   */
  public String getLDAPMaxSearchResults()
    throws ConfigException
  {
    String max = getVariableValue(LDAP_MAX_SEARCH_RESULTS);

    if (max == null) {
      max = "1000";
    }

    return max;
  }

  /**
   * Returns text, defaulting to "false" on null, so callers compare strings rather than read a
   * boolean; an empty value is not replaced.
   */
  public String getEnableReadAuthorizationFiltering()
    throws ConfigException
  {
    String enabled = getVariableValue(ENABLE_READ_AUTHORIZATION_FILTERING);

    if (enabled == null)
    {
      enabled = "false";
    }

    return enabled;
  }

  /**
   * Same null-to-"false" defaulting as the read-filtering setting.
   */
  public String getEnableSSL()
    throws ConfigException
  {
    String enabled = getVariableValue(ENABLE_SSL);

    if (enabled == null)
    {
      enabled = "false";
    }

    return enabled;
  }

  /**
   * Each delegating getter goes through getJSSEComponent, so the first one called may throw the
   * NOT_FOUND ConfigException if no single JSSE component is linked.
   */
  public String getKeyManagerAlgorithm()
    throws ConfigException
  {
    return getJSSEComponent().getKeyManagerAlgorithm();
  }

  public String getKeyStore()
    throws ConfigException
  {
    return getJSSEComponent().getKeyStore();
  }

  /**
   * Declares plain Exception instead of ConfigException, so callers must catch more broadly here
   * and in getTrustStoreStream.
   */
  public InputStream getKeyStoreStream()
    throws Exception
  {
    return getJSSEComponent().getKeyStoreStream();
  }

  public String getKeyStorePassword()
    throws ConfigException
  {
    return getJSSEComponent().getKeyStorePassword();
  }

  public String getKeyPassword()
    throws ConfigException
  {
    return getJSSEComponent().getKeyPassword();
  }

  public String getKeyStoreType()
    throws ConfigException
  {
    return getJSSEComponent().getKeyStoreType();
  }

  public String getTrustManagerAlgorithm()
    throws ConfigException
  {
    return getJSSEComponent().getTrustManagerAlgorithm();
  }

  public String getTrustStore()
    throws ConfigException
  {
    return getJSSEComponent().getTrustStore();
  }

  public InputStream getTrustStoreStream()
    throws Exception
  {
    return getJSSEComponent().getTrustStoreStream();
  }

  public String getTrustStorePassword()
    throws ConfigException
  {
    return getJSSEComponent().getTrustStorePassword();
  }

  public String getTrustStoreType()
    throws ConfigException
  {
    return getJSSEComponent().getTrustStoreType();
  }

  /**
   * The association is deleted before the node, so the node is not removed while still linked. The
   * superclass delete is not called.
   */
  @Override
  public void delete()
    throws ConfigException
  {
    getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.LOGICAL_INCLUSION);
    getIConfigSpace().deleteNode(getConfigId());
  }
}
