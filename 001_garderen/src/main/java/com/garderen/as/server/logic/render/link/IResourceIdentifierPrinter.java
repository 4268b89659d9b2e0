/*
 * Contract for turning a link spec into a render link URL, and for turning such a link back into a
 * file system path.
 */
package com.garderen.as.server.logic.render.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;

import java.util.Locale;

public interface IResourceIdentifierPrinter
{
  public String translateLinkToPath(String url, Locale locale, String extension, Site site) throws ApplicationException;

  public String buildRenderLink(IRenderLinkSpec iRenderLinkSpec) throws ApplicationException;
}
