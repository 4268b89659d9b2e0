/*
 * Starts a site clone run. The selected id becomes the input, a SiteCloneExecutor is created, and
 * once its data is set up, clone option defaults stored on the source site are merged into it.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.cm.descriptor.DescriptorUtils;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEDispatcherAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options.SiteCloneOptions;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;

public class SiteCloneDispatcherAction extends BEDispatcherAction {

    @Override
    public Object getInputObject  (HttpServletRequest _request)  throws ApplicationException, ValidationException, AuthorizationException
    {
        // A single selected id is passed on, not an array as in the project remover.
        return URLAction.getSelectedIdFromRequest(_request);  
    }
    
    @Override
	public BEExecutor createExecutorInstance(String id) {

		SiteCloneExecutor executor = new SiteCloneExecutor(id);
		return executor;
	}

	/**
	 * Reads getSourceSite, so it only has an effect once the executor knows its source site; a
	 * null site skips merging.
	 */
	@Override
    public void postInitData(BEExecutor beExecutor) throws ApplicationException, ValidationException, AuthorizationException {

    	SiteCloneExecutor executor = (SiteCloneExecutor)beExecutor;
    	
    	Site sourceSite = executor.getSourceSite();
    	if ( sourceSite != null ) {
            // A missing content type or a missing content instance under the site's "templateSpec"
            // skips the merge without error; a found instance is cast to SiteCloneOptions.
            ContentType siteCloneOptionsCT = ContentType.findByName("VgnSiteCloneDefaults");
            if (siteCloneOptionsCT != null) {
                SiteCloneOptions ci = (SiteCloneOptions) DescriptorUtils.loadContentInstance(sourceSite,"templateSpec", true, siteCloneOptionsCT);
                if (ci != null) {
                    ci.merge(executor);
                }
            }
    	}
	}
	
}
