/*
 * Commits a static file edited on a property page. It saves the inherited channel, taxonomy and
 * scheduling associations, commits the file and reports its content management ID in the result.
 * After the commit it resets the general sheet's initial project and placement paths to the stored
 * values. When the page has no base object it adds an error instead. An ApplicationException with
 * a non-empty root-cause message is rethrown wrapped around that cause.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.cm.coe.struts.logic.CoeLogicMsg;
import com.garderen.as.ui.cm.coe.struts.logic.ContentItemPersistor;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.ExceptionUtils;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class StaticFileBasedPersistor extends ContentItemPersistor
{
  private static ContextLogger logger = LoggingManager.getContextLogger(StaticFileBasedPersistor.class.getName());
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("Entering persistor commit()");
    }
    StaticFile sf = (StaticFile)page.getBaseObject();
    try
    {
      if (sf != null)
      {
        // The three association saves all run before sf.commit() is called.
        saveChannelAssociations(sf, page, errors);
        saveTaxonomyAssociations(sf, page, errors);
        saveSchedulingDates(sf, page, errors);
        sf.commit();

        // Resetting the initial paths after the commit means a later validate on this sheet treats
        // the just-saved paths as unchanged and skips the duplicate lookups for them.
        StaticFileBasedGeneralSheet generalSheet = (StaticFileBasedGeneralSheet)page.getSheet(StaticFileBasedGeneralSheet.class);
        if (generalSheet != null) {
          generalSheet.setInitialParentProjectPath(sf.getLogicalPath());
          generalSheet.setInitialPlacementPath(sf.getPlacementPath());
        }
        ManagedObjectVCMRef refid = sf.getContentManagementId();
        result.setObjectId(refid.getId());
      }
      else
      {
        // With no base object the result is returned without an object ID, and only this error is
        // added.
        MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("50");
        errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
      }

      return result;
    }
    catch (ApplicationException ex)
    {
      // The original exception is rethrown unless it has a cause, that cause can be found and its
      // message is non-empty. Only then is a new exception built from message 7, with the cause
      // message as argument and the cause attached.
      if (!(ExceptionUtils.hasCausedByException(ex))) {
        throw ex;
      }
      Throwable ne = ExceptionUtils.findCausedByException(ex);

      if (ne == null) {
        throw ex;
      }
      String realMessage = ne.getMessage();

      if ((realMessage == null) || (realMessage.length() == 0)) {
        throw ex;
      }
      MsgObject msg = CoeLogicMsg.getMsgObject("7", realMessage);
      throw ApplicationException.getOne(this, msg, ne);
    }
  }
}
