/*
 * Exposes the authorization settings stored in a configuration space as typed getters. Most
 * getters read one named variable through the inherited getVariableValue, and a few substitute a
 * default when the variable is absent. The realm-type checks normalize the stored value through
 * AuthEnv before comparing it. SSL settings are not stored here but are delegated to a common.jsse
 * component, which is located on first use and then cached for the object's lifetime. The
 * data-source constants are filled from VgnCommonResources when the class initializes, and delete
 * removes the node's logical inclusion association and then the node.
 */
package com.garderen.authz.config.component;

import com.garderen.authz.IAuthComponent;
import com.garderen.authz.server.impl.AuthEnv;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.Priority;
import com.garderen.resourceinfo.VgnCommonResources;

import java.io.InputStream;
import java.util.Properties;

public class AuthComponent extends ConfigComponent implements IAuthComponent {

  /**
   * Component type passed to the superclass constructor for every instance.
   */
  public static String TYPE_STR = "auth";

  // Attributes

  public static String AUTH_CLASS_NAME = "AUTH_CLASS_NAME";
  /**
   * These attribute names are the variable keys that the matching getters hand to
   * getVariableValue.
   */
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
   * Set lazily by getJSSEComponent and never cleared, so later changes to the inclusion or
   * association are not seen by this instance.
   */
  private JSSEComponent mJSSEComponent = null;

  /**
   * The NAME and JNDI constants of each data source both come from getJNDIName, so they hold the
   * same value. These initializers run at class load, so an exception from VgnCommonResources
   * stops the class from initializing.
   */
  public static final String AUTH_DS_TX_NAME = VgnCommonResources.getAuthzTxDataSource()
      .getJNDIName();

  public static final String AUTH_DS_TX_DESCRIPTION = VgnCommonResources.getAuthzTxDataSource()
      .getDescription();

  public static final String AUTH_DS_TX_JNDI = VgnCommonResources.getAuthzTxDataSource()
      .getJNDIName();

  public static final String AUTH_DS_NONTX_NAME = VgnCommonResources.getAuthzNonTxDataSource()
      .getJNDIName();

  public static final String AUTH_DS_NONTX_DESCRIPTION = VgnCommonResources
      .getAuthzNonTxDataSource().getDescription();

  public static final String AUTH_DS_NONTX_JNDI = VgnCommonResources.getAuthzNonTxDataSource()
      .getJNDIName();

  public AuthComponent(String aID, IConfigSpaceCS aConfigSpace) {
    super(aID, TYPE_STR, aConfigSpace);
  }

  public JSSEComponent getJSSEComponent() throws ConfigException {
    if (mJSSEComponent == null) {
      // prefer a physically included common.jsse component, fall back to an associated one
      String[] jsseComponentId = getPhysicallyIncludedComponentIds("common.jsse");
      // Exactly one match is required. Zero included ids, or several, fall through to the
      // association lookup; for example, two included ids are ignored in favour of a single
      // associated one.
      if (jsseComponentId.length == 1)
        mJSSEComponent = new JSSEComponent(jsseComponentId[0], getIConfigSpace());
      else {
        jsseComponentId = getPhysicallyAssociatedComponentIds("common.jsse");
        if (jsseComponentId.length == 1) {
          mJSSEComponent = new JSSEComponent(jsseComponentId[0], getIConfigSpace());
        }
        else {
          // Nothing is cached on failure, so each later call repeats both lookups and throws again
          // until exactly one component can be found.
          throw new ConfigException(ConfigErrorCode.NOT_FOUND, null,
              "No common.jsse component found", null, Priority.WARN);
        }
      }
    }
    return mJSSEComponent;
  }

  public String getRealmType() throws ConfigException {
    // The stored value is reduced to its base realm type by AuthEnv and turned back into a string,
    // so callers see the normalized form rather than the raw variable.
    return String.valueOf(AuthEnv.getBaseRealmType(getVariableValue(REALM_TYPE)));
  }

  public String getLabel() {
    return "Authorization";
  }

  public String getAuthClassname() throws ConfigException {
    return getVariableValue(AUTH_CLASS_NAME);
  }

  public String getRoleLocation() throws ConfigException {
    return getVariableValue(ROLE_LOCATION);
  }

  public String getAttributesLocation() throws ConfigException {
    return getVariableValue(ATTRIBUTES_LOCATION);
  }

  public String getRoleDatasource() throws ConfigException {
    return getVariableValue(ROLE_DATASOURCE);
  }

  public String getAclDatasource() throws ConfigException {
    return getVariableValue(ACL_DATASOURCE);
  }

  public String getCustomRealmAdapter() throws ConfigException {
    return getVariableValue(CUSTOM_REALM_ADAPTER);
  }

  public String getEmailAttribute() throws ConfigException {
    return getVariableValue(EMAIL_ATTRIBUTE);
  }

  public String getUserRoleAttribute() throws ConfigException {
    return getVariableValue(USER_ROLE_ATTRIBUTE);
  }

  public String getGroupRoleAttribute() throws ConfigException {
    return getVariableValue(GROUP_ROLE_ATTRIBUTE);
  }

  public String getCacheRefreshInterval() throws ConfigException {
    return getVariableValue(REFRESH_CACHE_INTERVAL);
  }

  public String getRealmPropertyFile() throws ConfigException {
    return getVariableValue(REALM_PROPERTY_FILE);
  }

  public String getAltAllUsersGroup() throws ConfigException {
    return getVariableValue(ALT_ALLUSERS_GROUP);
  }

