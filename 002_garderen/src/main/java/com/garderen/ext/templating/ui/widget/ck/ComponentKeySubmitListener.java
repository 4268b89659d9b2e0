/*
 * Handles the submission of a component-key widget. A real submitted value goes to the base
 * listener. An empty value or the literal com.garderen.extensions.page.NextId generates a new GUID
 * to use as the key instead. For a generated key, it reads the context left in the session and
 * requires the content type to have exactly one key attribute. It then passes the key on through a
 * properties file named after the HTTP session id when a base session key is present, and through
 * DataPassingUtil when a parent object id is present. The generated key then becomes the widget's
 * value.
 */
package com.garderen.ext.templating.ui.widget.ck;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import com.garderen.ext.templating.util.DataPassingUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ComponentKeySubmitListener extends BasicSubmitEventListener {

    private static final ContextLogger logger = LoggingManager.getContextLogger(ComponentKeySubmitListener.class);

    public void submitPerformed(WidgetSubmitEvent evt) throws AuthorizationException,
                                                      ValidationException, ApplicationException {
        IWidget widget = evt.getWidget();
        HttpServletRequest request = evt.getRequest();
        String paramId = widget.getFormName();
        // The widget's form name serves as the request parameter name.
        String val = request.getParameter(paramId);

        if (logger.isDebugEnabled()) {
            logger.debug("ComponentKeyXfrmWidget.submitPerformed: begin with submitted value of " + val);
        }
        // Marked as submitted on both branches below.
        evt.setValueSubmitted(true);

        // The NextId literal is handled like an empty value: both lead to a freshly generated key.
        if (!WidgetFactory.isEmpty(val) && !val.equals("com.garderen.extensions.page.NextId")) {
            super.submitPerformed(evt);
        } else {
            String guidKey = null;
            try {
                // A GUID failure is rethrown as an ApplicationException that carries the original
                // message object.
                guidKey = GUID.generateString();
            } catch (VgnException ex) {
                throw ApplicationException.getOne(this,
                                                  ex.getMsgObject(),
                                                  ex);
            }

            // VgnSession holds the context values left for this widget; the plain HttpSession
            // supplies only the id used in the transfer file name.
            VgnSession session = VgnSessionMgr.getSession(request,
                                                          false);

            HttpSession httpSession = request.getSession();
            String httpSessionId = httpSession.getId();
            // Get the key value from the session
            String baseSessionKey = (String) session.getAttribute("com.garderen.extensions.page.sessionKey");
            String attrDefName = (String) session.getAttribute("com.garderen.extensions.page.attributeName");
            String parentObjectId = (String) session.getAttribute("com.garderen.extensions.page.parentObject");

            AttributeDefinitionData[] keys = evt.getContentType().getData().getTopRelation().getKeyAttributeDefinitions();

            // Exactly one key attribute is required. Zero or several raise the message "33"
            // application exception before anything is saved.
            if (keys.length == 0 || keys.length > 1) {
                throw SysUtil.getApplicationException(this,
                                                      new Exception(),
                                                      "33");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Transferring value over to other side: key= " + baseSessionKey + " name = "
                                          + attrDefName + " value = " + guidKey);
            }

            // Transfer the required fields to maintain the context
            if (baseSessionKey != null) {
                // attrDefName is passed in the regionName position, so it is stored under
                // RegionName.
                saveNewContentComponentInfo(evt.getContentType().getData().getName(),
                                            attrDefName, guidKey, httpSessionId);
            }

            if (parentObjectId != null) {
                Hashtable hashTable = new Hashtable();
                hashTable.put(
                              "com.garderen.extensions.page.contentTypeName",
                              evt.getContentType().getData().getName());
                hashTable.put("com.garderen.extensions.page.componentKeyName",
                              guidKey);
                // Values are saved under parentObjectId + "." + attrDefName; for example, parent
                // "abc" and attribute "body" give "abc.body".
                DataPassingUtil.saveValues(parentObjectId + "."
                                                   + attrDefName,
                                           hashTable);
            }

            // The generated key replaces the submitted value, so an empty field or the NextId
            // literal ends up as the GUID.
            evt.setValue(guidKey);
            if (logger.isDebugEnabled()) {
                logger.debug("ComponentKeyXfrmWidget.submitPerformed: exit");

            }

        }
    }

    /**
     * Writes the content type name, regionName and key to CCTransfer_<id>_.properties in the
     * com.garderen.workingDir directory. An existing file for the same session id is overwritten.
     */
    private void saveNewContentComponentInfo(String contentTypeName,
                                             String regionName,
                                             String contentComponentVCMId,
                                             String id) throws ApplicationException {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("ComponentKeySubmitListener.saveNewContentComponentInfo: Saving the content component: "
                                          + contentTypeName
                                          + ", "
                                          + regionName
                                          + ", "
                                          + contentComponentVCMId);
            }

            // Properties.store writes escaped key=value lines after a timestamp comment line.
            Properties props = new Properties();
            props.setProperty("com.garderen.extensions.page.contentTypeName",
                              contentTypeName);
            props.setProperty("RegionName", regionName);
            props.setProperty("ContentComponentID",
                              contentComponentVCMId);

            // Store the data in a file in the working directory, keyed by the HTTP session id
            String fileName = System.getProperty("com.garderen.workingDir") + "/CCTransfer_" + id
                              + "_.properties";
            // If the com.garderen.workingDir property is unset, string concatenation makes the
            // path start with "null".
            FileOutputStream fos = new FileOutputStream(fileName);
            try {
                props.store(fos,
                            null);
            } finally {
                // Closed in finally, so the stream is released even when store fails.
                fos.close();
            }
        } catch (Exception e) {
            // Any I/O or other failure is wrapped as an ApplicationException.
            throw SysUtil.getApplicationException(this,
                                                  e);
        }
    }

}
