/*
 * Finishes the target site's data after a clone. When cloneTemplatingAssets is true, it copies the
 * source site's default layout and theme. It also sets the default template, pointing it at the
 * cloned copy found through templateIdRegistry, which maps source template ids to target template
 * ids. In every case it then clears the target's under-construction flag and returns true.
 */
package com.garderen.as.client.common.be.sitecloner;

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

public class CAUpdateSiteData extends ConcreteAction
  implements SiteCloneConstants
{
  public static final String SOURCE_SITE = "SOURCE_SITE";
  public static final String TARGET_SITE = "TARGET_SITE";

  public void defineParamTypes()
  {
    defineParamType("SOURCE_SITE", Site.class, true);
    defineParamType("TARGET_SITE", Site.class, true);
    defineParamType("templateIdRegistry", Map.class, true);
    // This parameter is optional, unlike the other three, and null is treated as false.
    defineParamType("cloneTemplatingAssets", Boolean.class, false);
  }

  protected boolean execute(String user, Map<String, Object> parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    Site source = (Site)parameterMap.get("SOURCE_SITE");

    Site target = (Site)parameterMap.get("TARGET_SITE");

    SiteData siteData = target.getData();
    SiteData sourceSiteData = source.getData();

    Boolean cloneTemplatingAssets = (Boolean)parameterMap.get("cloneTemplatingAssets");
    // A null or false flag skips all templating defaults, leaving only the under-construction
    // change.
    if ((cloneTemplatingAssets != null) && (cloneTemplatingAssets.booleanValue()))
    {
      siteData.setDefaultLayout(sourceSiteData.getDefaultLayout());
      siteData.setDefaultTheme(sourceSiteData.getDefaultTheme());

      ManagedObjectVCMRef defaultTemplateVCMRef = sourceSiteData.getDefaultTemplate();
      if (defaultTemplateVCMRef != null)
      {
        Template defaultTemplate = (Template)Template.findByContentManagementId(defaultTemplateVCMRef);

        // If the source's default template cannot be resolved, the target's default template is
        // not touched.
        if (defaultTemplate != null)
        {
          String defaultTemplateId = defaultTemplate.getId();
          Map templateIdRegistry = (Map)parameterMap.get("templateIdRegistry");
          String targetTemplateId = (String)templateIdRegistry.get(defaultTemplateId);

          // Falls back to the source's template reference when the registry has no entry, maps the
          // id to itself, or the mapped template is not found. Example: registry {"T1" -> "T9"}
          // with T9 found yields T9's content management id; an empty registry leaves the target
          // pointing at T1's reference.
          ManagedObjectVCMRef targetTemplateVCMRef = defaultTemplateVCMRef;

          if ((targetTemplateId != null) && (!targetTemplateId.equals(defaultTemplateId)))
          {
            Template targetTemplate = Template.findById(targetTemplateId);
            if (targetTemplate != null) {
              targetTemplateVCMRef = targetTemplate.getContentManagementId();
            }

          }

          siteData.setDefaultTemplate(targetTemplateVCMRef);
        }

      }

    }

    // Applied whether or not templating assets were cloned.
    siteData.setUnderConstruction(false);

    return true;
  }

  public MsgObject getMsgObject()
  {
    return BEMsg.getMsgObject("61");
  }
}
