package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Properties action for the items listed in a job report
 */
public class JobReportPropertiesAction
    extends PublishReportPropertiesAction
{
    /**
     * Returns the id unchanged, so properties open for the listed job item itself.
     */
    protected String getItemId(String id)
    throws AuthorizationException, ApplicationException, ValidationException
    {
    	// override default behavior to allow job report to view job items listed
    	return id;
    }

}
