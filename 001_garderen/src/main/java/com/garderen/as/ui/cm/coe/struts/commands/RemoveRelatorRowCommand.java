/*
 * Removes the selected rows of a relator widget from the parent object's relation. It reads the
 * widget id from a "relatorId_" parameter, then gathers row keys from parameter names that begin
 * with the widget's row-key prefix. It finds the widget through the page's WidgetManager and
 * rewrites the relation so that only objects whose relation id is not among the keys remain.
 * Whether a "refresh" forward exists decides whether the page is treated as a PPF page, which is
 * marked dirty and re-initialised. Every exit returns that same forward, possibly null.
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
import com.garderen.logging.Category;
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
 * Concrete command called to perform removal of a relator row.
 */
public class RemoveRelatorRowCommand extends RefreshCommand {
    private static Category log = Category.getInstance(RemoveRelatorRowCommand.class.getName());

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException,
            ApplicationException {

        PropertyPage page = (PropertyPage) form;
        // With no "refresh" forward, dirty marking and page re-initialisation are skipped, and
        // every return below yields null.
        ActionForward fw = forward(mapping, "refresh");
        boolean invokedFromPPF = true;
        if (fw == null) {
            // must not have been a PPF page, let's proceed
            invokedFromPPF = false;
        }

        // Lists every request parameter name, for debugging only.
        if (log.isDebugEnabled()) {
            log.debug("Getting param names");
            Enumeration names = request.getParameterNames();
            while (names.hasMoreElements()) {
                String name = (String) names.nextElement();
                log.debug(name);
            }
            log.debug("End of param names");
        }

        // get the widget id
        String widgetId = null;
        Enumeration paramNames = request.getParameterNames();
        String prefix = "relatorId_";
        // The first matching parameter with a non-empty value wins. An empty match keeps the scan
        // going; for example, relatorId_a="" followed by relatorId_b="x" gives "x".
        while (paramNames.hasMoreElements()) {
            String name = (String) paramNames.nextElement();
            if (name.startsWith(prefix)) {
                widgetId = request.getParameter(name);
                if (log.isDebugEnabled()) {
                    log.debug("Found parameter prefix match '" + name + "' with id '" + widgetId + "'");
                }
                if (widgetId != null && widgetId.length() > 0) {
                    break;
                }
            }
        }
        // With no widget id, an error message is recorded and nothing is removed.
        if (widgetId == null || widgetId.length() == 0) {
            if (log.isDebugEnabled()) {
                log.debug("Missing relator id in relator remove command.");
            }
            MsgObject msg = CoeCommandsMsg.getMsgObject("7");
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
            return fw;
        }

        // For each parameter name that begins with this prefix, the part after prefixSize
        // characters becomes a key. Only names are read, never values, and a duplicate key does no
        // harm.
        String idPrefix = RelatorWidget.buildRowKeyPrefix(widgetId);
        int prefixSize = idPrefix.length();
        ArrayList keys = new ArrayList();
        Enumeration parameterNames = request.getParameterNames();

        if (log.isDebugEnabled()) {
            log.debug("Looking for idPrefix '" + idPrefix + "'");
        }

        while (parameterNames.hasMoreElements()) {
            String name = (String) parameterNames.nextElement();
            if (name.startsWith(idPrefix)) {
                keys.add(name.substring(prefixSize));
                if (log.isDebugEnabled()) {
                    log.debug("Found match '" + name + "' and added to keys.");
                }
            }
        }

        // Without the widget manager stored on the page, no widget can be found, so an error is
        // added.
        WidgetManager widgetMgr = (WidgetManager) page.getAttribute("vignette.coe.Widgets");
        if (widgetMgr == null) {
            MsgObject msg = CoeCommandsMsg.getMsgObject("5");
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
            return fw;
        }
        // The widget is looked up by the decoded id, while the row prefix above was built from the
        // raw id.
        IWidget widget = widgetMgr.findWidgetByAttrDefId(JavaScriptUtils.decodeString(widgetId));
        // A missing widget returns quietly, without adding an error.
        if (widget == null) {
            if (log.isDebugEnabled()) {
                log.debug("Missing widget in relator remove command.");
            }
            return fw;
        }

        AttributeDefinitionData data = widget.getAttributeDefinitionData();
        RelationData relation = (RelationData) data.getParentData();
        // A parent passed in as a request attribute takes precedence over the page's content
        // instance.
        IRelatedAttribute ra = (IRelatedAttribute) request.getAttribute("parentRelationAttr");
        if (ra == null) {
            ra = (IRelatedAttribute) page.getAttribute("vignette.coe.ContentInstance");
        }
        ArrayList aoList = new ArrayList();
        // The parent is replaced by whatever verifyParent returns for this relation before it is
        // read or written.
        ra = ObjectEditorLogic.verifyParent(ra, relation);

        try {
            AttributedObject[] aos = ra.getRelations(relation.getName());
            if (aos != null) {
                for (int i = 0; i < aos.length; i++) {
                    // Objects with no matching key are kept; for example, relations A, B and C
                    // with keys [B] leave [A, C].
                    if (!matchKey(keys, aos[i].getRelationId().getId())) {
                        // add this to the new collection
                        aoList.add(aos[i]);
                        if (log.isDebugEnabled()) {
                            log.debug("No match for id '" + aos[i].getRelationId().getId() + "', added to keep list");
                        }
                    }
                }
            } else {
                // A null array still leads to setRelations below with an empty array.
                if (log.isDebugEnabled()) {
                    log.debug("No attributed object array found for name '" + relation.getName() + "'");
                }
            }
            ra.setRelations(relation.getName(), (AttributedObject[]) aoList.toArray(new AttributedObject[0]));
            // Only a PPF page has a selected sheet to mark as changed.
            if (invokedFromPPF) {
                page.getSelectedSheet().setDirty(true);
            }
        } catch (ApplicationException ae) {
            // A failure to read or write the relations is recorded as an error, and the PPF page
            // is still re-initialised below.
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ae));
        }
        if (invokedFromPPF) {
            CommandUtils.initPage(mapping, page, request, errors);
        }
        return fw;
    }  // End of handle

    /**
     * Checks each key for an exact, case-sensitive string match, in list order, stopping at the
     * first equal key.
     */
    private static boolean matchKey(ArrayList keys, String relationId) throws ApplicationException {
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (key.equals(relationId)) {
                return true;
            }
        }
        return false;
    }
}
