/*
 * Lets an administrator change which handler an individualized deployment type uses. getProperties
 * combines its own three properties with those of every installed handler's config manager class,
 * loaded by reflection, and then those of CreateCustomHandler. The list-value methods fill the
 * wizard's choices: deployment types come either from the agent's bundle or from existing
 * deployment type components, and handlers come from the registered primary handlers.
 * getHandlerPreference turns a Default or NoHandler preference into a concrete HANDLER_ID.
 * getRegisteredActionMgrClassname calls it first, so that the resolved id is the one it reads. The
 * agent bundle is fetched at most once per instance and kept in mVCTDInfoBundle.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Use this class to modify an existing individualized deployment type with
 * a new handler.
 *  
 */
public class ModifyIndDeploymentTypeHandlerConfig extends HandlerBaseConfig {
	
	static ContextLogger cat = LoggingManager.getContextLogger(ModifyIndDeploymentTypeHandlerConfig.class.getName());
	
	/**
	 * Property keys read back through getPropertyValue. HANDLER_ID is also written by
	 * getHandlerPreference when the preference is Default or NoHandler.
	 */
	public static final String CONTENT_SUBTYPE="DeploymentType";
	public static final String HANDLER_PREFERENCE="HandlerPreference";
	public static final String HANDLER_ID="HandlerID";
    /**
     * VCTD info bundle.
     */
    private VCTDInfoBundle mVCTDInfoBundle;

	
	/**
	 * Properties come in a fixed order: this manager's own three, then each installed handler
	 * manager's, then the custom handler's. Duplicate names are not merged.
	 */
	public ConfigProperty[] getProperties () 
	{
		ArrayList list  = new ArrayList();
		ConfigProperty prop;
		ConfigProperty [] cProps;
		
		prop = new ConfigProperty(CONTENT_SUBTYPE,"Name of the individual deployment type to manage");
		list.add(prop);
        // to use a different handler or update existing handler
        prop = new ConfigProperty(HANDLER_PREFERENCE,"Handler type preference. Choices are Default/NoHandler/Specified Handler");
        list.add(prop);
        // to use a different handler for content object
        prop = new ConfigProperty(HANDLER_ID,"Registered handler component cfg id");
        list.add(prop);
        
        // This never returns null. When loading a handler fails, that handler is skipped and the
        // properties of the other handlers are still returned.
        cProps = getModifyMgrProperties();
        log("Found " + cProps.length +" properties ");
		for(int i =0; i < cProps.length ; i++)
        	list.add(cProps[i]);
		
		// The custom handler's properties are appended last, after all registry handlers.
		CreateCustomHandler  createCusHdlr = new CreateCustomHandler();
		cProps = createCusHdlr.getProperties();
		for(int i =0; i < cProps.length ; i++)
        	list.add(cProps[i]);
		
		// Passing a correctly sized array lets toArray fill it in place rather than allocate a new
		// one.
		ConfigProperty []  propArray  = new ConfigProperty[list.size()];
		propArray  = (ConfigProperty []) list.toArray(propArray);
		return propArray;
	}

