package com.garderen.ext.templating.util;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.cache.IObjectCacheExt;
import com.garderen.ext.templating.cache.RenderedManagedObject;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.cache.rules.IRuleSet;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ICacheableObject;
import com.garderen.ext.templating.client.javabean.IDisplayParameterEnabledComponent;
import com.garderen.ext.templating.client.javabean.IDisplayViewScriptEnabled;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.hpd.api.DependencyName;
import com.garderen.hpd.api.DependencySet;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class RenderUtil
{
	/**
	 * This logger is used for all messages
	 */
	private static final ContextLogger logger =
		LoggingManager.getContextLogger( RenderUtil.class);

	private static final String XSL_REQUEST_CONTEXT_PARAM_NAME = "requestContext";
	public final static int  TEMPLATE_TYPE_VAP = 1;
	public final static int  TEMPLATE_TYPE_JSP = 2;
	public final static int  TEMPLATE_TYPE_EXTERNAL = 101;
	public final static int  TEMPLATE_TYPE_MANAGED_LAYOUT = 3;
	public final static int  TEMPLATE_TYPE_UNKNOWN = -1;
	/**
	 * Captured once at class load and used for transform error messages.
	 */
	private final static Locale defaultLocale = Locale.getDefault();
	
	// indicates whether we're in fragment debug mode; value is set using a ThreadLocal to ensure thread-safety
	private static final ThreadLocal<Object> fragmentDebug = new ThreadLocal<Object>();

	private static Map viewRenderers = new HashMap();
	private final static String JSP = "JSP";
	private final static String XSL = "XSL";
	static
	{
		// Lookup is by lowercase suffix and is case-sensitive. html and htm pages are included
		// like JSPs.
		viewRenderers.put("jsp", JSP);
		viewRenderers.put("html", JSP);
		viewRenderers.put("htm", JSP);
		viewRenderers.put("xsl", XSL);
		viewRenderers.put("xslt", XSL);
	}

	private final static String VARIATIONS_SUFFIX = "-variations";

	/**
	 * Render a Content Instance as HTML
	 *
	 * use of cache if this is not in Preview
	 */
	public static void renderContentItem(RequestContext requestContext,
								  ManagedObject mo,
								  String xslOverride,
								  String jspOverride,
								  String regionTTL)
											throws ApplicationException
	{
		boolean retrieveFromCache;
		// Cached fragments are used only outside preview.
		retrieveFromCache = !requestContext.isPreview();
		renderContentItem(requestContext, mo, xslOverride, jspOverride, regionTTL, retrieveFromCache,false);
	}

	public static void renderContentItem(RequestContext requestContext,
			 							 ManagedObject mo)
			 throws ApplicationException
	{
		// This overload renders as nested: no start/end output markers, and no HPD region
		// registration of its own.
		renderContentItem(requestContext,mo,null,null,null,!requestContext.isPreview(),true);
	}

	public static void renderContentItem(RequestContext requestContext,
								  ManagedObject mo,
								  String xslOverride,
								  String jspOverride,
								  String regionTTL,
								  boolean retrieveFromCache,
								  boolean isNested)
											throws ApplicationException
	{
		try
		{
			// declare variables used in long sections of logic
			String renderedContentItem = null;
			String renderString = null;
			RenderedManagedObject renderMO = null;

			String fragmentDebugParameter = SysUtil.getFragmentDebugParameter();

			// The fragment debug flag is set for this thread only when the configured parameter
			// equals "true" (any case). The finally block clears it so a reused thread never keeps
			// it.
			if ((fragmentDebugParameter != null) &&(fragmentDebugParameter.length() > 0) && (requestContext != null))
			{
				HttpServletRequest req = requestContext.getRequest();
				if (req != null)
				{
					String fd = RequestUtil.getParameter(req, fragmentDebugParameter);
					if ((fd != null) && "true".equalsIgnoreCase(fd))
					{
						if (SysUtil.isHPDInstalled(requestContext))
						{
							// Debug output must not be stored by HPD.
							requestContext.setHPDNonCacheable("fragment debug enabled");
						}
						enableFragmentDebug();
					}
				}
			}

			if (logger.isDebugEnabled())
			{
				logger.debug("RenderUtil.renderContentItem: Entering renderContentItem");
			}

			// check that content item is actually something renderable before
			// processing
			if (mo != null)
			{
				// check to see if the MO has a displayView set - if so that is
				// going to be used to render the MO ahead of the XSL/JSP for
				// the
				// object type
				boolean hasDisplayView = false;
				Map displayViewParams = null;
				if (mo instanceof IDisplayViewScriptEnabled)
				{
					IDisplayViewScriptEnabled displayViewEnabledMO = (IDisplayViewScriptEnabled) mo;
					String displayViewUri = displayViewEnabledMO
							.getDisplayViewUri();

					// if we have a displayview URI then we must check if it is a JSP or
					// XSL - if XSL ignore the passed XSL URI and use the one for the
					// displayview; JSP takes precedence over XSL so JSP will trump
					// everything else.
					if (displayViewUri != null)
					{
						hasDisplayView = true;
						displayViewParams = displayViewEnabledMO.getDisplayViewParams();
						String renderType = getRendererType(displayViewUri);
						if(renderType == null)
						{
							logger.error(" Invalid displayview URI - "+displayViewUri);
							requestContext.printString(requestContext.getMessage("69"));
							return;
						}
						if (renderType.equals(JSP))
						{
							jspOverride = displayViewUri;

							// JSP display views get their parameters as request attributes. XSL
							// display views get them as transform parameters through
							// displayViewParams.
							if(displayViewParams != null && displayViewParams.size() > 0)
							{
								HttpServletRequest request = requestContext.getRequest();
								addAttributesToRequest(request, displayViewParams);
							}
						}
						else if(getRendererType(displayViewUri).equals(XSL))
						{
							xslOverride = displayViewUri;
							if (jspOverride != null)
							{
								jspOverride = null;
							}
						}
						else
						{
							logger.error(" Invalid displayview URI - "+displayViewUri);
							requestContext.printString(requestContext.getMessage("69"));
							return;
						}
					}
				}

				String actualXsltUri = null;
				String appInstanceName = null;
				Site site = requestContext.getCurrentSite();

				/*
				 * use the default application instance name of the site
				 */
				if (site != null)
				{
					appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
				}
				/*
				 * If the site does not have a valid default application instance name Choose the first application
				 * instance name available
				 */
				if (appInstanceName == null)
				{
					appInstanceName = SysUtil.getAppInstanceName();
				}

				// if no JSP override, figure out the XSL file we need from the
				// override or the content type, falling back to the default XSL;
				// a content type view that is a JSP becomes the JSP override
				if (jspOverride == null)
				{
					if (xslOverride != null)
					{
						actualXsltUri = xslOverride;
					}
					else
					{
						ObjectType ot = mo.getObjectType();
						actualXsltUri = (String) ot
								.getAttributeValue("vign-viewer-xslt");
						if ((actualXsltUri == null)
								|| (actualXsltUri.length() == 0))
						{
							if (logger.isDebugEnabled())
							{
								logger
										.debug("RenderUtil.renderContentItem: Content type has no XSLT URI - setting default");
							}
							// Used when the content type names no view.
							actualXsltUri = "/vgn-ext-templating/xsl/defaultXSLTemplate.xsl";
						}
						else
						{
							// A content type view ending in a JSP suffix is handled as a JSP
							// override, and no XSL is used.
							if (JSP.equals(getRendererType(actualXsltUri)))
							{
								if (logger.isDebugEnabled())
								{
									logger
											.debug("--Using content type default view: "
													+ actualXsltUri
													+ " as JSP override.");
								}
								jspOverride = actualXsltUri;
								renderString = jspOverride;
								actualXsltUri = null;
							}
						}
					}

					if (jspOverride == null)
					{
						renderString = actualXsltUri;
						if ((!actualXsltUri.startsWith("http://"))
								&& (!actualXsltUri.startsWith("https://"))
								&& (actualXsltUri != null))
						{
							// Relative XSL URIs are made absolute against the application
							// instance, because transform opens them with URL.openStream. http and
							// https URIs are left unchanged.
							actualXsltUri = SysUtil.getFullURL(actualXsltUri, appInstanceName);
						}
					}
				}
				else
				{
					renderString = jspOverride;
				}

				// check cache for item, if found use for output
				IObjectCache cache = requestContext.getObjectCache();
				RenderedManagedObjectCacheKey key = null;
				String depKey = null;
				String trackingListCacheKey = null;

				// Retrieve the content from the cache if this flag is set. retrieveFromCache is set true for browse
				// mode, false for preview mode.
				if (retrieveFromCache
						&& ((requestContext.inMgmtCDS()
								&& requestContext
										.getParameter("vgnextnoice") == null) || !requestContext
								.inMgmtCDS()))
				{

					// renderString (the chosen JSP or XSL URI) is part of the key. The same object
					// rendered through different views is cached as separate fragments.
					key = new RenderedManagedObjectCacheKey(mo, requestContext, renderString);

					// Derived from the key's string form. Both are replaced by the fragment cache
					// key when a cached entry is found.
					depKey = key + "-dependencies";
					trackingListCacheKey = key + "-tracking";

					renderMO = getRenderedMOFromCache(key, mo);

					if (renderMO != null)
					{
						renderedContentItem = renderMO.getRenderedHtmlFragment();
						depKey = renderMO.getFragmentCacheKey() + "-dependencies";
						trackingListCacheKey = renderMO.getFragmentCacheKey() + "-tracking";
					}

					// if we are in the Management CDS we may need to
					// refresh things
					if (requestContext.inMgmtCDS())
					{
						// Check the URL to see if we should refresh from the database
						if (requestContext.getParameter("vgnextrefresh") != null)
						{
							renderedContentItem = null;
							// reload content item and refresh all of its cache info
							if ((mo instanceof IDisplayViewScriptEnabled) && (((IDisplayViewScriptEnabled) mo).getDisplayViewType() == 2))
							{
								/*
								 * display views of this type are expired from the cache as well
								 */
								ContentUtil.expireFromCache(mo);
							}

							if (mo instanceof ContentInstance && !(mo instanceof Template) && !(mo instanceof Page)
									&& !(mo instanceof ContentComponent))
							{
								ContentUtil.invalidateSiteCiToChannelCache(requestContext.getCurrentSite(),
										(ContentInstance) mo);

								/*
								 * If the Content Instance is the one for the current request, reset the requested channel
								 */
								ManagedObject primaryRequestedObject = requestContext.getPrimaryRequestedObject();
								// The requested channel is only reset when the refreshed item is
								// the primary object of this request.
								if (primaryRequestedObject != null && primaryRequestedObject.getContentManagementId().getId().equals(mo.getContentManagementId().getId()))
								{
									if (SysUtil.isLegacyRenderingPathway())
									{
										/*
										 * reset the channel attribute on the request
										 */
										requestContext.getRequest().removeAttribute("com.garderen.extensions.page.channel");
										requestContext
												.getRequest()
												.setAttribute("com.garderen.extensions.page.channel",
														requestContext.getRequestedChannel());
									}
									else
									{
										requestContext.setRequestedChannel(null);
										new ChannelResolver().populate(requestContext);
									}
								}
							}
						}
					}
				}

				ContextLogger traceLogger = SysUtil.getPageTraceLogger();
				if (traceLogger.isDebugEnabled())
				{
					String msg = SysUtil.getMessage("603", mo.getName(), requestContext.getRegionName());
					traceLogger.debug(msg);
				}

				// get the set of dependencies by looking for the dependency cache
				// key
				List dependencies =
						(depKey == null) ? null : (List) cache.getSimpleObject(depKey);
				// A cache hit needs both the fragment and its dependency list. A fragment without
				// dependencies is handled as a miss and rendered again, because the region
				// dependencies it would add could not be restored.
				if ( (renderedContentItem != null) && (dependencies != null) )
				{
					/**
					 * content item was found in cache
					 */
					if ( ! isNested )
						requestContext.startRenderedManagedObjectOutput();

					requestContext.addRegionDependencies( dependencies );

					if (traceLogger.isDebugEnabled() && renderMO != null)
					{
						String msg = SysUtil.getMessage("602", Long.toString(renderMO.getRemainingTTL()), Long.toString(renderMO.getOriginalTTL()));
						traceLogger.debug(msg);
					}

					if ( SysUtil.isHPDInstalled( requestContext ) )
					{
						String context = "VGN-EXT-TEMPLATING " + mo.getName();

						if (mo instanceof ContentComponent)
						{
							if ( (((ContentComponent) mo).isHPDCacheable(requestContext)) && ! isNested )
							{
								// set the TTL value (which gets overwritten inside nested content components)
								requestContext.getCachingContext().setTimeToLive(renderMO.getRemainingTTL(), context);
							}
							else
							{
								String msg = SysUtil.getMessage("VGN_EXT_RU_NON_CACHEABLE_COMPONENT");
								requestContext.setHPDNonCacheable(msg);
							}
						}

						/*
						 * this will always happen (as a dependency of the encompassing region)
						 */
						requestContext.addRenderingDependency(mo.getContentManagementId().getId());

						/*
						 * nested rendered managed objects are not added to the HPD cache; only the base rendered
						 * managed object registers its dependencies
						 */
						if ( ! isNested )
						{
							// Only the top-level item registers a dependency set with HPD. Nested
							// items rely on their container.
							addHPDRegionDependencies(requestContext, mo.getContentManagementId(), renderMO);
						}
					}
					if ( ! isNested )
						requestContext.endRenderedManagedObjectOutput();
				} // content item was found in cache
				else // content item was not found in the cache
				{
					if (renderedContentItem != null) // If the fragment was found in the cache but there are no dependencies
					{
						String msg = SysUtil.getMessage("614", new Object[] { mo.getName(), requestContext.getRegionName(), depKey });
						traceLogger.warn(msg);
					}

					renderedContentItem = handleNewContentItem(mo,requestContext,actualXsltUri,jspOverride,key,depKey,regionTTL,displayViewParams,isNested);
				}		
				
				// print out the rendered output, regardless of whether it came from the
				// cache or was rendered
				if ( renderedContentItem != null )
					requestContext.printString( renderedContentItem );
			} // Content Item is valid
		}
		finally
		{
			disableFragmentDebug();
		}
	}

	/**
	 * With an IObjectCacheExt the stored entry is returned with its own TTL data. A plain cache
	 * only holds the fragment, so a RenderedManagedObject is built around it. Returns null on a
	 * miss.
	 */
	public static RenderedManagedObject getRenderedMOFromCache(RenderedManagedObjectCacheKey cacheKey, ManagedObject mo) throws ApplicationException
	{
		RenderedManagedObject renderMO = null;

		// If the object exists in the cache retrieve it to be added to the outputstream
		IObjectCache cache = SysUtil.getObjectCache();
		// check whether the configured ObjectCache implements IObjectCacheExt
		if (cache instanceof IObjectCacheExt)
		{
			// cast to instance of IObjectCacheExt to use the retrieval method taking RenderedManagedObjectCacheKey as arg
			IObjectCacheExt cacheExt = (IObjectCacheExt) cache;
			renderMO = cacheExt.getRenderedManagedObjectData(cacheKey, true);
		}
		else
		{
			String fragment = cache.getRenderedManagedObject(cacheKey);

			if ( fragment != null )
			{
				renderMO = createRenderedManagedObject(fragment, cacheKey, mo);
			}
		}
		return renderMO;
	}
	
	private static RenderedManagedObject createRenderedManagedObject(String fragment, RenderedManagedObjectCacheKey key, ManagedObject mo) throws ApplicationException
	{

		RenderedManagedObject renderMO = new RenderedManagedObject();
		renderMO.setRenderedHtmlFragment(fragment);

		// use the value of a content object provided getCacheKey(), otherwise use the value of the RenderedManagedObjectCacheKey
		String variationCacheKey = getCacheKey(key);
		renderMO.setFragmentCacheKey(variationCacheKey);
		long ttl;
		ManagedObject moKey = key.getManagedObject();
		if ( mo instanceof ICacheableObject )
		{
			ICacheableObject cacheableObj = (ICacheableObject) moKey;
			ttl = cacheableObj.getTTL();
		}
		else
		{
			ttl = (key.getRequestContext()).getEffectiveContentInstanceTTL();
		}

		// This path has no stored age, so the remaining TTL starts equal to the original.
		renderMO.setOriginalTTL(ttl);
		renderMO.setRemainingTTL(ttl);

		return renderMO;
	}
	
	private static String handleNewContentItem(ManagedObject mo, RequestContext requestContext, 
			String actualXsltUri, String jspOverride, RenderedManagedObjectCacheKey key, 
			String depKey, String regionTTL, Map displayViewParams, boolean isNested)
					throws ApplicationException
	{
		String renderedContentItem = null;
		IObjectCache cache = requestContext.getObjectCache();
		String trackingListCacheKey = key + "-tracking";
		
		// Set before rendering so the JSP or XSL can reach the object being rendered.
		requestContext.setRenderedManagedObject(mo);
		if (! isNested)
		{
			requestContext.startRenderedManagedObjectOutput();
		}
		try // render the Content Item
		{
			// if we've got a JSP override call that instead of standard XSL
			// rendering, else proceed as normal
			if ( jspOverride != null )
			{
				renderedContentItem = callJsp( requestContext,
											   mo,
											   jspOverride );
			}
			else
			{
				renderedContentItem = RenderUtil.transform( requestContext,
															mo,
															actualXsltUri, null,
															displayViewParams);
			}
		}
		catch ( Exception exception )
		{
			// The exception is rethrown only for render requests that allow view exceptions.
			// Otherwise message 69 is printed, the result stays null and nothing is cached.
			logger.error( "RenderUtil.renderContentItem:  " + exception.getMessage() );

			// rethrown only for render requests that allow view exceptions
			throwExceptionIfRender( requestContext, exception );

			try
			{
				//Log exception details for admin user
				logger.error( "RenderUtil.renderContentItem: Content Component encountered an error = " + SysUtil.convertExceptionToString(exception));

				// print error message for the user
				requestContext.printString( requestContext.getMessage("69") );
			}
			catch ( Exception exp )
			{
				throw SysUtil.getApplicationException( RenderUtil.class, exp );
			}
		} // end catch

		// cache rendered content item
		if ( ( key != null ) && ( renderedContentItem != null ) )
		{
			// No-cache requests remove any stored fragment and dependency list instead of storing
			// new ones, and mark the page non-cacheable for HPD.
			if ( requestContext.isNoCache() )
			{
				cache.removeRenderedManagedObject( key );
				cache.removeSimpleObject( depKey );

				if ( SysUtil.isHPDInstalled(requestContext))
				{
					String context = SysUtil.getMessage("613");
					requestContext.setHPDNonCacheable(context);
				}
			}
			else
			{
				if ( logger.isDebugEnabled() )
				{
					logger.debug( "RenderUtil.renderContentItem: rendered output, putting into cache." );
				}

				if ( mo instanceof ContentComponent )
				{
					ContentComponent component = (ContentComponent) mo;
					// Contextual dependencies and TTL values are set on the component before the
					// fragment is stored.
					component.registerContextualDependencies( requestContext );
					component.setTtlValues( requestContext, regionTTL );
					cache.putRenderedManagedObject( key, renderedContentItem );
				}
				else
				{
					PageUtil.setCachingValuesForContentInstance( requestContext );

					requestContext.addRenderingDependency(mo.getContentManagementId().getId());

					if (cache instanceof IObjectCacheExt)
					{
						if (mo instanceof ICacheableObject)
						{
							//put object and its ttl
							((IObjectCacheExt) cache).putRenderedManagedObject(key, renderedContentItem);
						}
						else
						{
							/*
							 * get the ttl from the request context for the CI
							 */
							((IObjectCacheExt) cache).putRenderedManagedObject(key, renderedContentItem, requestContext.getEffectiveContentInstanceTTL());
						}
					}
				}

				long effectiveTTL = -1;

				// The entry is read back from the cache to get the fragment cache key and
				// remaining TTL it was stored with. The dependency and tracking keys then match
				// what the lookup in renderContentItem derives from the same entry. If nothing is
				// found, depKey is kept and the TTL stays -1.
				RenderedManagedObject rmo = RenderUtil.getRenderedMOFromCache(key, mo);
				if (rmo != null)
				{
					renderedContentItem = rmo.getRenderedHtmlFragment();
					depKey = rmo.getFragmentCacheKey() + "-dependencies";
					trackingListCacheKey = rmo.getFragmentCacheKey() + "-tracking";
					effectiveTTL = rmo.getRemainingTTL();
				}

				// cache the region dependencies too
				cache.putSimpleObject( depKey, requestContext.getRegionDependencies(), effectiveTTL );

				// nested CCs rely on their containing components to register for site-to-channel knowledge
				List tracked = requestContext.getRegionTrackingList();
				// A tracking list is stored only when it has entries.
				if ( (tracked != null) && !tracked.isEmpty() )
					cache.putSimpleObject( trackingListCacheKey, tracked );

				// nested CCs rely on their containing components to register with HPD
				if ( ! isNested )
					registerRegionInfoWithHPD( mo, requestContext, key );

				/*
				 * clear the nested rendering TTL values
				 */
				if ( mo instanceof ContentComponent )
				{
					ContentComponent component = (ContentComponent) mo;
					component.resetTtlValues();
				}
			}

		}

		// end the rendered managed object output only in the non-nested case
		if (!isNested)
		{
			requestContext.endRenderedManagedObjectOutput();
		}

		return renderedContentItem;
	}

	public static void registerRegionInfoWithHPD( ManagedObject mo, RequestContext requestContext, RenderedManagedObjectCacheKey key )
			throws ApplicationException
	{
		String context = "VGN-EXT-TEMPLATING " + mo.getName();
		long effectiveTTL = -1;

		if (SysUtil.isHPDInstalled(requestContext))
		{
			if (mo instanceof ContentComponent )
			{
				if ( (((ContentComponent) mo).isHPDCacheable(requestContext)) == true )
				{
					// HPD keeps a separate cached variant for each value of every sensitive
					// cookie.
					List cookieNames = ((ContentComponent) mo).getSensitiveCookies(requestContext);
					if ( (cookieNames != null) && (cookieNames.size() > 0) )
					{
						String cachingSensitivity = null;

						for (Iterator it = cookieNames.iterator(); it.hasNext();)
						{
							cachingSensitivity = (String) it.next();

							if (logger.isDebugEnabled())
								logger.debug("sensitive cookie:\n " + cachingSensitivity);

							requestContext.getCachingContext().varyByCookie(cachingSensitivity);
						}
					}

					effectiveTTL = ((ContentComponent) key.getManagedObject()).getTTL();
				}
				else
				{
					// A component that is not HPD-cacheable makes the whole page non-cacheable.
					// The TTL passed below then stays -1.
					String msg = SysUtil.getMessage("612");
					requestContext.setHPDNonCacheable(msg);
				}
				// Adds a dependency on the image static file named by the component's "image"
				// attribute, if it has one.
				addStaticFileDependency( requestContext, mo );
			}
			else
				effectiveTTL = requestContext.getEffectiveContentInstanceTTL();

			requestContext.getCachingContext().setTimeToLive(effectiveTTL, context);
			requestContext.addRenderingDependency(mo.getContentManagementId().getId());

			IObjectCache cache = requestContext.getObjectCache();
			RenderedManagedObject renderMO;
			if (cache instanceof IObjectCacheExt)
			{
				IObjectCacheExt cacheExt = (IObjectCacheExt) cache;
				renderMO = cacheExt.getRenderedManagedObjectData(key, false);
			}
			else
				renderMO = createRenderedManagedObject(null, key, mo);

			// An IObjectCacheExt may return null when nothing is stored, and then no dependency
			// set is registered.
			if (renderMO != null)
				addHPDRegionDependencies(requestContext, mo.getContentManagementId(), renderMO);
		}
	}

	public static void addHPDRegionDependencies(RequestContext rc, ManagedObjectVCMRef moVcmRef, RenderedManagedObject renderMO )
	{
		List dependencies = rc.getRegionDependencies();

		// Nothing to register when the region has no dependencies.
		if ( (dependencies == null) || dependencies.isEmpty() ) return;

		DependencySet dependencySet = rc.getCachingContext().newDependencySet();
		// mustRecord is set so the set is recorded under the name below.
		dependencySet.mustRecord( true );

		dependencySet.addAll( rc.getDependencyNames(dependencies) );

		try
		{
			// The set is named by the hashed fragment cache key, so it lines up with the cached
			// fragment.
			DependencyName setName = ( rc.getDependencyName( renderMO.getHashedFragmentCacheKey() ) );

			rc.getCachingContext().addDependencySet( setName, dependencySet );

			ContextLogger traceLog = SysUtil.getPageTraceLogger();

			if ( traceLog.isDebugEnabled() )
			{
				String msg = SysUtil.getMessage("604", setName,
												Integer.toString( dependencies.size() ) );
				traceLog.debug(msg);

				for ( Iterator it = dependencies.iterator(); it.hasNext(); )
				{
					String dep = (String)it.next();

					msg = SysUtil.getMessage("609", dep, SysUtil.getDescriptionForDependency(dep, true));
					traceLog.debug(msg);
				}
			}
		}
		catch (HPDException ae)
		{
			String msg = SysUtil.getMessage("VGN_EXT_RU_ERR_ADD_DEPS");
			logger.warn(msg, ae);
			// Only switched while still cacheable. An earlier non-cacheable state and its reason
			// are left as they are.
			if (rc.getCachingContext().isCacheable())
			{
				rc.getCachingContext().setNonCacheable(msg);
			}
		}
	}

	// return the cache key of the object if it has one; default to the normal fragment key creation method.
	private static String getCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException
	{
		if (key.getManagedObject() instanceof ICacheableObject)
			return ((ICacheableObject) key.getManagedObject()).createCacheKey(key);
		else
			return key.getCacheKeyString();
	}

	private static void addStaticFileDependency (RequestContext requestContext, ManagedObject mo)
	{
		try
		{
			// Any failure is logged and swallowed, so a missing image never stops rendering.
			StaticFile sf = getAssociatedStaticFile(mo);
			if (sf != null)
				requestContext.addRegionDependency(sf.getContentManagementId().getId());
		}
		catch (Exception ex)
		{
			logger.error("No image is configured for the Image Component ");
		}
	}

	public static StaticFile getAssociatedStaticFile(ManagedObject mObj)
			throws ApplicationException, ValidationException
	{
		StaticFile sf = null;

		if (mObj.getAttributes() != null)
		{
			AttributeData attribDataForImage = null;

			for (int numOfAttributes = 0; numOfAttributes < mObj
					.getAttributes().length; numOfAttributes++)
			{
				// The first attribute named "image" is kept. The reset below means the variable is
				// non-null after the loop only on a match.
				attribDataForImage = mObj.getAttributes()[numOfAttributes];

				if (attribDataForImage.getAttributeDefinition().getName()
						.equals("image"))
				{
					break;
				}
				attribDataForImage = null;
			}

			if (attribDataForImage != null)
			{

				if (attribDataForImage.getValue() == null)
				{
					logger
							.error("No image is configured for the Image Component, hence"
									+ "\tskip processing");
				}
				else /* Fetch the static file from the back end */
				{
					// The attribute value is used as a placement path, and the first match is
					// taken.
					IPagingList pl = StaticFile.findByPlacementPath(
							new String[]
							{ attribDataForImage.getValue().toString() }, null);
					sf = (StaticFile) pl.get(0);
				}
			}
		}
		return sf;
	}

	/**
	 * assumes that inserting a String attribute into the HTTP request is
	 * sufficient
	 * 
	 * may create side effects if it is not
	 * 
	 */
	private static void addAttributesToRequest(HttpServletRequest request,
			Map params)
	{

		if (params != null)
		{

			Set names = params.keySet();
			Iterator it = names.iterator();
			while (it.hasNext())
			{
				String name = (String) it.next();
				// Values must be Strings, or the cast throws ClassCastException. Existing
				// attributes are overwritten; the warning is only logged when debug is on.
				String value = (String) params.get(name);

				if (logger.isDebugEnabled())
				{
					Object o = request.getAttribute(name);
					if (o != null)
					{
						logger.warn("Overwriting request attribute with new value: "
								+ name + "=" + value);
					}
				}

				request.setAttribute(name, value);
			}
		}
	}

	/**
	 * send control to an AVS JSP and capture the output in a String to be
	 * appended to the output buffer
	 * 
	 */
	private static String callJsp(
			RequestContext requestContext, // current request context within
																		// the VAP request
			ManagedObject mo, // the content item
			String jspUri) // the URL of the AVS JSP to render
			throws ApplicationException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("RenderUtil.callJsp: The JSP URL is " + jspUri);
		}

		// create the writer and wrapper
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);

		String outputString = null;

		try
		{
			// use context independent call
			contextIndependentInclude(requestContext, jspUri, printWriter);

			outputString = writer.toString();
		}
		catch (ServletException servEx)
		{
			// For render requests that allow view exceptions this is rethrown. Otherwise the error
			// is logged and null is returned as the output.
			logger.error("RenderUtil.callJsp " + servEx.getMessage());

			// rethrown only for render requests that allow view exceptions
			throwExceptionIfRender(requestContext, servEx);

			logger.error("RenderUtil.callJsp: failed rendering ="
					+ mo.toString() + " Root Cause: " + servEx.getRootCause());
			logger.error(SysUtil.convertExceptionToString(servEx));
		}
		catch (Exception exception)
		{
			logger.error("RenderUtil.callJsp: failed rendering ="
					+ mo.toString());
			// Any other failure is always wrapped and thrown.
			throw SysUtil.getApplicationException(RenderUtil.class, exception);
		}

		// get the request context held by the page context
		RequestContext otherReqContext = PageUtil
				.getCurrentRequestContext(requestContext.getPageContext());

		// copy its data into the current request context
		requestContext.update(otherReqContext);

		return outputString;
	}

	/**
	 * render Content Instance out as XML, do an XSL transformation, and grab the
	 * output
	 */
	public static String transform(RequestContext requestContext,
										   ManagedObject mo,
										   String actualXsltUri,
										   String actualXsl,
										   Map XSLparams)
						throws ApplicationException
	{
		// declare the return object
		String renderedContentItem = null;
		// create the wrapper to grab the content as it is written
		StringWriter writer = new StringWriter();

		// render the managed object as XML
		String xml = null;

		if ( mo instanceof ContentComponent )
		{
			// Components build their XML with the request context. Other objects use their plain
			// XML.
			xml = ((ContentComponent) mo).toXML( requestContext );
		}
		else xml = mo.toXML();

		// check if there is anything to actually do a transformation on
		if ((actualXsltUri==null) && (actualXsl==null)) {
			if (logger.isDebugEnabled()) {
				logger.debug("RenderUtil.transform: There is no valid XSL URL or XSL");
			}
			return xml;
		}
		
		// create the Source to be transformed
		String xsltString = null;
		// Inline XSL takes precedence over the URI.
		if (actualXsl!=null) {
			xsltString = actualXsl;
		} else {
			// Caching of fetched XSL is on only when cache.xslt.urls is exactly "true". The text
			// is cached under its URI.
			boolean cacheXSL = "true".equals(SysUtil.getConfigVal("cache.xslt.urls", Boolean.FALSE.toString()));
			IObjectCache objectCache = null;
			if (cacheXSL) {
				objectCache = SysUtil.getObjectCache();

				xsltString = (String) objectCache.getSimpleObject(actualXsltUri);
			}
			if (xsltString == null) {
				URL url = null;

				try {
					StringBuilder buffer = new StringBuilder(512);

					url = new URL(actualXsltUri);
					InputStream stream = url.openStream();
					try (BufferedReader bis = new BufferedReader(new InputStreamReader(stream))) {
						String data;
						// readLine drops line terminators, so each line is appended followed by a
						// newline. The stream is decoded with the platform default charset.
						while ((data = bis.readLine()) != null) {
							buffer.append(data).append('\n');
						}
					}

					xsltString = buffer.toString();

					if (cacheXSL) {
						// TTL comes from default.xsl.cacheLifeTime, with 600000 as the default.
						long xslTTL = new Long(SysUtil.getConfigVal(
									"default.xsl.cacheLifeTime", Long.toString(600000L)));
						objectCache.putSimpleObject(actualXsltUri, xsltString, xslTTL);
					}

				} catch (Exception ex) {
					throw SysUtil.getApplicationException(RenderUtil.class, ex);
				}
			}
		}

		// create the Result that is to be written
		StreamResult sres = new StreamResult( writer );

		StringReader sr_xml = new StringReader( xml );
		StringReader sr_xsl = new StringReader( xsltString );

		Source src_xml = new StreamSource( sr_xml );
		Source src_xslt = new StreamSource( sr_xsl );

		if ( logger.isDebugEnabled() )
			logger.debug( "RenderUtil.transform: The XSL URL is " + actualXsltUri );

		try
		{
			// When display view params were passed, this is the caller's own map. The entries
			// below are added to it directly.
			if ( XSLparams == null )
				XSLparams = new HashMap();

			XSLparams.put( RenderUtil.XSL_REQUEST_CONTEXT_PARAM_NAME, requestContext );
			XSLparams.put( "inMgmtCDS", RequestUtil.inMgmtCDS( requestContext.getRequest() ) );
			if (mo instanceof ContentComponent)
			{
				if (mo instanceof IDisplayParameterEnabledComponent)
				{
					IDisplayParameterEnabledComponent component = (IDisplayParameterEnabledComponent)mo;

					if (component.getTitle() != null)
						XSLparams.put( "vgnExtTemplatingComponentTitle", component.getTitle() );
					if (component.getHeader() != null)
						XSLparams.put( "vgnExtTemplatingComponentHeader", component.getHeader() );
					if (component.getFooter() != null)
						XSLparams.put( "vgnExtTemplatingComponentFooter", component.getFooter() );
				}
			}
			// Inline XSL has no URI, so the variant without one is used.
			if (actualXsltUri==null) {
				XSLUtil.transform( src_xml, src_xslt, sres, XSLparams );
			} else {
				XSLUtil.transform( src_xml, src_xslt, sres, XSLparams, actualXsltUri );
			}

			renderedContentItem = writer.getBuffer().toString();
		}
		catch ( TransformerConfigurationException ex )
		{
			logger.error( "RenderUtil.transform:" + ex.getMessage() );

			// rethrown only for render requests that allow view exceptions
			throwExceptionIfRender(requestContext, ex);

			logger.error( "RenderUtil.transform:"  + SysUtil.getMessage(defaultLocale, "152") + " = " + mo.toString() );
			logger.error(SysUtil.convertExceptionToString(ex));
		}
		catch ( TransformerException ex )
		{
			logger.error( "RenderUtil.transform:" + ex.getMessage() );

			// rethrown only for render requests that allow view exceptions
			throwExceptionIfRender(requestContext, ex);

			logger.error( "RenderUtil.transform:"  +
						  SysUtil.getMessage(defaultLocale, "152") +
						  " = " + mo.toString() );
			logger.error(SysUtil
					.convertExceptionToString(ex));
		}
		catch ( MalformedURLException malEx )
		{
			logger.error( "RenderUtil.transform:" + malEx.getMessage() );

			// rethrown only for render requests that allow view exceptions
			throwExceptionIfRender(requestContext, malEx);

			logger.error( "RenderUtil.transform :" + SysUtil.getMessage(defaultLocale, "150") + malEx.getLocalizedMessage() );
		}

		return renderedContentItem;
	}

	// determines if the common JS should be output here - JS that would be common between display and preview modes
	// that do not involve user modifiable parameters (like the name of the CI for ICE)
	static boolean isCommonJSIncluded(HttpServletRequest request)
	{
		// The request attribute marks the shared scripts as already written, so they are printed
		// once per request.
		return (request.getAttribute("com.garderen.ext.templating.outputjs") == null);
	}

	static void setCommonJSIncluded(HttpServletRequest request)
	{
		request.setAttribute("com.garderen.ext.templating.outputjs", "true");
	}

	// This function is what is called to add ICE to an individual piece of
	// content
	public static void displayInContextEditing(
	RequestContext requestContext,
											   ManagedObjectVCMRef
  vcmRef
											   )
																		   throws ApplicationException
	{
		HttpServletRequest request = requestContext.getRequest();
		boolean inManagementCDS = RequestUtil.inMgmtCDS( request );

		if ( logger.isDebugEnabled() )
		{
			logger.debug(
			  "RenderUtil.displayInContextEditing: vcmRefString = "
											 + vcmRef
					  );
			logger.debug( "RenderUtil.displayInContextEditing: inManagementCDS = "
											 + inManagementCDS
					  );
		}

		// ICE is enabled unless it is switched off by request parameters
		boolean bIceEnabled = requestContext.getParameter( "vgnextnoice" ) == null &&
			( requestContext.getParameter( "com.garderen.ext.templating.noinlineice" ) == null ||
				  requestContext.getParameter( "com.garderen.ext.templating.noinlineice" ).equals( "false" ) );

		if ( inManagementCDS && bIceEnabled )
		{
			if ( isCommonJSIncluded( request ) )
			{
				requestContext.printString( "<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/common/common.js\"></script>" );
				String sessionKey = requestContext.getSessionKey();
				if ( sessionKey == null )
				{
					// pageUtils.js is added only when there is no session key.
					requestContext.printString( "<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/pageUtils.js\"></script>" );
				}

				setCommonJSIncluded( request );
			}

			if ( vcmRef != null )
			{
				if ( logger.isDebugEnabled() )
				{
					logger.debug(
								 "RenderUtil.displayIn" +
					  "ContextEditing: got our vcmRef"
											 );
				}

				String editString = SysUtil.getMessage( "14" );
				String editItemLinkHtml =
					"<img title=\"" + editString + "\" border=\"0\" src=\"/" + "vgn-ext-templating" + "/edit_" + "new.gif\" style=\"vertical-align:middle\" />";

				requestContext.printString( "<a href=\"#\" onClick=\"SimplePopwin('" );
				requestContext.printString( "/AppConsole/secure/cmaViewer.do?spfAId=" );
				requestContext.printString( vcmRef.toString() );
				requestContext.printString( "&propertiesClose=true" +
											"', '" );
				requestContext.printString( vcmRef.toString() );
				requestContext.printString( "', '', '" );

				requestContext.printString(
										   "800"
										   );

				requestContext.printString( "', '" );

				requestContext.printString(
										   "600"
										   );

				requestContext.printString( "'); return false;\">" );
				requestContext.printString( editItemLinkHtml );
				requestContext.printString( "</a>" );
			}
		}
	}

	/*
	 *
	 * Renders the managed object referenced by oid as the contents of the region.
	 */
	public static void renderRegionContent( RequestContext requestContext,
															 ManagedObjectVCMRef oid,
															 String regionName,
															 String xslOverride,
															 String jspOverride,
															 String ttl)
					throws ApplicationException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug("RenderUtil.renderRegionContent: Entering renderRegionContent: regionName = " + regionName + ", vcmRefString="+oid);
		}

		ManagedObjectVCMRef regionVCMRef = oid;
		// A null reference or an object that cannot be found prints nothing.
		if ( regionVCMRef != null )
		{
			ManagedObject mo =
				ContentUtil.getManagedObject( regionVCMRef );
			if ( mo != null )
			{
				if ( !( mo instanceof ContentComponentContainer ) )
				{
					renderContentItem(requestContext, mo, xslOverride, jspOverride, ttl);
				}
				else
				{
					// content component containers are not rendered here; print a message instead
					String msg = requestContext.getMessage("732");
					requestContext.printString( msg );
				}
			}
		}
	}

	/*
	 * Render the VAP Layout
	 */
	public static void renderVAPLayout( RequestContext requestContext,
														 ContentInstance ci,
														 String sessionKey )
					throws ApplicationException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "RenderUtil.renderVAPLayout: Entering renderVAPLayout"
					);
		}

		try
		{
			LinkSpec spec = LinkBuilder.getCurrentLink(requestContext);
			// The current link is rebuilt as a VAP template link and the browser is redirected
			// there.
			spec.setTemplateType(TEMPLATE_TYPE_VAP);
			String link =
				LinkBuilder.buildLink(spec,
									  requestContext,
									  false,
									  true);

			HttpServletResponse response = (HttpServletResponse) requestContext.getPageContext().getResponse();
			response.sendRedirect(link);
		}
		catch (IOException ioException)
		{
			throw SysUtil.getApplicationException(RenderUtil.class, ioException);
		}
	}

	/*
	 * Render the Managed Layout
	 */
	public static void renderManagedLayout( RequestContext requestContext,
															 ContentInstance ci,
															 String sessionKey )
					throws ApplicationException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug(
			   "RenderUtil.renderManagedLayout: Entering renderManagedLayout"
					  );
		}

		renderExternalPageLayout(requestContext, ci, "/vgn-ext-templating/templates/defaultPageLayoutTemplate.jsp", sessionKey);
	}


	/*
	 * Render the Page Layout
	 *
	 */
	public static void renderExternalPageLayout( RequestContext requestContext,
															  ContentInstance ci,
															  String  templateURI,
															  String sessionKey )
					throws ApplicationException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug(
			   "RenderUtil.renderExternalLayout: Entering renderExternalLayout"
					  );
		}

		LinkSpec spec = new LinkSpec();
		spec.setLinkPrefix(templateURI);
		if(ci.getContentManagementId() != null)
			spec.setOid(ci.getContentManagementId().getId());

		// A session key means preview. The content instance XML is posted to the template and the
		// response is printed. Without a session key, the request is forwarded.
		if ( sessionKey != null )
		{
			Site site = requestContext.getCurrentSite();
			String appInstanceName = null;
			if (site!=null) {
				appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
			}
			String actualTemplateURI = SysUtil.getFullURL(templateURI, appInstanceName);

			Hashtable requestParams = new Hashtable();
			requestParams
					.put(
								 "com.garderen.extensions.page.sessionKey",
						 sessionKey
								 );

			if(ci.getContentManagementId() != null)
				requestParams.put(
						"vgnextoid",
						ci.getContentManagementId().getId()
								 );

			requestParams
					.put(
								 "vgnextPreviewXML",
								 ci.toXML()
								 );

			requestParams.put( "vgnextContentType", ci.getObjectType().getData().getName() );

			// Send the content instance as an XML string
			StringWriter sout = new StringWriter();
			try
			{
				RequestUtil.postToURL( actualTemplateURI, requestParams, sout );
			}
			catch (IOException ioEx)
			{
				throw SysUtil.getApplicationException(RenderUtil.class, ioEx);
			}

			requestContext.printString(sout.toString());
		}
		else // We are in browse mode
		{
			String actualTemplateURI = templateURI;
			// A relative template URI is resolved against the current web app's context path.
			if (!templateURI.startsWith("/"))
			{
				actualTemplateURI = requestContext.getRequest().getContextPath() + "/" + templateURI;
			}
			else
			{
				// here we need to clean out the objects set by Managed Layout
				// from the request object
				HttpServletRequest request = requestContext.getRequest();
				// Attributes left on the request by a managed layout are removed before forwarding
				// to an absolute URI.
				PageUtil.cleanOutCachedRequestAttributes(request);
			}
			contextIndependentForward(requestContext, actualTemplateURI);
		}
	}

	/*
	 * Render the Page Layout
	 *
	 */
	public static void renderPageLayout( RequestContext requestContext,
														  ContentInstance ci,
														  int templateType,
														  String  templateURI,
														  String sessionKey )
					throws ApplicationException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug("RenderUtil.renderPageLayout: Calling renderPageLayout with sessionKey = " + sessionKey + " templateType = " + templateType + " and templateURI = "+templateURI);
		}

		// JSP and external templates share the same path. Managed layouts use the default layout
		// JSP. Unknown types print message 59 followed by the type number.
		switch (templateType) {
			case TEMPLATE_TYPE_VAP : {
				renderVAPLayout(requestContext, ci, sessionKey);
				break;
			}
			case TEMPLATE_TYPE_JSP : {
				renderExternalPageLayout(requestContext, ci, templateURI, sessionKey);
				break;
			}
			case TEMPLATE_TYPE_MANAGED_LAYOUT : {
				renderManagedLayout(requestContext, ci, sessionKey);
				break;
			}
			case TEMPLATE_TYPE_EXTERNAL : {
				renderExternalPageLayout(requestContext, ci, templateURI, sessionKey);
				break;
			}
			default : {
				requestContext.printString(requestContext.getMessage("59") + " " + templateType);
			}
		}

	} // renderPageLayout

	/*
	 * Render the Page Layout
	 *
	 */
	public static void renderTemplateLayout( RequestContext requestContext,
												Template template,
												String sessionKey)
			throws ApplicationException
	{
		int templateType = template.getType();

		String templateURI = template.getURIOrMenuItem();

		renderPageLayout(requestContext, template,templateType, templateURI, sessionKey);
	}


	/*
	 * Render the Page Layout
	 *
	 */
	public static void renderPageLayout( RequestContext requestContext )
					throws ApplicationException
	{
		// The primary requested object must be a ContentInstance, or the cast throws
		// ClassCastException.
		ContentInstance ci = (ContentInstance) requestContext.getPrimaryRequestedObject();

		Template template = requestContext.getTemplateForRequest();
		renderPageLayout(requestContext,template,ci,null);
	}


	/*
	 * Render the Page Layout
	 *
	 */
	public static void renderPageLayout( RequestContext requestContext,
										 ContentInstance ci,
										 String sessionKey )
					throws ApplicationException
	{
		Template template = requestContext.getTemplateForRequest();
		renderPageLayout(requestContext,template,ci,sessionKey);
	}




	/*
	 * Render the Page Layout
	 *
	 */
	private static void renderPageLayout( RequestContext requestContext,
										 Template template,
										 ContentInstance ci,
										 String sessionKey )
					throws ApplicationException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug("RenderUtil.renderPageLayout: Entering renderPageLayout with sessionKey = " + sessionKey + " templateId = "+((template!=null)?template.getAttribute("ID"):null));
		}

		if (template!=null)
		{//Template found

			if (logger.isDebugEnabled()) {
				logger.debug("RenderUtil.renderPageLayout: Found template = "+template.getName());
			}

			int templateType = template.getType();

			String templateURI = template.getURIOrMenuItem();

			if ( logger.isDebugEnabled() )
			{
				logger.debug("RenderUtil.renderPageLayout: Calling renderPageLayout with templateType = " + templateType + " and templateURI = "+templateURI);
			}


			renderPageLayout(requestContext, ci, templateType, templateURI,sessionKey);
		}
		else
		{//No Template found
			//Prevent this cached Page from being added to the HPD cache
			if ( SysUtil.isHPDInstalled( requestContext ) ){
				String msg = SysUtil.getMessage("611");
				requestContext.setHPDNonCacheable(msg);
			}

			if (ci instanceof Page )
			{
				requestContext.printString(requestContext.getMessage("58"));
			}
			else
			{
				requestContext.printString(ci.toXML());
			}
		}
	}

	/**
	 * Returns JSP, XSL or null. Callers treat null as an invalid view, so any new extension must
	 * be added to viewRenderers.
	 */
	public static String getRendererType(String view)
	{
		// As it is now we will need to add synonyms for anything that we want to
		// be treated as JSP or XSL
		String path = view;
		int idx = view.indexOf("?");
		if(idx != -1)
		{
			path = view.substring(0, idx);
		}

		// Only the text after the last period counts, and the lookup is case-sensitive.
		// "/views/item.xsl?mode=x" yields "xsl" and so XSL. "item.JSP" yields null. A path with no
		// period uses the whole path as the suffix, which normally yields null.
		int lastPeriod = path.lastIndexOf(".");
		String suffix = path.substring(lastPeriod + 1);
		String rendererType = (String)viewRenderers.get(suffix);

		if(logger.isDebugEnabled())
		{
			logger.debug(rendererType + " found from suffix " + suffix);
		}

		return rendererType;
	}

	private static void throwExceptionIfRender(RequestContext requestContext,
											   Exception exception)
			 throws ApplicationException
	{
		//if this is a render request, the default is to allow exceptions to be
		//thrown
		if (requestContext.isRenderRequest())
		{
			// View exceptions are rethrown only for render requests, and only unless
			// render.allowviewexceptions is set to something other than "true" (any case). The
			// default is "true".
			boolean allowExceptions = SysUtil.getConfigVal(
					"render.allowviewexceptions", "true")
					.equalsIgnoreCase("true");
			if (allowExceptions)
			{
				throw SysUtil.getApplicationException(RenderUtil.class,
						exception);
			}
		}
	}

	public static void contextIndependentInclude(RequestContext rc, String uri, PrintWriter capturingWriter) throws ApplicationException, ServletException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("RequestContext.contextIndependentInclude: Entering"+
						 " contextIndependentInclude with URI: " + uri);
		}

		ServletContext servletContext = rc.getPageContext().getServletContext();
		ServletContext uriContext = servletContext.getContext(uri);

		// getContext returns null when no web app matches the URI or cross-context access is not
		// allowed.
		if (uriContext == null)
		{
			MsgObject msg = CustomerMsg.getMsgObject(
					"com.garderen.ext.templating.TemplatingJavaMsgs",
					"57", uri );
			logger.error( msg.localize() );
			throw ApplicationException.getOne(RequestContext.class, msg, new VgnException(msg));
		}
		if (uri.startsWith("/")) {
			// getContext picked the web app by the first path segment, so that segment is the
			// context path and is cut off. The dispatcher of that context expects a path relative
			// to it. Example: "/vgn-ext-templating/xsl/item.jsp" becomes "/xsl/item.jsp", and
			// "/vgn-ext-templating" (no second slash) becomes "/".
			int slashIndex = uri.indexOf("/",1);
			if (slashIndex > 0) {
				uri = uri.substring(slashIndex);
			} else {
				uri = "/";
			}
		}
		RequestDispatcher dispatcher = uriContext.getRequestDispatcher(uri);

		PageContext savedPageContext = rc.getPageContext();
		try
		{
			Object response = savedPageContext.getResponse ();

			if (capturingWriter != null)
			{
				// The response is wrapped so the included output is captured and copied into
				// capturingWriter. With no writer, the output goes straight to the real response.
				response = new CapturingServletResponseWrapper((HttpServletResponse )response);
			}
			ServletRequest servletrequest = savedPageContext.getRequest();
			dispatcher.include(servletrequest, (ServletResponse)response);

			if (capturingWriter != null)
			{
				CapturingServletResponseWrapper responseWrapper = (CapturingServletResponseWrapper)response;
				responseWrapper.flush();
				capturingWriter.write(responseWrapper.getContent ());
			}
		}
		catch (IOException ioexception)
		{
			throw SysUtil.getApplicationException(rc, ioexception);
		}
		finally
		{
			// The included page may replace the page context held by rc. The saved one is put back
			// even when the include fails.
			rc.setPageContext(savedPageContext);
			if (logger.isDebugEnabled())
				logger.debug("restored page context");
		}
	}

	public static void contextIndependentForward(RequestContext rc, String uri) throws ApplicationException
	{
		String forwardUri = uri;
		if (logger.isDebugEnabled())
		{
			logger.debug("RequestContext.contextIndependentForward: Entering"+
						 " contextIndependentForward with URI: " + uri);
		}

		ServletContext servletContext = rc.getPageContext().getServletContext();
		ServletContext uriContext = servletContext.getContext(uri);



		if (uriContext == null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("RequestContext.contextIndependentForward: Either"+
							 " the URI context doesn't exist or the web app isn't"+
							 " configured for cross context forwarding (tomcat)");
			}
			// Unlike include, a missing context prints message 57 and returns without throwing.
			rc.printString(rc.getMessage("57"));
			return;
		}

		if (uri.startsWith("/")) {
			// Same context stripping as in contextIndependentInclude: "/app/page.jsp" becomes
			// "/page.jsp" and "/app" becomes "/".
			int slashIndex = uri.indexOf("/",1);
			if (slashIndex > 0) {
				uri = uri.substring(slashIndex);
			} else {
				uri = "/";
			}
		}
			
		RequestDispatcher dispatcher = uriContext.getRequestDispatcher(uri);

		PageContext pageContext = rc.getPageContext();
		try
		{
			ServletRequest servletrequest = pageContext.getRequest();
			ServletResponse servletresponse = pageContext.getResponse();
			dispatcher.forward(servletrequest, servletresponse);
		}
		catch (IOException ioexception)
		{
			throw SysUtil.getApplicationException(rc, ioexception);
		}
		catch (ServletException servletexception)
		{
			throw SysUtil.getApplicationException(rc, servletexception);
		}
		catch (Exception exception)
		{
			throw SysUtil.getApplicationException(rc, exception);
		}
		finally
		{
			// Puts back the page context held before the forward, whether or not the forward
			// succeeded.
			rc.setPageContext(pageContext);
			if (logger.isDebugEnabled())
				logger.debug("restored page context");
		}
	}

	/**
	 * strips the query string from a URI
	 */
    private static String validateURI(String uri)
    {
    	// "page.jsp?x=1" becomes "page.jsp". A URI without "?" is returned unchanged.
    	int qm = uri.indexOf('?');
    	if (qm == -1)
    	{
    		return uri;
    	}
    	else
    	{
    		return uri.substring(0, qm);
    	}
    }
    
    /**
     * get the path locations of the theme files to be output into the header by the VTLS tag lib.  Paths are named based on variation
     * Cache management performed here
     */
	public static List<String> getCachedThemePaths(String themeVCMId, RequestContext rc ) throws ApplicationException, ValidationException, AuthorizationException
	{
		Map<String, String> themePathMap;
		// Key is stage name + theme id + "-variations". Stage "S" and id "123" give
		// "S123-variations", so each stage caches its own map.
		String cacheKey = SysUtil.getCurrentStageName() + themeVCMId + RenderUtil.VARIATIONS_SUFFIX;
		// check to see if these values have been cached
		IObjectCache cache = SysUtil.getObjectCache();
		themePathMap = (Map<String, String>)cache.getSimpleObject(cacheKey);
		
		// if theme file locations were not cached perform lookup on ids, etc
		if ((themePathMap == null) || (themePathMap.size() == 0))
		{
			Theme theme = (Theme)ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeVCMId));
			themePathMap = theme.getThemeFilePathMap(rc);
			
			// if we have a theme / variation list put it in the cache
			if ( (themePathMap != null ) && themePathMap.size() > 0)
			{
				cache.putSimpleObject(cacheKey, themePathMap);
			}
		}
		
		ArrayList<String> themePaths = new ArrayList<String>();
		
		if (themePathMap != null)
		{
			// Order follows the map's iteration order. The result is never null and is empty when
			// the theme has no paths.
			themePaths = new ArrayList<String>(themePathMap.values());
		}
		
		return themePaths;
	}

    public static IInvalidationRule lookupExtRule(String eventCategory,
														   String setName,
														   ArrayList typeList,
														   String attrFilterName)

	{
    	// Searches the fixed "VgnExtTemplating" rule set.
    	return lookupRule("VgnExtTemplating", eventCategory, setName, typeList, attrFilterName);
    }

    /**
     * lookupRule searches the named RuleSet for an IInvalidationRule
     * which satisfies the input parameters.
     */
    public static IInvalidationRule lookupRule(String ruleSetName,
													String eventCategory,
													String setName,
													ArrayList typeList,
													String attrFilterName)
	{
		// Returns null when there is no rules manager, no rule set of that name, or no matching
		// rule.
		IInvalidationRule result = null;
		IRulesManager rulesMgr = RulesManagerFactory.getRulesManager();
		if (rulesMgr != null)
		{
			IRuleSet ruleSet = rulesMgr.getRuleSet(ruleSetName);
			if (ruleSet != null)
				result = ruleSet.findMatchingRule(eventCategory, setName, typeList, attrFilterName);
		}
		return result;
	}

	// turns on fragment debugging
    public static void enableFragmentDebug()
    {
		// Any non-null value means on. Being ThreadLocal, each request thread has its own flag.
		fragmentDebug.set(new Object());
    }

    // turns off fragment debugging
    public static void disableFragmentDebug()
    {
    	fragmentDebug.remove();
    }

    // queries fragment debugging flag
    public static boolean fragmentDebugEnabled()
    {
    	return fragmentDebug.get() != null;
    }

}
