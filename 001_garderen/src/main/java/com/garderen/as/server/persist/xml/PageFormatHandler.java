/*
 * Import handler for content instances that carry PageFormats relations. populateInstance first
 * runs the superclass, then rewrites each related FormatName to the exact spelling of an existing
 * presentation format found by a case-insensitive lookup. commit runs the superclass commit, then
 * finds the channel named by the instance's ChannelVCMID attribute and that channel's site, and
 * passes the relations to commitFormatAssociations for that site.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.util.VgnException;

public class PageFormatHandler extends FormatAssociationHandler
{

  public PageFormatHandler(ObjectTypeRef otr, IImportXMLControl importControl)
  {
    super(otr, importControl);
  }


  @Override
  public void populateInstance(Object po) throws VgnException
  {
    super.populateInstance(po);
    ContentInstance ci = (ContentInstance)po;
    String SITE_FORMATS     = "PageFormats";
    String FORMAT_NAME      = "FormatName";

    AttributedObject[] attributedObjects = ci.getRelations(SITE_FORMATS);
    if (attributedObjects!=null)
    {
      for (AttributedObject attributedObject : attributedObjects)
      {
        String formatName = (String)attributedObject.getAttributeValue(FORMAT_NAME);
        IPagingList plist = PresentationFormat.findByNameIgnoreCase(formatName);
        // Only the first match is used; with a stored format HomePage, an imported homepage
        // becomes HomePage. With no match the value stays as imported.
        if (plist.size()>0)
        {
          PresentationFormat existingFormat = (PresentationFormat)plist.get(0);
          attributedObject.setAttributeValue(FORMAT_NAME, existingFormat.getName());
        }
      }
    }
  }


  @Override
  protected void commit(Object po) throws VgnException
  {
    // Associations are committed only after the superclass commit returns; if it throws, none are
    // written.
    super.commit(po);
    commitSiteFormatAssociations((ContentInstance)po);
  }

  protected void commitSiteFormatAssociations(ContentInstance ci) throws VgnException
  {
    String SITE_FORMATS     = "PageFormats";
    String siteContentDefinitionVCMID = "ChannelVCMID";

    AttributedObject[] attributedObjects = ci.getRelations(SITE_FORMATS);
    if (attributedObjects!=null)
    {
      AttributeData attributeData = ci.getAttribute(siteContentDefinitionVCMID);
      // Any missing link, whether the attribute, its value, the channel or the site, ends the
      // method without committing associations and without an error.
      if (attributeData!=null && attributeData.getValue()!=null)
      {
        Channel currentChannel = Channel.findByContentManagementId(new ManagedObjectVCMRef(attributeData.getValue().toString()));
        if (currentChannel!=null)
        {
          SiteRef siteRef = currentChannel.getData().getSiteRef();
          Site site = Site.findById(siteRef);
          if (site!=null)
            commitFormatAssociations(site, attributedObjects);
        }
      }
    }
  }
}
