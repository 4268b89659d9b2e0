package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.coe.struts.form.ChannelSheet;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.sheets.struts.form.SchedulingSheet;
import com.garderen.as.ui.common.util.ExceptionUtils;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * This persistor commits an entire <code>ContentInstance</code> to the
 * database.  The instance itself, is set onto the page through the
 * "vignette.coe.ContentInstance" attribute of the page.
 *
 * @see com.garderen.as.client.javabean.ContentInstance
 */
public class ObjectEditorPersistor implements PropertySheetPersistor {

  /**
   * Log instance for debug output.
   */
  private static Category log =
    Category.getInstance(ObjectEditorPersistor.class.getName());

  /**
   * Persists the main instance (and associations) of a content instance.
   *
   * @param page The Property Page instance, which is used to extract
   *        the instance from.
   *
   * @param errors The action errors instance that can be added to.
   *
   * @param request The current http request object (for locale).
   *
   * @param result The current persistor result instance that can be added to.
   *
   * @return The result of this phase of the persistence.  It can be used by
   * other sheets for tracking the status of the persistence operation.  For
   * example, this result could contain the IDs of new objects, or even
   * additional warnings.
   *
   * @throws ApplicationException Throws this exception if the logic level
   * triggered an internal error.
   *
   * @throws AuthorizationException Thrown when the caller does not have
   * sufficient privileges to perform the action on the given object.
   *
   * @throws ValidationException Thrown when a validation error occurs from
   * the logic level.
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
    HttpServletRequest request, PersistorResult result)
      throws ApplicationException, AuthorizationException,
      ValidationException {
    // Runs once per commit of the whole content instance; the instance is read from the
    // "vignette.coe.ContentInstance" page attribute rather than built here.
    if (log.isDebugEnabled()) {
      log.debug("Entering object editor persistor commit()");
    }

    //Retrieve content instance from attributes
    ContentInstance ci = (ContentInstance)
      page.getAttribute("vignette.coe.ContentInstance");

    // Read before the try block; it is used only to refresh the sheet titles once the commit has
    // succeeded.
    Locale locale = VgnLocale.getLocale(request);

    //Let's make sure the ci exists, just in case
    try {
      //Save the associations and dates into the instance and then commit.
      if (ci != null) {
        // The associations and dates are only set into the instance here, and all of them are
        // written by the single ci.commit() below. Each save step must therefore run before that
        // commit, or its changes would not be stored.
        saveChannelAssociations(ci, page, errors);
        saveTaxonomyAssociations(ci, page, errors);
        saveSchedulingDates(ci, page, errors);
        ci.commit();

        //Set the SVID on the result
        ManagedObjectVCMRef refid =
          ci.getContentManagementId();
        // Stores the id of the committed instance so later sheets and callers can find it. This
        // relies on the content management id being a ManagedObjectVCMRef.
        result.setObjectId(refid.getId());

        //Refresh the titles so the user always sees the right thing
        ObjectEditorSheet sheet = (ObjectEditorSheet)
          page.getSheet(ObjectEditorSheet.class);

        // A missing editor sheet does not undo the commit. The instance stays saved and only
        // message "9" is reported.
        if (sheet != null) {
          sheet.refreshTitlesInPage(false, locale);
        }
        else {
          // This message is added to errors while the method still returns result normally.
          MsgObject msg = CoeLogicMsg.getMsgObject(
            "9",
            ObjectEditorSheet.class.getName());

          //Add the form to the error to show something happened
          errors.add(
            ApplicationException.class.getName(),
            new VgnActionError(msg));
        }
      }
      else {
        //This is some weird error, better let them know
        MsgObject msg = CoeLogicMsg.getMsgObject(
          "2");

        //Add the form to the error to show something happened
        errors.add(
          ApplicationException.class.getName(),
          new VgnActionError(msg));
      }
    }
    catch (ApplicationException ex) {
      //
      // If the app-client exception contains a caused-by
      // exception, we try to further "unpacked" the true cause and
      // display it in the client UI.
      //
      boolean hasCausedBy = ExceptionUtils.hasCausedByException(ex);
      // Only ApplicationException is rewrapped; AuthorizationException and ValidationException
      // leave this method unchanged.
      if (hasCausedBy) {
        Throwable causedByEx = ExceptionUtils.findCausedByException(ex);
        if (causedByEx != null) {
          String unpackedMessage = causedByEx.getMessage();
          // The cause's text replaces the outer exception only when it is non-empty. Otherwise the
          // original exception is rethrown as it was.
          if (((unpackedMessage != null) && (unpackedMessage.length() != 0))) {
            MsgObject msg = CoeLogicMsg.getMsgObject(
                "7",
                unpackedMessage);
            // The new exception keeps the cause, so the full chain is still available to callers.
            ApplicationException appClientEx =
                ApplicationException.getOne(this, msg, causedByEx);
            throw appClientEx;
          }
        }
      }
      // Also reached when no cause could be found or its message was null or empty.
      throw ex;
    }

    //If here, the property page has committed correctly
    return result;
  }

  /**
   * A small utility method for pulling out the list of existing and intended
   * channel associations and persisting them to the database.
   *
   * @param ci The content instance with any previous associations attached.
   *
   * @param page The property page, so we can fetch the channel association sheet.
   *
   * @param errors Instance of action errors.
   *
   * @throws ApplicationException Thrown when an application error has occurred.
   *
   */
  protected void saveChannelAssociations(ContentInstance ci,
    PropertyPage page, ActionErrors errors) throws ApplicationException,
      AuthorizationException, ValidationException {
    // Channels are replaced as a whole set, not changed one at a time, and only when the channel
    // sheet reports changes.
    if (log.isDebugEnabled()) {
      log.debug("Saving channel associations.");
    }

    // The page may hold no ChannelSheet. In that case the instance's channels are left exactly as
    // loaded.
    ChannelSheet channelSheet = (ChannelSheet)
      page.getSheet(ChannelSheet.class);

    //Let's check the dirty and see if we actually need to add/remove
    if ((channelSheet != null) && channelSheet.isDirty()) {
      //Fetch the ids (ChannelSheet does the fishing)
      ArrayList channelIds = channelSheet.getAssociations();

      //Okay. If the list is empty, that means we either don't have
      //any associations, or every association has been removed.
      //Let's just set the channels to an empty array (clears out existing).
      if (channelIds.isEmpty()) {
        // An empty array clears every channel, so an empty list from a dirty sheet means "remove
        // all", not "no change".
        ci.setChannels(new Channel[0]);
        if (log.isDebugEnabled()) {
          log.debug("Removed all channels from " +
            ci.getContentManagementId());
        }
      }
      else {
        //Use the channel associate logic base class to fetch an array of channels
        //from the id array list given. This saves a separate loop to create it
        ChannelAssociateLogicBase channelLogic =
          new ChannelAssociateLogicBase();
        // Converts the id list into refs in one pass; the list is known to be non-empty here.
        ChannelRef[] channelRefs = channelLogic.
          getChannelRefs(channelIds);

        //The content instance will handle the association of the channels.
        ci.setChannelRefs(channelRefs);
        if (log.isDebugEnabled()) {
          log.debug("Set " + channelRefs.length + " channel refs into " +
            ci.getContentManagementId());
        }
      }

      //We have to make sure the old association list is completely replaced
      //(we just rebuild using the ContentInstance).
      channelSheet.setExistingAssociations(new ArrayList(
        ci.getChannels(
            new RequestParameters(true)).asList()));

      // By now the sheet's existing list has been rebuilt from the instance, so later comparisons
      // start from what will actually be committed.
      if (log.isDebugEnabled()) {
        log.debug("Finished saving channel associations.");
      }
    }
    else {
      if (log.isDebugEnabled()) {
        log.debug("Nothing to do, channel sheet wasn't updated.");
      }
    }
  }

