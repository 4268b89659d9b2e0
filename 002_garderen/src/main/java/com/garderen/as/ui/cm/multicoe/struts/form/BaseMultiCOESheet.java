package com.garderen.as.ui.cm.multicoe.struts.form;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.cm.coe.struts.form.CoeFormMsg;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.handler.IMultiCOEHandler;
import com.garderen.as.ui.cm.multicoe.handler.MultiCOEHandlerFactory;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEContentType;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.util.Locale;
import java.util.SortedMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Holds the multi-editor user object for a sheet. It is Serializable so this state can be
 * serialized along with the sheet.
 */
public class BaseMultiCOESheet implements Serializable
{
	public MultiCOEUserObject getUserObject() 
	{
		return userObject;
	}
	
	public void setUserObject(MultiCOEUserObject userObject) 
	{
		this.userObject = userObject;
	}
	
	/**
	 * Created eagerly, so getUserObject returns null only after setUserObject(null).
	 */
	private MultiCOEUserObject userObject = new MultiCOEUserObject();

	/**
	 * Copies the master editor's type, instance and widgets into the user object.
	 * restoreCommonPageAttributes can then put them back after the page has been switched to an
	 * asset.
	 */
	public void saveCommonPageAttributes(PropertyPage page) 
	{
		userObject.setMasterContentType((ContentType) page.getAttribute("vignette.coe.ContentType") );
		userObject.setMasterContentInstance((ContentInstance) page.getAttribute("vignette.coe.ContentInstance") );
		userObject.setMasterWidgetManager((WidgetManager) page.getAttribute("vignette.coe.Widgets") );
	}

	public void restoreCommonPageAttributes(PropertyPage page) 
	{
		MultiCOEUtils.setCommonPageAttributes(
			page,
			userObject.getMasterContentType(),
			userObject.getMasterContentInstance(),
			userObject.getMasterWidgetManager());
	}
	/**
	 * This routine is used to initialize the property page with the widgets
	 * for the current content instance.
	 * @param mapping
	 * 	The action mapping of the request
	 * @param page
	 * 	The property page instance in which the contents shall be initialized
	 * @param request
	 * 	The HTTP Servlet request used to initialize the property page
	 * @param errors
	 * 	The object used to pass back validation errors
	 */
	public void doInit(
		ActionMapping mapping,
		PropertyPage page,
		HttpServletRequest request,
		ActionErrors errors)
		throws
			ApplicationException,
			AuthorizationException,
			ValidationException 
	{
		String cmd = page.getCmd();
		// For doRelatorRemove, the master attributes saved earlier are kept rather than
		// overwritten with the page's current ones.
		if (!"doRelatorRemove".equals(cmd))
		{
			saveCommonPageAttributes(page);
		}
		
		// Begin Locale Lookup
		Locale locale = VgnLocale.getLocale(request);
		// End Locale Lookup
		
		// Get the current content instance
		ContentInstance contentInstance = userObject.getCurrentContentInstance();
								
		// Begin Load the content instance from content management
		if (contentInstance != null) 
		{
			// The cached instance only decides whether to load. It is replaced by the writable
			// instance loaded through the current asset.
			MultiCOEAsset currentAsset = userObject.getCurrentAsset();
			contentInstance = currentAsset.loadWritableInstance(userObject);
		}
		// End Load the content instance from content management
		
		if (contentInstance != null && userObject.isCurrentAssetAuthorizedForRead()) 
		{
			// Begin Lookup the content type from the content instance
	 		ContentType contentType = (ContentType) contentInstance.getObjectType();
			// End Lookup the content type from the content instance
			
			if (contentType != null) 
			{
				// Before we populate the widgets, let the configured handler
				// initialize the target attributes from the master content instance.
				boolean contentInstanceisNew = contentInstance.getContentManagementId()==null;
				// Values are copied from the master only for a new instance (no content management
				// id) or when initialization is forced, and only if a master instance exists.
				if ( (contentInstanceisNew || userObject.isToInitialize() ) && userObject.getMasterContentInstance() != null ) 
				{
					String ctId = contentType.getContentManagementId().getId();
					// Source and target name arrays are paired by index, and the loop length comes
					// from the source array. With no entry for the type, both arrays are empty and
					// nothing is copied.
					int len = getSourceInitAttrNames(ctId)!= null? getSourceInitAttrNames(ctId).length : 0;
					IMultiCOEHandler initializer = MultiCOEHandlerFactory.getInstance(userObject.getHandlerClassname());
					for (int i = 0; i < len; i++) 
					{
						Object sourceValue = userObject.getMasterContentInstance().getAttributeValue(getSourceInitAttrNames(ctId)[i]);
						Object targetValue = contentInstance.getAttributeValue(getTargetInitAttrNames(ctId)[i]);
						// Null source values are never copied. An existing target value is
						// overwritten only when initialization is forced.
						if (sourceValue != null 
							&& (targetValue == null || userObject.isToInitialize())) 
						{
							Object initializedValue = initializer.getTargetAttributeValue( request, userObject, getSourceInitAttrNames(ctId)[i], contentInstance, getTargetInitAttrNames(ctId)[i]);
							Object value;
							// The test is on the source value, but the cast is on the handler's
							// result. For a stream source the handler must return a
							// StreamOpsInputStream, and its StreamOps is stored instead of the
							// stream.
							if( sourceValue instanceof StreamOpsInputStream )
							{
								StreamOpsInputStream sois = ( StreamOpsInputStream ) initializedValue;
								value = sois.getStreamOps();
							}
							else
								value = initializedValue;
							contentInstance.setAttributeValue(getTargetInitAttrNames(ctId)[i], value);
						}
					}
				}
				// Cleared even when nothing was copied, so forced initialization applies to one
				// load only.
				userObject.setToInitialize(false);
				
				// Build the widgets for the content instance
				WidgetManager widgetManager = ObjectEditorLogic.buildWidgets(contentType,errors);
				// From here on, the page attributes describe the current asset rather than the
				// master. doPopulate reads these back.
				MultiCOEUtils.setCommonPageAttributes(page,contentType, contentInstance, widgetManager);
				
				// Get the top level relation
				ObjectTypeData odata = contentType.getData();
				RelationData topRelation = odata.getTopRelation();
								
				// Get the widgets for the relation
				IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetManager, topRelation);
	
				// Initialize the widgets with the object content before we build the HTML
				ObjectEditorLogic.doInitWidgets(
					widgetList, 
					request, 
					topRelation, 
					contentInstance, 
					contentInstanceisNew );
					
				// Widgets of a new instance are told to consider their default values.
				if (contentInstanceisNew) 
				{
					for (int i = 0; i < widgetList.length; i++) 
					{
						IWidget currWidget = widgetList[i];
						currWidget.setConsiderDefault( true );
					}
				}
					
				//	Sort the widgets according to their sequence fields
				SortedMap sortedWidgets = ObjectEditorLogic.sortWidgets(widgetList);
				request.setAttribute("ui.common.widget.Widgets",sortedWidgets);
				String header = ObjectEditorLogic.buildHtmlHeader(widgetList, errors, locale);
				page.addHeaderHtml(header);
				
				// Setup custom JSPs
				COEUtils.setupCustomJSP(request, contentType);
				
				// Reached only with a readable instance and a content type, so the empty-list
				// state ends here.
				if (userObject.isEmptyListView()) 
				{
					userObject.setEmptyListView(false);
				}
			}
		} else
			userObject.setEmptyListView(true);
		RequestParameters reqParams = new RequestParameters();

