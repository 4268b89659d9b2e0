/*
 * Extends the template link parser and adds the reverse step, building a rewrite-wrapped href from
 * link-form fields. parseHref unwraps the "vgn_ext_templ_rewrite?…/vgn_ext_templ_rewrite" form.
 * Other hrefs go to the inherited parser, which by dynamic dispatch calls this class's
 * parseHrefParams. The overriding parseHrefParams also recognises static-file links, context
 * flags, and a wrapper parameter. buildHref writes the same vgnext parameters that parseHrefParams
 * reads, so a built href parses back into its linktype, id, format and context fields.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringUtil;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transformer that produces "extended template link" url-style hrefs.
 * <p>
 * Http request params are used when rendering the href (rather than JSP path elements),
 * wrapped in a rewrite URI.
 * 
 * <p>
 * Link form will  have the following params:
 * <ul>
 * 	<li>bookmark - optional</li>
 * 	<li>linktype -  IN, XU, SF, CH, CI</li>
 * 	<li>filewrapper - if a SF link</li>
 * 	<li>filepath - if SF link</li>
 * 	<li>externalurl - if XU link</li>
 * 	<li>contentinstance - if a CI link</li>
 * 	<li>channel - if CH link</li>
 * 	<li>format - if CI or CH link</li>
 * 	<li>siteassoc - CI link and site context</li>
 *  <li>sitechannel - CI link and site context</li>
 *  <li>contextchannel - possibly specified CI link AND site context</li>
 * </ul>
 * 
 */
