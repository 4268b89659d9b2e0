/*
 * Defines and supplies the settings for the authorization component: a system account, the LDAP
 * server connection, OTDS settings, nine numbered user and group search bases, LDAP attribute
 * names, and the JSSE keystore properties appended at the end. doConfigSpaceOperations first
 * passes this manager to the template processor for TEMPLATE_NAME. Only if that succeeds does it
 * copy keystore values into a cached NewJSSEActionMgr, nest that manager under this component's
 * config id and delegate to it. getLDAPProperties flattens the LDAP keys into a single string,
 * while the LDAP password and system credentials are exposed through separate getters.
 */
package com.garderen.authz.config.mgr;

import com.garderen.authz.config.AuthzConfigMsg;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.authz.server.impl.AuthEnv;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.http.config.NewJSSEActionMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class ConfigureAuthActionMgr extends ActionMgrBase
{

  public static final String SYSTEM_USER = "auth.SystemUser";
  public static final String SYSTEM_PASS = "auth.SystemPassword";
  public static final String LDAP_HOST = "ldap.server.host";
  public static final String LDAP_PORT = "ldap.server.port";
  public static final String LDAP_CONNECT_DN = "ldap.server.principal";
  public static final String LDAP_CONNECT_PASS = "ldap.server.credential";
  public static final String OTDS_RESOURCE_ID = "ldap.otds.resourceID";
  public static final String OTDS_SSL_PORT = "ldap.otds.ssl.port";
  public static final String OTDS_ENCRYPTED_SECRET_KEY = "ldap.otds.secretKey.enc";
  public static final String OTDS_PARTITION_NAME = "ldap.otds.partition.name";
  public static final String OTDS_DOMAIN = "ldap.otds.domain";
  public static final String LDAP_USER_NAME_ATTRIBUTE = "ldap.user.nameAttribute";
  public static final String LDAP_USER_OBJECT_CLASS = "ldap.user.objectClass";
  public static final String LDAP_GROUP_NAME_ATTRIBUTE = "ldap.group.nameAttribute";
  public static final String LDAP_GROUP_OBJECT_CLASS = "ldap.group.objectClass";
  public static final String LDAP_MEMBER_NAME_ATTRIBUTE = "ldap.member.nameAttribute";
  public static final String LDAP_USER_FIRST_NAME_ATTRIBUTE = "ldap.user.firstName";
  public static final String LDAP_USER_LAST_NAME_ATTRIBUTE = "ldap.user.lastName";
  public static final String LDAP_USER_DN = "ldap.user.dn";
  public static final String LDAP_USER_SCOPE = "ldap.user.scope";
  public static final String LDAP_USER_FILTER = "ldap.user.filter";
  public static final String LDAP_HASUSER = "ldap.user";
  public static final String LDAP_GROUP_DN = "ldap.group.dn";
  public static final String LDAP_GROUP_SCOPE = "ldap.group.scope";
  public static final String LDAP_GROUP_FILTER = "ldap.group.filter";
  public static final String LDAP_HASGROUP = "ldap.group";
  public static final String LDAP_MEMBERSHIP_FILTER = "ldap.membership.filter";
  public static final String LDAP_SCOPE_SUBTREE = "subtree";
  public static final String LDAP_SCOPE_ONELEVEL = "one-level";

  private static final int MAX_INDEX = 9;

  public static String TEMPLATE_NAME = "/com/garderen/authz/config/template/auth_cfg.xml";
  private String mParentConfigId;
  private String mAclDataSourceName;
  private String mEmailAttribute;
  private IAgentContext mAgentContext;
  private NewJSSEActionMgr mNewJSSEActionMgr;

  public ConfigureAuthActionMgr()
  {
  }

  /**
   * The JSSE manager is not built here; getNewJSSEActionMgr creates it on first use from the agent
   * context stored by this constructor.
   */
  public ConfigureAuthActionMgr(String parentConfigId, IAgentContext agentContext, String aclDataSourceName, String emailAttribute)
  {
    this.mParentConfigId = parentConfigId;

    this.mAgentContext = agentContext;
    this.mAclDataSourceName = aclDataSourceName;
    this.mEmailAttribute = emailAttribute;
  }

  public String getConfigId()
  {
    // Nests this component one level below its parent, for example parent "p" gives "p/" followed
    // by AuthComponent.TYPE_STR.
    return getParentConfigId() + "/" + AuthComponent.TYPE_STR;
  }

  public String getParentConfigId() {
    return this.mParentConfigId;
  }

  /**
   * Builds an indexed property name, for example ("ldap.user.dn", 3) gives "ldap.user.dn.3".
   */
  private String getNP(String propertyName, int num)
  {
    return propertyName + "." + Integer.toString(num);
   }

  /**
   * Options are set only when supplied, so free-text properties such as DNs and filters get no
   * choice list.
   */
  private void addNP(String propertyName, int num, String[] options, ArrayList list) {
    ConfigProperty prop = new ConfigProperty(getNP(propertyName, num));
	    if (options != null)
	    	prop.setOptions(options);
    list.add(prop);
  }

  /**
   * Declares every property this action accepts, in a fixed order: account, server and OTDS
   * settings, indexed search bases, attribute names, then the JSSE properties.
   */
  public ConfigProperty[] getProperties() {
    ArrayList list = new ArrayList();

    ConfigProperty prop = new ConfigProperty("auth.SystemUser");
    prop.setDescription(AuthzConfigMsg.getMsgObject("1"));
    list.add(prop);

    prop = new ConfigProperty("auth.SystemPassword");
    prop.setDescription(AuthzConfigMsg.getMsgObject("2"));
    list.add(prop);

    prop = new ConfigProperty("ldap.server.host");
    list.add(prop);

    prop = new ConfigProperty("ldap.server.port");
    list.add(prop);
    
  	prop = new ConfigProperty("ldap.otds.resourceID");
    list.add(prop);
    
    prop = new ConfigProperty("ldap.otds.ssl.port");
    list.add(prop);
    
    prop = new ConfigProperty("ldap.otds.secretKey.enc");
    list.add(prop);
    
    prop = new ConfigProperty("ldap.otds.partition.name");
    list.add(prop);
    
    prop = new ConfigProperty("ldap.otds.domain");
    list.add(prop);
    

    prop = new ConfigProperty("ldap.server.principal");
    list.add(prop);

    prop = new ConfigProperty("ldap.server.credential");
    list.add(prop);

    // Both scope properties, user and group, offer the same two choices, one-level before subtree.
    String[] scopeOptions = new String[2];
    scopeOptions[0] = LDAP_SCOPE_ONELEVEL;
    scopeOptions[1] = LDAP_SCOPE_SUBTREE;

    int i = 1;

    // Index 1 has no "ldap.user" or "ldap.group" flag property, because the flags are added only
    // from index 2. Index 1 therefore yields 6 properties and indices 2 to 9 yield 8 each, so 6 +
    // 8*8 = 70 indexed properties in all.
    for (; i <= 9; i++) {
      if (i > 1)
      {
        addNP("ldap.user", i, null, list);
      }

      addNP("ldap.user.dn", i, null, list);
      addNP("ldap.user.scope", i, scopeOptions, list);
      addNP("ldap.user.filter", i, null, list);

      if (i > 1)
      {
        addNP("ldap.group", i, null, list);
      }
      addNP("ldap.group.dn", i, null, list);
      addNP("ldap.group.scope", i, scopeOptions, list);
      addNP("ldap.group.filter", i, null, list);
    }
    prop = new ConfigProperty("ldap.membership.filter");
    list.add(prop);

    prop = new ConfigProperty("ldap.user.nameAttribute");
    list.add(prop);

    prop = new ConfigProperty("ldap.user.objectClass");
    list.add(prop);

    prop = new ConfigProperty("ldap.group.nameAttribute");
    list.add(prop);

    prop = new ConfigProperty("ldap.group.objectClass");
    list.add(prop);

    prop = new ConfigProperty("ldap.member.nameAttribute");
    list.add(prop);

    prop = new ConfigProperty("ldap.user.firstName");
    list.add(prop);

    prop = new ConfigProperty("ldap.user.lastName");
    list.add(prop);

    // A throwaway JSSE manager is created only to read its property definitions; it is separate
    // from the cached instance that getNewJSSEActionMgr returns.
    NewJSSEActionMgr jsseMgr = new NewJSSEActionMgr();
    ConfigProperty[] jsseProps = jsseMgr.getProperties();

    for (i = 0; i < jsseProps.length; i++) {
      list.add(jsseProps[i]);
    }

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    return propArray;
  }

  public ConfigStatus doConfigSpaceOperations() throws ConfigException
  {
    // The template runs first, and an error status is returned at once, so keystore settings are
    // never applied after a failed template.
    CfgTemplateResult result = getTemplateOps().processTemplate(TEMPLATE_NAME, this);
    ConfigStatus status = result.getConfigStatus();
    if (status.isError()) {
      return status;
    }

    Properties keyStoreProps = new Properties();

    // Each keystore key named by NewJSSEActionMgr is read from this manager's own property values,
    // which exist because getProperties appended the JSSE definitions. Properties is a Hashtable,
    // so a null value makes put throw NullPointerException.
    Iterator it = NewJSSEActionMgr.getKeyStoreDetailsList().iterator();
    while (it.hasNext()) {
      String keyStoreVal = (String)it.next();
      keyStoreProps.put(keyStoreVal, getPropertyValue(keyStoreVal));
    }

    NewJSSEActionMgr jsseMgr = getNewJSSEActionMgr();
    // The manager returned by updateKeyStoreDetails replaces the local reference. Its parent id is
    // then set to this component's id so that its config-space work is nested under the
    // authorization component.
    jsseMgr = jsseMgr.updateKeyStoreDetails(jsseMgr, keyStoreProps);
    jsseMgr.setParentId(getConfigId());
    return jsseMgr.doConfigSpaceOperations();
  }

  public NewJSSEActionMgr getNewJSSEActionMgr()
    throws ConfigException
  {
    try
    {
      // The manager is created lazily and reused, so doConfigSpaceOperations and
      // getContainedActionMgrs act on the same instance. Any construction failure is wrapped in a
      // ConfigException.
      if (this.mNewJSSEActionMgr == null) {
        this.mNewJSSEActionMgr = new NewJSSEActionMgr(getActionMgrEnv(), this.mAgentContext, getConfigId());
      }

      return this.mNewJSSEActionMgr;
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
  {
    // Exactly one contained manager is reported; building it may throw ConfigException on first
    // call.
    ActionMgrBase[] containedMgrs = { getNewJSSEActionMgr() };

    return containedMgrs;
  }

  public String[] getTemplates()
  {
    String[] templates = { TEMPLATE_NAME };
    return templates;
  }

  public ConfigStatus validateProperties()
  {
    // No property is checked, so validation succeeds whatever values are set.
    return ConfigStatus.getOK();
  }

  public ActionStepMgr getActionStepMgr()
  {
    return null;
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    return null;
  }

  public String getSystemUser()
    throws ConfigException
  {
    // Each of these getters returns the raw property value with no default applied.
    return getPropertyValue("auth.SystemUser");
  }

  public String getSystemPassword()
    throws ConfigException
  {
    return getPropertyValue("auth.SystemPassword");
  }

  public String getAclDataSource()
  {
    return this.mAclDataSourceName;
  }

  public String getAuthClassName()
  {
    return "com.garderen.authz.server.impl.VgnDefaultAuthEnv";
  }

  public String getEmailAttribute()
  {
    return this.mEmailAttribute;
  }

  public String getFirstNameAttribute()
    throws ConfigException {
    return getPropertyValue("ldap.user.firstName");
  }

  public String getLastNameAttribute()
    throws ConfigException {
    return getPropertyValue("ldap.user.lastName");
  }

  public String getUserNameAttribute()
    throws ConfigException {
    return getPropertyValue("ldap.user.nameAttribute");
  }

  public String getUserRoleAttribute()
 {
    // Users and groups share the same fixed role attribute name.
    return "vgnrole";
  }
  
  public String getGroupRoleAttribute()
  {
	  return "vgnrole";
  }

  public String getLDAPProperties()
    throws ConfigException
  {
    // The server credential and the system account are deliberately absent, so the returned string
    // never carries passwords; they come from getLDAPPassword and getSystemPassword instead.
    ArrayList propertyKeys = new ArrayList();
    propertyKeys.add("ldap.server.host");
    propertyKeys.add("ldap.server.port");
    propertyKeys.add("ldap.server.principal");
    propertyKeys.add("ldap.otds.resourceID");
    propertyKeys.add("ldap.otds.ssl.port");
    propertyKeys.add("ldap.otds.secretKey.enc");
    propertyKeys.add("ldap.otds.partition.name");
    propertyKeys.add("ldap.otds.domain");
    propertyKeys.add("ldap.membership.filter");
    propertyKeys.add("ldap.user.nameAttribute");
    propertyKeys.add("ldap.user.objectClass");
    propertyKeys.add("ldap.group.nameAttribute");
    propertyKeys.add("ldap.group.objectClass");
    propertyKeys.add("ldap.member.nameAttribute");

    int i = 1;
    String pkey;
    // All user dn/scope/filter keys for indices 1 to 9 come before all group keys. The
    // "ldap.user.N" and "ldap.group.N" flags are not included.
    for (; i <= 9; i++) {
      propertyKeys.add(getNP("ldap.user.dn", i));
      propertyKeys.add(getNP("ldap.user.scope", i));
      propertyKeys.add(getNP("ldap.user.filter", i));
    }

    for (i = 1; i <= 9; i++) {
      propertyKeys.add(getNP("ldap.group.dn", i));
      propertyKeys.add(getNP("ldap.group.scope", i));
      propertyKeys.add(getNP("ldap.group.filter", i));
    }

    Properties p = new Properties();
    for (i = 0; i < propertyKeys.size(); i++) {
      // For example "ldap.group.scope.4" is stored under "group.scope.4".
      pkey = (String)propertyKeys.get(i);
      // strip the leading "ldap." prefix from the key
      String keyName = pkey.substring(5, pkey.length());
      String value = getPropertyValue(pkey);
      // Keys with null or empty values are left out, so unset search bases do not appear in the
      // output at all.
      if ((value != null) && (value.length() > 0)) {
        p.put(keyName, getPropertyValue(pkey));
      }
    }

    // The filtered Properties are serialized by ConfigComponent.propsToString into the single
    // string the caller receives.
    return ConfigComponent.propsToString(p);
  }

  public String getLDAPPassword()
    throws ConfigException
  {
    // Kept apart from getLDAPProperties so the credential is handed out only on explicit request.
    return getPropertyValue("ldap.server.credential");
  }

  public String getRoleLocation()
  {
    // Roles are always located in "rdbms", while user attributes are always located in "ldap".
    return "rdbms";
  }

  public String getAttributesLocation()
  {
    return "ldap";
  }

  public String getRealmType() throws ConfigException {
    // Reads the "LDAPType" property, which getProperties does not declare, maps it through
    // AuthEnv.getBaseRealmType and returns the result as a string.
    return String.valueOf(AuthEnv.getBaseRealmType(getPropertyValue("LDAPType")));
  }
}
