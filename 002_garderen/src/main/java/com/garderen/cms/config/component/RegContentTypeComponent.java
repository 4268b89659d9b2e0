/*
 * Describes one content-type template in the registry. It reads the template's variables: the
 * manager class names, the built-in flag and a comma-separated list of preconfigured deployment
 * types. It also finds handler registry nodes tied to the template. Installed handlers are those
 * included under the entry. The other two handler lookups follow physical associations and then
 * filter each handler by reading one of its variables. Nothing is cached, so every call reads the
 * config space again.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class RegContentTypeComponent extends ConfigComponent
{
	public static String TYPE_STR = "vcm.da.icontenttype";
	public static String NODE_NAME = "contenttypes";
    public static String CLASSNAME = "CLASS_NAME";
    public static String NAME = "NAME";
    public static String BUILT_IN = "BUILT_IN";
    public static String CFG_MGR_NAME = "CONTENT_TYPE_MGR_NAME";
    public static String REMOVE_CFG_MGR_NAME = "REMOVE_MGR_NAME";
    public static String DEF_DEST_MGR_NAME = "MODIFY_DEFDEST_MGR_NAME";
    public static String IND_DEST_MGR_NAME = "MODIFY_INDDEST_MGR_NAME";
    public static String HANDLER_MGR_NAME = "MODIFY_HANDLER_MGR_NAME";
	public static String EP_MGR_NAME = "EP_MGR_NAME";
	public static String PRE_CONFIGURED_DTYPE = "PRE_CONFIGURED_DTYPE"; 

	/**
	 * The label reads the NAME variable on each call.
	 */
	public String getLabel() throws ConfigException {
	
		return  "Content Item Handler Template - " + getVariableValue(NAME);
	}

    public RegContentTypeComponent(String compId, IConfigSpaceCS cfgSpace)
    {
        super(compId, TYPE_STR, cfgSpace);
    }
    public String getName() throws ConfigException
    {
        return getVariableValue(NAME);
    }
    public String getClassname() throws ConfigException
    {
        return getVariableValue(CLASSNAME);
    }
    public String getBuiltIn() throws ConfigException
    {
        return getVariableValue(BUILT_IN);
    }

    public String getConfigMgrClassname() throws ConfigException
    {
        return getVariableValue(CFG_MGR_NAME);
    }
    public String getRemoveConfigMgrClassname() throws ConfigException
    {
        return getVariableValue(REMOVE_CFG_MGR_NAME);
    }
    public String getDefDestMgrClassname() throws ConfigException
    {
        return getVariableValue(DEF_DEST_MGR_NAME);
    }
    public String getIndDestMgrClassname() throws ConfigException
    {
        return getVariableValue(IND_DEST_MGR_NAME);
    }
    public String getHandlerMgrClassname() throws ConfigException
    {
        return getVariableValue(HANDLER_MGR_NAME);
    }

	public String getEndpointTypeMgrClassname() throws ConfigException {
        return getVariableValue(EP_MGR_NAME);
	}

	/**
	 * StringTokenizer skips empty tokens but does not trim, so "a,,b" gives [a, b] and "a, b"
	 * gives ["a", " b"].
	 */
	public ArrayList getPreconfiguredDeploymentTypes() throws ConfigException {
		
		String listofvals = getVariableValue(PRE_CONFIGURED_DTYPE);
        StringTokenizer st = new StringTokenizer(listofvals, ",");
		ArrayList tList = new ArrayList();
		
        while(st.hasMoreTokens()) {
			
            String token = st.nextToken();
            if(token != null && token.length() > 0) {
				tList.add(token);
			}
        }
		return tList;
	}
	 
    public static Vector vars = new Vector();

    public String getValue(String var) throws ConfigException
    {
        return getVariableValue(var);
    }
	/**
	 * Returns raw node ids rather than wrappers; the array is whatever the config space reports
	 * for included handler nodes.
	 */
	public String[] getInstalledHandlers() throws ConfigException
    {
        String[] ihIds =
            getIConfigSpace().getNodePathsRelatedTo(
                                                    getConfigId(),
                                                    RegHandlerComponent.TYPE_STR,
                                                    ConfigRelation.PHYSICAL_INCLUSION,
                                                    true);
        return ihIds;
    }

	/**
	 * Follows associations from this entry and compares each handler's TYPE variable to key
	 * exactly, case included. The first match wins. Null means no ids were returned or nothing
	 * matched.
	 */
	public RegHandlerComponent getRegHandlerComponent(String key) throws ConfigException
    {
        String[] rhIds =
            getIConfigSpace().getNodePathsRelatedFrom(
                                                    getConfigId(),
                                                    RegHandlerComponent.TYPE_STR,
                                                    ConfigRelation.PHYSICAL_ASSOCIATION,
                                                    true);
		
		if (rhIds == null) {
			return null;
		}
		
		for (int i = 0; i < rhIds.length; i++) {

			ConfigVariable htype = getIConfigSpace().getVariable(rhIds[i] + "/" + RegHandlerComponent.TYPE, true);
			if (htype != null && ! htype.isNull() && htype.getRunValue().equals(key)) {
				return new RegHandlerComponent(rhIds[i],
                                          getIConfigSpace());

			}
		}
		return null;
	}

	/**
	 * Keeps each associated handler whose FLAGS variable equals type exactly; the result is an
	 * empty array when none match.
	 */
	public String[] getHandlerCfgIds(String type) throws ConfigException {
		String[] ihIds =
            getIConfigSpace().getNodePathsRelatedFrom(
                                                    getConfigId(),
                                                    RegHandlerComponent.TYPE_STR,
                                                    ConfigRelation.PHYSICAL_ASSOCIATION,
                                                    true);
		ArrayList list = new ArrayList();
		for (int i = 0; i < ihIds.length; i++) {


			ConfigVariable var = getIConfigSpace().getVariable(ihIds[i] + "/" + RegHandlerComponent.FLAGS, true);
			if (var != null && ! var.isNull() && var.getRunValue().equals(type)) {
				var.getRunValue();
				list.add(ihIds[i]);
			}
		}
		
		// The presized array is filled by toArray, so the cast gives a String[] holding exactly
		// the matched ids in order.
		String[] ids = new String[list.size()];
		ids = (String[])list.toArray(ids);
		return ids;
	}
	
    
}
