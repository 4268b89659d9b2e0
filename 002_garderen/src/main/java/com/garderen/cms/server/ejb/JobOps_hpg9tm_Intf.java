/*
 * Declares what a JobOps bean instance offers: the job operations, each able to throw
 * CMSException, plus whatever container hooks WLEnterpriseBean declares. JobOps_hpg9tm_Impl
 * implements it, so one reference can drive both the business calls and the container bookkeeping.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;

import java.util.Hashtable;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface JobOps_hpg9tm_Intf extends WLEnterpriseBean {
    /**
     * The parameters named string, string1 and strings are ObjectId values, except this method's
     * second argument, which is a String.
     */
    void executeJob(ObjectId string, String string1) throws CMSException;

    void versionJob(ObjectId string, Map map) throws CMSException;

    void deleteJobs(ObjectId[] strings) throws CMSException;

    void killJob(ObjectId string, ObjectId string1) throws CMSException;

    void abortJob(ObjectId string, ObjectId string1) throws CMSException;

    EndpointJobStatus[] getJobStatusAtStage(ObjectId string, ObjectId string1) throws CMSException;

    EndpointJobStatus[] getJobStatusAtCDS(ObjectId string, ObjectId string1) throws CMSException;

    EndpointJobStatus getJobStatusAtEndpoint(ObjectId string, ObjectId string1) throws CMSException;

    JobItemInfo[] getJobItemsForStage(ObjectId string, ObjectId string1) throws CMSException;

    /**
     * Returns a raw Hashtable, so callers get untyped keys and values and must cast them.
     */
    Hashtable getJobSummaryForStage(ObjectId string) throws CMSException;

    int gcObsoleteDeploymentVersions(int i) throws CMSException;

    void signalWorkflowComplete(ObjectId[] strings) throws CMSException;

    JobResourceInfo getJobResourceInfo() throws CMSException;

    void refreshResourceMonitor() throws CMSException;

    void refreshEndpointMonitor() throws CMSException;

    String getUser() throws CMSException;

    JobItemInfo[] getJobItems(ObjectId string) throws CMSException;
}
