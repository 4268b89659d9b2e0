package com.garderen.as.ui.cm.coe.struts.form.otm;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.coe.struts.form.CoeFormMsg;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.cm.coe.struts.logic.otm.ObjectEditorLogic;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.authz.client.Capability;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract content object editor sheet
 */
public abstract class ObjectEditorSheet extends BasePropertySheet
{
	private static ContextLogger log = ContextLogger.getLogger(ObjectEditorSheet.class);

 	public static final Capability[] NO_SHOW_CAPABILITIES = {new Capability("VCM", "NO_SHOW")};

	/**
	 *		Initialize the sheet
	 * 		@param mapping The action mapping
	 * 		@param page The page controller for this sheet
	 * 		@param request The HTTP request
	 * 		@param errors A set of error messages
	 * 		@throws com.garderen.as.client.exception.ApplicationException Exception while executing application code
	 *      @throws com.garderen.as.client.exception.ValidationException Data void
	 *      @throws com.garderen.as.client.exception.AuthorizationException Security error
	 */
	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
	 	throws ApplicationException, AuthorizationException, ValidationException
	{
		super.doInit(mapping, page, request, errors);

        Locale locale = VgnLocale.getLocale(request);

		// This second check is needed because setContentObjectsInPage stores nothing in create
		// mode or when no managed object exists. In those cases, widget setup is skipped.
		if (!hasContentObjects())
		{
			setContentObjectsInPage(request, errors);
		}

		if (hasContentObjects())
		{
			ObjectType ot = getObjectType();
			ManagedObject mo = getManagedObject();
			WidgetManager widgetMgr = getWidgetManager();
			ObjectTypeData odata = ot.getData();

			// Widgets are looked up for every attribute definition of the type. Definitions that
			// the manager has no widget for are dropped.
			IWidget[] widgetList = findWidgetsByAttrDefs(widgetMgr, odata.getAllAttributeDefinitions());

			// allow each widget to initialize itself from the server.
			ObjectEditorLogic.doInitWidgets(widgetList, request, mo, page.isNewObject());

			SortedMap sortedWidgets = ObjectEditorLogic.sortWidgets(widgetList);

			// store the sorted widget map to be used by the tag library during rendering.
			request.setAttribute("ui.common.widget.Widgets", sortedWidgets);

			// tell cap to use multipart in the form.
			setIsMultipart(true);
			
			// add html header for each widget being rendered.
			String header = ObjectEditorLogic.buildHtmlHeader(widgetList, errors, locale);
			page.addHeaderHtml(header);
		}
	}

	/**
	 * Returns one widget per definition that has one, in definition order, with no null entries.
	 * An empty definition list gives an empty array, and attrDefs must not be null.
	 */
	public static IWidget[] findWidgetsByAttrDefs(WidgetManager widgetMgr, AttributeDefinitionData[] attrDefs)
	{
		List widgets = new ArrayList();
		for (int i = 0; i < attrDefs.length; i++)
		{
			IWidget w = widgetMgr.findWidgetByAttrDef(attrDefs[i]);
			if (w != null)
			{
				widgets.add(w);
			}
		}

		IWidget[] ret = new IWidget[widgets.size()];
		return (IWidget[])widgets.toArray(ret);
	}

    /**
     * Set these common page attributes for content object editor jsp pages.
     * @param ot ObjectType
     * @param mo ManagedObject
     * @param widgets WidgetManager
     */
    public void setCommonPageAttributes(ObjectType ot, ManagedObject mo, WidgetManager widgets)
    {
        // These keys are the ones read back by getObjectType and getWidgetManager, so renaming one
        // here breaks those lookups.
        _page.setAttribute("vignette.coe.ContentType",   ot);
        _page.setAttribute("vignette.coe.ContentInstance", mo);
        _page.setAttribute("vignette.coe.Widgets", widgets);
    }

