/*
 * Turns publish, republish and unpublish events for content items into ArchiveItem objects and
 * hands each one to a subclass's archiveItem. Each entry point drops objects that are not
 * ContentItems or whose object type the archive configuration does not mark for archiving, and
 * reports missing deployment properties through handleError instead of throwing directly. getItem
 * copies job, stage and object details from the deployment properties into the item's attributes.
 * For publish and republish it also renders each configured rendition and rejects two renditions
 * that share an ELS name; an item left without renditions gets an empty XML placeholder.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.HasElsName;
import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.IArchiveMetadata;
import com.garderen.as.client.common.IArchiveRendition;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public abstract class AbstractArchiveIndex<T extends ArchiveProperties> extends AbstractArchiveBase<T>
  implements IArchiveIndex
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AbstractArchiveIndex.class);

  public AbstractArchiveIndex(T properties)
  {
    super(properties);
  }

  public void publish(ManagedObject mo, AsDeploymentEvent.DeploymentProperties properties)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Only ContentItem objects are archived; any other ManagedObject returns without work.
    if (mo instanceof ContentItem) {
      if (properties == null)
      {
        MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");

        // The MODERATE policy decides through handleError whether this surfaces as an exception;
        // either way, nothing is archived for this call.
        handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(ASErrorCode.ARCHIVE, msg));
        return;
      }

      
      // Types are matched by XML name, so an object without an object type is checked under
      // "ObjectType".
      if (!((ArchiveProperties)getProperties()).getArchiveConfig().isObjectTypeArchive(getObjectTypeXmlName(mo, 
        properties)))
      {
        return;
      }
    }
    else
    {
      return;
    }
    long time1 = 0L;
    // Timing is measured only when debug logging is on; otherwise time1 stays 0 and is never read.
    if (log.isDebugEnabled())
    {
      log.debug("archive on publish...");
      time1 = System.currentTimeMillis();
    }
    archiveItem(getItem(mo, properties, IArchiveItem.JobType.PUBLISH));

    if (log.isDebugEnabled())
    {
      long time2 = System.currentTimeMillis();
      log.debug("archive on publish took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Same flow as publish, differing only in the REPUBLISH job type handed to getItem.
   */
  public void republish(ManagedObject mo, AsDeploymentEvent.DeploymentProperties properties)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (mo instanceof ContentItem) {
      if (properties == null)
      {
        MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");

        handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(ASErrorCode.ARCHIVE, msg));
        return;
      }

      
      if (!((ArchiveProperties)getProperties()).getArchiveConfig().isObjectTypeArchive(getObjectTypeXmlName(mo, 
        properties)))
      {
        return;
      }
    }
    else
    {
      return;
    }
    long time1 = 0L;
    if (log.isDebugEnabled())
    {
      log.debug("archive on publish...");
      time1 = System.currentTimeMillis();
    }
    archiveItem(getItem(mo, properties, IArchiveItem.JobType.REPUBLISH));

    if (log.isDebugEnabled())
    {
      long time2 = System.currentTimeMillis();
      log.debug("archive on publish took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Same checks as publish; an UNPUBLISH item gets no rendered renditions, only the empty
   * placeholder built at the end of getItem.
   */
  public void unpublish(ManagedObject mo, AsDeploymentEvent.DeploymentProperties properties)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (mo instanceof ContentItem) {
      if (properties == null)
      {
        MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");

        handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(ASErrorCode.ARCHIVE, msg));
        return;
      }

      
      if (!((ArchiveProperties)getProperties()).getArchiveConfig().isObjectTypeArchive(getObjectTypeXmlName(mo, 
        properties)))
      {
        return;
      }
    }
    else
    {
      return;
    }
    long time1 = 0L;
    if (log.isDebugEnabled())
    {
      log.debug("archive on unpublish...");
      time1 = System.currentTimeMillis();
    }
    archiveItem(getItem(mo, properties, IArchiveItem.JobType.UNPUBLISH));

    if (log.isDebugEnabled())
    {
      long time2 = System.currentTimeMillis();
      log.debug("archive on unpublish took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * properties must be non-null, since its getters are called unconditionally below.
   */
  protected ArchiveItem getItem(ManagedObject mo, AsDeploymentEvent.DeploymentProperties properties, IArchiveItem.JobType jobType)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    ArchiveItem item = new ArchiveItem();

    CMSObjectBundle newBundle = properties.getNewBundle();
    CMSObjectBundle oldBundle = properties.getOldBundle();

    ArchiveItem.Attributes attributes = item.getAttributes();

    attributes.setJobType(jobType);
    attributes.setSystemName(((ArchiveProperties)getProperties()).getSystemName());
    attributes.setStageName(properties.getStageName());
    attributes.setCdsName(properties.getCdsName());
    attributes.setEpName(properties.getEpName());
    attributes.setId(properties.getItemId());

    if (mo != null)
    {
      attributes.setName(mo.getName());
    }

    if (newBundle != null)
    {
      attributes.setCmsObjName(newBundle.getName());
    }

    if (oldBundle != null)
    {
      attributes.setCmsObjOldName(oldBundle.getName());
    }

    if (mo != null)
    {
      attributes.setTypeDisplayName(getObjectTypeDisplayName(mo));
    }

    attributes.setTypeXmlName(getObjectTypeXmlName(mo, properties));
    attributes.setJobName(properties.getJobName());
    attributes.setJobRequestor(properties.getJobRequestor());

    // The job date arrives as a string of epoch milliseconds; a non-numeric value makes parseLong
    // throw NumberFormatException.
    Date jobDate = new Date(Long.parseLong(properties.getJobDate()));

    attributes.setJobDate(jobDate);
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    // The date is formatted in GMT without a zone suffix, e.g. "0" becomes "1970-01-01T00:00:00";
    // the formatter is local to this call, so no instance is shared.
    df.setTimeZone(TimeZone.getTimeZone("GMT"));

    attributes.setJobDateAsDate(df.format(jobDate));

    if (mo != null)
    {
      attributes.setLastModifier(mo.getLastModifier());
      attributes.setName(mo.getName());
      attributes.setTypeDisplayName(getObjectTypeDisplayName(mo));
      attributes.setMoLogicalPath(mo.getLogicalPath());
      // The old path defaults to the current one and is replaced only when DeployInfo carries a
      // String "logicalPath" value.
      attributes.setMoOldLogicalPath(attributes.getMoLogicalPath());

      if (properties.containsKey(DeployInfo.class.getName()))
      {
        DeployInfo deployInfo = (DeployInfo)properties.get(DeployInfo.class.getName());
        Object oldValueObject = deployInfo.getMoMetaDbValue("logicalPath");
        if ((oldValueObject != null) && ((oldValueObject instanceof String)))
        {
          attributes.setMoOldLogicalPath((String)oldValueObject);
        }

      }

      // Only static files get XML metadata, produced by the XmlRendition implementation obtained
      // through the pluggable factory.
      if ((mo instanceof StaticFile))
      {
        IArchiveMetadata renderer = (IArchiveMetadata)PluggableInterfaceFactory.newInstance(
          XmlRendition.class.getName(), IArchiveMetadata.class);


        String xml = renderer.getMetadata(mo);
        attributes.setMetadata(xml);
      }

    }

    ArchiveItem.Renditions renditions = item.getRenditions();

    if ((mo != null) && ((jobType.isPublish()) || (jobType.isRepublish())))
    {
      String ctXmlName = attributes.getTypeXmlName();

      List<ArchiveConfig.Rendition> renditionTypes = ((ArchiveProperties)getProperties())
        .getArchiveConfig().getRenditions(ctXmlName);

      String primaryRendition = ((ArchiveProperties)getProperties())
        .getArchiveConfig().getDefaultPrimaryRendition(ctXmlName);

      // Collects the ELS names already seen, including those of renditions later dropped for
      // having no stream.
      List<String> elsNames = new ArrayList();

      for (ArchiveConfig.Rendition renditionType : renditionTypes)
      {
        // Rendering happens before the duplicate check, so this rendition's stream may already be
        // open, which is why the duplicate path closes it.
        ArchiveItem.Rendition rendition = getRendition(renditionType, mo);

        String elsName = rendition.getElsName();
        if (!elsNames.contains(elsName))
        {
          elsNames.add(elsName);

          // Only the rendition whose id equals the configured default primary id is flagged; if
          // none matches and some rendition has a stream, none is primary.
          if (rendition.getId().equals(primaryRendition))
          {
            rendition.setPrimaryRendition(true);
          }

          // A renderer that returns a null stream yields no entry, but its ELS name still blocks
          // later renditions with the same name.
          if (rendition.getInputStream() != null) {
            renditions.put(renditionType.getId(), rendition);
          }
        }
        else {
          // Example: two renditions whose ELS names both fall back to the MIME type "text/html"
          // fail here, with that name, the rendition name and the item name in the message.
          String[] args = { elsName, rendition.getName(), item.getAttributes().getName() };

          MsgObject msg = ArchiveMsg.getMsgObject("6", args);

          // Close the streams of the renditions kept so far and of this one.
          item.close();
          IOUtil.closeQuietly(rendition.getInputStream());

          throw ValidationException.getOne(ASErrorCode.ARCHIVE, this, msg);
        }
      }

    }

    // Reached for every unpublish, and for publish or republish when no rendition produced a
    // stream, so items built here always hold at least one rendition, and the placeholder is
    // primary.
    if (renditions.isEmpty())
    {
      ArchiveItem.Rendition rendition = new ArchiveItem.Rendition();
      rendition.setId("data");
      rendition.setName("DATA");
      rendition.setMimeType("application/xml");
      rendition.setElsName("application/xml");
      rendition.setInputStream(new ByteArrayInputStream(new byte[0]));
      rendition.setPrimaryRendition(true);

      renditions.put(rendition.getId(), rendition);
    }

    return item;
  }

  /**
   * Instantiates the renderer named by the configured class on each call, then picks the ELS name:
   * the configured one first, then one supplied by a HasElsName renderer, and otherwise the MIME
   * type.
   */
  private ArchiveItem.Rendition getRendition(ArchiveConfig.Rendition renditionType, ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    IArchiveRendition renderer = (IArchiveRendition)PluggableInterfaceFactory.newInstance(
      renditionType.getClassName(), IArchiveRendition.class);
    ArchiveItem.Rendition rendition = new ArchiveItem.Rendition();
    rendition.setId(renditionType.getId());
    rendition.setName(renditionType.getName());
    rendition.setInputStream(renderer.render(mo));
    rendition.setMimeType(renderer.getMimeType(mo));

    if (renditionType.hasElsName())
    {
      rendition.setElsName(renditionType.getElsName());
    } else if ((renderer instanceof HasElsName)) {
      rendition.setElsName(((HasElsName)renderer).getElsName(mo));
    } else {
      rendition.setElsName(rendition.getMimeType());
    }
    return rendition;
  }

  /**
   * Falls back to "ObjectType" when the object has no type.
   */
  private String getObjectTypeDisplayName(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    assertNotNull(mo, "mo");

    if (mo.getObjectType() != null)
    {
      return mo.getObjectType().getName();
    }

    return "ObjectType";
  }

  /**
   * Order of choice: a non-null object without a type gives "ObjectType", and a typed object gives
   * its type data name; only with a null object are the record source name and then
   * "ContentInstance" used.
   */
  private String getObjectTypeXmlName(ManagedObject mo, AsDeploymentEvent.DeploymentProperties properties)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if ((mo != null) && (mo.getObjectType() == null))
    {
      return "ObjectType";
    }

    if ((mo != null) && (mo.getObjectType() != null))
    {
      return mo.getObjectType().getData().getName();
    }

    if (properties.getRecordSourceName() != null)
    {
      return properties.getRecordSourceName();
    }

    return "ContentInstance";
  }

  /**
   * Receives the fully built item, including any open rendition input streams.
   */
  protected abstract void archiveItem(ArchiveItem item)
    throws AuthorizationException, ValidationException, ApplicationException;

}
