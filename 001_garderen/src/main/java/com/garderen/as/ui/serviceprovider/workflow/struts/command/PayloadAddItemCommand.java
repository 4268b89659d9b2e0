/*
 * Adds the content items picked in a repository selection bean to the payload of the property
 * page's currently selected sheet, and then redraws the page through the inherited refresh
 * handling. The selection bean is looked up on the property page first and in the user session
 * only if the page has none. Each selected id string becomes an ObjectId, PayloadLogic turns the
 * ids into PayloadContent entries, and each entry is appended to the payload form. Once the items
 * are added, the session copy of the bean is removed.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.command;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.ContentRepositorySelectBean;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PayloadAddItemCommand extends RefreshCommand {

  /**
   * CMS, remote and configuration failures from handleRequest are recorded in errors instead of
   * thrown, so the refresh below still runs and the page shows the error. ValidationException and
   * ApplicationException are not caught here and leave the method before any refresh.
   */
  public ActionForward handle(String command, ActionMapping mapping,
      ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors)
      throws AuthorizationException, ValidationException,
      ApplicationException {

    try {
      handleRequest(request, form);
    } catch (CMSException cmse) {
      errors.add(ApplicationException.class.getName(), new VgnActionError(
          cmse));
    } catch (RemoteException re) {
      // The remote failure is replaced by a fixed message, so its own detail does not reach the
      // page.
      MsgObject mo = ServiceProviderTaskMsg
          .getMsgObject("15");
      errors.add(ApplicationException.class.getName(), new VgnActionError(
          mo));
    } catch (ConfigException ce) {
      errors.add(ApplicationException.class.getName(), new VgnActionError(ce));
    }

    // Runs after both success and a caught failure, so the page is always rebuilt with the current
    // form and errors.
    ActionForward aFwd = super.handle(command, mapping, form, request,
        response, errors);

    return aFwd;
  }

  /**
   * Synchronized on this command instance, so concurrent requests that share the instance add
   * their items one at a time.
   */
  private synchronized void handleRequest(HttpServletRequest request,
      ActionForm form) throws CMSException, RemoteException, ConfigException,
      ValidationException, ApplicationException {
    PropertyPage page = (PropertyPage) form;
    PayloadFormBase payloadForm = (PayloadFormBase) page.getSelectedSheet();

    if (null == payloadForm) {
      // Throws a CMSException, which handle catches and reports like any other CMS error.
      throwInvalidStrutForm();
    } else {
      ContentRepositorySelectBean selectAddItemsBean = (ContentRepositorySelectBean) page
          .getAttribute("selectAddItemsBean");
      VgnSession session = VgnSessionMgr.getSession(request, false);
      // The page attribute wins; the session is consulted only when the page holds no bean.
      if (null == selectAddItemsBean) {

        // A missing session is an error only on this path, where the page has no bean of its own.
        if (session == null) {
          MsgObject mo = UiCommonMsg
              .getMsgObject("43");
          ValidationException ex = ValidationException
              .getOne(ASErrorCode.INVALID_SESSION, this, mo);
          throw ex;
        }
        selectAddItemsBean = (ContentRepositorySelectBean) session
            .getAttribute("selectAddItemsBean");
      }

      // If neither place has a bean, nothing is added and no error is raised.
      if (null != selectAddItemsBean) {
        ArrayList arrSelectedIds = selectAddItemsBean.getStrSelectedIds();

        // A null or empty selection adds nothing and leaves the session bean in place.
        if ((null != arrSelectedIds) && (arrSelectedIds.size() > 0)) {
          Iterator iterator = arrSelectedIds.iterator();
          // The array is sized from the list, and each element's toString value becomes one
          // ObjectId; for example, three selected ids fill ids[0] to ids[2].
          ObjectId[] ids = new ObjectId[arrSelectedIds.size()];
          int ctr = 0;
          while (iterator.hasNext()) {
            ids[ctr++] = new ObjectId(iterator.next().toString());
          }
          PayloadContent[] pcArr = PayloadLogic
              .getPayloadContentArrayForMgmtIds(ids);

          // Entries are appended in the order PayloadLogic returns them.
          for (int i = 0; i < pcArr.length; i++) {
            payloadForm.addPayloadItem(pcArr[i]);
          }

          // Only the session copy is removed, so a later request no longer finds this selection
          // there; a bean stored on the page stays.
          if (session != null) {
            session.removeAttribute("selectAddItemsBean");
          }
        }
      }
    }
  }

  /**
   * Always throws, so callers never continue past it.
   */
  private void throwInvalidStrutForm() throws CMSException {
    MsgObject mo = ServiceProviderTaskMsg
        .getMsgObject("16");
    CMSException ex = CMSException.getOne( CMSErrorCode.NOT_FOUND, this,
        mo);
    throw ex;
  }
}
