/*
 * Serves job report properties by reusing the inherited report-properties handling, with the
 * selected id passed through unchanged as the item id.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 <code>JobReportPropertiesAction</code> handles generating job report for jobs.
 */

public class JobReportPropertiesAction extends PublishReportPropertiesAction {

	public JobReportPropertiesAction() {
	}

	/**
	 * Returns the selected id exactly as given, with no lookup or check, so a null or empty
	 * selection reaches the inherited code as is.
	 */
	protected String getItemId(String selectedId) throws AuthorizationException, ApplicationException, ValidationException {
		return selectedId;
	}
}
