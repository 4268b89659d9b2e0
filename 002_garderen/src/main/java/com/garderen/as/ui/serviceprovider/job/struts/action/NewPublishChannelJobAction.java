/*
 * Starts a publish job from a channel context. The site id is the second element of the request
 * path. The site id, the channel type and the publish action are stored as request attributes
 * before the inherited new-object flow runs.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 *  Creates a new Job defintion from channel context.
 */
public class NewPublishChannelJobAction extends NewJobAction {

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String[] path = URLAction.getPathFromRequest(request);
        // These attributes must be set before super.doPerform, which receives this same request; a
        // path shorter than two elements leaves SITE_ID null.
        request.setAttribute(SITE_ID,getSiteIdFromPath(path));
        request.setAttribute(TYPE, CHANNEL);
        request.setAttribute(ACTION, PROMOTE);
        super.doPerform(mapping, form, request, response, errors);
    }
}
