package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 *  RefreshCommand class is invoked after the user changes certain field
 *  values on the property page that require re-displaying the page.
 *
 */
public class RefreshCommand extends BaseCommand {
    /**
     *  Constructor for the command
     */
    public RefreshCommand() {
        super();
    }

    /**
     *  This method invokes doInit() on the page and on the currently
     *  selected property sheet. No other processing is done.
     */
    public ActionForward handle(String command,
                                ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response,
                                ActionErrors errors)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // No transaction check and no submit happen, so field values are only redisplayed, never
        // stored.
        PropertyPage page = (PropertyPage) form;

        // reinitialize the page and its selected sheet
        CommandUtils.initPage(mapping, page, request, errors);

        // "refresh" is returned even when initialization added errors, so those errors appear on
        // the redisplayed page.
        return forward(mapping, "refresh");
    }
}
