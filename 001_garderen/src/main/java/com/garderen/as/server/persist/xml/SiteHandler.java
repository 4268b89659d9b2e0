/*
 * Imports a site from XML by declaring which child elements hold simple values and which are
 * nested objects, copying the parsed values onto the site's SiteData, and committing the site
 * together with its root channels and content type. The inherited handler framework uses the
 * element-name lists and getValueElementType while parsing, and the values reach populateInstance
 * and commit through hasElementValue and getElementValue. Nested collections such as localized
 * data, format, segment profile, URL and provider entries are built by separate handlers, and
 * populateInstance reads their results back. In commit, root channels are processed before the
 * site so the site can refer to them, and channel content associations are committed only after
 * the site commit succeeds.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each override hands to the parent class any element it does not handle itself, so inherited
 * elements keep working.
 */
public class SiteHandler extends ExtensibleApplicationObjectHandler {

  public SiteHandler(ObjectTypeRef otr, IImportXMLControl cntrl) {
    super(otr, cntrl);
  }

  @Override
  protected void populateValueElementNames(HashSet elementNames)
      throws VgnException {
    // The parent's names go in first. Because elementNames is a HashSet, a name added more than
    // once is stored only once.
    super.populateValueElementNames(elementNames);
    elementNames.add("name");
    elementNames.add("description");
    elementNames.add("template");
    elementNames.add("siteURL");
    elementNames.add("appInstanceName");
    elementNames.add("ttl");
    elementNames.add("stalePagePolicy");
    elementNames.add("workflowDeployId");
    
    elementNames.add("underConstruction");
    elementNames.add("templateSpec");
    elementNames.add("defaultTemplate");
    elementNames.add("defaultTheme");
    elementNames.add("defaultLayout");
    elementNames.add("thumbnail");
    
    elementNames.add("underConstruction");
    elementNames.add("templateSpec");
    elementNames.add("wrapperSpec");
    elementNames.add("mgmtUrlScheme");
    elementNames.add("deliveryUrlScheme");
    elementNames.add("descriptor");
    elementNames.add("responsiveOptions");
    elementNames.add("regionResponsiveOptions");
  }

  @Override
  public Object getValueElementType(String elementName) throws VgnException {
    // Only these three elements are typed BOOLEAN, and populateInstance casts their values to
    // Boolean, so the two places must stay in step. Every other element, such as ttl or
    // workflowDeployId, gets the type the parent returns and is cast to String later.
    if (elementName.equals("template") || elementName.equals("stalePagePolicy") || elementName.equals("underConstruction"))
      return DataType.BOOLEAN;
    else
      return super.getValueElementType(elementName);
  }

  @Override
  protected void populateNestedElementNames(HashSet elementNames)
      throws VgnException {
    super.populateNestedElementNames(elementNames);
    elementNames.add("channel");
    elementNames.add("stageAssociation");
    elementNames.add("siteContentType");
    elementNames.add("localizedDataEntries");
    elementNames.add("siteFormatAssociations");
    elementNames.add("segmentProfileAssociations");
    elementNames.add("siteUrlDataEntries");
    elementNames.add("siteProviderDataEntries");
  }

  @Override
  protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
      throws VgnException {
    // Each nested element gets a new handler bound to this handler's import control, so nested
    // imports follow the same settings. getElementValue later returns an array of these handlers
    // under the element's name.
    if (elementName.equals("channel")) {
      return new ChannelHandler(Channel.getTypeObjectTypeRef(),
          getImportControl());
    } else if (elementName.equals("stageAssociation")) {
      return new SiteStageAssociationHandler(getImportControl());
    } else if (elementName.equals("siteContentType")) {
      return new SiteContentTypeHandler(SiteContentType
          .getTypeObjectTypeRef(), getImportControl());
    } else if (elementName.equals("localizedDataEntries")) {
      return new SiteLocalizedDataEntriesHandler(getImportControl());
    } else if (elementName.equals("siteFormatAssociations")) {
      return new SiteFormatAssociationsHandler(getImportControl());
    } else if (elementName.equals("segmentProfileAssociations")) {
      return new SiteSegmentProfileAssociationsHandler(getImportControl());
    } else if (elementName.equals("siteUrlDataEntries")) {
      return new SiteUrlDataEntriesHandler(getImportControl());
    } else if (elementName.equals("siteProviderDataEntries")) {
      return new SiteProviderDataEntriesHandler(getImportControl());
    } else {
      return super.getNestedElementHandler(elementName);
    }
  }

