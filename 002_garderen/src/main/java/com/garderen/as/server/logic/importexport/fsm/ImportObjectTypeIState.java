/*
 * Imports one object type from a package. The start tag stamps the start time, sets object type 7
 * and records the import name. A nested object-type tag switches parsing to the automaton's
 * object-type state. The closing tag passes that state's XML to importObjectType, which decides
 * from a name lookup and the conflict policy whether to import or skip. It then adds one entry to
 * the import result.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IObjectTypeOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportObjectTypeIState
   extends ImportAsoIState
{
   /**
    * Finds an existing object type by name under type code 7.
    */
   private NameTypeResolver ntr_ = null;
 
   public ImportObjectTypeIState(ImportAutomaton idfa)
   {
      super(idfa);
		
		ntr_ = new NameTypeResolver();
   }

   public void importObjectTypeMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      idfa_.recordStartTime();
      idfa_.setCurrentObjectType(7);
      setImportName(stag);
   }

   public void importObjectTypeMsg(EndTag etag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      try
      {
         if (idfa_.currentObjectValid())
         {
            String xml = idfa_.getObjectTypeIState().getXML();
            if (logger_.isDebugEnabled())
               logger_.debug(xml);

            importObjectType(idfa_.getCurrentObjectName(), 
               idfa_.getCurrentObjectId(), 
               new StringReader(xml));
         }
      }
      finally
      {
         reset();
         idfa_.getObjectTypeIState().reset();
         // Resets both states and requests a hard reset even if importObjectType throws.
         idfa_.requestHardReset();
      }
   }

   public void objectTypeMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      idfa_.checkObjectGroups();
      ImportState state = idfa_.getObjectTypeIState();
      idfa_.nextState(state);
      state.objectTypeMsg(stag);
   }

   public void objectTypeMsg(EndTag etag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // should never be called
   }

   
    /**
     * Returns the imported ObjectType, or null when the object is skipped.
     */
    private ObjectType importObjectType(String name,
        ManagedObjectVCMRef id,
        StringReader reader)
    throws AuthorizationException, ApplicationException, ValidationException
   {
      ObjectType ot    = null;
      ImportPkgControl ctrl = idfa_.getImportPkgControl();
      int conflictPolicy = ctrl.getConflictPolicy();
      
      // determine if one already exists
      ManagedObjectVCMRef foundVcmId = ntr_.resolve(7, name);
       
      // build result
      int status = -1;
      String note = null;

      // Unlike the content-type path, a name match alone triggers the skip under policy 2; the ids
      // are not compared. Example: an existing type with another id is still skipped with status
      // 1.
      if ( null != foundVcmId && conflictPolicy == 2 ) {
         // built resulting status
         status = 1;
         note = ServerLogicImportExportMsg.getMsgObject("2").localize();
         idfa_.invalidateCurrentObject();
      }
      else {
         // Import object
         IObjectTypeOps op = (IObjectTypeOps) OpsFactory.createLocal(IObjectTypeOps.class);
         // Imports from the reader through the local object type ops, then caches the result under
         // the import name.
         ot = (ObjectType) op.importXMLLocal(
         ObjectType.getTypeObjectTypeRef(), reader, idfa_.getImportPkgControl());
         // Add to name/id cache
         idfa_.addToIdCache(getImportName(), ot);
      
         // built resulting status
         status = 2;
         if (foundVcmId != null) {
            // A same-named type with a different id was not overwritten, so the automaton's
            // current id is cleared.
            if (foundVcmId.equals(id) == false) {
               idfa_.setCurrentObjectId((ManagedObjectVCMRef) null);
            }
            
            if (conflictPolicy == 0) {
                note = ServerLogicImportExportMsg.getMsgObject("4").localize();
            }
         }         
      }

      // Records the id as passed in, so the entry keeps the package's id even after the current id
      // was cleared.
      idfa_.getImportExportResult().add(
         7,
         name,
         id,
         idfa_.getStartTime(),
         System.currentTimeMillis(),
         1,
         status,
         note
      );
      return ot;
   }
}
