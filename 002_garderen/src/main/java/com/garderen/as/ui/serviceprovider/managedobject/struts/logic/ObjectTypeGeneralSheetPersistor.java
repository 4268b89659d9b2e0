package com.garderen.as.ui.serviceprovider.managedobject.struts.logic;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ObjectTypeGeneralSheet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * <p>
 * A persistor to use with the obejct type General property sheet.
 * </p>
 */
public class ObjectTypeGeneralSheetPersistor
  implements
    PropertySheetPersistor
{

  static private ContextLogger log = LoggingManager.getContextLogger(ObjectTypeGeneralSheetPersistor.class.getName());

  /**
   * The default do-nothing constructor.
   */
  public ObjectTypeGeneralSheetPersistor()
  {
  }

  /**
   * Commit the changes.
   * @param page The wrapper around the various property sheets.
   * @param errors Any validation errors that are to be passed to error resource bundle.
   * @param request The servlet request, may be null.
   * @param result The PersistorResult
   * @return The PersistorResult
   * @throws ValidationException
   *             If a communication error occurs during validation.
   * @throws ApplicationException
   *             If a communication error occurs during validation.
   * @throws AuthorizationException
   *             If the user is not authorized to perform the operation.
   * @see com.garderen.as.ui.common.property.PropertySheetPersistor#commit(PropertyPage, ActionErrors,
   *      HttpServletRequest, PersistorResult)
   */
  public PersistorResult doCommit(
    PropertyPage page,
    ActionErrors errors,
    HttpServletRequest request,
    PersistorResult result)
    throws AuthorizationException,
      ApplicationException,
      ValidationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("Entering ObjectTypeGeneralSheetPersistor commit()");
    }
    try
    {
      // Only OK and Apply persist anything. Any other command returns the result unchanged.
      if (page.getCmd().equals("doOK") || page.getCmd().equals("doApply"))
      {

        ObjectTypeGeneralSheet form = (ObjectTypeGeneralSheet) page.getSheet(ObjectTypeGeneralSheet.class);
        page.getParameter("spfAId");

        ObjectType ot;
        ObjectTypeData otd;

        // Creating a new object type from this sheet is reported as an error.
        if (page.isNewObject())
        {
          MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("49");
          errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
          return result;
        }
        else
        {
          /* this should bring back an asset that is simply a shallow bean */
          String formId = page.getObjectId();
          // The page's object ID is a content management ID. It is resolved to the managed object,
          // which is then used to look up its object type.
          ManagedObject newMO = new ManagedObjectVCMRef(formId).retrieveManagedObject();
          ObjectTypeRef otr = new ObjectTypeRef(newMO);
          // The edits below are applied to the stored type.
          ot = (ObjectType) ObjectType.findById(otr, new RequestParameters());
          otd = ot.getData();
        }

        /* Set modified data on the object */
        otd.setJavaClassName(form.getJavaClassName());
        // A blank or whitespace-only value clears the stored eligibilities class. Any other value
        // is stored as typed, without trimming.
        String eligibilitiesClassName = form.getEligibilitiesClassName();
        if (isNonEmpty(eligibilitiesClassName))
        {
          otd.setEligibilitiesClassName(eligibilitiesClassName);
        }
        else
        {
          otd.setEligibilitiesClassName(null);
        }

        /* commit the changes */
        ot.commit();

        /* Set the PersistorResult with a reference to the new database entities and any status messages or
         * errors. The only thing that gets the inputted data out of this class. */
        ManagedObjectVCMRef refid = ot.getContentManagementId();
        // The result carries the committed type's content management ID, not the form's ID.
        result.setObjectId(refid.getId());
      }
    }
    catch (java.rmi.RemoteException e)
    {
      // A RemoteException becomes an action error instead of propagating, and the result is
      // returned as it was.
      MsgObject msg = ServiceProviderCommonMsg.getMsgObject("62");
      errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
    }
    return result;
  }

  /*
   * Returns true if the string is not null and contains more than whitespace.
   */
  private static boolean isNonEmpty(String s)
  {
    // For example, null, "" and "  " all give false, while " x " gives true.
    return s != null && s.trim().length() > 0;
  };
}
