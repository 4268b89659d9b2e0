/*
 * Handles submission of the component list widget using hand-off properties files in the directory
 * named by the com.garderen.workingDir system property. populateInstance first reads a removal
 * file keyed by the VgnSession key. It treats a region as removed only when ID, RegionName and
 * ContentComponentID are all present and the component id matches what the container holds for
 * that region. When no region was removed, it reads the selection file keyed by the HTTP session
 * id. Both readers delete their file after a successful load, so each hand-off is consumed once,
 * and failures are logged and rethrown through SysUtil.getApplicationException.
 */
package com.garderen.ext.templating.ui.widget.cl;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * An implementation of BasicSubmitEventListener that handles the submission of
 * the component list widget, using the content component information stored
 * in the working directory.
 * 
 */
public class ComponentListSubmitListener extends BasicSubmitEventListener {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ComponentListSubmitListener.class);

	public ComponentListSubmitListener() {
	}

	/**
	 * The submission of the widget has happened. This listener should populate
	 * the underlying realized content-component with the data contained
	 * within the widget.
	 */

	public void populateInstance(WidgetSubmitEvent evt)
			throws AuthorizationException, ApplicationException,
			ValidationException {

		// The attributed object must be a ContentComponentContainer; any other type makes this
		// cast throw ClassCastException before either file is read.
		ContentComponentContainer ccc = (ContentComponentContainer) evt
				.getAttributedObject();
		HttpServletRequest request = evt.getRequest();
		// getSession() creates an HTTP session when none exists, so id is always set; it names the
		// selection file read below.
		HttpSession session = request.getSession();
		String id = session.getId();
		String removedRegion = null;

		// Check whether a content component was marked as removed in this session.
		VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
		// With no VgnSession the removal check is skipped and removedRegion stays null, so the new
		// selection is still loaded.
		if (vgnSession != null) {
			// The removal file is keyed by the VgnSession key, while the selection file uses the
			// HTTP session id, so the two hand-offs are named differently.
			Properties removedCompProps = retrieveRemovedContentComponentInfo(vgnSession
					.getSessionKey());

			// When no removal file exists the returned Properties is empty, so all three values
			// are null and the removal branch is skipped.
			String contentInstanceId = removedCompProps.getProperty("ID");
			String regionName = removedCompProps.getProperty("RegionName");
			String contentComponentVCMId = removedCompProps
					.getProperty("ContentComponentID");

			if (contentInstanceId != null && regionName != null
					&& contentComponentVCMId != null) {
				// Example: the file has RegionName=header and ContentComponentID=42; if the
				// container maps header to 42 the region counts as removed, but if it now maps
				// header to 57 nothing is removed.
				String ccId = (String) ccc.getContentComponents().get(
						regionName);

				// If they're equal then we should remove it
				// Otherwise, user might have swapped out of the removal
				if (contentComponentVCMId.equals(ccId)) {
					removedRegion = regionName;
				}
			}
		}

		try {

			// Only populate the content components that were not removed
			if (removedRegion == null) {

				// Reading the selection file deletes it, so a second submit in the same session
				// finds no file and loads nothing.
				loadNewContentComponentInfo(id);
				Map replacedReferences = new HashMap();

				// Commit only if there's something to commit
				if (replacedReferences.size() > 0) {
					ccc.commit();
				}
			}

		} catch (Exception ex) {
			// Failures from the loader were already logged there, so they are logged a second time
			// here before being rethrown.
			logger.error(SysUtil.convertExceptionToString(ex));
			throw SysUtil.getApplicationException(this, ex);
		}

	}

	// Loads the properties stored by content component selection form.
	private Map loadNewContentComponentInfo(String id)
			throws ApplicationException {

		try {

			// Holds at most one entry, the region name mapped to a reference built from the
			// content type name and component id; a missing file leaves it empty.
			Map hashTable = new HashMap();
			// For id abc this gives <workingDir>/CCTransfer_abc_.properties; if the system
			// property is unset, concatenation puts the text "null" in place of the directory.
			String fileName = System.getProperty("com.garderen.workingDir")
					+ "/CCTransfer_" + id + "_" + ".properties";
			File file = new File(fileName);
			if (file.exists()) {

				Properties props = new Properties();
				FileInputStream fis = null;
				// The finally block closes the stream even when load fails, and in that case the
				// delete below is never reached.
				try {
					fis = new FileInputStream(fileName);
					props.load(fis);
				} finally {
					if (fis != null)
						fis.close();
				}
				// The file is deleted before its keys are read, so it is consumed even if building
				// the reference then fails.
				file.delete();

				String contentTypeName = props
						.getProperty("com.garderen.extensions.page.contentTypeName");
				String regionName = props.getProperty("RegionName");
				String contentComponentVCMId = props
						.getProperty("ContentComponentID");

				if (logger.isDebugEnabled()) {
					logger.debug("ComponentListSubmitListener.loadNewContentComponentInfo: Loaded the content component: "
							+ contentTypeName
							+ ", "
							+ regionName
							+ ", "
							+ contentComponentVCMId);
				}

				ManagedObjectRef moRef = PageUtil.buildManagedObjectRef(
						contentTypeName, contentComponentVCMId);

				// A missing RegionName key stores the reference under a null key, which HashMap
				// accepts.
				hashTable.put(regionName, moRef);
			}
			return hashTable;

		} catch (Exception e) {
			logger.error(SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(this, e);
		}
	}

	// Retrieves the properties of removed content component.
	private Properties retrieveRemovedContentComponentInfo(String sessionId)
			throws ApplicationException {

		try {

			// Starting with empty Properties means a missing file returns no keys rather than
			// null, which populateInstance relies on when calling getProperty.
			Properties props = new Properties();

			// For session key k1 this names <workingDir>/CCRemove_k1_.properties.
			String fileName = System.getProperty("com.garderen.workingDir")
					+ "/" + "CCRemove" + "_" + sessionId + "_." + "properties";
			File file = new File(fileName);
			if (file.exists()) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(fileName);
					props.load(fis);
				} finally {
					if (fis != null)
						fis.close();
				}
				// Removing the file once read means the removal marker affects only one submit.
				file.delete();

				String contentInstanceId = props.getProperty("ID");
				String regionName = props.getProperty("RegionName");
				String contentComponentVCMId = props
						.getProperty("ContentComponentID");

				if (logger.isDebugEnabled()) {
					logger.debug("ComponentListSubmitListener.retrieveRemovedContentComponentInfo: Retrieved the info for removed content component: "
							+ contentInstanceId
							+ ", "
							+ regionName
							+ ", "
							+ contentComponentVCMId);
				}
			}

			return props;

		} catch (Exception e) {

			logger.error(SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(this, e);
		}
	}

}
