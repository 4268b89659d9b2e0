/*
 * Service provider whose navigation tree has exactly one leaf, an AutoPublishJobReportContainer
 * with this provider as its parent. Its root path is derived from that container's id.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class AutoPublishJobReportServiceProvider extends
	JobReportServiceProvider {

    public static final String SERVICE_PROVIDER_ID = "com.garderen.as.ui.serviceprovider.job.AutoPublishJobReportServiceProvider";
    /**
     * Evaluates to "/AutoPublish Report Detail", so the root path stays in step with the
     * container's getId().
     */
    public static final String ROOT_PROJECT = "/" + AutoPublishJobReportContainer.CONTAINER_ID;

    /**
     * @see com.garderen.as.ui.serviceprovider.job.JobReportServiceProvider#getContainerChildren(com.garderen.as.ui.spf.RequestParameters)
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
    {
	// Create the container, which is a leaf node of the navigation tree (pass the service provider as parent)
	AutoPublishJobReportContainer jobReportContainer = new AutoPublishJobReportContainer(this);
	
	// Each call builds a new container and returns it as a one-element paging list.
	return new ArrayPagingList(new AutoPublishJobReportContainer[]{ jobReportContainer });
    }
}
