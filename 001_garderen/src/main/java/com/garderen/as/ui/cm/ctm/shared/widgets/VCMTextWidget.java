/*
 * Defines a single-line text input widget whose size and maximum length are XML string features,
 * both set to the empty string when the widget is built.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMTextWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMTextWidget extends VCMAbstractInputElement
{
    public VCMTextWidget() 
    {
       // Size and maxlength are kept as strings, unlike the Integer size of VCMStaticSelectWidget,
       // so no number check is made here.
       addChild(
          _size = new VCMXmlStringFeature(
             "size", 
             "size",
             (short) 3));
       _size.setString("");

       addChild(
          _maxlength = new VCMXmlStringFeature(
             "maxlength", 
             "maxlength",
             (short) 3));
       _maxlength.setString("");
    }

	public VCMWidgetPageService getWidgetPageService()
	{
		return new VCMTextWidgetPageService();
	}    
 
    public String getMaxlength() 
    { 
       return _maxlength.getString();
    }
    
    public void setMaxlength(String maxlength_)
    {
       _maxlength.setString(maxlength_);
    }
    
    public String getSize() 
    { 
       return _size.getString();
    }
    
    public void setSize(String size_)
    {
       _size.setString(size_);
    }

    /**
     * Reported in place of the "search" input type that VCMSelectWidget returns.
     */
    public String getInputType() 
    {
        return "text";
    }

    private VCMXmlStringFeature _size;
    private VCMXmlStringFeature _maxlength;
    static ContextLogger log =
        LoggingManager.getContextLogger(VCMTextWidget.class.getName());
}
