/*
 * Finishes a cloned site by copying chosen settings from the source site's data onto the target's.
 * When cloneTemplatingAssets is true, it copies the default layout and theme and maps the default
 * template to its cloned counterpart through templateIdRegistry. It always clears the
 * under-construction flag and returns true. Changes are made on the target's SiteData, and no
 * commit happens here.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.Map;

public class CAUpdateSiteData extends ConcreteAction implements
    SiteCloneConstants
{

  /**
   * These constants equal the literal keys used in defineParamTypes and execute.
   */
  public static final String SOURCE_SITE = "SOURCE_SITE";
  public static final String TARGET_SITE = "TARGET_SITE";

  public void defineParamTypes()
  {
    defineParamType("SOURCE_SITE", Site.class, true);
    defineParamType("TARGET_SITE", Site.class, true);
    defineParamType("templateIdRegistry", Map.class, true);
    defineParamType("cloneTemplatingAssets", Boolean.class, false);
  }

  protected boolean execute(String user, Map<String, Object> params)
      throws ApplicationException, ValidationException, AuthorizationException
  {

    Site source = (Site) params.get("SOURCE_SITE");
    Site target = (Site) params.get("TARGET_SITE");

    SiteData siteData = target.getData();
    SiteData sourceSiteData = source.getData();

    Boolean cloneTemplatingAssets = (Boolean) params
        .get("cloneTemplatingAssets");
    // A missing flag counts as false. The null check comes first, so unboxing never meets null.
    if (cloneTemplatingAssets != null && cloneTemplatingAssets)
    {
      siteData.setDefaultLayout(sourceSiteData.getDefaultLayout());
      siteData.setDefaultTheme(sourceSiteData.getDefaultTheme());

      ManagedObjectVCMRef defaultTemplateVCMRef = sourceSiteData.getDefaultTemplate();

      if (defaultTemplateVCMRef != null && defaultTemplateVCMRef.exists())
      {
        Template defaultTemplate = (Template) Template
            .findByContentManagementId(defaultTemplateVCMRef,
                RequestParameters.getImmutableInstanceTopRelationOnly());

        if (defaultTemplate != null)
        {
          // This starts as the source's own template ref. If the registry maps id A to B and B
          // exists, B's ref is used. With no mapping, a mapping to A itself, or no template B, the
          // source ref is kept.
          ManagedObjectVCMRef targetTemplateVCMRef = defaultTemplateVCMRef;
          String defaultTemplateId = defaultTemplate.getId();
          Map templateIdRegistry = (Map) params.get("templateIdRegistry");
          String targetTemplateId = (String) templateIdRegistry
              .get(defaultTemplateId);
          if (targetTemplateId != null
              && !targetTemplateId.equals(defaultTemplateId))
          {
            Template targetTemplate = Template.findById(targetTemplateId);
            if (targetTemplate != null)
              targetTemplateVCMRef = targetTemplate.getContentManagementId();
          }
          siteData.setDefaultTemplate(targetTemplateVCMRef);
        }
      }
    }

    // This runs whether or not templating assets were copied.
    siteData.setUnderConstruction(false);

    return true;
  }

  public MsgObject getMsgObject()
  {
    return BEMsg.getMsgObject("61");
  }
}
