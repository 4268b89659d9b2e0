/*
 * Merges the component specifications of view templates into a map keyed by component name, plus a
 * list of names in first-seen order. Callers reuse the same map and list across calls.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.serviceprovider.common.registry.AuthzViewComponent;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PropertyPageAdaptor
{
	public static final String STD_BUTTON_BAR = "STD_BUTTON_BAR";
	public static final String POPUP_DISPATCHER = "/AppConsole/secure/propertyPageActionDispatcher.do";
	public static final String POPUP_DISPATCHER_PARAM_COMMAND_ID = "ppCommandId";
	public static final String POPUP_JS_DISPATCHER = "PopAction";
		
	public static final String CAP_HIDE = "VCM:HIDE";
	public static final String CAP_DISABLE = "VCM:DISABLE";
	    
	/**
	 * For example, template A gives x,y and template B gives y,z. The list ends as x,y,z, and the
	 * map holds B's y.
	 */
	protected static void addComponentsToMap(HashMap compSpecMap, 
                                            ArrayList indexList,
                                            ViewTemplateSpecification vts)
	{
		// a new comp gets its key appended to the index list
		// an existing comp keeps its index position and is replaced in the map
		
		ArrayList componentList = vts.getComponentSpecifications();
		// A template with no component list leaves both the map and the list unchanged.
		if(componentList != null)
		{
			Iterator iter = componentList.iterator();
	
			while(iter.hasNext())
			{
				AuthzViewComponent currComp = (AuthzViewComponent)iter.next();
				String key = currComp.getName();
				
				// Only names not yet in the map are appended, so the list never holds a name
				// twice.
				if(!compSpecMap.containsKey(key))
				{
					indexList.add(key);
				}
				else
				{
					compSpecMap.remove(key);
				}
	
				compSpecMap.put(key, currComp);
			}
		}
	}
	
	
}
