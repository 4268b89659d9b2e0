/*
 * Declares the local business interface that EpOps_ygekw_Impl implements, extending WebLogic's
 * WLEnterpriseBean; the implementing class gets the methods from EpOpsBean. It matches
 * EpOps_ygekw_IEpOpsRemoteIntf method for method but without RemoteException, and it adds getUser.
 * The calls centre on three kinds of GUID-addressed entries, namely stages, CDS entries and
 * endpoints. They cover lookups, parameters, registration, lifecycle, subscriptions and job
 * queries. ObjectId-addressed command and bundle calls sit near the end.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CDSInfo;
import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.IQueryResult;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.common.SubJobSyncInfo;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.util.GUID;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface EpOps_ygekw_Intf
        extends WLEnterpriseBean {

    /**
     * Has no remote counterpart and takes no argument, so the String it returns is fixed by the
     * implementation, not by anything the caller passes.
     */
    public String getUser()
            throws CMSException;


    /**
     * String lookups that yield the GUIDs the later stage, CDS and endpoint methods are keyed on.
     */
    public GUID getEPIdFromConfigId(String configId)
            throws CMSException;


    public GUID getCDSIdFromConfigId(String configId)
            throws CMSException;


    public GUID getStageId(String name)
            throws CMSException;


    public GUID getCDSIdFromStageName(String cdsConfigId, String stageName)
            throws CMSException;


    public GUID[] getEpIdsOfCDS(GUID cdsId)
            throws CMSException;


    public GUID getCDSIdFromStageId(GUID stageId, String configID)
            throws CMSException;


    /**
     * The local message-parameter calls share one shape for each kind of entry. There are single
     * get, set and remove calls by String name, plus calls that set and get a whole Map.
     */
    public void removeStageMsgParam(GUID stageId, String name)
            throws CMSException;


    public String getStageMsgParam(GUID stageId, String name)
            throws CMSException;


    public void removeCDSMsgParam(GUID cdsId, String name)
            throws CMSException;


    public void removeEPMsgParam(GUID epId, String name)
            throws CMSException;


    /**
     * A raw Map, so nothing at compile time checks that keys and values are Strings, though the
     * single-name calls use Strings.
     */
    public void setEPMsgParams(GUID epId, Map epMsgParams)
            throws CMSException;


    public void setEPMsgParam(GUID epId, String name, String value)
            throws CMSException;


    public String getEPMsgParam(GUID epId, String name)
            throws CMSException;


    /**
     * Register calls return the GUIDs that later calls need: the stage id goes into registerCDS
     * and the CDS id into registerEP.
     */
    public GUID registerStage(String name, String stageMsgEndpoint)
            throws CMSException;


    public GUID registerCDS(String name, String cdsMsgEndpoint, GUID stageId)
            throws CMSException;


    public GUID registerEP(String name, String epMsgEndpoint, GUID cdsId, int priority)
            throws CMSException;


    /**
     * The offline, unregister, start, standby and stop calls return nothing, so success is only
     * the absence of a thrown CMSException.
     */
    public void takeCDSOffline(GUID cdsId)
            throws CMSException;


    public void takeEPOffline(GUID epId)
            throws CMSException;


    public void unregisterCDS(GUID cdsId)
            throws CMSException;


    public void unregisterStage(GUID stageId)
            throws CMSException;


    public void startEndpoint(GUID epId)
            throws CMSException;


    public void standbyEndpoint(GUID epId)
            throws CMSException;


    public void stopEndpoint(GUID epId)
            throws CMSException;


    /**
     * Init parameters repeat the message-parameter shape but exist only for endpoints.
     */
    public String getEPInitParam(GUID epId, String name)
            throws CMSException;


    public void setEPInitParams(GUID epId, Map epInitParams)
            throws CMSException;


    public void setEPInitParam(GUID epId, String name, String value)
            throws CMSException;


    public void removeEPInitParam(GUID epId, String name)
            throws CMSException;


    public EpOverview getEpOverview(GUID epId)
            throws CMSException;


    public EpSubscription[] getEpSubscriptions(GUID epId)
            throws CMSException;


    /**
     * CMSObjectType is imported here, while the remote form spells out the full name; both name
     * the same type.
     */
    public void addSubscription(GUID epId, CMSObjectType subsClass, int subsFlags)
            throws CMSException;


    public void removeSubscription(GUID epId, CMSObjectType subsClass, int subsFlags)
            throws CMSException;


    public void unregisterEP(GUID epId)
            throws CMSException;


    /**
     * resyncEP and resumeEP are overloaded below, with an extra GUID and an extra boolean
     * respectively. As local calls, the compiler picks the overload from the static argument
     * types.
     */
    public void resyncEP(GUID epId)
            throws CMSException;


    public void resumeEP(GUID epId)
            throws CMSException;


    /**
     * Forced unregistration exists for each entry kind beside the plain form: forceUnregisterEP,
     * forceUnregisterCDS and forceUnregisterStage.
     */
    public void forceUnregisterEP(GUID epId)
            throws CMSException;


    public GUID[] getCDSIdsOfStage(GUID stageId)
            throws CMSException;


    public GUID[] getEpIdsOfStage(GUID stageId)
            throws CMSException;


    public StageInfo[] getRegisteredStages()
            throws CMSException;


    public GUID getEPCDSId(GUID epId)
            throws CMSException;


    public GUID getEPStageId(GUID epId)
            throws CMSException;


    /**
     * Overview lists come back as raw ArrayList; only the implementation sets the element types.
     */
    public ArrayList getEpOverviewForCDS(GUID cdsManagerId)
            throws CMSException;


    public ArrayList getEpOverviewForStage(GUID stageId)
            throws CMSException;


    public void setCDSMsgParam(GUID cdsId, String name, String value)
            throws CMSException;


    public String getCDSMsgParam(GUID cdsId, String name)
            throws CMSException;


    public void setCDSMsgParams(GUID cdsId, Map msgParams)
            throws CMSException;


    public Map getCDSMsgParams(GUID cdsId)
            throws CMSException;


    public void resyncCDS(GUID cdsId, GUID dajId)
            throws CMSException;


    public void forceUnregisterCDS(GUID cdsId)
            throws CMSException;


    public CDSInfo[] getRegisteredCDSs()
            throws CMSException;


    /**
     * Like isEPSuspended, isEPOffline and pingEP, this returns primitive boolean, which cannot be
     * null.
     */
    public boolean isCoordinatedEP(GUID epId)
            throws CMSException;


    public void resumeEP(GUID epId, boolean clearSuspension)
            throws CMSException;


    public void setStageMsgParam(GUID stageId, String name, String value)
            throws CMSException;


    public void setStageMsgParams(GUID stageId, Map stageMsgParams)
            throws CMSException;


    public Map getStageMsgParams(GUID stageId)
            throws CMSException;


    public void restartStage(GUID stageId)
            throws CMSException;


    public void resyncStage(GUID stageId, GUID cdsId)
            throws CMSException;


    public void takeStageOffline(GUID stageId)
            throws CMSException;


    public void forceUnregisterStage(GUID stageId)
            throws CMSException;


    /**
     * Looked up by a message GUID, not by an endpoint id.
     */
    public EpFailureInfo[] getEpFailureInfo(GUID messageId)
            throws CMSException;


    public Map getEPMsgParams(GUID epId)
            throws CMSException;


    public java.util.Map getEPInitParams(GUID epId)
            throws CMSException;


    public void pokeJobQueue(GUID epId)
            throws CMSException;


    public boolean isEPSuspended(GUID epId)
            throws CMSException;


    public boolean isEPOffline(GUID epId)
            throws CMSException;


    public boolean pingEP(GUID epId)
            throws CMSException;


    /**
     * abandonJobAtEP and abortJobAtEP take the same four arguments. The epId and subJobId GUIDs
     * share a type, as do the two booleans, so mixing up either pair still compiles.
     */
    public void abandonJobAtEP(GUID epId, GUID subJobId, boolean moveToFailed, boolean force)
            throws CMSException;


    public void abortJobAtEP(GUID epId, GUID subJobId, boolean moveToFailed, boolean force)
            throws CMSException;


    public void resyncEP(GUID epId, GUID objectId)
            throws CMSException;


    /**
     * The no-argument info calls in this group offer no filter, limit or offset in their
     * signatures.
     */
    public JobInfo[] getJobInfo()
            throws CMSException;


    public SubJobInfo[] getSubJobInfo()
            throws CMSException;


    /**
     * Addressed by ObjectId rather than GUID, as are the command, statistics and bundle calls
     * below.
     */
    public SubJobBundle getCurrentJob(ObjectId epId)
            throws CMSException;


    public SubJobSyncInfo[] getSubJobSyncInfo()
            throws CMSException;


    public SubJobHistoryInfo[] getSubJobHistoryInfo()
            throws CMSException;


    public SubJobProgressInfo[] getSubJobProgressInfo()
            throws CMSException;


    public SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo()
            throws CMSException;


    public SubJobDetailInfo[] getSubJobSingletonInfo()
            throws CMSException;


    public SubJobHistoryInfo[] getSubJobSingletonHistoryInfo()
            throws CMSException;


    /**
     * cdsId comes first and jobId second; both are GUIDs, so the compiler cannot catch a swap.
     */
    public void killJobAtCds(GUID cdsId, GUID jobId)
            throws CMSException;


    public void resetStatistics(ObjectId[] endpoints)
            throws CMSException;


    /**
     * The returned ObjectId is the commandId type taken by removeEndpointCmd, abortEndpointCmd and
     * getEndpointCmdInfo.
     */
    public ObjectId executeCommand(ObjectId epId, IEndpointCmdDef command)
            throws CMSException;


    public void removeEndpointCmd(ObjectId epId, ObjectId commandId)
            throws CMSException;


    public void removeEndpointCmd(ObjectId commandId)
            throws CMSException;


    public void abortEndpointCmd(ObjectId commandId)
            throws CMSException;


    public EndpointCmdInfo[] getEndpointCmdInfo(ObjectId epId)
            throws CMSException;


    /**
     * Takes commandId first and epId second, the opposite of removeEndpointCmd(epId, commandId)
     * above.
     */
    public EndpointCmdInfo getEndpointCmdInfo(ObjectId commandId, ObjectId epId)
            throws CMSException;


    /**
     * Without an argument the result is an untyped list; with an endpoint ObjectId it is a single
     * EndpointBundle.
     */
    public ArrayList getEndpointBundle()
            throws CMSException;


    public EndpointBundle getEndpointBundle(ObjectId epId)
            throws CMSException;


    /**
     * Declares SQLException alone, the one method here that does not declare CMSException.
     */
    public void executeQuery(String sqlString, IQueryResult queryResult)
            throws SQLException;


    public void restartCDS(GUID cdsId)
            throws CMSException;


    public void restartEP(GUID epId)
            throws CMSException;


    public EpStandardInfo[] getStandardEpInfo()
            throws CMSException;


    public SubJobDetailInfo[] getSubJobDetailInfo()
            throws CMSException;


    public CDSSyncDetailInfo[] getCDSSyncDetailInfo()
            throws CMSException;


    public JobInfo[] getSuspiciousJobInfo()
            throws CMSException;


}
