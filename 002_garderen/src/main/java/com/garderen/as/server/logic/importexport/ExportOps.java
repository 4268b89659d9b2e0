package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
import com.garderen.as.client.ejb.IProgramTaskMgmtOpsLocal;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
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
import com.garderen.config.client.common.IConfigSpaceCSLocal;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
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

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Runs one export in three phases. startExport sorts manifest entries into fourteen buckets,
 * continueExport writes them to the package file a chunk at a time, and finishExport writes the
 * stats and closes the file. All progress lives in unsynchronized fields between calls, so an
 * instance serves one export at a time.
 */
public class ExportOps
{
    static private final ContextLogger logger_ = LoggingManager.getContextLogger(ExportOps.class);
    
    private PkgFileWriter pkgFile_ = null; 
    private ImportExportResult results_ = null;
    
    private ExportPkgControl control_ = null;
    private GroupManager gmgr_ = null;
    private ReferenceWalker refWalk_ = null;
    private IConfigSpaceCS ics_ = null;
    private IWorkflowMgmtOps wfops_ = null;
    private IProgramTaskMgmtOps ptops_ = null;
    private RequestParameters reqParms_ = null;
    private Collection[] imports_ = null;
    private Collection deletes_ = null;
    private Iterator impIter_ = null;
    private Iterator delIter_ = null;
    private int bucketIndex_ = 0;
    private boolean stop_ = false;
    private boolean stopRequested_ = false;
    
    @EJB private IWorkflowMgmtOpsLocal workflowMgmtOpsLocal;
    @EJB private IProgramTaskMgmtOpsLocal programTaskMgmtOps;
    
    public ExportOps()
    {
        reqParms_ = new RequestParameters();
        reqParms_.setLoadObjectType(true);
        
        // Fourteen buckets, indexed by the values continueExport switches on. reset, startExport
        // and continueExport all hard-code the same count, so they must change together.
        imports_ = new Collection[14];
        for (int i = 0; i < 14; i++)
        {
            imports_[i] = new UniqueArrayList();
        }
        deletes_ = new UniqueArrayList();
        
        // buckets that need special lists 
        //
        imports_[9] = new OrderedPathedList(true);
        imports_[4] = new OrderedPathedList(false);
        imports_[6] = new ReverseOrderList();
        imports_[11] = new ReverseOrderList();
        imports_[13] = new ReverseOrderList();
    }
    
    @Override
    protected void finalize()
    {
        try
        {
            if (pkgFile_ != null)
            {
                pkgFile_.close();
            }
        }
        catch (Exception ignored) {}
    }
    
    /**
     * Resets the state of the export operations.
     */
    private void reset()
    {
        // This clears contents but keeps the list instances. control_, gmgr_ and refWalk_ are not
        // touched because startExport reassigns them right after calling this.
        for (int i = 0 ; i < 14 ; i++)
        {
            imports_[i].clear();
        }
        deletes_.clear();
        
        pkgFile_ = null; 
        results_ = null;
        bucketIndex_ = 0;
        impIter_ = null;
        delIter_ = null;

        stop_ = false;
    }
    
