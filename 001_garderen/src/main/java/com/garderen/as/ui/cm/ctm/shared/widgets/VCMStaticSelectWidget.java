/*
 * Defines a select widget whose options are fixed in its configuration, keeping a size, the
 * selected value and an option list as XML features. Option elements in the XML are turned into
 * VCMSelectOptionElement children by the inner factory, and the accessors add, count, list or
 * clear those children.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureFactory;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlListFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMSelectListWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;

import org.w3c.dom.Node;

public class VCMStaticSelectWidget extends VCMWidget
{
	public VCMStaticSelectWidget() 
	{
	   addChild(
		  _size = new VCMXmlIntegerFeature(
			 "size", 
			 "size",
			 (short) 3));

	   addChild(
		  _selected = new VCMXmlStringFeature(
			 "selected",
			 "selected",
			 (short) 3));

	   // The list feature passes each of its child nodes to VCMSelectListOptionsFactory to build
	   // an option element.
	   addChild(
		  _selectOptions = new VCMXmlListFeature(
			 "selectOptions",
			 "selectOptions",
			 (short) 1,
			 new VCMSelectListOptionsFactory()));
	}

	/**
	 * Only the options are removed; size and the selected value keep their settings.
	 */
	public void clear()
 	{
		removeSelectOptions();	  
	}

	public void addSelectOption(VCMSelectOptionElement el_)
	{
	   _selectOptions.addChild(el_);
	}

	public Iterator getSelectOptions()
	{
	   return _selectOptions.getChildren();
	}

	public void removeSelectOptions()
	{
	   _selectOptions.clear();
	}

	public int getSelectOptionCount()
	{
		return _selectOptions.getNumChildren();
	}

	public Integer getSize() 
	{
		return _size.getInteger();
	}

	public void setSize(Integer size_) 
	{
		_size.setInteger(size_);
	}
    
	public String getSelected()
	{
	  return _selected.getString();
	}
    
	public void setSelected(String selected_)
	{
	  _selected.setString(selected_);
	}

	/**
	 * Supplies the script call text "Body_OnLoad();" to run on page load.
	 */
	public String bodyOnLoadScript()
	{
	   return "Body_OnLoad();";
	}

	
	public VCMWidgetPageService getWidgetPageService()
	{
		return new VCMSelectListWidgetPageService();
	}    

	/**
	 * Builds a VCMSelectOptionElement from an XML node; a VCMFeatureException is logged at debug
	 * level and the node yields null instead of an option.
	 */
	protected class VCMSelectListOptionsFactory implements IVCMXmlFeatureFactory
	{
	   public VCMXmlFeature build(VCMXmlFeature feature_, Node node_)
	   {
		   VCMSelectOptionElement el = new VCMSelectOptionElement();
		   try
		   {
			   return (VCMXmlFeature)el.build(node_);
		   }
		   catch (VCMFeatureException featureEx)
		   {
			   log.debug(featureEx.getMessage());
			   return null;
		   }
	   }
	}
    
   private VCMXmlIntegerFeature _size;
   private VCMXmlStringFeature _selected;
   private VCMXmlListFeature _selectOptions;
    static ContextLogger log = LoggingManager.getContextLogger(VCMStaticSelectWidget.class.getName());
}
