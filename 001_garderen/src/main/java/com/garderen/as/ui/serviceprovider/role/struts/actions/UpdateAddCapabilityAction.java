/*
 * Adds the capabilities chosen in AddCapabilityForm to the role being edited in a property page.
 * doPerform acts only when the request carries "cmdOK" or "cmdApply": it looks up the page and
 * reads the RoleBean under "RoleState". It merges the selected capabilities into the role's
 * current ones, stores the result back on the bean and requests a window refresh. getActionForward
 * returns the indirect forward for OK and an apply forward otherwise.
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

public class UpdateAddCapabilityAction extends SPFIndirectAction
{
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        AddCapabilityForm capabilityForm = (AddCapabilityForm)form;
        String propertyPageId = request.getParameter("propertyPageId");
        // Without either parameter nothing is read or changed, and the page id is not checked.
        if (request.getParameter("cmdOK") != null || request.getParameter("cmdApply") != null)
        {
            Object pageObject = PropertyUtils.getPropertyPage(request, propertyPageId);
            if (pageObject == null)
            {
                MsgObject notFoundMsg = ServiceProviderRoleActionMsg.getMsgObject("2", propertyPageId);
                throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, notFoundMsg);
            }
            PropertyPage propertyPage = (PropertyPage)pageObject;
            RoleBean roleBean = (RoleBean)propertyPage.getAttribute("RoleState");
            Capability capabilities[] = roleBean.getCapabilities();
            // Merge selected capabilities into the granted ones, keyed by name to avoid duplicates
            HashMap capabilitiesByName = new HashMap(capabilities.length);
            // Existing entries are keyed by toString() and new ones by the id from
            // getAuthObjectId, so a selection whose id matches an existing key replaces that entry
            // instead of adding another; two current capabilities plus three selections, one
            // matching, leave four.
            for (int i = 0; i < capabilities.length; i++)
                capabilitiesByName.put(capabilities[i].toString(), capabilities[i]);

            String selected[] = capabilityForm.getSelectedCapabilities();
            for (int j = 0; j < selected.length; j++)
            {
                String capabilityName = AuthServiceProvider.getAuthObjectId(selected[j]);
                capabilitiesByName.put(capabilityName, CapabilityLogic.fromString(capabilityName));
            }

            // The array follows HashMap iteration order, so the role's capabilities may come back
            // in a different order from before.
            capabilities = (Capability[])capabilitiesByName.values().toArray(new Capability[capabilitiesByName.size()]);
            roleBean.setCapabilities(capabilities);
            WindowControlBean.createPropertiesBean(request, true, "refresh");
        }
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Only cmdOK leaves through the indirect forward; cmdApply, or a request with neither
        // button, gets an apply forward built from "windowRefresh" and "addCapabilityForm".
        if (request.getParameter("cmdOK") != null)
            return getIndirectActionForward();
        else
            return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "addCapabilityForm");
    }
}
