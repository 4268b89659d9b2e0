package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.OKCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * OK for a protected content type: allows structural changes before
 * delegating, forcing the update.
 */
public class ForceOkCommand extends OKCommand
{
    /**
     * Structural changes are allowed just before the parent's submit, so the OK goes through even
     * if the type was previously invalid.
     */
    protected void doSubmit(
        String command,
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
    throws
        AuthorizationException,
        ValidationException,
        ApplicationException
    {
        final PropertyPage page = (PropertyPage) form;

        ObjectType ot = (ObjectType) PropertyUtils.getAttribute(page, "vgnASContentType");
        // With no content type on the page, nothing is forced and this behaves as a plain OK.
        if(ot != null)
        {      
           // Force the update even if the ot was in an invalid state previously. See
           // setStructuralChanges attr on the ObjectTypeData level for additional details.
           ot.setStructuralChangesAllowed(true);
        }

        super.doSubmit(command, mapping, form, request, response, errors);
    }
}