    /**
     * Starts the export opererations for the package file.
     * @param pkgManifest The current list of imports.
     * @param control The export control.
     * @return The total number of imports and deletes.
     * @exception ApplicationException
     * @exception ValidationException
     */
    public int startExport(PkgManifest pkgManifest, ExportPkgControl control, String description)
        throws ApplicationException, ValidationException
    {
        // reset our iterators internal state
        //
        reset();
        
        if (logger_.isDebugEnabled())
        {
            logger_.debug("+startExport pkgFile=\"\" description=\"" + description+"\"");
        }

        int importCount = 0;
        control_ = control;
        // With error policy 0, the first failure sets stop_. That ends the manifest loop below and
        // every later chunk. Any other policy records the failure and carries on.
        stopRequested_ = (control_.getErrorPolicy() == 0);
        gmgr_ = new GroupManager();
        // The bucket array itself is passed, not a copy. Whatever the walker adds to it is exactly
        // what the counts and the process methods below work on.
        refWalk_ = new ReferenceWalker(imports_, gmgr_);
        
        // initialize the statistics tracking
        //
        results_ = new ImportExportResult(control_.getResultsLevel());
        
        long startTime =  0;
        try
        {
            ManagedObjectVCMRef vcmId = null;
            
            // first through the imports and build all the lists 
            //
            for (Iterator iter = pkgManifest.getImports().iterator(); !stop_ && iter.hasNext() ;)
            {
                // The clock restarts for each manifest entry, so a result record spans only that
                // entry's processing.
                startTime = System.currentTimeMillis();
                PkgManifest.Entry entry = (PkgManifest.Entry)iter.next();
                
                // process the vcmId 
                //
                vcmId = entry.getId();
                if (vcmId != null)
                {
                    try
                    {
                        if (logger_.isDebugEnabled())
                        {
                            logger_.debug("-startExport adding vcmId="+vcmId.toString());
                        }
                        refWalk_.processObject(vcmId, entry.getGroup(), control);
                    }
                    catch (ApplicationException ex)
                    {
                        // Entries given by id are recorded with type -1 and no name. The name
                        // branch below records type and name with a null id.
                        results_.add(-1, null, vcmId, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                        stop_ = stopRequested_; 
                    }
                    catch (AuthorizationException ex)
                    {
                        results_.add(-1, null, vcmId, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                        stop_ = stopRequested_; 
                    }
                    catch (ValidationException ex)
                    {
                        results_.add(-1, null, vcmId, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                        stop_ = stopRequested_; 
                    } 
                }
                else
                {
                    // process the name 
                    //
                    int type = entry.getType();
                    String name = entry.getName();
                    try
                    {                                        
                        if (logger_.isDebugEnabled())
                        {
                            logger_.debug("-startExport adding name=\""+name+"\" type="+type);
                        }
                        refWalk_.processObject(type, name, entry.getGroup(), control);
                    }
                    catch (ApplicationException ex)
                    {
                        results_.add(type, name, null, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                        stop_ = stopRequested_; 
                    }
                    catch (AuthorizationException ex)
                    {
                        results_.add(type, name, null, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                        stop_ = stopRequested_; 
                    }
                    catch (ValidationException ex)
                    {
                        results_.add(type, name, null, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                        stop_ = stopRequested_; 
                    }
                }
            }
            
            // now add in any deletes
            //
            deletes_.addAll(pkgManifest.getDeletes());

            pkgFile_ = new PkgFileWriter();
            
            // Total across all fourteen buckets plus the deletes. For example, bucket sizes 2, 0
            // and 5 with 1 delete make startExport return 8.
            for (int i = 0; i < 14 ; i++)
            {
                importCount += imports_[i].size();
            }

            // begin the body with the description
            //
            pkgFile_.beginBody(description);
        } 
        catch (FileNotFoundException ex)
        {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
        }
        catch (IOException ex)
        {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
        }
        return importCount+deletes_.size();
        
    }
    
    /**
     * Continues moving the list of resources into a portable storage formate of a pkg file.
     * @param chunkSize The number of resources to move into the pkg file representation in this pass.
     * @return The number of resources processed in this chunk (may be less than the chunkSize).
     */
    public int continueExport(int chunkSize)
    {
        if (logger_.isDebugEnabled())
        {
            logger_.debug("+continueExport chunkSize="+chunkSize+" bucketIndex="+bucketIndex_);
        }
        
        int count = 0;
        // Deletes go first on every call. delIter_ survives between calls, so once it is drained
        // this returns count unchanged and the buckets get the whole chunk. With chunkSize 10 and
        // 4 deletes left, one call writes the 4 deletes and up to 6 imports.
        count = processDeletes(count, chunkSize);
        
        // Buckets are visited strictly by index from 0 to 13, so the order of the case labels has
        // no effect. A return below chunkSize means every bucket is drained or stop_ was set.
        while(!stop_ && count < chunkSize && bucketIndex_ < 14)
        {
            if (imports_[bucketIndex_] != null)
            {
                switch(bucketIndex_)
                {
                    case 1:
                        count = processPreferences(count, chunkSize); break;
                    case 0:
                        count = processConfigNode(count, chunkSize); break;
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                        // Entries in these buckets are cast to ManagedObjectVCMRef and exported
                        // through ManagedObject.exportXML.
                        count = processManagedObject(count, chunkSize); break;
                    case 10:
                        count = processStaticFile(count, chunkSize); break;
                    case 4:
                        count = processProject(count, chunkSize); break;
                    case 6:
                        count = processWorkflow(count, chunkSize); break;
                    case 5:
                        count = processProgramTask(count, chunkSize); break;
                    // Buckets 2 and 3 land here. Nothing is written and no result is recorded for
                    // them, yet their sizes are still part of the total startExport returns.
                    default:
                        break;  // ignore
                }

                // Leaving impIter_ and bucketIndex_ untouched here is what lets the next call
                // resume in the middle of this bucket. Clearing the iterator before breaking would
                // restart the bucket and write its first entries a second time.
                if (count == chunkSize)
                {                
                    break;
                }
                
                // reset the iterator
                //
                impIter_ = null;
            }
            // get next bucket
            //
            bucketIndex_++;
        }
        
        return count;
    }
    
    /**
     * Ends the body, appends the tally of results, then closes the writer, in that order. Requires
     * a completed startExport, since pkgFile_ and results_ are null until then.
     */
    public void finishExport() throws ApplicationException
    {
        if (logger_.isDebugEnabled())
        {
            logger_.debug("+finishExport");
        }

        try
        {
            try
            {
                pkgFile_.endBody();
                pkgFile_.putExportStats(results_.getTally(true), results_.getTally(false), control_);
            }
            finally
            {
                pkgFile_.close();
            }
        }
        catch (IOException ex)
        {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
        }
    }
    
    /**
     * Only valid after startExport has created the writer; before that pkgFile_ is null.
     */
    public StreamOps getPackageFileStreamOps()
    {
        return pkgFile_.getStreamOps();             
    }
    
    /**
     * This method will create a serialized version of the entire results list to a local file and return
     * it to the client using server streaming.
     * @return A stream to the serialized representation of all the resources in the export operation.
     * @exception ApplicationException
     * @exception ValidationException
     */
    public StreamOps getImportExportResultStreamOps()
        throws ApplicationException, ValidationException
    {        
        StreamOps sops = new StreamOps();
        try
        {
            // A GUID key is preferred. If generating one fails, a java.rmi UID string is used
            // instead, so a key is always set before the local stream is opened.
            sops.setKey(GUID.generateString());
        }
        catch (VgnException ignored)
        {
            sops.setKey(new UID().toString());
        }
        
        try
        {
            OutputStream los = StreamOpsLogic.getLocalOutputStream(sops);
            try
            {
                ObjectOutputStream objos = new ObjectOutputStream(new BufferedOutputStream(los));
                objos.writeObject(results_);
                objos.flush();
            }
            finally
            {
                los.close();
            }
        }
        catch (IOException ex)
        {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
        }
        return sops;
    }

    /**
     * Moves the managed object into the pkg file stream.
     * @param count The number of resources processed before this call is made.
     * @param chunkSize The number of resources to be processed in this chunk.
     * @return The number of resources processed in the pass.
     */
    private int processManagedObject(int count, int chunkSize)
    {
        ManagedObjectVCMRef vcmId = null;
        ManagedObject mo = null;
        String name = null;
        long startTime = 0;
        
        if (impIter_ == null)
        {
            // Non-null only when an earlier call stopped in the middle of this bucket;
            // continueExport clears it between buckets.
            impIter_ = imports_[bucketIndex_].iterator();
        }

        while (count < chunkSize && impIter_.hasNext())
        {
            // The inner catch turns an IOException into an ApplicationException, and the outer
            // Throwable catch then records it. Nothing escapes this loop, so one bad object never
            // aborts the chunk; it only sets stop_ under error policy 0.
            try
            {
                try
                {
                    startTime = System.currentTimeMillis();
                    name = null;
                    
                    vcmId = (ManagedObjectVCMRef)impIter_.next();
                    mo = ManagedObject.findByContentManagementId(vcmId);
                    
                    if (mo == null)
                    {
                        // add an error record and move to the next record
                        //
                        MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId.getId());
                        // name is still null at this point, so the record carries only the id.
                        results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 0, msg.localize());
                        stop_ = stopRequested_; 
                        // The continue skips the shared increment at the bottom, so the count is
                        // bumped here to keep the chunk limit exact.
                        count++;
                        continue;
                    }
                    
                    // get the name for logging purposes 
                    //
                    name = mo.getName();
                    
                     // write the XML
                    //
                    StringWriter strw = new StringWriter();
                    mo.exportXML(strw, control_);
                    
                    pkgFile_.putBodyImportEntry(bucketIndex_, strw.toString(), gmgr_.getMembership(vcmId));
                    // Throughout this class the second-to-last argument is 2 on success and 0 on
                    // failure. The argument before it is 3 for every import record and 2 for
                    // delete records.
                    results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 2, null);
                }
                catch (IOException ex)
                {
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
                }
            }
            catch (Throwable ex)
            {
                results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                stop_ = stopRequested_; 
            }

            // always inc the count to make sure that we make progress (even for the error case)
            //
            count++;
        }
        return count;        
    }

    /**
     * Moves the static file resources into the pkg file stream.
     * @param count The number of resources processed before this call is made.
     * @param chunkSize The number of resources to be processed in this chunk.
     * @return The number of resources processed in the pass.
     */
    private int processStaticFile(int count, int chunkSize)
    {
        ManagedObjectVCMRef vcmId = null;
        ManagedObject mo = null;
        String name = null;
        StaticFile sf = null;
        long startTime = 0;

        if (impIter_ == null)
        {
            impIter_ = imports_[bucketIndex_].iterator();
        }

        while (count < chunkSize && impIter_.hasNext())
        {
            try
            {
                try
                {
                    startTime = System.currentTimeMillis();
                    name = null;

                    vcmId = (ManagedObjectVCMRef)impIter_.next();
                    mo = ManagedObject.findByContentManagementId(vcmId);

                    // An object that exists but is not a StaticFile gets the same message 8 record
                    // as a missing one.
                    if (mo == null || !(mo instanceof StaticFile))
                    {
                        // add an error record and move to the next record
                        //
                        MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId.getId());
                        results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 0, msg.localize());
                        stop_ = stopRequested_; 
                        count++;
                        continue;
                    }
                    
                    // cast the reference and get the path 
                    //
                    sf = (StaticFile)mo;
                    name = sf.getProjectPath();

                    // write the XML for the static file metadata
                    //
                    StringWriter strw = new StringWriter();
                    sf.exportXML(strw, control_);
                    InputStream contents = null;
                    try
                    {
                        contents = sf.getFileContents();
                        pkgFile_.putBodyImportEntry(bucketIndex_, strw.toString(), contents, gmgr_.getMembership(vcmId));
                    }
                    finally
                    {
                        try
                        {
                            if (contents != null)
                            {
                                contents.close();
                            }
                        }
                        catch (Exception ex)
                        {
                            if (logger_.isDebugEnabled())
                            {
                                logger_.debug("Exception closing body InputStream: "+ex.getLocalizedMessage());
                            }
                        }
                    }
                    results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 2, null);
                }
                catch (IOException ex)
                {
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
                }
            }
            catch (Throwable ex)
            {
                results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                stop_ = stopRequested_; 
            }

            // always inc the count to make sure that we make progress (even for the error case)
            //
            count++;
        }
        return count;
    }

