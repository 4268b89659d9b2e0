package com.garderen.as.server.logic.render.link;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Builds render links as "/locale/site/format/directories.../file.ext" paths and turns such links
 * back into file-system paths.
 */
public class DefaultResourceIdentifierPrinterImpl implements IResourceIdentifierPrinter
{
  private static final ContextLogger logger 			= LoggingManager.getContextLogger(DefaultResourceIdentifierPrinterImpl.class);

  private static final String UTF8 = "UTF-8";

  /**
   * The locale, extension and site are only logged; the result depends on the link alone.
   */
  @Override
  public String translateLinkToPath(String link, Locale locale, String extension, Site site)
    throws ApplicationException
  {
  	if (logger.isTraceEnabled())
  	{
  		logger.trace("translateLinkToPath");
  		DebugUtil.logParam(logger, "translateLinkToPath", "link", link);
  		DebugUtil.logParam(logger, "translateLinkToPath", "locale", locale);
  		DebugUtil.logParam(logger, "translateLinkToPath", "extension", extension);
  		DebugUtil.logParam(logger, "translateLinkToPath", "site", site);
  	}
		try
		{
			// Decoding comes before the ".." check, so encoded forms such as "%2E%2E" are caught
			// as parent segments too.
			link = URLDecoder.decode(link, UTF8);
		} catch (UnsupportedEncodingException e)
		{
			logger.error(this, e);
			ApplicationException.getOne(this, e);
		}

		// The check runs on the decoded link before separators are swapped, and it matches both
		// '/' and '\', so neither form gets through.
		if (containsParentSegment(link))
			throw new IllegalArgumentException("Link must not contain parent directory segments: " + link);

		// Turn the decoded URL path into a file system path
  		String fileName = link.replace('/', File.separatorChar);
  		
  		if (logger.isTraceEnabled())
  			logger.trace("    returning a filename of " + fileName);
  		return fileName;
  }

  @Override
  public String buildRenderLink(IRenderLinkSpec renderLinkSpec)
  	throws ApplicationException
  {
  	if (logger.isTraceEnabled())
  	{
  		logger.trace("buildRenderLink");
  		DebugUtil.logParam(logger, "buildRenderLink", "renderLinkSpec", renderLinkSpec);
  	}
    String fileDelimeter = "/";

    StringBuilder linkURL = new StringBuilder(64);

    // Start building linkURL with the desired locale
    Locale locale = renderLinkSpec.getLocale();
    if (locale != null)
    {
	    // Locale.US gives the segment "/en_us".
	    String localeString = locale.toString().toLowerCase();
	    linkURL.append(fileDelimeter);
	    linkURL.append(localeString);
	    
	    if (logger.isTraceEnabled())
	    	logger.trace("    Adding locale of " + localeString);
    }
    // Next we add the desired siteName
    String siteName = renderLinkSpec.getSiteName();
    // Stays null when the site name is blank, and is passed as null to the default-format lookup.
    Site site = null;
    // Print siteName, but not if blank.
    if ((siteName != null) && (siteName.length() > 0))
    {
      // Find the site by name
      site = ContentUtil.getSiteByName(siteName);
      // Escape the siteName
      siteName = fileSystemEscape(siteName);
      // URL-encode the escaped siteName
      siteName = urlEncode(siteName);
      // Append a file delimiter and then the siteName.
      linkURL.append(fileDelimeter);
      linkURL.append(siteName);
      
      if (logger.isTraceEnabled())
      	logger.trace("    Adding siteName of " + siteName);
    } 
    
    // Next we add the format, unless it is the site's default format
    String format = renderLinkSpec.getFormat();
    String defaultFormat = ContentUtil.getDefaultFormatForSite(site);
    // The format is left out when it is empty or equals the site default; "print" on a site whose
    // default is "html" adds "/print".
    if (!StringUtil.isEmpty(format) && !format.equals(defaultFormat))
    {
	    linkURL.append(fileDelimeter);
	    format = fileSystemEscape(format);
	    format = urlEncode(format);
	    linkURL.append(format);
	    
	    if (logger.isTraceEnabled())
	    	logger.trace("    Adding format of " + format);
    }
    
    String[] directories = renderLinkSpec.getDirectories();
    String channelName = null;
    // Each directory becomes its own segment, in order. getDirectories must not return null, and
    // an empty array adds nothing.
    for (int i=0; i < directories.length; i++)
    {
      channelName = directories[i];
      // Escape the channelName
      channelName = fileSystemEscape(channelName);
      // URL-encode the escaped channelName
      channelName = urlEncode(channelName);
      linkURL.append(fileDelimeter);
      linkURL.append(channelName);
      if (logger.isTraceEnabled())
      	logger.trace("    Adding channelName of " + channelName);
      channelName = null;
    }
    // Build up the channel ancestry
    Channel[] channels = renderLinkSpec.getChannelAncestry();
    // Channels are recorded as dependencies, not printed. Each id is later cast to
    // ManagedObjectVCMRef, so getContentManagementId must yield that type.
    List channelIds = new ArrayList(channels.length);
    for (int i = 0; i < channels.length; ++i)
    {
      Channel channel = channels[i];
      channelIds.add(channel.getContentManagementId());
    }
    // Register the channels as dependencies of the link
    trackDependencies(renderLinkSpec, channelIds);
    // This slash is always written, so a directory link ends in "/" and a file name otherwise
    // follows it.
    linkURL.append(fileDelimeter);

    //only add the filename if it's not a directory
    if (!renderLinkSpec.isDirectory())
    {
	    String fileName = null;
  	  fileName = renderLinkSpec.getFileName();
    	fileName = fileSystemEscape(fileName);
    	fileName = urlEncode(fileName);
  	  if (logger.isTraceEnabled())
  	  	logger.trace("    Adding fileName of " + fileName);
  	  linkURL.append(fileName);
    	String extension = renderLinkSpec.getExtension();
    	if ((extension != null) && (extension.length() > 0))
    	{
      	if (logger.isTraceEnabled())
      		logger.trace("    Adding extension of " + extension);
      	linkURL.append('.');
      	linkURL.append(extension);
    	}
    }
    String link = linkURL.toString();
    if (logger.isTraceEnabled())
    	logger.trace("    Returning link of " + link);
    return link;
  }

