/*
 * Merges the capabilities chosen in the add-capability dialog into the role being edited on a
 * property page. Only an OK or Apply submit does any work. In that case doPerform loads the
 * RoleBean stored under RoleState, keys its current capabilities by their string form, adds each
 * selected capability, writes the merged array back to the bean and creates a refresh bean for the
 * parent window. getActionForward returns the indirect forward for OK; for anything else it
 * returns an apply forward built from windowRefresh and addCapabilityForm.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.form.AddCapabilityForm;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * IndirectAction class for Update AddCapability action
 */

public class UpdateAddCapabilityAction extends SPFIndirectAction {

    public void doPerform(ActionMapping actionmapping, ActionForm actionform,
                   HttpServletRequest servletrequest,
               HttpServletResponse servletresponse, ActionErrors actionerrors)
                         throws ApplicationException, ValidationException, 
                           AuthorizationException, IOException, ServletException {

        AddCapabilityForm form = (AddCapabilityForm) actionform;
        String pageId = servletrequest.getParameter("propertyPageId"); 
        // Any other submit leaves the role untouched and creates no refresh bean.
        if (servletrequest.getParameter("cmdOK") != null
              || servletrequest.getParameter("cmdApply") != null) {
           Object obj = PropertyUtils.getPropertyPage(servletrequest, pageId);
           // A page id that no longer resolves stops the request with message 2, which names the
           // id.
           if ( obj == null ) {
              MsgObject mo =  ServiceProviderRoleActionMsg.getMsgObject("2", pageId);                            
              throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
           }
           PropertyPage page = (PropertyPage) obj;
           RoleBean roleBean = (RoleBean) page.getAttribute("RoleState");
           Capability[] grantedCaps = roleBean.getCapabilities();
           // Granted entries are keyed by toString() and selected ones by their parsed id. A
           // selected id equal to a granted key replaces that entry, so the capability is stored
           // once.
           HashMap grantedList = new HashMap(grantedCaps.length);

             
            for (int i = 0; i < grantedCaps.length; i++) {
                grantedList.put(grantedCaps[i].toString(), grantedCaps[i]);
            }

            String[] selectedObjects = form.getSelectedCapabilities();
            for (int i = 0; i < selectedObjects.length; i++) {
               // Each selected value is reduced to its id and rebuilt as a Capability. For
               // example, two granted capabilities plus one new selection give three entries,
               // while selecting an already granted one again still gives two.
               String capabilityName = AuthServiceProvider.getAuthObjectId(selectedObjects[i]);
               grantedList.put(capabilityName, CapabilityLogic.fromString(capabilityName));
            }

            // Order follows HashMap iteration, not the original order. A new array sized to
            // the set is filled, so it holds no null slots.
            grantedCaps = (Capability[]) grantedList.values().toArray(new Capability[grantedList.size()]);

           //change the data on RoleState as well so it will be displayed to the main form
           roleBean.setCapabilities(grantedCaps);

           // Created only on the OK or Apply path, after the role state has already been changed.
           WindowControlBean.createPropertiesBean(servletrequest, true, "refresh");  //refresh the parent window
        } 
        
    }

    public ActionForward  getActionForward(
                       ActionMapping mapping,
                       ActionForm    form,
                       HttpServletRequest     request,
                        HttpServletResponse    response) 
    {
       // doPerform does not record which button was pressed, so the button is checked again here.
       // Only cmdOK takes the indirect forward; cmdApply and any other submit go through
       // createApplyForward.
       if (request.getParameter("cmdOK") != null) {
          return getIndirectActionForward();
      } else {
         return ContextUtils.createApplyForward(mapping, request, "windowRefresh",
             "addCapabilityForm");
      }
    }
}