    /**
     * Moves the workflow resources into the pkg file stream.
     * @param count The number of resources processed before this call is made.
     * @param chunkSize The number of resources to be processed in this chunk.
     * @return The number of resources processed in the pass.
     */
    private int processWorkflow(int count, int chunkSize)
    {
        ManagedObjectVCMRef vcmId = null;
        long startTime = 0;
        
        if (impIter_ == null)
        {
            impIter_ = imports_[bucketIndex_].iterator();
        }

        while (count < chunkSize && impIter_.hasNext())
        {
            try
            {
                try
                {
                    startTime = System.currentTimeMillis();
                    if (wfops_ == null)
                    {
                        // Looked up once and cached for the rest of the export. The injected local
                        // bean is preferred; otherwise OpsFactory supplies one.
                        wfops_ = (workflowMgmtOpsLocal != null) ? workflowMgmtOpsLocal : (IWorkflowMgmtOps)OpsFactory.create(IWorkflowMgmtOps.class);
                    }
                    
                    vcmId = (ManagedObjectVCMRef)impIter_.next();

                    // write the XML for the workflow metadata
                    //
                    String metadata = wfops_.exportXML(vcmId.getId(), control_);
                    String contents = wfops_.getWorkflowBody(vcmId.getId());
                    // The body string is stored as UTF-8 bytes next to its XML metadata.
                    pkgFile_.putBodyImportEntry(bucketIndex_, metadata, new ByteArrayInputStream(contents.getBytes("UTF-8")), gmgr_.getMembership(vcmId));
                    results_.add(bucketIndex_, null, vcmId, startTime, System.currentTimeMillis(), 3, 2, null);
                }
                catch (IOException ex)
                {
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
                }
            }
            catch (Throwable ex)
            {
                results_.add(bucketIndex_, null, vcmId, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                stop_ = stopRequested_; 
            }
            
            // always inc the count to make sure that we make progress (even for the error case)
            //
            count++;
        }
        return count;
    }


    /**
     * Moves the exported programTask
     * information and javascript into the pkg file
     * stream
     * @param count The number of resources processed before this call is made.
     * @param chunkSize The number of resources to be processed in this chunk.
     * @return the number of files processed
     */
    private int processProgramTask(int count, int chunkSize)
    {
        ManagedObjectVCMRef vcmId = null;
        long startTime = 0;
        
        if (impIter_ == null)
        {
            impIter_ = imports_[bucketIndex_].iterator();
        }

        while (count < chunkSize && impIter_.hasNext())
        {
            try
            {
                try
                {
                    startTime = System.currentTimeMillis();
                    if (ptops_ == null)
                    {
                        // Same lookup-once pattern as for workflows: injected local bean first,
                        // OpsFactory otherwise.
                        ptops_ = (programTaskMgmtOps != null) ? programTaskMgmtOps : (IProgramTaskMgmtOps)OpsFactory.create(IProgramTaskMgmtOps.class);
                    }
                    
                    vcmId = (ManagedObjectVCMRef)impIter_.next();

                    // write the XML for the program task metadata
                    //
                    String xml = ptops_.exportXML(vcmId.getId(), control_);
                    String contents = ptops_.getProgramTaskBody(vcmId.getId());
                    pkgFile_.putBodyImportEntry(bucketIndex_, xml, new ByteArrayInputStream(contents.getBytes("UTF-8")), gmgr_.getMembership(vcmId));
                    results_.add(bucketIndex_, null, vcmId, startTime, System.currentTimeMillis(), 3, 2, null);
                }
                catch (IOException ex)
                {
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
                }
            }
            catch (Throwable ex)
            {
                results_.add(bucketIndex_, null, vcmId, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                stop_ = stopRequested_; 
            }
            
            // always inc the count to make sure that we make progress (even for the error case)
            //
            count++;
        }
        return count;
    }

    /**
     * Moves the config node using the config space service into the pkg file and moves
     * the name of each node being exported into the results stream.
     * @param count This is our input counter for the number of resources already processed.
     * @param chunkSize The number of resources to process in this chunk.
     * @return The updated counter that reflects any work done in this pass.
     */
    private int processConfigNode(int count, int chunkSize) 
    {  
        String name = null;
        long startTime = 0;
        // Fetched once per chunk, before the loop. If no service is available, every name in the
        // bucket fails with message 14, and each failure still counts toward the chunk.
        IConfigSpaceCS ics = getIConfigSpaceCS();
        
        if (impIter_ == null)
        {
            impIter_ = imports_[bucketIndex_].iterator();
        }

        while (count < chunkSize && impIter_.hasNext())
        {
            try
            {
                startTime = System.currentTimeMillis();
                name = (String)impIter_.next();
                
                if (ics == null)
                {
                    MsgObject msg = ServerLogicImportExportMsg.getMsgObject("14");
                    results_.add(bucketIndex_, name, null,  startTime, System.currentTimeMillis(), 3, 0, msg.localize()); 
                    stop_ = stopRequested_; 
                }
                else if (ics.getNode(name).isNull())
                {
                    MsgObject msg = ServerLogicImportExportMsg.getMsgObject("15", name);
                    results_.add(bucketIndex_, name, null,  startTime, System.currentTimeMillis(), 3, 0, msg.localize());
                    stop_ = stopRequested_; 
                }
                else
                {
                    IConfigExportXMLControl exportControl = new ConfigExportXMLControl();
                    exportControl.setTreatChangesAsCommitted(false);
                    exportControl.setRecurse(true);
                    String xml = ics.exportNodeXML(name, exportControl);
                    pkgFile_.putBodyImportEntry(bucketIndex_, xml, gmgr_.getMembership(name));
                    results_.add(bucketIndex_, name, null,  startTime, System.currentTimeMillis(), 3, 2, null);    
                }
            }
            catch (Throwable ex)
            {
                results_.add(bucketIndex_, name, null,  startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                stop_ = stopRequested_; 
            }
            // always inc the count to make sure that we make progress (even for the error case)
            //
            count++;
        }
        return count;
    }

    /**
     * Moves the VgnPreferences information for the name at the iterator into the pkg file
     * stream.
     * @param count This is our input counter for the number of resources already processed.
     * @param chunkSize The number of resources to process in this chunk.
     * @return The updated counter that reflects any work done in this pass.
     */
    private int processPreferences(int count, int chunkSize)
    {
        String name = null;
        long startTime = 0;

        if (impIter_ == null)
        {
            impIter_ = imports_[bucketIndex_].iterator();
        }

        while (count < chunkSize && impIter_.hasNext())
        {
            try
            {
                startTime = System.currentTimeMillis();
                name = (String)impIter_.next();

                // The stored name packs a user and a path. Without a username entry, the system
                // root is used.
                Map<String,String> parsedName = ReferenceWalker.parsePreferencesName(name);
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
                    // Output passes through StripXmlHeaderFilterOS before it lands in baos.
                    os = new BufferedOutputStream(new StripXmlHeaderFilterOS(baos));
                    node = node.node(path);
                    // getProcessSubPreferences chooses between exporting the whole subtree and
                    // only this node.
                    if (control_.getProcessSubPreferences())
                    {
                        node.exportSubtree(os);
                    }
                    else
                    {
                        node.exportNode(os);
                    }
                    // The BufferedOutputStream may still hold bytes, so it must be flushed before
                    // baos is read. Otherwise the tail of the XML would be missing.
                    os.flush();

                    HashMap attrs = null;
                    
                    // Only user-root nodes carry a "user" attribute; system nodes pass null
                    // attributes.
                    if (user != null)
                    {
                        attrs = new HashMap();
                        attrs.put("user", user);
                    }
                    
                    pkgFile_.putBodyImportEntry(bucketIndex_, attrs, baos.toString("UTF-8"), null, gmgr_.getMembership(name));
                }
                finally
                {
                    // Closing os closes the whole chain, including baos. baos is closed directly
                    // only when the wrapper was never built.
                    if (os != null)
                    {
                        os.close();
                    }
                    else if (baos != null)
                    {
                        baos.close();
                    }
                }

                results_.add(bucketIndex_, name, null,  startTime, System.currentTimeMillis(), 3, 2, null);
            }
            catch (Throwable ex)
            {
                results_.add(bucketIndex_, name, null,  startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                stop_ = stopRequested_; 
            }

            // always inc the count to make sure that we make progress (even for the error case)
            //
            count++;
        }
        return count;
    }

    /**
     * Moves the project into the pkg file stream.
     * @param count The number of resources processed before this call is made.
     * @param chunkSize The number of resources to be processed in this chunk.
     * @return The number of resources processed in the pass.
     */
    private int processProject(int count, int chunkSize)
    {
        ManagedObjectVCMRef vcmId = null;
        Project proj = null;
        String name = null;
        long startTime = 0;

        if (impIter_ == null)
        {
            impIter_ = imports_[bucketIndex_].iterator();
        }

        while (count < chunkSize && impIter_.hasNext())
        {
            try
            {
                try
                {
                    startTime = System.currentTimeMillis();
                    name = null;

                    vcmId = (ManagedObjectVCMRef)impIter_.next();
                    // Projects are looked up by object id, unlike the other buckets, which use the
                    // content management id.
                    proj = Project.findById(vcmId.getObjectId());

                    if (proj == null)
                    {
                        // add an error record and move to the next record
                        //
                        MsgObject msg = ServerLogicImportExportMsg.getMsgObject("8", vcmId.getId());
                        results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 0, msg.localize());
                        stop_ = stopRequested_; 
                        count++;
                        continue;
                    }

                    // get the name for logging purposes
                    //
                    name = proj.getProjectData().getProjectPath();

                    // write the XML
                    //
                    StringWriter strw = new StringWriter();
                    proj.exportXML(strw, control_);

                    pkgFile_.putBodyImportEntry(bucketIndex_, strw.toString(), gmgr_.getMembership(vcmId));
                    results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 2, null);
                }
                catch (IOException ex)
                {
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
                }
            }
            catch (Throwable ex)
            {
                results_.add(bucketIndex_, name, vcmId, startTime, System.currentTimeMillis(), 3, 0, getExMessage(ex));
                stop_ = stopRequested_; 
            }

            // always inc the count to make sure that we make progress (even for the error case)
            //
            count++;
        }
        return count;        
    }




    /**
     * This method will move the deletes into the pkg file.
     * @param count The number of resources processed before this call is made.
     * @param chunkSize The number of resources to be processed in this chunk.
     * @return The number of resources processed in the pass.
     */
    private int processDeletes(int count, int chunkSize)
    {
        PkgManifest.Entry entry = null;
        long startTime = 0;
        
        if (delIter_ == null)
        {
            delIter_ = deletes_.iterator();
        }

        while (count < chunkSize && delIter_.hasNext())
        {
            try
            {
                try
                {
                    startTime = System.currentTimeMillis();
                    entry = (PkgManifest.Entry)delIter_.next();
                    
                    pkgFile_.putBodyDeleteEntry(entry);

                    // Delete records use the manifest entry's own type instead of the bucket
                    // index.
                    results_.add(entry.getType(), entry.getName(), entry.getId(), startTime, System.currentTimeMillis(), 2, 2, null );    
                }
                catch (IOException ex)
                {
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
                }
            }
            catch (Throwable ex)
            {
                results_.add(entry.getType(), entry.getName(), entry.getId(), startTime, System.currentTimeMillis(), 2, 0, getExMessage(ex));
                stop_ = stopRequested_; 
            }

            // always inc the count to make sure that we make progress (even for the error case)
            //
            count++;
        }
        return count;            
    }

    /**
     * Used by the export operation to get a handle to the config service CS interface used for exporting from the ConfigSpace.
     * @return A valid config service interface or <b>null</b>.
     */
    private IConfigSpaceCS getIConfigSpaceCS()
    {
        // look the bean up only once
        //
        if (ics_ == null)
        {
            try
            {
                ics_ = new ConfigSpaceCSBeanHelper().getBean();
            }
            catch (Exception ex)
            {
                ics_ = null;
            }
        }
        return ics_;
    }

    private static class ConfigSpaceCSBeanHelper
    {
        @EJB
        private IConfigSpaceCSLocal _opsLocal;
        
        public IConfigSpaceCS getBean() throws NamingException
        {
            // Falls back to a JNDI lookup of the remote interface when no local bean was injected
            // into this helper. A NamingException propagates to getIConfigSpaceCS, which swallows
            // it.
            return ((_opsLocal != null) ? _opsLocal : (IConfigSpaceCSRemote)new InitialContext().lookup(IConfigSpaceCSRemote.JNDI));
        }
    }
    
    /**
     * Example: a VgnException with message "Export failed" whose caused-by exception says "Disk
     * full" yields "Export failed [Disk full]". Any other throwable gives its localized message
     * alone, which may be null.
     */
    private static String getExMessage(Throwable ex)
    {
        // append the caused by for VgnException
        //
        if (ex instanceof VgnException && ((VgnException)ex).getCausedByException() != null)
        {
            StringBuilder buf = new StringBuilder(512);
            buf.append(ex.getLocalizedMessage());
            buf.append(" [");
            buf.append(((VgnException)ex).getCausedByException().getLocalizedMessage());
            buf.append(']');
            return buf.toString();
        }
        else
        {
            return ex.getLocalizedMessage();
        }
    }
    
}
