/*
 * Rewrites references inside a cloned channel so they point at cloned objects. execute takes the
 * source, the target and updateMap from the parameters and updates the target's extensible
 * attribute values with the inherited helper. It then rewrites the channel's descriptor XML and
 * each locale's descriptor XML through XMLTransformer, and finally touches the source.
 * updateMetadata only edits the target's ChannelData and makes no commit call itself.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ext.link.transformer.XMLTransformer;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CAUpdateChannel extends CASetExtensibleAttributeValues
{

  private static final long serialVersionUID = -6705607996739775981L;

  private static ContextLogger log = LoggingManager
      .getContextLogger(CAUpdateChannel.class.getName());

  public CAUpdateChannel(String sourceObjectId)
  {
    super(sourceObjectId);
  }

  @SuppressWarnings("unchecked")
  protected boolean execute(String user, Map<String, Object> params)
      throws ApplicationException, ValidationException, AuthorizationException
  {

    ManagedObject source = (ManagedObject) params.get("SOURCE_MANAGED_OBJECT");
    ManagedObject target = (ManagedObject) params.get("TARGET_MANAGED_OBJECT");
    Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap = (Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) params
        .get("updateMap");

    boolean ret = updateExtensibleAttributeValues(target, updateMap);

    // updateMetadata sits left of the || so it always runs. With the operands swapped, it would be
    // skipped whenever the attribute update had already returned true.
    ret = updateMetadata((Channel) target, updateMap) || ret;

    source.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);

    return ret;
  }

  @SuppressWarnings("unchecked")
  protected boolean updateMetadata(Channel target,
      Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap)
      throws ApplicationException, ValidationException, AuthorizationException
  {

    boolean ret = false;

    ChannelData targetData = target.getData();
    SiteRef targetSiteRef = targetData.getSiteRef();
    // The descriptor content types come from the site the channel belongs to. When that site has
    // no SiteContentType, nothing is changed and false is returned.
    SiteContentType sct = SiteContentType.findBySite(targetSiteRef);

    if (sct != null)
    {
      ContentTypeRef metadataCTRef = sct.getData().getChannelDescriptorId();
      if (metadataCTRef != null)
      {
        String metadata = targetData.getDescriptorXml();

        // Empty or absent descriptor XML is skipped, so a channel without metadata costs no
        // content type lookup.
        if (!StringUtil.isEmpty(metadata))
        {
          try
          {
            ContentType metadataCT = ContentType
                .findById(metadataCTRef);

            if (metadataCT != null)
            {
              Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker
                  .getLinkingWidgetMap(metadataCT);

              // Only a content type with linking widgets can hold references worth rewriting.
              // updateLinkedObjects gets that type's name, the XML and the source-to-target map,
              // and its output replaces the channel's descriptor.
              if ((linkingWidgetMap != null) && !linkingWidgetMap.isEmpty())
              {
                XMLTransformer xmlTransformer = (XMLTransformer) TransformerFactory
                    .getTransformerInstance(XMLTransformer.class.getName());

                metadata = xmlTransformer.updateLinkedObjects(metadataCT
                    .getData().getName(), metadata, updateMap);

                targetData.setDescriptorXml(metadata);

                ret = true;
              }
            }
          }
          catch (ASException e)
          {
            // A lookup or transform failure is swallowed and only logged at debug level. The plain
            // metadata then counts as unchanged, and the localized pass below still runs.
            if (log.isDebugEnabled())
              log.debug(e.getMsgObject());
          }
        }
      }

      ContentTypeRef localizedMetadataCTRef = sct.getData()
          .getSiteLocaleDescriptorId();

      // Locale descriptors are handled only when the site type names a locale descriptor type and
      // the channel is multilingual.
      if ((localizedMetadataCTRef != null) && target.getMultilingual())
      {
        ChannelLocalizedData[] channelLocalizedDataArray = targetData
            .getLocalizedData();

        if ((channelLocalizedDataArray != null)
            && (channelLocalizedDataArray.length > 0))
        {
          try
          {
            ContentType localizedMetadataCT = ContentType
                .findById(localizedMetadataCTRef);

            if (localizedMetadataCT != null)
            {
              List<ChannelLocalizedData> list = new ArrayList<ChannelLocalizedData>();

              boolean done = false;

              // Every entry is added to the list, rewritten or not, so the array written back
              // keeps all locales in their original order.
              for (ChannelLocalizedData localizedData : channelLocalizedDataArray)
              {
                String metadata = localizedData.getDescriptorXml();

                if (!StringUtil.isEmpty(metadata))
                {
                  Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker
                      .getLinkingWidgetMap(localizedMetadataCT);

                  if ((linkingWidgetMap != null) && !linkingWidgetMap.isEmpty())
                  {
                    XMLTransformer xmlTransformer = (XMLTransformer) TransformerFactory
                        .getTransformerInstance(XMLTransformer.class.getName());

                    metadata = xmlTransformer.updateLinkedObjects(
                        localizedMetadataCT.getData().getName(), metadata,
                        updateMap);

                    localizedData.setDescriptorXml(metadata);

                    done = true;
                  }
                }

                list.add(localizedData);
              }

              // The array is replaced only if at least one locale was rewritten. For example,
              // three locales with one non-empty descriptor still write back all three, one of
              // them changed.
              if (done)
              {
                targetData.setLocalizedData(list
                    .toArray(new ChannelLocalizedData[list.size()]));

                ret = true;
              }
            }
          }
          catch (ASException e)
          {
            if (log.isDebugEnabled())
              log.debug(e.getMsgObject());
          }
        }
      }
    }

    return ret;
  }
}
