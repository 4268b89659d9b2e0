package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class AutoPublishReportServiceProvider extends
	JobReportServiceProvider {

    public static final String SERVICE_PROVIDER_ID = "com.garderen.as.ui.serviceprovider.job.AutoPublishReportServiceProvider";
    public static final String ROOT_PROJECT = "/AutoPublish Report";

    /**
     * @see com.garderen.as.ui.serviceprovider.job.JobReportServiceProvider#getContainerChildren(com.garderen.as.ui.spf.RequestParameters)
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
    {
	// Create the container, which is a leaf node of the navigation tree (pass the service provider as parent)
	AutoPublishReportContainer autoPublishReportContainer = new AutoPublishReportContainer(this);
	
	return new ArrayPagingList(new AutoPublishReportContainer[]{ autoPublishReportContainer });
    }
}
