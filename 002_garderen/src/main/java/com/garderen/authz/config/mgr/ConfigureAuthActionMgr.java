/*
 * Defines the authentication configuration: a system user and password, LDAP connection settings,
 * nine numbered user and group search contexts, LDAP attribute names, and the JSSE properties
 * taken from NewJSSEActionMgr. getProperties declares all of these settings, and getLDAPProperties
 * packs the non-empty LDAP values into one string with the "ldap." prefix removed.
 * doConfigSpaceOperations processes TEMPLATE_NAME with this object as its source, then hands off
 * to a lazily created NewJSSEActionMgr placed beneath getConfigId(). The other getters return
 * either stored property values or fixed strings.
 */
package com.garderen.authz.config.mgr;

import com.garderen.authz.config.AuthzConfigMsg;
import com.garderen.authz.config.component.AuthComponent;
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
import java.util.Properties;

public class ConfigureAuthActionMgr extends ActionMgrBase
{
    public static final String SYSTEM_USER = "auth.SystemUser";
    public static final String SYSTEM_PASS = "auth.SystemPassword";

    public static final String LDAP_HOST = "ldap.server.host";
    public static final String LDAP_PORT = "ldap.server.port";
    public static final String LDAP_CONNECT_DN = "ldap.server.principal";
    public static final String LDAP_CONNECT_PASS = "ldap.server.credential";

    public static final String LDAP_USER_NAME_ATTRIBUTE = "ldap.user.nameAttribute";
    public static final String LDAP_USER_OBJECT_CLASS = "ldap.user.objectClass";
    public static final String LDAP_GROUP_NAME_ATTRIBUTE = "ldap.group.nameAttribute";
    public static final String LDAP_GROUP_OBJECT_CLASS = "ldap.group.objectClass";
    public static final String LDAP_MEMBER_NAME_ATTRIBUTE = "ldap.member.nameAttribute";
    public static final String LDAP_USER_FIRST_NAME_ATTRIBUTE = "ldap.user.firstName";
    public static final String LDAP_USER_LAST_NAME_ATTRIBUTE = "ldap.user.lastName";

    // contexts are numbered 1 - 9
    public static final String LDAP_USER_DN = "ldap.user.dn";
    public static final String LDAP_USER_SCOPE = "ldap.user.scope";
    public static final String LDAP_USER_FILTER = "ldap.user.filter";
    /**
     * Enable key for a numbered user context. getProperties declares it only for indexes 2 to 9,
     * and getLDAPProperties never includes it.
     */
    public static final String LDAP_HASUSER = "ldap.user";

    public static final String LDAP_GROUP_DN = "ldap.group.dn";
    public static final String LDAP_GROUP_SCOPE = "ldap.group.scope";
    public static final String LDAP_GROUP_FILTER = "ldap.group.filter";
    /**
     * Enable key for a numbered group context. Like LDAP_HASUSER, it is declared only for indexes
     * 2 to 9 and is left out of getLDAPProperties.
     */
    public static final String LDAP_HASGROUP = "ldap.group";

    public static final String  LDAP_MEMBERSHIP_FILTER = "ldap.membership.filter";

    public static final String LDAP_SCOPE_SUBTREE = "subtree";
    public static final String LDAP_SCOPE_ONELEVEL = "one-level";

    /**
     * Upper bound of the numbered contexts, used by the loops in both getProperties and
     * getLDAPProperties. Changing it changes the declared properties and the packed LDAP string
     * together.
     */
    private static final int MAX_INDEX = 9;

    /**
     * Used both by doConfigSpaceOperations and by getTemplates, so the processed template and the
     * reported template are always the same path.
     */
    public static String TEMPLATE_NAME = "/com/garderen/authz/config/template/auth_cfg.xml";

    private IAgentContext mAgentContext;
    /**
     * Created on the first call to getNewJSSEActionMgr and reused afterwards. It is never built in
     * a constructor.
     */
    private NewJSSEActionMgr mNewJSSEActionMgr;
    private String mParentConfigId;
    private String mAclDataSourceName;
    private String mEmailAttribute;

    /**
     * Leaves every field null, so getAclDataSource and getEmailAttribute return null and
     * getConfigId begins with the text "null".
     */
    public ConfigureAuthActionMgr()
    {
        super();
    }

    /**
     * Stores the four arguments exactly as given. The two values that are not properties, the ACL
     * data source and the email attribute, come only from this constructor.
     */
    public ConfigureAuthActionMgr(String parentConfigId, IAgentContext agentContext, String aclDataSourceName, String emailAttribute)
    {
         mParentConfigId = parentConfigId;
         mAgentContext   = agentContext;
         mAclDataSourceName = aclDataSourceName;
         mEmailAttribute = emailAttribute;
    }

    /**
     * Appends the component type to the parent id. For a parent "root/app" the result is
     * "root/app/" followed by AuthComponent.TYPE_STR. This value is also the parent id given to
     * the JSSE manager.
     */
    public String getConfigId()
    {
        return getParentConfigId() + "/" + AuthComponent.TYPE_STR;
    }

    public String getParentConfigId()
    {
        return mParentConfigId;
    }

