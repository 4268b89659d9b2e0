/*
 * Static helpers for widget setup. createWidgets turns attribute definitions into transforming
 * widgets through a VCMWidgetBuilder. getWidgetXSLT finds the stylesheet of the configured widget
 * component whose class name matches. isEmpty tests a value by null or by its string form. Builder
 * and configuration failures both surface as ApplicationException.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

public class WidgetFactory 
{

	/** Factory for building widget objects 
	*
	*/
	public static TransformingWidget[] createWidgets(AttributeDefinitionData[] ads) throws ApplicationException
	{
		VCMWidgetBuilder wb = new VCMWidgetBuilder();
		// The pre-sized array is replaced by the builder's result on success, and it is never
		// returned if the builder throws.
		TransformingWidget[] ret = new TransformingWidget[ads.length];
		
		try
	    {
	      ret = wb.newTransformingWidgets(ads);
	    }
	    catch (VCMWidgetException vcmwe)
	    {
	      throw ApplicationException.getOne(WidgetFactory.class.getName(), vcmwe);
	    }

	      return ret;
	}


	/** Return the XSL Stylesheet associated with the widget's classname
	 *
	 */
	public static String getWidgetXSLT(String classname) throws ApplicationException{
		String xslt = "";
		
		try{
			WidgetComponent comps[] = ConfigUtil.getVMCWidgetComponents();
			
			WidgetComponent comp = null;
			
			// Linear search: comp is reset to null after each miss, so when no class name matches
			// the loop ends with null and the error branch runs. If several components share a
			// class name, the first one wins.
			for(int i = 0; i < comps.length; i++){
				comp = comps[i];
				if(comp.getClassName().equals(classname)){
					break;
				}
				comp = null;
			}
			
			if(comp != null){
				xslt = comp.getXSLT();
			}
			else{
				MsgObject msg = UiCommonWidgetsMsg.getMsgObject("10", classname);
				throw ApplicationException.getOne(WidgetFactory.class.getName(), msg, null);
			}
		}
		catch(ConfigException ex){
			MsgObject msg = UiCommonWidgetsMsg.getMsgObject("11", ex.getMessage());
			throw ApplicationException.getOne(WidgetFactory.class.getName(), msg, null);
		}
		
		return xslt;
	}


	/** Determines whether or not a value is empty
	  */
	public static boolean isEmpty(Object value){
		// An object whose toString has no characters counts as empty, just as null does.
		return (value == null || value.toString().equals(""));
	}

}
