/*
 * Declares the RMI form of the operations that EpOps_ygekw_Intf declares locally: the same methods
 * in the same order, except that getUser is absent. Each method adds RemoteException, which
 * java.rmi.Remote requires of every remote method so that network and marshalling failures reach
 * the caller as a checked exception. Stages, CDS entries and endpoints are addressed by GUID,
 * which the register methods and the String lookups return. The command, bundle and statistics
 * methods use ObjectId instead. Map and ArrayList appear as raw types, so their contents are
 * unchecked at compile time.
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

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

public interface EpOps_ygekw_IEpOpsRemoteIntf
        extends Remote {

    /**
     * The first four methods turn String keys into the GUIDs that the GUID-keyed methods below
     * take.
     */
    public GUID getEPIdFromConfigId(String configId)
            throws CMSException, RemoteException;


    public GUID getCDSIdFromConfigId(String configId)
            throws CMSException, RemoteException;


    public GUID getStageId(String name)
            throws CMSException, RemoteException;


    /**
     * Takes two Strings, the CDS configuration id and the stage name, where getCDSIdFromStageId
     * below takes the stage as a GUID.
     */
    public GUID getCDSIdFromStageName(String cdsConfigId, String stageName)
            throws CMSException, RemoteException;


    public GUID[] getEpIdsOfCDS(GUID cdsId)
            throws CMSException, RemoteException;


    public GUID getCDSIdFromStageId(GUID stageId, String configID)
            throws CMSException, RemoteException;


    /**
     * Stages, CDS entries and endpoints each get the same five message-parameter calls: get, set
     * and remove one String name, plus set and get a whole Map. These calls are spread through the
     * interface rather than grouped.
     */
    public void removeStageMsgParam(GUID stageId, String name)
            throws CMSException, RemoteException;


    public String getStageMsgParam(GUID stageId, String name)
            throws CMSException, RemoteException;


    public void removeCDSMsgParam(GUID cdsId, String name)
            throws CMSException, RemoteException;


    public void removeEPMsgParam(GUID epId, String name)
            throws CMSException, RemoteException;


    /**
     * Under RMI the Map reaches the server as a serialized copy. Every key and value in it must
     * therefore be serializable, and changes the server makes to it are not seen by the caller.
     */
    public void setEPMsgParams(GUID epId, Map epMsgParams)
            throws CMSException, RemoteException;


    public void setEPMsgParam(GUID epId, String name, String value)
            throws CMSException, RemoteException;


    public String getEPMsgParam(GUID epId, String name)
            throws CMSException, RemoteException;


    /**
     * registerStage, registerCDS and registerEP each return a GUID. registerCDS takes a stage GUID
     * and registerEP takes a CDS GUID, so ids from the earlier calls feed the later ones.
     */
    public GUID registerStage(String name, String stageMsgEndpoint)
            throws CMSException, RemoteException;


    public GUID registerCDS(String name, String cdsMsgEndpoint, GUID stageId)
            throws CMSException, RemoteException;


    /**
     * priority is a plain int; the signature fixes no range or ordering for it.
     */
    public GUID registerEP(String name, String epMsgEndpoint, GUID cdsId, int priority)
            throws CMSException, RemoteException;


    /**
     * Each lifecycle call below takes only the target's GUID and returns void, so a failure can
     * only be reported by throwing.
     */
    public void takeCDSOffline(GUID cdsId)
            throws CMSException, RemoteException;


    public void takeEPOffline(GUID epId)
            throws CMSException, RemoteException;


    public void unregisterCDS(GUID cdsId)
            throws CMSException, RemoteException;


    public void unregisterStage(GUID stageId)
            throws CMSException, RemoteException;


    public void startEndpoint(GUID epId)
            throws CMSException, RemoteException;


    public void standbyEndpoint(GUID epId)
            throws CMSException, RemoteException;


    public void stopEndpoint(GUID epId)
            throws CMSException, RemoteException;


    /**
     * Init parameters follow the same five-call pattern as message parameters, but they exist for
     * endpoints only.
     */
    public String getEPInitParam(GUID epId, String name)
            throws CMSException, RemoteException;


    public void setEPInitParams(GUID epId, Map epInitParams)
            throws CMSException, RemoteException;


    public void setEPInitParam(GUID epId, String name, String value)
            throws CMSException, RemoteException;


    public void removeEPInitParam(GUID epId, String name)
            throws CMSException, RemoteException;


    public EpOverview getEpOverview(GUID epId)
            throws CMSException, RemoteException;


    public EpSubscription[] getEpSubscriptions(GUID epId)
            throws CMSException, RemoteException;


    /**
     * addSubscription and removeSubscription take the same triple of endpoint, CMSObjectType and
     * int flags. The signature says nothing of how the flags combine.
     */
    public void addSubscription(GUID epId, com.garderen.cms.client.common.CMSObjectType subsClass, int subsFlags)
            throws CMSException, RemoteException;


    public void removeSubscription(GUID epId, com.garderen.cms.client.common.CMSObjectType subsClass, int subsFlags)
            throws CMSException, RemoteException;


    public void unregisterEP(GUID epId)
            throws CMSException, RemoteException;


    /**
     * resyncEP and resumeEP each have a second overload further down, taking an extra GUID and an
     * extra boolean respectively. RMI picks between overloads by full signature.
     */
    public void resyncEP(GUID epId)
            throws CMSException, RemoteException;


    public void resumeEP(GUID epId)
            throws CMSException, RemoteException;


    /**
     * Forced unregister forms exist for endpoints, CDS entries and stages alongside the plain
     * unregister calls.
     */
    public void forceUnregisterEP(GUID epId)
            throws CMSException, RemoteException;


    public GUID[] getCDSIdsOfStage(GUID stageId)
            throws CMSException, RemoteException;


    public GUID[] getEpIdsOfStage(GUID stageId)
            throws CMSException, RemoteException;


    public StageInfo[] getRegisteredStages()
            throws CMSException, RemoteException;


    public GUID getEPCDSId(GUID epId)
            throws CMSException, RemoteException;


    public GUID getEPStageId(GUID epId)
            throws CMSException, RemoteException;


    /**
     * Both overview lists come back as raw ArrayList, so callers must cast each element.
     * getEpOverview above returns a typed EpOverview for a single endpoint.
     */
    public ArrayList getEpOverviewForCDS(GUID cdsManagerId)
            throws CMSException, RemoteException;


    public ArrayList getEpOverviewForStage(GUID stageId)
            throws CMSException, RemoteException;


    public void setCDSMsgParam(GUID cdsId, String name, String value)
            throws CMSException, RemoteException;


    public String getCDSMsgParam(GUID cdsId, String name)
            throws CMSException, RemoteException;


    public void setCDSMsgParams(GUID cdsId, Map msgParams)
            throws CMSException, RemoteException;


    public Map getCDSMsgParams(GUID cdsId)
            throws CMSException, RemoteException;


    /**
     * Takes a second GUID, dajId, besides the CDS id. resyncStage likewise takes a CDS GUID
     * alongside the stage id.
     */
    public void resyncCDS(GUID cdsId, GUID dajId)
            throws CMSException, RemoteException;


    public void forceUnregisterCDS(GUID cdsId)
            throws CMSException, RemoteException;


    public CDSInfo[] getRegisteredCDSs()
            throws CMSException, RemoteException;


    public boolean isCoordinatedEP(GUID epId)
            throws CMSException, RemoteException;


    public void resumeEP(GUID epId, boolean clearSuspension)
            throws CMSException, RemoteException;


    public void setStageMsgParam(GUID stageId, String name, String value)
            throws CMSException, RemoteException;


    public void setStageMsgParams(GUID stageId, Map stageMsgParams)
            throws CMSException, RemoteException;


    public Map getStageMsgParams(GUID stageId)
            throws CMSException, RemoteException;


    public void restartStage(GUID stageId)
            throws CMSException, RemoteException;


    public void resyncStage(GUID stageId, GUID cdsId)
            throws CMSException, RemoteException;


    public void takeStageOffline(GUID stageId)
            throws CMSException, RemoteException;


    public void forceUnregisterStage(GUID stageId)
            throws CMSException, RemoteException;


    /**
     * Keyed by a message GUID rather than by an endpoint, and returns an array of failure records.
     */
    public EpFailureInfo[] getEpFailureInfo(GUID messageId)
            throws CMSException, RemoteException;


    public Map getEPMsgParams(GUID epId)
            throws CMSException, RemoteException;


    public java.util.Map getEPInitParams(GUID epId)
            throws CMSException, RemoteException;


    public void pokeJobQueue(GUID epId)
            throws CMSException, RemoteException;


    /**
     * These queries return primitive boolean, so a result is always true or false and never null;
     * problems surface as exceptions.
     */
    public boolean isEPSuspended(GUID epId)
            throws CMSException, RemoteException;


    public boolean isEPOffline(GUID epId)
            throws CMSException, RemoteException;


    public boolean pingEP(GUID epId)
            throws CMSException, RemoteException;


    /**
     * abandonJobAtEP and abortJobAtEP share one parameter list. The two booleans sit side by side,
     * so swapping moveToFailed and force still compiles.
     */
    public void abandonJobAtEP(GUID epId, GUID subJobId, boolean moveToFailed, boolean force)
            throws CMSException, RemoteException;


    public void abortJobAtEP(GUID epId, GUID subJobId, boolean moveToFailed, boolean force)
            throws CMSException, RemoteException;


    public void resyncEP(GUID epId, GUID objectId)
            throws CMSException, RemoteException;


    /**
     * The no-argument info calls that follow offer no way to pass a filter or paging in their
     * signatures.
     */
    public JobInfo[] getJobInfo()
            throws CMSException, RemoteException;


    public SubJobInfo[] getSubJobInfo()
            throws CMSException, RemoteException;


    /**
     * Takes the endpoint as an ObjectId, not the GUID that most endpoint methods use, so callers
     * must hold the matching id type.
     */
    public SubJobBundle getCurrentJob(ObjectId epId)
            throws CMSException, RemoteException;


    public SubJobSyncInfo[] getSubJobSyncInfo()
            throws CMSException, RemoteException;


    public SubJobHistoryInfo[] getSubJobHistoryInfo()
            throws CMSException, RemoteException;


    public SubJobProgressInfo[] getSubJobProgressInfo()
            throws CMSException, RemoteException;


    public SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo()
            throws CMSException, RemoteException;


    public SubJobDetailInfo[] getSubJobSingletonInfo()
            throws CMSException, RemoteException;


    public SubJobHistoryInfo[] getSubJobSingletonHistoryInfo()
            throws CMSException, RemoteException;


    public void killJobAtCds(GUID cdsId, GUID jobId)
            throws CMSException, RemoteException;


    /**
     * Takes an array of endpoint ObjectIds; the signature allows a null or empty array.
     */
    public void resetStatistics(ObjectId[] endpoints)
            throws CMSException, RemoteException;


    /**
     * Returns an ObjectId of the same type that removeEndpointCmd, abortEndpointCmd and
     * getEndpointCmdInfo take as commandId.
     */
    public ObjectId executeCommand(ObjectId epId, IEndpointCmdDef command)
            throws CMSException, RemoteException;


    public void removeEndpointCmd(ObjectId epId, ObjectId commandId)
            throws CMSException, RemoteException;


    /**
     * This overload takes only the command id, while the one above also takes the endpoint id, in
     * first position.
     */
    public void removeEndpointCmd(ObjectId commandId)
            throws CMSException, RemoteException;


    public void abortEndpointCmd(ObjectId commandId)
            throws CMSException, RemoteException;


    public EndpointCmdInfo[] getEndpointCmdInfo(ObjectId epId)
            throws CMSException, RemoteException;


    /**
     * Here commandId comes before epId, the reverse of removeEndpointCmd(epId, commandId). Both
     * are ObjectId, so a swapped call still compiles.
     */
    public EndpointCmdInfo getEndpointCmdInfo(ObjectId commandId, ObjectId epId)
            throws CMSException, RemoteException;


    /**
     * With no argument the result is a raw ArrayList. The overload below takes an endpoint id and
     * returns one typed EndpointBundle.
     */
    public ArrayList getEndpointBundle()
            throws CMSException, RemoteException;


    public EndpointBundle getEndpointBundle(ObjectId epId)
            throws CMSException, RemoteException;


    /**
     * The only method that declares SQLException instead of CMSException. Under RMI, a queryResult
     * that is not itself a Remote object reaches the server as a copy, so anything the server
     * writes into it stays on the server side.
     */
    public void executeQuery(String sqlString, IQueryResult queryResult)
            throws SQLException, RemoteException;


    public void restartCDS(GUID cdsId)
            throws CMSException, RemoteException;


    public void restartEP(GUID epId)
            throws CMSException, RemoteException;


    public EpStandardInfo[] getStandardEpInfo()
            throws CMSException, RemoteException;


    public SubJobDetailInfo[] getSubJobDetailInfo()
            throws CMSException, RemoteException;


    public CDSSyncDetailInfo[] getCDSSyncDetailInfo()
            throws CMSException, RemoteException;


    public JobInfo[] getSuspiciousJobInfo()
            throws CMSException, RemoteException;


}
