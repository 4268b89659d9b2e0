/*
 * Supplies the property page for a job asset. Each call to getPropertyPage builds a fresh page,
 * localized to the request's locale, that holds one sheet rendered by a JSP under the /jobsp
 * context, with its form, persistor and cancel handler named by fully qualified class name, and
 * then takes the default Apply button off the page.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.PropertyPage;
import com.garderen.as.ui.spf.PropertyPageButtonURLAction;
import com.garderen.as.ui.spf.PropertySheet;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;

/**
 * Job Asset
 */
public class JobAsset extends AuthorizedAsset {

    private ExtendedAttribute[] attributes = new ExtendedAttribute[1];


    public JobAsset() {
        // No parent object is passed; JobContainerAsset creates this asset with the no-argument
        // constructor.
        super(null);
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.AuthorizedAsset#getPropertyPage(com.garderen.as.ui.spf.RequestParameters)
     */
    public PropertyPage getPropertyPage(RequestParameters requestParameters)
            throws SPFException {

        // A new page is built on every call, so nothing is cached between requests.
        PropertyPage page = new PropertyPage(requestParameters.getLocale());

        PropertySheet jobs = new PropertySheet(
            ServiceProviderJobMsg.getMsgObject("2").localize(requestParameters.getLocale()),
            500,
            700,
            "/secure/sheets/jobGeneral.jsp");

        // The form type, persistor and cancel handler are plain class-name strings, so renaming
        // any of those classes means changing these strings too.
        jobs.setType("com.garderen.as.ui.serviceprovider.job.struts.form.JobGeneralSheet");
        jobs.setContext("/jobsp");
        jobs.setPersistorType("com.garderen.as.ui.serviceprovider.job.struts.logic.JobPersistor");
        jobs.setCancelHandler("com.garderen.as.ui.serviceprovider.job.struts.logic.JobCanceller");

        page.addPropertySheet(jobs);

        //remove the default Apply button
        page.removeButton(
            new PropertyPageButtonURLAction(
                SpfMsg.getMsgObject("2").localize(requestParameters.getLocale()),

                SpfMsg.getMsgObject("9").localize(requestParameters.getLocale()),
                PropertyPage.DO_APPLY.localize(requestParameters.getLocale())));

        return page;
    }
}