public class ETLLinkTransformer
extends CPSLinkTransformer
{	
	private static final long serialVersionUID = 3941657575473094559L;

	public void parseHref(String hrefValue, Map<String,Object> linkFormMap) 
	throws ApplicationException, ValidationException 
	{
		if (linkFormMap == null) {
			linkFormMap = new HashMap<String,Object>();
		}
		if (hrefValue != null) 
		{
			String qs = null;
			
			// Example: "vgn_ext_templ_rewrite?vgnextoid=X&vgnextfmt=f/vgn_ext_templ_rewrite" gives
			// qs "?vgnextoid=X&vgnextfmt=f". The prefix holds no "/", so a matching suffix always
			// starts after it and the substring bounds cannot cross.
			if (hrefValue.startsWith("vgn_ext_templ_rewrite?") && hrefValue.endsWith("/vgn_ext_templ_rewrite")) {
				qs = "?"+hrefValue.substring("vgn_ext_templ_rewrite?".length(), hrefValue.length()-"/vgn_ext_templ_rewrite".length());
			}
			else {
				// Assume CPS link syntax
				super.parseHref(hrefValue, linkFormMap);
			}
			// On the inherited path qs is still null. super.parseHref has already parsed its own
			// query with this class's parseHrefParams, so this second call works from a null query
			// string.
			Map<String,String> paramMap = this.buildQueryStringMap(qs);
			this.parseHrefParams(paramMap, linkFormMap);
		}
	}

	/**
	 * Unlike the CPS version, this sets linktype for SF links too, and stores siteassoc as an id
	 * string rather than a ref.
	 */
	protected void parseHrefParams(Map<String,String> hrefParams, Map<String,Object> ciMap) 
	throws ApplicationException, ValidationException 
	{
		String vgnextoid = hrefParams.get("vgnextoid");
		String vgnextformat = hrefParams.get("vgnextfmt");
		// A vgnextwrapperstaticfile parameter with any value forces SF below, whatever the object
		// type is.
		String vgnextwrapper = hrefParams.get("vgnextwrapperstaticfile");
		
				
		if (GUID.isValid(vgnextoid)==false) {
			return;
		}
		ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(vgnextoid);
		ObjectTypeRef otRef = moVCMRef.getObjectTypeRef();
		if (otRef==null) {
			return;
		}
		String otId = otRef.getId();
				
		// The SF test comes before the channel test, so a wrapper flag wins over a channel id.
		if (otId.equals("STATICFILE00000000000000000000000000TYPE") || vgnextwrapper!=null)
		{
			ciMap.put("linktype", "SF");
			ciMap.put("filewrapper", vgnextoid);
			// This reads back what buildHref writes from filepath, so the wrapper format survives
			// a round trip.
			String vgnextwrapperformat = hrefParams.get("vgnextwrapperformat");
			if (!StringUtil.isEmpty(vgnextwrapperformat)) {
				ciMap.put("filepath", vgnextwrapperformat);
			}
		}
		else if (otId.equals("CHANNEL00000000000000000000000000000TYPE"))
		{
			ciMap.put("linktype", "CH");
			ciMap.put("channel", vgnextoid);
			ciMap.put("format", vgnextformat);
		}
		else // Assume it's a content instance
		{
			ciMap.put("linktype", "CI");
			ciMap.put("contentinstance", vgnextoid);
			ciMap.put("format", vgnextformat);
			
			// The flags are checked only for presence, with this order of precedence: current
			// channel, then current site, then an explicit vgnextchannel. buildHref writes the
			// flags as "=1".
			if (hrefParams.get("vgnextcurrentchannel")!=null) {
				ciMap.put("contexttype", "currentChannel");
			}
			else if (hrefParams.get("vgnextcurrentsitefirstchannel")!=null) {
				ciMap.put("contexttype", "currentSite");
			}
			else 
			{
				String vgnextchannel = hrefParams.get("vgnextchannel");
				if (GUID.isValid(vgnextchannel)==false) 
				{
					ciMap.put("contexttype", "currentSite");
				}
				else 
				{
					try {
						ManagedObjectVCMRef channelVCMRef = new ManagedObjectVCMRef(vgnextchannel);
						ChannelDBQuery channelQuery = new ChannelDBQuery();
				        ChannelWhereClause channelClause = new ChannelWhereClause();
				        channelClause.checkContentAssociation(ObjectQueryOp.EQUAL, moVCMRef);
				        channelClause.checkContentManagementId(ObjectQueryOp.EQUAL, channelVCMRef);
				        channelQuery.addWhereClause(channelClause);
				        RequestParameters rp = new RequestParameters();
						rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
						rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
				        List results = QueryManager.execute(channelQuery, rp).asList();
				        if (results.size() > 0) 
				        {
				        	Channel chan = (Channel)results.get(0);
				        	ciMap.put("contextchannel", vgnextchannel);
							ciMap.put("sitechannel", vgnextchannel);
							// Unlike the inherited version, siteassoc is stored as an id string.
							ciMap.put("siteassoc", chan.getData().getSiteRef().asManagedObjectVCMRef().getId());
							ciMap.put("contexttype", "explicitSite");		        	
				        }
				        else 
						{
							ManagedObjectRef channelRef = channelVCMRef.asManagedObjectRef();
							if (channelRef==null) {
								ciMap.put("contexttype", "currentSite");
							}
							else 
							{
								Site site = Site.findByChannel((ChannelRef)channelRef);
								if (site!=null && site.getContentTypes().contains(otRef)) 
								{
									ciMap.put("sitechannel", vgnextchannel);
									ciMap.put("siteassoc", site.getContentManagementId().getId());
									ciMap.put("contexttype", "explicit");
								}
								else {
									ciMap.put("contexttype", "currentSite");
								}
							}
				        }
					}
					catch (RemoteException re) {
						throw ApplicationException.getOne(this, re);
					}
				}
			}
		}
	}

	public String buildHref(Map<String,Object> ci) 
	throws ApplicationException, ValidationException 
	{
		StringBuffer sb = new StringBuffer();
		
		if (ci!=null)
		{
			// A missing linktype gives "#". IN gives "#" plus the bookmark. XU gives the external
			// URL unchanged. CH, SF and CI are wrapped in the rewrite prefix and suffix.
			String linkType = (String)ci.get("linktype");
			if (StringUtil.isEmpty(linkType)) {
				sb.append("#");
			}
			else if ("IN".equals(linkType)) {
				// A missing bookmark gives a bare "#".
				sb.append("#").append(ci.get("bookmark") != null ? ci.get("bookmark") : "");
			}
			else if ("XU".equals(linkType)) {
				sb.append(ci.get("externalurl"));
			}
			else 
			{
				// The suffix is added at the end even when an invalid id writes "#" inside.
				// Example: a bad channel id gives "vgn_ext_templ_rewrite?#/vgn_ext_templ_rewrite".
				sb.append("vgn_ext_templ_rewrite?");
				String format = (String)ci.get("format");
				
				if ("CH".equals(linkType)) 
				{
					String targetChannel = (String)ci.get("channel");
					// Ids are checked only for a length of 40, not for GUID form.
					if (targetChannel==null || targetChannel.length()!=40) {
						sb.append("#");
					}
					else {
						sb.append("vgnextoid").append("=").append(targetChannel);
						if (!StringUtil.isEmpty(format)) {
							sb.append("&").append("vgnextfmt").append("=").append(format);
						}
					}
				}
				else if ("SF".equals(linkType)) 
				{
					String vgnextoid = (String)ci.get("filewrapper");
					if (vgnextoid==null || vgnextoid.length()!=40) {
						sb.append("#");
					}
					else {
						sb.append("vgnextoid").append("=").append(vgnextoid);
						
						// Ids ending in "STFL" get vgnextstaticfile=1. Any other id is treated as
						// a wrapper, with vgnextwrapperstaticfile=1 and an optional wrapper
						// format.
						if (vgnextoid.endsWith("STFL")) {
							sb.append("&").append("vgnextstaticfile").append("=").append(1);
						}
						else {
							sb.append("&").append("vgnextwrapperstaticfile").append("=").append(1);

							String wrapperFormat = (String)ci.get("filepath");
							if (!StringUtil.isEmpty(wrapperFormat)) {
								sb.append("&").append("vgnextwrapperformat").append("=").append(wrapperFormat);
							}
						}
						
	    				//If content, add the source path of its downloadable file
	    				ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(vgnextoid));
	    				// For a content instance, the source of its downloadable wrapped file is
	    				// added as vgnextpath. If there is no such file, the parameter is left
	    				// out.
	    				if (ContentInstance.class.isInstance(mo)) 
	    				{
	    					try {
	    						WrappedFile wf = ((ContentInstance)mo).getWrappedFile(WrappedFileType.DOWNLOADABLE);
	    						if (wf!=null) {
									String source = wf.getSource();
									sb.append("&").append("vgnextpath").append("=").append(source);
								}
							}
	    					catch (AuthorizationException e) {
	    						// Authorization failures while reading the wrapped file come back
	    						// as ApplicationException.
	    						throw ApplicationException.getOne(this, e);
	    					}
	    				}
	    				
    					//Add the default management url path prefix
						sb.append("&").append("vgnextmgmtpath").append("=").append(FileWrapperManager.getInstance().getDefaultUrlPathPrefix());
					}
				}
				else if ("CI".equals(linkType)) 
				{
					String vgnextoid = (String)ci.get("contentinstance");
					if (vgnextoid==null || vgnextoid.length()!=40) {
						sb.append("#");
					}
					else {
						sb.append("vgnextoid").append("=").append(vgnextoid);
						
						String contextType = (String)ci.get("contexttype"); 					
						// Context types map back to the flags that parseHrefParams reads.
						// explicitSite takes its channel from contextchannel, and explicit takes
						// it from sitechannel. Both write vgnextchannel plus
						// vgnextspecificchannel=1. An unknown context type, or a channel that is
						// not 40 characters long, adds no context parameter.
						if ("currentChannel".equals(contextType)) {
							sb.append("&").append("vgnextcurrentchannel").append("=").append(1);
						}
						else if ("currentSite".equals(contextType)) {
							sb.append("&").append("vgnextcurrentsitefirstchannel").append("=").append(1);
						}
						else if ("explicitSite".equals(contextType)) {
							String vgnextchannel = (String)ci.get("contextchannel");
							if (vgnextchannel!=null && vgnextchannel.length()==40) {
								sb.append("&").append("vgnextchannel").append("=").append(vgnextchannel);
								sb.append("&").append("vgnextspecificchannel").append("=").append(1);
							}
						}
						else if ("explicit".equals(contextType)) {
							String vgnextchannel = (String)ci.get("sitechannel");
							if (vgnextchannel!=null && vgnextchannel.length()==40) {
								sb.append("&").append("vgnextchannel").append("=").append(vgnextchannel);
								sb.append("&").append("vgnextspecificchannel").append("=").append(1);
							}
						}
						// The format goes last, after any context parameters.
						if (!StringUtil.isEmpty(format)) {
							sb.append("&").append("vgnextfmt").append("=").append(format);
						}
					}
				}
				sb.append("/vgn_ext_templ_rewrite");
			}
		}
		else {
			// A null map gives the bare "#", like an empty linktype.
			sb.append("#");
		}
		return sb.toString();
	}
}
