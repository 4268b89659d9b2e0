package com.garderen.as.server.persist.xml;

import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.FileItem;
import com.garderen.cms.client.javabean.FileOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnException;

import java.io.InputStream;
import java.rmi.RemoteException;

/**
 * Processes XML for CMS File Item instances.
 */
public abstract class CMSFileItemHandler extends CMSProjectItemHandler {

	public CMSFileItemHandler(IImportXMLControl importControl) {
		super(importControl);
	}

	/**
	 * Import is done in two stages: first to import the bundle object
	 * and then to import the file itself.
	 * This performs both of these operations.
	 * @param obj the object to persist
	 */
	protected void commit(Object obj) throws VgnException {
		// fileOps is removed in finally on every path, including the early return. Errors from
		// remove are ignored so they do not replace an earlier exception.
		FileOps fileOps = null;
		try {
			CMS cms = ConfigUtil.getCMS();
			fileOps = cms.getFileOps();
			FileItemBundle bundle = (FileItemBundle) obj;
			InputStream fileBody = getFileBody();

			// Start the file submit.
			if (isNewInstance()) {
				// A new item starts the submit from the bundle. A new item with no body is still
				// finished, with no content copied.
				fileOps.startFileSubmit(bundle);
			} else {
				// An existing item has its bundle updated first. Its content is resubmitted under
				// the same id only when a body is given.
				cms.setBundle(bundle.getId(), bundle);
				if (fileBody == null) {
					// only the bundle is updated when there is no new file content
					return;
				} else {
					fileOps.startFileSubmitWithId(bundle.getId());
				}
			}

			// Now handle the file content.
			if (fileBody != null) {
				ContentManagementOps.copyStreamToFileOps(fileOps, fileBody);
			}

			// Finish the file submit.
			FileItem fileItem = fileOps.finishFileSubmit();

			// set the Id on the bundle
			bundle.setId(fileItem.getId());

			// prepare for the caller: override the default, which is a bundle, with the item
			setCMSObject(fileItem);

		} catch (ConfigException e) {
			AsObjectSerializer.throwConfigException(e, this);
		} catch (CMSException e) {
			AsObjectSerializer.throwCMSException(e, this);
		} catch (RemoteException e) {
			AsObjectSerializer.throwRemoteException(e, this);
		} finally {
			if (fileOps != null) {
				try {
					fileOps.remove();
				} catch (Exception e) {
					// ignore errors in closing the file operations bean
				}
			}
		}
	}
}
