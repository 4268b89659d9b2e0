package com.garderen.config.csconfig;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates (or updates) the JNDI sub-component (common.jndi) under a parent node and sets its
 * variables to the values given through the setters. One manager may be reused for several
 * parents: each doConfigSpaceOperations writes under the parent id set last.
 */
public class NewJNDIActionMgr extends ActionMgrBase
{
    private String mParentConfigId;
    private final Map<String, String> mValues = new LinkedHashMap<String, String>();

    public NewJNDIActionMgr(IActionMgrEnv env)
    {
        super(env);
    }

    public void setParentConfigId(String configId) { mParentConfigId = configId; }
    public void setInitialContextFactory(String value) { mValues.put(JNDIComponent.INITIAL_CONTEXT_FACTORY, value); }
    public void setProtocol(String value) { mValues.put(JNDIComponent.PROTOCOL, value); }
    public void setURLFormat(String value) { mValues.put(JNDIComponent.URL_FORMAT, value); }
    public void setSecurityPrincipal(String value) { mValues.put(JNDIComponent.SECURITY_PRINCIPAL, value); }
    public void setSecurityCredentials(String value) { mValues.put(JNDIComponent.SECURITY_CREDENTIALS, value); }
    public void setHost(String value) { mValues.put(JNDIComponent.HOST, value); }
    public void setPort(String value) { mValues.put(JNDIComponent.PORT, value); }
    public void setSSLPort(String value) { mValues.put(JNDIComponent.SSL_PORT, value); }

    /**
     * The JNDI node of the current parent, e.g. parent "cs" gives "cs/jndi".
     */
    public String getConfigId()
    {
        return mParentConfigId + "/" + JNDIComponent.getNodeName();
    }

    public ConfigStatus doConfigSpaceOperations() throws ConfigException
    {
        ConfigNode node = new ConfigNode();
        node.setNodePath(getConfigId());
        node.setNodeType(JNDIComponent.TYPE_STR);
        getIConfigSpace().createNode(node);
        // The parent finds its JNDI component among the nodes it physically includes.
        getIConfigSpace().createAssociation(mParentConfigId, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);

        for (Map.Entry<String, String> entry : mValues.entrySet())
        {
            ConfigVariable cfgVar = new ConfigVariable();
            cfgVar.setNodePath(getConfigId());
            cfgVar.setName(entry.getKey());
            cfgVar.setDefaultValue("");
            cfgVar.setConfigValue(entry.getValue());
            getIConfigSpace().setVariable(cfgVar);
        }
        return ConfigStatus.getOK();
    }

    @Override
    public ConfigProperty[] getProperties()
    {
        return new ConfigProperty[0];
    }

    @Override
    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    @Override
    public ActionStepMgr getActionStepMgr()
    {
        return null;
    }

    @Override
    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }
}
