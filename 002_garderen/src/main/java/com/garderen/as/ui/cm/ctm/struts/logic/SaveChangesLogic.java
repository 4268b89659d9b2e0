/*
 * Writes the attribute-tab edits held on a property page into the type stored under
 * "vgnASContentType", optionally after validating the form first. Both methods are static
 * synchronized, so every call shares one lock on the class and they run one at a time.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.struts.form.FormUtils;
import com.garderen.as.ui.cm.ctm.ui.beans.ContentTypePageService;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class SaveChangesLogic {

    private static ContextLogger log = LoggingManager.getContextLogger(SaveChangesLogic.class.getName());

	/**
	 * Does nothing when no type is on the page; an edit failure is logged at debug level and
	 * rethrown unchecked, which ends the caller's commit.
	 */
	public static synchronized void saveChanges(HttpServletRequest req, PropertyPage page){

		ObjectType ot = (ObjectType) PropertyUtils.getAttribute(page, "vgnASContentType");
        if(ot == null) {
            return;
        }
		try{
            ContentTypePageService editor = new ContentTypePageService();
            editor.edit(ot, req, page);
		} catch (IREditException ex) {
			log.debug(ex.toString());
			throw new RuntimeException("Saving content type changes failed", ex);
		}
	}

    public static synchronized void validateAndSaveChanges(HttpServletRequest req, PropertyPage page, ActionErrors errors) {
        ObjectType ot = (ObjectType) PropertyUtils.getAttribute(page, "vgnASContentType");
        if(ot == null) {
            return;
        }

        FormUtils.validateContentType(req, page, errors);

        // Saves only when validation, together with any errors already in the list, leaves errors
        // empty.
        if(errors.empty()) {
            saveChanges(req, page);
        }
    }
}
