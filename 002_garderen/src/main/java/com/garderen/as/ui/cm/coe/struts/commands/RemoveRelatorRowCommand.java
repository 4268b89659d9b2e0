/*
 * Removes the selected rows from a relator widget's relation on an edited object. handle takes the
 * relator id from the first non-empty request parameter whose name starts with "relatorId_", and
 * collects row keys from parameter names that start with the row-key prefix built from that id. It
 * then finds the widget through the page's WidgetManager and keeps only those related
 * AttributedObjects whose relation id is not among the keys. Whether a "refresh" forward exists
 * decides whether the page is marked dirty and initialized again. Failures are added to
 * ActionErrors instead of being thrown, and every exit returns the same forward, which may be
 * null.
 */
package com.garderen.as.ui.cm.coe.struts.commands;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.RelatorWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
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
 * Reads the row ids of a relator from the request and removes those rows
 * from the relations of the AttributedObject.
 */

public class RemoveRelatorRowCommand extends RefreshCommand
{
    private static ContextLogger log = LoggingManager.getContextLogger(RemoveRelatorRowCommand.class.getName());
    
    /**
     * Remove the relator rows named in the request.
     */
    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
        ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
    {
      
        PropertyPage page = (PropertyPage) form;
       
        // forward, inherited from RefreshCommand, yields null when the mapping has no "refresh"
        // entry. That null is what gets returned on every path.
        ActionForward fw = forward(mapping, "refresh"); 
        
        // This flag gates the dirty marking and the final initPage call, both of which belong only
        // to the property page flow.
        boolean invokedFromPPF = true;
        if (fw == null) {
            // no refresh mapping, so the command wasn't invoked from the property page
            invokedFromPPF = false;            
        }
        
        // Get all the params.  See if we can find one that looks like relatorId_
        if (log.isDebugEnabled())
        {
            // These are only logged. The search below starts a fresh enumeration because this one
            // is already used up.
            log.debug("Getting param names");
            for (Enumeration names = request.getParameterNames(); names.hasMoreElements();)
            {
                String name = (String) names.nextElement();
                log.debug(name);
            }
            log.debug("End of param names");
        }

        String widgetId = null;
        Enumeration paramNames = request.getParameterNames();
        String prefix = "relatorId_";
        // The order of parameter names depends on the container. A match with an empty value does
        // not stop the loop, so the check after the loop catches the case where only empty values
        // are found.
        while (paramNames.hasMoreElements())
        {
            String name = (String) paramNames.nextElement();

            if (name.startsWith(prefix))
            {
                // The widget id is the parameter's value, not the rest of its name.
                widgetId = request.getParameter(name);
                if (log.isDebugEnabled()) log.debug("Found parameter prefix match '"+name+"' with id '"+widgetId+"'");
                if (widgetId != null && widgetId.length() > 0) break;
            }
        }

        // Stop if widgetId wasn't found
        if (widgetId == null || widgetId.length() == 0)
        {
            if (log.isDebugEnabled()) log.debug("Missing relator id in relator remove command.");
            // Message 7 is recorded as an error, and the method returns without changing anything.
            MsgObject msg = CoeCommandsMsg.getMsgObject( "7" );
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
           return fw;
        }        
        
        // Get prefix for matching keys.  Remember its length.
        String idPrefix = RelatorWidget.buildRowKeyPrefix( widgetId );
        // The length is used to strip the prefix, so a parameter named as the prefix followed by
        // "42" adds the key "42". Only names are checked here; parameter values are ignored.
        int prefixSize = idPrefix.length();
        
        // Loop through actual keys and check for a match with idPrefix
        ArrayList keys = new ArrayList();
        Enumeration allNames = request.getParameterNames();
        if (log.isDebugEnabled()) log.debug("Looking for idPrefix '"+idPrefix+"'");
        while (allNames.hasMoreElements())
        {
            String name = (String) allNames.nextElement();
            if (name.startsWith( idPrefix ))
            {
                // Get the key and add it to the list.
                keys.add( name.substring(prefixSize) );
                if (log.isDebugEnabled()) log.debug("Found match '"+name+"' and added to keys.");
            }
        }
        
        // Get the widget.
        WidgetManager widgetMgr = (WidgetManager) page.getAttribute("vignette.coe.Widgets");
        if ( widgetMgr == null )
        {
            // Without the WidgetManager page attribute the widget cannot be resolved, so message 5
            // is recorded.
            MsgObject msg = CoeCommandsMsg.getMsgObject( "5" );
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));            
            return fw;
        }

        // The id is decoded before the lookup, while the row-key prefix above was built from the
        // raw id. A widget that is not found ends the command silently, with no error added.
        IWidget widget = widgetMgr.findWidgetByAttrDefId( JavaScriptUtils.decodeString(widgetId) );
        if ( widget == null )
        {
            if (log.isDebugEnabled()) log.debug("Missing widget in relator remove command.");
            return fw;
        }

        // Get attribute definition data and its relation.
        AttributeDefinitionData data = widget.getAttributeDefinitionData();
        // The cast assumes the attribute definition's parent data is a RelationData.
        RelationData relation = (RelationData) data.getParentData();

        // Get AttributedObject
        IRelatedAttribute ra = (IRelatedAttribute)request.getAttribute( "parentRelationAttr" );
        // A related attribute set on the request takes precedence over the content instance held
        // by the page.
        if ( ra == null )
            ra = (IRelatedAttribute) page.getAttribute("vignette.coe.ContentInstance");

        // Use a list to retain non-deleted AOs
        ArrayList aoList = new ArrayList();

        // Make sure it's not a subEditor.
        ra = ObjectEditorLogic.verifyParent( ra, relation );

        try
        {
            // Filtering by keys: if the relation ids are a, b and c and the keys are [b], the list
            // keeps a and c. A null array leaves the list empty, so an empty array is written
            // back.
            AttributedObject[] aos = ra.getRelations( relation.getName() );
            if (aos != null)
            {
                for (int i = 0; i < aos.length; i++)
                {
                    if (!matchKey( keys, aos[i].getRelationId().getId() ))
                    {
                        aoList.add( aos[i] );
                        if (log.isDebugEnabled()) log.debug("No match for id '"+aos[i].getRelationId().getId()+"', added to keep list");
                    }
                }
            }
            else
            if (log.isDebugEnabled()) log.debug("No attributed object array found for name '"+relation.getName()+"'");

            // Set the list back on the data
            ra.setRelations( relation.getName(), (AttributedObject[])aoList.toArray(new AttributedObject[0]) );
            
            // remember to mark page dirty
            if (invokedFromPPF) 
                page.getSelectedSheet().setDirty(true);
        } 
        catch (ApplicationException ae)
        {
            // The exception is recorded and the page is not marked dirty, but initPage still runs
            // below when invoked from the property page.
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ae));
        }
        
        // initialize the page again if executed from PPF
        if (invokedFromPPF)
            CommandUtils.initPage( mapping, page, request, errors);
        
        return fw;
    }
    
    
    /**
     * Match the keys to the RelationId.
     */
    private static boolean matchKey( ArrayList keys, String relationId ) throws ApplicationException
    {
        // This is a linear, exact and case-sensitive comparison of each key with the relation id.
        // An empty key list never matches, so every row is kept.
        for (Iterator it = keys.iterator(); it.hasNext();)
        {
            String key = (String) it.next();
            if (key.equals( relationId )) return true;
        }
            
        return false;
    }
}
