package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.as.ui.console.PropertyPageAdaptor;
import com.garderen.as.ui.serviceprovider.workflow.StartWorkflowAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

/**
 * Property page action for starting a workflow. The page token is the workflow definition id, so
 * each definition gets its own page.
 */
public class StartWorkflowAction
        extends PropertyPageAction
        implements Serializable
{
    // Static Fields.
   private static ContextLogger log = LoggingManager
            .getContextLogger(com.garderen.as.ui.serviceprovider.workflow.struts.action.StartWorkflowAction.class);

    

    /**
     * Returns the configuration resource for the property page.
     * @param page  the ppf page.
     * @param request the HttpServletRequest.
     * @return InputStream the contents of which is the property page's configuration.
     * @exception PPFException if the page descriptor cannot be encoded as UTF-8.
     */
    @Override
    public InputStream getConfigurationResource(PropertyPage page,
                                                HttpServletRequest request)
            throws PPFException
    {
        // A fresh StartWorkflowAsset is built on every call. New-object mode and locale come from
        // the page and the request.
        StartWorkflowAsset asset = new StartWorkflowAsset();
        String propPageXML = PropertyPageAdaptor.generatePropertiesPageDescriptor(asset, page.isNewObject(),
                VgnLocale.getLocale(request));
        ByteArrayInputStream bis = null;

        try {
            // The descriptor is returned as an in-memory stream of its UTF-8 bytes. Every Java
            // runtime must support UTF-8, so the catch below only satisfies the checked exception.
            bis = new ByteArrayInputStream(propPageXML.getBytes("UTF-8"));
            return bis;
        } catch (UnsupportedEncodingException e) {
            MsgObject msg = PropertyMsg.getMsgObject("7");

            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
        }
    }

    

    /**
     * Used to locate the page in the property sheet framework
     */
    @Override
    protected String findPageToken(PropertyPage page, HttpServletRequest request) 
    {
        String tok = "0";

        // Get the workflow definition id.
        String definitionId = null;
        // An id that WfProcessStartAction put on the request wins over the browser selection.
        definitionId = (String)request.getAttribute("WF_START_DEFINITION");
        
        if (null == definitionId)
        {
            // Get the workflow definition id from the workflow definition 
            // browser.
            String[] strSelectedIds = URLAction.getSelectedIdsFromRequest(request);
            if (null != strSelectedIds && strSelectedIds.length > 0)
            {
                // Only the first selected id is used; any further selections are ignored.
                definitionId = strSelectedIds[0]; // Get first selected id.
            }
        }

        // Add page attribute to relay the workflow definition id.
        page.setAttribute("WF_START_DEFINITION", definitionId);
        // The initial "0" is replaced here when a definition id is known.
        if (null != definitionId)
        {
            tok = definitionId.toString();
        }

        // Return what will uniquely identify the page.
        return tok;
    }

}
