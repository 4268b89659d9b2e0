/*
 * Container for the auto-publish job report detail. It reuses JobReportContainer's excluded-item
 * lookup, which filters and sorts by the same request values, and wraps the result for
 * auto-publish rows. It offers a single toolbar template and shows the property page button.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;

public class AutoPublishJobReportContainer extends JobReportContainer {

    public static final String CONTAINER_ID            = "AutoPublish Report Detail";

    /**
     * Constructs an AutoPublishJobReportContainer instance
     */
    public AutoPublishJobReportContainer(IHierarchicalObject parent)
    {
	super(parent);
    }
    
    /**
     * Overrides SPF method.
     */
    public String getId() throws SPFException
    {
        // A fixed id, which AutoPublishJobReportServiceProvider prefixes with "/" to form its
        // ROOT_PROJECT.
        return CONTAINER_ID;
    }

    /**
     * @see com.garderen.as.ui.serviceprovider.job.JobReportContainer#getNonContainerChildren(com.garderen.as.ui.spf.RequestParameters)
     * The list from the superclass is wrapped in an AutoPublishJobReportAdapterPagingList.
     */
    public IPagingList getNonContainerChildren(
	    RequestParameters requestParameters) throws SPFException
    {
	IPagingList list = super.getNonContainerChildren(requestParameters);
	// The superclass list is already a JobReportAdapterPagingList, so this wraps that adapter in a
	// second one. It passes null as the second argument, as the superclass does.
	IPagingList newList = new AutoPublishJobReportAdapterPagingList(list, null);
	return newList;
    }
    
    public String[] getDefaultToolbarTemplates(
	    RequestParameters requestParameters) throws SPFException
    {
      // Get a default list of toolbar action labels.
      return new String[]
      {
              SpfMsg.getMsgObject("61").localize(requestParameters.getLocale())
      };
    }
    
    public boolean isPropertyPageButtonVisible() throws SPFException {
	return true;
    }
}