    /**
     * Builds a numbered property key. For example, getNP(LDAP_USER_DN, 3) gives "ldap.user.dn.3".
     */
    private String getNP(String propertyName, int num)
    {
        return propertyName + "." + Integer.toString(num);
    }

    /**
     * A null options array leaves the property free-form. Scope keys pass the two scope values so
     * that only those can be chosen.
     */
    private void addNP(String propertyName, int num, String[] options, ArrayList list)
    {
        ConfigProperty prop = new ConfigProperty(getNP(propertyName, num));
        if( options != null )
        {
            prop.setOptions(options);
        }
        list.add(prop);
    }

    /**
     * Declares every property in a fixed order: system credentials with message descriptions, then
     * connection settings, then the numbered contexts, then attribute names, then the JSSE
     * properties. Context 1 adds 6 keys and contexts 2 to 9 add 8 keys each, so 6 + 4 + 6 + 64 + 8
     * = 84 properties come before the JSSE ones.
     */
    public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(SYSTEM_USER);
        prop.setDescription(AuthzConfigMsg.getMsgObject("1"));
        list.add(prop);

        prop = new ConfigProperty(SYSTEM_PASS);
        prop.setDescription(AuthzConfigMsg.getMsgObject("2"));
        list.add(prop);

        prop = new ConfigProperty(LDAP_HOST);
        list.add(prop);
        prop = new ConfigProperty(LDAP_PORT);
        list.add(prop);
        prop = new ConfigProperty(LDAP_CONNECT_DN);
        list.add(prop);
        prop = new ConfigProperty(LDAP_CONNECT_PASS);
        list.add(prop);

        // one-level is listed before subtree, so it is the first option offered for each scope
        // key.
        String[] scopeOptions = new String[2];
        scopeOptions[0] = LDAP_SCOPE_ONELEVEL;
        scopeOptions[1] = LDAP_SCOPE_SUBTREE;

        for(int i = 1; i <= MAX_INDEX; i++)
        {
            // beginning with 2, add an extra set of values
            if( i > 1 )
            {
                addNP(LDAP_HASUSER, i, null, list);
            }
            addNP(LDAP_USER_DN, i, null, list);
            addNP(LDAP_USER_SCOPE, i, scopeOptions, list);
            addNP(LDAP_USER_FILTER, i, null, list);
            if( i > 1 )
            {
                addNP(LDAP_HASGROUP, i, null, list);
            }
            addNP(LDAP_GROUP_DN, i, null, list);
            addNP(LDAP_GROUP_SCOPE, i, scopeOptions, list);
            addNP(LDAP_GROUP_FILTER, i, null, list);
        }
        prop = new ConfigProperty(LDAP_MEMBERSHIP_FILTER);
        list.add(prop);
        prop = new ConfigProperty(LDAP_USER_NAME_ATTRIBUTE);
        list.add(prop);
        prop = new ConfigProperty(LDAP_USER_OBJECT_CLASS);
        list.add(prop);
        prop = new ConfigProperty(LDAP_GROUP_NAME_ATTRIBUTE);
        list.add(prop);
        prop = new ConfigProperty(LDAP_GROUP_OBJECT_CLASS);
        list.add(prop);
        prop = new ConfigProperty(LDAP_MEMBER_NAME_ATTRIBUTE);
        list.add(prop);
        prop = new ConfigProperty(LDAP_USER_FIRST_NAME_ATTRIBUTE);
        list.add(prop);
        prop = new ConfigProperty(LDAP_USER_LAST_NAME_ATTRIBUTE);
        list.add(prop);

        // A separate instance built with the no-argument constructor, used only to read its
        // property definitions. It is not the cached mNewJSSEActionMgr.
        NewJSSEActionMgr jsseMgr = new NewJSSEActionMgr();
        ConfigProperty[] jsseProps = jsseMgr.getProperties();
        for(int i = 0; i < jsseProps.length; i++)
        {
            list.add(jsseProps[i]);
        }

