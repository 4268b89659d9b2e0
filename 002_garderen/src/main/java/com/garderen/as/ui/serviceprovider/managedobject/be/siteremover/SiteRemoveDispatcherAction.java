package com.garderen.as.ui.serviceprovider.managedobject.be.siteremover;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEDispatcherAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Site Remover Dispatcher action
 */
public class SiteRemoveDispatcherAction extends BEDispatcherAction
{
    /**
     * Returns the ids of the selected sites.
     */
  @Override
  public Object getInputObject(HttpServletRequest request) throws ApplicationException, ValidationException {
      // Several sites can be selected, so the whole id array is the input object. This differs
      // from the single id used for a rollback.
      String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);
      return selectedIds;
    }
    
    /**
     * Creates the site remove executor for the given id.
     */
    @Override
    public BEExecutor createExecutorInstance( String id ) {
        return new SiteRemoveExecutor( id );
    }
}
