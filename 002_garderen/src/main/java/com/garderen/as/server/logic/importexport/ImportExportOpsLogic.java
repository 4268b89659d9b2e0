package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.ejb.IImportExportOps;
import com.garderen.as.client.ejb.IImportExportOpsLocal;
import com.garderen.as.client.ejb.IImportExportOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.ejb.TransactionAttribute;

import weblogic.javaee.CallByReference;

/** 
 * This class implements the logic for ImportExportOps EJB.
 */
@Stateful(name="ImportExportOps" ,description="The ImportExportOps bean" ,mappedName="ImportExportOps")
@Remote (value={IImportExportOpsRemote.class})
@Local(value={IImportExportOpsLocal.class})
@EJBs ({
     @EJB (name="ejb/vignette.ejb.cms.CMSObjectGroup",beanInterface = com.garderen.cms.client.ejb.CMSObjectGroupHome.class,mappedName="vignette.ejb.cms.CMSObjectGroup"),
     @EJB (name="ejb/vignette.ejb.cms.FileSource",beanInterface = com.garderen.cms.client.ejb.FileSourceHome.class,mappedName="vignette.ejb.cms.FileSource"),
     @EJB (name="ejb/vignette.ejb.cms.ProgramInfo",beanInterface = com.garderen.cms.client.ejb.ProgramInfoHome.class,mappedName="vignette.ejb.cms.ProgramInfo"),
     @EJB (name="ejb/vignette.ejb.cms.Project",beanInterface = com.garderen.cms.client.ejb.ProjectHome.class,mappedName="vignette.ejb.cms.Project"),
     @EJB (name="ejb/vignette.ejb.cms.Record",beanInterface = com.garderen.cms.client.ejb.RecordHome.class,mappedName="vignette.ejb.cms.Record"),
     @EJB (name="ejb/vignette.ejb.cms.RecordSource",beanInterface = com.garderen.cms.client.ejb.RecordSourceHome.class,mappedName="vignette.ejb.cms.RecordSource"),
     @EJB (name="ejb/vignette.ejb.cms.StaticFile",beanInterface = com.garderen.cms.client.ejb.StaticFileHome.class,mappedName="vignette.ejb.cms.StaticFile"),
     @EJB (name="ejb/vignette.ejb.cms.Taxonomy",beanInterface = com.garderen.cms.client.ejb.TaxonomyHome.class,mappedName="vignette.ejb.cms.Taxonomy"),
     @EJB (name="ejb/vignette.ejb.cms.WfActivity",beanInterface = com.garderen.cms.client.ejb.WfActivityHome.class,mappedName="vignette.ejb.cms.WfActivity"),
     @EJB (name="ejb/vignette.ejb.cms.WfAssignment",beanInterface = com.garderen.cms.client.ejb.WfAssignmentHome.class,mappedName="vignette.ejb.cms.WfAssignment"),
     @EJB (name="ejb/vignette.ejb.cms.WfDefinition",beanInterface = com.garderen.cms.client.ejb.WfDefinitionHome.class,mappedName="vignette.ejb.cms.WfDefinition"),
     @EJB (name="ejb/vignette.ejb.cms.WfGroup",beanInterface = com.garderen.cms.client.ejb.WfGroupHome.class,mappedName="vignette.ejb.cms.WfGroup"),
     @EJB (name="ejb/vignette.ejb.cms.WfPayload",beanInterface = com.garderen.cms.client.ejb.WfPayloadHome.class,mappedName="vignette.ejb.cms.WfPayload"),
     @EJB (name="ejb/vignette.ejb.cms.WfProcess",beanInterface = com.garderen.cms.client.ejb.WfProcessHome.class,mappedName="vignette.ejb.cms.WfProcess"),
     @EJB (name="ejb/vignette.ejb.cms.WfProcessMgr",beanInterface = com.garderen.cms.client.ejb.WfProcessMgrHome.class,mappedName="vignette.ejb.cms.WfProcessMgr"),
     @EJB (name="ejb/vignette.ejb.cms.WfRequester",beanInterface = com.garderen.cms.client.ejb.WfRequesterHome.class,mappedName="vignette.ejb.cms.WfRequester"),
     @EJB (name="ejb/vignette.ejb.cms.WfRole",beanInterface = com.garderen.cms.client.ejb.WfRoleHome.class,mappedName="vignette.ejb.cms.WfRole"),
     @EJB (name="ejb/vignette.ejb.cms.WfUser",beanInterface = com.garderen.cms.client.ejb.WfUserHome.class,mappedName="vignette.ejb.cms.WfUser")
})
@Resources ({ 
     @Resource(name="jdbc/VgnTxDataSource",type = javax.sql.DataSource.class,mappedName="vignette.jdbc.VgnTxDataSource"),
     @Resource(name="jms/VgnXATopicConnectionFactory",type = javax.jms.TopicConnectionFactory.class,mappedName="vignette.jms.VgnXATopicConnectionFactory"),
     @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache",type = javax.jms.Topic.class,mappedName="vignette.jms.topic.common.VgnGlobalCache")
})
@TransactionAttribute (javax.ejb.TransactionAttributeType.NOT_SUPPORTED)
@RolesAllowed ({"VignetteUser"})
@CallByReference
public class ImportExportOpsLogic extends OpsLogic implements  IImportExportOps,IImportExportOpsLocal,IImportExportOpsRemote 
{
	// The bean is stateful, so these fields hold one client's export or import between calls. They
	// are transient, so passivation does not serialize them.
	private transient ContextLogger _log = LoggingManager.getContextLogger(ImportExportOpsLogic.class);
	// Set only by startExport. continueExport, finishExport, getPackageFileStreamOps and
	// getImportExportResultStreamOps all use it, so each needs startExport to have run first on
	// this bean instance.
	private transient ExportOps exportOps_ = null;
	// Set only by startImport. continueImport and finishImport use it, so each needs startImport
	// to have run first on this bean instance.
	private transient ImportOps importOps_ = null;

