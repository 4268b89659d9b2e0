package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/**
 * This service provider displays the Deployment Jobs Report containers and assets (excluded items).
 * 
 */
public class JobReportServiceProvider extends PublishReportServiceProvider
{
    public static final String SERVICE_PROVIDER_ID  = "com.garderen.as.ui.serviceprovider.job.JobReportServiceProvider";
    /**
     * Derived from the container id, so this is "/Job Report".
     */
    public static final String ROOT_PROJECT  = "/" + JobReportContainer.CONTAINER_ID;

     public IPagingList getContainerChildren(RequestParameters requestParameters)
                     throws SPFException
          {
       // Create the container, which is a leaf node of the navigation tree (pass the service provider as parent)
            
                 JobReportContainer jobReportContainer = new JobReportContainer(this);
            
                // Always exactly one child, a new container built on every call.
                return new ArrayPagingList(new JobReportContainer[]{ jobReportContainer });
          }

}
