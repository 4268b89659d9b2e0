package com.garderen.ext.furl.link;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.furl.IFurlConfigConstants;
import com.garderen.ext.furl.mappers.IURLMapper;
import com.garderen.ext.furl.mappers.IURLMapperExt;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.DefaultLinkPrinter;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tries each configured URL mapper in order. The first link produced is passed through the
 * configured translator. If no mapper produces a link, the default link printer is used.
 */
public class FriendlyURLLinkPrinter implements LinkPrinter, IFurlConfigConstants {

	private static ContextLogger logger = LoggingManager.getContextLogger(FriendlyURLLinkPrinter.class);

	private DefaultLinkPrinter defaultLinkPrinter = new DefaultLinkPrinter();
	
	/**
	 * Constructor
	 */
	public FriendlyURLLinkPrinter(){}

	/**
	 * Implements printLink method for FURL link
	 * 
	 * @param linkSpec
	 *            - LinkSpec
	 * @param requestContext
	 *            - Current request context
	 * @param generateFull
	 *            if true will generate link with the fully qualified application server, port and protocol entries.
	 * @return String
	 * @exception ApplicationException
	 *                Thrown if there is an error during either link creation or link conversion.
	 */
	@Override
	public String printLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {
		// Site resolution order: the request context's site, replaced by the link spec's site when
		// the site names differ. Without a request context, the link spec's site is used. As a
		// last step, the site is looked up by channel id.
		Site site = null;
		if(requestContext!=null){
			//get site of Request Object
			site = requestContext.getCurrentSite();
			
			//if asset link 
			if(site!=null&&linkSpec!=null){
				Site linkSpecSite = linkSpec.getCurrentSite();
				//get site of linkSpec Object 
				if(linkSpecSite==null){
					linkSpec.getSiteName();
					linkSpecSite = ContentUtil.getSiteByName(linkSpec.getSiteName());
				}
				//if site information of requestContext and linkSpec object differs
				if(linkSpecSite!=null&&!linkSpecSite.getData().getName().equals(site.getData().getName())){
					//if asset link to site of different app instance, keep the request context site and remember the requested channel
					if(!SysUtil.getDefaultAppInstanceNameIfNull(linkSpecSite).equals(SysUtil.getDefaultAppInstanceNameIfNull(site))){
						requestContext.setCurrentSite(site);
				        requestContext.setRequestedChannelId(linkSpec.getChannelId());
					}
					site = linkSpecSite;
				}
			}
		}else{
			// Without a request context, linkSpec must be non-null.
			site = linkSpec.getCurrentSite();
		}
		
		if(site==null&&linkSpec.getChannelId()!=null){
			// A failed lookup is only logged; the site stays null.
			try {
				site = ContentUtil.getSiteByChannel(linkSpec.getChannelId());
			} catch (Exception e) {
				logger.warn("Error while retrieving the site name by channelId : "+linkSpec.getChannelId(), e); 
			}
		}
		Map<String, String> requestParams = LinkBuilder.getLinkAttributesMap(linkSpec);
		String vgnextoid = null;
		ManagedObject managedObject = null;
		// The object named by vgnextoid drives the mappers. A channel supplies the site if none
		// was found. A template, or an object that is not found, always goes to the default printer.
		if (requestParams.containsKey("vgnextoid")) {
			vgnextoid = requestParams.get("vgnextoid");
			managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vgnextoid));
			if (site == null && managedObject instanceof Channel) {
				site = (Site) ContentUtil.getManagedObject(((Channel) managedObject).getData().getSiteRef());
			} else if (managedObject == null || managedObject instanceof Template) {
				return defaultLinkPrinter.printLink(linkSpec, requestContext, generateFull);
			}
		}

		String generatedLink = null;

		/*
		 * For a content instance, resolve the channel from vgnextpath, then from
		 * vgnextchannel, otherwise use the first channel under the home channel.
		 */
		Map<String, Object> context = new HashMap<String, Object>();
		context.put("linkSpec", linkSpec);
		context.put("requestContext", requestContext);
		context.put("generateFull", generateFull);
		// Any object resolved from vgnextoid that is neither a channel nor a template is cast to a
		// content instance.
		if (requestParams.containsKey("vgnextoid") && !(managedObject instanceof Channel) &&  !"VgnExtTemplate".equals(managedObject.getObjectType().getData().getName())) {
			ContentInstance contentInstance  = (ContentInstance)managedObject;
			Channel channel = null;
			
			// vgnextpath takes precedence over vgnextchannel. If the chosen channel does not carry
			// the content instance, the default link is used.
			if (requestParams.containsKey("vgnextpath")) {
				String vgnextpath = requestParams.get("vgnextpath");
				channel = MapperUtil.findChannelByPath(vgnextpath);
				if (!isCIAssociatedToChannel(channel, contentInstance)) {
					return defaultLinkPrinter.printLink(linkSpec, requestContext, generateFull);
				}
			}
			else if(requestParams.containsKey("vgnextchannel")) {
				String vgnextchannel = requestParams.get("vgnextchannel");
				ManagedObject managedObj = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vgnextchannel));
				if(managedObj instanceof Channel) {
					channel = (Channel) managedObj;
					if (!isCIAssociatedToChannel(channel, contentInstance)) {
							return defaultLinkPrinter.printLink(linkSpec, requestContext, generateFull);
					}
				} else {
					// When vgnextchannel does not name a channel, the first channel under the home
					// channel that holds the content instance is used instead.
					channel = ContentUtil.getFirstChannelUnderHomeByContentInstance(requestContext != null ? requestContext.getCurrentSite() : site, contentInstance);
				}
			} else {
				channel = ContentUtil.getFirstChannelUnderHomeByContentInstance(requestContext != null ? requestContext.getCurrentSite() : site, contentInstance);
			}
			// When no channel was resolved, the mappers get no "channel" entry.
			if(channel != null) {
				context.put("channel", channel);
			}
		}
		// Mappers run in the order FurlUtil returns them, and the first non-null link stops the
		// loop. Objects that are neither mapper type are skipped.
		List mappers = FurlUtil.getMappers();
		for (Object mapper : mappers) {
			if (mapper instanceof IURLMapperExt) {
				IURLMapperExt currentMapper = (IURLMapperExt) mapper;
				generatedLink = currentMapper.generateLink(managedObject, context);
			} else if (mapper instanceof IURLMapper) {
				IURLMapper currentMapper = (IURLMapper) mapper;
				generatedLink = currentMapper.generateLink(managedObject, context);
			}

			if (generatedLink != null) {
				// The translator class comes from furl.translator.impl, with URLTranslatorImpl as
				// the default. It is applied only to the winning link.
				IURLTranslator furlTranslator = (IURLTranslator) SysUtil.getImplInstance("furl.translator.impl", URLTranslatorImpl.class);
				if (furlTranslator != null) {
					generatedLink = furlTranslator.translate(generatedLink, context).toString();
				}
				break;
			}
		}

		if (generatedLink == null) {
			 return defaultLinkPrinter.printLink(linkSpec, requestContext, generateFull);
		}
		return generatedLink;
	}
	
	/**
	 * This method generates a Friendly URL based only on the linkSpec.
	 * 
	 * @param linkSpec
	 *            the LinkSpec
	 * @param generateFull
	 *            if true will generate link with the fully qualified application server, port and protocol entries.
	 * @return the generated Friendly URL
	 * @exception ApplicationException
	 *                Thrown if there is an error during either link creation or link conversion.
	 */
	@Override
	public String printLink(LinkSpec linkSpec, boolean generateFull) throws ApplicationException {
		return printLink(linkSpec, null, generateFull);
	}
	
	/**
	 * Returns true if content instance is associated to channel else return false
	 * @param channel
	 * @param ci
	 * @return boolean
	 * @throws ApplicationException 
	 */
	private boolean isCIAssociatedToChannel(Channel channel, ContentInstance ci) throws ApplicationException {
		// A null channel or content instance counts as not associated.
		if(ci==null||channel==null){
			return false;
		}
		try {
			ChannelRef[] channelAssocs = ci.getChannelAssociations();
			String channelId = channel.getId().toString();
			for(ChannelRef channelRef : channelAssocs) {
				if(channelId.equals(channelRef.getId())) {
					return true;
				}
			}
		} catch (AuthorizationException ae) {
				throw ApplicationException.getOne(this, ae);
		} catch (ValidationException ve) {
				throw ApplicationException.getOne(this, ve);
		}
		return false;
	}
}
