/*
 * Turns an href into link form fields in a map, where linktype gets CH for a channel, CI for a
 * content instance, SF for a static file or XU for an external URL, plus keys that depend on that
 * type. parseHref strips the templating index prefix when CPS is configured. Otherwise it treats
 * the href as a static-file placement path or an external URL. It then passes the query parameters
 * to parseHrefParams, which looks up vgnextoid and, for content, decides a site context. buildHref
 * always returns "#".
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPSLinkTransformer extends LinkTransformer
{

	private static final long serialVersionUID = -6043938593818976867L;

	private static final ContextLogger log = LoggingManager
			.getContextLogger(CPSLinkTransformer.class);

	public void parseHref(String hrefValue, Map<String, Object> linkFormMap)
			throws ApplicationException, ValidationException
	{
		// A null map is swapped for a local one only so the writes below cannot fail; the caller
		// holds no reference to that replacement.
		if (linkFormMap == null)
		{
			linkFormMap = new HashMap<String, Object>();
		}

		if (hrefValue != null)
		{
			String qs = null;
			String cpsUri = getCPSURIPrefix();
			// With a matching prefix, only the remainder becomes the query string: prefix P and
			// href P?vgnextoid=X give qs ?vgnextoid=X.
			if ((cpsUri != null) && (hrefValue.startsWith(cpsUri)))
			{
				qs = hrefValue.substring(cpsUri.length());
			}
			else
			{
				// Hrefs outside the CPS prefix are tried as static-file placement paths; a null
				// placement path marks an external URL.
				String placementPath = getPlacementPathFromSource(hrefValue);
				if (placementPath != null)
				{
					// linktype is set to SF before the lookup. It stays SF with no filewrapper or
					// filepath when no static file matches.
					linkFormMap.put("linktype", "SF");

					String[] placementPaths = new String[1];
					try
					{
						// Percent-escapes are decoded first, so a path written with %20 is matched
						// as one containing a space.
						placementPaths[0] = URLDecoder.decode(placementPath,
								"UTF-8");

						IPagingList ipl = StaticFile.findByPlacementPath(
								placementPaths,
								RequestParameters
										.getImmutableInstanceTopRelationOnly());
						List results = ipl.asList();
						// Only the first match is used; filewrapper holds its content-management
						// id, and filepath keeps the undecoded href.
						if (results.size() > 0)
						{
							StaticFile sf = (StaticFile) results.get(0);
							linkFormMap.put("filewrapper", sf
									.getContentManagementId().getId());
							linkFormMap.put("filepath", hrefValue);
						}
					}
					catch (ApplicationException e)
					{
						// A failed lookup downgrades the link to an external URL pointing at the
						// original href.
						linkFormMap.put("linktype", "XU");
						linkFormMap.put("externalurl", hrefValue);
					}
					catch (UnsupportedEncodingException e)
					{
						// Every JVM must support UTF-8, so this branch is not expected to run; if
						// it does, linktype remains SF.
						if (log.isErrorEnabled())
						{
							log.error(e.getMessage(), e);
						}
					}
				}
				else
				{
					linkFormMap.put("linktype", "XU");
					linkFormMap.put("externalurl", hrefValue);
				}
			}

			// Runs for every non-null href, including the branches where qs stayed null.
			// parseHrefParams writes only for a valid, existing vgnextoid, and then its linktype
			// can replace SF or XU.
			parseHrefParams(buildQueryStringMap(qs), linkFormMap);
		}
	}

	/**
	 * Returns the templating index URI only when CPS is configured, else null, which sends every
	 * href down the placement-path branch of parseHref.
	 */
	protected String getCPSURIPrefix()
	{
		String cpsUriPrefix = null;
		if (SysUtil.isCPSConfigured())
		{
			cpsUriPrefix = TemplatingUtil.getTemplatingIndexUri();
		}
		return cpsUriPrefix;
	}

	/**
	 * Resolves vgnextoid to a channel or content instance link, and a missing, invalid or unknown
	 * id writes nothing.
	 */
	protected void parseHrefParams(Map<String, String> hrefParams,
			Map<String, Object> ciMap) throws ApplicationException,
			ValidationException
	{
		// Navigational attribute elements
		String vgnextoid = hrefParams.get("vgnextoid");
		// The format is copied as it stands, so a missing vgnextfmt stores a null format.
		String vgnextformat = hrefParams.get("vgnextfmt");

		if (GUID.isValid(vgnextoid))
		{
			ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(vgnextoid);
			if (moVCMRef.exists())
			{
				ObjectTypeRef otRef = moVCMRef.getObjectTypeRef();
				// Channels are recognised by the id of their object type.
				if ((otRef != null)
						&& (otRef.getId()
								.equals("CHANNEL00000000000000000000000000000TYPE")))
				{
					ciMap.put("linktype", "CH");
					ciMap.put("channel", vgnextoid);
					ciMap.put("format", vgnextformat);
				}
				else
				{
					// Any other content type is a content instance; remaining object types write
					// nothing.
					if (ContentTypeRef.class.isInstance(otRef))
					// Target is a content instance
					{
						ciMap.put("linktype", "CI");
						ciMap.put("contentinstance", vgnextoid);
						ciMap.put("format", vgnextformat);
						// Default context, written at the end whenever vgnextchannel is missing,
						// invalid, unknown, not a channel, or has no site.
						String contextType = "currentSite";
						String vgnextchannel = hrefParams.get("vgnextchannel");
						if (GUID.isValid(vgnextchannel))
						{
							ManagedObjectVCMRef channelVCMRef = new ManagedObjectVCMRef(
									vgnextchannel);
							if (channelVCMRef.exists())
							{
								ObjectTypeRef channelOTRef = channelVCMRef
										.getObjectTypeRef();
								if ((channelOTRef != null)
										&& (channelOTRef
												.getId()
												.equals("CHANNEL00000000000000000000000000000TYPE")))
								{
									try
									{
										// The channel's site is needed both for siteassoc and for
										// the fallback content-type check.
										Site site = Site
												.findByChannel((ChannelRef) channelVCMRef
														.asManagedObjectRef());
										if (site != null)
										{
											ManagedObjectVCMRef siteVCMRef = site
													.getContentManagementId();
											String siteId = siteVCMRef.getId();

											ChannelDBQuery channelQuery = new ChannelDBQuery();
											ChannelWhereClause channelClause = new ChannelWhereClause();
											// The two clauses match only the named channel and
											// only if the item is associated with it, so a
											// non-empty result means the item is in that channel.
											channelClause
													.checkContentAssociation(
															ObjectQueryOp.EQUAL,
															moVCMRef);
											channelClause
													.checkContentManagementId(
															ObjectQueryOp.EQUAL,
															channelVCMRef);
											channelQuery
													.addWhereClause(channelClause);

											// Only identities are requested, because the result is
											// used just for its size.
											RequestParameters rp = new RequestParameters();
											rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
											rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
											List results = QueryManager
													.executeListQuery(
															channelQuery, rp);
											if (results.size() > 0)
											{
												// Direct association stores the channel as both
												// contextchannel and sitechannel.
												contextType = "explicitSite";
												ciMap.put(
														"contextchannel",
														vgnextchannel);
												ciMap.put("sitechannel",
														vgnextchannel);
												ciMap.put("siteassoc", siteId);
											}
											else
											{
												// Without direct association, the channel still
												// counts as explicit, with no contextchannel, when
												// its site allows the item's content type.
												SiteRef siteRef = (SiteRef) siteVCMRef
														.asManagedObjectRef();
												if (SiteContentType
														.getContentTypes(
																siteRef)
														.contains(otRef))
												{
													contextType = "explicit";
													ciMap.put("sitechannel",
															vgnextchannel);
													ciMap.put("siteassoc", siteId);
												}
											}
										}
									}
									catch (AuthorizationException e)
									{
										// Authorization and remote failures surface as
										// ApplicationException.
										throw ApplicationException.getOne(this,
												e);
									}
									catch (RemoteException e)
									{
										throw ApplicationException.getOne(this,
												e);
									}
								}
							}
						}
						ciMap.put("contexttype", contextType);
					}
				}
			}
		}
	}

	/**
	 * Returns "#" whatever the map holds; ETLLinkTransformer overrides this.
	 */
	public String buildHref(Map<String, Object> linkFormMap)
			throws ApplicationException, ValidationException
	{
		return "#";
	}
}
