package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.ui.cm.coe.struts.commands.CoeCommandsMsg;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.RelatorWidget;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This command sets values for selected rows on the property page. Functionality
 * is specific to the attribute the relator widget is bound to.
 */
public abstract class SetValuesCommand extends RefreshCommand  {

	
	public SetValuesCommand() { }
	

	/**
   * Sets the value of the parameter. Updates object in parent property page.
   * Returns ActionForward of forward with identifier 'refresh'
   */	
  public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, 
    HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
    
    PropertyPage page = (PropertyPage) form;
    // A "refresh" forward marks a call from the property page frame. Without one, the sheet is
    // neither dirtied nor reinitialized, and every return hands back null.
    ActionForward fw = forward(mapping, "refresh");
    boolean invokedFromPPF = true;
    if (fw == null) {
      invokedFromPPF = false;
    }
    //find the correct parameter to identify the widget, skip ""
    String prefix = "relatorId_";
    String widgetId = null;
    Enumeration paramNames = request.getParameterNames();
    // The first non-empty "relatorId_" parameter wins. If several are non-empty, the choice
    // depends on the request's parameter enumeration order.
    while (paramNames.hasMoreElements()) {
      String name = (String) paramNames.nextElement();
      if (name.startsWith(prefix)) {
        widgetId = request.getParameter(name);
        if (widgetId != null && widgetId.length() > 0) {
          break;
        }
      }
    }
    // Error "7" is added when no relator widget ID is present.
    if (widgetId == null || widgetId.length() == 0) {
      MsgObject msg = CoeCommandsMsg.getMsgObject("7");
      errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
      return fw;
    }
        
    // build the prefix
    String idPrefix = RelatorWidget.buildRowKeyPrefix(widgetId);
    // size that prefix, we know it's not nothing
    int prefixSize = idPrefix.length();
    // create a list of the selected parameter keys
    ArrayList keys = new ArrayList();
    // walk the parameters and collect the subset names prefixed with the prescribed value
    Enumeration enu = request.getParameterNames();
    while( enu.hasMoreElements() )
    {
      String name = (String)enu.nextElement();
      if( name.startsWith(idPrefix) == true )
      {
        // The key is what follows the row prefix. For example, with prefix "R_w1_" the parameter
        // "R_w1_ab12" gives the key "ab12", which is then compared against relation IDs.
        keys.add( name.substring(prefixSize) );
      }
    }
    // get the widget
    WidgetManager widgetMgr = (WidgetManager)page.getAttribute("vignette.coe.Widgets");
    // Error "5" is added when the page holds no widget manager.
    if (widgetMgr == null)
    {
      MsgObject msg = CoeCommandsMsg.getMsgObject("5");
      errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
      return fw;
    }
    // The widget ID from the request is decoded before lookup, so the parameter carries the
    // encoded attribute definition ID.
    IWidget widget = widgetMgr.findWidgetByAttrDefId(JavaScriptUtils.decodeString(widgetId));
    // A missing widget adds no error and returns as if handled.
    if (widget == null)
    {
      // this could be an unrelated widget, just return (as if it has been handled)
      return fw;
    }
    // get the attribute definition data
    AttributeDefinitionData data = widget.getAttributeDefinitionData();
    RelationData relation = (RelationData) data.getParentData();
    // pull the relator attributed object
    IRelatedAttribute ra = (IRelatedAttribute) request.getAttribute("parentRelationAttr");
    // A relation attribute passed on the request takes precedence over the page's content
    // instance.
    if (ra == null)
    {
      ra = (IRelatedAttribute)page.getAttribute("vignette.coe.ContentInstance");
    }
    // we need row guids for all of the selected rows and a path id
    ArrayList aoList = new ArrayList();
    // NOTE: RelatorWidget passes the ra via a request attribute, where there is
    // no ra pulled from a GetValueManager because the attribute is not already 
    // set up to receive relations. So we have to check data.
    ra = ObjectEditorLogic.verifyParent(ra, relation);
    try
    {
      // Only relations whose ID matches a selected key reach processRows, and unselected rows are
      // not touched. If nothing matches, processRows still runs with an empty array.
      AttributedObject[] aos = ra.getRelations(relation.getName());
      if (aos != null)
      {
        for (int i = 0; i < aos.length; i++)
        {
          if (matchKey(keys, aos[i].getRelationId().getId()))
          {
            aoList.add(aos[i]);
          }
        }
      }
      // process the selected rows
      processRows(page, request, (AttributedObject[])aoList.toArray(new AttributedObject[0]), errors);

      // tell the property page it is now dirty
      // this dirtying is done so we do not have to go back to the database
      // to get the entire relator definition.
      if (invokedFromPPF)
      {
        // The sheet is dirtied only when processRows returned without an ApplicationException.
        page.getSelectedSheet().setDirty(true);
      }
    }
    catch (ApplicationException ae)
    {
      // An ApplicationException from the lookup or from processRows is reported as an action error
      // instead of being thrown.
      errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
    }
    if (invokedFromPPF)
    {
      // The page is reinitialized even when errors were recorded.
      CommandUtils.initPage(mapping, page, request, errors);
    }
    return fw;
  }  
  
  /**
   * Process rows.
   *
   * @param page  the property page
   * @param request  the request
   * @param aoArray  the object array
   * @param errors  the errors
   *
   * @throws AuthorizationException
   * @throws ValidationException
   * @throws ApplicationException
   */
  protected abstract void processRows(PropertyPage page, HttpServletRequest request, AttributedObject[] aoArray, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException;
  
  
  /**
   * Match key.
   *
   * @param keys  the keys
   * @param relationId  the GUID of the attributed object
   *
   * @return true or false
   *
   * @throws ApplicationException
   */
  private static boolean matchKey( ArrayList keys, String relationId ) throws ApplicationException
  {
  	// This is a linear, exact and case-sensitive comparison against every selected key, run once
  	// per relation.
  	Iterator it = keys.iterator();
  	while (it.hasNext())
  	{
  	  String key = (String)it.next();
  	  if (key.equals(relationId))
  	    return true;
  	}
  	return false;
  }
}
