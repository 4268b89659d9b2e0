package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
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

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Collects an importWorkflow element; at its end tag it reads the workflow contents from the
 * package entry and imports them along with the XML gathered by the workflow state.
 */
public class ImportWorkflowIState extends ImportAsoContentsIState
{	
	/**
	 * Created on the first workflow that is actually imported and reused for later ones.
	 */
	private IWorkflowMgmtOps wfops_ = null;
	private NameTypeResolver ntr_ = null;
	
	/*****************************
	 * Creates a new ImportWorkflowIState.
	 */
	public ImportWorkflowIState(ImportAutomaton idfa)
	{
		super(idfa);
		ntr_ = new NameTypeResolver();
	}
	
	/*****************************
	 * Handles an importWorkflowMsg StartTag event.
	 * @param stag is the XML start element for 'importWorkflow'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importWorkflowMsg(StartTag stag) throws ApplicationException, AuthorizationException, ValidationException
	{
		// The start time is taken here so the result entry added at the end tag spans the whole
		// element.
		idfa_.recordStartTime();
		idfa_.setCurrentObjectType(6);
		setImportName(stag);
	}
	
	/*****************************
	 * Handles an importWorkflowMsg EndTag event.
	 * @param etag is the XML end element for 'importWorkflow'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void importWorkflowMsg(EndTag etag) throws ApplicationException, AuthorizationException, ValidationException
	{
		try
		{
			if(idfa_.currentObjectValid())
			{
				String name = idfa_.getCurrentObjectName();
				ManagedObjectVCMRef vcmId = idfa_.getCurrentObjectId();
				// -2 skips the object; -1 or any larger value imports it, and a value of 0 or more
				// is also reported in the result note.
				int version = processConflict(name, vcmId);
				int status = -1;
				String note = null;
				
				if(version >= -1)
				{
					if(wfops_ == null)
						wfops_ = (IWorkflowMgmtOps)OpsFactory.create(IWorkflowMgmtOps.class);

					//read the workflow contents from the package entry
					StringBuilder contents = new StringBuilder(1024);
					char charray[]= new char[1024];
					// The whole entry is read into memory in 1024-char chunks; read returns -1 at
					// end of stream, which ends the loop.
					Reader r = new BufferedReader(new InputStreamReader(idfa_.getZipEntryInputStream(contentsEntry_)));
					try
					{
						int len = 0;
						while((len = r.read(charray))>=0)
						{
							contents.append(charray, 0, len);				
						}
					}
					finally
					{
						r.close();
					}
					
					String xml = idfa_.getWorkflowIState().getXML();
					if(logger_.isDebugEnabled())
						logger_.debug(xml);
					// If importXML throws, addToIdCache is never reached, so only imported
					// workflows get their id cached.
					wfops_.importXML(xml, idfa_.getImportPkgControl(), contents.toString());
					idfa_.addToIdCache(getImportName(), vcmId);
					status = 2;
					
					if(version >= 0)
					{
						note = ServerLogicImportExportMsg.getMsgObject("1",Integer.toString(version)).localize();
					}
				}
				else
				{
					// A skipped object is marked invalid and recorded with its own status and note
					// instead of being imported.
					status = 1;
					note = ServerLogicImportExportMsg.getMsgObject("2").localize();
					idfa_.invalidateCurrentObject();
				}
				
				idfa_.getImportExportResult().add(6, name, vcmId, idfa_.getStartTime(),
											System.currentTimeMillis(), 1, status, note);
			}
		}
		catch(IOException ex)
		{
			MsgObject msg = ServerLogicImportExportMsg.getMsgObject("20",this.contentsEntry_);
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, ex);
		}
		finally
		{
			// Runs on import, skip and failure alike, so the next workflow element starts with
			// empty buffers in this state and in the workflow state.
			reset();
			idfa_.getWorkflowIState().reset();
			idfa_.requestHardReset();
		}
	}
	
	/*****************************
	 * Handles a workflow workflowMsg StartTag event.  All Content 
	 * Forms elements have been consumed.
	 * @param stag is the XML start element for 'workflow workflow'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void workflowMsg(StartTag stag) throws ApplicationException, AuthorizationException, ValidationException
	{
		idfa_.checkObjectGroups();
		//pass control to import workflow multiplexer
		ImportState state = idfa_.getWorkflowIState();
		// The workflow state becomes current first and is then given the same start tag, so it
		// records the opening element itself.
		idfa_.nextState(state);
		state.workflowMsg(stag);
	}
	
	/*****************************
	 * Handles a workflow workflowMsg EndTag event.  There is no
	 * expected tag.
	 * @param etag is the XML end element for 'workflow workflow'
	 * @exception com.garderen.as.client.exception.ApplicationException
	 */
	@Override
	public void workflowMsg(EndTag etag) throws ApplicationException, AuthorizationException, ValidationException
	{}

	//returns -1 to import the object, -2 to skip it
	public int processConflict(String name, ManagedObjectVCMRef vcmId)throws ApplicationException, AuthorizationException, ValidationException
	{
		// An object without an id is always imported, and no lookup by name is made.
		if(vcmId == null)
			return -1;
		
		ImportPkgControl ctrl = idfa_.getImportPkgControl();
		int conflictPolicy = ctrl.getConflictPolicy();
		// A null result means no workflow of this name exists, so the object is imported.
		ManagedObjectVCMRef foundVcmId = ntr_.resolve(ImportExportConst.WORKFLOW, name);
		if(foundVcmId == null)
			return -1;
		else if(foundVcmId.equals(vcmId))
		{
			switch(conflictPolicy)
			{
			// With a matching id, policy 2 skips the object and every other policy imports it.
			case ImportPkgControl.CP_IGNORE:
				//means skip the import
				return -2;
			default:
				//means import
				return -1;
			}
		}
		else
		{
			//name exists but ids don't match so throw exception
			MsgObject msg = ServerLogicImportExportMsg.getMsgObject("16");
			// A matching name with a different id fails under every conflict policy.
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
	}
}