  public String getLDAPPassword() throws ConfigException {
    return getVariableValue(LDAP_PASSWORD);
  }

  public Properties getLDAPProperties() throws ConfigException {
    // The whole LDAP property set is kept as one string variable and parsed by the inherited
    // stringToProps.
    return stringToProps(getVariableValue(LDAP_PROPERTIES));
  }

  public String getFirstNameAttribute() throws ConfigException {
    return getVariableValue(FIRST_NAME_ATTRIBUTE);
  }

  public String getLastNameAttribute() throws ConfigException {
    return getVariableValue(LAST_NAME_ATTRIBUTE);
  }

  public String getUserIdAttribute() throws ConfigException {
    return getVariableValue(USER_ID_ATTRIBUTE);
  }
  
  public String getLDAPConnectionPoolMin() throws ConfigException {
    return getVariableValue(LDAP_CONN_POOL_MIN);
  }

  public String getLDAPConnectionPoolMax() throws ConfigException {
    return getVariableValue(LDAP_CONN_POOL_MAX);
  }
  
  public String getLDAPConnectionPoolTimeout() throws ConfigException {
    String s = getVariableValue(LDAP_CONN_POOL_TIMEOUT);
    // Only a null value triggers the default, and an empty string is returned as is. The default
    // 900000 equals 15 × 60 × 1000, a count in milliseconds. Values stay strings, so parsing is
    // left to the caller.
    if (s == null) {
      // 15 minute timeout by default if not specified
      s = "900000";
    }
    return s;
  }
  
  public String getLDAPMaxSearchResults() throws ConfigException {
    String s = getVariableValue(LDAP_MAX_SEARCH_RESULTS);
    // Same null-only rule as the timeout: a missing variable yields "1000", and any stored text is
    // passed through unchecked.
    if (s == null) {
      // 1000 max search results by default
      s = "1000";
    }
    return s;
  }
  
  public String getEnableReadAuthorizationFiltering() throws ConfigException {
    String s = getVariableValue(ENABLE_READ_AUTHORIZATION_FILTERING);
    // Defaults to the string "false", so a caller using Boolean.parseBoolean gets false when the
    // variable is missing.
    if (s == null) {
      s = "false";
    }
    return s;
  }
  
  public String getEnableSSL() throws ConfigException {
    String s = getVariableValue(ENABLE_SSL);
    if (s == null) {
      // A missing ENABLE_SSL also reads as "false", and the JSSE component is only looked up when
      // one of the key or trust getters below is called.
      s = "false";
    }
    return s;
  }

  public String getKeyManagerAlgorithm() throws ConfigException {
    // Each SSL getter goes through getJSSEComponent, so the first one called may throw NOT_FOUND
    // even though this component's own variables are fine.
    return getJSSEComponent().getKeyManagerAlgorithm();
  }
  
  public String getKeyStore() throws ConfigException {
    return getJSSEComponent().getKeyStore();
  }
  
  public InputStream getKeyStoreStream() throws Exception {
    // Unlike most getters, this one declares Exception, so callers must handle a broader checked
    // type.
    return getJSSEComponent().getKeyStoreStream();
  }

  public String getKeyStorePassword() throws ConfigException {
    return getJSSEComponent().getKeyStorePassword();
  }

  public String getKeyPassword() throws ConfigException {
    return getJSSEComponent().getKeyPassword();
  }

  public String getKeyStoreType() throws ConfigException {
    return getJSSEComponent().getKeyStoreType();
  }

  public String getTrustManagerAlgorithm() throws ConfigException {
    return getJSSEComponent().getTrustManagerAlgorithm();
  }

  public String getTrustStore() throws ConfigException {
    return getJSSEComponent().getTrustStore();
  }
  
  public InputStream getTrustStoreStream() throws Exception {
    return getJSSEComponent().getTrustStoreStream();
  }

  public String getTrustStorePassword() throws ConfigException {
    return getJSSEComponent().getTrustStorePassword();
  }

  public String getTrustStoreType() throws ConfigException {
    return getJSSEComponent().getTrustStoreType();
  }

  public String getIncludedCiphers() throws Exception {
    return getJSSEComponent().getIncludedCiphers();
  }
  
  public String getExcludedCiphers() throws Exception {
    return getJSSEComponent().getExcludedCiphers();
  }

  public void delete() throws ConfigException {
    // The logical inclusion association, with null as the first argument, is removed while this
    // node's config id still exists, and only then is the node deleted.
    getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.LOGICAL_INCLUSION);
    getIConfigSpace().deleteNode(getConfigId());
  }

  public boolean IsLDAPRealm() throws ConfigException {
    // getRealmType already returns the base type as a string, which is passed through
    // getBaseRealmType once more to get a value that can be compared with the ReamTypes constants.
    return AuthEnv.ReamTypes.ldap.equals(AuthEnv.getBaseRealmType(this.getRealmType()));
  }

  public boolean IsOTDSRealm() throws ConfigException {
    // The remaining realm checks follow the same pattern, each against a different ReamTypes
    // constant, and each re-reads REALM_TYPE on every call.
    return AuthEnv.ReamTypes.OTDS.equals(AuthEnv.getBaseRealmType(this.getRealmType()));
  }

  public boolean IsSingleUserModeRealm() throws ConfigException {
    return AuthEnv.ReamTypes.singleusermode.equals(AuthEnv.getBaseRealmType(this.getRealmType()));
  }

  public boolean IsCustomRealm() throws ConfigException {
    return AuthEnv.ReamTypes.custom.equals(AuthEnv.getBaseRealmType(this.getRealmType()));
  }

}
