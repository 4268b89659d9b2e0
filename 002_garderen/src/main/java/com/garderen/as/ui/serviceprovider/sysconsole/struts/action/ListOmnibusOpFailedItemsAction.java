/*
 * Shows the failed items of one operation. doPerformAction wraps each failed chunk item in an
 * ItemBean built for the request locale and publishes the list, with the operation's id and
 * display name, as request attributes. getActionForward then sends the request to the failedItems
 * view.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.omnibus.beans.ItemBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListOmnibusOpFailedItemsAction extends BaseOmnibusOpSingleAction
{
  protected void doPerformAction(VcmSystem.OmnibusOp omnibusOp, HttpServletRequest request)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    Collection items = omnibusOp.getFailedItems();
    // Sized to the failed-item count. An operation without failures yields an empty list, which is
    // still stored.
    ArrayList itemList = new ArrayList(items.size());
    for (Iterator i = items.iterator(); i.hasNext(); ) {
      IOmnibusChunkItem item = (IOmnibusChunkItem)i.next();
      itemList.add(new ItemBean(item, request.getLocale()));
    }
    // The id is stored in its string form from ObjectId.getId, not as the ObjectId itself.
    request.setAttribute("opId", omnibusOp.getId().getId());
    request.setAttribute("opName", omnibusOp.getDisplayName());
    request.setAttribute("itemList", itemList);
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("failedItems");
  }
}
