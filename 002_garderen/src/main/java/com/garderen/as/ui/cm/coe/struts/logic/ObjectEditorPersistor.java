/*
 * Commits an object editor page in a fixed order. Each non-null multi-COE user object is linked to
 * the page's master content instance and committed. Then the content instance stored in the page
 * attribute "vignette.coe.ContentInstance" has its channel, taxonomy, scheduling and caching
 * details saved and is committed. Its id goes into the result, the sheet titles are refreshed, and
 * the multi-COE objects are reloaded.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.ExceptionUtils;
import com.garderen.ext.templating.ui.template.TemplatingSheet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 *  Persistor that commits the object editor's content instance.
 *
 */
public class ObjectEditorPersistor extends ContentItemPersistor {
   
   private static ContextLogger log = LoggingManager
			.getContextLogger(ObjectEditorPersistor.class.getName());

   public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
       HttpServletRequest request, PersistorResult result)
       throws ApplicationException, AuthorizationException, ValidationException {

		if (log.isDebugEnabled()) {
			log.debug("Entering object editor persistor commit()");
		}

    // Save any multicoe's
    MultiCOEUserObject[] userObjects = MultiCOEUtils.getMultiCOEUserObjects(page);

    if (userObjects != null) {
      //for each multicoe save it.
      for (int i = 0; i < userObjects.length; i++) {
        MultiCOEUserObject userObject = userObjects[i];

        // Null slots are skipped. These commits run before the content instance is checked for
        // null, so they happen even when it is missing.
        if (userObject != null) {
           userObject.setMasterContentInstance(COEUtils.getContentInstance(page));

           // save
           userObject.commit();
        }
      }
    }

    ContentInstance ci = (ContentInstance) page
        .getAttribute("vignette.coe.ContentInstance");
    
    Locale locale = VgnLocale.getLocale(request);

    try {
      if (ci != null) {
          // save associations, scheduling dates and caching details
          saveChannelAssociations(ci, page, errors);  
          saveTaxonomyAssociations(ci, page, errors);
          saveSchedulingDates(ci, page, errors);
          saveCachingDetails(ci, page, errors);    
    	  // Save the content instance
    	  ci.commit();
          // we need to get the new refid for the object and save it into result
          ManagedObjectVCMRef refid = ci.getContentManagementId();
          // The id is read only after commit(), and the caller receives it as the result's object
          // id.
          result.setObjectId(refid.getId());

          ObjectEditorSheet sheet =  (ObjectEditorSheet) page.getSheet(ObjectEditorSheet.class);
		  if (sheet != null) {
			// Refresh window title
		    sheet.refreshTitlesInPage(false ,locale);
		  } else {
			  // The commit has already happened, so a missing sheet only adds message 9 to errors
			  // and nothing is undone.
			  MsgObject msg = CoeLogicMsg.getMsgObject("9", ObjectEditorSheet.class
							  .getName());
			  errors.add(
			  "com.garderen.as.client.exception.ApplicationException",
			  new VgnActionError(msg));			  
		  }
    	  
        // reload the multicoe dto's
        if (userObjects != null) {
          //for each multicoe reload it.
          for (int i = 0; i < userObjects.length; i++) {
            MultiCOEUserObject userObject = userObjects[i];

            if (userObject != null) {
               // The master instance is set again before reload(), so each multi-COE object
               // reloads against the page's content instance as it stands after the commit.
               userObject.setMasterContentInstance(COEUtils.getContentInstance(page));

               // reload
               userObject.reload();
            }
          }
        }
       
      } else {
        // With no content instance nothing else is saved: message 2 is added to errors and the
        // unchanged result is still returned.
        MsgObject msg = CoeLogicMsg
            .getMsgObject("2");
        errors.add(
            "com.garderen.as.client.exception.ApplicationException",
            new VgnActionError(msg));
      }
    } catch (com.garderen.as.client.exception.ApplicationException ex) {
      // If the exception has a cause with a non-empty message, it is rethrown as a new
      // ApplicationException that carries that cause's text under message 7. In every other case
      // the original exception is rethrown unchanged.
      if (ExceptionUtils.hasCausedByException(ex)) {
        Throwable ne = ExceptionUtils.findCausedByException(ex);
        if (null != ne) {
          String realMessage = ne.getMessage();
          if (null != realMessage && realMessage.length() != 0) {
            MsgObject msg = CoeLogicMsg.getMsgObject("7", realMessage);
            throw ApplicationException.getOne(this, msg, ne);
          } else {
            throw ex;
          }
        } else {
          throw ex;
        }
      } else {
        throw ex;
      }
    }

    return result;
  }
  
  /**
   * Subclasses can override this step; by default it passes the same arguments to
   * TemplatingSheet's static saveCachingDetails.
   */
  protected void saveCachingDetails(ContentInstance ci, PropertyPage page, ActionErrors errors)
  {
      TemplatingSheet.saveCachingDetails(ci, page, errors);
  }
  
}
