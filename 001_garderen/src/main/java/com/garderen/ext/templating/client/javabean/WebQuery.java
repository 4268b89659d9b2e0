/*
 * Client bean for the VgnExtWebQuery content type, whose instances carry a Name and a query stored
 * as XML. findByName searches through the inherited findByAttribute against a content type ref
 * built from a fixed id. getQueryJSON turns query XML into a JSON string with JSONML.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.json.JSONML;
import org.json.JSONObject;

public class WebQuery extends VgnExtTemplatingObject {

    private static ContextLogger logger = LoggingManager.getContextLogger(WebQuery.class);

    /**
     * Fixed id passed to ContentTypeRef by getContentTypeRef; every lookup by name goes through
     * it.
     */
    private static String appObjID="17f8515e3264a210VgnVCM1000002b09600a____";
    public static final String CONTENT_TYPE_NAME = "VgnExtWebQuery";
    public static final String ATTR_NAME = "Name";
    public static final String ATTR_QUERY_XML = "WebQuery";
    

    public WebQuery() {
        if (logger.isDebugEnabled())
            logger.debug("WebQuery constructor called...");
    }

    public static String getCtName() {
        return CONTENT_TYPE_NAME;
    }

    protected boolean isInternal() {
        return false;
    }

    public static ContentTypeRef getContentTypeRef()
            throws ApplicationException, ValidationException {
        return new ContentTypeRef(
                appObjID);
    }

    public static IPagingList findByName(String name) throws ApplicationException, ValidationException {
        return findByAttribute(getContentTypeRef(), ATTR_NAME, name);
    }

    public String getQueryXML() throws ApplicationException {
        // The cast requires the WebQuery attribute to hold a String.
        return (String)getAttributeValue(ATTR_QUERY_XML);
    }
    
    /**
     * Static and independent of any instance, so it can convert XML taken from getQueryXML or from
     * elsewhere. Malformed XML makes JSONML.toJSONObject throw instead of returning a result.
     */
    public static String getQueryJSON(String xml) throws ApplicationException {
        JSONObject xmlJSONObj = JSONML.toJSONObject(xml);
        return xmlJSONObj.toString();
    }
}
