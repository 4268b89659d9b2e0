/*
 * Commits the dirty property sheets of a page through their persistors, and prepares the
 * window-control bean that notifies the calling window after a submit. doSubmit walks the sheets
 * in order and invokes each persistor class at most once. It threads a single PersistorResult
 * through every commit, so an object id set by an earlier persistor reaches the later ones and the
 * page. Exceptions never escape the commit loop; each one becomes an entry in the caller's errors.
 * Neither method calls the other.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;
import com.garderen.as.ui.common.property.events.SubmitEvent;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public abstract class SubmitCommand extends TransactionalCommand {
	
	private static final ContextLogger log = LoggingManager.getContextLogger(SubmitCommand.class.getName());


	protected void doSubmit(
		String command,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors
	)
	 throws AuthorizationException, ValidationException, ApplicationException
	{

		PropertyPage page = (PropertyPage) form;
		// The result starts empty and is seeded with the page's existing object id, if it has one,
		// before any persistor sees it.
		PersistorResult result = new PersistorResult();
		
		if( page.hasObjectId() ) result.setObjectId(page.getObjectId());
		
		// If errors are already present, nothing is committed and every sheet keeps its dirty
		// flag.
		if( errors.empty() ) {
			PropertySheet[] sheetList = page.getSheets();
			// track which persistors have been invoked to prevent double-invocation
				
			Set found = new HashSet(sheetList.length);
			for( int i=0; i < sheetList.length; i++ ) {
				PropertySheet sheet = sheetList[i];
				// Defaults to dirty, so a sheet whose commit fails stays dirty for the next
				// submit.
				boolean stillDirty = true;
					
				// A fresh collection for each sheet, so one sheet's failure cannot keep a later
				// sheet from being marked clean.
				ActionErrors commitErrors = new ActionErrors();
				if( sheet.isDirty() ) {
					
					if( sheet.hasPersistor() ) {
						
						if( log.isDebugEnabled())log.debug("Invoking persistor for sheet");
							
						PropertySheetPersistor pe = sheet.getPersistor();
						// Deduplicates persistors by class name. For example, if sheets 0 and 2
						// both use persistor class X, sheet 0 runs the commit. Sheet 2 skips it,
						// its commitErrors stay empty, and so it is marked clean as well.
						String key = pe.getClass().getName();
						if( !found.contains(key) ) {

							// execute the doCommit, log and handle exceptions
							try {
									
								// If doCommit throws, result keeps its previous value, and the id
								// check below still uses it.
								result = pe.doCommit(page, commitErrors, request, result);
								
							} catch( AuthorizationException ex ) {						
								log.error(ex.getMsgObject(), ex);
								commitErrors.add(
									"com.garderen.as.client.exception.AuthorizationException",
									new VgnActionError(ex)
								);
									
							} catch( ApplicationException ex ) {						
								log.error(ex.getMsgObject(), ex);
								commitErrors.add(
									"com.garderen.as.client.exception.ApplicationException",
									new VgnActionError(ex)
								);
									
							} catch( ValidationException ex ) {						
								log.error(ex.getMsgObject(), ex);
								commitErrors.add(
									"com.garderen.as.client.exception.ValidationException",
									new VgnActionError(ex)
								);
									
							} catch( Exception ex ) {
								// Any other exception is reported under the ApplicationException
								// key, with the exception's message carried in the message object.
								MsgObject mo = PropertyCommandMsg.getMsgObject("5",ex.getMessage());
								log.error(mo, ex);
								commitErrors.add(
									"com.garderen.as.client.exception.ApplicationException",
									new VgnActionError(mo)
								);
							}

							// Set the persistor result onto the page object
							if( result.hasObjectId() ) page.setObjectId(result.getObjectId());

						}
						found.add(key);
							
						// merge errors or allow page to init fresh
						if( !commitErrors.empty() ) {
							// Errors are merged into the caller's collection, but the loop still
							// goes on to commit the remaining sheets.
							StrutsUtils.mergeErrors(errors, commitErrors);
						} else {
							stillDirty = false;
						}
							
						// Only dirty sheets that have a persistor are changed here. A dirty sheet
						// without a persistor stays dirty.
						sheet.setDirty(stillDirty);
					}
				}
			}
		}
	}

	protected void initWindowControlBean(
		HttpServletRequest request,
		PropertyPage page, 
		boolean objectWasNew,
		String currCommandId
	) throws ApplicationException, ValidationException, AuthorizationException
	{
		WindowControlBean wc = null;
		
		// The bean is built only when the page asks for its calling window to be refreshed;
		// otherwise nothing happens.
		if( page.isRefreshCallingWindow() ) {
		
            wc = WindowControlBean.createReloadBean(request, true);
            // When the page's properties window is closing, reloading is turned off and the
            // "refresh" command is set for the close.
            if (page.isPropertiesClose()) {

              //set default behavior to refresh on-close
              wc.setPropertiesCommand("refresh");
              wc.setReload(false);
            }
            wc.setCheckDirtyOnParent(page.isCheckDirtyOnParent());
            ISubmitEventNotifier eventNotifier = page.getSubmitEventNotifier();
            if (eventNotifier != null) {
              // Hand the base object and its id to the notifier
              Object baseObject = page.getBaseObject(false);
              String objectId = page.getObjectId();
              // Build the submit event and let a custom listener adjust it
              SubmitEvent submitEvent = eventNotifier.getSubmitEvent(baseObject, objectId, currCommandId, objectWasNew);
              eventNotifier.dispatchSubmitEvent(submitEvent);
              String jsName = submitEvent.getJSName();
              ArrayList jsArgs = submitEvent.getCustomArgs();
              String maskString = submitEvent.getMask();

              // With the SubmitEventNotifier implementation, this call returns an empty string
              // unless the command is doOK or doApply and jsName is not null.
              String jsCall = eventNotifier.getJSCall(baseObject, objectId, currCommandId, objectWasNew, jsName, jsArgs
              );
              wc.setJsName(jsName);
              wc.setJsCall(jsCall);
              // The mask is applied only when it is non-null and non-empty.
              if (maskString != null && maskString.length()>0)
                wc.applyMask(maskString);
            }
          }		
	}
	
    

}
