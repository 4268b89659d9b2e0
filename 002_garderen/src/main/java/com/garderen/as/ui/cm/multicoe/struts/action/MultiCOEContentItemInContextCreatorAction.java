/*
 * Creates a content item in context for the multi-COE flow by reusing
 * ContentItemInContextCreatorAction. It only overrides the target action path and context, and
 * blanks the RP and LP attributes before the parent's setup runs.
 */
package com.garderen.as.ui.cm.multicoe.struts.action;

import com.garderen.as.ui.cm.multicoe.MultiCOEConstants;
import com.garderen.as.ui.console.ContentItemInContextCreatorAction;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class MultiCOEContentItemInContextCreatorAction extends ContentItemInContextCreatorAction
{
    private static final String FORWARDING_ACTION = "/secure/multiCOENewInstanceInContextCreator.do";   //$NON-NLS-1$

    /* (non-Javadoc)
     * @see com.garderen.as.ui.console.ContextCreatorAction#getForwardingAction()
     */
    protected String getForwardingAction()
    {
        // Target path of the in-context creation step; the context comes from
        // getForwardingContext.
        return FORWARDING_ACTION;
    }

    protected String getForwardingContext()
    {
        return MultiCOEConstants.MULTICOE_CONTEXT;
    }
    
    protected boolean setup(HttpServletRequest request,String hbId, boolean forceCreate,ActionErrors errors) throws SPFException
    {
        // clear the RP and LP attributes
        request.setAttribute("spfRP", "");//$NON-NLS-1$ //$NON-NLS-2$

        request.setAttribute("spfLP", "");//$NON-NLS-1$ //$NON-NLS-2$

        // The blanking must happen before delegating, so the parent setup already sees empty
        // values.
        return super.setup(request,hbId,forceCreate,errors);       
    }
}
