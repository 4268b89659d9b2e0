/*
 * Turns a request into a bulk project removal run. The ids selected in the request become the
 * input object, and each run gets a ProjectRemoveExecutor built with the given id.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.projectremover;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEDispatcherAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;

public class ProjectRemoveDispatcherAction extends BEDispatcherAction
{

    public BEExecutor createExecutorInstance(String id)
    {
        return new ProjectRemoveExecutor(id);
    }

    public Object getInputObject  (HttpServletRequest _request)  throws ApplicationException, ValidationException
	{
        // The String array is passed on as the input object; ProjectRemoveExecutor.initData casts
        // it back to String[].
        String[] projectIds=URLAction.getSelectedIdsFromRequest(_request);
        return projectIds;
	}

}
