/*
 * Writes a site as a "site" XML element in two steps. generateBeginXML opens the element and
 * writes the extensible-object and VCM attributes. generateBodyXML then writes the site's
 * properties from its SiteData as child elements, followed by its attributed-object attributes.
 * For a site that already exists, it also exports the full content of up to four channels through
 * ChannelSerializer. Last come one stageAssociation element per stage association. Attributes are
 * written between startElement and startElementContent, so the begin step must run before the
 * body, and neither method closes the site element itself.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

/**
 * The constants name the elements this serializer produces, but the methods below write the same
 * names as string literals, so changing a constant alone does not change the output.
 */
public class SiteSerializer extends ExtensibleApplicationObjectSerializer
{
  public static final String SITE_ELEMENT = "site";
  public static final String SITE_TEMPLATE_ELEMENT = "template";
  public static final String SITE_SITEURL_ELEMENT = "siteURL";
  public static final String SITE_APPINSTANCENAME_ELEMENT = "appInstanceName";
  public static final String SITE_TTL_ELEMENT = "ttl";
  public static final String SITE_STALE_PAGE_POLICY_ELEMENT = "stalePagePolicy";
  public static final String SITE_DEFAULT_TEMPLATE_ELEMENT = "defaultTemplate";
  public static final String SITE_DEFAULT_THEME_ELEMENT = "defaultTheme";
  public static final String SITE_DEFAULT_LAYOUT_ELEMENT = "defaultLayout";
  public static final String SITE_THUMBNAIL_ELEMENT = "thumbnail";
  public static final String SITE_WORKFLOWDEPLOYID_ELEMENT = "workflowDeployId";
  public static final String SITE_UNDERCONSTRUCTION_ELEMENT = "underConstruction";
  public static final String SITE_TEMPLATESPEC_ELEMENT = "templateSpec";
  public static final String SITE_WRAPPERSPEC_ELEMENT = "wrapperSpec";

  /**
   * Names for the per-stage child element and its children written by
   * generateSiteStageAssociationXML.
   */
  public static final String SITESTAGEASSOCIATION_ELEMENT = "stageAssociation";
  public static final String SITESTAGEASSOCIATION_STAGENAME_ELEMENT = "stageName";
  public static final String SITESTAGEASSOCIATION_DEPLOYMENTGROUPNAME_ELEMENT = "deploymentGroupName";
  public static final String SITESTAGEASSOCIATION_ORDERING_ELEMENT = "ordering";

