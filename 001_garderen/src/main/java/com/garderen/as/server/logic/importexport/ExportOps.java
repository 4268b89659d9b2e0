/*
 * Exports a package of server content to a package file in resumable chunks. startExport resets
 * the instance, passes each manifest entry to a ReferenceWalker that shares the sixteen
 * type-indexed import buckets, copies the manifest deletes and opens the body of a PkgFileWriter.
 * continueExport then writes deletes first and drains the buckets in index order, keeping its
 * place in bucketIndex_, impIter_ and delIter_ between calls. finishExport closes the body and
 * writes the tallies. Each item's outcome goes into an ImportExportResult, which
 * getImportExportResultStreamOps serialises, and under the EP_STOP error policy a failure sets
 * stop_ and halts further work.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportExportPkgControl;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.prefs.VgnPreferencesFactory;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.config.client.common.ConfigExportXMLControl;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.rmi.server.UID;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.prefs.Preferences;

/**
 * Progress lives in instance fields, so one export's calls go to one instance: startExport first,
 * which also makes a used instance ready again through reset, then continueExport, then
 * finishExport; pkgFile_ and results_ stay null until startExport has run, so the other public
 * methods depend on it.
 */
public class ExportOps
{
	//----------------------------------------------------------------------------
	private static final ContextLogger logger_ = LoggingManager.getContextLogger(ExportOps.class); 

	/**
	 * Created near the end of startExport and cleared by reset and removeOps; every process method
	 * and finishExport write through it.
	 */
	private PkgFileWriter    pkgFile_ = null;
	private ImportExportResult         results_ = null;
	/**
	 * Export options consulted while writing, such as excluding static-file content, exporting
	 * preference subtrees and the error policy.
	 */
	private ExportPkgControl       control_   = null;
	/**
	 * Fresh for each export; handed to the walker and asked for each item's group membership when
	 * that item's entry is written.
	 */
	private GroupManager             gmgr_    = null;
	private ReferenceWalker          refWalk_ = null;

	/**
	 * Service handles are created on first use and kept for the life of the instance; reset does
	 * not clear them.
	 */
	private IConfigSpaceCS        ics_ = null;
	private IWorkflowMgmtOps      wfops_ = null;
	private IProgramTaskMgmtOps   ptops_ = null;

	private RequestParameters reqParms_ = null;

	/**
	 * Sixteen buckets indexed by the ImportExportConst type constants that continueExport switches
	 * on; the array is shared with the ReferenceWalker, and no code in this class adds to the
	 * buckets.
	 */
	private Collection[]          imports_ = null;
	private Collection              deletes_ = null;
	/**
	 * Cursor into the bucket at bucketIndex_; it survives between continueExport calls so a bucket
	 * split across chunks resumes where it stopped, and it is set back to null once a bucket is
	 * finished.
	 */
	private Iterator                impIter_ = null;
	/**
	 * Cursor over deletes_, created by the first continueExport and kept; once it is exhausted,
	 * later calls write no deletes.
	 */
	private Iterator                delIter_ = null;
	private int                bucketIndex_ = 0;
	/**
	 * Set after a failure only when stopRequested_ is true; every loop checks it, so once set,
	 * nothing more is written in this export.
	 */
	private boolean                   stop_ = false;
	/**
	 * True when the control's error policy is EP_STOP; recomputed by each startExport.
	 */
	private boolean            stopRequested_ = false;
	//----------------------------------------------------------------------------

	/**
	 * Default constructor.
	 */
	public ExportOps()
	{
		reqParms_ = new RequestParameters();
  		reqParms_.setLoadObjectType(true);

        // Every slot needs a list, because reset and startExport call clear and size on all
        // sixteen without checking for null.
        imports_ = new Collection[16];
        for (int ii = 0; ii < imports_.length; ii++)
        {
			imports_[ii] = new UniqueArrayList();
        }
        
        deletes_ = new UniqueArrayList();
        
        // Buckets are indexed by object type
        imports_[9]  = new OrderedPathedList(true);
        imports_[15] = new OrderedPathedList(true);
        imports_[4]  = new OrderedPathedList(false);
        
        imports_[6]  = new ReverseOrderList();
        imports_[12] = new ReverseOrderList();
        imports_[14] = new ReverseOrderList();
	}
	//----------------------------------------------------------------------------