	/**
	 * Loads each installed handler's config manager class by the name stored under the handler's
	 * CONFIG_MGR variable and asks it for its properties. Handlers with no such value are skipped.
	 * The class must implement IHandlerConfig and have a no-argument constructor. An exception for
	 * one handler skips only that handler. An exception before the loop, including a null registry
	 * lookup, ends the search; properties already gathered are still returned.
	 */
	private ConfigProperty[] getModifyMgrProperties() {
		// props serves first as the buffer for each handler's result and is then replaced by the
		// combined array.
		ConfigProperty []props = new ConfigProperty[0];
		ArrayList list = new ArrayList();
		
		try{
			RegContentTypeComponent regContentType = getRegContentTypeComponent();
			String [] handlerIds = regContentType.getInstalledHandlers();
			
			for(int i=0; i < handlerIds.length ; i++){
			  try{
				// The variable path is the handler node id, a slash, and CONFIG_MGR. For a handler
				// "h1" this reads "h1/" + CONFIG_MGR.
				ConfigVariable var =  getIConfigSpace().getVariable(handlerIds[i]+"/"+RegHandlerComponent.CONFIG_MGR,true);
				if(var != null && (!var.isNull())){
					log("Handler clasname  :"+var.getRunValue()+", handler node id "+handlerIds[i]);
					String cfgClassname = var.getRunValue();
					log("Getting properties for "+handlerIds[i]+" with classname "+cfgClassname);
					// This fails with a ClassCastException on the next line if the class does not
					// implement IHandlerConfig. The inner catch then skips this handler.
					Object obj = Class.forName(cfgClassname).newInstance();
					IHandlerConfig  handlerConfig = (IHandlerConfig) obj;
					// The loaded manager receives this manager's action environment before it is
					// asked for properties.
					handlerConfig.setActionMgrEnv(getActionMgrEnv());
					props = handlerConfig.getProperties();
					log("Found " + props.length + " properties for "+handlerIds[i]);
					for(int j=0; j<props.length;j++){
						list.add(props[j]);
					}
				}
			  }catch(Exception e){
				log("Exception obtaining properties for "+handlerIds[i]+": "+e);
			  }
			}
		}catch(Exception e){
			log("Exception obtaining properties: "+e);
		}
		// If nothing was gathered, including when the outer catch fired, this returns an empty
		// array rather than null.
		props = new ConfigProperty[list.size()];
		return (ConfigProperty [])list.toArray(props);
	}

	public String getWizardName()
	{
		return "/com/garderen/cms/config/wizard/modifyindsubtypehandler.xml";
	}
	
	/**
	 * Matches the registered content type ids by suffix against the content type name. The first
	 * id whose text ends with the name is used. Returns null when none matches, and callers then
	 * fail on first use.
	 */
	public RegContentTypeComponent getRegContentTypeComponent() throws ConfigException {
		String name = getContentTypeComponent().getContentTypeName();
		CMSComponent cmsComp = CSComponent.getCSComponent(getIConfigSpace())
				.getCMSProduct().getCMSComponent();
		String [] icontents = cmsComp.getRegisteredContentTypes();
		for (int i = 0; i < icontents.length; i++) {
			log("Looking for " + name + " in " + icontents[i]);
			if(icontents[i].endsWith(name))
				return new RegContentTypeComponent(icontents[i],getIConfigSpace());
		}
		return null;
	}
    /**
     * Get the Content Type Component that this handler is to be added to.
     * @exception ConfigException
     */
    public ContentTypeComponent getContentTypeComponent() throws ConfigException {
        // Throws ClassCastException if the configured component is not a ContentTypeComponent.
        return (ContentTypeComponent)getConfigComponent();
    }

		/**
		 * getHandlerPreference is called only for its side effect: it may store a resolved id
		 * under HANDLER_ID, which is read on the next lines. Any failure, including a missing
		 * handler node, is rethrown as ConfigException.
		 */
		public String getRegisteredActionMgrClassname() throws ConfigException {
			try {
				getHandlerPreference();
				RegHandlerComponent handlercomp;
				handlercomp = new RegHandlerComponent(getPropertyValue(HANDLER_ID),getIConfigSpace());
				String cfgClassname = handlercomp.getConfigMgrClassname();
				log("Found classname to load:"+cfgClassname);
				return cfgClassname;
			} catch (Exception ex) {
				throw new ConfigException(
						"Exception launching configuration manager class", ex);
			}
		}


	
    /**
     * Provides the list of individual deployment types that can be managed
     * for this content type.
     */
	