	@PostConstruct
    void _postConstruct() {
    }

    @PostActivate
    void _postActivate() {
         // Only the logger is rebuilt here. exportOps_ and importOps_ stay null after activation
         // until the next startExport or startImport.
         _log = getLogger();
    }

    @PrePassivate
    void _prePassivate() {
        // Free any resources that are non-serializable
         exportOps_ = null;
         importOps_ = null;
         // The cleared logger is recreated by _postActivate or, lazily, by getLogger.
         _log = null;
    }

    @PreDestroy
    void _preDestroy() {
    }
    
   /**
    * Removes this stateful session bean.
    *
    * @throws ApplicationException when one of vgnwebapps defined exception is thrown
    */
    @Remove
    public void remove() throws ApplicationException {
        // The container discards this instance after remove returns, and any export or import held
        // in the fields goes with it.
        ContextLogger log = getLogger();
        log.debug("remove()");
    }
    
	@Override
	protected String getLoggingContext() {
		// Every public method pushes this context on entry and pops it on exit, so log lines
		// written during the operation carry it.
		return "vcm.utility.importexport";
	}	

 	/**
 	 * Starts an export operation.  The startExport() method is used in
 	 * conjunction with the continueExport() and finishExport() methods
 	 * to perform the full operation of exporting.
 	 *
 	 * @param pkgManifest      PkgManifest object with the definitions of the package
 	 * to export
 	 * @param control ExportPkgControl object with information about the export
 	 * operation
 	 * @param description description of the export
 	 *
 	 * @throws ApplicationException when one of vgnwebapps defined exception is
 	 * thrown
 	 */	
	public int startExport(PkgManifest pkgManifest,ExportPkgControl control,String description) throws ApplicationException,ValidationException
	{
		ContextLogger log = getLogger();
		// This push is matched by popContext in the finally block, so the context stack stays
		// balanced whether the call returns, fails authorization or throws from the operation.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)");
			DebugUtil.logParam(log,"startExport","pkgManifest",pkgManifest);			
			DebugUtil.logParam(log,"startExport","control",control);			
			DebugUtil.logParam(log,"startExport","description",description);			
		}
		try 
		{
			// Authorize
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_EXPORT_PACKAGE);

