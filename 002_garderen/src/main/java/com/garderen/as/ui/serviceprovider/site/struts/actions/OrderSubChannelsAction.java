/*
 * Prepares the page for reordering a channel's sub-channels. doPerform settles which channel is
 * meant, taking it from the form or from the last element of the request path. It loads that
 * channel's sub-channels sorted by a localized criterion, copies their names and IDs into the
 * form, and publishes the form as a request attribute. The normal forward is doOrder; on errors,
 * application failures go to the console failure page while other errors return to doOrder.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelOrderSubChannelsForm;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderSubChannelsAction extends SPFIndirectAction {
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException,
            ServletException {
        ChannelOrderSubChannelsForm chForm = (ChannelOrderSubChannelsForm) form;
        // Without a bound form a fresh one is used, which is why the form is stored on the request
        // at the end.
        if (chForm == null)
            chForm = new ChannelOrderSubChannelsForm();

        String vcmId = null;
        if (chForm.getChannelId() == null) {
            // The channel ID falls back to the last path element, so a path {site, news, sports}
            // yields sports. An empty or null path leaves vcmId null, and that null is passed to
            // getSubChannels.
            String pathBits[] = URLAction.getPathFromRequest(request);
            if (pathBits != null && pathBits.length > 0) {
                vcmId = pathBits[pathBits.length - 1];
                chForm.setChannelId(vcmId);
            }
        } else
            vcmId = chForm.getChannelId();
        RequestParameters reqParams = new RequestParameters();
        reqParams.setSortCriterion(ServiceProviderCommonMsg.getMsgObject("96").localize());
        Channel chs[] = ChannelLogic.getSubChannels(vcmId, reqParams);
        // When no sub-channel array comes back, the form's name and ID lists are left as they
        // were.
        if (chs != null) {
            chForm.setSubChannelNames(ChannelLogic.getSubChannelNames(chs));
            chForm.setSubChannelIds(ChannelLogic.getSubChannelIds(chs));
        }
        request.setAttribute("ChannelOrderSubChannelsForm", chForm);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        return mapping.findForward("doOrder");
    }

    public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response, ActionErrors errors) {
        if (errors != null && !errors.empty()) {
            // Only errors filed under the ApplicationException class name lead to the console
            // failure page; any other error shows doOrder again.
            Iterator it = errors.get("com.garderen.as.client.exception.ApplicationException");
            if (it.hasNext())
                return getConsoleActionFailure();
            else
                return mapping.findForward("doOrder");
        } else
            return afCurrent;
    }
}