  /**
   * A small utility method for pulling out the list of intended
   * taxonomy associations and setting them into the content instance.
   *
   * @param ci The content instance with any previous associations attached.
   *
   * @param page The property page, so we can fetch the taxonomy association sheet.
   *
   * @param errors Instance of action errors.
   *
   * @throws ApplicationException Thrown when an application error has occurred.
   *
   */
  protected void saveTaxonomyAssociations(ContentInstance ci,
    PropertyPage page, ActionErrors errors) throws ApplicationException,
      AuthorizationException, ValidationException {
    if (log.isDebugEnabled()) {
      log.debug("Saving taxonomy associations");
    }

    // Handled the same way as channels: no sheet or a clean sheet leaves the instance's categories
    // untouched.
    AssociationsSheet sheet = (AssociationsSheet)
      page.getSheet(AssociationsSheet.class);

    if ((sheet != null) && sheet.isDirty()) {
      //Fetch the working ( may have been changed) set of categories
      TaxonomyCategory[] newCategoryObjects = sheet.getCategories();

      //Convert it into the intermediary form (for content instances)
      String[] newCategories = new String[newCategoryObjects.length];
      // Category paths, not ids, are what the instance takes. Entry i of the result is the path of
      // category i.
      for (int i=0; i < newCategories.length; ++i) {
        newCategories[i] = newCategoryObjects[i].getPath();

        if (log.isDebugEnabled()) {
          log.debug("Associating category "
            + newCategories[i] + " to content instance "
            + ci.getName());
        }
      }

      //And stick it in, the content instance caches these things
      //and removes any ones that are no longer in the array
      ci.setTaxonomyClassifications(newCategories);

      if (log.isDebugEnabled()) {
        log.debug("Finished saving taxonomy associations");
      }
    }
    else {
      if (log.isDebugEnabled()) {
        log.debug("Nothing to do, taxonomy sheet wasn't updated.");
      }
    }
  }

  /**
   * A small utility method for setting the scheduling dates
   * into the content instance.  This saves these values when the
   * content instance is committed
   *
   * @param ci The content instance with any previous associations attached.
   *
   * @param page The property page, so we can fetch the scheduling sheet.
   *
   * @param errors Instance of action errors.
   *
   */
  protected void saveSchedulingDates(ContentInstance ci,
    PropertyPage page, ActionErrors errors) {
    if (log.isDebugEnabled()) {
      log.debug("Saving scheduling dates.");
    }

    SchedulingSheet sheet = (SchedulingSheet)
      page.getSheet(SchedulingSheet.class);

    // Both dates are written only when the scheduling sheet is present and dirty.
    if ((sheet != null) && sheet.isDirty()) {
      ci.setPublishDate(sheet.getPublishDate());
      ci.setUnpublishDate(sheet.getUnpublishDate());

      if (log.isDebugEnabled()) {
        log.debug("Finished updating scheduling dates.");
      }
    }
    else {
      if (log.isDebugEnabled()) {
        log.debug("Nothing to do, scheduling sheet wasn't updated.");
      }
    }
  }
}
