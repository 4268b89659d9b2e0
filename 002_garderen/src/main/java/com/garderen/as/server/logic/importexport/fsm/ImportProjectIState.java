/*
 * Imports one project from a package. The start tag stamps the start time, sets object type 4 and
 * records the import name. A nested project tag switches parsing to the automaton's project state.
 * At the closing tag, the project is skipped if a same-named project exists under policy 2.
 * Otherwise the project state's XML is imported through the local project ops and the new
 * project's id is cached. Either outcome adds one entry to the import result.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IProjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportProjectIState
   extends ImportAsoIState
{
   /**
    * Finds an existing project by name under type code 4.
    */
   private NameTypeResolver ntr_ = null;

   public ImportProjectIState(ImportAutomaton idfa)
   {
      super(idfa);
      
      ntr_ = new NameTypeResolver();
   }

   public void importProjectMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      idfa_.recordStartTime();
      idfa_.setCurrentObjectType(4);

      setImportName(stag);
   }

   public void importProjectMsg(EndTag etag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
		try
		{
			if (idfa_.currentObjectValid())
			{
            String name = idfa_.getCurrentObjectName();
            ManagedObjectVCMRef vcmId = idfa_.getCurrentObjectId();
				ImportPkgControl ctrl = idfa_.getImportPkgControl();
				int conflictPolicy = ctrl.getConflictPolicy();

				// determine if one already exists
				ManagedObjectVCMRef foundVcmId = ntr_.resolve(4, name);
 
				// build result
				int status = -1;
				String note = null;

				// Only the name is compared, not the ids, so under policy 2 any same-named project
				// causes a skip with status 1.
				if (foundVcmId != null && conflictPolicy == 2) {
					// a project with the same name already exists, skip
					// its import
					status = 1;
					note = ServerLogicImportExportMsg.getMsgObject("2").localize();
					idfa_.invalidateCurrentObject();
            }
				else
				{
               Project proj = null;

					// Import object
					IProjectOps pops = (IProjectOps) OpsFactory.createLocal(IProjectOps.class);
					// The XML is read only in this branch, so a skipped project is never parsed or
					// logged.
					String xml = idfa_.getProjectIState().getXML();
					if (logger_.isDebugEnabled())
						logger_.debug(xml);
					proj = pops.importXMLLocal(new StringReader(xml), idfa_.getImportPkgControl());
					// The cache gets the id of the newly created project, wrapped as a reference,
					// rather than the package's id.
					idfa_.addToIdCache(getImportName(), new ManagedObjectVCMRef(proj.getProjectData().getId()));

					// built resulting status
					status = 2;
					// A note is attached only when a same-named project existed and the policy is
					// 0.
					if (foundVcmId != null && conflictPolicy == 0) {
						note = ServerLogicImportExportMsg.getMsgObject("4").localize();
					}
				}

				// The entry records the package's vcmId even though the created project may have a
				// different id.
				idfa_.getImportExportResult().add(
					4,
					name,
					vcmId,
					idfa_.getStartTime(),
					System.currentTimeMillis(),
					1,
					status,
					note
				);
			}
		}
		finally
		{
			// Runs whether the import succeeded or threw, so both states start clean and the
			// automaton gets its hard reset.
			reset();
			idfa_.getProjectIState().reset();
			idfa_.requestHardReset();
		}
   }

   public void projectMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      idfa_.checkObjectGroups();
      ImportState state = idfa_.getProjectIState();
      idfa_.nextState(state);
      state.projectMsg(stag);
   }

   public void projectMsg(EndTag etag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // should never be called
   }
}
