/*
 * Static helpers that fill a StatusSheet from content management and lock or unlock objects.
 * getAndSetStatus copies an object's status into the sheet, and getAndSetLockInfo copies lock
 * owner, time and count into the sheet's fields. lockCmsObject locks or unlocks an object by id.
 * The two sheet methods build their reference from the sheet's CMS object id, so that id must be
 * set on the sheet before either is called.
 */
package com.garderen.as.ui.common.sheets.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.sheets.struts.form.StatusSheet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class StatusSheetLogic 
{
    
    private static ContextLogger log =
      LoggingManager
        .getContextLogger(StatusSheetLogic.class.getName());
    
    /**
     * The lookup runs on every call, but its result is used only when the sheet has no status yet,
     * so a status already on the sheet is kept. With no status and no object found, the sheet is
     * set to "unapproved" and disabled before a validation exception with OBJECT_NOT_FOUND_ERROR
     * is thrown, so the form still shows a status.
     */
    public static void getAndSetStatus(StatusSheet statusSheet)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(statusSheet.getCmsObjectId());        
        if ( vcmRef == null )
        {
            statusSheet.setStatus("unapproved");
            return;
        }
            
        ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef, null);
        if (statusSheet.getStatus() == null)
        {
            if (mo == null)
            {
              statusSheet.setStatus("unapproved");
              statusSheet.setDisable(true);
              MsgObject msg = StatusSheetLogicMsg.getMsgObject("1");
              throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                    StatusSheetLogic.class, msg);
            }
            statusSheet.setStatus(mo.getManagedObjectStatus().toString());
        }  
    }
    
    /**
     * For a locked object, the creation and last-modified fields are both filled with the lock
     * time, and creator, last modifier and lock owner all get the lock owner. An unlocked object
     * gets empty strings and a lock count of 0, which clears any values left from an earlier call.
     */
    public static void getAndSetLockInfo(StatusSheet statusSheet)
    throws ApplicationException, AuthorizationException, ValidationException
    {
      ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(statusSheet.getCmsObjectId());
      if ( vcmRef == null )
        return;
    
      LockStatus lStatus = ContentManagementOps.getLockStatus(vcmRef);
      if (lStatus.isLocked()) {
        statusSheet.setCreationTime(lStatus.getLockTime().toString());
        statusSheet.setCreator(lStatus.getLockOwner());
        statusSheet.setLastModifier(lStatus.getLockOwner());
        statusSheet.setLastModTime(lStatus.getLockTime().toString());
        statusSheet.setLockCount(lStatus.getLockCount());
        statusSheet.setLockOwner(lStatus.getLockOwner());  
      } else {
        statusSheet.setCreationTime("");
        statusSheet.setCreator("");
        statusSheet.setLastModifier("");
        statusSheet.setLastModTime("");
        statusSheet.setLockCount(0);
        statusSheet.setLockOwner("");
      }  
    }
    
    /**
     * A true lock flag locks the object and false unlocks it; both calls pass the same false
     * second argument.
     */
    public static void lockCmsObject(String id, boolean lock) 
    throws ApplicationException, AuthorizationException, ValidationException
    {
  
      ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef(id);
      if (moVcmRef != null)
      {
        if (lock) {
          ContentManagementOps.lock(moVcmRef, false);
        } else {
          ContentManagementOps.unlock(moVcmRef, false);
        }
      }
    }
  }
