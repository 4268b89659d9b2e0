/*
 * Imports a site XML element into a Site: populateInstance copies simple values and stage
 * associations onto its SiteData, and commit saves the site together with its nested channels and
 * site content type. commit runs in a fixed order. Root channels are committed first so their
 * references can be stored on the site, then the site itself, then the site content type tied to
 * the saved site, and finally each channel's content associations. Nested channel,
 * stageAssociation and siteContentType elements are handled by ChannelHandler,
 * SiteStageAssociationHandler and SiteContentTypeHandler.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class SiteHandler extends ExtensibleApplicationObjectHandler {
	public SiteHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
		super(otr, importControl);
	}

	protected void populateValueElementNames(HashSet elementNames)
			throws VgnException {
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
	}

	/**
	 * template, stalePagePolicy and underConstruction are typed as DataType.BOOLEAN, so
	 * populateInstance casts their values to Boolean; other names fall back to the superclass and
	 * are read as String.
	 */
	public Object getValueElementType(String elementName) throws VgnException {
		if (elementName.equals("template")
				|| elementName.equals("stalePagePolicy")
				|| elementName.equals("underConstruction"))
			return DataType.BOOLEAN;
		return super.getValueElementType(elementName);
	}

	protected void populateNestedElementNames(HashSet elementNames)
			throws VgnException {
		super.populateNestedElementNames(elementNames);

		elementNames.add("channel");
		elementNames.add("stageAssociation");
		elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_ELEMENT);
	}

	/**
	 * Each call builds a new child handler; channels get the Channel object type reference and the
	 * site content type gets the SiteContentType one.
	 */
	protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
			throws VgnException {
		if (elementName.equals("channel")) {
			return new ChannelHandler(Channel.getTypeObjectTypeRef(),
					getImportControl());
		} else if (elementName.equals("stageAssociation")) {
			return new SiteStageAssociationHandler(getImportControl());
		} else if (elementName.equals(SiteContentTypeSerializer.SITECONTENTTYPE_ELEMENT)) {
			return new SiteContentTypeHandler(SiteContentType.getTypeObjectTypeRef(), getImportControl());
		}
		return super.getNestedElementHandler(elementName);
	}

	/**
	 * Each setter runs only when its element was present, so fields missing from the XML keep
	 * their current SiteData values; channels and the site content type are read in commit, not
	 * here.
	 */
	public void populateInstance(Object obj) throws VgnException {
		super.populateInstance(obj);
		Site site = (Site) obj;
		SiteData siteData = site.getData();

		if (hasElementValue("name"))
			siteData.setName((String) getElementValue("name"));
		if (hasElementValue("description"))
			siteData.setDescription((String) getElementValue("description"));
		if (hasElementValue("template"))
			siteData.setTemplate(((Boolean) getElementValue("template")).booleanValue());
		if (hasElementValue("siteURL"))
			siteData.setSiteUrl((String) getElementValue("siteURL"));
		if (hasElementValue("appInstanceName"))
			siteData.setAppInstanceName((String) getElementValue("appInstanceName"));
		if (hasElementValue("ttl"))
			siteData.setTtl((String) getElementValue("ttl"));
		if (hasElementValue("stalePagePolicy")) {
			// The boolean stalePagePolicy element is stored on SiteData as the string "1" for true
			// and "0" for false.
			String stalePagePolicy = (((Boolean) getElementValue("stalePagePolicy"))
					.booleanValue()) ? "1" : "0";
			siteData.setStalePagePolicy(stalePagePolicy);
		}
		if (hasElementValue("workflowDeployId")) {
			// The workflowDeployId text is wrapped in a VCMGUID; the defaultTemplate,
			// defaultTheme, defaultLayout and thumbnail ids below are wrapped in
			// ManagedObjectVCMRef.
			VCMGUID wfDeployId = new VCMGUID((String) getElementValue("workflowDeployId"));
			siteData.setWfDeployId(wfDeployId);
		}
		
		if (this.hasElementValue("underConstruction")) {
			boolean b = ((Boolean) getElementValue(
					"underConstruction"))
					.booleanValue();
			siteData.setUnderConstruction(b);
		}
		
		if (hasElementValue("templateSpec")) {
			String spec = (String) getElementValue("templateSpec");
			siteData.setTemplateSpec(spec);
		}
		
		if (this.hasElementValue("defaultTemplate")) {
			ManagedObjectVCMRef m = new ManagedObjectVCMRef(
					(String) getElementValue(
							"defaultTemplate"));
			siteData.setDefaultTemplate(m);
		}

		if (this.hasElementValue("defaultTheme")) {
			ManagedObjectVCMRef m = new ManagedObjectVCMRef(
					(String) getElementValue(
							"defaultTheme"));
			siteData.setDefaultTheme(m);
		}
		
		if (this.hasElementValue("defaultLayout")) {
			ManagedObjectVCMRef m = new ManagedObjectVCMRef(
					(String) getElementValue(
							"defaultLayout"));
			siteData.setDefaultLayout(m);
		}

		if (this.hasElementValue("thumbnail")) {
			ManagedObjectVCMRef m = new ManagedObjectVCMRef(
					(String) getElementValue(
							"thumbnail"));
			siteData.setThumbnail(m);
		}
		
		if (this.hasElementValue("underConstruction")) {
			boolean b = ((Boolean) getElementValue(
					"underConstruction"))
					.booleanValue();
			siteData.setUnderConstruction(b);
		}

		if (this.hasElementValue("templateSpec")) {
			String spec = (String) getElementValue(
							"templateSpec");
			siteData.setTemplateSpec(spec);
		}
		
		if (this.hasElementValue("wrapperSpec")) {
			siteData.setWrapperSpec(
					(String) getElementValue(
							"wrapperSpec"));
		}

		// Stage associations are replaced as a whole when at least one stageAssociation element is
		// present, and left unchanged otherwise.
		if (hasElementValue("stageAssociation")) {
			SiteStageAssociationHandler[] siteStageAssociationHandlers = (SiteStageAssociationHandler[]) (SiteStageAssociationHandler[]) getElementValue("stageAssociation");
			siteData.clearStageAssocs();
			for (int i = 0; i < siteStageAssociationHandlers.length; i++) {
				SiteStageAssocData data = (SiteStageAssocData) siteStageAssociationHandlers[i]
						.getInstance();
				siteData.addStageAssocs(data);
			}
		}
	}

	protected void commit(Object obj) throws VgnException {
		Site site = (Site) obj;
		SiteData siteData = site.getData();
		// Maps each committed root channel to its handler so that its content associations can be
		// committed after the site.
		HashMap channelHandlerMap = new HashMap(4);
		if (hasElementValue("channel")) {
			ChannelHandler[] channelHandlers = (ChannelHandler[]) (ChannelHandler[]) getElementValue("channel");
			for (int i = 0; i < channelHandlers.length; i++) {
				// The root channel is committed before super.commit, so a ChannelRef can be built
				// from it before the site itself is committed.
				Channel channel = channelHandlers[i].commitRootChannel();
				channelHandlerMap.put(channel, channelHandlers[i]);
				// channelType picks which site slot gets the channel: applicationAssets,
				// archivedContent, home and unassignedContent each set their own channel id, while
				// null or any other value sets nothing. Example: a channel of type home becomes
				// the home channel id.
				String channelType = channelHandlers[i].getChannelType();
				if (channelType != null) {
					if (channelType.equals("applicationAssets")) {
						siteData.setApplicationAssetsChannelId(new ChannelRef(
								channel));
						continue;
					} else if (channelType.equals("archivedContent")) {
						siteData.setArchivedContentChannelId(new ChannelRef(
								channel));
						continue;
					} else if (channelType.equals("home")) {
						siteData.setHomeChannelId(new ChannelRef(channel));
						continue;
					} else if (!channelType.equals("unassignedContent"))
						continue;
					siteData.setUnassignedContentChannelId(new ChannelRef(
							channel));
				}
			}
		}

		// The site is committed after its channel ids are set and before the site content type,
		// whose SiteRef is built from the site.
		super.commit(site);

		if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_ELEMENT)) {
			// Only the first siteContentType handler is used; its instance receives the site's
			// reference and is committed only when getInstance returns non-null.
			SiteContentTypeHandler siteContentTypeHandler = ((SiteContentTypeHandler[]) (SiteContentTypeHandler[]) getElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_ELEMENT))[0];
			SiteContentType siteContentType = (SiteContentType) siteContentTypeHandler.getInstance();
			if (siteContentType != null) {
				siteContentType.getData().setSiteId(new SiteRef(site));
				siteContentTypeHandler.commit(siteContentType);
			}
		}

		// Content associations of each channel are committed last, after the site; HashMap
		// iteration leaves the order among channels unspecified.
		if (!channelHandlerMap.isEmpty()) {
			Iterator itr = channelHandlerMap.keySet().iterator();
			while (itr.hasNext()) {
				Channel channel = (Channel) itr.next();
				ChannelHandler channelHandler = (ChannelHandler) channelHandlerMap
						.get(channel);
				if (channelHandler == null)
					continue;
				channelHandler.commitContentAssociations(channel);
			}
		}
	}

	public Object findInstance() throws VgnException {
		return super.findInstance();
	}

	public Object newInstance() throws VgnException {
		return super.newInstance();
	}
}
