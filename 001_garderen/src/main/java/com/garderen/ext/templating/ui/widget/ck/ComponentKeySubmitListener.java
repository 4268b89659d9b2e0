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
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Submit listener that replaces an empty or marker component key with a newly generated GUID and
 * records where that key belongs.
 */
public class ComponentKeySubmitListener extends BasicSubmitEventListener
{

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(ComponentKeySubmitListener.class);

    /**
     * Handles the submitted component key. When no real key was submitted, a
     * new GUID is generated and passed on for later processing.
     */
    public void submitPerformed(WidgetSubmitEvent evt_)
            throws AuthorizationException, ValidationException,
            ApplicationException

    {
        IWidget widget = evt_.getWidget();

        HttpServletRequest request = evt_.getRequest();
        String paramId = widget.getFormName();

        String val = request.getParameter(paramId);

        if (logger.isDebugEnabled())
        {
            logger
                    .debug("ComponentKeyXfrmWidget.submitPerformed: begin with submitted value of "
                            + val);
        }

        // Marked as submitted before either branch, so the generated-key path also counts as a
        // submitted value.
        evt_.setValueSubmitted(true);

        // ComponentKeyXfrmWidget.setValue stores the marker for empty values, so both cases mean
        // no real key exists yet.
        if (WidgetFactory.isEmpty(val)
                || val.equals(ComponentKeyXfrmWidget.NEXT_ID_KEY))
        {

            // If there is no value set or the value is our silly marker, create
            // some unique value to set instead of the marker, which we don't
            // really want to save.

            String guidKey = null;
            try
            {
                guidKey = GUID.generateString();
            }
            catch (VgnException ex)
            {
                throw ApplicationException.getOne(this, ex.getMsgObject(), ex);
            }

            // Are we going to move this over to the other side?
            VgnSession session = VgnSessionMgr.getSession(request, false);
            // getSession() creates the HTTP session if there is none. Its ID names the transfer
            // file written below.
            HttpSession httpSession = request.getSession();
            String httpSessionId = httpSession.getId();
            // These three values are copied from request parameters into the session by
            // ComponentKeyXfrmWidget.initialize.
            String baseSessionKey = (String) session
                    .getAttribute("com.garderen.extensions.page.sessionKey");
            String attrDefName = (String) session
                    .getAttribute("com.garderen.extensions.page.attributeName");
            String parentObjectId = (String) session
                    .getAttribute("com.garderen.extensions.page.parentObject");

            AttributeDefinitionData[] keys = evt_.getContentType().getData()
                    .getTopRelation().getKeyAttributeDefinitions();
            // Exactly one key attribute is required on the top relation. Zero or several abort the
            // submit with an ApplicationException.
            if (keys.length == 0 || keys.length > 1)
            {
                // first, we don't allow more than 1 key, and 2d, the system
                // must have broke, if there are no keys.
                throw SysUtil.getApplicationException(this, new Exception(),
                        "33");
            }

            if (logger.isDebugEnabled())
            {
                logger
                        .debug("Transferring value over to other side: key= "
                                + baseSessionKey + " name = " + attrDefName
                                + " value = " + guidKey);
            }

            // Only when a base session key is present is the new key written to a file for
            // processing after save.
            if (baseSessionKey != null) // we could have this data from a direct
                // relation object
            {
                // Not the Object Id we will want at the moment, we get that
                // after save, so lets save away the data needed for later
                // processing:

                saveNewContentComponentInfo(evt_.getContentType().getData()
                        .getName(), attrDefName, guidKey, httpSessionId);
            }

            // A parent object ID makes the values available under "parentObjectId.attrDefName",
            // for example "obj1.Region" for ID "obj1" and name "Region".
            if (parentObjectId != null) // handle if coming from Repos or direct
                // relations
            {
                Map hashTable = new HashMap();
                hashTable
                        .put("com.garderen.extensions.page.contentTypeName",
                                evt_.getContentType().getData().getName());
                hashTable
                        .put("com.garderen.extensions.page.componentKeyName",
                                guidKey);

                DataPassingUtil.saveValues(parentObjectId + "." + attrDefName,
                        hashTable);
            }

            // Use the generated key as the submitted value.
            evt_.setValue(guidKey);

            if (logger.isDebugEnabled())
            {
                logger
                        .debug("ComponentKeyXfrmWidget.submitPerformed: exit");
            }
        }
        else
        {
            super.submitPerformed(evt_);
        }
    }

    /**
     * Writes content type name, region name and component ID to CCTransfer_<id>_.properties in the
     * directory given by the com.garderen.workingDir system property.
     */
    private void saveNewContentComponentInfo(String contentTypeName_,
            String regionName_, String contentComponentVCMId_, String id_)
            throws ApplicationException
    {
       
            try
            {
                if(logger.isDebugEnabled()) {
                    logger.debug("ComponentKeySubmitListener.saveNewContentComponentInfo: Saving the content component: "
                        + contentTypeName_ + ", " + regionName_ + ", " + contentComponentVCMId_);
                }
                        
                Properties props = new Properties();

                props.setProperty("com.garderen.extensions.page.contentTypeName",
                        contentTypeName_);
                // Properties rejects null values. A null region name therefore fails here with
                // NullPointerException, which the catch below wraps.
                props.setProperty("RegionName", regionName_);
                props.setProperty("ContentComponentID", contentComponentVCMId_);

                // There is one file per HTTP session ID, so a later submit in the same session
                // overwrites the earlier file.
                String fileName = System.getProperty("com.garderen.workingDir") +
                    "/CCTransfer_" + id_ + "_.properties";
                FileOutputStream fos = new FileOutputStream(fileName);
                
                try
                {

                    props.store(fos, null);

                }
                finally
                {
                    // Closing in finally releases the file handle even when store fails.
                    fos.close();
                }
            }
            catch (Exception e)
            {
               // Every failure, including file creation, leaves this method as
               // ApplicationException.
               throw SysUtil.getApplicationException(this, e);
            }

    }
}
