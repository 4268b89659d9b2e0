/*
 * Base for content components that reference one media item. Subclasses supply the reference id
 * and the resolved managed object. getSelectedFormat matches the component's "mediaFormat"
 * attribute against the item's format relations and copies the first matching relation's
 * attributes into a WMMFormat; if nothing matches, it copies the item's own attributes instead.
 * isValidMediaFormatSelected runs the same match to answer a yes/no question.
 * registerContextualDependencies adds the item's id and its generated dependencies to the request
 * context.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wmm.bean.WMMFormat;

import java.util.List;

public abstract class MediaComponentBase extends ContentComponent
  implements IReferencedItem
{
  private static ContextLogger log = LoggingManager.getContextLogger(MediaComponentBase.class);
  private static final String ATTR_MEDIA_FORMAT = "mediaFormat";

  /**
   * May be null or empty when no format was chosen; getSelectedFormat then skips the relation
   * search and uses the item's own attributes.
   */
  public String getMediaFormat()
    throws ApplicationException
  {
    return (String)getAttributeValue("mediaFormat");
  }

  public abstract String getReferencedItemVcmId()
    throws ApplicationException;

  /**
   * Implementations may return null when there is no referenced item, and every caller in this
   * class checks for null.
   */
  public abstract ManagedObject getMediaItem()
    throws ApplicationException;

  @ContentBeanMethod
  public WMMFormat getSelectedFormat()
    throws ApplicationException
  {
    // The result is never null: if the media item does not resolve, the freshly constructed
    // WMMFormat is returned untouched.
    WMMFormat wmmFormat = new WMMFormat();
    String mediaFormat = getMediaFormat();
    ManagedObject mediaManagedObject = getMediaItem();

    if (mediaManagedObject == null) {
      return wmmFormat;
    }
    // Stays false when the format name is empty, the item has no relations, or no relation
    // matches, and all three cases lead to the fallback block below.
    boolean foundFormat = false;

    if (!(StringUtil.isEmpty(mediaFormat))) {
      // The cast assumes the resolved media item is a ContentInstance.
      ContentInstance mediaInstance = (ContentInstance)mediaManagedObject;

      AttributedObject[] formats = mediaInstance.getRelations("VCMCM-DSX-MEDIA-FORMAT");

      // A null relation array is replaced by an empty one, so the loop runs zero times instead of
      // failing.
      for (AttributedObject format : (formats != null ? formats : new AttributedObject[0]))
      {
        // Matching uses exact, case-sensitive equality, and the break below keeps the first match.
        // Example: with mediaFormat "web" and relations typed "print" then "web", only the second
        // relation is copied.
        if (mediaFormat.equals( (String)format.getAttributeValue("FORMAT-MEDIAFORMATTYPE") )) {
          foundFormat = true;
          wmmFormat.setBitdepth( (String)format.getAttributeValue("FORMAT-BITDEPTH") );
          wmmFormat.setBitrate( (String)format.getAttributeValue("FORMAT-BITRATE") );
          wmmFormat.setCdnurl( (String)format.getAttributeValue("FORMAT-CDNURL") );
          wmmFormat.setDeviceclasstype( (String)format.getAttributeValue("FORMAT-DEVICECLASSTYPE") );
          wmmFormat.setDuration( (String)format.getAttributeValue("FORMAT-DURATION") );
          wmmFormat.setEncoding( (String)format.getAttributeValue("FORMAT-ENCODING") );
          wmmFormat.setFilesize( (String)format.getAttributeValue("FORMAT-FILESIZE") );
          wmmFormat.setFormatPath( (String)format.getAttributeValue("FORMAT-SOURCEPATH") );
          // Height and width are set only when the attribute is present; otherwise the WMMFormat
          // keeps whatever it was built with.
          if (format.getAttributeValue("FORMAT-HEIGHT") != null) {
            try {
              wmmFormat.setHeight((Integer)format.getAttributeValue("FORMAT-HEIGHT"));
            }
            catch (NumberFormatException e)
            {
            }
          }
          wmmFormat.setMediaFormatId( (String)format.getAttributeValue("FORMAT-MEDIAFORMATID") );
          // The format type is taken from the component's own selection, which equals the matched
          // relation's value.
          wmmFormat.setMediaformattype(mediaFormat);
          wmmFormat.setMediaId( (String)format.getAttributeValue("FORMAT-MEDIAID") );
          wmmFormat.setSourceurl( (String)format.getAttributeValue("FORMAT-SOURCEURL") );
          if (format.getAttributeValue("FORMAT-WIDTH") != null) {
            try {
              wmmFormat.setWidth((Integer)format.getAttributeValue("FORMAT-WIDTH"));
            }
            catch (NumberFormatException e)
            {
            }
          }
          break;
        }
      }

    }

    // The fallback reads unprefixed attribute names from the media item itself. Unlike the
    // relation path, it sets no device class type, media format id or media id.
    if (!(foundFormat))
    {
      if (mediaManagedObject.getAttributeValue("BITDEPTH") != null) {
        // BITDEPTH is read as an Integer and converted to text, whereas the relation path copies
        // FORMAT-BITDEPTH directly as a string.
        wmmFormat.setBitdepth( ((Integer)mediaManagedObject.getAttributeValue("BITDEPTH") ).toString());
      }
      wmmFormat.setBitrate( (String)mediaManagedObject.getAttributeValue("BITRATE") );
      wmmFormat.setCdnurl( (String)mediaManagedObject.getAttributeValue("CDNURL") );
      wmmFormat.setDuration( (String)mediaManagedObject.getAttributeValue("DURATION") );
      wmmFormat.setEncoding( (String)mediaManagedObject.getAttributeValue("ENCODING") );
      wmmFormat.setFilesize( (String)mediaManagedObject.getAttributeValue("FILESIZE") );
      wmmFormat.setFormatPath( (String)mediaManagedObject.getAttributeValue("SOURCEPATH") );
      if (mediaManagedObject.getAttributeValue("HEIGHT") != null) {
        try {
          wmmFormat.setHeight((Integer)mediaManagedObject.getAttributeValue("HEIGHT"));
        }
        catch (NumberFormatException e)
        {
        }
      }
      // Here mediaFormat may be empty, null, or a name that matched no relation, and it is
      // recorded as is.
      wmmFormat.setMediaformattype(mediaFormat);
      wmmFormat.setSourceurl( (String)mediaManagedObject.getAttributeValue("SOURCEURL") );
      if (mediaManagedObject.getAttributeValue("WIDTH") != null) {
        try {
          wmmFormat.setWidth((Integer)mediaManagedObject.getAttributeValue("WIDTH"));
        }
        catch (NumberFormatException e)
        {
        }
      }
    }

    return wmmFormat;
  }

  /**
   * The parent's dependencies are always registered first. Media dependencies are added only when
   * generateContextualDependencies allows it and the media item resolves.
   */
  public void registerContextualDependencies(RequestContext requestContext)
    throws ApplicationException
  {
    super.registerContextualDependencies(requestContext);
    if (generateContextualDependencies(requestContext))
    {
      ManagedObject mo = getMediaItem();
      if (mo != null) {
        // The referenced id itself is registered, followed by the list generated from the managed
        // object for the request's locale.
        requestContext.addRegionDependency(getReferencedItemVcmId());
        List contextualDependencies = generateMOMLCContextualDependencies(mo, requestContext.getLocaleRef());
        requestContext.addRegionDependencies(contextualDependencies);
      }
    }
  }

  /**
   * Returns true only if some format relation of the media item carries exactly this format type.
   * Returns false when the item is missing or has no relations. The argument is dereferenced, so
   * callers pass a non-empty name.
   */
  public boolean isValidMediaFormatSelected(String selectedFormat)
    throws ApplicationException, ValidationException
  {
    boolean isValidFormat = false;
    ManagedObject mediaItemObj = getMediaItem();

    if (mediaItemObj != null) {
      ContentInstance wmmInstance = (ContentInstance)mediaItemObj;
      AttributedObject[] relations = wmmInstance.getRelations("VCMCM-DSX-MEDIA-FORMAT");

      if ((relations != null) && (relations.length > 0)) {
        for (AttributedObject relation : relations) {
          String formatType = (String)relation.getAttributeValue("FORMAT-MEDIAFORMATTYPE");
          if (selectedFormat.equals(formatType)) {
            isValidFormat = true;

            break;
          }
        }
      }
    }
    return isValidFormat;
  }
}
