package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Static helpers for building link URIs and for capturing in-context editing markup as a string.
 */
public class XSLPageUtil
{
    /**
     * Builds the link/href for an object.  If channelRefString is null or
     * empty, no channel is set on the link.  If formatString is null or
     * empty, the format defined in the current requestContext is used.
     *
     * @param requestContext The request context.
     * @param vcmRefString The vcm ref string for the object to be linked to.
     * @param channelRefString the channel reference, if any.
     * @param formatString the name of the format that the link should point to.
     * @return the link string.
     * @throws ApplicationException
     */
    public static String buildLinkURI ( RequestContext requestContext, String
        vcmRefString,
        String channelRefString,
        String formatString
        )
        throws ApplicationException
    {

        String channelRef = null;
        // An empty channel string is treated like null, so the link gets no channel.
        if (channelRefString != null && !channelRefString.equals(""))
        {
            channelRef = channelRefString;
        }
        String format = null;
        if (formatString != null && !formatString.equals(""))
        {
            format = formatString;
        }
        else
        {
            format = requestContext.getFormat();
        }

        LinkSpec linkSpec = new LinkSpec();
        linkSpec.setOid(vcmRefString);
        linkSpec.setChannelId(channelRef);
        linkSpec.setFormat(format);
        return LinkBuilder.buildLink(linkSpec, requestContext, true, true);

    }

    /**
     * Returns null for a null or empty oid and renders nothing in that case.
     */
    public static String displayInContextEditing( RequestContext requestContext,
                                                  String oidString )
            throws ApplicationException
    {
        ManagedObjectVCMRef oid = null;
        if (oidString == null || oidString.equals("")) {
            return null;
        }
        else
        {
            oid = new ManagedObjectVCMRef(oidString);
        }
        StringWriter writer = new StringWriter();
        // setAltResponseWriter returns the writer it replaces. That writer is put back once the
        // editing markup has been captured into the string writer.
        PrintWriter oldWriter = requestContext.setAltResponseWriter(new PrintWriter(writer));
        try
        {
            RenderUtil.displayInContextEditing(requestContext, oid);
        }
        finally
        {
            requestContext.setAltResponseWriter( oldWriter);
        }
        return writer.toString();
    }

}
