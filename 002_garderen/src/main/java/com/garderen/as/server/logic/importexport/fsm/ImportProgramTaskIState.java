/*
 * Imports one program task from a package, combining an XML description with a separate contents
 * entry of the package archive. The start tag stamps the start time, sets object type 5 and
 * records the import name. A nested program-task tag switches parsing to the automaton's
 * program-task state. At the closing tag, processConflict decides from the conflict policy whether
 * to import, skip or fail. On import, the contents entry is read fully into a string and sent with
 * the XML to the program task ops. Each valid object adds one entry with a note to the import
 * result.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
import com.garderen.as.client.ejb.IProgramTaskMgmtOpsLocal;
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

public class ImportProgramTaskIState
   extends ImportAsoContentsIState
{
   /**
    * Ops handle created on the first import and reused for later ones.
    */
   private IProgramTaskMgmtOps 
      ptops_ = null;
   private NameTypeResolver ntr_ = null;
   
   /**
    * Used in preference to the factory-created ops when it is set.
    */
   @EJB
   private IProgramTaskMgmtOpsLocal  programTaskMgmtOpsLocal;

   public ImportProgramTaskIState(ImportAutomaton idfa)
   {
      super(idfa);
      
      ntr_ = new NameTypeResolver();
   }

   public void importProgramTaskMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
		idfa_.recordStartTime();
      idfa_.setCurrentObjectType(5);

      setImportName(stag);
   }

   public void importProgramTaskMsg(EndTag etag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      try
      {
         if (idfa_.currentObjectValid())
         {
            int status = -1;

            // build note based on conflict policy
            StringBuffer note = new StringBuffer(1024);
            String name = idfa_.getCurrentObjectName();
            ManagedObjectVCMRef vcmId = idfa_.getCurrentObjectId();
            // True means import; false means skip, with status 1 and the current object
            // invalidated.
            if (processConflict(name, vcmId, note))
            {
               if(null == ptops_) {
                   // The injected local ops win when present; otherwise the factory supplies an
                   // implementation.
                   ptops_ = programTaskMgmtOpsLocal != null  ? 
                       programTaskMgmtOpsLocal  :  ((IProgramTaskMgmtOps)OpsFactory.
                           create(IProgramTaskMgmtOps.class));
               }
                
               // read program task contents
               StringBuilder contents = new StringBuilder(1024);
               char[] chars = new char[1024];
               Reader reader = new BufferedReader(
                  new InputStreamReader(idfa_.getZipEntryInputStream(contentsEntry_)));
               try
               {
                  int len = 0;
                  // read returns -1 only at end of stream, so the loop appends each chunk of up to
                  // 1024 chars until the whole entry is read.
                  while ((len = reader.read(chars)) >= 0)
                     contents.append(chars, 0, len);
               }
               finally
               {
                  // Closing in finally releases the zip entry stream even when reading fails part
                  // way.
                  reader.close();
               }

               // get XML
				   String xml = idfa_.getProgramTaskIState().getXML();
               if (logger_.isDebugEnabled())
                  logger_.debug(xml);
               
               ptops_.importXML(xml, idfa_.getImportPkgControl(), contents.toString());
				// The cache entry holds the package's vcmId, since the result of importXML is not
				// used.
				idfa_.addToIdCache(getImportName(), vcmId);
				status = 2;
            }
				else
				{
					status = 1;
			    	idfa_.invalidateCurrentObject();
				}

            idfa_.getImportExportResult().add(
               5,
               name,
               vcmId,
               idfa_.getStartTime(),
               System.currentTimeMillis(),
               1,
               status,
					note.toString()
				);
         }
      }
      catch (IOException ex)
      {
         // Read failures on the contents entry become IO_ERROR, with the entry name in message 20.
         MsgObject msg = ServerLogicImportExportMsg.getMsgObject("20", contentsEntry_);
         throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, ex);
      }
      finally
      {
         // State is cleared and a hard reset requested on every path, including the IOException
         // path.
         reset();
         idfa_.getProgramTaskIState().reset();
         idfa_.requestHardReset();
      }
   }

   public void programTaskMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      idfa_.checkObjectGroups();
   	ImportState state = idfa_.getProgramTaskIState();
      idfa_.nextState(state);
      state.programTaskMsg(stag);
   }

   public void programTaskMsg(EndTag etag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // should never be called
   }

	/**
	 * Returns true without a note when vcmId is null. Under policy 1 no lookup is made and it
	 * returns true. A name match under policy 2 appends note 2 and returns false. A name match
	 * under policy 0 throws INVALID_PARAMETER if the ids differ; otherwise it appends note 4 and
	 * returns true. Any other case returns true.
	 */
	public boolean processConflict(String name, ManagedObjectVCMRef vcmId, StringBuffer note)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		if (vcmId == null)
			return true;

		ImportPkgControl ctrl = idfa_.getImportPkgControl();
		int conflictPolicy = ctrl.getConflictPolicy();

		// determine if one already exists
		ManagedObjectVCMRef foundVcmId = null;
		if (conflictPolicy != 1)
			// don't bother finding this if delete is specified
			foundVcmId = ntr_.resolve(5, name);

		if (foundVcmId != null)
		{
			if (conflictPolicy == 2)
			{
				// identical object exists in repository, mark status pertainent
				// to this specification.
				note.append(ServerLogicImportExportMsg.getMsgObject("2").localize());
				return false;
			}
			else if (conflictPolicy == 0)
			{
				// Under policy 0 an existing task with another id stops the import with an
				// exception, where the object-type and content-type paths go on to create a new
				// object.
				if ( ! foundVcmId.equals(vcmId)) {
               MsgObject msg = ServerLogicImportExportMsg.getMsgObject("16");
					throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
				}

				note.append(ServerLogicImportExportMsg.getMsgObject("4").localize());
			}
      }
      return true;
    }
}