  @Override
  public void populateInstance(Object obj) throws VgnException {
    // The parent populates the inherited fields first. Below, a field is set only when its element
    // was present, so elements missing from the XML leave the existing SiteData values as they
    // were.
    super.populateInstance(obj);
    Site inst = (Site) obj;
    SiteData sd = inst.getData();

    if (hasElementValue("name")) {
      sd.setName((String) getElementValue("name"));
    }

    if (hasElementValue("description")) {
      sd.setDescription((String) getElementValue("description"));
    }

    // The Boolean cast relies on getValueElementType declaring template as BOOLEAN.
    if (hasElementValue("template")) {
      sd.setTemplate(((Boolean) getElementValue("template"))
          .booleanValue());
    }

    if (hasElementValue("siteURL")) {
      sd.setSiteUrl((String) getElementValue("siteURL"));
    }

    if (hasElementValue("appInstanceName")) {
      sd.setAppInstanceName((String) getElementValue("appInstanceName"));
    }

    if (hasElementValue("ttl")) {
      sd.setTtl((String) getElementValue("ttl"));
    }

    // The boolean is stored as a string flag: true becomes "1" and false becomes "0".
    if (hasElementValue("stalePagePolicy")) {
      String value = ((Boolean) getElementValue("stalePagePolicy"))
          .booleanValue() ? "1" : "0";
      sd.setStalePagePolicy(value);
    }

    if (hasElementValue("workflowDeployId")) {
      // The raw string is wrapped in a VCMGUID before being stored as the workflow deploy id.
      VCMGUID guid = new VCMGUID((String) getElementValue("workflowDeployId"));
      sd.setWfDeployId(guid);
    }
    
    if (hasElementValue("underConstruction")) {
      boolean b = ((Boolean) getElementValue("underConstruction")).booleanValue();
      sd.setUnderConstruction(b);
    }
    if (hasElementValue("templateSpec")) {
      String spec = (String) getElementValue("templateSpec");
      sd.setTemplateSpec(spec);
    }
    // defaultTemplate, defaultTheme, defaultLayout and thumbnail each wrap the element's string
    // directly in a ManagedObjectVCMRef.
    if (hasElementValue("defaultTemplate")) {
      ManagedObjectVCMRef me = new ManagedObjectVCMRef((String)getElementValue("defaultTemplate"));
      sd.setDefaultTemplate(me);
    }
    if (hasElementValue("defaultTheme")) {
      ManagedObjectVCMRef me = new ManagedObjectVCMRef((String)getElementValue("defaultTheme"));
      sd.setDefaultTheme(me);
    }
    if (hasElementValue("defaultLayout")) {
      ManagedObjectVCMRef me = new ManagedObjectVCMRef((String)getElementValue("defaultLayout"));
      sd.setDefaultLayout(me);
    }
    if (hasElementValue("thumbnail")) {
      ManagedObjectVCMRef me = new ManagedObjectVCMRef((String)getElementValue("thumbnail"));
      sd.setThumbnail(me);
    }
    if (hasElementValue("underConstruction")) {
      boolean b = ((Boolean) getElementValue("underConstruction")).booleanValue();
      sd.setUnderConstruction(b);
    }
    if (hasElementValue("templateSpec")) {
      String spec = (String) getElementValue("templateSpec");
      sd.setTemplateSpec(spec);
    }
    if (hasElementValue("wrapperSpec")) {
      sd.setWrapperSpec((String)getElementValue("wrapperSpec"));
    }
    // When StringUtil.isEmpty reports the value empty, null is stored. A present but empty element
    // therefore clears the scheme reference rather than building one from an empty id.
    if (hasElementValue("mgmtUrlScheme")) {
      String value = (String)getElementValue("mgmtUrlScheme");
      ManagedObjectVCMRef mOvcmr = null;
      if (!StringUtil.isEmpty(value)){
        mOvcmr = new ManagedObjectVCMRef(value);
      }
      sd.setMgmtUrlScheme(mOvcmr);
    }
    // Same empty-to-null rule as mgmtUrlScheme.
    if (hasElementValue("deliveryUrlScheme")) {
      String value1 = (String)getElementValue("deliveryUrlScheme");
      ManagedObjectVCMRef mOvcmr1 = null;
      if (!StringUtil.isEmpty(value1)){
        mOvcmr1 = new ManagedObjectVCMRef(value1);
      }
      sd.setDeliveryUrlScheme(mOvcmr1);
    }
    
    if (hasElementValue("descriptor")) {
      sd.setDescriptorXml((String)getElementValue("descriptor"));
    }
    
    // Both responsive-option fields follow the same empty-to-null rule as the URL schemes.
    if (hasElementValue("responsiveOptions")) {
      String value = (String)getElementValue("responsiveOptions");
      ManagedObjectVCMRef responsiveOptions = null;
      if (!StringUtil.isEmpty(value)){
    	  responsiveOptions = new ManagedObjectVCMRef(value);
      }
      sd.setResponsiveOptions(responsiveOptions);
    }
    if (hasElementValue("regionResponsiveOptions")) {
        String value = (String)getElementValue("regionResponsiveOptions");
        ManagedObjectVCMRef regionResponsiveOptions = null;
        if (!StringUtil.isEmpty(value)){
        	regionResponsiveOptions = new ManagedObjectVCMRef(value);
        }
        sd.setRegionResponsiveOptions(regionResponsiveOptions);
      }

    // Each stage association handler yields one SiteStageAssocData. Clearing first means that
    // after import the site holds exactly the imported associations, in handler order.
    if (hasElementValue("stageAssociation")) {
      SiteStageAssociationHandler[] hdlrs = (SiteStageAssociationHandler[]) getElementValue("stageAssociation");
      // replace the stage associations with the imported ones
      sd.clearStageAssocs();
      for (int i = 0; i < hdlrs.length; i++) {
        SiteStageAssocData ss = (SiteStageAssocData) hdlrs[i].getInstance();
        sd.addStageAssocs(ss);
      }
    }

    // Clearing first makes this a replacement rather than a merge. The entries element produces
    // handlers whose instance is a List of SiteLocalizedData, and only the list from hdlrs[0] is
    // copied into a typed array.
    if (hasElementValue("localizedDataEntries")) {
      sd.clearLocalizedData();
      SiteLocalizedDataEntriesHandler[] hdlrs = (SiteLocalizedDataEntriesHandler[]) getElementValue("localizedDataEntries");
      List localizedDataList = (List) hdlrs[0].getInstance();
      sd.setLocalizedData((SiteLocalizedData[]) localizedDataList
          .toArray(new SiteLocalizedData[localizedDataList.size()]));
    }

    // Same replace pattern as the localized data: only the list from the first handler is used,
    // converted to a SiteFormatAssocData array.
    if (hasElementValue("siteFormatAssociations")) {
      sd.clearFormatData();
      SiteFormatAssociationsHandler[] hdlrs = (SiteFormatAssociationsHandler[]) getElementValue("siteFormatAssociations");
      List formatDataList = (List) hdlrs[0].getInstance();
      sd.setFormatData((SiteFormatAssocData[]) formatDataList
          .toArray(new SiteFormatAssocData[formatDataList.size()]));
    }

    // Segment profile associations are imported only when the import control enables them.
    // Otherwise the site's existing segment profile data stays, even if the element is present.
    if (getImportControl().getProcessSiteSegmentProfiles()
        && hasElementValue("segmentProfileAssociations")) {
      sd.clearSegmentProfileData();
      SiteSegmentProfileAssociationsHandler[] hdlrs = (SiteSegmentProfileAssociationsHandler[]) getElementValue("segmentProfileAssociations");
      List segmentProfileDataList = (List) hdlrs[0].getInstance();
      sd.setSegmentProfileData((SiteSegmentProfileAssocData[]) segmentProfileDataList
          .toArray(new SiteSegmentProfileAssocData[segmentProfileDataList
              .size()]));
    }

    // URL entries replace the existing ones and are passed on as the List itself, not as an array.
    if (hasElementValue("siteUrlDataEntries")) {
      sd.clearSiteUrls();
      SiteUrlDataEntriesHandler[] hdlrs = (SiteUrlDataEntriesHandler[]) getElementValue("siteUrlDataEntries");
      List siteUrlDataList = (List) hdlrs[0].getInstance();
      sd.setSiteUrls(siteUrlDataList);
    }

    // Provider entries replace the existing ones in the same way as URL entries.
    if (hasElementValue("siteProviderDataEntries")) {
      sd.clearProviders();
      SiteProviderDataEntriesHandler[] hdlrs = (SiteProviderDataEntriesHandler[]) getElementValue("siteProviderDataEntries");
      List siteProviderDataList = (List) hdlrs[0].getInstance();
      sd.setProviders(siteProviderDataList);
    }
  }