			// Execute
			exportOps_ = new ExportOps();
			// Each startExport builds a fresh ExportOps, replacing any earlier one on this bean,
			// so an unfinished export is dropped when a new one starts.
			return exportOps_.startExport(pkgManifest,control,description);
		} catch (AuthorizationException e) {
			// Only AuthorizationException is converted to ApplicationException here. Other
			// exceptions from the operation propagate as thrown.
			throw ApplicationException.getOne(ImportExportOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

 	/**
 	 * Continues the export operation begun by startExport(), using the
 	 * given chunk size.
 	 *
 	 * @param chunkSize size of the chunk to export
 	 *
 	 * @throws ApplicationException when one of vgnwebapps defined exception is
 	 * thrown
 	 */	
	public int continueExport(int chunkSize) throws ApplicationException
	{
		ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("continueExport(int chunkSize)");
			DebugUtil.logParam(log,"continueExport","chunkSize",chunkSize);			
		}
		// Permission is checked again on each step, not only in startExport, so every call in the
		// sequence needs VCM_EXPORT_PACKAGE.
		try 
		{
			// Authorize
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_EXPORT_PACKAGE);

			// Execute
			return exportOps_.continueExport(chunkSize);
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(ImportExportOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

  	/**
  	 * Finishes an export operations.  The finishExport() method
  	 * is used in conjunction with the startExport() and continueExport()
  	 * methods to perform the export operation.
  	 *
  	 * @throws ApplicationException when one of vgnwebapps defined exception is
  	 * thrown
  	 */
	public void finishExport() throws ApplicationException
	{
		ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("finishExport()");
		}
		try 
		{
			// Authorize
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_EXPORT_PACKAGE);

			// Execute
			exportOps_.finishExport();
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(ImportExportOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

 	/**
 	 * Returns the package file of the current export operation in a
 	 * StreamOps object.
 	 *
 	 * @return StreamOps object representing the exported package file.
 	 *
 	 * @throws ApplicationException when one of vgnwebapps defined exception is
 	 * thrown
 	 */	
    public StreamOps getPackageFileStreamOps() throws ApplicationException
	{
		ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getPackageFileStreamOps()");
		}
		try 
		{
			// Authorize
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_EXPORT_PACKAGE);

			// Execute
			return exportOps_.getPackageFileStreamOps();
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(ImportExportOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

 	/**
 	 * Retrieves the results of the current export operation.
 	 *
 	 * @return StreamOps with the result information of the export.
 	 *
 	 * @throws ApplicationException when one of vgnwebapps defined exception is
 	 * thrown
 	 */	
	public StreamOps getImportExportResultStreamOps() throws ApplicationException,ValidationException
	{
		ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getImportExportResultStreamOps()");
		}
		// The result is read from exportOps_ under the export permission, so this needs a prior
		// startExport on this bean.
		try 
		{
			// Authorize
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_EXPORT_PACKAGE);

			// Execute
			return exportOps_.getImportExportResultStreamOps();
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(ImportExportOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

 	/**
 	 * Starts importing a package file.  The startImport() method is used in
 	 * conjunction with the continueImport() and finishImport() methods to perform
 	 * the import operation.
 	 *
 	 * @param so StreamOps object with the package file to import.
 	 *
 	 * @param control ImportPkgControl object with control information for the
 	 * import operation.
 	 *
 	 * @throws ApplicationException when one of vgnwebapps defined exception is
 	 * thrown
 	 */	
	public void startImport(StreamOps so,ImportPkgControl control) throws ApplicationException,ValidationException
	{
		ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("startImport(StreamOps so,ImportPkgControl control)");
			DebugUtil.logParam(log,"startImport","so",so);			
			DebugUtil.logParam(log,"startImport","control",control);			
		}
		try 
		{
			// Authorize
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_IMPORT_PACKAGE);

			// Execute
			importOps_ = new ImportOps();
			// Each startImport builds a fresh ImportOps, replacing any earlier one on this bean.
			// The import permission is checked again on every later step.
			importOps_.startImport(so,control);
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(ImportExportOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

 	/**
 	 * Continues the import operation begun by startImport().
 	 *
 	 * @return the status reported by the import operation.
 	 *
 	 * @throws ApplicationException when one of vgnwebapps defined exception is
 	 * thrown
 	 */	
	public boolean continueImport() throws ApplicationException,ValidationException
	{
		ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("continueImport()");
		}
		try 
		{
			// Authorize
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_IMPORT_PACKAGE);

			// Execute
			return importOps_.continueImport();
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(ImportExportOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

  	/**
  	 * Finishes an import operation.  The finishImport() method
  	 * is used in conjunction with the startImport() and continueImport()
  	 * methods to perform the import operation.
  	 *
     * @return StreamOps object returned by the import operation
     *
  	 * @throws ApplicationException when one of vgnwebapps defined exception is
  	 * thrown
  	 */
	public StreamOps finishImport() throws ApplicationException,ValidationException
	{
		ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("finishImport()");
		}
		try 
		{
			// Authorize
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_IMPORT_PACKAGE);

			// Execute
			return importOps_.finishImport();
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(ImportExportOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

	//**************** Internal Methods **********************
	private ContextLogger getLogger() {
		// _log is null after _prePassivate. It is rebuilt here so any method can log whether or
		// not _postActivate has run.
		if (_log == null)
		{
			_log = LoggingManager.getContextLogger(ImportExportOpsLogic.class);
		}
		return _log;
	}
}
