/*
 * Wraps every job and deployment operation inherited from DeploymentOpsLogic in one shared
 * envelope of debug tracing, timing and failure counting, and then hands the call to the
 * superclass unchanged. Each public method does the same steps. When debug is on, it logs a begin
 * line and its arguments. It builds a key string from its own signature, starts a duration timer
 * for that key and calls super. It stops the timer in a finally block. On any Exception it first
 * increments the counter monitor for the same key, rethrows the declared checked types as they
 * are, and wraps anything else in ApplicationException. The end line is logged only after a normal
 * return.
 */
package com.garderen.as.server.logic.job;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IDeploymentOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.javabean.ProcessDataInfo;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.util.Hashtable;
import java.util.Map;

public class DeploymentOpsLogicGen
extends DeploymentOpsLogic
implements IDeploymentOps
{
	/**
	 * The Class object is looked up by name once and cached in the static field
	 * deploymentOpsLogicGenClass, declared at the bottom of the class. That field has no
	 * initializer of its own, so the value assigned here during static initialization stays. An
	 * initializer added there would run later in textual order and overwrite it. A missing class
	 * comes out of classForName as NoClassDefFoundError, because a static field initializer cannot
	 * throw a checked exception.
	 */
	private static final ContextLogger __logger = LoggingManager.getContextLogger(DeploymentOpsLogicGen.deploymentOpsLogicGenClass == null ? (deploymentOpsLogicGenClass = classForName("com.garderen.as.server.logic.job.DeploymentOpsLogicGen")) : DeploymentOpsLogicGen.deploymentOpsLogicGenClass);
	/**
	 * Created once when the class loads and shared by all instances; the static final reference
	 * cannot be replaced after initialization.
	 */
	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
	/**
	 * Also a single instance built at class load and shared by every instance of this class.
	 */
	private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();


	// Capability constants
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
	/**
	 * Each capability pairs the VCM domain with one action name. Like the constants around it, it
	 * is built once at class load and shared.
	 */
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
	private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");


	/**
	 * Both checked types this method declares, ApplicationException and ValidationException, reach
	 * the caller unchanged; only other exceptions are wrapped.
	 */
	public void abortJob(final ObjectId jobId, final ObjectId stageId, final String siteIdStr)
		throws ApplicationException, ValidationException
	{
		// Argument logging sits outside the try block, so it is neither timed nor counted as a
		// failure. The guard keeps DebugUtil from formatting arguments when debug output is off.
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- abortJob(ObjectId jobId,ObjectId stageId,String siteIdStr)" );
			// log parameters
			DebugUtil.logParam( __logger, "abortJob", "jobId", jobId );
			DebugUtil.logParam( __logger, "abortJob", "stageId", stageId );
			DebugUtil.logParam( __logger, "abortJob", "siteIdStr", siteIdStr );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		// The key is the fully qualified class name plus this method's declared signature. The
		// same string selects both the duration monitor and the failure counter, so the two stay
		// paired only while both lookups use exactly this text.
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.abortJob(ObjectId jobId,ObjectId stageId,String siteIdStr)";

		// The timer starts inside the try, so an exception from the monitor lookup itself is
		// counted as a failure and wrapped, and super is then never called.
		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			// All real work happens in DeploymentOpsLogic; this override adds only tracing, timing
			// and failure counting around it.
			super.abortJob( jobId, stageId, siteIdStr );
		}
		catch(ApplicationException __e){
			// The failure is counted before the rethrow, so the counter rises for every call that
			// ends in an exception, whichever branch catches it.
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			// Runs on success and failure alike. The timer is null when no enabled duration
			// monitor was found for the key, and the stop helper then does nothing.
			__reportStopToMonitor( __timer );
		}

		// Reached only when super returned normally, so a begin line with no matching end line in
		// the debug log marks a call that threw.
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- abortJob(ObjectId jobId,ObjectId stageId,String siteIdStr)" );
		}
	}

	/**
	 * Returns whatever array the superclass produces for the given ids and site, with no copy or
	 * check. A null or empty jobId array is passed straight through.
	 */
	public ObjectId[] cancelJobs(final ObjectId[] jobId, final String siteId)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- cancelJobs(ObjectId[] jobId,String siteId)" );
			// log parameters
			DebugUtil.logParam( __logger, "cancelJobs", "jobId", jobId );
			DebugUtil.logParam( __logger, "cancelJobs", "siteId", siteId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		// This key ends in cancelJobs(ObjectId[] jobId,String siteId), which matches no other
		// method's key, so cancellations get their own timing and failure statistics.
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.cancelJobs(ObjectId[] jobId,String siteId)";

		// Declare return value
		ObjectId[] __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.cancelJobs( jobId, siteId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- cancelJobs(ObjectId[] jobId,String siteId)" );
		}
		return __retValue;
	}

	/**
	 * Returns the count computed by the superclass for one site, filtered by job types and states.
	 * This layer applies no defaults to null or empty filter arrays.
	 */
	public int countJobs(final String siteIdStr, final JobType[] type, final JobState[] state)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- countJobs(String siteIdStr,JobType[] type,JobState[] state)" );
			// log parameters
			DebugUtil.logParam( __logger, "countJobs", "siteIdStr", siteIdStr );
			DebugUtil.logParam( __logger, "countJobs", "type", type );
			DebugUtil.logParam( __logger, "countJobs", "state", state );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.countJobs(String siteIdStr,JobType[] type,JobState[] state)";

		// Declare return value
		int __retValue = 0;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.countJobs( siteIdStr, type, state );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- countJobs(String siteIdStr,JobType[] type,JobState[] state)" );
		}
		return __retValue;
	}

	/**
	 * Follows the same counting path as countJobs but takes no site argument. Its key, and
	 * therefore its monitors, differ from those of countJobs.
	 */
	public int countManagementJobs(final JobType[] type, final JobState[] state)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- countManagementJobs(JobType[] type,JobState[] state)" );
			// log parameters
			DebugUtil.logParam( __logger, "countManagementJobs", "type", type );
			DebugUtil.logParam( __logger, "countManagementJobs", "state", state );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.countManagementJobs(JobType[] type,JobState[] state)";

		// Declare return value
		int __retValue = 0;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			// The type and state arrays are forwarded as given; any filtering rules live in the
			// superclass.
			__retValue = super.countManagementJobs( type, state );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- countManagementJobs(JobType[] type,JobState[] state)" );
		}
		return __retValue;
	}

	/**
	 * Returns the ObjectId the superclass gives the new job built from jobDef. Validation failures
	 * from super reach the caller as ValidationException, unwrapped.
	 */
	public ObjectId createJob2(final String siteId, final IJobDefinition jobDef)
		throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- createJob2(String siteId,IJobDefinition jobDef)" );
			// log parameters
			DebugUtil.logParam( __logger, "createJob2", "siteId", siteId );
			// jobDef is passed to DebugUtil only when debug logging is enabled, so the cost of
			// formatting it is paid only then.
			DebugUtil.logParam( __logger, "createJob2", "jobDef", jobDef );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.createJob2(String siteId,IJobDefinition jobDef)";

		// Declare return value
		ObjectId __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			// If super throws, no id is returned and the failure is counted under the createJob2
			// key before the exception leaves.
			__retValue = super.createJob2( siteId, jobDef );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- createJob2(String siteId,IJobDefinition jobDef)" );
		}
		return __retValue;
	}

	/**
	 * Passes the job id and stage name straight to the superclass. Nothing here checks that the
	 * stage name is non-null or known.
	 */
	public void executeJob(final ObjectId jobId, final String stageName)
		throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- executeJob(ObjectId jobId,String stageName)" );
			// log parameters
			DebugUtil.logParam( __logger, "executeJob", "jobId", jobId );
			DebugUtil.logParam( __logger, "executeJob", "stageName", stageName );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.executeJob(ObjectId jobId,String stageName)";

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			super.executeJob( jobId, stageName );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- executeJob(ObjectId jobId,String stageName)" );
		}
	}

	/**
	 * Differs from executeJob only in the superclass method it calls and in its monitor key, so
	 * the two are timed separately.
	 */
	public void executeJobAndComplete(final ObjectId jobId, final String stageName)
		throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- executeJobAndComplete(ObjectId jobId,String stageName)" );
			// log parameters
			DebugUtil.logParam( __logger, "executeJobAndComplete", "jobId", jobId );
			DebugUtil.logParam( __logger, "executeJobAndComplete", "stageName", stageName );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		// Because the signature text differs from executeJob's, a slow or failing
		// executeJobAndComplete never inflates executeJob's statistics.
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.executeJobAndComplete(ObjectId jobId,String stageName)";

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			super.executeJobAndComplete( jobId, stageName );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- executeJobAndComplete(ObjectId jobId,String stageName)" );
		}
	}

	/**
	 * Returns the number reported by the superclass for the age threshold in minutes. The int goes
	 * on with no range check, so zero or negative values reach super as given.
	 */
	public int gcObsoleteDeploymentVersions(final int ageInMinutes)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- gcObsoleteDeploymentVersions(int ageInMinutes)" );
			// log parameters
			DebugUtil.logParam( __logger, "gcObsoleteDeploymentVersions", "ageInMinutes", ageInMinutes );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.gcObsoleteDeploymentVersions(int ageInMinutes)";

		// Declare return value
		int __retValue = 0;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.gcObsoleteDeploymentVersions( ageInMinutes );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- gcObsoleteDeploymentVersions(int ageInMinutes)" );
		}
		return __retValue;
	}

	/**
	 * Returns the superclass's report for one job. Like the other methods that declare it, it lets
	 * ValidationException through unwrapped.
	 */
	public InvalidJobReport getInvalidJobReport(final ObjectId jobId)
		throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getInvalidJobReport(ObjectId jobId)" );
			// log parameters
			DebugUtil.logParam( __logger, "getInvalidJobReport", "jobId", jobId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getInvalidJobReport(ObjectId jobId)";

		// Declare return value
		InvalidJobReport __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getInvalidJobReport( jobId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getInvalidJobReport(ObjectId jobId)" );
		}
		return __retValue;
	}

	/**
	 * Returns the paging list the superclass builds for the given ids. This layer neither pages
	 * the list nor inspects it.
	 */
	public IPagingList getJobData(final ObjectId[] jobId)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getJobData(ObjectId[] jobId)" );
			// log parameters
			DebugUtil.logParam( __logger, "getJobData", "jobId", jobId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getJobData(ObjectId[] jobId)";

		// Declare return value
		IPagingList __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getJobData( jobId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getJobData(ObjectId[] jobId)" );
		}
		return __retValue;
	}

	/**
	 * Filtering by site, types and states happens in the superclass. Each argument is logged in
	 * its own call, tagged with its parameter name.
	 */
	public IPagingList getJobIds(final String siteIdStr, final JobType[] type, final JobState[] state)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getJobIds(String siteIdStr,JobType[] type,JobState[] state)" );
			// log parameters
			DebugUtil.logParam( __logger, "getJobIds", "siteIdStr", siteIdStr );
			DebugUtil.logParam( __logger, "getJobIds", "type", type );
			DebugUtil.logParam( __logger, "getJobIds", "state", state );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getJobIds(String siteIdStr,JobType[] type,JobState[] state)";

		// Declare return value
		IPagingList __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getJobIds( siteIdStr, type, state );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getJobIds(String siteIdStr,JobType[] type,JobState[] state)" );
		}
		return __retValue;
	}

	/**
	 * Returns the superclass's paging list of items for one job, as received.
	 */
	public IPagingList getJobItems(final ObjectId jobId)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getJobItems(ObjectId jobId)" );
			// log parameters
			DebugUtil.logParam( __logger, "getJobItems", "jobId", jobId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getJobItems(ObjectId jobId)";

		// Declare return value
		IPagingList __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getJobItems( jobId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getJobItems(ObjectId jobId)" );
		}
		return __retValue;
	}

	/**
	 * Narrows item lookup to one stage of a job. Both ids go to the superclass unchecked, and this
	 * method and getJobItems keep separate monitors because their signatures, and so their keys,
	 * differ.
	 */
	public IPagingList getJobItemsForStage(final ObjectId jobId, final ObjectId stageId)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getJobItemsForStage(ObjectId jobId,ObjectId stageId)" );
			// log parameters
			DebugUtil.logParam( __logger, "getJobItemsForStage", "jobId", jobId );
			DebugUtil.logParam( __logger, "getJobItemsForStage", "stageId", stageId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getJobItemsForStage(ObjectId jobId,ObjectId stageId)";

		// Declare return value
		IPagingList __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getJobItemsForStage( jobId, stageId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getJobItemsForStage(ObjectId jobId,ObjectId stageId)" );
		}
		return __retValue;
	}

	/**
	 * Pairs with getInvalidJobReport. Both let ValidationException pass, and each is timed under
	 * its own key.
	 */
	public JobReport getJobReport(final ObjectId jobId)
		throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getJobReport(ObjectId jobId)" );
			// log parameters
			DebugUtil.logParam( __logger, "getJobReport", "jobId", jobId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getJobReport(ObjectId jobId)";

		// Declare return value
		JobReport __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getJobReport( jobId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getJobReport(ObjectId jobId)" );
		}
		return __retValue;
	}

	/**
	 * Takes no arguments, so the debug branch logs only the begin line and the key ends in an
	 * empty parameter list.
	 */
	public JobResourceInfo getJobResourceInfo()
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getJobResourceInfo()" );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getJobResourceInfo()";

		// Declare return value
		JobResourceInfo __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getJobResourceInfo();
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getJobResourceInfo()" );
		}
		return __retValue;
	}

	/**
	 * Returns the superclass's per-endpoint status array for a job at a stage; this layer adds
	 * nothing to it and removes nothing from it.
	 */
	public EndpointJobStatus[] getJobStatusAtStage(final ObjectId jobId, final ObjectId stageId)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getJobStatusAtStage(ObjectId jobId,ObjectId stageId)" );
			// log parameters
			DebugUtil.logParam( __logger, "getJobStatusAtStage", "jobId", jobId );
			DebugUtil.logParam( __logger, "getJobStatusAtStage", "stageId", stageId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getJobStatusAtStage(ObjectId jobId,ObjectId stageId)";

		// Declare return value
		EndpointJobStatus[] __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getJobStatusAtStage( jobId, stageId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getJobStatusAtStage(ObjectId jobId,ObjectId stageId)" );
		}
		return __retValue;
	}

	/**
	 * Returns the raw Hashtable from the superclass without inspection. The types of its keys and
	 * values are set by DeploymentOpsLogic, not here.
	 */
	public Hashtable getJobSummaryForStage(final ObjectId stageId)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getJobSummaryForStage(ObjectId stageId)" );
			// log parameters
			DebugUtil.logParam( __logger, "getJobSummaryForStage", "stageId", stageId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getJobSummaryForStage(ObjectId stageId)";

		// Declare return value
		Hashtable __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getJobSummaryForStage( stageId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getJobSummaryForStage(ObjectId stageId)" );
		}
		return __retValue;
	}

	/**
	 * Site-less counterpart of getJobIds, in the same way countManagementJobs relates to
	 * countJobs.
	 */
	public IPagingList getManagementJobIds(final JobType[] type, final JobState[] state)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getManagementJobIds(JobType[] type,JobState[] state)" );
			// log parameters
			DebugUtil.logParam( __logger, "getManagementJobIds", "type", type );
			DebugUtil.logParam( __logger, "getManagementJobIds", "state", state );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getManagementJobIds(JobType[] type,JobState[] state)";

		// Declare return value
		IPagingList __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getManagementJobIds( type, state );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getManagementJobIds(JobType[] type,JobState[] state)" );
		}
		return __retValue;
	}

	/**
	 * Forwards the item, stage and site id string unchanged and returns the superclass's status;
	 * any failure other than ApplicationException is wrapped.
	 */
	public PublishedStatus getPublishedStatus(final ObjectId itemId, final ObjectId stageId, final String siteIdStr)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getPublishedStatus(ObjectId itemId,ObjectId stageId,String siteIdStr)" );
			// log parameters
			DebugUtil.logParam( __logger, "getPublishedStatus", "itemId", itemId );
			DebugUtil.logParam( __logger, "getPublishedStatus", "stageId", stageId );
			DebugUtil.logParam( __logger, "getPublishedStatus", "siteIdStr", siteIdStr );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getPublishedStatus(ObjectId itemId,ObjectId stageId,String siteIdStr)";

		// Declare return value
		PublishedStatus __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getPublishedStatus( itemId, stageId, siteIdStr );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getPublishedStatus(ObjectId itemId,ObjectId stageId,String siteIdStr)" );
		}
		return __retValue;
	}

	/**
	 * Takes a SiteRef rather than the site id string most other methods here use; the reference
	 * goes to super unchanged.
	 */
	public ProcessDataInfo getSiteWorkflowDefinitionInputs(final SiteRef sr)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getSiteWorkflowDefinitionInputs(SiteRef sr)" );
			// log parameters
			DebugUtil.logParam( __logger, "getSiteWorkflowDefinitionInputs", "sr", sr );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getSiteWorkflowDefinitionInputs(SiteRef sr)";

		// Declare return value
		ProcessDataInfo __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getSiteWorkflowDefinitionInputs( sr );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getSiteWorkflowDefinitionInputs(SiteRef sr)" );
		}
		return __retValue;
	}

	/**
	 * Returns the superclass's stage array for the site as received; a null site id is logged and
	 * forwarded like any other value.
	 */
	public StageInfo[] getStageInfoForSite(final String siteIdStr)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getStageInfoForSite(String siteIdStr)" );
			// log parameters
			DebugUtil.logParam( __logger, "getStageInfoForSite", "siteIdStr", siteIdStr );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getStageInfoForSite(String siteIdStr)";

		// Declare return value
		StageInfo[] __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getStageInfoForSite( siteIdStr );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getStageInfoForSite(String siteIdStr)" );
		}
		return __retValue;
	}

	/**
	 * Returns the untyped Map from the superclass as is. Its name and SiteRef argument parallel
	 * getSiteWorkflowDefinitionInputs, but the two are timed under separate keys.
	 */
	public Map getWorkflowNonSystemInputs(final SiteRef siteRef)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- getWorkflowNonSystemInputs(SiteRef siteRef)" );
			// log parameters
			DebugUtil.logParam( __logger, "getWorkflowNonSystemInputs", "siteRef", siteRef );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.getWorkflowNonSystemInputs(SiteRef siteRef)";

		// Declare return value
		Map __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.getWorkflowNonSystemInputs( siteRef );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- getWorkflowNonSystemInputs(SiteRef siteRef)" );
		}
		return __retValue;
	}

	/**
	 * Declares ValidationException, so that type passes through unwrapped alongside
	 * ApplicationException.
	 */
	public void invalidateJob(final ObjectId jobId)
		throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- invalidateJob(ObjectId jobId)" );
			// log parameters
			DebugUtil.logParam( __logger, "invalidateJob", "jobId", jobId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.invalidateJob(ObjectId jobId)";

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			super.invalidateJob( jobId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- invalidateJob(ObjectId jobId)" );
		}
	}

	/**
	 * Takes the same three arguments as abortJob but calls a different superclass method and
	 * reports under its own key, so the two operations never share statistics.
	 */
	public void killJob(final ObjectId jobId, final ObjectId stageId, final String siteIdStr)
		throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- killJob(ObjectId jobId,ObjectId stageId,String siteIdStr)" );
			// log parameters
			DebugUtil.logParam( __logger, "killJob", "jobId", jobId );
			DebugUtil.logParam( __logger, "killJob", "stageId", stageId );
			DebugUtil.logParam( __logger, "killJob", "siteIdStr", siteIdStr );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.killJob(ObjectId jobId,ObjectId stageId,String siteIdStr)";

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			super.killJob( jobId, stageId, siteIdStr );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- killJob(ObjectId jobId,ObjectId stageId,String siteIdStr)" );
		}
	}

	/**
	 * The inputs map is logged and then forwarded. If it is null or empty, that is exactly what
	 * the superclass receives.
	 */
	public void launchJob(final String siteIdStr, final ObjectId jobId, final Map inputs)
		throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- launchJob(String siteIdStr,ObjectId jobId,Map inputs)" );
			// log parameters
			DebugUtil.logParam( __logger, "launchJob", "siteIdStr", siteIdStr );
			DebugUtil.logParam( __logger, "launchJob", "jobId", jobId );
			DebugUtil.logParam( __logger, "launchJob", "inputs", inputs );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.launchJob(String siteIdStr,ObjectId jobId,Map inputs)";

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			// Argument order here is site, job, inputs, which differs from abortJob and killJob,
			// where the job id comes first; the call to super keeps that order.
			super.launchJob( siteIdStr, jobId, inputs );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(ValidationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- launchJob(String siteIdStr,ObjectId jobId,Map inputs)" );
		}
	}

	/**
	 * Takes no arguments and returns nothing. It exists only to run the superclass refresh inside
	 * the timing and failure-count envelope.
	 */
	public void refreshEndpointMonitor()
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- refreshEndpointMonitor()" );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.refreshEndpointMonitor()";

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			super.refreshEndpointMonitor();
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- refreshEndpointMonitor()" );
		}
	}

	/**
	 * Same shape as refreshEndpointMonitor, timed and counted under its own key.
	 */
	public void refreshResourceMonitor()
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- refreshResourceMonitor()" );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.refreshResourceMonitor()";

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			super.refreshResourceMonitor();
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- refreshResourceMonitor()" );
		}
	}

	/**
	 * Returns the ids array produced by the superclass for the jobs passed in, unchanged. A call
	 * that throws returns nothing and counts one failure.
	 */
	public ObjectId[] releaseJobs(final ObjectId[] jobId)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- releaseJobs(ObjectId[] jobId)" );
			// log parameters
			DebugUtil.logParam( __logger, "releaseJobs", "jobId", jobId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.releaseJobs(ObjectId[] jobId)";

		// Declare return value
		ObjectId[] __retValue = null;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.releaseJobs( jobId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- releaseJobs(ObjectId[] jobId)" );
		}
		return __retValue;
	}

	/**
	 * The two releaseSiteJobs overloads build different keys. One ends in (String siteId,int
	 * ageInMinutes) and the other in (String siteId,int ageInMinutes,int maxJobs), so each
	 * overload keeps its own duration and failure statistics.
	 */
	public int releaseSiteJobs(final String siteId, final int ageInMinutes)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- releaseSiteJobs(String siteId,int ageInMinutes)" );
			// log parameters
			DebugUtil.logParam( __logger, "releaseSiteJobs", "siteId", siteId );
			DebugUtil.logParam( __logger, "releaseSiteJobs", "ageInMinutes", ageInMinutes );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.releaseSiteJobs(String siteId,int ageInMinutes)";

		// Declare return value
		int __retValue = 0;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			__retValue = super.releaseSiteJobs( siteId, ageInMinutes );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- releaseSiteJobs(String siteId,int ageInMinutes)" );
		}
		return __retValue;
	}

	/**
	 * maxJobs is forwarded untouched. Any limit it sets is applied in the superclass, not here.
	 */
	public int releaseSiteJobs(final String siteId, final int ageInMinutes, final int maxJobs)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- releaseSiteJobs(String siteId,int ageInMinutes,int maxJobs)" );
			// log parameters
			DebugUtil.logParam( __logger, "releaseSiteJobs", "siteId", siteId );
			DebugUtil.logParam( __logger, "releaseSiteJobs", "ageInMinutes", ageInMinutes );
			DebugUtil.logParam( __logger, "releaseSiteJobs", "maxJobs", maxJobs );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.releaseSiteJobs(String siteId,int ageInMinutes,int maxJobs)";

		// Declare return value
		int __retValue = 0;

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			// The int result from super is returned directly, with no clamping against maxJobs at
			// this layer.
			__retValue = super.releaseSiteJobs( siteId, ageInMinutes, maxJobs );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- releaseSiteJobs(String siteId,int ageInMinutes,int maxJobs)" );
		}
		return __retValue;
	}

	/**
	 * Only ApplicationException is declared, so any other exception from super, checked or not, is
	 * counted and wrapped.
	 */
	public void signalWorkflowComplete(final ObjectId jobId)
		throws ApplicationException
	{
		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_BEGIN -- signalWorkflowComplete(ObjectId jobId)" );
			// log parameters
			DebugUtil.logParam( __logger, "signalWorkflowComplete", "jobId", jobId );
		}

		// Monitor 
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen.signalWorkflowComplete(ObjectId jobId)";

		try {
			// Monitor 
			__timer = __reportStartToMonitor( __key );

			super.signalWorkflowComplete( jobId );
		}
		catch(ApplicationException __e){
			__reportFailureToMonitor( __key );
			throw __e;
		}catch(Exception __e){
			__reportFailureToMonitor( __key );
			throw new ApplicationException( getClass(), __e );
		}
		finally
		{
			__reportStopToMonitor( __timer );
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug( "LOG_END -- signalWorkflowComplete(ObjectId jobId)" );
		}
	}






	/*----------  Helper Utility Methods  ----------*/
	private final static VgnDurationTimer __reportStartToMonitor( String __key )
	{
		// Declare return value
		VgnDurationTimer __timer = null;

		// Looks up the duration monitor registered under the key. A missing or disabled monitor
		// gives a null timer, which the stop helper treats as nothing to stop.
		VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor( __key );
		// The enabled flag is read once, at start. A timer that started still reaches
		// __reportStopToMonitor even if the monitor is disabled in between.
		if (__duration != null  &&  __duration.enabled) {
			__timer = __duration.start();
		}

		return __timer;
	}

	private final static void __reportFailureToMonitor( String __key )
	{
		// Uses the same key as the duration lookup, so a failure counts against the operation
		// whose timing it interrupted. With no registered, enabled counter, the failure is not
		// counted.
		VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor( __key );
		if (__count != null  &&  __count.enabled) {
			__count.increment();
		}
	}

	/**
	 * Called from every finally block, so it must cope with a timer that was never started.
	 */
	private final static void __reportStopToMonitor( VgnDurationTimer __timer )
	{
		// The null check covers both a missing or disabled monitor and an exception thrown before
		// the timer was assigned.
		if (__timer != null) {
			__timer.stop();
		}
	}
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, keeping its message,
     * so the call can appear inside a static field initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        } 
    }
    /**
     * Holds the cached Class used for the logger lookup. It stays null until the logger field's
     * initializer assigns it while the class loads.
     */
    static Class deploymentOpsLogicGenClass;

}
