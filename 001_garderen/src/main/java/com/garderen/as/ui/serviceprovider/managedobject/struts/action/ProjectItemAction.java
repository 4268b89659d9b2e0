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
*  Performs a recursive processing of Content Repository objects.
*  It utilizes the {@link com.garderen.as.server.logic.repository.ProjectRecursor} class to implement recursion over a series of CMS objects.
*/
public abstract class ProjectItemAction extends SPFImmediateAction implements IProjectItemProcessor
{

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        ObjectId[] ids = CMSActionUtils.getSelectedObjectIDs(request);
        if (ids == null || ids.length == 0)
        {
            // An empty or missing selection does nothing: no error is added and no recursion runs.
            return;
        }

        // ProjectRecursor calls back this object's prepare, process and finish methods for the
        // selected IDs. The traversal order and the shared data object come from the overridable
        // methods below.
        ProjectRecursor.recurse(this, ids, getDepthFirst(), getData());
    }

    /**
     * Empty hooks, so subclasses only need to implement the process methods.
     */
    public void prepare(Object data) throws ApplicationException, ValidationException, AuthorizationException {}

    public void finish(Object data) throws ApplicationException, ValidationException, AuthorizationException {}

    
    /**
     * Returns <code>true</code>, indicating a depth-first traversal strategy is used.
     */
    protected boolean getDepthFirst()
    {
        // Subclasses override this to change the traversal order passed to ProjectRecursor.
        return true;
    }
    
    /**
     * By default, this method returns <code>null</code>, since any extra data is not necessary during recursion because
     * the unique behavior is encapsulate within each overridden individual 'process' method.
     */
    protected Object getData()
    {
    	return null;
    }
}