		reqParams.setLocale(locale);
		reqParams.setUserObject(userObject);
		request.setAttribute("reqParams", reqParams);
	}
	
	public void doPopulate(
		PropertyPage page,
		HttpServletRequest request,
		ActionErrors errors,
		boolean dirty)
		throws ApplicationException, AuthorizationException, ValidationException 
	{
		// In the empty list view there is no asset on the page, so nothing is populated.
		if (!userObject.isEmptyListView()) 
		{
			// Lookup the content type from the page
			ContentType ctype = (ContentType) page.getAttribute("vignette.coe.ContentType");
			// Each missing page attribute adds an ApplicationException error and stops without
			// touching the user object.
			if (ctype == null) {
				MsgObject msg = CoeFormMsg.getMsgObject("2");
				errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
				return;
			}
						
			// Lookup the content instance from the page
			ContentInstance ci = COEUtils.getContentInstance(page);
			if (ci == null) {
				MsgObject msg = CoeFormMsg.getMsgObject("3");
				errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
				return;
			}
			
			// Lookup the widget manager
			WidgetManager widgetMgr = 
				(WidgetManager) page.getAttribute("vignette.coe.Widgets");
			if (widgetMgr == null) {
				MsgObject msg = CoeFormMsg.getMsgObject("9");
				errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
				return;
			}

			// Find the top level relation object			
			ObjectTypeData odata = ctype.getData();
			RelationData topRelation = odata.getTopRelation();

			// Get the widgets for the relation
			IWidget[] widgetList = 
				ObjectEditorLogic.findWidgetsForRelation(widgetMgr, topRelation);
	
			// Populate the content instance via the widgets
			ObjectEditorLogic.doPopulate(
				widgetList, 
				request, 
				ctype, 
				topRelation, 
				ci, 
				ci, 
				errors);
				
			// The populated instance is handed back to the user object, carrying the caller's
			// dirty flag.
			userObject.refreshCurrentContentInstance(ci,dirty);
		}
	}
	/**
	 * Returns an empty array, never null, when the content type map or its entry is missing.
	 */
	private String[] getSourceInitAttrNames( String ctId )
	{
		String[] ret = new String[0];
		if( userObject.getContentTypeMap() != null )
		{
			MultiCOEContentType mct = (MultiCOEContentType) userObject.getContentTypeMap().get( ctId );
			if( mct != null)
				ret = mct.getSourceInitAttrNames();
		}
		return ret;
	}

	private String[] getTargetInitAttrNames( String ctId )
	{
		String[] ret = new String[0];
		if( userObject.getContentTypeMap() != null )
		{
			MultiCOEContentType mct = (MultiCOEContentType) userObject.getContentTypeMap().get( ctId );
			if( mct != null )
				ret = mct.getTargetInitAttrNames();
		}
		return ret;
	}
}
