/*
 * Declares test-support operations: resetting and inspecting state, managing scheduled operations,
 * driving a workflow engine, and a generic reflect call. Every method except magic declares the
 * checked CMSException, so callers must catch or rethrow it. magic(String) returns an untyped
 * Object that the caller has to cast. ICMSTestOpsLocal and ICMSTestOpsRemote extend this interface
 * without adding methods, so both views offer the same operations.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.util.Date;

public interface ICMSTestOps
{
    /**
     * ICMSTestOpsRemote appends "#" and its own class name to this value to build its JNDI lookup
     * string; as a compile-time constant it is inlined into callers, which must be recompiled if
     * it changes.
     */
    static final String MAPPED_NAME = "CMSTestOps";

    void reset(String[] aStages) throws CMSException;
    void forceTypeMapInit() throws CMSException;
    Object magic(String aOpName);
    ObjectId[] getSchedOpIds() throws CMSException;
    ObjectId createSchedOp(ObjectId aOpId, String aOpName, String aJmsDestination, boolean aIsTopic, Date aStartTime, Date aEndTime, int aInterval, int aIntervalType, com.garderen.cms.client.common.SchedOpParamBundle[] aParams) throws CMSException;
    void removeSchedOp(ObjectId aOpId) throws CMSException;
    SchedOpBundle getSchedOpBundle(ObjectId aOpId) throws CMSException;
    SchedOpParamBundle[] getSchedOpParams(ObjectId aOpId) throws CMSException;
    SchedOpActivityBundle[] getSchedOpActivity(ObjectId aOpId, int aStartPos, int aMaxNum) throws CMSException;
    void forceSchedOpInit() throws CMSException;
    void removeAllTimers() throws CMSException;
    void setConfigVariable(Integer aNode, String aVariable, String aValue) throws CMSException;
    Date getCurrentTime() throws CMSException;
    void uninstallWfEngine() throws CMSException;
    void installWfEngine(String aConfig) throws CMSException;
    void shutdownWfEngine() throws CMSException;
    void startupWfEngine() throws CMSException;
    String WfProgramHello() throws CMSException;
    String WfProgramEcho(String aText) throws CMSException;
    void WfProgramFileEcho(String aFileName, String aText) throws CMSException;
    void WfProgramDelay(long aTime) throws CMSException;
    String WfProgramSemaphore(String aName, long aTimeout) throws CMSException;
    String WfProgramFail(String aMessage) throws CMSException;
    void logDebug(String aMessage) throws CMSException;
    void expireLicenseKey(Integer aKey) throws CMSException;
    void unexpireLicenseKey(Integer aKey) throws CMSException;
    void mdbMonitorStart(ObjectId aMonitorId) throws CMSException;
    void mdbMonitorStop(ObjectId aMonitorId) throws CMSException;
    ObjectId mdbMonitorDispatch(ObjectId aMessage) throws CMSException;
    Object reflect(Object aTarget, String aMemberName) throws CMSException;
}
