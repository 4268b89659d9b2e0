/*
 * Payload form for starting a new workflow process. doLoad reads an array of ids from the
 * WF_START_PAYLOAD request attribute, turns them into payload contents and adds each one to the
 * form. doInit and doPopulate each publish a RequestParameters under reqParams. Its filter holds a
 * single payloadForProcess criterion with an empty value; unlike the existing-process form, it has
 * no state criterion.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class WfProcessPayloadFormNewProcess extends PayloadFormBase
{
   public WfProcessPayloadFormNewProcess()
   {
      // true is passed to the base form here, while the existing-process form passes false.
      super(true);
   }

   public void doLoad(ActionMapping mapping,
                      PropertyPage page,
                      HttpServletRequest request,
                      ActionErrors errors)
           throws ApplicationException, AuthorizationException, ValidationException
   {
      try
      {
         // A missing attribute yields null, which addDefaultPayloadItems treats as nothing to add.
         String[] ids = (String[]) request.getAttribute("WF_START_PAYLOAD");
         addDefaultPayloadItems(ids);
      }
      catch(RemoteException e)
      {
         // Remote failures carry workflow message 137; config errors are wrapped without a
         // message.
         MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
         throw ApplicationException.getOne(this, mo, e);
      }
      catch(ConfigException e)
      {
         throw ApplicationException.getOne(this, e);
      }
   }

   public void doInit(ActionMapping mapping,
                      PropertyPage page,
                      HttpServletRequest request,
                      ActionErrors errors)
           throws ApplicationException, AuthorizationException, ValidationException
   {
      super.doInit(mapping, page, request, errors);

      RequestParameters rp = new RequestParameters();

      Filter f = new Filter();
      FilterCriterion fc = new FilterCriterion("payloadForProcess", new String[]{""});
      f.addFilterCriterion(fc);
      rp.setFilter(f);
      rp.setUserObject(page);
      request.setAttribute("reqParams", rp);
      // Only doInit also exposes the page as pageInstance; doPopulate sets reqParams alone.
      request.setAttribute("pageInstance", page);

   }
   public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
   {
      RequestParameters rp = new RequestParameters();

      Filter f = new Filter();
      FilterCriterion fc = new FilterCriterion("payloadForProcess", new String[]{""});
      f.addFilterCriterion(fc);
      rp.setFilter(f);
      rp.setUserObject(page);
      request.setAttribute("reqParams", rp);
   }

   private void addDefaultPayloadItems(String[] ids)
           throws ConfigException, RemoteException, ApplicationException {

      // Null or empty input adds nothing. Otherwise each id becomes an ObjectId and one batch
      // lookup returns the contents; for example, two ids give a two-element ObjectId array passed
      // in a single call.
      if ( (ids != null) && (ids.length >0) )
      {
         ObjectId[] objIds = new ObjectId[ids.length];
         for (int i=0; i<ids.length; i++)
         {
            objIds[i] = new ObjectId(ids[i]);
         }
         
         PayloadContent[] pcArr = PayloadLogic.getPayloadContentArrayForMgmtIds(objIds);
         for (int i=0; i<pcArr.length; i++)
         {
            // Items are added in the order the lookup returned them.
            this.addPayloadItem(pcArr[i]);
         }
      }
   }

}
