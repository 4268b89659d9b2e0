package com.garderen.config.client.component;

import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.config.util.ConfigUtil;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

/**
 *
 * A wrapper for a node.  This class encapsulates the node and gives it a set of methods that are more natural to the problem
 * domain of the code writing it.
 * 
 */
public class ConfigComponent
{
    private String mConfigId;
    private String mType;
    private IConfigSpaceCS mConfigSpace;
    public static final String TRUE_VALUE = "true";
    public static final String ON_VALUE = "on";
    public static final String YES_VALUE = "yes";
    public static final String ONE_VALUE = "1";

    /**
     * This log statement can be set to Debug while working in dev to debug on the client
     */

    static ContextLogger cat = LoggingManager.getContextLogger(ConfigComponent.class.getName());

    /**
     * This is associated with a config space to be able to delete nodes and create variables.
     */
    public ConfigComponent(String configId, String typeStr, IConfigSpaceCS cfgSpace)
    {
        this.mConfigId = configId;
        this.mType = typeStr;
        this.mConfigSpace = cfgSpace;
    }

    /**
     * set the config space - the config space should be already open.  Note that it doesn't clean up it the config space is already set - it just sets it.
     */
    public void setIConfigSpace(IConfigSpaceCS cSpace)
    {
        this.mConfigSpace = cSpace;
    }

    /**
     * get the config ID (the XPATH to the node)
     */
    public String getConfigId()
    {
        return this.mConfigId;
    }

    /**
     * get the IConfigSpace for this object
     */
    public IConfigSpaceCS getIConfigSpace()
    {
        return this.mConfigSpace;
    }

    /**
     * this is the ConfigNodeType of this component.  It's a convenience method so you don't have to query the get the type
     *  out of the configspace.
     */
    public String getType()
    {
        return this.mType;
    }

    /**
     * this should be the "name" of the node
     *
     * @throws com.garderen.config.client.common.ConfigException
     */
    public String getName() throws ConfigException
    {
        return this.mConfigId;
    }

