package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.repository.IProjectItemProcessor;
import com.garderen.as.server.logic.repository.ProjectRecursor;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Base class for actions that apply an arbitrary operation to the selected items of a tree. Subclasses implement
 * the processXXX methods, which get called as {@link ProjectRecursor} walks through the selected items.
 * 
 * You can also override the finish method to do something at the end, and the prepare method to do something
 * before any objects get passed in.
 */
public abstract class ProjectItemAction extends SPFImmediateAction implements IProjectItemProcessor
{
    /**
     * Walks the selected items with {@link ProjectRecursor}; does nothing if no item is selected.
     * @param request request
     * @param response response
     * @param errors errors
     * @throws ApplicationException asx
     * @throws ValidationException validation error
     * @throws AuthorizationException acessException
     * @throws java.io.IOException io exception
     * @throws ServletException servlet
     */
    @Override
    public void doPerform(
        ActionMapping mapping, 
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors) 
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        ObjectId[] ids = CMSActionUtils.getSelectedObjectIDs(request);
        if ((ids == null) || (ids.length == 0))
            return;

        // With nothing selected, the method returns before this line and the recursor is never
        // started. The walk order and data object are read once per request.
        ProjectRecursor.recurse(this, ids, getDepthFirst(), getData());
    }

    /**
     * Prepare the actions.
     * @param data dontcare
     * @throws ApplicationException asx
     * @throws ValidationException validation error
     * @throws AuthorizationException acessException
     */
    public void prepare(Object data)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        // override me
    }

    /**
     * Finish up
     * @param data dontcare
     * @throws ApplicationException asx
     * @throws ValidationException validation error
     * @throws AuthorizationException acessException
     */
    public void finish(Object data)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        // override me
    }

    /**
     * Determines if we're going depth-first
     * @return if we're going depth first
     */
    protected boolean getDepthFirst()
    {
        // Subclasses override this to change the walk order. The value is passed straight to the
        // recursor.
        return true;
    }

    /**
     * Returns the data object passed to the processing methods.
     * @return default is null
     */
    protected Object getData()
    {
        // The single object handed to the recursor for the whole request.
        return null;
    }
}
