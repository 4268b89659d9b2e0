/*
 * Handles the import of one workflow from an import package as a state of the import automaton
 * idfa_. The opening import tag records the start time, sets object type code 6 and captures the
 * name. A nested workflow tag hands control to the automaton's workflow state, which collects the
 * workflow XML. The closing import tag reads this state's contents zip entry, sends both to the
 * workflow operations bean and records the outcome in the import result. Conflict checking chooses
 * between importing and skipping, and every closing tag resets both states and asks the automaton
 * for a hard reset.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.ejb.EJB;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportWorkflowIState
  extends ImportAsoContentsIState
{
  /**
   * Created on the first import that needs it, then reused by later imports handled by this state
   * instance.
   */
  private IWorkflowMgmtOps wfops_ = null;
  private NameTypeResolver ntr_ = null;
  
  /**
   * Injected local bean; when it is null, the interface is obtained from OpsFactory instead.
   */
  @EJB
  private IWorkflowMgmtOpsLocal workflowMgmtOpsLocal;  

  public ImportWorkflowIState(ImportAutomaton idfa)
  {
    super(idfa);
    this.ntr_ = new NameTypeResolver();
  }
  
  public void importWorkflowMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.recordStartTime();
    this.idfa_.setCurrentObjectType(6);
    setImportName(stag);
  }
  
  public void importWorkflowMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      if (this.idfa_.currentObjectValid())
      {
        String name = this.idfa_.getCurrentObjectName();
        ManagedObjectVCMRef vcmId = this.idfa_.getCurrentObjectId();
        // processConflict returns -1 to import or -2 to skip, and throws if the name already
        // belongs to another object, so this branch covers both return values.
        int version = processConflict(name, vcmId);
        int status = -1;
        String note = null;
        if (version >= -1)
        {
	  if (this.wfops_ == null)
 	    this.wfops_ = (workflowMgmtOpsLocal != null) ? workflowMgmtOpsLocal
	      : (IWorkflowMgmtOps) OpsFactory.create(IWorkflowMgmtOps.class);			

          StringBuilder contents = new StringBuilder(1024);
          char[] charray = new char[1024];
          // The whole entry is decoded with the platform default charset and buffered into
          // contents in 1024-char chunks; read returns -1 at end of entry, which ends the loop.
          Reader r = new BufferedReader(new InputStreamReader(this.idfa_.getZipEntryInputStream(this.contentsEntry_)));
          int len = 0;
          try {
            while ((len = r.read(charray)) >= 0) {
              contents.append(charray, 0, len);
            }
          } finally {
            // Closing in finally releases the entry stream even when a read fails.
            r.close();
          }
          String xml = this.idfa_.getWorkflowIState().getXML();
          if (this.logger_.isDebugEnabled()) {
            this.logger_.debug(xml);
          }
          this.wfops_.importXML(xml, this.idfa_.getImportPkgControl(), contents.toString());
          // Only reached after importXML returns, so a failed import leaves the id cache
          // unchanged.
          this.idfa_.addToIdCache(getImportName(), vcmId);
          status = 2;
          if (version >= 0) {
            note = ServerLogicImportExportMsg.getMsgObject("1", Integer.toString(version)).localize();
          }
        }
        else
        {
          status = 1;
          note = ServerLogicImportExportMsg.getMsgObject("2").localize();
          // Marks the skipped object on the automaton before the result row is written.
          this.idfa_.invalidateCurrentObject();
        }
        // A result row is added for both outcomes, spanning from the time recorded by the opening
        // tag to now.
        this.idfa_.getImportExportResult().add(6, name, vcmId, this.idfa_.getStartTime(), System.currentTimeMillis(), 1, status, note);
      }
    }
    catch (IOException ex)
    {
      MsgObject msg = ServerLogicImportExportMsg.getMsgObject("20", this.contentsEntry_);
      throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, ex);
    }
    finally
    {
      // Runs after success, skip or any exception, so the next imported object starts from cleared
      // state in both this state and the workflow state.
      reset();
      this.idfa_.getWorkflowIState().reset();
      this.idfa_.requestHardReset();
    }
  }
  
  public void workflowMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    this.idfa_.checkObjectGroups();
    ImportState state = this.idfa_.getWorkflowIState();
    this.idfa_.nextState(state);
    // The same start tag is forwarded so the workflow state handles the tag it was entered on.
    state.workflowMsg(stag);
  }
  
  /**
   * Does nothing; resetting this state and the workflow state happens in
   * importWorkflowMsg(EndTag).
   */
  public void workflowMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException
  {}
  
  /**
   * Trace: a null vcmId or no object of type 6 with this name gives -1. A found id equal to vcmId
   * gives -2 under conflict policy 2 and -1 otherwise. A found id that differs raises
   * INVALID_PARAMETER.
   */
  public int processConflict(String name, ManagedObjectVCMRef vcmId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (vcmId == null) {
      return -1;
    }
    ImportPkgControl ctrl = this.idfa_.getImportPkgControl();
    int conflictPolicy = ctrl.getConflictPolicy();
    ManagedObjectVCMRef foundVcmId = this.ntr_.resolve(6, name);
    if (foundVcmId == null) {
      return -1;
    }
    if (foundVcmId.equals(vcmId)) {
      switch (conflictPolicy)
      {
      case 2: 
        return -2;
      }
      return -1;
    }
    MsgObject msg = ServerLogicImportExportMsg.getMsgObject("16");
    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
  }
}
