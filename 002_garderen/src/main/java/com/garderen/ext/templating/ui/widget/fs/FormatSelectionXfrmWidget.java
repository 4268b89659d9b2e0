/*
 * Builds an XML list of output formats that can still be chosen for the content instance on the
 * current property page. It gathers the names of formats the instance already uses, frees the
 * widget's current value so it stays selectable, and then emits "default" and each registered
 * format not in use. For registered formats default, print and mobile, with a page already using
 * print and no current value, the result lists default and mobile; with value "print" it lists all
 * three.
 */
package com.garderen.ext.templating.ui.widget.fs;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.link.LinkBuilder;

import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

public class FormatSelectionXfrmWidget extends TransformingWidget 
{
    public FormatSelectionXfrmWidget(AttributeDefinitionData objAttributeDefinitionData)
    {
        super(objAttributeDefinitionData);
    }	
	
    public String getData() throws AuthorizationException, ApplicationException, ValidationException 
    {
        StringBuffer resultXML = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

        HttpServletRequest objRequest = getRequest();
        PropertyPage objPropertyPage = PropertyUtils.getPropertyPage(objRequest);
        // The property page's base object is assumed to be a ContentInstance; another type fails
        // this cast with a ClassCastException.
        ContentInstance objContentInstance = (ContentInstance)objPropertyPage.getBaseObject();		
        Format[] objFormats = null;
        HashSet usedFormats = new HashSet();
       
        if(objContentInstance instanceof Page)
        {
            Page objPage = (Page)objContentInstance;
            objFormats = objPage.getFormats();
        }
        else if(objContentInstance instanceof SiteCTFormatMap)
        {
            SiteCTFormatMap objSiteCtFormatMap = (SiteCTFormatMap)objContentInstance;
            objFormats = objSiteCtFormatMap.getFormats();
        }
        else if(objContentInstance instanceof ContentInstancePage)
        {
            ContentInstancePage objContentInstancePage = (ContentInstancePage)objContentInstance;
            objFormats = (Format[])objContentInstancePage.getAllFormats().toArray(new Format[0]);
        }
        
        // For a type other than the three above, no format counts as used and every registered
        // format is listed.
        if(objFormats != null)
        {
            for(int i = 0; i < objFormats.length; ++i)
            {
                Format objFormat = objFormats[i];
		        usedFormats.add(objFormat.getName());
            }
        }
		
        resultXML.append("<RegisteredFormats>");
        
        // If we had a value set already, take it from the unused list so it will be displayed.
        if(getValue() != null)
        {
            // Only the exact current value is freed; the selected value is also stored on the
            // request under ATTR_SELECTED_FORMAT.
            usedFormats.remove(getValue());
            
            // Keep the selected value available as a request attribute.
            objRequest.setAttribute(ATTR_SELECTED_FORMAT, getValue());
        }
        
        // "default" is always written first and in lower case, unless an in-use format has exactly
        // that name.
        if(!usedFormats.contains("default"))
        {
            resultXML.append("<Format>");
            resultXML.append("default");
            resultXML.append("</Format>");
        }
        
        String[] formats = LinkBuilder.getRegisteredFormats();
        
        for(int i = 0; i < formats.length; ++i)
        {
            // The default format is handled above.
            if(!formats[i].equalsIgnoreCase("default")
            		&& !usedFormats.contains(formats[i]))
            {
                resultXML.append("<Format>");
                resultXML.append(formats[i]);
                resultXML.append("</Format>");
            }
        }
        
        resultXML.append("</RegisteredFormats>");
		
        return resultXML.toString();
    }
	 
    /**
     * Request attribute key holding the widget's current value while the format list is built.
     */
    public static final String ATTR_SELECTED_FORMAT = "ATTR_SELECTED_FORMAT";
}
