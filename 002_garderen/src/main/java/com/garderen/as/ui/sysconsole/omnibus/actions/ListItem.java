/*
 * Shows the failed items of one omnibus operation. opId is read and passed to notNull, and the
 * operation is fetched from VcmSystem. Each failed item is wrapped in an ItemBean for the request
 * locale. The id, display name and bean list are then stored as request attributes for the item
 * list page that getActionForward names.
 */
package com.garderen.as.ui.sysconsole.omnibus.actions;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.as.ui.sysconsole.omnibus.beans.ItemBean;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListItem extends SysConsoleAction {

    private static final ContextLogger log = LoggingManager.getContextLogger(ListItem.class);
    
    private static final String FORWARD_URL = "/secure/omnibus/listItem.jsp";
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String opId = request.getParameter("opId");
        
        // Logged before validation, so the raw value, null included, appears in the debug output.
        log.debug("doPerform(opId=" + opId + ")");
        
        notNull("opId", opId);
        ObjectId oid = new ObjectId(opId);
        
        VcmSystem.OmnibusOp op = VcmSystem.getOmnibusOpInfo(oid);
        // Only failed items are listed; the beans keep this collection's iteration order, and an
        // empty collection gives an empty list.
        Collection items = op.getFailedItems();
        
        ArrayList itemList = new ArrayList(items.size());
        Iterator i = items.iterator();
        while (i.hasNext()) {
            IOmnibusChunkItem item = (IOmnibusChunkItem)i.next();
            itemList.add(new ItemBean(item, request.getLocale()));
        }
        // opId is stored back as the raw request string, not as the ObjectId, next to the
        // operation's display name.
        request.setAttribute("opId", opId);
        request.setAttribute("opName", op.getDisplayName());
        request.setAttribute("itemList", itemList);
    }
    
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward(FORWARD_URL);
    }

}
