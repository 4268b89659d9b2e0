/*
 * Declares the site operations. Sites are committed, optionally with an AutoPublisher array, and
 * deleted. Single sites are looked up by SiteRef, name, URL or channel, and sites and templates
 * are listed as paged results. Further queries return the business objects and references tied to
 * a site, and deployment jobs are handled per site. createJob turns an IJobDefinition into an
 * ObjectId, the same type that launchJob, undoJob, releaseJobs, cancelJobs and getDeploymentStatus
 * accept. The remaining calls read settings such as publish policy, date sensitivity and the
 * unapproved-content policy.
 */
package com.garderen.as.client.javabean;

public interface ISiteOps extends IExtensibleApplicationObjectOps {

	/**
	 * Like the other Ops interfaces, the three constants name a server logic class, a JNDI entry
	 * and an EJB home. Being interface fields, they are inlined into callers at compile time.
	 */
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.site.SiteOpsLogicGen";

	public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.SiteOps";

	public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.SiteOpsHome";

	/**
	 * Unlike the job calls, this takes the full Site object and a com.garderen.util GUID instead
	 * of a SiteRef and an ObjectId, and returns nothing.
	 */
	public void addDeployableObject(com.garderen.as.client.javabean.Site site, com.garderen.util.GUID id) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Batch form that takes an array of job ids and returns an ObjectId array rather than void, so
	 * the returned array has to be read. releaseJobs has the same array-in, array-out shape.
	 */
	public com.garderen.cms.client.common.ObjectId[] cancelJobs(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId[] ids) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Takes no argument, so this contract offers no way to narrow the call to one site.
	 */
	public void clearCache() throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Both commit overloads return a ManagedObject, and the signature does not say whether it is
	 * the same instance as mo. Code that needs the committed state should therefore read the
	 * returned object.
	 */
	public com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject mo) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Adds an AutoPublisher array but declares the same four exceptions as the one-argument
	 * commit, so switching between the two changes no catch blocks.
	 */
	public com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject mo, com.garderen.as.client.common.AutoPublisher[] autoPublishers) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Takes an IJobDefinition and returns an ObjectId, the key the single-job calls below expect.
	 */
	public com.garderen.cms.client.common.ObjectId createJob(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.as.client.common.IJobDefinition jobDef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Like commit, this declares AuthorizationException, which none of the find or job methods do.
	 */
	public void delete(com.garderen.as.client.javabean.ManagedObject mo) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * findAll has three overloads: no filter, an active flag, and the flag plus RequestParameters.
	 * None of them declares ValidationException, unlike the lookups by id, name or channel.
	 */
	public com.garderen.as.client.javabean.IPagingList findAll() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* Finds all sites that are active or inactive
	*/
	public com.garderen.as.client.javabean.IPagingList findAll(java.lang.Boolean active) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * active is a java.lang.Boolean, not a primitive, so null compiles as an argument, unlike the
	 * primitive doStatusCheck flag below.
	 */
	public com.garderen.as.client.javabean.IPagingList findAll(java.lang.Boolean active, com.garderen.as.client.common.RequestParameters requestParams) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * The doStatusCheck flag is a plain boolean, so callers must always choose it.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] findAllBusinessObjects(com.garderen.as.client.common.ref.SiteRef siteRef, boolean doStatusCheck) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Same parameters and the same ManagedObjectVCMRef array result as findAllBusinessObjects, so
	 * only the method name tells the two apart.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] findAllReferences(com.garderen.as.client.common.ref.SiteRef siteRef, boolean doStatusCheck) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * The template listings mirror findAll: a no-argument form and one taking RequestParameters,
	 * both returning an IPagingList.
	 */
	public com.garderen.as.client.javabean.IPagingList findAllTemplates() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	public com.garderen.as.client.javabean.IPagingList findAllTemplates(com.garderen.as.client.common.RequestParameters requestParams) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* Finds a site using a channel
	*/
	public com.garderen.as.client.javabean.Site findByChannel(com.garderen.as.client.common.ref.ChannelRef chnlRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* Finds a site using a SiteRef
	*/
	public com.garderen.as.client.javabean.Site findById(com.garderen.as.client.common.ref.SiteRef siteRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Name and URL lookups take plain Strings. findByName declares ValidationException, but
	 * findBySiteUrl does not.
	 */
	public com.garderen.as.client.javabean.Site findByName(java.lang.String siteName) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	public com.garderen.as.client.javabean.Site findBySiteUrl(java.lang.String url) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * Both reverse lookups return a raw java.util.List, so element types are not checked at
	 * compile time and callers cast each element they read.
	 */
	public java.util.List findSiteRefsByAssociatedManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException;

	public java.util.List findSiteRefsByContentType(com.garderen.as.client.common.ref.ContentTypeRef contentTypeRef) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException;

	/**
	 * getDeploymentStatus is overloaded on its second argument: a ManagedObjectVCMRef, or the cms
	 * ObjectId type that createJob returns.
	 */
	public com.garderen.as.client.common.PublishedStatus getDeploymentStatus(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.as.client.common.ref.ManagedObjectVCMRef moVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	public com.garderen.as.client.common.PublishedStatus getDeploymentStatus(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId id) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Takes an array of job ids and returns an IPagingList, so data for many jobs is paged rather
	 * than handed back as one array.
	 */
	public com.garderen.as.client.javabean.IPagingList getJobData(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId[] arrayOfJobIds) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* Get the job with specific job types and status
	*/
	public com.garderen.as.client.javabean.IPagingList getJobIds(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.as.client.common.JobType[] jobTypes, com.garderen.as.client.common.JobState[] jobStates) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	public com.garderen.as.client.common.PublishPolicy getPublishPolicy(com.garderen.as.client.common.ref.SiteRef siteRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Returns a primitive int and declares ValidationException even though it takes no arguments.
	 */
	public int getSiteCount() throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	public java.lang.String getSiteName(com.garderen.as.client.common.ref.SiteRef siteRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * This method, ignorePublishDatesDefault and isAutoprune take no SiteRef, so their answers are
	 * not tied to one site, unlike getPublishPolicy, getSiteName and isDateSensitive.
	 */
	public java.lang.String getUnapprovedContentPolicy() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	public boolean ignorePublishDatesDefault() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	public boolean isAutoprune() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * A per-site flag, in contrast to ignorePublishDatesDefault above, which takes no site.
	 */
	public boolean isDateSensitive(com.garderen.as.client.common.ref.SiteRef siteRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Acts on one job id and returns void, unlike the batch releaseJobs and cancelJobs, which
	 * return ObjectId arrays.
	 */
	public void launchJob(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId id) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	public com.garderen.cms.client.common.ObjectId[] releaseJobs(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId[] ids) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Takes the full Site rather than a SiteRef. It is the only method besides the two commits and
	 * delete that declares AuthorizationException.
	 */
	public void sortStageAssocs(com.garderen.as.client.javabean.Site site) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Takes a free-text reason alongside a single job id, whereas cancelJobs and releaseJobs work
	 * on arrays.
	 */
	public void undoJob(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId id, java.lang.String reason) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Takes the same IJobDefinition as createJob but returns an IJobDetail instead of an ObjectId.
	 */
	public com.garderen.as.client.common.IJobDetail validateJob(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.as.client.common.IJobDefinition jobDef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;
}
