// Stand-in for OpenText's com.opentext.ecm.services.elib.content.Content (content web service port): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib.content;

import com.opentext.ecm.services.elib.ELServiceFault_Exception;
import com.opentext.ecm.services.elib.Variant;
import com.opentext.ecm.services.elib.VariantKey;
import java.util.List;
import javax.activation.DataHandler;
import javax.jws.WebService;

@WebService(targetNamespace = "urn:content.elib.services.ecm.opentext.com")
public interface Content {
    VariantKey createVariant(Variant variant, List<DataHandler> contents, boolean suppressRendition) throws ELServiceFault_Exception;
}
