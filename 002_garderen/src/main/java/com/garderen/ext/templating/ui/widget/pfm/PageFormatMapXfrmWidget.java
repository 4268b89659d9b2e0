/*
 * Extends the naming relator for page format maps. initializeParameters adds several entries to
 * the base parameters: the instance-ID support flag, a label and enabled state for an
 * edit-components button, the content type name of the page's base object, and a comma-separated
 * list of formats that have caching detail. Two static helpers serve a later request.
 * getPageFromRequest finds the Page held by the property page that the pageKey parameter names.
 * getRequestedFormatFromPage turns the rowKey and relatorId parameters into the Format for that
 * row, either by a relation instance ID or by an index into the page's formats.
 */
package com.garderen.ext.templating.ui.widget.pfm;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.ui.widget.naming.NamingRelatorXfrmWidget;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class PageFormatMapXfrmWidget extends NamingRelatorXfrmWidget {
	/**
	 * SUPPORTS_RELATION_INSTANCE_ID Boolean value pointing out that the
	 * current version of Assets supports getting relationships instance
	 * ID's through the application itself.
	 */
    public static final String SUPPORTS_RELATION_INSTANCE_ID = "supportsRelationInstanceId";
    /**
     * Key of the edit components button label, stored while initializing
     * screen.
     */
    public static final String EDIT_COMPONENTS_BUTTON_LABEL = "editComponentsLabel";
    /**
     * PFM EDIT_COMPONENTS_BUTTON_STATUS, an empty value tells us that
     * editing the PFM components is enabled, "disabled" that it is not.
     */
    public static final String EDIT_COMPONENTS_BUTTON_STATUS = "editComponentsStatus";
    /**
     * PFM PARAM_PAGE_KEY, this is the hidden parameter name.
     */
    public static final String PARAM_PAGE_KEY = "pageKey";
    /**
     * PFM PARAM_ROW_KEY, this is the hidden parameter name.
     */
    public static final String PARAM_ROW_KEY = "rowKey";
    /**
     * PFM PARAM_RELATOR_ID, this is the hidden parameter name.
     */
    public static final String PARAM_RELATOR_ID = "relatorId";
   
    /**
     * PFM PARAM_OVERRIDE_FORMAT_LIST, this is the hidden parameter name.
     */
    public static final String PARAM_OVERRIDE_FORMAT_LIST = "overrideFormatList";

    /**
     * PFM PARAM_CONTENT_TYPE_NAME, this is the hidden parameter name.
     */
    public static final String PARAM_CONTENT_TYPE_NAME = "contentTypeName";

    /**
     * Name of the Page method that getRequestedFormatFromPage looks up by reflection, taking an
     * AppObjectId.
     */
    private static final String GET_RELATION_INSTANCE_METHOD_NAME = "getRelationInstance";
    
    public PageFormatMapXfrmWidget(AttributeDefinitionData attrDef) {
		super(attrDef);		
	}
	
	public void initializeParameters(Map params, boolean newObject, Locale locale)
			throws ValidationException, AuthorizationException,
			ApplicationException {
		super.initializeParameters(params, newObject, locale);
               
        // flag that is used to indicate support for relation instance IDs
        Boolean supportsRelationInstanceId = new Boolean(ContentUtil.supportsRelationInstanceId());
        params.put(SUPPORTS_RELATION_INSTANCE_ID, supportsRelationInstanceId.toString());  
        
        // parameter for edit PFM components button
        String editStr = SysUtil.getMessage(locale, "41");
        params.put(EDIT_COMPONENTS_BUTTON_LABEL, editStr);
        PropertyPage propertyPage = PropertyUtils.getPropertyPage(_request);
        // The button is enabled (empty status) only on a viewer server for an existing object; a
        // new object or any other server gives "disabled".
        String disabled = (SysUtil.isOnViewerServer(_request)
                && (propertyPage.isNewObject() == false)) ? "" : "disabled";
        params.put(EDIT_COMPONENTS_BUTTON_STATUS, disabled);
        HttpServletRequest request = getRequest();
        PropertyPage page = PropertyUtils.getPropertyPage(request);
        // The base object is cast to ContentInstance, and the instanceof chain below picks how its
        // formats are gathered.
        ContentInstance ci = (ContentInstance) page.getBaseObject();

        String contentTypeName = null;
        // Any Throwable here, including a ClassCastException when the type ref is not a
        // ContentTypeRef, is wrapped as an ApplicationException.
        try
        {
            ContentTypeRef ctr = (ContentTypeRef) ci.getObjectTypeRef();
            ContentType ct = ctr.getContentType();
            contentTypeName = ct.getData().getName();
        }
        catch (Throwable t)
        {
            throw SysUtil.getApplicationException(this, t);
        }
             
        Format[] currentFormats = null;
        String overriddenFormats = ""; 
        
        // The types are tested in this order; an object matching none leaves currentFormats null
        // and the override list empty.
        if (ci instanceof Page)
        {
            Page thePage = (Page) ci;
            currentFormats = thePage.getFormats();
        }
        else if (ci instanceof SiteCTFormatMap)
        {
            SiteCTFormatMap siteCtFormatMap = (SiteCTFormatMap) ci;
            currentFormats = siteCtFormatMap.getFormats();
        }
        else if (ci instanceof ContentInstancePage)
        {
            ContentInstancePage ciPage = (ContentInstancePage)ci;
            currentFormats = (Format[])ciPage.getAllFormats().toArray(new Format[]{});
        }
        if (currentFormats != null)
        {
           for (int i = 0; i < currentFormats.length; i++)
           {
              Format currentFormat = currentFormats[i];
              // Only formats with caching detail are listed, each followed by a comma: if A and C
              // qualify the string is "A,C,", and the trailing comma is then cut to give "A,C".
              if (currentFormat.getCachingDetail() != null) 
              {
                 overriddenFormats = overriddenFormats + currentFormat.getName();
                 overriddenFormats = overriddenFormats +  ",";
              }
           }  
           if (overriddenFormats.endsWith(","))
           {  
              overriddenFormats = overriddenFormats.substring(0, overriddenFormats.length()-1); 
           }
        }           
        // The override list is the empty string when no format qualifies, while the content type
        // name is always set when this line is reached.
        params.put(PARAM_OVERRIDE_FORMAT_LIST, overriddenFormats);    
        params.put(PARAM_CONTENT_TYPE_NAME, contentTypeName);
	}

    /**
     * Will get the specified pfm page from the given request. This method
     * will return null if the pfm page was not found.
     * 
     * @param request
     * @return a pfm page or null if it was not found.
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public static Page getPageFromRequest(HttpServletRequest request)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        Page channelPage = null;
        String pageKey = request.getParameter(PARAM_PAGE_KEY);
        // The pageKey parameter selects which property page to read, so a request carrying a stale
        // or missing key yields null.
        PropertyPage pp = PropertyUtils.getPropertyPage(request, pageKey);
        if (pp != null)
        {
            channelPage = (Page) pp.getAttribute("vignette.coe.ContentInstance");
        }
        return channelPage;
    }
    
    public static Format getRequestedFormatFromPage(
            HttpServletRequest request, Page channelPage)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        Format format = null;
        if (channelPage != null)
        {
            String rowKeyFull = request.getParameter(PARAM_ROW_KEY);
            // Returns null when the page is null, the rowKey parameter is absent or 40 characters
            // or shorter, or no format matches.
            if (rowKeyFull != null && rowKeyFull.length() > 40)
            {
                // Only the prefix's length is used: it is cut from the front without checking the
                // text. For relatorId "r1" the prefix "coe_relator_r1_" has 15 characters, so a
                // 55-character rowKey leaves 40.
                String rowKeyPrefix = "coe_relator_";
                rowKeyPrefix += request.getParameter(PARAM_RELATOR_ID);
                rowKeyPrefix += '_';
                String rowKey = rowKeyFull.substring(rowKeyPrefix.length());
                // A remainder of exactly 40 characters is taken as a relation instance ID; any
                // other length is parsed as a row index.
                if (rowKey.length() == 40)
                {
                    AttributedObject ao = null;
                    try
                    {
                        // Both failure paths become ApplicationExceptions: an
                        // InvocationTargetException is unwrapped to the exception the method
                        // threw, and any other exception is wrapped as it is.
                        Method getRIMethod = Page.class.getMethod(
                                GET_RELATION_INSTANCE_METHOD_NAME, new Class[] { AppObjectId.class });
                        ao = (AttributedObject)getRIMethod.invoke(channelPage, new Object[] { new AppObjectId(rowKey) });
                    }
                    catch (InvocationTargetException e) {
                        throw SysUtil.getApplicationException(channelPage, e.getTargetException());
                    }
                    catch (Exception e) {
                        throw SysUtil.getApplicationException(channelPage, e);
                    }
                    if (ao != null)
                    {
                        // The format is built from the related object's FormatName and TemplateID
                        // attribute values.
                        format = new Format(
                                (String)ao.getAttribute("FormatName").getValue(),
                                (String)ao.getAttribute("TemplateID").getValue());
                    }
                }
                else
                {
                    Format[] formats = channelPage.getFormats();
                    // A non-numeric remainder makes parseInt throw NumberFormatException, and an
                    // index at or past the end of the formats array leaves the result null.
                    int rowIndex =  Integer.parseInt(rowKey);
                    if (rowIndex < formats.length) {
                        format = formats[rowIndex];
                    }
                }
            }
        }
        return format;
    }	
}