    /**
     * converts the string to "true": if it matches y|t|yes|true (case insensitive).
     */
    public boolean isTrue(String value) throws ConfigException
    {
        if (value.equalsIgnoreCase("y") || value.equalsIgnoreCase("t") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true"))
        {
            return true;
        }
        return false;
    }

    /**
     * get a label.  This merely returns the config id.
     * @throws com.garderen.config.client.common.ConfigException
     */
    public String getLabel() throws ConfigException
    {
        return getConfigId();
    }

    /**
     * Always returns null.
     */
    public MsgObject getLabelMsgObj() throws ConfigException
    {
        return null;
    }

    /**
     * get a URL for looking at the status of this object.  This merely returns an empty string.
     * @throws com.garderen.config.client.common.ConfigException
     */
    public String getStatusURL() throws ConfigException
    {
        return "";
    }
    /**
     * get a URL for looking at the admin console of this object.  This merely returns an empty string.
     * @throws com.garderen.config.client.common.ConfigException
     */
    public String getConsoleURL() throws ConfigException
    {
        return "";
    }

    /**
     * get a variable by the name.
     *
     * @throws com.garderen.config.client.common.ConfigException
     */
    public ConfigVariable getVariable(String varName) throws ConfigException
    {
        return getVariable(varName, null);
    }

    /**
     * get a variable by the name and associate a listener for when the variable changes.
     *
     * @throws com.garderen.config.client.common.ConfigException
     */
    public ConfigVariable getVariable(String varName, ConfigSpaceLocalVarListener listener) throws ConfigException
    {
        StringBuffer fullPath = new StringBuffer(mConfigId);
        if (!this.mConfigId.endsWith("/"))
        {
            fullPath.append('/');
        }
        fullPath.append(varName);
        if (listener != null && this.mConfigSpace instanceof ConfigSpaceLocal)
        {
            ((ConfigSpaceLocal) mConfigSpace).addConfigVarListener(fullPath.toString(), listener);
        }
        ConfigVariable cfgVar = this.mConfigSpace.getVariable(fullPath.toString(), true);
        // Only a real, encrypted variable is decrypted. The returned object has its run, default,
        // config and revert values replaced in place, so callers always see plain text.
        if (cfgVar != null && !cfgVar.isNull() && cfgVar.getEncrypted())
        {
            decryptVariable(cfgVar);
        }
        return cfgVar;
    }

    /**
     * Overwrites all four values on the given object with their decrypted form. It does not check
     * the encrypted flag, so calling it on plain values still passes them through
     * ConfigUtil.decrypt.
     */
    public void decryptVariable(ConfigVariable cfgVar)
    {
        cfgVar.setRunValue(ConfigUtil.decrypt(cfgVar.getRunValue()));
        cfgVar.setDefaultValue(ConfigUtil.decrypt(cfgVar.getDefaultValue()));
        cfgVar.setConfigValue(ConfigUtil.decrypt(cfgVar.getConfigValue()));
        cfgVar.setRevertValue(ConfigUtil.decrypt(cfgVar.getRevertValue()));
    }

    /**
     * get the runtime value for the variable of this name.
     *
     * @throws com.garderen.config.client.common.ConfigException
     */
    public String getVariableValue(String varName) throws ConfigException
    {
        return getVariableValue(varName, null);
    }

    /**
     * set the config value for the variable of this name - does not set the runvalue.
     *
     * @throws com.garderen.config.client.common.ConfigException
     */
    public void setVariableValue(String varName, String value) throws ConfigException
    {
        StringBuffer fullPath = new StringBuffer(mConfigId);
        if (!this.mConfigId.endsWith("/"))
        {
            fullPath.append('/');
        }
        fullPath.append(varName);

        ConfigVariable var = mConfigSpace.getVariable(fullPath.toString(), true);
        var.setConfigValue(value);
        mConfigSpace.setVariable(var);
    }

    /**
     * Any failure, including a null value, comes back wrapped in ConfigException.
     */
    public static Properties stringToProps(String value) throws ConfigException
    {
        try
        {
            Properties p = new Properties();
            BufferedReader br = new BufferedReader(new StringReader(value));
            p.load(br);
            return p;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * Properties.store always writes a timestamp comment line first, so equal properties can give
     * different strings from one call to the next.
     */
    public static String propsToString(Properties p) throws ConfigException
    {
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            p.store(bos, null);
            String value = bos.toString();
            return value;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * get the runtime value for the variable of this name and also set a listener for this value.
     * Listeners are only registered if the config space is in local mode.
     *
     * @throws com.garderen.config.client.common.ConfigException
     */
    public String getVariableValue(String varName, ConfigSpaceLocalVarListener listener) throws ConfigException
    {
        String value = null;
        ConfigVariable var = this.getVariable(varName, listener);
        if (var == null || var.isNull())
        {
            cat.warn(new StringMsgObject("Variable not found:" + varName));
        }
        else
        {
            value = var.getRunValue();

        }
        return value;
    }

    /**
     * get the children of this node (includes logical and physical inclusion)
     */
    public ConfigComponent[] getIncludedComponents() throws ConfigException
    {
        return getIncludedComponents(getConfigId());
    }

    /**
     * get the children of this node (includes logical and physical inclusion)
     */
    public ConfigComponent[] getIncludedComponents(String cfgId) throws ConfigException
    {
        String[] logNodes = this.mConfigSpace.getNodePathsRelatedTo(cfgId, null, ConfigRelation.LOGICAL_INCLUSION, true);
        String[] physNodes = this.mConfigSpace.getNodePathsRelatedTo(cfgId, null, ConfigRelation.PHYSICAL_INCLUSION, true);
        ArrayList list = new ArrayList();
        for (int i = 0; i < logNodes.length; i++)
        {
            ConfigNode logNode = this.mConfigSpace.getNode(logNodes[i]);
            ConfigComponent component = new ConfigComponent(logNode.getNodePath(), logNode.getNodeType(), mConfigSpace);
            list.add(component);
        }
        for (int i = 0; i < physNodes.length; i++)
        {
            ConfigNode physNode = this.mConfigSpace.getNode(physNodes[i]);
            ConfigComponent component = new ConfigComponent(physNode.getNodePath(), physNode.getNodeType(), mConfigSpace);
            list.add(component);
        }
        ConfigComponent[] components = new ConfigComponent[list.size()];
        components = (ConfigComponent[]) list.toArray(components);
        return components;
    }

    /**
     * get the children of this node.  Filter by type.
     */
    public ConfigComponent[] getPhysicallyIncludedComponents(String type) throws ConfigException
    {
        return getRelatedComponents(ConfigRelation.PHYSICAL_INCLUSION, type);
    }

    /**
     * get the children of this node.  Filter by type.
     */
    public ConfigComponent[] getLogicallyIncludedComponents(String type) throws ConfigException
    {
        return getRelatedComponents(ConfigRelation.LOGICAL_INCLUSION, type);
    }

    public ConfigComponent[] getLogicallyAssociatedComponents(String type) throws ConfigException
    {
        return getRelatedComponents(ConfigRelation.LOGICAL_ASSOCIATION, type);
    }

    /**
     * get the physically associated components of this node.  Filter by type.
     */
    public ConfigComponent[] getPhysicallyAssociatedComponents(String type) throws ConfigException
    {
        return getRelatedComponents(ConfigRelation.PHYSICAL_ASSOCIATION, type);
    }

    /**
     * get the connected components to this node via the given relation.  Filter by type.
     */
    public ConfigComponent[] getRelatedComponents(ConfigRelation relation, String type) throws ConfigException
    {
        String[] nodes = this.mConfigSpace.getNodePathsRelatedTo(getConfigId(), type, relation, true);
        ArrayList list = new ArrayList();
        for (int i = 0; i < nodes.length; i++)
        {
            ConfigNode node = this.mConfigSpace.getNode(nodes[i]);
            ConfigComponent component = new ConfigComponent(node.getNodePath(), node.getNodeType(), mConfigSpace);
            list.add(component);
        }
        ConfigComponent[] components = new ConfigComponent[list.size()];
        components = (ConfigComponent[]) list.toArray(components);
        return components;
    }

    /**
     * get all components logically associated with this node
     */
    public ConfigComponent[] getAssociatedComponents() throws ConfigException
    {
        String[] nodes = this.mConfigSpace.getNodePathsRelatedTo(getConfigId(), null, ConfigRelation.LOGICAL_ASSOCIATION, true);
        ConfigComponent[] components = new ConfigComponent[nodes.length];
        for (int i = 0; i < nodes.length; i++)
        {
            ConfigNode node = this.mConfigSpace.getNode(nodes[i]);
            components[i] = new ConfigComponent(node.getNodePath(), node.getNodeType(), mConfigSpace);
        }
        return components;
    }

    /**
     * get the instance name of the objects.  As per the rules, this is the string following the last hyphen in the config id.
     */
    public String getInstanceName()
    {
        int lastHyphen = this.mConfigId.lastIndexOf("-");
        String name = this.mConfigId.substring(lastHyphen + 1, this.mConfigId.length());
        return name;
    }

    /**
     * get the children of this node.  Filter by type.
     */
    public String[] getPhysicallyIncludedComponentIds(String type) throws ConfigException
    {
        String[] physNodes = this.mConfigSpace.getNodePathsRelatedTo(getConfigId(), type, ConfigRelation.PHYSICAL_INCLUSION, true);
        return physNodes;
    }

    /**
     * get the children of this node.  Filter by type.
     */
    public String[] getLogicallyIncludedComponentIds(String type) throws ConfigException
    {
        String[] physNodes = this.mConfigSpace.getNodePathsRelatedTo(getConfigId(), type, ConfigRelation.LOGICAL_INCLUSION, true);
        return physNodes;
    }

    /**
     * get the logically associated nodes of this node.  Filter by type.
     */
    public String[] getLogicallyAssociatedComponentIds(String type) throws ConfigException
    {
        String[] physNodes = this.mConfigSpace.getNodePathsRelatedTo(getConfigId(), type, ConfigRelation.LOGICAL_ASSOCIATION, true);
        return physNodes;
    }

    /**
     * get the physically associated nodes of this node.  Filter by type.
     */
    public String[] getPhysicallyAssociatedComponentIds(String type) throws ConfigException
    {
        String[] physNodes = this.mConfigSpace.getNodePathsRelatedTo(getConfigId(), type, ConfigRelation.PHYSICAL_ASSOCIATION, true);
        return physNodes;
    }

    /**
     * get the product narrow scope associated with this object
     */
    public String getProductId() throws ConfigException
    {
        if (mConfigId != null && mConfigId.length() >= 2)
        {
            int firstSlash = mConfigId.indexOf('/');
            if (firstSlash == -1) // invalid config id
            {
                return "";
            }
            else
            {
                int secondSlash = mConfigId.indexOf('/', firstSlash + 1);
                if (secondSlash == -1) // this is a root
                {
                    return mConfigId;
                }
                else
                {
                    return mConfigId.substring(0, secondSlash);
                }
            }
        }
        else
        {
            return "";
        }
    }

    /**
     * delete this object (recursively)
     */
    public void delete() throws ConfigException
    {
        this.delete(this.mConfigId);
    }

    /**
     * delete this object (recursively)
     */
    public void delete(String cfgId) throws ConfigException
    {
        ConfigComponent[] comps = getIncludedComponents(cfgId);
        for (int i = 0; i < comps.length; i++)
        {
            delete(comps[i].getConfigId());
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Deleting physical inclusions for " + cfgId);
            }

            getIConfigSpace().deleteAssociation(null, cfgId, ConfigRelation.PHYSICAL_INCLUSION);
        }
        catch (Throwable t)
        {
            // continue quietly
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Deleting logical inclusions for " + cfgId);
            }

            getIConfigSpace().deleteAssociation(null, cfgId, ConfigRelation.LOGICAL_INCLUSION);
        }
        catch (Throwable t)
        {
            // continue quietly
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Deleting logical associations to the To column " + cfgId);
            }

            // Associations are removed in both directions: once with cfgId as the first argument
            // and once as the second. Both calls are needed to clear every link to this node.
            getIConfigSpace().deleteAssociation(cfgId, null, ConfigRelation.LOGICAL_ASSOCIATION);
        }
        catch (Throwable t)
        {
            // continue quietly
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Deleting logical associations to the From column " + cfgId);
            }

            getIConfigSpace().deleteAssociation(null, cfgId, ConfigRelation.LOGICAL_ASSOCIATION);
        }
        catch (Throwable t)
        {
            // continue quietly
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Deleting physical associations to the To column  " + cfgId);
            }

            getIConfigSpace().deleteAssociation(cfgId, null, ConfigRelation.PHYSICAL_ASSOCIATION);
        }
        catch (Throwable t)
        {
            // continue quietly
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Deleting physical associations to the From column " + cfgId);
            }

