package com.garderen.as.ui.serviceprovider.managedobject.be.siteremover;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEDispatcherAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Site Cloner - Rollback Dispatcher action
 */
public class SiteClonerRollbackDispatcherAction extends BEDispatcherAction
{
    /**
     * Returns the id of the selected site cloner operation.
     */
    @Override
    public Object getInputObject(HttpServletRequest request) 
            throws ApplicationException, ValidationException, AuthorizationException {
      // Only one operation is rolled back at a time, so a single id is returned.
      // SiteClonerRollbackExecutor.initData casts its input object to String to build an ObjectId.
      return URLAction.getSelectedIdFromRequest(request);
    }
  
    /**
     * Creates the rollback executor for the given id.
     */
    @Override
    public BEExecutor createExecutorInstance( String id ) {
        return new SiteClonerRollbackExecutor( id );
    }
}
