package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class AutoPublishReportAdminServiceProvider extends
	AutoPublishReportServiceProvider {

    public static final String SERVICE_PROVIDER_ID = "com.garderen.as.ui.serviceprovider.job.AutoPublishReportAdminServiceProvider";
    /**
     * Unlike the job and job-detail providers, this root path is a literal and is not tied to a
     * container id.
     */
    public static final String ROOT_PROJECT = "/AutoPublish Admin Report";
    
    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
    {
	
	// Create the container, which is a leaf node of the navigation tree (pass the service provider as parent)
	AutoPublishReportAdminContainer autoPublishReportAdminContainer = new AutoPublishReportAdminContainer(this);
	
	// Always exactly one child, the admin container, rebuilt on every call.
	return new ArrayPagingList(new AutoPublishReportAdminContainer[]{ autoPublishReportAdminContainer });
    }
}
