/*
 * Turns an href into link-form fields in a map. parseHref sorts the href into one of three cases.
 * A template URI has its query string taken after the prefix. A path under the file-wrapper URL
 * prefix that resolves to a static file becomes SF. Anything else becomes XU. parseHrefParams then
 * reads vgnextoid: a channel id gives CH, and any other type except static file gives CI. For CI,
 * the context comes from vgnextchannel through a channel query and then a site lookup. buildHref
 * here only returns "#".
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
import com.garderen.as.client.common.wrapper.WrappedFileResolver;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transformer that parses standard CAP hrefs.
 * <p>
 * Http request parameters are used in the parsed hrefs (rather than JSP path elements).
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
public class CPSLinkTransformer
extends LinkTransformer
{	
	private static final long serialVersionUID = -6043938593818976867L;

	public void parseHref(String hrefValue, Map<String,Object> linkFormMap) 
	throws ApplicationException, ValidationException 
	{
		// A replacement map is local, so the caller sees no fields unless it passes its own map.
		if (linkFormMap == null) {
			linkFormMap = new HashMap<String,Object>();
		}
		if (hrefValue != null) 
		{
			String qs = null;
			
			String cpsUri = this.getCPSURIPrefix();
			String prefix = FileWrapperManager.getInstance().getDefaultUrlPathPrefix();
			// Starts as external when the href is relative and the prefix is absolute or empty.
			// Example: "img/a.gif" with prefix "/files" is external, while "/files/a.gif" is not.
			// With the default template prefix, which starts with "/", a match on the first branch
			// always leaves this false.
			boolean isExternal = (!hrefValue.startsWith("/") && (prefix.startsWith("/") || prefix.equals("")));
			if (cpsUri != null && hrefValue.startsWith(cpsUri)) {
				// Example: "/vgn-ext-templating/v/index.jsp?vgnextoid=X" gives qs "?vgnextoid=X".
				// Only this branch sets qs; in the others it stays null.
				qs = "?"+hrefValue.substring(cpsUri.length());
			}
			else if (!isExternal && hrefValue.startsWith(prefix)) 
			{
				String placementPath = hrefValue.substring(prefix.length());
				// A placement path with no matching static file drops to the external case below.
				StaticFile sf = WrappedFileResolver.findStaticFileByPlacementPath(placementPath, RequestParameters.getImmutableInstanceTopRelationOnly());
				if (sf != null) 
				{
					linkFormMap.put("linktype", "SF");
					linkFormMap.put("filewrapper", sf.getContentManagementId().getId());
					linkFormMap.put("filepath", hrefValue);
				}
				else {
					isExternal = true;	
				}
			}
			else {
				isExternal = true;
			}
			if (isExternal) {
				linkFormMap.put("linktype", "XU");
				linkFormMap.put("externalurl", hrefValue);
			}
			// Runs in every case, including SF and XU, where qs is still null.
			Map<String,String> paramMap = this.buildQueryStringMap(qs);
			this.parseHrefParams(paramMap, linkFormMap);
		}
	}
	/**
	 * Subclasses may override this to change which hrefs count as template URIs.
	 */
	protected String getCPSURIPrefix() {
		return "/vgn-ext-templating/v/index.jsp?";
	}

	protected void parseHrefParams(Map<String,String> hrefParams, Map<String,Object> ciMap) 
	throws ApplicationException, ValidationException 
	{
		String vgnextoid = hrefParams.get("vgnextoid");
		String vgnextformat = hrefParams.get("vgnextfmt");
				
		// With a missing or malformed id, the map keeps only what parseHref already put in it.
		if (GUID.isValid(vgnextoid)==false) {
			return;
		}
		ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(vgnextoid);
		ObjectTypeRef otRef = moVCMRef.getObjectTypeRef();
		if (otRef==null) {
			return;
		}
		String otId = otRef.getId();
				
		// The format may be null when vgnextfmt is absent.
		if (otId.equals("CHANNEL00000000000000000000000000000TYPE"))
		{
			ciMap.put("linktype", "CH");
			ciMap.put("channel", vgnextoid);
			ciMap.put("format", vgnextformat);
		}
		else if (otId.equals("STATICFILE00000000000000000000000000TYPE"))
		{
			// Static file links are left unchanged here
		}
		else // Assume it's a content instance
		{
			// Any object type other than channel or static file is handled as a content instance.
			ciMap.put("linktype", "CI");
			ciMap.put("contentinstance", vgnextoid);
			ciMap.put("format", vgnextformat);
			String vgnextchannel = hrefParams.get("vgnextchannel");
			// With no valid channel id, the link falls back to the current-site context.
			if (GUID.isValid(vgnextchannel)==false) 
			{
				ciMap.put("contexttype", "currentSite");
			}
			else 
			{
				try {
					// The query matches only a channel that both has this content associated and
					// has the given id, so there are zero or one results.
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
			        	// On a match, contextchannel and sitechannel are both set, and siteassoc
			        	// is stored as a ref object, not an id string.
			        	Channel chan = (Channel)results.get(0);
			        	ciMap.put("contextchannel", vgnextchannel);
						ciMap.put("sitechannel", vgnextchannel);
						ciMap.put("siteassoc", chan.getData().getSiteRef().asManagedObjectVCMRef());
						ciMap.put("contexttype", "explicitSite");		        	
			        }
			        else 
					{
						// If the content is not associated with the channel, the channel's site is
						// used, but only if that site accepts the content's object type. In that
						// case sitechannel is set without contextchannel.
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
								ciMap.put("siteassoc", site.getContentManagementId());
								ciMap.put("contexttype", "explicit");
							}
							else {
								ciMap.put("contexttype", "currentSite");
							}
						}
			        }
				}
				catch (RemoteException re) {
					// Remote failures from the query or lookups come back as ApplicationException.
					throw ApplicationException.getOne(this, re);
				}
			}
		}
	}

	public String buildHref(Map<String,Object> linkFormMap) 
	throws ApplicationException, ValidationException 
	{
		return "#";
	}

}