	public ListItem[] getSubtypeListValues () throws ConfigException
	{
        // The two sources give different item values. The agent bundle gives deployment type
        // names, while existing components give cfg ids. An empty result from either source raises
        // an error rather than returning an empty list.
        ContentTypeComponent acomp = getContentTypeComponent();
        String asset = acomp.getContentTypeName();
		log("Obtaining installed handlers types for asset type: "+ asset);
		log("Obtaining sub types for asset type: "+ asset);
		boolean isSubscribedToAll = acomp.isSubscribedAll();
		ListItem[] dtypeList  = new ListItem[0];
		if(isSubscribedToAll){
			dtypeList = getAssetSubtypes(asset);
		}
		else{
			dtypeList = getExistingSubtypes();
		}		
		if(dtypeList == null || dtypeList.length == 0)
			throw new ConfigException("There are no individual deployment types to manage. Additional deployment types must be added as subscriptions prior to launching this action.");		
		return dtypeList;
	}


    /**
     * Obtain the list of valid deployment types for this asset type.
     * @param type asset type name
     * @return list of valid deployment types
     * @exception ConfigException
     */
    private ListItem[] getAssetSubtypes(String type) throws ConfigException {
        // Each item uses the deployment type name for both label and value. The cfg id built from
        // the table's id is only logged.
        ListItem[] dtypeList = new ListItem[0];
        try {
            VCTDInfoBundle data = getVCTDInfoBundle();
            if (data == null) {
                throw new ConfigException("Error: Agent response is null");
            }
            Hashtable alltypes = data.getDeploymentTypeIds();
            if(!alltypes.containsKey(type))
                throw new ConfigException("Unknown content type name "+ type);
            // The bundle's table maps content type names to inner tables of deployment type name
            // to id. Item order follows the Hashtable's key order.
            Hashtable dtypes =  (Hashtable)alltypes.get(type);
            Object[] stypes = dtypes.keySet().toArray();
            dtypeList = new ListItem[stypes.length];
            for (int i = 0; i < stypes.length; i++) {
                    dtypeList[i] = new ListItem();
                    dtypeList[i].setLabel((String) stypes[i]);
                    String newCfgId = getConfigComponent().getConfigId()+"/"+(String)dtypes.get(stypes[i]);
                    log("Deployment type cfg id "+ newCfgId + " might not exist. Will have to create it first");                                                                                                              
                    dtypeList[i].setValue((String)stypes[i]);
                }
            return dtypeList;
        }catch(Exception ex){
			// Every exception above, including the ConfigExceptions thrown here, is wrapped once
			// more with the content type name.
			throw new ConfigException("Error obtaining deployment types for "+type,ex);
		}    
    }
    /**
     * Obtain the list of existing deployment types for this asset type.
     * @return list of existing deployment types
     * @exception ConfigException
     */
	private ListItem[] getExistingSubtypes() throws ConfigException {
		ContentTypeComponent atype = getContentTypeComponent();
		DeploymentTypeComponent[] dcomps = atype.getDeploymentTypeComponents();
		// One item for each existing component, labelled with its name and valued with its cfg id.
		// No components gives an empty array.
		ListItem[] dtypeList  = new ListItem[dcomps.length];
		for(int i =0; i < dcomps.length; i++){
			DeploymentTypeComponent scomp = dcomps[i];
			String scompName = scomp.getDeploymentTypeName();
			log("Existing deployment type name: "+scompName);
			dtypeList[i] = new ListItem();
			dtypeList[i].setLabel(scompName);
			dtypeList[i].setValue(scomp.getConfigId());
		}
		return dtypeList;
	}
	
    /**
     * Asks the agent only while the cache is empty. A null reply is not cached, so the next call
     * asks again.
     */
    private VCTDInfoBundle getVCTDInfoBundle() throws ConfigException {
        if (mVCTDInfoBundle == null) {
            CMSOpsAgent agentClient = new CMSOpsAgent();
            mVCTDInfoBundle = agentClient.getAlltypes();
        }
        return mVCTDInfoBundle;
    }
    