	public boolean hasContentObjects()
	{
		// Both objects must be in the page. In ChannelObjectEditorSheet, getManagedObject can
		// itself load the channel and fill the channel form.
		return (getObjectType() != null && getManagedObject() != null);
	}
	
	/**
	 * Called from doInit to put our objects into the page for later retrieval by the jsp pages.
	 * @param request the servlet request
	 * @param errors your array of errors
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public void setContentObjectsInPage(HttpServletRequest request, ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException
	{
		// Create mode stores nothing, so hasContentObjects stays false for new objects unless they
		// were put in the page elsewhere.
		if (isEditMode())
		{
			ManagedObject mo = getManagedObject();
			if (mo != null)
			{
				ObjectType ot = mo.getObjectType();
				WidgetManager widgets = ObjectEditorLogic.buildWidgets(ot, errors);
	
				// put the data into the page for later use.
				setCommonPageAttributes(ot, mo, widgets);
			}
		}
	}

	protected boolean isEditMode() { return !_page.isNewObject(); }

	protected boolean isCreateMode() { return _page.isNewObject(); }

	protected ObjectType getObjectType()
	{
		return (ObjectType)_page.getAttribute("vignette.coe.ContentType");
	}

    protected WidgetManager getWidgetManager()
    {
       return (WidgetManager)_page.getAttribute("vignette.coe.Widgets");
    }

    /**
     * Retrieve the managed object being edited (different for each implementing class)
     */
    public abstract ManagedObject getManagedObject();

	/**
	 *		Read user input from the sheet during post processing
	 * 		@param page The page controller for this sheet
	 * 		@param request The HTTP request
	 * 		@param errors A set of error messages
	 * 		@throws com.garderen.as.client.exception.AuthorizationException Security error
	 *      @throws com.garderen.as.client.exception.ValidationException data void
	 *      @throws com.garderen.as.client.exception.ApplicationException Exception while executing application code
	 */
	public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
		throws AuthorizationException, ValidationException, ApplicationException
	{
		// In create mode, no input is read here, not even the dirty flag.
		if (isEditMode())
		{
			// The dirty state is recorded before the object checks, so it is kept even when
			// populating stops on a missing type or object.
			doCustomPopulate(page, request, errors);
			if (log.isDebugEnabled()) log.debug("ObjectEditorSheet.doPopulate()");
			ObjectType ot = getObjectType();
			if (ot == null)
			{
				MsgObject msg = CoeFormMsg.getMsgObject("2");
				errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
				return;
			}

			ManagedObject mo = getManagedObject();
			if (mo == null)
			{
				MsgObject msg = CoeFormMsg.getMsgObject("3");
				errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
				return;
			}

			WidgetManager widgetMgr = getWidgetManager();
			// Unlike a missing type or object, a missing widget manager adds its error without
			// returning; the else branch alone prevents populating.
			if (widgetMgr == null)
			{
				MsgObject msg = CoeFormMsg.getMsgObject("9");
				errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
			}
			else
			{
				ObjectTypeData odata = ot.getData();
				IWidget[] widgetList = findWidgetsByAttrDefs(widgetMgr, odata.getAllAttributeDefinitions());
				ObjectEditorLogic.doPopulate(widgetList, request, ot, mo, errors);
			}
		}
	}


	protected void doCustomPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
	{
        String dirtyFlag = request.getParameter("dirty");
        // Absent or any value other than "true", ignoring case, counts as not dirty.
        boolean isDirty = Boolean.valueOf(dirtyFlag);
        // New objects always count as dirty for this sheet, but the first sheet of the page is
        // marked only when the request parameter says so.
        if (page.isNewObject())
        {
            setDirty(Boolean.TRUE);
        }
        else
        {
            setDirty(isDirty);
        }

        if (isDirty)
        {
	        // Assumes the page has at least one sheet.
	        page.getSheets()[0].setDirty(true);
        }
	}

    protected boolean needsKeepAlive()
    {
      return true;
    }

	public Capability[] getRequiredCapabilities()
	{
		return super.getRequiredCapabilities();
	}

}
