/*
 * Builds link URIs and in-context editing markup for XSL page code from plain string arguments,
 * turning empty strings into defaults before handing off to LinkBuilder or RenderUtil.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * XSLPageUtil provides a set of convenience methods to facilitate XSL page development.
 */
public class XSLPageUtil {
  public static String buildLinkURI(RequestContext requestContext,
                                    String vcmRefString,
                                    String channelRefString, String formatString, String externalItemId, String externalParentId)
          throws ApplicationException {

    // An empty channel string is treated the same as null, so no channel id is set on the link.
    String channelRef = null;
    if (channelRefString != null && !channelRefString.equals("")) {
      channelRef = channelRefString;
    }

    // A null or empty format falls back to the current request's format; for example, passing ""
    // yields requestContext.getFormat().
    String format = formatString != null && !formatString.equals("") ? formatString : requestContext.getFormat();

    LinkSpec linkSpec = new LinkSpec();
    linkSpec.setOid(vcmRefString);
    linkSpec.setChannelId(channelRef);
    linkSpec.setFormat(format);
    linkSpec.setExternalItemId(externalItemId);
    linkSpec.setExternalParentId(externalParentId);

    return LinkBuilder.buildLink(linkSpec, requestContext, true, true);
  }

  public static String buildLinkURI(RequestContext requestContext,
                                    String vcmRefString,
                                    String channelRefString, String formatString)
          throws ApplicationException {
      // Short form for links with no external item or external parent; both ids are passed as
      // null.
      return buildLinkURI(requestContext,vcmRefString,channelRefString,formatString,null, null);
  }

  public static String displayInContextEditing(RequestContext requestContext,
                                               String oidString) throws
          ApplicationException {
    ManagedObjectVCMRef oid = null;

    // A null or empty oid returns null without rendering anything or touching the response writer.
    if (oidString == null || oidString.equals("")) {
      return null;
    } else {
      oid = new ManagedObjectVCMRef(oidString);
    }
    StringWriter writer = new StringWriter();
    // Output is redirected into a string buffer so the rendered markup can be returned. The
    // previous writer is put back once rendering returns or fails.
    PrintWriter oldWriter = requestContext.setAltResponseWriter(new PrintWriter(
            writer));
    try {
      RenderUtil.displayInContextEditing(requestContext, oid);
    } finally {
      requestContext.setAltResponseWriter(oldWriter);
    }

    // Holds only what RenderUtil wrote during this call; if rendering throws, the exception
    // propagates and no string is returned.
    return writer.toString();
  }
}
