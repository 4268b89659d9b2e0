/*
 * Rewrites references inside a cloned site so they point at cloned objects. execute takes the
 * source, the target and updateMap from the parameters and updates the target's extensible
 * attribute values with the inherited helper. It then rewrites the site's descriptor XML and each
 * locale's descriptor XML through XMLTransformer, and finally touches the source. updateMetadata
 * only edits the target's SiteData and makes no commit call itself.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteLocalizedData;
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
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ext.link.transformer.XMLTransformer;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CAUpdateSite extends CASetExtensibleAttributeValues
{

  private static final long serialVersionUID = -1488065881545316882L;

  private static ContextLogger log = LoggingManager
      .getContextLogger(CAUpdateSite.class.getName());

  public CAUpdateSite(String sourceObjectId)
  {
    super(sourceObjectId);
  }

  protected boolean execute(String user, Map<String, Object> params)
      throws ApplicationException, ValidationException, AuthorizationException
  {

    ManagedObject source = (ManagedObject) params.get("SOURCE_MANAGED_OBJECT");
    ManagedObject target = (ManagedObject) params.get("TARGET_MANAGED_OBJECT");
    Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap = (Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) params
        .get("updateMap");

    boolean ret = updateExtensibleAttributeValues(target, updateMap);
    // updateMetadata is left of the || so it runs even when the attribute update already returned
    // true. The result is true if either step changed something.
    ret = updateMetadata((Site) target, updateMap) || ret;

    source.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);

    return ret;
  }

  protected boolean updateMetadata(Site target,
      Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap)
      throws ApplicationException, ValidationException, AuthorizationException
  {

    boolean ret = false;

    // The SiteContentType is found from a ref built from the target site itself. If none exists,
    // both descriptor passes are skipped and false is returned.
    SiteContentType sct = SiteContentType.findBySite(new SiteRef(target));
    SiteData targetData = target.getData();

    if (sct != null)
    {
      ContentTypeRef metadataCTRef = sct.getData().getSiteDescriptorId();
      if (metadataCTRef != null)
      {
        String metadata = targetData.getDescriptorXml();

        // Empty or absent descriptor XML needs no rewriting and skips the content type lookup.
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

              // Only a type with linking widgets can hold references to remap. The XML is
              // rewritten under that type's name using the source-to-target map and then stored
              // back on the site data.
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
            // A failure here is swallowed and logged only at debug level, so the site's own
            // descriptor counts as unchanged while the locale pass still runs.
            if (log.isDebugEnabled())
              log.debug(e.getMsgObject());
          }
        }
      }

      ContentTypeRef localizedMetadataCTRef = sct.getData()
          .getSiteLocaleDescriptorId();

      // Locale descriptors are handled only when a locale descriptor type is set and the site is
      // multilingual.
      if ((localizedMetadataCTRef != null) && target.getMultilingual())
      {
        SiteLocalizedData[] siteLocalizedDataArray = targetData
            .getLocalizedData();

        if ((siteLocalizedDataArray != null)
            && (siteLocalizedDataArray.length > 0))
        {
          try
          {
            ContentType localizedMetadataCT = ContentType
                .findById(localizedMetadataCTRef);

            if (localizedMetadataCT != null)
            {
              Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker
                  .getLinkingWidgetMap(localizedMetadataCT);

              // The locale type's linking widget map is fetched once, before the loop. An empty
              // map skips every locale.
              if ((linkingWidgetMap != null) && !linkingWidgetMap.isEmpty())
              {
                List<SiteLocalizedData> list = new ArrayList<SiteLocalizedData>();

                boolean done = false;

                for (SiteLocalizedData localizedData : siteLocalizedDataArray)
                {
                  String metadata = localizedData.getDescriptorXml();

                  if (!StringUtil.isEmpty(metadata))
                  {
                    XMLTransformer xmlTransformer = (XMLTransformer) TransformerFactory
                        .getTransformerInstance(XMLTransformer.class.getName());

                    metadata = xmlTransformer.updateLinkedObjects(
                        localizedMetadataCT.getData().getName(), metadata,
                        updateMap);

                    localizedData.setDescriptorXml(metadata);

                    done = true;
                  }

                  // Entries with empty XML are still added, so no locale is dropped from the array
                  // written back.
                  list.add(localizedData);

                  // done is never reset. After the first rewritten entry, each later pass stores
                  // the list gathered so far, and the final pass stores every entry. With locale A
                  // empty and locale B rewritten, the pass for B stores both.
                  if (done)
                  {
                    targetData.setLocalizedData(list
                        .toArray(new SiteLocalizedData[list.size()]));

                    ret = true;
                  }
                }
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