            getIConfigSpace().deleteAssociation(null, cfgId, ConfigRelation.PHYSICAL_ASSOCIATION);
        }
        catch (Throwable t)
        {
            // continue quietly
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Deleting agent associations for " + cfgId);
            }

            getIConfigSpace().deleteAgentAssociation(cfgId, cfgId);
        }
        catch (Throwable t)
        {
            // continue quietly
        }

        try
        {
            // These child nodes are deleted directly with deleteNode, without recursing through
            // delete(), so their own associations are not cleared here. Null entries and isNull
            // placeholders are skipped.
            ConfigNode[] children = getIConfigSpace().getChildNodes(cfgId, null, true);
            if (children != null)
            {
                for (int i = 0; i < children.length; i++)
                {
                    ConfigNode node = children[i];
                    if (node != null && !node.isNull())
                    {
                        if (cat.isDebugEnabled())
                        {
                            cat.debug("Deleting " + node.getNodePath() + " child config node for " + cfgId);
                        }
                        getIConfigSpace().deleteNode(node.getNodePath());
                    }
                }
            }
        }
        catch (Throwable t)
        { // continue quietly
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Finally delete the config node for " + cfgId);
            }
            getIConfigSpace().deleteNode(cfgId);
        }
        catch (Throwable t)
        { // continue quietly
        }

    }

    /**
     * The listener is keyed on the component's own config id, not on a variable path. On a null
     * space, a space that is not ConfigSpaceLocal, or a null id, it is silently not added.
     */
    public void addConfigSpaceComponentListener(ConfigSpaceLocalVarListener listener)
    {
        if (this.mConfigSpace == null)
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Cannot add listener " + listener + " in component " + this + " because config space is null");
            }
            return;
        }
        if (!(mConfigSpace instanceof ConfigSpaceLocal))
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Cannot add listener " + listener + " in component " + this + " because config space is not ConfigSpaceLocal");
            }
            return;
        }
        if (mConfigId == null)
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Cannot add listener " + listener + " in component " + this + " because config id is null");
            }
            return;
        }

        ((ConfigSpaceLocal) this.mConfigSpace).addConfigVarListener(mConfigId, listener);
    }

    /**
     * Does nothing under the same conditions in which adding a listener is skipped.
     */
    public void removeConfigSpaceComponentListener(ConfigSpaceLocalVarListener listener)
    {
        if (this.mConfigSpace == null || !(mConfigSpace instanceof ConfigSpaceLocal) || mConfigId == null)
        {
            return;
        }
        ((ConfigSpaceLocal) this.mConfigSpace).removeConfigVarListener(mConfigId, listener);
    }

    /**
     * Only a ConfigSpaceLocal reloads; on any other space this does nothing.
     */
    public void reloadCfgFile()
    {
        if (this.mConfigSpace == null || !(mConfigSpace instanceof ConfigSpaceLocal))
        {
            return;
        }
        ((ConfigSpaceLocal) this.mConfigSpace).reloadCfgFile();

    }

    /**
     * Get the parent of this component
     */
    public String getParentId()
    {
        ConfigNodePath nodePath = new ConfigNodePath(this.getConfigId());
        return nodePath.getBasePath();
    }

    /**
     * see if the value is TRUE, ON, YES or 1
     */
    private boolean booleanValue(String s)
    {
        if (cat.isDebugEnabled())
        {
            cat.debug("Comparing if " + s + " is true or yes or 1 or on");
        }


        if (s != null && !"".equals(s))
        {

            if (s.equalsIgnoreCase(TRUE_VALUE) || s.equalsIgnoreCase(ON_VALUE) || s.equalsIgnoreCase(YES_VALUE) || s.equalsIgnoreCase(ONE_VALUE))
            {
                return true;
            }


        }
        return false;

    }

    /**
     * Gets the config variable value and determines if this is true or not
     */
    public Boolean getBooleanVariableValue(String varName) throws ConfigException
    {
        if (cat.isDebugEnabled())
        {
            cat.debug("Looking up variable " + varName);
        }

        String value = this.getVariableValue(varName);

        return Boolean.valueOf(booleanValue(value));

    }

    /**
     * A missing variable, an empty value or one that does not parse as a decimal int gives
     * defaultIntValue. No trimming is done, so " 5" falls back to the default, as does an
     * out-of-range value such as "3000000000".
     */
    public int getIntValue(String varName, int defaultIntValue)
            throws ConfigException
    {
        if (cat.isDebugEnabled())
        {
            cat.debug("Looking up variable " + varName);
        }


        String value = this.getVariableValue(varName);
        try
        {
            if (value != null && value.length() > 0)
            {
                return new Integer(value).intValue();
            }

        }
        catch (Exception e)
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Retrieving  value for " + varName + " threw exception." + e.getMessage());
            }

            // continue quietly
        }
        return defaultIntValue;
    }

    /**
     * An empty result gives a NOT_FOUND exception built from errorCode. A failure while looking up
     * the ids gives CREATE_ERROR with message "16", carrying that failure as its cause. When
     * several ids match, only the first one is returned.
     */
    public String getIncludedComponentId(String type, String errorCode) throws ConfigException
    {
        String[] compIds = null;

        try
        {
            compIds = getPhysicallyIncludedComponentIds(type);
        }
        catch (Exception ex)
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }
        if (compIds.length < 1)
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject(errorCode);
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }

        return compIds[0];
    }


    /**
     * A new variable is created with only the RESTARTNEEDED flag and only its config value set. An
     * existing variable keeps its flags, and only its config value changes.
     */
    public void createVariable(String varName, String value)
            throws ConfigException
    {
        ConfigVariable var = getVariable(varName);
        if (var == null || var.isNull())
        {
            ConfigVarFlags flags = new ConfigVarFlags();
            flags.set(ConfigVarFlag.RESTARTNEEDED);                           
            var = new ConfigVariable();
            var.setNodePath(this.mConfigId);
            var.setName(varName);
            var.setConfigValue(value);
            var.setFlags(flags);
            mConfigSpace.setVariable(var);
        }
        else
        {
            var.setConfigValue(value);
            mConfigSpace.setVariable(var);
        }
    }


    /**
     * Sets the config value of the variable, creating it if absent, with the given flags.
     */
    public void createVariable(String varName, String value, ConfigVarFlags flags)
            throws ConfigException
    {
        ConfigVariable var = getVariable(varName);
        if (var == null || var.isNull())
        {
            var = new ConfigVariable();
            var.setNodePath(this.mConfigId);
            var.setName(varName);
        }
        var.setConfigValue(value);
        var.setFlags(flags);
        mConfigSpace.setVariable(var);
    }


    /**
     * Presence is tested through the run value, so a variable whose run value is null counts as
     * absent and false is returned. Once the variable is found, true is returned when the
     * delete succeeds; a failed delete throws its ConfigException.
     */
    public boolean removeVariable(String varName)
            throws ConfigException
    {
        if (getVariableValue(varName) != null)
        {
            StringBuffer fullPath = new StringBuffer(mConfigId);
            if (!this.mConfigId.endsWith("/"))
            {
                fullPath.append('/');
            }
            fullPath.append(varName);
            if (cat.isDebugEnabled())
            {
                cat.debug("Removing config variable " + fullPath);
            }

            try
            {
                mConfigSpace.deleteVariable(fullPath.toString());
            }
            catch (ConfigException ex)
            {
                // if it cant be deleted, pass the failure on to the caller
                throw ex;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a ConfigSpaceLocal is closed; any other space is left open.
     */
    public void close() throws ConfigException
    {
        if (mConfigSpace == null)
        {
            return;
        }
        if (!(mConfigSpace instanceof ConfigSpaceLocal))
        {
            return;
        }
        ((ConfigSpaceLocal) this.mConfigSpace).close();
    }
}