  /**
   * Casts the instance to ExtensibleApplicationObject, so any other type fails with
   * ClassCastException before anything past the start tag is written.
   */
  protected void generateBeginXML(Object instance, XMLFilterWriter writer, com.garderen.as.client.javabean.IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, IOException
  {
    writer.startElement("site");

    // Generic extensible-object attributes are written first, then the VCM attributes, both on the
    // still-open start tag.
    generateExtensibleApplicationObjectAttributes((ExtensibleApplicationObject)instance, writer);

    generateVCMAttributes((ExtensibleApplicationObject)instance, writer);

    // Ends the attribute section; from here on only child content can be added, which
    // generateBodyXML supplies.
    writer.startElementContent();
  }

  protected void generateBodyXML(Object instance, XMLFilterWriter writer, com.garderen.as.client.javabean.IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, IOException
  {
    // All site values are read once from the SiteData snapshot into locals before any element is
    // written.
    Site siteInstance = (Site)instance;

    SiteData siteData = (SiteData)siteInstance.getData();
    String name = (String)siteData.getName();
    String description = (String)siteData.getDescription();
    ChannelRef homeChannelId = siteData.getHomeChannelId();
    ChannelRef applicationAssetsChannelId = siteData.getApplicationAssetsChannelId();
    ChannelRef archivedContentChannelId = siteData.getArchivedContentChannelId();
    ChannelRef unassignedContentChannelId = siteData.getUnassignedContentChannelId();
    boolean template = siteData.getTemplate();
    String siteURL = siteData.getSiteUrl();
    VCMGUID workflowDeployId = siteData.getWfDeployId();
    String siteAppInstanceName = siteData.getAppInstanceName();
    String ttl = siteData.getTtl();
    String stalePagePolicy = siteData.getStalePagePolicy();
    boolean underConstruction = siteData.isUnderConstruction();
    String templateSpec = siteData.getTemplateSpec();
    ManagedObjectVCMRef defaultTemplate = siteData.getDefaultTemplate();
    ManagedObjectVCMRef defaultTheme = siteData.getDefaultTheme();
    ManagedObjectVCMRef defaultLayout = siteData.getDefaultLayout();
    ManagedObjectVCMRef thumbnail = siteData.getThumbnail();
    String wrapperSpec = siteData.getWrapperSpec();

    // name, siteURL and ttl are passed to createElement even when null, whereas description,
    // appInstanceName, templateSpec and wrapperSpec are skipped entirely when null.
    createElement("name", name, false, writer);

    if (description != null)
    {
      createElement("description", description, true, writer);
    }

    // Booleans use the boolean overload of createElement, so template and underConstruction are
    // always present.
    createElement("template", template, writer);

    createElement("siteURL", siteURL, false, writer);

    if (siteAppInstanceName != null)
    {
      createElement("appInstanceName", siteAppInstanceName, true, writer);
    }

    createElement("ttl", ttl, true, writer);

    if(stalePagePolicy != null){
      // the stored policy "1" is written as a boolean true, anything else as false
      createElement("stalePagePolicy", stalePagePolicy.equals("1"), writer);
    }
    
    // The workflow deploy id and the four managed-object references below are written through
    // their toString form and omitted when null.
    if (workflowDeployId != null)
    {
      createElement("workflowDeployId", workflowDeployId.toString(), false, writer);
    }

    createElement("underConstruction", underConstruction, writer);

    if (templateSpec != null)
    {
      createElement("templateSpec", templateSpec, true, writer);
    }

    if (defaultTemplate != null)
    {
      createElement("defaultTemplate", defaultTemplate.toString(), false, writer);
    }

    if (defaultTheme != null)
    {
      createElement("defaultTheme", defaultTheme.toString(), false, writer);
    }

    if (defaultLayout != null)
    {
      createElement("defaultLayout", defaultLayout.toString(), false, writer);
    }

    if (thumbnail != null)
    {
      createElement("thumbnail", thumbnail.toString(), false, writer);
    }

    if (wrapperSpec != null)
    {
      createElement("wrapperSpec", wrapperSpec, true, writer);
    }

    // Attributed-object attributes follow all fixed properties, so they appear after wrapperSpec
    // in the output.
    generateAttributedObjectAttributeXML(siteInstance, writer);

    // A new site has no stored channels to export, so channel content is nested only for existing
    // sites, in the order home, application assets, archived, unassigned, each skipped when its
    // reference is null.
    if (!siteInstance.isNew())
    {
      if (homeChannelId != null)
      {
        getChannelContent(homeChannelId, writer, exportControl);
      }
      if (applicationAssetsChannelId != null)
      {
        getChannelContent(applicationAssetsChannelId, writer, exportControl);
      }
      if (archivedContentChannelId != null)
      {
        getChannelContent(archivedContentChannelId, writer, exportControl);
      }
      if (unassignedContentChannelId != null)
      {
        getChannelContent(unassignedContentChannelId, writer, exportControl);
      }
    }

    // Stage associations are written for new and existing sites alike, always as the last
    // children.
    generateSiteStageAssociationXML(siteInstance, writer);
  }

  /**
   * Looks up the channel by reference and exports it in full into the same writer with a fresh
   * ChannelSerializer, so the channel XML nests inside the site element; a non-Channel result
   * fails at the cast.
   */
  private void getChannelContent(ChannelRef channelId, XMLFilterWriter writer, com.garderen.as.client.javabean.IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ChannelSerializer channelSerializer = new ChannelSerializer();
    Channel channel = (Channel)ManagedObject.findById(channelId);
    channelSerializer.exportXML(channel, writer, exportControl);
  }

  /**
   * Writes one stageAssociation element per entry in array order; an empty array writes nothing,
   * and a null array throws NullPointerException at the length check.
   */
  private void generateSiteStageAssociationXML(Site site, XMLFilterWriter writer)
    throws IOException
  {
    SiteStageAssocData[] stageAssociations = site.getData().getStageAssocs();

    for (int i = 0; i < stageAssociations.length; ++i)
    {
      SiteStageAssocData stageAssociation = stageAssociations[i];
      AppObjectId mgmtId = stageAssociation.getId();
      String stageName = stageAssociation.getStageName();
      int ordering = stageAssociation.getOrdering();

      writer.startElement("stageAssociation");

      // The mgmtId attribute is optional and must be written before startElementContent closes the
      // attribute section.
      if (mgmtId != null)
      {
        writer.writeAttribute("mgmtId", mgmtId.toString());
      }

      writer.startElementContent();

      createElement("stageName", stageName, false, writer);
      // ordering uses the int overload, so it is written even when zero.
      createElement("ordering", ordering, writer);

      // Each association is closed on its own so the next one starts as a sibling.
      writer.endElement();
    }
  }
}