	/**
	 * Close the package file if it is still open.
	 */
	protected void finalize()
	{
    	try
    	{
    		// The close happens only if removeOps or reset has not already cleared pkgFile_; any
    		// exception it throws is discarded.
    		if (pkgFile_ != null) pkgFile_.close();
    	}
    	catch (Exception ex){} // $codepro.audit.disable emptyTryBlock, emptyCatchBlock
	}
	//----------------------------------------------------------------------------

	/**
	 * Reset state so that this instance may be reused.
	 */
	private void reset()
	{
		// The buckets are cleared rather than replaced, so the list types chosen in the
		// constructor carry over to the next export.
		for (int ii = 0; ii < imports_.length; ii++)
        {
			imports_[ii].clear();
        }
        deletes_.clear();
		
		// control_, stopRequested_, the group manager and the walker are not reset here;
		// startExport sets them afresh straight after.
		pkgFile_ = null;
		results_ = null;
		bucketIndex_ = 0;
		impIter_     = null;
		delIter_     = null;
		stop_        = false;
	}	
	//----------------------------------------------------------------------------

	/**
	 * Build a list of all content to be exported according to the 
	 * PkgManifest supplied by the caller.  The RefWalker collects the
	 * complete set of object dependencies to export and buckets them
	 * according to type.
	 * 
     * @param pkgManifest PkgManifest
     * @param control ExportPkgControl export control object
     * @param description String package export purpose
     * @return the number of content objects to be exported
     * @throws ApplicationException
     * @throws ValidationException
	 */
	public int startExport(PkgManifest pkgManifest, ExportPkgControl control, String description)
	throws ApplicationException, ValidationException
	{   
		reset(); // prepare for reuse

    	if (logger_.isDebugEnabled())
	    	logger_.debug("+startExport pkgFile=\"\" description=\"" + description + '"');
		
		int importCount = 0;
		// The flag is set on the caller's control before the walker and the exportXML calls
		// receive it.
		control.setExportForPackageFile(true);
		
		control_   = control;
		// Failures below set stop_ to this value, so only EP_STOP actually halts the loop.
		stopRequested_ = control_.getErrorPolicy() == ImportExportPkgControl.EP_STOP;
		gmgr_      = new GroupManager();
		refWalk_   = new ReferenceWalker(imports_, gmgr_);
		results_   = new ImportExportResult(control_.getResultsLevel());
		
		try
		{
			// Build the list of objects to export
			ManagedObjectVCMRef vcmId = null;
			Iterator iter = pkgManifest.getImports().iterator();
			long startTime = 0;
			// An early stop skips the remaining entries, but the deletes are still copied and the
			// package file still opened.
			while (!stop_ && iter.hasNext())
			{
				startTime = System.currentTimeMillis();
				PkgManifest.Entry entry = (PkgManifest.Entry) iter.next();
				vcmId = entry.getId();
				// ManagedObject
				if (vcmId != null)
				{
					try
					{
				    	if (logger_.isDebugEnabled())
				    		logger_.debug("-startExport adding vcmId=" + vcmId.toString());
				    		
						// Entries that carry an id go through the reference overload; entries
						// without one are walked by type and name in the else branch.
						refWalk_.processObject(vcmId, entry.getGroup(), control);
					}
					catch (ApplicationException ex)
					{
						// Failures here are recorded with type -1 and the id, since no bucket
						// applies yet; only these three checked exceptions are caught, so any
						// other exception leaves startExport with pkgFile_ still null.
						results_.add(-1, null, vcmId, 
									 startTime, System.currentTimeMillis(),
									 3, 0, getExMessage(ex));
						stop_ = stopRequested_;
					}
					catch (AuthorizationException ex)
					{
						results_.add(-1, null, vcmId, 
									 startTime, System.currentTimeMillis(),
									 3, 0, getExMessage(ex));
						stop_ = stopRequested_;
					}
					catch (ValidationException ex)
					{
						results_.add(-1, null, vcmId, 
									 startTime, System.currentTimeMillis(),
									 3, 0, getExMessage(ex));
						stop_ = stopRequested_;
					}
				}
				else
				{
					int type = entry.getType();
					String name = entry.getName();
					// Other object type
					try
					{
				    	if (logger_.isDebugEnabled())
				    		logger_.debug("-startExport adding name=\"" + name + "\" type=" + type);
				    		
						refWalk_.processObject(type, name, entry.getGroup(), control);
					}
					catch (ApplicationException ex)
					{
						// Name-identified failures keep their own type and name and carry no id.
						results_.add(type, name, null, 
									 startTime, System.currentTimeMillis(),
									 3, 0, getExMessage(ex));
						stop_ = stopRequested_;
					}
					catch (AuthorizationException ex)
					{
						results_.add(type, name, null, 
									 startTime, System.currentTimeMillis(),
									 3, 0, getExMessage(ex));
						stop_ = stopRequested_;
					}
					catch (ValidationException ex)
					{
						results_.add(type, name, null, 
									 startTime, System.currentTimeMillis(),
									 3, 0, getExMessage(ex));
						stop_ = stopRequested_;
					}
				}
			}

            // Copy delete objects list from the manifest
			deletes_.addAll(pkgManifest.getDeletes());
			
			// Open the package file
			pkgFile_ = new PkgFileWriter();
			
			// Determine number of objects to export
			for (int ii = 0; ii < imports_.length; ii++)
            {
				// Counted after the walk, so the total is the buckets' contents rather than the
				// manifest's import count.
				importCount += imports_[ii].size();
            }
			
			// Begin writing the body part
			pkgFile_.beginBody(description);
		}
		catch (FileNotFoundException ex1)
		{
			// FileNotFoundException has to be caught before its superclass IOException; both end
			// as the same IO_ERROR ApplicationException.
			throw ApplicationException.getOne(
			ASErrorCode.IO_ERROR, this, null, ex1);
		}
		catch (IOException ex1)
		{
			throw ApplicationException.getOne(
			ASErrorCode.IO_ERROR, this, null, ex1);
		}
			
		// Deletes are included because continueExport counts them in the same budget. Example: 2
		// deletes and buckets holding 3 and 5 items return 10.
		return importCount + deletes_.size();
	}
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of content objects to the current
	 * package file.
	 * 
	 * @param chunkSize int max number of objects to export
	 * @return int number of objects actually exported
	 */
	public int continueExport(int chunkSize)
	{
		if (logger_.isDebugEnabled())
    		logger_.debug("+continueExport chunkSize=" + chunkSize + " bucketIndex=" + bucketIndex_);
    		
		int count = 0;
		
		// Process deletes first
		count = processDeletes(count, chunkSize);
		
		// Process imports
		while (!stop_ && count < chunkSize && bucketIndex_ < imports_.length)
		{
			if (imports_[bucketIndex_] != null)
			{
				// The bucket index doubles as the type constant, so each bucket reaches the
				// handler for its type; an index matched by no case falls to default, writes
				// nothing and is skipped.
				switch (bucketIndex_)
				{
					case ImportExportConst.PREFERENCES:
						count = processPreferences(count, chunkSize);
						break;
					
					case ImportExportConst.CONFIG_NODE:
						count = processConfigNode(count, chunkSize);
						break;
						
					case ImportExportConst.PROJECT:
						count = processProject(count, chunkSize);
						break;
						
					case ImportExportConst.STATIC_FILE:
						count = processStaticFile(count, chunkSize);
						break;
						
					case ImportExportConst.WORKFLOW:
						count = processWorkflow(count, chunkSize);
						break;
						
					case ImportExportConst.PROGRAM_TASK:
						count = processProgramTask(count, chunkSize);
						break;
						
					// MANAGED OBJECT CASES                     
					case ImportExportConst.OBJECT_TYPE:
					case ImportExportConst.SITE:
					case ImportExportConst.CHANNEL:
					case ImportExportConst.ASLOCALE:
					case ImportExportConst.CONTENT_TYPE:
					case ImportExportConst.SITE_CONTENT_TYPE:
					case ImportExportConst.CONTENT_INSTANCE:
					case ImportExportConst.OBJECT_LABEL:
						// These eight types share one handler that finds each object by its
						// reference and writes its own exportXML.
						count = processManagedObject(count, chunkSize);
						break;
						
					default:
				}
				// A full chunk returns without advancing, so the next call resumes this bucket
				// through impIter_; if the bucket ran out exactly at the limit, the next call
				// finds the iterator empty and moves on.
				if (count == chunkSize)
				{
					return count;
				}
				else
				{
					// A short count means this bucket is drained or stop_ was set, so its iterator
					// is dropped before the next index.
					impIter_ = null;
				}
			}
			bucketIndex_ += 1;
		}
		
		// A result below chunkSize means every bucket is drained or a failure stopped the export;
		// failed items count toward the result just as written ones do.
		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Flush and close the current export package file.
	 * 
	 * @throws ApplicationException
	 */
	public void finishExport() throws ApplicationException
	{
    	if (logger_.isDebugEnabled())
    		logger_.debug("+finishExport");
    		
		try
		{
			// Write export results to package file
			pkgFile_.endBody();
			// endBody comes before the stats and close after them; all three depend on the
			// pkgFile_, results_ and control_ that startExport set.
			pkgFile_.putExportStats(results_.getTally(true), results_.getTally(false), control_);
			pkgFile_.close();
		}
		catch (IOException ex1)
		{
			throw ApplicationException.getOne(
			ASErrorCode.IO_ERROR, this, null, ex1);
		}
	}
	//---------------------------------------------------------------------------

	/**
	 * Get the StreamOps of a file already opened for export.
	 * 
	 * @return StreamOps
	 */
	public StreamOps getPackageFileStreamOps()
	{
		// pkgFile_ is null before startExport and after removeOps.
		return pkgFile_.getStreamOps();
	}
	//---------------------------------------------------------------------------

	/**
	 * Write the import-export results to a file and return a
	 * StreamOps object for reading it.
	 * 
	 * @return StreamOps
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public StreamOps getImportExportResultStreamOps() 
	throws ApplicationException, ValidationException
	{
		StreamOps sops = new StreamOps(); 
		try
		{
			// The key names the result stream; if GUID generation throws VgnException, an RMI UID
			// string is used instead.
			sops.setKey(GUID.generateString());
		}
		catch (VgnException ex1)
		{
			sops.setKey(new UID().toString());
		}
    	
    	OutputStream los = null;
    	try
    	{
        	// results_ is written with Java serialization, so it must be set by startExport and
        	// its whole object graph must be serializable.
        	los = StreamOpsLogic.getLocalOutputStream(sops);
        	ObjectOutputStream objos = new ObjectOutputStream(new BufferedOutputStream(los));
        	objos.writeObject(results_);
        	objos.flush();
        	// Closing the ObjectOutputStream also closes the buffered and local streams beneath
        	// it; on an IOException only the local stream is closed, quietly, before the error is
        	// rethrown as IO_ERROR.
        	objos.close();
    	}
    	catch (IOException ex1)
    	{
    		IOUtil.closeQuietly(los);
    		throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex1);
    	}

		return sops;
	}
	//---------------------------------------------------------------------------

	//---------------------------------------------------------------------------
	// PRIVATE 
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of explicitly named objects of the same type.
	 * 
	 * @param count int running export object count
	 * @param chunkSize int max number to export
	 * @return int number actually exported
	 */
	private int processManagedObject(int count, int chunkSize)
	{
		ManagedObjectVCMRef vcmId = null;
		ManagedObject         mo  = null;
		String              name  = null;
		long            startTime = 0;
		
		// A null impIter_ means this bucket is just starting; otherwise the cursor left by the
		// previous chunk carries on.
		if (impIter_ == null) impIter_ = imports_[bucketIndex_].iterator();
		
		// count is the running total across deletes and earlier buckets, and the for update also
		// runs after continue, so missing and failed items use up the chunk too. Example: count 8
		// with chunkSize 10 allows two more items.
		for (; !stop_ && count < chunkSize && impIter_.hasNext(); count++)
		{
			try
			{
				try
				{
				  	startTime  = System.currentTimeMillis();
				  	// Clearing name keeps a failure before the lookup from being recorded under
				  	// the previous item's name.
				  	name       = null;
					vcmId      = (ManagedObjectVCMRef) impIter_.next();
					
					mo = ManagedObject.findByContentManagementId(vcmId);
					// A missing object is recorded as a failure with message 8, and the loop goes
					// on unless stop_ is now set.
					if (mo == null)
					{
						MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId.getId());
						results_.add(bucketIndex_, name, vcmId, 
									 startTime, System.currentTimeMillis(),
									 3, 0, msg.localize()); // $NON-NLS-1$
						stop_ = stopRequested_;
						continue;
					}
	 
	                name = mo.getName();
					StringWriter strw = new StringWriter();
					mo.exportXML(strw, control_);
		   			// Each entry carries the object's XML together with its groups from gmgr_.
		   			pkgFile_.putBodyImportEntry(bucketIndex_, strw.toString(),
		   										gmgr_.getMembership(vcmId));
			   		results_.add(bucketIndex_, name, vcmId, 
								 startTime, System.currentTimeMillis(),
								 3, 2, null);
				}
				catch (IOException ex1)
				{
					// Wrapping the IOException sends it to the Throwable handler below like any
					// other failure, so one bad item is recorded instead of ending the chunk.
					throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR, this, null, ex1);
				}
			}
			catch (Throwable ex1)
			{
				// Throwable is caught, so any failure, errors included, is recorded with the text
				// from getExMessage, and the loop continues unless the policy is EP_STOP.
				results_.add(bucketIndex_, name, vcmId, 
							 startTime, System.currentTimeMillis(),
							 3, 0, getExMessage(ex1));
				stop_ = stopRequested_;
			}
		}			

		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of explicitly named static files.
	 * 
	 * @param count int running export object count
	 * @param chunkSize int max number to export
	 * @return int number actually exported
	 */
	private int processStaticFile(int count, int chunkSize)
	{
		ManagedObjectVCMRef vcmId = null;
		ManagedObject         mo  = null;
		String              name  = null;
		StaticFile            sf  = null;
		long            startTime = 0;
		
		if (impIter_ == null) impIter_ = imports_[bucketIndex_].iterator();
		
		for (; !stop_ && count < chunkSize && impIter_.hasNext(); count++)
		{
			try
			{
				try
				{
				  	startTime  = System.currentTimeMillis();
				  	name       = null;
					vcmId      = (ManagedObjectVCMRef) impIter_.next();
					mo = ManagedObject.findByContentManagementId(vcmId);
					// An object that exists but is not a StaticFile is reported the same way as a
					// missing one.
					if (mo == null || !(mo instanceof StaticFile))
					{
						MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId.getId());
						results_.add(bucketIndex_, name, vcmId, 
									 startTime, System.currentTimeMillis(),
									 3, 0, msg.localize()); // $NON-NLS-1$
						stop_ = stopRequested_;
						continue;
					}
	 
					sf = (StaticFile) mo;
	                // Static files are named in the results by their project path.
	                name = sf.getProjectPath();
					StringWriter strw = new StringWriter();
					sf.exportXML(strw, control_);
					InputStream contents = null;
					try
					{
						// With content excluded, an empty stream is written, so the entry and its
						// XML metadata remain but the body has zero bytes.
						if (control_.getProcessExcludeSFContent())
						{
							contents = new ByteArrayInputStream(new byte[] {});
						}
						else
						{
			   				contents = sf.getFileContents();
						}
			   			pkgFile_.putBodyImportEntry(bucketIndex_,
												    strw.toString(), 
												    contents,
												    gmgr_.getMembership(vcmId));
					}
					finally
					{
						// The content stream is closed whether or not the write succeeded; a close
						// failure is only logged at debug level, so it does not replace the
						// write's outcome.
						try
						{
							if (contents != null) contents.close();
						}
						catch (Exception ex)
						{
		    				if (logger_.isDebugEnabled()) 
		    					logger_.debug("Exception closing body InputStream: " + ex.getLocalizedMessage()); //$NON-NLS-1$
						}
					}
			   		results_.add(bucketIndex_, name, vcmId, 
								 startTime, System.currentTimeMillis(),
								 3, 2, null);
				}
				catch (IOException ex1)
				{
					throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR, this, null, ex1);
				}
			}
			catch (Throwable ex1)
			{
				results_.add(bucketIndex_, name, vcmId, 
							 startTime, System.currentTimeMillis(),
							 3, 0, getExMessage(ex1));
				stop_ = stopRequested_;
			}
		}			

		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of explicitly named workflow definitions.
	 * 
	 * @param count int running export object count
	 * @param chunkSize int max number to export
	 * @return int number actually exported
	 */
	private int processWorkflow(int count, int chunkSize)
	{
		ManagedObjectVCMRef vcmId = null;
		long            startTime = 0;
		
		if (impIter_ == null) impIter_ = imports_[bucketIndex_].iterator();
		
		for (; !stop_ && count < chunkSize && impIter_.hasNext(); count++)
		{
			try
			{
				try
				{
				  	startTime  = System.currentTimeMillis();
					if (wfops_ == null) 
					{
						// Created on first use and kept for later chunks; if creation throws, the
						// item is recorded as failed and the next item tries again, because wfops_
						// is still null.
						wfops_ = (IWorkflowMgmtOps) OpsFactory.create(IWorkflowMgmtOps.class);
					}
					vcmId      = (ManagedObjectVCMRef) impIter_.next();
					// Metadata XML and the workflow body are fetched separately and the body is
					// stored as UTF-8 bytes; getBytes with a charset name can throw
					// UnsupportedEncodingException, an IOException, which joins the IO_ERROR path.
					String metadata = wfops_.exportXML(vcmId.getId(), control_);
					String contents = wfops_.getWorkflowBody(vcmId.getId());
		   			pkgFile_.putBodyImportEntry(bucketIndex_, 
		   										metadata, 
		   										new ByteArrayInputStream(contents.getBytes("UTF-8")), 
		   										gmgr_.getMembership(vcmId));
			   		// Workflow results carry only the id, with no name.
			   		results_.add(bucketIndex_, null, vcmId, 
								 startTime, System.currentTimeMillis(),
								 3, 2, null);
				}
				catch (IOException ex1)
				{
					throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR, this, null, ex1);
				}
			}
			catch (Throwable ex1)
			{
				results_.add(bucketIndex_, null, vcmId, 
							 startTime, System.currentTimeMillis(),
							 3, 0, getExMessage(ex1));
				stop_ = stopRequested_;
			}
		}			

		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of explicitly named task programs.
	 * 
	 * @param count int running export object count
	 * @param chunkSize int max number to export
	 * @return int number actually exported
	 */
	private int processProgramTask(int count, int chunkSize)
	{
		ManagedObjectVCMRef vcmId = null;
		long            startTime = 0;
		
		if (impIter_ == null) impIter_ = imports_[bucketIndex_].iterator();
		
		for (; !stop_ && count < chunkSize && impIter_.hasNext(); count++)
		{
			try
			{
				try
				{
				  	startTime  = System.currentTimeMillis();
					if (ptops_ == null) 
					{
						// Same lazy creation and retry as the workflow handle.
						ptops_ = (IProgramTaskMgmtOps) OpsFactory.create(IProgramTaskMgmtOps.class);
					}
					vcmId      = (ManagedObjectVCMRef) impIter_.next();
					String xml = ptops_.exportXML(vcmId.getId(), control_);
					// As with workflows, the body string becomes a UTF-8 stream beside the XML; a
					// null body fails in getBytes and is recorded by the Throwable handler.
					String contents = ptops_.getProgramTaskBody(vcmId.getId());
		   			pkgFile_.putBodyImportEntry(bucketIndex_, 
		   										xml, 
		   										new ByteArrayInputStream(contents.getBytes("UTF-8")), 
		   										gmgr_.getMembership(vcmId));
			   		results_.add(bucketIndex_, null, vcmId, 
								 startTime, System.currentTimeMillis(),
								 3, 2, null);
				}
				catch (IOException ex1)
				{
					throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR, this, null, ex1);
				}
			}
			catch (Throwable ex1)
			{
					results_.add(bucketIndex_, null, vcmId, 
								 startTime, System.currentTimeMillis(),
								 3, 0, getExMessage(ex1));
					stop_ = stopRequested_;
			}
		}			

		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of explicitly named configuration nodes.
	 * 
	 * @param count int running export object count
	 * @param chunkSize int max number to export
	 * @return int number actually exported
	 */
	private int processConfigNode(int count, int chunkSize)
	{
		String name = null;
		long startTime = 0;
		// Fetched once per call; when it is null, each item in the chunk is recorded as failed
		// with message 14, and the next call tries to create it again.
		IConfigSpaceCS ics = getIConfigSpaceCS();
		
		if (impIter_ == null) impIter_ = imports_[bucketIndex_].iterator();
		
		for (; !stop_ && count < chunkSize && impIter_.hasNext(); count++)
		{
			try
			{
			  	startTime  = System.currentTimeMillis();
				// This bucket holds node names as strings rather than references, so membership is
				// also looked up by name.
				name       = (String) impIter_.next();

				// Configuration 
				if (ics == null)
				{
					MsgObject msg = ServerLogicImportExportMsg.getMsgObject("14");
					results_.add(bucketIndex_, name, null, 
								 startTime, System.currentTimeMillis(),
								 3, 0, msg.localize()); // $NON-NLS-1$
					stop_ = stopRequested_;
				}
				else if (!ics.getNode(name).isNull())
				{
					IConfigExportXMLControl exportControl = new ConfigExportXMLControl();
					exportControl.setTreatChangesAsCommitted(false);
					exportControl.setRecurse(true);

					String xml = ics.exportNodeXML(name, exportControl);
                    pkgFile_.putBodyImportEntry(bucketIndex_, xml, 
											  	gmgr_.getMembership(name));
			   		results_.add(bucketIndex_, name, null, 
							 	 startTime, System.currentTimeMillis(),
							 	 3, 2, null);
				}
				else
				{
					MsgObject msg = ServerLogicImportExportMsg.getMsgObject("15", name);
					results_.add(bucketIndex_, name, null, 
							 	 startTime, System.currentTimeMillis(),
							 	 3, 0, msg.localize());
					stop_ = stopRequested_;
				}
			}
			catch (Throwable ex1)
			{
				results_.add(bucketIndex_, name, null, 
							 startTime, System.currentTimeMillis(),
							 3, 0, getExMessage(ex1));
				stop_ = stopRequested_;
			}
		}			

		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of user and system preferences.
	 * 
	 * @param count int running export object count
	 * @param chunkSize int max number to export
	 * @return int number actually exported
	 */
	private int processPreferences(int count, int chunkSize)
	{
		String name = null;
		long startTime = 0;
		
		if (impIter_ == null) impIter_ = imports_[bucketIndex_].iterator();
		
		for (; !stop_ && count < chunkSize && impIter_.hasNext(); count++)
		{
			try
			{
			  	startTime  = System.currentTimeMillis();
				name       = (String) impIter_.next();
				// Bucket entries are encoded names; parsePreferencesName splits them into a
				// username, absent for system preferences, and a path below the chosen root.
				Map<String, String> parsedName = ReferenceWalker.parsePreferencesName(name);
				String user = parsedName.get("username");
				String path = parsedName.get("path");
				Preferences node;
				if (user != null)
				{
					node = new VgnPreferencesFactory().userRoot(user);
				}
				else
				{
					node = new VgnPreferencesFactory().systemRoot();
				}
				
				ByteArrayOutputStream baos = null;
				OutputStream os = null;
				try
				{
					baos = new ByteArrayOutputStream();
					os = new BufferedOutputStream(new StripXmlHeaderFilterOS(baos));
					// The path is resolved from the user or system root picked above.
					node = node.node(path);
					// The control chooses between the whole subtree and the single node;
					// java.util.prefs writes either one as a UTF-8 XML document, which is why the
					// bytes are decoded as UTF-8 below.
					if (control_.getProcessSubPreferences())
					{
						node.exportSubtree(os);
					}
					else
					{
						node.exportNode(os);
					}
					// The flush pushes bytes still held by the BufferedOutputStream through the
					// filter into baos before toString reads it.
					os.flush();
		   			HashMap attrs = null;
	   				// Only user preferences get attributes, a single user key; system entries pass
	   				// null.
	   				if (user != null)
	   				{
			   			attrs = new HashMap();
	   					attrs.put("user", user);
	   				}
		   			pkgFile_.putBodyImportEntry(bucketIndex_, 
		   										attrs, 
		   										baos.toString("UTF-8"), 
		   										null,
		   										gmgr_.getMembership(name));
				}
				finally
				{
					// Closing os closes the stream chain above baos; baos is closed directly only
					// when os was never built.
					if (os != null) 
					{
						os.close();
					}
					else if (baos != null)
					{
						baos.close();
					}
				}
		   		results_.add(bucketIndex_, name, null, 
							 startTime, System.currentTimeMillis(),
							 3, 2, null);
			}
			catch (Throwable ex1)
			{
				results_.add(bucketIndex_, name, null, 
							 startTime, System.currentTimeMillis(),
							 3, 0, getExMessage(ex1));
				stop_ = stopRequested_;
			}
		}			

		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of projects.
	 * 
	 * @param count int running export object count
	 * @param chunkSize int max number to export
	 * @return int number actually exported
	 */
	private int processProject(int count, int chunkSize)
	{
		ManagedObjectVCMRef vcmId = null;
		Project              proj = null;
		String              name  = null;
		long            startTime = 0;
		
		if (impIter_ == null) impIter_ = imports_[bucketIndex_].iterator();
		
		for (; !stop_ && count < chunkSize && impIter_.hasNext(); count++)
		{
			try
			{
				try
				{
				  	startTime  = System.currentTimeMillis();
				  	name       = null;
					vcmId      = (ManagedObjectVCMRef) impIter_.next();
					
					// Projects are found by object id alone rather than by the whole reference,
					// and they are named in the results by their project path.
					proj = Project.findById(vcmId.getObjectId());
					if (proj == null)
					{
						MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId.getId());
						results_.add(bucketIndex_, name, vcmId, 
									 startTime, System.currentTimeMillis(),
									 3, 0, msg.localize()); // $NON-NLS-1$
						stop_ = stopRequested_;
						continue;
					}
	 
	                name = proj.getProjectData().getProjectPath();
					StringWriter strw = new StringWriter();
					proj.exportXML(strw, control_);
		   			pkgFile_.putBodyImportEntry(bucketIndex_, strw.toString(),
		   										gmgr_.getMembership(vcmId));
			   		results_.add(bucketIndex_, name, vcmId, 
								 startTime, System.currentTimeMillis(),
								 3, 2, null);
				}
				catch (IOException ex1)
				{
					throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR, this, null, ex1);
				}
			}
			catch (Throwable ex1)
			{
				results_.add(bucketIndex_, name, vcmId, 
							 startTime, System.currentTimeMillis(),
							 3, 0, getExMessage(ex1));
				stop_ = stopRequested_;
			}
		}			

		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Export the next set of object delete entries.
	 * 
	 * @param count int running export object count
	 * @param chunkSize int max number to export
	 * @return int number actually exported
	 */
	private int processDeletes(int count, int chunkSize)
	{
		PkgManifest.Entry entry = null;
		long            startTime = 0;

		// Deletes share the chunk budget with imports and are all written before any bucket,
		// because continueExport reaches the buckets only once this loop stops short of the limit;
		// delIter_ keeps its place across calls.
		if (delIter_ == null) delIter_ = deletes_.iterator();
		
		for (; !stop_ && count < chunkSize && delIter_.hasNext(); count++)
		{
			try
			{
				try
				{
				  	startTime  = System.currentTimeMillis();
					
					entry = (PkgManifest.Entry) delIter_.next();
					// Delete entries are the manifest Entry objects themselves, so the results use
					// each entry's type, name and id rather than a bucket index.
					pkgFile_.putBodyDeleteEntry(entry);	
			   		results_.add(entry.getType(), entry.getName(), entry.getId(), 
								 startTime, System.currentTimeMillis(),
								 2, 2, null);
				}
				catch (IOException ex1)
				{
					throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR, this, null, ex1);
				}
			}
			catch (Throwable ex1)
			{
				results_.add(entry.getType(), entry.getName(), entry.getId(), 
							 startTime, System.currentTimeMillis(),
							 2, 0, getExMessage(ex1));
				stop_ = stopRequested_;
			}
		}

		return count;
	}
	//---------------------------------------------------------------------------

	/**
	 * Lazy instantiate an IConfigSpaceCS object
	 *
	 * @return IConfigSpaceCS
	 */
	private IConfigSpaceCS getIConfigSpaceCS()
	{
		if (ics_ == null)
		{
			try
			{
				// Any creation exception is swallowed and null is returned; because ics_ stays
				// null, the next call tries again.
				ics_ = (IConfigSpaceCS) OpsFactory.create(IConfigSpaceCS.class, true);
			}
			catch(Exception ex1)
			{
				ics_ = null;
			}
		}
		return ics_;
	}
	//---------------------------------------------------------------------------
	
	/**
	 * Combine the localized messages of a VgnException and its causedBy exception.
	 * 
	 * @param ex
	 * @return String localized message containing possibly 2 exception messages
	 */
	private static String getExMessage(Throwable ex)
	{
		// Example: a VgnException with message A whose cause has message B yields "A [B]"; any
		// other throwable gives only its own localized message, which may be null.
		if (        ex instanceof VgnException 
	      && (((VgnException) ex).getCausedByException()) != null    )
		{
			StringBuilder buf = new StringBuilder(512); 
			buf.append(ex.getLocalizedMessage());
			buf.append(" [");                                                    //$NON-NLS-1$
			buf.append(((VgnException) ex).getCausedByException().getLocalizedMessage());
			buf.append(']');
			return buf.toString();
		}
		else
		{
			return ex.getLocalizedMessage();
		}
	}
	//---------------------------------------------------------------------------

	/**
	 * Cleanup and delete any temp files created by this ExportOps.
	 */
	public void removeOps()
	{
    	if (logger_.isDebugEnabled())
	    	logger_.debug("+removeOps");
	    	
		if (pkgFile_ != null)
		{
			try
			{
				// The close failure is ignored so clean still runs, and pkgFile_ is cleared in the
				// finally even if clean throws, which also stops finalize from closing it again.
				try { pkgFile_.close(); }	// $codepro.audit.disable emptyCatchClause
				catch (IOException ignore){} 
				pkgFile_.clean();
			}
			finally
			{
				pkgFile_ = null;
			}
		}
	}
	//---------------------------------------------------------------------------
}
