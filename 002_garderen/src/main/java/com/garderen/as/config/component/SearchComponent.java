/*
 * Builds the Properties that configure pluggable search. It starts from three values read from the
 * global search settings of the CMS global component. It then adds every variable defined on this
 * component's own node, decrypting those flagged as encrypted. getPluggableClass and
 * getSearchTermsMapping each rebuild the whole set and read one key from it.
 */
package com.garderen.as.config.component;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.util.MsgObject;

import java.util.Properties;

public class SearchComponent extends ASBaseComponent {
    public static final String TYPE_STR = "vcm.search";
    public static final String CONFIG_PATH = "/as/pluggable/search";
    
    public static final String LABEL_STR = "111";

    
    public SearchComponent(String configId, IConfigSpaceCS cSpace) {
        super(configId, TYPE_STR, cSpace, "vcm.search");
        
    }

    @Override
    public MsgObject getLabelMsgObj() {
        return ConfigComponentMsg.getMsgObject(LABEL_STR);
    }

	public Properties getProperties() throws ConfigException {
		CMSGlobalComponent.GlobalSearchComponent globalSearch = ConfigUtil.getASComponent().getCMSGlobalComponent()
				.getGlobalSearchComponent();
        Properties properties = new Properties();
        properties.put(SearchProperties.PLUGGABLE_CLASS.getName(), globalSearch.getPluggableClass());
        properties.put(SearchProperties.EXCLUDED_EXTENSIONS.getName(), globalSearch.getExcludedExtensions());
        properties.put(SearchProperties.SEARCH_TERMS_MAPPING.getName(), globalSearch.getSearchTermsMapping());
        
        //Add vars defined for this component, decrypting encrypted values
        ConfigVariable[] cfgVars = getIConfigSpace().getVariables(getConfigId(), true);
        // Component variables are put after the three global values, so a variable named like a
        // standard key, e.g. the PLUGGABLE_CLASS property name, replaces the global value in the
        // result.
        for(int x = 0; x < cfgVars.length; x++){
        	String name = cfgVars[x].getName();
			String value = null;
	        value = cfgVars[x].getRunValue();
	        if(cfgVars[x].getEncrypted()){
	        	// Written fully qualified because the imported ConfigUtil is the
	        	// com.garderen.as.config class; only the run value read above is decrypted.
	        	value = com.garderen.config.util.ConfigUtil.decrypt(value);
	        }
        	properties.put(name, value);
        }
        return properties;
	}
	
	public String getPluggableClass() throws ConfigException {
		return getProperties().getProperty(SearchProperties.PLUGGABLE_CLASS.getName());
	}
	
	public String getSearchTermsMapping() throws ConfigException {
		return getProperties().getProperty(SearchProperties.SEARCH_TERMS_MAPPING.getName());
	}
}
