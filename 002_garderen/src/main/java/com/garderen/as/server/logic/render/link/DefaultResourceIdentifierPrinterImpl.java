package com.garderen.as.server.logic.render.link;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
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
 * This class represents the default implementation of the IResourceIdentifierPrinter
 * interface. This implementation builds filesystem-like URLs as follows:<br><br>
 * 
 * <code>/<locale>/<site>/<format>/<directory1>.../<directoryN>/<filename>.<extension></code><br><br>
 * 
 * The format segment is left out when it is empty or "default".<br><br>
 * 
 * For example:
 *   <ul><code>/en_us/mysite/dcr/home/stories/taxes.xml</code></ul><br><br>
 * 
 * @see com.garderen.as.server.logic.render.link.IResourceIdentifierPrinter
 */
public class DefaultResourceIdentifierPrinterImpl implements IResourceIdentifierPrinter {
    
    /**
     * The logger.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(DefaultResourceIdentifierPrinterImpl.class);
    
    /**
     * The UTF8 encoding.
     */
    private static final String UTF8 = "UTF-8";

    /**
     * Decodes the link and turns its '/' delimiters into file separators.
     * 
     * @see com.garderen.as.server.logic.render.link.IResourceIdentifierPrinter#translateLinkToPath(String, Locale, String, Site) 
     */
    public String translateLinkToPath(String link, Locale locale, String extension, Site site) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- translateLinkToPath");
            DebugUtil.logParam(logger, "translateLinkToPath", "link", link);
            DebugUtil.logParam(logger, "translateLinkToPath", "locale", locale);
            DebugUtil.logParam(logger, "translateLinkToPath", "extension", extension);
            DebugUtil.logParam(logger, "translateLinkToPath", "site", site);
        }               
        
        try {
            // Decoding comes before the ".." check so an encoded segment such as "%2E%2E" is
            // caught too; an encoded "%2F" turns into a '/' delimiter here.
            link = URLDecoder.decode(link, UTF8);
        } catch (UnsupportedEncodingException e) {
            logger.error(this, e);
            ApplicationException.getOne(this, e);
        }

        // Both '/' and '\' count as delimiters, so "a\..\b" is rejected on any platform, not only
        // where '\' is the separator.
        if (containsParentSegment(link)) {
            throw new IllegalArgumentException("Link must not contain parent directory segments: " + link);
        }

        // Render links map directly onto file paths.
        final String fileName = link.replace('/', File.separatorChar);
        
		if (logger.isDebugEnabled()) {
		    logger.debug("    returning a filename of " + fileName);
		    logger.debug("LOG_END -- buildRenderFileName");
		}               
        return fileName;
    }
    
    /**
     * Builds the link from the locale, site, format, directories, file name and
     * extension of the given spec, and records the channel ancestry as dependencies.
     * 
     * @see com.garderen.as.server.logic.render.link.IResourceIdentifierPrinter#buildRenderLink(IRenderLinkSpec) 
     */
    public String buildRenderLink(IRenderLinkSpec renderLinkSpec) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- buildRenderLink");
            DebugUtil.logParam(logger, "buildRenderLink", "renderLinkSpec", renderLinkSpec);
        }
        
        final String fileDelimeter = "/";
        final StringBuilder linkURL = new StringBuilder(64);
        
        // LOCALE
        final Locale locale = renderLinkSpec.getLocale();
        if (locale != null) {
            // Lowercased to match the path style, e.g. Locale "en_US" gives the segment "en_us".
            final String localeString = locale.toString().toLowerCase();
            linkURL.append(fileDelimeter);
            linkURL.append(localeString);
            if (logger.isDebugEnabled()) {
                logger.debug("    Adding locale of " + localeString);
            }
        }
        
        // SITE
        String siteName = renderLinkSpec.getSiteName();
        if (siteName != null && siteName.length() > 0) {
            // fileSystemEscape already URL-encodes, so the name is encoded twice: "my site"
            // becomes "my+site", then "my%2Bsite".
            siteName = fileSystemEscape(siteName);
            siteName = urlEncode(siteName);
            linkURL.append(fileDelimeter);
            linkURL.append(siteName);
            if (logger.isDebugEnabled()) {
                logger.debug("    Adding siteName of " + siteName);
            }
        } 
        
        // FORMAT 
        String format = renderLinkSpec.getFormat();
        // The "default" format adds no path segment.
        if(!"default".equals(format) && format!=null && format.length() > 0) {
            // Only null, empty or exactly "default" are left out; "Default" still adds a segment.
            linkURL.append(fileDelimeter);
            format = fileSystemEscape(format);
            format = urlEncode(format);
            linkURL.append(format);
            if (logger.isDebugEnabled()) {
                logger.debug("    Adding format of " + format);
            }
        }
                
        // CHANNEL ANCESTRY 
        String channelName = null;
        // getDirectories must not return null; an empty array adds no directory segments.
        final String[] directories = renderLinkSpec.getDirectories();
        for (int i = 0; i < directories.length; i++) {
            channelName = fileSystemEscape(directories[i]);
            channelName = urlEncode(channelName);
            linkURL.append(fileDelimeter);
            linkURL.append(channelName);
            if (logger.isDebugEnabled()) {
                logger.debug("    Adding channelName of " + channelName);
            }
            channelName = null;
        }
        
        // TRACK DEPENDENCIES
        Channel[] channels = renderLinkSpec.getChannelAncestry();
        // getChannelAncestry must not return null; each id is later cast to ManagedObjectVCMRef in
        // trackDependencies, so any other type throws ClassCastException there.
        final List channelIds = new ArrayList(channels.length);
        for (int i = 0; i < channels.length; i++) {
            final Channel channel = channels[i];
            channelIds.add(channel.getContentManagementId());
        }
        

        // Dependencies are recorded for directory links as well as file links, since this runs
        // before the isDirectory branch.
        trackDependencies(renderLinkSpec, channelIds);
                
        // FILENAME     
        linkURL.append(fileDelimeter);
        // A directory link keeps only the trailing "/" appended above, e.g.
        // "/en_us/mysite/home/stories/".
        if (!renderLinkSpec.isDirectory()) {
            String fileName = renderLinkSpec.getFileName();
            fileName = fileSystemEscape(fileName);
            fileName = urlEncode(fileName);
            if (logger.isDebugEnabled()) {
                logger.debug("    Adding fileName of " + fileName);
            }
            linkURL.append(fileName);
            
            // EXTENSION 
            String extension =  renderLinkSpec.getExtension();
            if (extension != null && extension.length() > 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("    Adding extension of " + extension);
                }
                linkURL.append('.');
                linkURL.append(extension);
            }
        }
        final String link = linkURL.toString();
        
		if (logger.isDebugEnabled()) {
		    logger.debug("    Returning link of " + link);
		    logger.debug("LOG_END -- buildRenderLink");
		}
        return link;
    }          
    
    /**
     * Adds each of the given managed object references as a dependency of the spec.
     * 
     * @param renderLinkSpec The RenderLinkSpec.
     * @param dependencyIds The list of managed object references.
     */
    private static final void trackDependencies(IRenderLinkSpec renderLinkSpec, 
                                                List dependencyIds) throws ApplicationException {
        if (dependencyIds != null) {
            for (final Iterator iter = dependencyIds.iterator(); iter.hasNext();) {
                final ManagedObjectVCMRef vcmRef = (ManagedObjectVCMRef)iter.next();
                renderLinkSpec.addDependency(vcmRef);
            }
        }
    }
    
    /**
     * Tells whether the given path has a ".." segment.
     * 
     * @param path The decoded path.
     * @return true if any '/' or '\' delimited segment is "..".
     */
    private static boolean containsParentSegment(String path) {
        // Trailing empty strings are dropped by split, which does not affect the ".." test.
        final String[] segments = path.split("[/\\\\]");
        for (int i = 0; i < segments.length; i++) {
            if ("..".equals(segments[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Performs the encoding required for file system compatibility.
     *  
     * @param s The original string.
     * @return the converted string.
     */
    private static final String fileSystemEscape(String s) {
        // Same as urlEncode, so callers that apply both encode their input twice.
        return urlEncode(s);
    }    
    
    /**
     * Returns a UTF-8 encoded string.
     * @param s The string to encode.
     * @return The encoded string, or null if the encoding is not supported.
     */
    private static final String urlEncode(String s) {
        String encodedData = null;                        
        try {
            // UTF-8 must be supported by every Java platform, so the catch is not reached in
            // practice; a null result would be appended as "null".
            encodedData = URLEncoder.encode(s, UTF8);
        } catch (UnsupportedEncodingException e) {
            logger.debug("Couldn't convert data to UTF-8, data not written" + e.getMessage());
        }
        return encodedData;
    }
}