        // Copies the list into a presized array so that toArray returns a typed ConfigProperty
        // array.
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[])(ConfigProperty[])list.toArray(propArray);
        return propArray;
    }

    /**
     * Template processing runs first. If its status is an error, that status is returned and the
     * JSSE configuration is skipped.
     */
    public ConfigStatus doConfigSpaceOperations()
        throws ConfigException
    {
        CfgTemplateResult result = getTemplateOps().processTemplate(TEMPLATE_NAME, this);
        ConfigStatus status = result.getConfigStatus();
        if( status.isError() )
        {
            return status;
        }

        // configure JSSE beneath this component's config id
        getNewJSSEActionMgr().setParentId(getConfigId());
        // The JSSE manager's status becomes the result, so a non-error status from the template is
        // not passed on.
        return getNewJSSEActionMgr().doConfigSpaceOperations();
    }

    /**
     * Builds the manager on first use with the action environment, agent context and this
     * component's config id. Any exception raised during construction is rethrown wrapped in a
     * ConfigException.
     */
    public NewJSSEActionMgr getNewJSSEActionMgr()
        throws ConfigException
    {
        try
        {
            if (mNewJSSEActionMgr == null)
            {
                mNewJSSEActionMgr =  new NewJSSEActionMgr(getActionMgrEnv(), mAgentContext, getConfigId());
            }
            return mNewJSSEActionMgr;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * Reports the same cached JSSE manager that doConfigSpaceOperations uses as the single
     * contained manager.
     */
    public ActionMgrBase[] getContainedActionMgrs()
        throws ConfigException
    {
        ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
        containedMgrs[0] = getNewJSSEActionMgr();
        return containedMgrs;
    }

    public String[] getTemplates()
    {
        String[] templates = new String[1];
        templates[0] = TEMPLATE_NAME;
        return templates;
    }

    /**
     * Accepts every value without checking it. Empty or malformed LDAP settings are not rejected
     * here.
     */
    public ConfigStatus validateProperties()
    {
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
        return getPropertyValue(SYSTEM_USER);
    }

    public String getSystemPassword()
        throws ConfigException
    {
        return getPropertyValue(SYSTEM_PASS);
    }

    public String getAclDataSource()
    {
        return mAclDataSourceName;
    }

    /**
     * A fixed class name that does not depend on any property.
     */
    public String getAuthClassName()
    {
        return "com.garderen.authz.server.impl.VgnDefaultAuthEnv";
    }


    public String getEmailAttribute()
    {
        return mEmailAttribute;
    }

    public String getFirstNameAttribute()
        throws ConfigException
    {
        return getPropertyValue(LDAP_USER_FIRST_NAME_ATTRIBUTE);
    }

    public String getLastNameAttribute()
        throws ConfigException
    {
        return getPropertyValue(LDAP_USER_LAST_NAME_ATTRIBUTE);
    }

    public String getUserNameAttribute()
        throws ConfigException
    {
        return getPropertyValue(LDAP_USER_NAME_ATTRIBUTE);
    }

    /**
     * The user and group role attributes return the same fixed string, independent of the LDAP
     * attribute properties.
     */
    public String getUserRoleAttribute()
    {
        return "vgnrole";
    }

    public String getGroupRoleAttribute()
    {
        return "vgnrole";
    }

    /**
     * Collects the connection, filter and attribute keys plus every numbered DN, scope and filter:
     * all user contexts first, then all group contexts. The connection password, the first and
     * last name attributes, and the enable keys are not included.
     */
    public String getLDAPProperties()
        throws ConfigException
    {
        ArrayList propertyKeys = new ArrayList();
        propertyKeys.add(LDAP_HOST);
        propertyKeys.add(LDAP_PORT);
        propertyKeys.add(LDAP_CONNECT_DN);
        propertyKeys.add(LDAP_MEMBERSHIP_FILTER);
        propertyKeys.add(LDAP_USER_NAME_ATTRIBUTE);
        propertyKeys.add(LDAP_USER_OBJECT_CLASS);
        propertyKeys.add(LDAP_GROUP_NAME_ATTRIBUTE);
        propertyKeys.add(LDAP_GROUP_OBJECT_CLASS);
        propertyKeys.add(LDAP_MEMBER_NAME_ATTRIBUTE);
        for(int i = 1; i <= MAX_INDEX; i++)
        {
            propertyKeys.add(getNP(LDAP_USER_DN, i));
            propertyKeys.add(getNP(LDAP_USER_SCOPE, i));
            propertyKeys.add(getNP(LDAP_USER_FILTER, i));
        }
        for(int i = 1; i <= MAX_INDEX; i++)
        {
            propertyKeys.add(getNP(LDAP_GROUP_DN, i));
            propertyKeys.add(getNP(LDAP_GROUP_SCOPE, i));
            propertyKeys.add(getNP(LDAP_GROUP_FILTER, i));
        }

        // here, we convert the given values to the ones that the LDAP
        // provider expects, where an NP is defined as namespace.num
        Properties p = new Properties();
        String pkey;
        // For each key, the first 5 characters are removed, so "ldap.user.dn.2" is stored as
        // "user.dn.2". A null or empty value is skipped and its key does not appear at all.
        for (int i =0; i < propertyKeys.size(); i++)
        {
            pkey  = (String) propertyKeys.get(i);
            // drop the leading "ldap." prefix
            String keyName = pkey.substring(5, pkey.length());
            String value = getPropertyValue(pkey);
            if (value != null && value.length() > 0)
            {
                p.put(keyName, getPropertyValue(pkey));
            }
        }

        // Properties is a hash table, so the packed string does not follow the order in which the
        // keys were collected.
        return ConfigComponent.propsToString(p);
    }

    /**
     * The connection password is kept out of getLDAPProperties and is available only through this
     * getter.
     */
    public String getLDAPPassword()
        throws ConfigException
    {
        return getPropertyValue(LDAP_CONNECT_PASS);
    }

    /**
     * The role location, attributes location and realm type are fixed strings that do not depend
     * on any property.
     */
    public String getRoleLocation()
    {
        return "rdbms";
    }

    public String getAttributesLocation()
    {
        return "ldap";
    }

    public String getRealmType()
    {
        return "ldap";
    }
}
