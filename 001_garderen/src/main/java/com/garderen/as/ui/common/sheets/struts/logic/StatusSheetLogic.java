/*
 * Fills a status sheet from a managed object and its lock state, and locks or unlocks objects, all
 * keyed by a content-management id string. getAndSetStatus copies the object's status,
 * getAndSetLockInfo copies the lock details, and lockCmsObject toggles the lock. The methods are
 * static and share no state, so they can be called in any order.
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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

public class StatusSheetLogic {

  private static Category log = Category.getInstance(StatusSheetLogic.class.getName());

  /**
   * A found object with no status gives "unapproved" and leaves the sheet enabled. A missing
   * object also gives "unapproved", but it disables the sheet and throws a validation error.
   */
  public static void getAndSetStatus(StatusSheet statusSheet)
    throws ApplicationException, AuthorizationException, ValidationException {

    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(statusSheet.getCmsObjectId());

    if (vcmRef == null) {
      statusSheet.setStatus("unapproved");
      return;
    }
    ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef, null);
    if (mo != null) {
      if (mo.getStatus() != null) {
        statusSheet.setStatus(mo.getStatus());
      }
      else {
        statusSheet.setStatus("unapproved");
      }
    }
    else {
      // The sheet is updated before the exception is thrown, so a caller that catches it still
      // sees "unapproved" with the sheet disabled.
      statusSheet.setStatus("unapproved");
      statusSheet.setDisable(true);
      MsgObject msg = StatusSheetLogicMsg.getMsgObject("1");
      throw ValidationException.getOne(
        ASErrorCode.OBJECT_NOT_FOUND_ERROR,
        StatusSheetLogic.class,
        msg);
    }

  }

  /**
   * When locked, creator, last modifier and lock owner all receive the lock owner, and creation
   * and modification times both receive the lock time as text. When unlocked, every text field is
   * set to "" and the lock count to 0.
   */
  public static void getAndSetLockInfo(StatusSheet statusSheet)
    throws ApplicationException, AuthorizationException, ValidationException {

    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(statusSheet.getCmsObjectId());

    if (vcmRef == null) {
      return;
    }

    LockStatus lStatus = ContentManagementOps.getLockStatus(vcmRef);
    if (lStatus.isLocked()) {
      statusSheet.setCreationTime(lStatus.getLockTime().toString());
      statusSheet.setCreator(lStatus.getLockOwner());
      statusSheet.setLastModifier(lStatus.getLockOwner());
      statusSheet.setLastModTime(lStatus.getLockTime().toString());
      statusSheet.setLockCount(lStatus.getLockCount());
      statusSheet.setLockOwner(lStatus.getLockOwner());
    }
    else {
      statusSheet.setCreationTime("");
      statusSheet.setCreator("");
      statusSheet.setLastModifier("");
      statusSheet.setLastModTime("");
      statusSheet.setLockCount(0);
      statusSheet.setLockOwner("");
    }
  }

  /**
   * A lock value of true calls lock and false calls unlock, each with false as the second
   * argument.
   */
  public static void lockCmsObject(String id, boolean lock)
    throws ApplicationException, AuthorizationException, ValidationException {
    ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef(id);
    if (moVcmRef != null) {
      if (lock) {
        ContentManagementOps.lock(moVcmRef, false);
      }
      else {
        ContentManagementOps.unlock(moVcmRef, false);
      }
    }
  }

}
