/*
 * Clones a site: its properties, its URL and provider lists, its localized data and its four root
 * channels (home, unassigned content, archived content, application assets). execute fills a
 * SiteBuilder seeded from the source site, builds the target, creates and commits each root
 * channel through createRootChannel, points the target site at them and commits it. It then
 * records source-to-target mappings in the site, channel-ref and channel-id registries, which
 * later clone actions such as CACreateChannel and CACopyContentItemAssociation look up. It also
 * appends each source locale to the caller's siteLocales list.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ChannelBuilder;
import com.garderen.as.client.common.builder.SiteBuilder;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Site;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CACreateSite extends CACreateSiteChannel {
	private static final long serialVersionUID = 1821205000716307411L;

	public CACreateSite(String sourceObjectId) {
		super(sourceObjectId);
	}

	public void defineParamTypes() {
		super.defineParamTypes();
		defineParamType("targetSiteName", String.class, true);
		defineParamType("targetSiteDescription", String.class, false);
		defineParamType("targetSiteUrl", String.class,	true);
		defineParamType("targetAppInstanceName", String.class,	false);
		defineParamType("chRegistry", Map.class, true);
		defineParamType("siteRegistry", Map.class, true);
		defineParamType("channelIdRegistry", Map.class, true);
		defineParamType("siteLocales", List.class, true);
	}

	protected boolean execute(String user, Map<String, Object> inputParams) throws ApplicationException, ValidationException, AuthorizationException {
		boolean ret = false;
		ManagedObjectVCMRef sourceSiteVCMRef = new ManagedObjectVCMRef(getSourceObjectId());
		SiteBuilder builder = (SiteBuilder) BuilderFactory.getInstance(sourceSiteVCMRef);
		Site sourceSite = builder.getSourceManagedObject();
		// When the builder yields no source site, execute returns false without creating anything.
		if (sourceSite != null) {
			SiteData sourceSiteData = sourceSite.getData();
			SiteLocalizedData[] sourceLocalizedDataArray = sourceSiteData.getLocalizedData();
			String targetSiteName = (String) inputParams.get("targetSiteName");
			// The target name is the message argument and also the base of each localized name
			// below.
			addToMsgArgs(targetSiteName);
			builder.setName(targetSiteName);
			builder.setDescription((String) inputParams.get("targetSiteDescription"));
			builder.setSiteUrl((String) inputParams.get("targetSiteUrl"));
			List<SiteUrlData> sourceSiteUrls = sourceSiteData.getSiteUrls();
			// A null source list leaves setSiteUrls uncalled; otherwise each entry is copied into
			// a new SiteUrlData with only its display name and URL, so the target list shares no
			// objects with the source list.
			if (sourceSiteUrls != null) {
				List<SiteUrlData> targetSiteUrls = new ArrayList<SiteUrlData>();
				for(SiteUrlData sourceSiteUrlData : sourceSiteUrls){
					SiteUrlData targetSiteUrlData = new SiteUrlData();
					targetSiteUrlData.setDisplayName(sourceSiteUrlData.getDisplayName());
					targetSiteUrlData.setUrl(sourceSiteUrlData.getUrl());
					targetSiteUrls.add(targetSiteUrlData);
				}
				builder.setSiteUrls(targetSiteUrls);
			}
			List<SiteProviderData> sourceSiteProviders = sourceSiteData.getProviders();
			if (sourceSiteProviders != null){
				List<SiteProviderData> targetSiteProviders = new ArrayList<SiteProviderData>();
				SiteProviderData targetSiteProviderData; 
				// Only the provider name is copied into each new SiteProviderData.
				for(SiteProviderData sourceSiteProviderData: sourceSiteProviders) {
					targetSiteProviderData = new SiteProviderData();
					targetSiteProviderData.setProviderName(
							sourceSiteProviderData.getProviderName()
							);
					targetSiteProviders.add(targetSiteProviderData);
				}
				builder.setProviders(targetSiteProviders);
			}
			builder.setUnderConstruction(true);
			builder.setFurlName(null);
			List<AsLocaleRef> siteLocales = (List) inputParams.get("siteLocales");
			SiteLocalizedData targetLocalizedData;
			List<SiteLocalizedData> targetLocalizedDataList = new ArrayList<SiteLocalizedData>();
			// When the source has no localized data, the target still gets an empty array, not
			// null, from the toArray call below.
			if (sourceLocalizedDataArray != null) {
				for (SiteLocalizedData sourceLocalizedData : sourceLocalizedDataArray){
					AsLocaleRef sourceLocaleRef = sourceLocalizedData.getLocale();
					// Entries with a null locale are dropped and add nothing to siteLocales.
					if (sourceLocaleRef != null) {
						// The caller's list is appended to once per localized entry; a List keeps
						// duplicates, so a locale already present is added again.
						siteLocales.add(sourceLocaleRef);
						String languageSuffix = sourceLocaleRef.getJavaLocale().toString();
						targetLocalizedData = new SiteLocalizedData();
						targetLocalizedData.setActive(sourceLocalizedData.getActive());
						targetLocalizedData.setDefault(sourceLocalizedData.getDefault());
						targetLocalizedData.setLocale(sourceLocaleRef);
						// Example: the site name "Outlet" and a locale whose Java form is fr_CA
						// give the localized name "Outlet fr_CA"; the active, default and required
						// flags and the descriptor XML are copied unchanged.
						targetLocalizedData.setName(targetSiteName + " " + languageSuffix);
						targetLocalizedData.setRequired(sourceLocalizedData.getRequired());
						targetLocalizedData.setDescriptorXml(sourceLocalizedData.getDescriptorXml());
						targetLocalizedDataList.add(targetLocalizedData);
					}
				}
			}
			builder.setLocalizedData(
					targetLocalizedDataList.toArray(
							new SiteLocalizedData[targetLocalizedDataList.size()]
							)
					);

			Map<String, String>groupMap = (Map)inputParams.get("groupMap");
			
			String theAppInstanceName = (String) inputParams.get("targetAppInstanceName");
			// An absent or empty app instance name leaves setAppInstanceName uncalled.
			if (theAppInstanceName != null && theAppInstanceName.length() > 0){
				builder.setAppInstanceName(theAppInstanceName);
			}
			builder.setTemplate(false);
			builder.setTemplateSpec(null);
			builder.setPublishDate(null);
			builder.setUnpublishDate(null);
			
			// The ACL is rebuilt by getACL from the source site's ACL, using the same groupMap the
			// root channels use below.
			builder.setACL(
				getACL(
					user,
					sourceSiteVCMRef,
					(Map)inputParams.get("groupMap")
				)
			);

			// targetSiteData is taken before the root channels exist and filled with their refs
			// afterward; the site is committed only once, after that.
			Site targetSite = builder.build();
			SiteData targetSiteData = targetSite.getData();
			ManagedObjectVCMRef targetSiteVCMRef = null;

			ChannelRef sourceHomeChannelRef = sourceSiteData.getHomeChannelId();
			ChannelRef sourceUnasChannelRef = sourceSiteData.getUnassignedContentChannelId();
			ChannelRef sourceArchChannelRef = sourceSiteData.getArchivedContentChannelId();
			ChannelRef sourceApplChannelRef = sourceSiteData.getApplicationAssetsChannelId();
			// The ref conversions can throw RemoteException, which is wrapped in an
			// ApplicationException; in that case nothing has yet been put in the registries.
			try {
				ManagedObjectVCMRef sourceHomeChannelVCMRef = sourceHomeChannelRef.asManagedObjectVCMRef(); 
				ManagedObjectVCMRef sourceUnasChannelVCMRef = sourceUnasChannelRef.asManagedObjectVCMRef(); 
				ManagedObjectVCMRef sourceArchChannelVCMRef = sourceArchChannelRef.asManagedObjectVCMRef(); 
				ManagedObjectVCMRef sourceApplChannelVCMRef = sourceApplChannelRef.asManagedObjectVCMRef(); 

				// Each root channel is committed inside createRootChannel before the site is, so
				// the refs set on the site below come from committed channels.
				Channel targetHomeChannel = createRootChannel(user, sourceHomeChannelVCMRef, groupMap);
				Channel targetUnasChannel = createRootChannel(user, sourceUnasChannelVCMRef, groupMap);
				Channel targetArchChannel = createRootChannel(user, sourceArchChannelVCMRef, groupMap);
				Channel targetApplChannel = createRootChannel(user, sourceApplChannelVCMRef, groupMap);
				
				ManagedObjectVCMRef targetHomeChannelVCMRef = targetHomeChannel.getContentManagementId();
				ManagedObjectVCMRef targetUnasChannelVCMRef = targetUnasChannel.getContentManagementId();
				ManagedObjectVCMRef targetArchChannelVCMRef = targetArchChannel.getContentManagementId();
				ManagedObjectVCMRef targetApplChannelVCMRef = targetApplChannel.getContentManagementId();
				
				// The content-management refs are turned back into ChannelRefs because the
				// SiteData setters take ChannelRef values.
				ChannelRef targetHomeChannelRef = (ChannelRef)targetHomeChannelVCMRef.asManagedObjectRef();
				ChannelRef targetUnasChannelRef = (ChannelRef)targetUnasChannelVCMRef.asManagedObjectRef();
				ChannelRef targetArchChannelRef = (ChannelRef)targetArchChannelVCMRef.asManagedObjectRef();
				ChannelRef targetApplChannelRef = (ChannelRef)targetApplChannelVCMRef.asManagedObjectRef();

				targetSiteData.setHomeChannelId(targetHomeChannelRef);
				targetSiteData.setUnassignedContentChannelId(targetUnasChannelRef);
				targetSiteData.setArchivedContentChannelId(targetArchChannelRef);
				targetSiteData.setApplicationAssetsChannelId(targetApplChannelRef);
				targetSite.getPersistenceParameters().setInternalPersistence(true);
				targetSite.commit();
				targetSiteVCMRef = targetSite.getContentManagementId();
				// setNewObjectId receives the committed site's id, which is read only after the
				// commit.
				setNewObjectId(targetSiteVCMRef.getId());

				Map chRegistry = (Map) inputParams.get("chRegistry");
				Map siteRegistry = (Map) inputParams.get("siteRegistry");
				Map channelIdRegistry = (Map) inputParams.get("channelIdRegistry");

				// siteRegistry and chRegistry are keyed by content-management ref and
				// channelIdRegistry by channel id; CACreateChannel reads channelIdRegistry to find
				// a cloned parent.
				siteRegistry.put(sourceSiteVCMRef, targetSiteVCMRef);
				chRegistry.put(sourceHomeChannelVCMRef, targetHomeChannelVCMRef);
				chRegistry.put(sourceUnasChannelVCMRef, targetUnasChannelVCMRef);
				chRegistry.put(sourceArchChannelVCMRef, targetArchChannelVCMRef);
				chRegistry.put(sourceApplChannelVCMRef, targetApplChannelVCMRef);

				channelIdRegistry.put(sourceHomeChannelRef.getId(), targetHomeChannelRef.getId());
				channelIdRegistry.put(sourceUnasChannelRef.getId(), targetUnasChannelRef.getId());
				channelIdRegistry.put(sourceArchChannelRef.getId(), targetArchChannelRef.getId());
				channelIdRegistry.put(sourceApplChannelRef.getId(), targetApplChannelRef.getId());

				ret = true;
			}
			catch(RemoteException e){
				throw ApplicationException.getOne(this, e);
			}
		}
		return ret;
	}
	
	/**
	 * Clones one root channel: it gets no parent, a rebuilt ACL, no publish dates and auto-enlist
	 * off. It is flagged as created by the system and set to internal persistence before its
	 * commit, so it is returned already committed.
	 */
	private Channel createRootChannel(
			String user, 
			ManagedObjectVCMRef sourceChannelVCMRef,
			Map<String, String> groupMap
		) throws ApplicationException, ValidationException, AuthorizationException{
		ChannelBuilder channelBuilder = (ChannelBuilder) BuilderFactory.getInstance(sourceChannelVCMRef);
		channelBuilder.setParentChannelRef(null);
		channelBuilder.setACL(getACL(user, sourceChannelVCMRef, groupMap));
		channelBuilder.setPublishDate(null);
		channelBuilder.setUnpublishDate(null);
		channelBuilder.setAutoEnlist(false);
		Channel targetChannel =	channelBuilder.build();
		ObjectOpener.setCreatingFromSystem(targetChannel, true);
		targetChannel.getPersistenceParameters().setInternalPersistence(true);
		targetChannel.commit();
		return targetChannel;
		
	}

	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("4");
	}
}
