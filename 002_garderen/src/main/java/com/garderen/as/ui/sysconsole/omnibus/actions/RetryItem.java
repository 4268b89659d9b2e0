/*
 * Retries one failed item of an omnibus operation. It fetches the operation by opId, and only when
 * the operation exists and reports that its failed items can be obtained does it look the item up
 * by itemId and hand it to processFailedItem. When the operation or item does not qualify, it logs
 * and returns. getActionForward names the confirmation page in every case, whether or not a retry
 * happened.
 */
package com.garderen.as.ui.sysconsole.omnibus.actions;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RetryItem extends SysConsoleAction {

    private static final ContextLogger log = LoggingManager.getContextLogger(RetryItem.class);
    
    private static final String FORWARD_URL = "/secure/omnibus/retryItemConfirmation.jsp";
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String opId = request.getParameter("opId");
        String itemId = request.getParameter("itemId");
        
        log.debug("doPerform(" + opId + "," + itemId + ")");

        notNull("opId", opId);
        notNull("itemId", itemId);

        VcmSystem.OmnibusOp op = VcmSystem.getOmnibusOpInfo(new ObjectId(opId));
        // bFailedItemsObtainable is checked before getFailedItems is called, so an operation that
        // reports false is never asked for its failed items here.
        if (op != null && op.bFailedItemsObtainable()) {
            IOmnibusChunkItem item = getChunkItem(op, itemId);
            // An id that matches no current failed item ends the request quietly, with only a
            // debug log.
            if (item == null) {
                if (log.isDebugEnabled()) {
                    log.debug("doPerform(" + opId + "," + itemId + ") returns : item not applicable");
                }
                return;
            }
            op.processFailedItem(item);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("doPerform(" + opId + "," + itemId + ") returns : op not applicable");
            }
        }
    }
    
    /**
     * Scans the failed items in order, comparing each item's string id with itemId; returns the
     * first match, or null when none matches.
     */
    private IOmnibusChunkItem getChunkItem(VcmSystem.OmnibusOp op, String itemId) throws ApplicationException, ValidationException, AuthorizationException {
        Collection items = op.getFailedItems();
        Iterator i = items.iterator();
        while (i.hasNext()) {
            IOmnibusChunkItem item = (IOmnibusChunkItem)i.next();
            if (item.getId().getId().equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward(FORWARD_URL);
    }

}