  /**
   * This method registers the channels as dependencies of the
   * link spec.
   *
   * @param renderLinkSpec
   *          The LinkSpec.
   * @param dependencyIds
   *          A list of channel IDs.
   * @throws ApplicationException
   */
  private static final void trackDependencies(IRenderLinkSpec renderLinkSpec, List dependencyIds)
    throws ApplicationException
  {
    // A null list registers nothing.
    if (dependencyIds != null)
    {
      Iterator iter = dependencyIds.iterator();
      while (iter.hasNext())
      {
        ManagedObjectVCMRef vcmRef =(ManagedObjectVCMRef) iter.next();
        renderLinkSpec.addDependency(vcmRef);
      }
    }
  }

  /**
   * Checks whether a path contains a ".." segment.
   *
   * @param path
   *          The decoded path.
   * @return true if any segment of the path is "..".
   */
  private static boolean containsParentSegment(String path)
  {
    // The class matches '/' or '\'. Only an exact ".." segment counts; "..." or "a.." do not.
    for (String segment : path.split("[/\\\\]"))
    {
      if ("..".equals(segment))
        return true;
    }
    return false;
  }

  /**
   * Escapes a string for use in a path by URL-encoding it.
   *
   * @param stringToEscape
   *          The unescaped string.
   * @return The URL-encoded string.
   */
  private static final String fileSystemEscape(String stringToEscape)
  {
    // Callers pass the result through urlEncode as well, so each segment is encoded twice: "a b"
    // becomes "a+b", then "a%2Bb".
    return urlEncode(stringToEscape);
  }

  /**
   * URL-encodes a string as UTF-8.
   *
   * @param stringToEncode
   *          The unescaped string.
   * @return A copy of the string with any problem characters converted to
   *         something safe for URLs, or null if encoding failed.
   */
  private static final String urlEncode(String stringToEncode)
  {
    String encodedData = null;
    try
    {
      // Form encoding turns '/' into "%2F" and a space into '+', so a value cannot add path
      // separators to the link.
      encodedData = URLEncoder.encode(stringToEncode, UTF8);
    } catch (UnsupportedEncodingException e)
    {
      logger.debug("Couldn't convert data to " + UTF8 +", data not written" + e.getMessage(), e);
    }
    return encodedData;
  }
}
