/*
 * Renders a managed object as an XML string without ACLs, returning a fixed placeholder instead of
 * throwing when export fails.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.javabean.ExportXMLControl;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.StringWriter;

public class CmUtil {

    private static final ContextLogger log = LoggingManager.getContextLogger(CmUtil.class);
    
    // Exports the object as XML without ACLs; returns "(unavailable)" on failure
    static String toExportXml(ManagedObjectSerializer serializer, ManagedObject mo) {
        try {
            IExportXMLControl exportControl = new ExportXMLControl();
            exportControl.setProcessACLs(false);
            StringWriter sw = new StringWriter();
            serializer.exportXML(mo, sw, exportControl);
            // The text is read from the buffer before closing.
            String xml = sw.getBuffer().toString();
            try {
                // Closing a StringWriter has no effect, and any exception here is swallowed so it
                // cannot replace the XML already captured.
                sw.close();
            }
            catch(Exception e) {
            }
            return xml;
        }
        catch(Exception e) {
            // Any failure during setup or export is logged only at debug level and replaced by the
            // placeholder, so callers never see an exception.
            log.debug("toExportXml exception", e);
            return "(unavailable)";
        }
    }
}