  @Override
  protected void commit(Object obj) throws VgnException {

    Site inst = (Site) obj;
    SiteData sd = inst.getData();
    Channel channel = null;
    String channelType = null;
    // Maps each root channel to the handler that produced it. This lets channels be removed if the
    // site commit fails, and lets their content associations be committed after it succeeds. If
    // two handlers return equal channels, the later handler replaces the earlier one.
    Map<Channel, ChannelHandler> rootChannelHandlerMap = new HashMap<Channel, ChannelHandler>(4);
    if (hasElementValue("channel")) {
      ChannelHandler[] channelHandlers = (ChannelHandler[]) getElementValue("channel");
      for (int i = 0; i < channelHandlers.length; i++) {
        // Each root channel is handled before the site itself is committed, so the ChannelRef set
        // below can be stored with the site.
        channel = channelHandlers[i].commitRootChannel(inst);
        rootChannelHandlerMap.put(channel, channelHandlers[i]);

        channelType = channelHandlers[i].getChannelType();
        // The channel type picks the site slot; for example, "home" sets the home channel id. A
        // channel with a null or unrecognised type sets no slot but is still kept in the map.
        if (channelType != null) {
          if (channelType.equals("applicationAssets")) {
            sd.setApplicationAssetsChannelId(new ChannelRef(channel));
          } else if (channelType.equals("archivedContent")) {
            sd.setArchivedContentChannelId(new ChannelRef(channel));
          } else if (channelType.equals("home")) {
            sd.setHomeChannelId(new ChannelRef(channel));
          } else if (channelType.equals("unassignedContent")) {
            sd.setUnassignedContentChannelId(new ChannelRef(channel));
          }
        }
      }
    }
    try {
      // If the site commit fails, the channels of a new site are looked up and removed, and then
      // the same exception is rethrown. For an existing site, the channels are left in place.
      super.commit(inst);
    } catch (VgnException vex) {
    		//if site is new site, we need to remove any channels which have been committed
    		if (isNewInstance() && !rootChannelHandlerMap.isEmpty()) {
    			Channel chan = null;
    			
    			Iterator iter = rootChannelHandlerMap.keySet().iterator();
 		         while (iter.hasNext())
 		         {
 		        	chan = (Channel) iter.next();
 		        	
 		        	if (chan != null) {
 		        		try{
 		        			// The channel is reloaded by its content-management id, and that
 		        			// loaded object is the one removed.
 		        			chan = (Channel) ManagedObject.findByContentManagementId(chan.getContentManagementId());
 		        			chan.remove();
 		        		} catch (Exception e) {
 		        			//site body import should not fail due to failure to delete orphaned channels
 		        		}
 		        	}
 		         }
    		}
    		throw vex;
    }


    // The content type is committed only after the site commit, because it is linked to the site
    // through a SiteRef built from the committed instance. Only the first handler is used, and a
    // null instance is skipped.
    if (hasElementValue("siteContentType")) {
      SiteContentTypeHandler siteContentTypeHandler = ((SiteContentTypeHandler[]) getElementValue("siteContentType"))[0];
      SiteContentType siteContentType = (SiteContentType) siteContentTypeHandler
          .getInstance();
      if (siteContentType != null) {
        siteContentType.getData().setSiteId(new SiteRef(inst));
        siteContentTypeHandler.commit(siteContentType);
      }
    }

    // Content associations are committed last, once per root channel, after both the site and its
    // content type.
    if (!rootChannelHandlerMap.isEmpty()) {
      Iterator iter = rootChannelHandlerMap.keySet().iterator();
      while (iter.hasNext()) {
       channel = (Channel) iter.next();
    	  ChannelHandler handler = rootChannelHandlerMap.get(channel);
    	  if (handler == null) {
    		  continue;
    	  }
    	  
    	  handler.commitContentAssociations(channel);
      }
    }

  }

  /**
   * findInstance and newInstance only delegate to the parent and add no behaviour of their own.
   */
  @Override
  public Object findInstance() throws VgnException {

    return super.findInstance();
  }

  @Override
  public Object newInstance() throws VgnException {

    return super.newInstance();
  }

}