	public String getDeploymentTypeName() throws ConfigException{
		return getPropertyValue(CONTENT_SUBTYPE);
	}

    /**
     * Works in two passes. The first keeps the primary handler ids that do not end with the
     * default handler type. The second keeps those with a NAME value, labelled by that name and
     * valued by the handler id.
     */
    public ListItem[] getHandlerListValues() throws ConfigException {
        try {
            RegContentTypeComponent regContentType = getRegContentTypeComponent();
            String [] handlerIds = regContentType.getHandlerCfgIds(RegHandlerComponent.PRIMARY_HANDLER_TYPE);	
            ArrayList list  =  new ArrayList();
            for(int j=0; j<handlerIds.length; j++){
				if(! (handlerIds[j].endsWith(RegHandlerComponent.HANDLER_TYPE_DEFAULT)) )
               		list.add(handlerIds[j]);
            }
            ArrayList items = new ArrayList();
            for(int i=0; i<list.size(); i++){
				String id = (String)list.get(i);
				ConfigVariable var =  getIConfigSpace().getVariable(id+"/"+RegHandlerComponent.NAME,true);
				// A handler with no NAME value is left out.
				if(var != null && (!var.isNull())){
					ListItem item = new ListItem();
					log("Handler description  :"+var.getRunValue()+", handler node id "+id);
                	item.setLabel(var.getRunValue());
                	item.setValue(id);
                	items.add(item);
				}
			}
            // Any failure, including a null registry lookup, becomes a ConfigException.
            return (ListItem[])items.toArray(new ListItem[items.size()]);
        } catch (Exception ex) {
			throw new ConfigException("Exception querying config server for registered handler data.",ex);
        }
    }
    
	public String getRegistredHandlerCfgId() throws ConfigException{
		return getPropertyValue(HANDLER_ID);
	}
	/**
	 * Only a null, empty, Default or NoHandler preference triggers a lookup. The lookup scans the
	 * handlers physically associated from the registry content type node and picks the first whose
	 * TYPE equals the preference, storing its path as HANDLER_ID. For example, preference Default
	 * and handlers A(TYPE=Custom), B(TYPE=Default) stores B's path. Any other preference leaves
	 * HANDLER_ID as entered.
	 */
	public String getHandlerPreference() throws ConfigException{	
		try{
			String handlerPref = getPropertyValue(HANDLER_PREFERENCE);
            if(handlerPref == null || handlerPref.length() == 0 || handlerPref.equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT) || handlerPref.equals(RegHandlerComponent.HANDLER_TYPE_NOHANDLER) ){
                RegContentTypeComponent  comp = getRegContentTypeComponent();
                String regctid = comp.getConfigId();
                ConfigNode node = getIConfigSpace().getNode(regctid);
                if(node != null && (! node.isNull())){
                    String [] regHandlerIds = getIConfigSpace().getNodePathsRelatedFrom(regctid,RegHandlerComponent.TYPE_STR,ConfigRelation.PHYSICAL_ASSOCIATION,true);
                    for(int i=0; i < regHandlerIds.length; i++){
                        ConfigVariable var =  getIConfigSpace().getVariable(regHandlerIds[i]+"/"+RegHandlerComponent.TYPE,true);
                        if(var != null && (! var.isNull())){
                            if(var.getRunValue().equals(handlerPref)){
                                log("Found the matching handler type from handler registry");
                                String cfgid = regHandlerIds[i];
                                log("Set the handler preference to default/nohandler handler id, so the primary handlers are removed: "+cfgid);
                                setPropertyValue(HANDLER_ID,cfgid);
                                break;
                            }
                        }
                    }
                }
            }
            // Returns HANDLER_ID whether or not it was just replaced; with no match it is whatever
            // the user entered.
            return getPropertyValue(HANDLER_ID);
				}catch(Exception e){
				throw new ConfigException(e);
		} 
	}											  
}
