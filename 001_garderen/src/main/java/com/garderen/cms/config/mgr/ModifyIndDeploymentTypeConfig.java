/*
 * ModifyIndDeploymentTypeConfig is the handler configuration for managing one individual
 * deployment type of a content type. Its property list joins its own two properties, deployment
 * type name and destination type, with those of the default-destination manager that it loads by
 * class name from the content type's registry entry. That registry entry is found by scanning the
 * registered content types for a path ending in the content type name. Choices for the deployment
 * type come from an agent's catalogue when the content type subscribes to all types, otherwise
 * from the deployment types already configured. The agent response is fetched once and cached.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Hashtable;

public class ModifyIndDeploymentTypeConfig extends HandlerBaseConfig{
    static ContextLogger cat = LoggingManager.getContextLogger(ModifyIndDeploymentTypeConfig.class.getName());
    
    public static final String CONTENT_SUBTYPE  = "DeploymentType";
    public static final String DESTINATION_TYPE = "DestinationType";
    
    /**
     * Agent response cached by getVCTDInfoBundle; a null response is not kept, so the agent is
     * asked again on the next call.
     */
    private VCTDInfoBundle mVCTDInfoBundle;
        
    public ConfigProperty[] getProperties() {
        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(CONTENT_SUBTYPE,
                "Name of the individual deployment type to manage");
        list.add(prop);
        ConfigProperty prop2 = new ConfigProperty(DESTINATION_TYPE,
                "Valid values are Default or New Destination");
        list.add(prop2);
        // If the registered manager cannot be loaded this is empty, and only the two properties
        // above are returned.
        ConfigProperty cProps [] = getModifyMgrProperties();
        log("Found " + cProps.length + " properties ");
        for (int i = 0; i < cProps.length; i++) {
            list.add(cProps[i]);
        }
        ConfigProperty propArray[] = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }
    
    private ConfigProperty[] getModifyMgrProperties() {
        ConfigProperty props[] = new ConfigProperty[0];
        ArrayList list = new ArrayList();
        try {
            RegContentTypeComponent iasset = getRegContentTypeComponent();
            String cfgClassname = iasset.getDefDestMgrClassname();
            log("Getting properties for action mgr with classname " + cfgClassname);
            // Needs a public no-argument constructor; an object that does not implement
            // IHandlerConfig fails the cast below and is handled by the catch.
            Object obj = Class.forName(cfgClassname).newInstance();
            IHandlerConfig ctMgr = (IHandlerConfig) obj;
            // The loaded manager receives this manager's environment before being asked for its
            // properties.
            ctMgr.setActionMgrEnv(getActionMgrEnv());
            props = ctMgr.getProperties();
            for (int j = 0; j < props.length; j++){
                list.add(props[j]);
            }
            } catch ( Exception e) {
                log("Exception obtaining properties: "+e);
            }
        props = new ConfigProperty[list.size()];
        return (ConfigProperty[]) list.toArray(props);
    }
    
    public String getWizardName() {
        return "/com/garderen/cms/config/wizard/modifyindsubtype.xml";
    }
    
    /**
     * Uses a suffix match, so the name "Doc" also matches an entry ending in "MyDoc"; the first
     * match in array order wins, and null is returned when none match.
     */
    public RegContentTypeComponent getRegContentTypeComponent() throws ConfigException {
        String name = getContentTypeComponent().getContentTypeName();
        CMSComponent cmsComp = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent();
        String icontents[] = cmsComp.getRegisteredContentTypes();
        for (int i = 0; i < icontents.length; i++){
            log("Looking for " + name +" in " +icontents[i]);
            if (icontents[i].endsWith(name)){
                return new RegContentTypeComponent(icontents[i],
                        getIConfigSpace());
            }
        }
        return null;
    }
    
    public ContentTypeComponent getContentTypeComponent() throws ConfigException {
        return (ContentTypeComponent) getConfigComponent();
    }
    
    /**
     * Every failure is wrapped, so a missing registry entry surfaces here as a wrapped exception
     * rather than a null class name.
     */
    public String getRegisteredActionMgrClassname() throws ConfigException {
        try {
            RegContentTypeComponent iasset = getRegContentTypeComponent();
            String cfgClassname = iasset.getIndDestMgrClassname();
            log("Found classname to load:" + cfgClassname);
            return cfgClassname;
        } catch (Exception ex) {
            throw new ConfigException("Exception launching configuration manager class", ex);
        }
    }
    
    /**
     * Either branch may yield nothing, and that case is turned into an exception so the wizard
     * gets no empty choice list.
     */
    public ListItem[] getSubtypeListValues() throws ConfigException {
        ContentTypeComponent acomp = getContentTypeComponent();
        String asset = acomp.getContentTypeName();
        log("Obtaining installed handlers types for asset type: " + asset);        
        log("Obtaining sub types for asset type: " + asset);
        boolean isSubscribedToAll = acomp.isSubscribedAll();
                
        ListItem [] dtypeList = new ListItem [0];
        if (isSubscribedToAll) {
            dtypeList = getAssetSubtypes(asset);
        }
        else {
            dtypeList = getExistingSubtypes();
        }
        
        if (dtypeList == null || dtypeList.length == 0) {
            throw new ConfigException("There are no individual deployment types to manage. Additional deployment types must be added as subscriptions prior to launching this action.");
        }
        return dtypeList;

    }
    private ListItem[] getAssetSubtypes(String type) throws ConfigException {
                ListItem[] dtypeList = new ListItem[0];
        try {
            VCTDInfoBundle data = getVCTDInfoBundle();
            if ( data == null) {
                throw new ConfigException( "Error: Agent response is null");
            }
            Hashtable alltypes = data.getDeploymentTypeIds();
            if ( ! alltypes.containsKey(type)) {
                throw new ConfigException( "Unknown content type name "+ type );
            }
            // Inner table maps each subtype name to a node name under the managed component.
            Hashtable dtypes = (Hashtable) alltypes.get(type);
            Object stypes[] = dtypes.keySet().toArray();
            dtypeList = new ListItem[stypes.length];
            for ( int i=0; i < stypes.length; i++) {
                dtypeList[i] =  new ListItem();
                dtypeList[i].setLabel((String) stypes[i]);
                // The computed config id is only logged; each item's value is the subtype name
                // itself, unlike getExistingSubtypes, which uses config ids.
                String newCfgId = getConfigComponent().getConfigId() + "/" + (String) dtypes.get(stypes[i]);
                log("Deployment type cfg id" + newCfgId + " might not exist. Will have to create it first");
                dtypeList[i].setValue((String)stypes[i]);
            }
        } catch (Exception ex ) {
            throw new ConfigException("Error obtaining deployment types for " + type,ex );
        }
        return dtypeList;
    }
    
    /**
     * Lists deployment types already configured under the content type, labelled by name with
     * their config id as value.
     */
    private ListItem[] getExistingSubtypes() throws ConfigException {
        ContentTypeComponent atype = getContentTypeComponent();
        DeploymentTypeComponent[] dcomps = atype.getDeploymentTypeComponents();
        ListItem dtypeList[] = new ListItem[dcomps.length];
        for (int i =0; i < dcomps.length; i++ ) {
            DeploymentTypeComponent scomp = dcomps[i];
            String scompName = scomp.getDeploymentTypeName();
            log("Existing deployment type name: " + scompName);
            dtypeList[i] = new ListItem();
            dtypeList[i].setLabel(scompName);
            dtypeList[i].setValue(scomp.getConfigId());
        }
        return dtypeList;
    }
    
    private VCTDInfoBundle getVCTDInfoBundle() throws ConfigException {
        if (  mVCTDInfoBundle == null) {
            CMSOpsAgent agentClient = new CMSOpsAgent();
            mVCTDInfoBundle = agentClient.getAlltypes();
        }
        return mVCTDInfoBundle;
    }
    
    public String getDeploymentTypeName() throws ConfigException {
        return getPropertyValue(CONTENT_SUBTYPE);
    }
    
    /**
     * Always returns an empty id; no registered handler config id is looked up.
     */
    public String getRegistredHandlerCfgId() throws ConfigException {
        return "";
    }
    
    /**
     * Returns an empty handler preference.
     */
    public String getHandlerPreference() throws ConfigException
    {
        return ""; 
    }

}
