package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.MD5DigestUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.cache.rules.IRuleSet;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SegmentResolver;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HTMLEncoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChannelNavComponent extends ContentComponent {

	private static final ContextLogger logger = LoggingManager.getContextLogger(ChannelNavComponent.class);

	private static final String CHANNELXML_CHANNEL_ID = "channelId";
	private static final String CHANNELXML_CHANNEL_VCM_ID = "channelVCMId";
	private static final String CHANNELXML_CHANNEL_NAME = "channelName";
	private static final String CHANNELXML_CHANNEL_SYSTEM_NAME = "channelSystemName";
	private static final String CHANNELXML_CHANNEL_ORDER = "orderAsSibling";
	private static final String CHANNELXML_CHANNEL_STATUS = "channelStatus";
	private static final String CHANNELXML_CHANNEL = "channel";
	private static final String CHANNELXML_CHANNEL_SELECTED_ATTR = "selected";
	private static final String CHANNELXML_CHANNEL_CURRENT_LEVEL_ATTR = "currentLevel";
	private static final String CHANNELXML_CHANNEL_EXPANDED_ATTR = "expanded";
	private static final String CHANNELXML_CHILDREN_COUNT = "child-count";
	private static final String CHANNELXML = "channelXML";
	
	public static final String SHOWHOMECHANNEL = "printRoot";
	public static final String STYLE = "style";

	public static final String CHANNELNAV_STYLE_TREEVIEW = "treeview";
	public static final String CHANNELNAV_STYLE_BREADCRUMB = "breadcrumb";
	public static final String CHANNELNAV_STYLE_TOPLEVEL = "toplevel";
	public static final String CHANNELNAV_STYLE_CURRENTLEVEL = "currentlevel";
	public static final String CHANNELNAV_RULESET_PREFIX = "ChannelNav.";
	
	public static final String CHANNELNAV_EXTERNAL_OBJECT_ID = "extObjId";
	public static final String CHANNELNAV_EXTERNAL_PARENT_ID = "extObjParentId";
	
	/**
	 * The style is cached per instance. resetStyle clears it so the STYLE attribute is read again.
	 */
	private transient String style;
	
	public void resetStyle() {
		style = null;
	}

	/**
	 * A null attribute value is not cached, so the attribute is read again on every call until it
	 * is set.
	 */
	private String getStyle() throws ApplicationException {
		if (style == null) {
			style = getStringValue(STYLE);
		}
		
		return style;
	}
	
	// Localized label used for the channel management links
	public static String getEditString(RequestContext requestContext) {
		return SysUtil.getMessage(requestContext.getLocale(), "254");
	}
	
	/**
	 * This simple method outputs the html anchor tag(s) required to allow a
	 * user to create a channel beneath the provided parent managed object.
	 * It does not check permissions for the ADD verb on the parent, nor does
	 * it validate that a channel can be contained by the specified parent.
	 */
	public static String displayAddChannel(RequestContext requestContext, String vcmRef, String editString) {
		StringBuilder linkBuff = new StringBuilder();

		boolean inManagementCDS = inMgmtCDS();
		if (logger.isDebugEnabled()) {
			logger.debug("ChannelListComponent.displayAddChannel: vcmRefString = " + vcmRef);
			logger.debug("ChannelListComponent.displayAddChannel: inManagementCDS = " + inManagementCDS);
		}

		// Inline editing is on only when vgnextnoice is absent and noinlineice is absent or
		// exactly "false". The comparison is case-sensitive, so "FALSE" turns it off.
		boolean bIceEnabled = requestContext.getParameter("vgnextnoice") == null
				&& (requestContext.getParameter("com.garderen.ext.templating.noinlineice") == null
				|| requestContext.getParameter("com.garderen.ext.templating.noinlineice").equals("false"));

		// Outside the management CDS, with inline editing off, or with a null vcmRef, this returns
		// an empty string.
		if (inManagementCDS && bIceEnabled && (vcmRef != null)) {
			String editItemLinkHtml = "<img title=\"" + editString + "\" border=\"0\" " +
				"src=\"" + SysUtil.getViewerContext() + "/add.gif\" style=\"vertical-align:middle\" />";

			// vcmRef is used both as the spfLP parameter and as the popup window name.
			linkBuff.append("<a href=\"#\" onClick=\"SimplePopwin('");
			linkBuff.append("/sitesp/secure/createChannel.do?spfLP=");
			linkBuff.append(vcmRef);
			linkBuff.append("&spfRP=/");
			linkBuff.append("&propertiesClose=true");
			linkBuff.append("', '");
			linkBuff.append(vcmRef);
			linkBuff.append("', '', '800', '600'); ");
			linkBuff.append("return false;\">");

			linkBuff.append(editItemLinkHtml);
			linkBuff.append("</a>");
		}

		return linkBuff.toString();
	}

	@Override
	public String toXML(RequestContext requestContext) throws ApplicationException {
		// This always renders the treeview style whatever style is configured. The style appears
		// only as an attribute of the root element.
		StringBuilder xmlStrBuilder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		try {
			boolean printRoot = getPrintRoot(requestContext);
			String style =  getStyle();
			if (logger.isDebugEnabled()) {
				logger.debug("Show Root Channel of the Site : " + printRoot);
				logger.debug("Channel Nav Style : " + style);
			}
			Map<String, String> attributeMap = new LinkedHashMap<String, String>();
			attributeMap.put(SHOWHOMECHANNEL, Boolean.toString(printRoot));
			if (style != null) {
				attributeMap.put(STYLE, style);
			}
			openTag(CHANNELXML, attributeMap, false, xmlStrBuilder);

			// Passing true forces the home node into the tree, so the list holds at most that one
			// node. It is empty when the home channel is hidden or there is no current site.
			List<NavigationData> treeViewNodes = getNavigationNodes(requestContext, CHANNELNAV_STYLE_TREEVIEW, true);
			if (treeViewNodes.size() > 0) {
				xmlStrBuilder.append(treeViewNodes.get(0).toXML());
			}

			closeTag(CHANNELXML, xmlStrBuilder);
			if (logger.isDebugEnabled()) {
				logger.debug("In ChannelNavComponent.toXML(RequestContext):" + xmlStrBuilder.toString());
			}
		} catch (Exception exception) {
			throw SysUtil.getApplicationException(ChannelNavComponent.class, exception);
		}
		return xmlStrBuilder.toString();
	}
	
	/**
	 * These are the object type names passed when matching invalidation rules.
	 */
	public static final ArrayList<String> CHANNAV_TYPES_LIST = new ArrayList<String>();
	static {
		CHANNAV_TYPES_LIST.add("Channel");
	}
	
	/**
	 * Determine whether the current channel nav component should display
	 * the channel designated as the home channel for the current request
	 * context.  The root is printed only if the printRoot attribute is
	 * "true" and, when there is a current site, the home channel is eligible
	 * for the requested format and locale and is not hidden by channel
	 * targeting.
	 * @param requestContext The request context.
	 * @return True if the root channel should be printed.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private boolean getPrintRoot(RequestContext requestContext) throws ApplicationException, ValidationException {
		// Hidden-channel ids are read from the session first, falling back to the request's own
		// evaluation. The result may be null.
		List<String> hiddenChannels = (List<String>) requestContext.getSessionVariable(SegmentResolver.HIDDEN_CHANNEL_EVALUATION_CACHE_KEY);
		if (hiddenChannels == null) {
			hiddenChannels = requestContext.getHiddenChannelEvalResult();
		}

		boolean printRoot = false;
		boolean showRootForCurrentLocale = true;
		boolean showRootForCurrentFormat = true;
		Site currentSite = requestContext.getCurrentSite();
		String printRootValue = (String) getAttributeValue(SHOWHOMECHANNEL);

		// Without a current site, the format and locale checks stay true and only the attribute
		// decides.
		if (currentSite != null) {
			ChannelRef homeChannelRef = currentSite.getData().getHomeChannelId();
			Channel homeChannel = (Channel) ContentUtil.getManagedObject(homeChannelRef);
			
			// check to make sure that the home channel is eligible for the 
			// particular format requested
			showRootForCurrentFormat = ContentUtil.isFormatEligible(homeChannel, requestContext.getFormat());
			
			// Check to make sure that the home channel is eligible for the 
			// particular locale requested
			showRootForCurrentLocale = (!currentSite.getMultilingual()) || ContentUtil.isLocaleEligible(homeChannel, new AsLocaleRef(requestContext.getLocale()));

			// check if home channel is eligible in channel hide target
			if (homeChannel != null && hiddenChannels != null && hiddenChannels.contains(homeChannel.getContentManagementId().getId())) {
				// A hidden home channel is suppressed through the format flag, with the same
				// effect as a format mismatch.
				showRootForCurrentFormat = false;
			}
		}

		// The attribute is compared case-insensitively. A missing attribute means false.
		if (printRootValue != null) {
			printRoot = printRootValue.equalsIgnoreCase("true") && showRootForCurrentLocale && showRootForCurrentFormat;
		}
		return printRoot;
	}

	/**
	 * @param selectedStyle The navigation style.
	 * @return The name of the rule set for the style, or null if no style is given.
	 * @throws ApplicationException
	 */
	protected static String getRulesetName(String selectedStyle) throws ApplicationException {
		// For example, "breadcrumb" becomes "ChannelNav.breadcrumb".
		String rulesetName = null;
		if (selectedStyle != null) {
			rulesetName = CHANNELNAV_RULESET_PREFIX + selectedStyle;
		}
		return rulesetName;
	}

	@Override
	public void registerContextualDependencies(RequestContext requestContext) {
		
		// Dependencies are registered only when generateContextualDependencies allows it.
		if (generateContextualDependencies(requestContext)) {
		
			try {
				String style = getStyle();
				Channel homeChannel = null;
				Site currentSite = requestContext.getCurrentSite();
				if (currentSite != null) {
					ChannelRef homeChannelRef = currentSite.getData().getHomeChannelId();
					homeChannel = (Channel) ContentUtil.getManagedObject(homeChannelRef);
				}
				Channel primaryChannel = requestContext.getRequestedChannel();
				// The style may be null here. In that case no rule set name is produced and
				// nothing is registered, unlike the public overload, which defaults to treeview.
				ArrayList<String> depsList = generateDependencies(style, primaryChannel, homeChannel);
				if(depsList != null) {
					requestContext.addRegionDependencies(depsList);
				}
				 
			}  catch (Exception ex) {
				// Failures are only logged at debug level, and no dependencies are registered.
				logger.debug(" Encountered exception while trying to generate contextual dependencies ");
			} 
		}
	}

	/**
	 * Generates dependencies based on a particular display style and the
	 * provided primary channel id.
	 * 
	 * @param style The display style used to render navigation.
	 * @param primaryChannelId The primary channel id used to generate the
	 * dependencies.
	 * @return The array with generated dependencies.
	 * @throws ApplicationException
	 */
	public static ArrayList generateDependencies(String style, String primaryChannelId) throws ApplicationException {

		// This returns null when the channel id, the channel, its site or the site's home channel
		// cannot be found.
		ArrayList<String> deps = null;
		
		// A null or unrecognised style falls back to treeview. Recognition is case-insensitive,
		// but the value keeps its casing.
		if (style == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Style not specified.  Defaulted to 'treeview'.");
			}
			style = CHANNELNAV_STYLE_TREEVIEW;
		} else if (!(CHANNELNAV_STYLE_TREEVIEW.equalsIgnoreCase(style) ||
				CHANNELNAV_STYLE_BREADCRUMB.equalsIgnoreCase(style) ||
				CHANNELNAV_STYLE_TOPLEVEL.equalsIgnoreCase(style) ||
				CHANNELNAV_STYLE_CURRENTLEVEL.equalsIgnoreCase(style))) {
			if (logger.isDebugEnabled()) {
				logger.debug("Style '" + style + "' not recognized.  Defaulted to 'treeview'.");
			}
			style = CHANNELNAV_STYLE_TREEVIEW;
		}
		if (primaryChannelId == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Primary channel was null, " + "so no dependencies were generated.");
			}
		} else {
			Channel primaryChannel = (Channel) ContentUtil.getManagedObject(new ChannelRef(primaryChannelId));
			if (primaryChannel == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("Primary channel was null, " + "so no dependencies were generated.");
				}
			} else {
				Site site = (Site) ContentUtil.getManagedObject(primaryChannel.getData().getSiteRef());
				if (site == null) {
					if (logger.isDebugEnabled()) {
						logger.debug("Site was not found, " + "so no dependencies were generated.");
					}
				} else {
					ManagedObjectRef homeChanRef = site.getData().getHomeChannelId();
					Channel homeChannel = (Channel) ContentUtil.getManagedObject(homeChanRef);
					if (homeChannel == null) {
						if (logger.isDebugEnabled()) {
							logger.debug("Home channel was not found, " + "so no dependencies were generated.");
						}
					} else {
						deps = generateDependencies(style, primaryChannel, homeChannel);
					}
				}
			}

		}

		return deps;
	}
	
	/**
	 * Generate dependencies for the given style from the matching rule set.
	 * @param style -- navigation style
	 * @param primaryChannel -- requested channel
	 * @param homeChannel -- home channel of the site
	 * @return the dependencies, or null if no rules manager or rule set name is available
	 */
	private static ArrayList<String> generateDependencies(String style, Channel primaryChannel, Channel homeChannel) throws ApplicationException {

		// The result is null when there is no rule set name, no primary channel or no rules
		// manager. It is an empty list when the named rule set does not exist.
		ArrayList<String> result = null;
		style = canonicalStyle(style);
		String ruleSetName = getRulesetName(style);

		if (ruleSetName != null && primaryChannel != null) {
			IRulesManager rulesMgr = RulesManagerFactory.getRulesManager();
			if (rulesMgr != null) {
				result = new ArrayList<String>();
				IRuleSet ruleSet = rulesMgr.getRuleSet(ruleSetName);

				if (ruleSet != null) {
					Channel channel;
					// The style was brought to its canonical case above, so "TreeView" matches
					// the treeview branch.
					if (CHANNELNAV_STYLE_TREEVIEW.equals(style)) {
						String siteASId = primaryChannel.getData().getSiteRef().getId();
						
						// Treeview output depends on the whole site's channel set, so the owner id
						// is the site id.
						addViewDependencies(ruleSet, "E", "SiteChans", siteASId, result);
						addViewDependencies(ruleSet, "U", "SiteChans", siteASId, result);
					} else if (CHANNELNAV_STYLE_BREADCRUMB.equals(style)) {
						channel = primaryChannel;

						// One pair of dependencies is added per channel from the requested channel
						// up to the root. The walk ends when the parent lookup returns null.
						while (channel != null) {
							String channelId = channel.getId().getId();

							addViewDependencies(ruleSet, "D", "Inst", channelId, result);
							addViewDependencies(ruleSet, "U", "Inst", channelId, result);

							ChannelRef parentRef = channel.getData().getParentChannelRef();
							channel = (Channel) ContentUtil.getManagedObject(parentRef);
						}

					} else if (CHANNELNAV_STYLE_TOPLEVEL.equals(style)) {
						// homeChannel must be non-null for this style.
						String homeChannelId = homeChannel.getId().getId();
						
						addViewDependencies(ruleSet, "E", "ChanChildren", homeChannelId, result);
						addViewDependencies(ruleSet, "U", "ChanChildren", homeChannelId, result);

					} else if (CHANNELNAV_STYLE_CURRENTLEVEL.equals(style)) {
						// The current level depends on the requested channel's children and its
						// siblings, that is, its parent's children.
						String channelId = primaryChannel.getId().getId();
						
						addViewDependencies(ruleSet, "E", "ChanChildren", channelId, result);
						addViewDependencies(ruleSet, "U", "ChanChildren", channelId, result);
						
						ChannelRef parentRef = primaryChannel.getData().getParentChannelRef();
						if (parentRef != null) {
							String parentId = parentRef.getId();
							if (parentId != null) {
								addViewDependencies(ruleSet, "E", "ChanChildren", parentId, result);
								addViewDependencies(ruleSet, "U", "ChanChildren", parentId, result);
							}
						}
					}
				}
			}
		}
		return result;
	}

	private static String canonicalStyle(String style) {
		String[] known = {CHANNELNAV_STYLE_TREEVIEW, CHANNELNAV_STYLE_BREADCRUMB,
				CHANNELNAV_STYLE_TOPLEVEL, CHANNELNAV_STYLE_CURRENTLEVEL};
		for (int i = 0; i < known.length; i++) {
			if (known[i].equalsIgnoreCase(style)) {
				return known[i];
			}
		}
		return style;
	}

	/**
	 * For category "U", a rule specific to "navAttrs" is preferred, with the generic rule as a
	 * fallback. Other categories use only the generic rule. No matching rule adds nothing.
	 */
	private static void addViewDependencies(IRuleSet ruleSet, String eventCategory, String popSetName, String ownerId, ArrayList<String> result) {
		IInvalidationRule invRule = null;
		if (!"U".equals(eventCategory)) {
			invRule = ruleSet.findMatchingRule(eventCategory, popSetName, CHANNAV_TYPES_LIST, null);
		} else {
			invRule = ruleSet.findMatchingRule(eventCategory, popSetName, CHANNAV_TYPES_LIST, "navAttrs");
			if (invRule == null) {
				invRule = ruleSet.findMatchingRule(eventCategory, popSetName, CHANNAV_TYPES_LIST, null);
			}
		}
		if (invRule != null) {
			result.add(invRule.getDependency(null, ownerId));
		}
	}
	
	/**
	 * Create a linked hash set of all channels in the breadcrumb from
	 * the selected channel up to the home channel.  The first entry is the
	 * currently selected channel; the last entry is the home channel of the site.
	 * A linked hash set is used to efficiently search to see if a channel is 
	 * part of the breadcrumb tree but retain ordering.
	 * @param requestContext
	 * @return	A list of ordered channel ids that identify the breadcrumb tree.
	 * @throws ApplicationException
	 */
	private LinkedHashSet<String> getSelectedChannels(RequestContext requestContext) throws ApplicationException {

		LinkedHashSet<String> selected = new LinkedHashSet<String>();
		Channel channel = requestContext.getRequestedChannel();
		
		// Ids are content management ids, ordered from the requested channel up to the root. The
		// walk ends when a parent lookup returns null.
		while (channel != null) {
			// append the entry to the end of the list
			selected.add(channel.getContentManagementId().getId());

			// find the next parent
			ChannelRef parentRef = channel.getData().getParentChannelRef();
			channel = (Channel) ContentUtil.getManagedObject(parentRef);
		}

		return selected;
	}

	/**
	 * Collects the ids of the external nodes from the requested external node
	 * up to the mount point of the given connection.
	 * @param requestContext
	 * @param eccObj
	 * @return the ordered set of node ids
	 * @throws ApplicationException
	 */
	private LinkedHashSet<String> getExternalNodeBreadCrumbHierarchy(RequestContext requestContext, ExternalContentConnection eccObj) throws ApplicationException {
		// Collects external node ids from the requested node up to the connection's mount point.
		// An empty set is returned when there is no provider or any lookup fails, and the failure
		// is logged as a warning.
		LinkedHashSet<String> nodeTree = new LinkedHashSet<String>();
		
		try {
			ContentProvider provider = getProvider(requestContext, eccObj);
			if( provider != null) {
				ContentProvider.Node currentNode = null;
				ContentProvider.Item currentItem = null;
				
				// When the connection itself is requested, only its content management id is
				// added. The walk below is skipped because currentNode stays null.
				if (requestContext.isExternalObjectRequest()) {
					currentItem =  eccObj.getExternalItem(requestContext);
					
					// If the requested item is not a node, its parent node is used instead.
					if ( currentItem!=null && currentItem.isNode()) {
						currentNode = (ContentProvider.Node) currentItem;
					} else if ( !StringUtil.isEmpty(requestContext.getExternalParentId()) ) {
						currentNode = (ContentProvider.Node) provider.getItem(ItemId.fromString(requestContext.getExternalParentId()));
					}
					
					if (currentNode!=null) {
						nodeTree.add(currentNode.getItemId().toString());
					}
				} else {
					nodeTree.add(eccObj.getContentManagementId().getId());
				}
				
				
				while (currentNode!=null) {
					String parentId;
					
					// The walk stops at the mount point, whose id has already been added.
					if (eccObj.getItemId().equals(currentNode.getItemId().toString()))
						break;
					
					// The super node is null at the top of the provider tree.
					parentId = (currentNode.getSuperNode()!=null)? currentNode.getSuperNode().getItemId().toString() : null;
					
					if( parentId!=null ) {
						nodeTree.add(parentId);
					}
					
					currentNode = (ContentProvider.Node) provider.getItem(ItemId.fromString(parentId));
				}
			}
		} catch (Exception ex) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not resolve provider or failed to get item using the provider", ex);
			}
		}
		
		return nodeTree;
	}

	/**
	 * Write out a single xml tag to the passed in string buffer.  The
	 * value for the tag is html encoded.  
	 * @param tagName The name of the xml tag.
	 * @param attrs Attributes for the xml tag.
	 * @param value The value of the tag.
	 * @param strBuilder The string buffer that the tag should be created in.
	 */
	private void printTag(String tagName, Map<String, String> attrs, Object value, StringBuilder strBuilder) {
		if (value != null) {
			openTag(tagName, attrs, false, strBuilder);
			// Only the element text is XML-encoded. Attribute values are written by openTag as
			// given.
			strBuilder.append(HTMLEncoder.encodeXML(value.toString()));	
			closeTag(tagName, strBuilder);
		} else {
			// A null value produces an empty self-closing element, so the tag is still present.
			openTag(tagName, attrs, true, strBuilder);
		}
	}

	/**
	 * Write out a closing tag for the passed in tag name.  Example is "</tagName>".  The
	 * tag is written out to the passed in string buffer.
	 * @param tagName the name of the tag to close.
	 * @param strBuilder The buffer that should be appended to.
	 */
	private void closeTag(String tagName, StringBuilder strBuilder) {
		strBuilder.append("</");
		strBuilder.append(tagName);
		strBuilder.append(">");
	}

	/**
	 * Write out an opening xml tag for the name.  The tag can be closed
	 * by passing in true for the boolean flag. The tag is written to the 
	 * passed in buffer.
	 * @param tagName The xml tag name to write out.
	 * @param attrs Attributes for the tag.
	 * @param closeToo If the tag should be closed too.  In other words, should
	 * it be written as "<tag/>".
	 * @param strBuilder The buffer that should be appended to.
	 */
	private void openTag(String tagName, Map<String, String> attrs, boolean closeToo, StringBuilder strBuilder) {
		strBuilder.append("<");
		strBuilder.append(tagName);

		if (attrs != null) {
			for (Map.Entry<String, String> entry : attrs.entrySet()) {
				strBuilder.append(" ");
				strBuilder.append(entry.getKey());
				strBuilder.append("=");
				strBuilder.append("\"");
				// Attribute values are not escaped, so they must not contain quotes or markup.
				strBuilder.append(entry.getValue());
				strBuilder.append("\"");
			}
		}

		if (closeToo) {
			strBuilder.append("/");
		}

		strBuilder.append(">");
	}
	
	/**
	 * Determine the navigation style and return true only if the style is
	 * 'treeview'.
	 * @return true if the navigation style is 'treeview'
	 */
	@Override
	public boolean suppressChannelContextualDependencies()
	{
		try {
			// If the style cannot be read, the decision is left to the superclass.
			return CHANNELNAV_STYLE_TREEVIEW.equals(getStyle());
		} catch (ApplicationException ex) {
			return super.suppressChannelContextualDependencies();
		}
	}
	
	/**
	 * Returns the string consisting of '-' characters, which is used to render the depth
	 * 
	 * @param depth
	 * @return String
	 */
	public static String depthRendering(int depth) {
		// For example, depth 3 gives "---" and depth 0 gives "". A negative depth makes the
		// StringBuilder constructor throw NegativeArraySizeException.
		StringBuilder spacer = new StringBuilder(depth); 
		for(int i=0;i<depth;i++) {
			spacer.append('-');
		}	
		return spacer.toString();
	}
	
	@Override
	public long getComponentDefaultTTL() {
		// 300000 is used when the config key is not set.
		return SysUtil.getConfigValLong("default.channelnav.component.cache.cacheLifeTime", 300000L);
	}

	/**
	 * This is used by the XML Component Cache. It will need to check all conditions that might cause the output to differ between requests.
	 */
	@Override
	public String createCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException {
		// The cache key has the form
		// base-requestedChannelVcmId-printRoot-style[-targetingHash][-externalItemId]. Everything
		// that changes the rendered tree must appear here, or a cached tree will be served for the
		// wrong request.
		StringBuilder cacheKey = new StringBuilder(256).append(super.createCacheKey(key));
		RequestContext rc = key.getRequestContext();
		
		cacheKey.append("-");
		
		Channel c = rc.getRequestedChannel();
		if (c != null) {
			cacheKey.append(c.getContentManagementId().getId());
		}
		
		cacheKey.append("-");
		// Render parameters 
		boolean printRoot = false;
		String value = null;
		// This is the raw attribute value, not the eligibility result from getPrintRoot.
		value = (String) getAttributeValue(SHOWHOMECHANNEL);
		
		if (value != null) {
			printRoot = value.equalsIgnoreCase("true");
		}
		
		cacheKey.append(String.valueOf(printRoot));
		
		cacheKey.append("-");
		String style =  getStyle();
		// A null style appears as the text "null".
		cacheKey.append(String.valueOf(style));
		
		// The hidden-channel list used while rendering is hashed here: the session's list, or
		// else the request's evaluation. No list means no targeting part in the key.
		String channelTargetingKey = getHashedChannelTargetingKey(rc);

		if (channelTargetingKey != null) {
			cacheKey.append("-");
			cacheKey.append(String.valueOf(channelTargetingKey));
		}

		if (rc.isExternalObjectRequest()) {
			cacheKey.append("-").append(rc.getExternalItemId());
		}
		return cacheKey.toString();
	}

	private String getHashedChannelTargetingKey(RequestContext rc) {
		String hashedChannelTargetingKey = null;
		List<String> hiddenChannels = (List<String>) rc.getSessionVariable(SegmentResolver.HIDDEN_CHANNEL_EVALUATION_CACHE_KEY);
		if (hiddenChannels == null) {
			hiddenChannels = rc.getHiddenChannelEvalResult();
		}
		if (hiddenChannels != null) {
			StringBuilder sb = new StringBuilder();
			for (String chanId : hiddenChannels) {
				sb.append(chanId).append("_");
			}
			// The ids are joined as "a_b_" and hashed with MD5 to bound the key length. List order
			// matters: [a, b] and [b, a] give different keys. The bytes use the platform default
			// charset.
			hashedChannelTargetingKey = MD5DigestUtil.hexifyDigest(sb.toString().getBytes());
		}
		return hashedChannelTargetingKey;
	}

	/**
	 * Requires the vgnextchannel request parameter
	 */
	@Override
	public Collection<String> getRequiredRequestParameterNames(RequestContext rc) throws ApplicationException {
		// vgnextchannel is always required, plus any display view parameters.
		Collection<String> requiredRequestParameterNames = new HashSet<String>(Arrays.asList(new String[] { "vgnextchannel" }));
		addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);
		return requiredRequestParameterNames;
	}

	/**
	 * Gets the navigation data for the configured style.
	 * @throws ValidationException 
	 */
	@ContentBeanMethod
	public List<NavigationData> getNavigationNodes(RequestContext requestContext) throws ApplicationException, ValidationException{
		return getNavigationNodes(requestContext, getStyle(), false);
	}
	
	/**
	 * Gets the navigation data based on navigation type.
	 * @param requestContext
	 * @param style
	 * @param printRoot It is true for component like TreeView Navigation tag, which has a special case to print the root channel.
	 * @return List of NavigationData
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public List<NavigationData> getNavigationNodes(RequestContext requestContext, String style, boolean printRoot) throws ApplicationException, ValidationException{
		// The session evaluation takes precedence over the request's. The list may still be null,
		// and every consumer below checks for null.
		List<String> hiddenChannels = (List<String>) requestContext.getSessionVariable(SegmentResolver.HIDDEN_CHANNEL_EVALUATION_CACHE_KEY);
		if (hiddenChannels == null) {
			hiddenChannels = requestContext.getHiddenChannelEvalResult();
		}
		List<NavigationData> navigationData = new ArrayList<NavigationData>();
		try {
			Channel homeChannel = null;
			LinkedHashSet<String> selected = null;
			Site currentSite = requestContext.getCurrentSite();
			if (currentSite != null) {
				ChannelRef homeChannelRef = currentSite.getData().getHomeChannelId();
				ManagedObjectVCMRef homeChannelVcmRef = homeChannelRef.asManagedObjectVCMRef();
				homeChannel = (Channel) ContentUtil.getManagedObject(homeChannelVcmRef);
			}

			// Locale filtering applies only on multilingual sites. A null locale means
			// sub-channels are not filtered by locale.
			Locale currentLocale = (currentSite != null && currentSite.getMultilingual()) ? requestContext.getLocale() : null;
			// A caller passing true overrides the attribute. With false, getPrintRoot decides from
			// the attribute plus format, locale and targeting eligibility.
			if (!printRoot) {
				printRoot = this.getPrintRoot(requestContext);
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("Show Root Channel of the Site : " + printRoot);
				logger.debug("Channel Nav Style : " + style);
			}
			
			// No current site or an unresolvable home channel yields an empty list.
			if (homeChannel != null) {
				selected = getSelectedChannels(requestContext);
				LinkedHashSet<String> effectiveBreadcrumb = new LinkedHashSet<String>();
		    	// For styles other than treeview on a connection request, the breadcrumb is the
		    	// external path (requested node up to the mount point) followed by the channel
		    	// ids. LinkedHashSet keeps that insertion order, and a duplicate id keeps its
		    	// first position.
		    	if(!CHANNELNAV_STYLE_TREEVIEW.equals(style)) {
		    		if (requestContext.isExternalContentConnection()) {
		    			effectiveBreadcrumb = getExternalNodeBreadCrumbHierarchy(requestContext, (ExternalContentConnection)requestContext.getPrimaryRequestedObject());
		    			effectiveBreadcrumb.addAll(selected);
		    		} else {
		    			effectiveBreadcrumb = selected;
		    		} 
		    	}
		    	if (CHANNELNAV_STYLE_TREEVIEW.equals(style)) {
					// With printRoot true the home node gets depth 0 and its children depth 1.
					// With false the home node is left out (see the root test in getTreeViewNodes)
					// and its children come out at depth 2.
					navigationData.addAll(getTreeViewNodes(requestContext, homeChannel, selected, hiddenChannels, printRoot, currentLocale, (printRoot?0:1)));
				} else if (CHANNELNAV_STYLE_BREADCRUMB.equals(style)) {
					navigationData.addAll(getBreadCrumbViewNodes(requestContext, homeChannel, effectiveBreadcrumb, hiddenChannels, printRoot, currentLocale));
				} else if (CHANNELNAV_STYLE_TOPLEVEL.equals(style)) {
					navigationData.addAll(getTopLevelNodes(requestContext, homeChannel, effectiveBreadcrumb, hiddenChannels, printRoot, currentLocale));
				} else if (CHANNELNAV_STYLE_CURRENTLEVEL.equals(style)) {
					navigationData.addAll(getCurrentLevelNodes(requestContext, homeChannel, effectiveBreadcrumb, hiddenChannels, printRoot, currentLocale));
				}
			}
			
		} catch (Exception exception) {
			if (logger.isErrorEnabled()) {
				logger.error("getNavigationNodes():: Exception " + SysUtil.convertExceptionToString(exception));
			}
			throw SysUtil.getApplicationException(ChannelNavComponent.class, exception);
		}
		return navigationData;
	}


	/**
	 * Gets the navigation data based on breadcrumb navigation type.
	 * @param requestContext
	 * @return List of NavigationData which is a graph from node to its parent nodes.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@ContentBeanMethod
	public List<NavigationData> getBreadcrumbNavigationNodes(RequestContext requestContext) throws ApplicationException, ValidationException {
		// The breadcrumb style returns a single nested chain. Following the first child at each
		// step flattens it into a root-first list.
		List<NavigationData> breadcrumbData = getNavigationNodes(requestContext, CHANNELNAV_STYLE_BREADCRUMB, false);
		ArrayList<NavigationData> navigationDataList = new ArrayList<NavigationData>();
		while(breadcrumbData != null && breadcrumbData.size() > 0) {
			NavigationData item = breadcrumbData.get(0);
			navigationDataList.add(item);
			breadcrumbData = item.getChildren();
		}
		return navigationDataList;
	}

	
	/**
	 * Builds the tree view nodes for the given channel and its eligible descendants.
	 * @param requestContext
	 * @param channel
	 * @param selectedBreadcrumb
	 * @param hiddenChannels
	 * @param printRoot
	 * @param currentLocale
	 * @param depth
	 * @return the navigation nodes
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private ArrayList<NavigationData> getTreeViewNodes(RequestContext requestContext, Channel channel, LinkedHashSet<String> selectedBreadcrumb,
			List<String> hiddenChannels, boolean printRoot, Locale currentLocale, int depth) throws ApplicationException, ValidationException {	
		
		// A hidden channel drops itself and its whole subtree.
		if (hiddenChannels != null && hiddenChannels.size() > 0 && hiddenChannels.contains(channel.getContentManagementId().getId())) {
			return new ArrayList<NavigationData>();
		} 
		
		// Parent of the requested channel
		Channel selectedChannel = requestContext.getRequestedChannel();
		Channel selectedParent = null;
		if (selectedChannel != null && selectedChannel.getData().getParentChannelRef() != null) {
			selectedParent = (Channel) ContentUtil.getManagedObject(selectedChannel.getData().getParentChannelRef());
		}
		// Parent of the channel being rendered
		Channel channelParent = null;
		if (channel.getData().getParentChannelRef() != null) {
			channelParent = (Channel) ContentUtil.getManagedObject(channel.getData().getParentChannelRef());
		}

		ArrayList<NavigationData> navigationDataList = new ArrayList<NavigationData>();

		ManagedObject[] childObjects = ContentUtil.getEligibleNavigationSubChannelRefs(channel, requestContext.getFormat(), currentLocale, hiddenChannels, requestContext);
		
		ArrayList<NavigationData> childrenNavData = new ArrayList<NavigationData>();
		List<TranslationGroupRef> eccTranslationGroupList = new ArrayList<TranslationGroupRef>();
		// For connections, only the first member of each translation group is kept, and it is
		// swapped for its translation in the request locale. Later members of the same group are
		// skipped. Without a locale ref, every connection is kept as returned.
		for (ManagedObject child : childObjects) {
			if (child instanceof Channel) {
				childrenNavData.addAll(getTreeViewNodes(requestContext, (Channel) child, selectedBreadcrumb, hiddenChannels, true, currentLocale, depth+1));
			} else if (child instanceof ExternalContentConnection) {
				if (requestContext.getLocaleRef() != null) {
					TranslationGroupRef childTGRef = child.getTranslationGroupId();
					if (childTGRef != null) {
						if (eccTranslationGroupList.contains(childTGRef)) {
							continue;
						}
						eccTranslationGroupList.add(childTGRef);
						child = ContentUtil.getTranslation(child, requestContext.getLocaleRef());
					}
				}
				LinkedHashSet<String> externalBreadCrumb = new LinkedHashSet<String>();
				// An external breadcrumb is built only for the connection that is the primary
				// requested object under the requested channel. Other connections get an empty
				// set, so none of their nodes are marked expanded.
				if (requestContext.getPrimaryRequestedObject().equals(child) && requestContext.getRequestedChannel().equals(channel)) {
					externalBreadCrumb = getExternalNodeBreadCrumbHierarchy(requestContext, (ExternalContentConnection)child);
				}
				childrenNavData.addAll(processECCNode(requestContext, (ExternalContentConnection) child, externalBreadCrumb, channel, depth+1));
			}
		}
		boolean isCurrentLevel = false;
		if (requestContext.isExternalContentConnection()) {
			// For ECC current level
			if (channelParent != null) {
				try {
					// For a connection request, a channel is at the current level only when its
					// parent is the requested channel and the requested connection is associated
					// with that parent.
					isCurrentLevel = ((ExternalContentConnection)requestContext.getPrimaryRequestedObject())
						.hasChannelAssociation(new ChannelRef(channelParent)) && 
							(channelParent.getContentManagementId().equals(selectedChannel.getContentManagementId()));
				} catch (ValidationException vEx) {
					throw SysUtil.getApplicationException(ChannelNavComponent.class, vEx);
				} catch (AuthorizationException authEx) {
					throw SysUtil.getApplicationException(ChannelNavComponent.class, authEx);
				}
			}
		} else {
			// For Channel
			isCurrentLevel = (channelParent == null && selectedParent == null)
					|| (channelParent != null && selectedChannel != null && channelParent.getContentManagementId().equals(selectedChannel.getContentManagementId()))
					|| ((selectedParent != null) && (channelParent != null) && channelParent.getContentManagementId().equals(
							selectedParent.getContentManagementId()));
		}
		
		// A root channel (no parent) is only emitted when printRoot is set. Otherwise its children
		// are put in its place. Recursive calls pass true, so every non-root channel is emitted.
		if (!(channel.getParentChannelRef() == null && !printRoot)) {
			NavigationData navigationData = new NavigationData(channel, requestContext);
			
			// For a connection request, the connection's node is the selected one, so no channel
			// is marked selected.
			if (selectedChannel != null && selectedChannel.getContentManagementId().equals(channel.getContentManagementId()) 
							&& !requestContext.isExternalContentConnection()) {
				navigationData.setSelectedNode(true);
			}
			
			if (selectedBreadcrumb.contains(channel.getContentManagementId().getId())) {
				navigationData.setExpandedNode(true);
			}

			if (isCurrentLevel) {
				navigationData.setCurrentLevelNode(true);
			}

			navigationData.setChildren(childrenNavData);
			navigationData.setNodeDepth(depth);
			navigationDataList.add(navigationData);
		} else {
			navigationDataList.addAll(childrenNavData);
		}

		return navigationDataList;
	}

	
	/**
	 * Builds the nested breadcrumb nodes for the given breadcrumb ids.
	 * @param requestContext
	 * @param channel
	 * @param selectedBreadcrumb
	 * @param hiddenChannels
	 * @param printRoot
	 * @param currentLocale
	 * @return the navigation nodes
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 */
	private ArrayList<NavigationData> getBreadCrumbViewNodes(RequestContext requestContext, Channel channel, LinkedHashSet<String> selectedBreadcrumb, List<String> hiddenChannels,
			boolean printRoot, Locale currentLocale) throws ApplicationException, ValidationException {
		
		ArrayList<NavigationData> navigationDataList = new ArrayList<NavigationData>();
		// Depths count down as the loop goes up the chain. For three ids (requested, parent, home)
		// the depths are 2, 1 and 0, so the root-most node gets 0.
		int breadcrumbLength = selectedBreadcrumb.size() - 1;
		NavigationData navigationData;
		ManagedObject primaryMo = requestContext.getPrimaryRequestedObject();
		
		// The walk runs from the requested channel up to the root. Each new node takes the list
		// built so far as its only child, so the final list holds a single top-most node and the
		// requested node ends up nested deepest.
		for (String id : selectedBreadcrumb) {
			navigationData = new NavigationData();
			
			// Ids that are not valid WEM ids are external node ids, resolved through the primary
			// connection's provider. If there is no connection request or no provider, an empty
			// NavigationData with no ids stays in the chain.
			if (ContentUtil.isValidWEMObjectId(id)) {
				ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(id));
				if (mo instanceof Channel) {
					Channel candidateChannel = (Channel) mo;
					
					if (hiddenChannels != null && (hiddenChannels.contains(candidateChannel.getContentManagementId().getId()))) {
						// A hidden channel ends the walk. The chain built so far is returned,
						// which drops that channel and all of its ancestors.
						return navigationDataList;
					}
					// Without printRoot the walk stops at the root channel, so the outermost node
					// is a top-level channel.
					if (candidateChannel.getParentChannelRef() == null && !printRoot) {
						return navigationDataList;
					}
					
					navigationData = new NavigationData(candidateChannel, requestContext);
				} else if (mo instanceof ExternalContentConnection) {
					ExternalContentConnection eccObj = (ExternalContentConnection) mo;
					
					navigationData = new NavigationData(eccObj);
				}
			} else {
				ExternalContentConnection eccObj = null;
				
				if (requestContext.isExternalContentConnection()) {
					eccObj = (ExternalContentConnection) requestContext.getPrimaryRequestedObject();
					
					if (null != eccObj) {
						boolean isCurrentNodeTheMountpoint = eccObj.getItemId().equals(id);
						
						if (isCurrentNodeTheMountpoint) {
							navigationData = new NavigationData(eccObj);
						} else {
							ContentProvider provider = getProvider(requestContext, eccObj);
							
							if (provider != null) {
								ContentProvider.Node currentNode = (ContentProvider.Node) provider.getItem(ItemId.fromString(id));
								navigationData = new NavigationData(eccObj.getContentManagementId().getId(), currentNode);
							}
						}
						
					}
				}
			}
			
			navigationData.setExpandedNode(true); // Each node in this style is expanded
			String extId = requestContext.getExternalItemId();
			// The && binds tighter than ||. The node is selected when it is the non-null primary
			// object, or when the id equals the external item id.
			if (primaryMo != null && id.equals(primaryMo.getContentManagementId().getId())
					|| id.equals(extId)) {
				navigationData.setSelectedNode(true);
			}
			
			ArrayList<NavigationData> tempNavDataList = new ArrayList<NavigationData>();
			if (!navigationDataList.isEmpty()) {
				navigationData.setChildren(navigationDataList);
			}
			
			navigationData.setNodeDepth(breadcrumbLength);
			breadcrumbLength--;
			
			tempNavDataList.add(navigationData);
			navigationDataList = tempNavDataList;
		}

		return navigationDataList;
	}

	
	/**
	 * Builds the nodes for the direct children of the home channel,
	 * optionally wrapped in a node for the home channel itself.
	 * @param requestContext
	 * @param homeChannel
	 * @param selectedBreadcrumb
	 * @param hiddenChannels
	 * @param printRoot
	 * @param currentLocale
	 * @return the navigation nodes
	 * @throws ApplicationException
	 * @throws ValidationException 
	 */
	private ArrayList<NavigationData> getTopLevelNodes(RequestContext requestContext, Channel homeChannel, LinkedHashSet<String> selectedBreadcrumb, List<String> hiddenChannels,
			boolean printRoot, Locale currentLocale) throws ApplicationException, ValidationException {
		
		// A hidden home channel yields an empty list.
		if (hiddenChannels != null && hiddenChannels.size() > 0 && hiddenChannels.contains(homeChannel.getContentManagementId().getId())) {
			return new ArrayList<NavigationData>();
		} 
		
		ArrayList<NavigationData> navigationDataList = new ArrayList<NavigationData>();
		NavigationData navigationData;
		NavigationData homeNavigationData = null;
		
		// Nodes are only produced when the given channel has no parent; otherwise the list is
		// empty. Children get depth 1 and the home node depth 0.
		if (homeChannel.getParentChannelRef() == null) {
			ManagedObject[] childObjects = ContentUtil.getEligibleNavigationSubChannelRefs(homeChannel, requestContext.getFormat(), currentLocale, hiddenChannels, requestContext);
			
			Channel requestedChannel = requestContext.getRequestedChannel();
			
			ArrayList<NavigationData> topLevelNavData = new ArrayList<NavigationData>();
			List<TranslationGroupRef> eccTranslationGroupList = new ArrayList<TranslationGroupRef>();
			for (ManagedObject child : childObjects) {
				navigationData = null;
				if (child instanceof Channel) {
					if (hiddenChannels == null || !hiddenChannels.contains(child.getContentManagementId().getId())) {
						navigationData = new NavigationData((Channel) child, requestContext);
						if (requestedChannel != null && requestedChannel.getContentManagementId().equals(child.getContentManagementId())
										&& !requestContext.isExternalContentConnection()) {
							navigationData.setSelectedNode(true);
						}
					}
				} else if (child instanceof ExternalContentConnection) {
					if (requestContext.getLocaleRef() != null) {
						TranslationGroupRef childTGRef = child.getTranslationGroupId();
						if (childTGRef != null) {
							if (eccTranslationGroupList.contains(childTGRef)) {
								continue;
							}
							eccTranslationGroupList.add(childTGRef);
							child = ContentUtil.getTranslation(child, requestContext.getLocaleRef());
						}
					}
					navigationData = new NavigationData((ExternalContentConnection) child);
					
					// A connection is selected only when it is requested itself and not a node
					// inside it.
					if (requestContext.getPrimaryRequestedObject().equals(child) && StringUtil.isEmpty(
									requestContext.getExternalItemId())) {
						navigationData.setSelectedNode(true);
					}
				}
				if (navigationData != null) {
					if (selectedBreadcrumb.contains(child.getContentManagementId().getId())) {
						navigationData.setExpandedNode(true);
					}
					navigationData.setNodeDepth(1);
					topLevelNavData.add(navigationData);
				}
			}
			
			if (printRoot) {
				homeNavigationData = new NavigationData(homeChannel, requestContext);
				if (requestedChannel != null && requestedChannel.getContentManagementId().equals(homeChannel.getContentManagementId())
								&& !requestContext.isExternalContentConnection()) {
					homeNavigationData.setSelectedNode(true);
				}
				if (selectedBreadcrumb.contains(homeChannel.getContentManagementId().getId())) {
					homeNavigationData.setExpandedNode(true);
				}
				homeNavigationData.setChildren(topLevelNavData);
				homeNavigationData.setNodeDepth(0);

				navigationDataList.add(homeNavigationData);
			} else {
				navigationDataList.addAll(topLevelNavData);
			}
		}
		
		return navigationDataList;
	}

	
	/**
	 * To get the current node and its sibling nodes.
	 * @param requestContext
	 * @param channel
	 * @param selectedBreadcrumb
	 * @param hiddenChannels
	 * @param printRoot
	 * @param currentLocale
	 * @return the navigation nodes
	 * @throws ApplicationException
	 * @throws ValidationException 
	 */
	private ArrayList<NavigationData> getCurrentLevelNodes(RequestContext requestContext, Channel channel, LinkedHashSet<String> selectedBreadcrumb, List<String> hiddenChannels,
			boolean printRoot, Locale currentLocale) throws ApplicationException, ValidationException {
		
		if (hiddenChannels != null && hiddenChannels.size() > 0 && hiddenChannels.contains(channel.getContentManagementId().getId())) {
			return new ArrayList<NavigationData>();
		} 

		// For a channel request, a root requested channel falls back to top-level nodes with
		// itself as home. Otherwise the parent's children are used. For a connection request, the
		// requested channel's children are used with the external breadcrumb. The channel argument
		// feeds the hidden check above, and stands in for a channel request without a requested
		// channel, such as the site home page.
		Channel requestedChannel = requestContext.getRequestedChannel();
		if (!requestContext.isExternalContentConnection()) {
			Channel requestedParent = null;
			if (requestedChannel == null) {
				requestedChannel = channel;
			}
			if (requestedChannel.getData().getParentChannelRef() != null) {
				requestedParent = (Channel) ContentUtil.getManagedObject(requestedChannel.getData().getParentChannelRef());
			}
			if (requestedParent == null) {
				return getTopLevelNodes(requestContext, requestedChannel, selectedBreadcrumb, hiddenChannels, printRoot, currentLocale); 
			} else {
				return getCurrentNodesForNonHomeChannel(requestContext, requestedParent, selectedBreadcrumb, hiddenChannels, currentLocale);
			}
		} else {
			LinkedHashSet<String> externalBreadcrumb = getExternalNodeBreadCrumbHierarchy(requestContext, 
					(ExternalContentConnection) requestContext.getPrimaryRequestedObject());
			return getCurrentNodesForNonHomeChannel(requestContext, requestedChannel, externalBreadcrumb, hiddenChannels, currentLocale);
		}
	}

	
	/**
	 * Builds the nodes for the eligible children of the contextual channel.
	 * @param requestContext
	 * @param contextualChannel
	 * @param selectedBreadcrumb
	 * @param hiddenChannels
	 * @param currentLocale
	 * @return the navigation nodes
	 * @throws ApplicationException
	 * @throws ValidationException 
	 */
	private ArrayList<NavigationData> getCurrentNodesForNonHomeChannel(RequestContext requestContext, 
			Channel contextualChannel, LinkedHashSet<String> selectedBreadcrumb, List<String> hiddenChannels,
			Locale currentLocale) throws ApplicationException, ValidationException {
		
		if (hiddenChannels != null && hiddenChannels.size() > 0 && hiddenChannels.contains(contextualChannel.getContentManagementId().getId())) {
			return new ArrayList<NavigationData>();
		} 
		
		// All nodes built here share the requested channel's depth. For example, breadcrumb
		// [requested, parent, home] gives 3 - 1 = 2.
		int depth= selectedBreadcrumb.size()-1;
		ArrayList<NavigationData> navigationDataList = new ArrayList<NavigationData>();
		Channel requestedChannel = requestContext.getRequestedChannel();
		
		Channel requestedParent = null;
		if (requestedChannel.getData().getParentChannelRef() != null) {
			requestedParent = (Channel) ContentUtil.getManagedObject(requestedChannel.getData().getParentChannelRef());
		}
		
		ManagedObject childObjects[] = null;
		childObjects = ContentUtil.getEligibleNavigationSubChannelRefs(contextualChannel, requestContext.getFormat(), currentLocale, hiddenChannels, requestContext);
		
		ArrayList<NavigationData> children = new ArrayList<NavigationData>();
		NavigationData childNavigationData;
		
		List<TranslationGroupRef> eccTranslationGroupList = new ArrayList<TranslationGroupRef>();
		for (ManagedObject child : childObjects) {
			childNavigationData = new NavigationData();
			if (child instanceof Channel) {
				if (hiddenChannels == null || !hiddenChannels.contains(child.getContentManagementId().getId())) {
					// The requested channel is not listed as a plain sibling. It is replaced by a
					// recursive call in which it is the contextual channel, so it comes back as
					// one node that wraps its own children.
					if (requestedChannel.getContentManagementId().equals(child.getContentManagementId())) {
						children.addAll(getCurrentNodesForNonHomeChannel(requestContext, (Channel)child, selectedBreadcrumb, hiddenChannels, currentLocale));
					} else {
						childNavigationData = new NavigationData((Channel)child, requestContext);
						if (requestedChannel.getContentManagementId().equals(child.getContentManagementId())
								&& !requestContext.isExternalContentConnection()) {
							childNavigationData.setSelectedNode(true);
						} 
						if (selectedBreadcrumb.contains(child.getContentManagementId().getId())) {
							childNavigationData.setExpandedNode(true);
						}
						childNavigationData.setNodeDepth(depth);
						children.add(childNavigationData);
					}
				}
			} else if (child instanceof ExternalContentConnection) {
				if (requestContext.getLocaleRef() != null) {
					TranslationGroupRef childTGRef = child.getTranslationGroupId();
					if (childTGRef != null) {
						if (eccTranslationGroupList.contains(childTGRef)) {
							continue;
						}
						eccTranslationGroupList.add(childTGRef);
						child = ContentUtil.getTranslation(child, requestContext.getLocaleRef());
					}
				}
				ExternalContentConnection eccObj = (ExternalContentConnection)child;
				childNavigationData = new NavigationData(eccObj);
				if (selectedBreadcrumb.contains(eccObj.getContentManagementId().getId())) {
					childNavigationData.setExpandedNode(true);
				}
				childNavigationData.setNodeDepth(depth);

				// Only the selected connection, when no node inside it is requested, gets
				// children: its mount point's direct sub-nodes, one level only.
				if (requestContext.getPrimaryRequestedObject().equals(eccObj) && !requestContext.isExternalObjectRequest()) {
					childNavigationData.setSelectedNode(true);
					
					ArrayList<NavigationData> externalChildren = new ArrayList<NavigationData>();
					ContentProvider provider = getProvider(requestContext, eccObj);
					if (provider != null) {
						ContentProvider.Node eccNode = getECCNode(requestContext, eccObj);
						List<ContentProvider.Node> subNodes = (eccNode != null) ? eccNode.getSubNodes(provider.getOptions()).getItems() : new ArrayList<ContentProvider.Node>();
						if (logger.isDebugEnabled()) {
							logger.debug("Number of Subnodes for the given node :"+ subNodes.size());
						}
						for (ContentProvider.Node subNode : subNodes) {
							String subNodeId = subNode.getItemId().toString();
							if (logger.isDebugEnabled()) {
								logger.debug("Calling printExternalNodes() for subNode with item id : " + subNodeId);
							}
							
							NavigationData subNodeNavigationData = new NavigationData(eccObj.getContentManagementId().getId(), subNode);
							if (subNodeId.equals(requestContext.getExternalItemId())) {
								subNodeNavigationData.setSelectedNode(true);
							}
							if (selectedBreadcrumb.contains(subNodeId)) {
								// This marks the connection node as expanded, not the sub-node,
								// when any sub-node lies on the breadcrumb.
								childNavigationData.setExpandedNode(true);
							}
							subNodeNavigationData.setNodeDepth(depth);
							externalChildren.add(subNodeNavigationData);
						}
					}
					childNavigationData.setChildren(externalChildren);
				}
				children.add(childNavigationData);
			}
		}
		
		NavigationData navData;
		
		// When the contextual channel is the requested channel's parent, or for a connection
		// request, the children are returned flat as the current level. Otherwise the contextual
		// channel wraps them as a single node.
		if ((requestedParent != null && requestedParent.getContentManagementId().equals(contextualChannel.getContentManagementId())) 
				|| (requestContext.isExternalContentConnection())) {
			navigationDataList.addAll(children);
		} else {
			navData = new NavigationData(contextualChannel, requestContext);
			// The depth is the breadcrumb name path length minus one, so a path of three names
			// gives depth 2.
			navData.setNodeDepth(contextualChannel.getBreadcrumbNamePath(true).length-1);
			if (requestedChannel.getContentManagementId().equals(contextualChannel.getContentManagementId()) && !requestContext.isExternalContentConnection()) {
				navData.setSelectedNode(true);
			} 
			if (selectedBreadcrumb.contains(contextualChannel.getContentManagementId().getId())) {
				navData.setExpandedNode(true);
			}
			navData.setChildren(children); 
			navigationDataList.add(navData);
		}
		return navigationDataList;
	}

	/**
	 * @param requestContext
	 * @param eccObj
	 * @return the content provider of the connection, or null if it cannot be resolved
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private ContentProvider getProvider(RequestContext requestContext, ExternalContentConnection eccObj) throws ApplicationException, ValidationException {
		
		ContentProvider provider = null;
		try {
			// Any failure is logged as a warning and gives null.
			provider = eccObj.getProvider(requestContext, ContentProvider.class);
		} catch (Exception ex) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not resolve provider", ex);
			}
		}
		return provider;
	}
	
	/**
	 * @param requestContext
	 * @param eccObj
	 * @return the mount point node of the connection, or null if it cannot be resolved
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private ContentProvider.Node getECCNode(RequestContext requestContext, ExternalContentConnection eccObj) throws ApplicationException, ValidationException {
		
		ContentProvider.Node currentNode = null;
		try {
			ContentProvider provider = getProvider(requestContext, eccObj);
			if( provider != null) {
				// The mount point is the item named by the connection's item id.
				currentNode = (ContentProvider.Node) provider.getItem(ItemId.fromString(eccObj.getItemId()));
			}
		} catch (Exception ex) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not resolve provider or failed to get item using the provider", ex);
			}
		}
		return currentNode;
	}
	
	/**
	 * @param requestContext
	 * @param eccObj
	 * @param selectedBreadcrumb
	 * @param contextualChannel
	 * @param depth
	 * @return the navigation nodes for the external node hierarchy of the connection
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private ArrayList<NavigationData> processECCNode(RequestContext requestContext, ExternalContentConnection eccObj, LinkedHashSet<String> selectedBreadcrumb, 
			Channel contextualChannel, int depth) throws ApplicationException, ValidationException {
		ArrayList<NavigationData> navigationDataList = new ArrayList<NavigationData>();
		ContentProvider provider = getProvider(requestContext, eccObj);
		if (provider != null) {
			ContentProvider.Node eccNode = getECCNode(requestContext, eccObj);
			// The hierarchy is only built when the mount point item is a node.
			if ((eccNode != null) && (eccNode.isNode())) {
				navigationDataList = getExternalNodeHierarchy(requestContext, eccObj, selectedBreadcrumb, contextualChannel, provider, eccNode, depth);
			}
		}
		return navigationDataList;
	}

	/**
	 * @param requestContext
	 * @param eccObj -- The current content object
	 * @param selectedBreadcrumb
	 * @param contextualChannel
	 * @param provider
	 * @param currentNode -- The current content Node
	 * @param depth
	 * @throws ApplicationException
	 */
	private ArrayList<NavigationData> getExternalNodeHierarchy(RequestContext requestContext, ExternalContentConnection eccObj, LinkedHashSet<String> selectedBreadcrumb, 
			Channel contextualChannel, ContentProvider provider, ContentProvider.Node currentNode, int depth) throws ApplicationException {
		
		ArrayList<NavigationData> navigationDataList = new ArrayList<NavigationData>();
		// This recurses over the whole subtree below the mount point, with one provider sub-node
		// call per node.
		String parentNodeId = (currentNode.getSuperNode()!=null)? currentNode.getSuperNode().getItemId().toString() : null;
		String currentNodeId = currentNode.getItemId().toString();
		String mountPointId = eccObj.getItemId();
		boolean isCurrentNodeTheMountPoint = currentNodeId.equals(eccObj.getItemId());
		
		if (logger.isDebugEnabled()) {
			logger.debug("isCurrentNodeTheMountPoint :  "+ isCurrentNodeTheMountPoint);
			logger.debug("currentNodeId :  "+ currentNodeId + " || currentNodeName : "+ currentNode.getName());
		}

		// The mount point is rendered as the connection itself. Other nodes are rendered as
		// external nodes carrying their parent id.
		NavigationData navData = isCurrentNodeTheMountPoint ? new NavigationData(eccObj) :  new NavigationData(eccObj.getContentManagementId().getId(), currentNode);
		
		// Selected, implies the content object and node is the same as the current requested external node
		if (contextualChannel.equals(requestContext.getRequestedChannel()) && 
				(currentNodeId.equals(requestContext.getExternalItemId()) ||
						(requestContext.getPrimaryRequestedObject().equals(eccObj) && StringUtil.isEmpty(requestContext.getExternalItemId()) && isCurrentNodeTheMountPoint))) {
			navData.setSelectedNode(true);
		}
		List<ContentProvider.Node> subNodes = currentNode.getSubNodes(provider.getOptions()).getItems();
		if (logger.isDebugEnabled()) {
			logger.debug("Number of Subnodes for the given node :" + subNodes.size());
		}
		
		if (selectedBreadcrumb.contains(currentNodeId) || (isCurrentNodeTheMountPoint && selectedBreadcrumb.contains(eccObj.getContentManagementId().getId()))) {
			navData.setExpandedNode(true);
		}
		navData.setNodeDepth(depth);
		
		Channel requestedChannel = requestContext.getRequestedChannel();
		Channel requestedParent = null;
		if (requestedChannel != null) {
			if (requestedChannel.getData().getParentChannelRef() != null) {
				requestedParent = (Channel) ContentUtil.getManagedObject(requestedChannel.getData().getParentChannelRef());
			}
		}	
		// Current Level, implies the content object and node is in the same level as the current requested external node
		if ((isCurrentNodeTheMountPoint && contextualChannel.equals(requestedChannel)) ||
				(isCurrentNodeTheMountPoint && !requestContext.isExternalContentConnection() &&
						contextualChannel.equals(requestedParent)) ||
						(requestContext.getPrimaryRequestedObject().equals(eccObj) &&
							StringUtil.isEmpty(requestContext.getExternalItemId()) &&
								parentNodeId != null && parentNodeId.equals(mountPointId) && 
								contextualChannel.equals(requestedChannel))) {
					navData.setCurrentLevelNode(true);
		}

		ArrayList<NavigationData> subNodesNavData = new ArrayList<NavigationData>();
		for (ContentProvider.Node subNode : subNodes) {
			if (logger.isDebugEnabled()) {
				logger.debug("Calling getExternalNodeHierarchy() for subNode with item id : "+ subNode.getItemId());
			}
			subNodesNavData.addAll(getExternalNodeHierarchy(requestContext, eccObj, selectedBreadcrumb, contextualChannel, provider, subNode, depth+1));
		}
		
		navData.setChildren(subNodesNavData);
		navigationDataList.add(navData);
		return navigationDataList;
	}
	
	
	/**
	 * The Class NavigationData holds channel data to be used to generate navigation.
	 */
	public class NavigationData {
		
		// channel attributes
		private String nodeObjectId;
		private String nodeVcmId;
		private String extObjId;
		private String extObjParentId;
		private String systemName;
		private String localizedName;
		private String nodeObjectStatus;
		private int orderAsSibling;
		private int childCount;
		
		// state
		private boolean isSelectedNode;
		private boolean isExpandedNode;
		private boolean isCurrentLevelNode;
		private int nodeDepth;
		
		private ArrayList<NavigationData> children = new ArrayList<NavigationData>();

		public NavigationData() {
		}
		
		/**
		 * Constructor accepting Channel object
		 * @param channel
		 * @param requestContext
		 * @throws ApplicationException
		 */
		public NavigationData(Channel channel, RequestContext requestContext) throws ApplicationException {
			this.setNodeObjectId(channel.getId().getId());
			this.setNodeVcmId(channel.getContentManagementId().getId());
			this.setSystemName(channel.getName());
			this.setLocalizedName(channel.getName(requestContext.getLocaleRef()));
			this.setNodeObjectStatus(channel.getManagedObjectStatus().toString());
			this.setOrderAsSibling(channel.getData().getOrderAsSibling());
		}
		
		/**
		 * Constructor accepting external node
		 * @param eccObjectid
		 * @param node
		 */
		public NavigationData(String eccObjectid, ContentProvider.Node node) {
			this.setNodeVcmId(eccObjectid);
			this.setExtObjParentId((node.getSuperNode() != null) ? node.getSuperNode().getItemId().toString() : null);
			this.setExtObjId(node.getItemId().toString());
			// External nodes use the node name as both system name and localized name.
			this.setSystemName(this.localizedName = node.getName());
		}
		
		/**
		 * Constructor accepting External Content Connection object 
		 * @param ecc
		 * @throws ApplicationException
		 */
		public NavigationData(ExternalContentConnection ecc) throws ApplicationException {
			this.setNodeVcmId(ecc.getContentManagementId().getId());
			this.setSystemName(ecc.getName());
			this.setLocalizedName(ecc.getName());
			this.setNodeObjectStatus(ecc.getManagedObjectStatus().toString());
		}
		
		private void setChildren(ArrayList<NavigationData> children) {
			this.children = children;
			// The child count is fixed to the list size when the list is set. A null list gives 0.
			this.setChildCount((children != null) ? children.size() : 0);
		}
		public ArrayList<NavigationData> getChildren() {
			return children;
		}
		public String getNodeObjectId() {
			return nodeObjectId;
		}
		private void setNodeObjectId(String nodeObjectId) {
			this.nodeObjectId = nodeObjectId;
		}
		public int getNodeDepth() {
			return nodeDepth;
		}
		private void setNodeDepth(int depth) {
			this.nodeDepth = depth;
		}
		public String getNodeVcmId() {
			return nodeVcmId;
		}
		private void setNodeVcmId(String nodeVcmId) {
			this.nodeVcmId = nodeVcmId;
		}
		public String getSystemName() {
			return systemName;
		}
		private void setSystemName(String systemName) {
			this.systemName = systemName;
		}
		public String getLocalizedName() {
			return localizedName;
		}
		private void setLocalizedName(String localizedName) {
			this.localizedName = localizedName;
		}
		public int getOrderAsSibling() {
			return orderAsSibling;
		}
		private void setOrderAsSibling(int orderAsSibling) {
			this.orderAsSibling = orderAsSibling;
		}
		private void setSelectedNode(boolean isSelected) {
			this.isSelectedNode = isSelected;
		}
		public boolean isSelectedNode() {
			return this.isSelectedNode;
		}
		private void setExpandedNode(boolean isExpanded) {
			this.isExpandedNode = isExpanded;
		}
		public boolean isExpandedNode() {
			return this.isExpandedNode;
		}
		public boolean isCurrentLevelNode() {
			return isCurrentLevelNode;
		}
		private void setCurrentLevelNode(boolean currentLevelNode) {
			this.isCurrentLevelNode = currentLevelNode;
		}
		public int getChildCount() {
			return childCount;
		}
		private void setChildCount(int childCount) {
			this.childCount = childCount;
		}
		public String getExtObjId() {
			return extObjId;
		}
		private void setExtObjId(String extObjId) {
			this.extObjId = extObjId;
		}
		public String getExtObjParentId() {
			return extObjParentId;
		}
		private void setExtObjParentId(String extObjParentId) {
			this.extObjParentId = extObjParentId;
		}
		public String getNodeObjectStatus() {
			return nodeObjectStatus;
		}
		private void setNodeObjectStatus(String nodeObjectStatus) {
			this.nodeObjectStatus = nodeObjectStatus;
		}
		
		/**
		 * @return the XML for this node and its children
		 * @throws ApplicationException
		 */
		public String toXML() throws ApplicationException {
			Map<String, String> attrs = new LinkedHashMap<String, String>();
			StringBuilder xmlStrBuilder = new StringBuilder();
			if (this.isExpandedNode) {
				attrs.put(CHANNELXML_CHANNEL_EXPANDED_ATTR , "true");
			}
			if (this.isSelectedNode) {
				attrs.put(CHANNELXML_CHANNEL_SELECTED_ATTR, "true");
			}
			if (this.isCurrentLevelNode) {
				attrs.put(CHANNELXML_CHANNEL_CURRENT_LEVEL_ATTR, "true");
			}
			openTag(CHANNELXML_CHANNEL, attrs, false, xmlStrBuilder);

			// Only the Channel constructor sets nodeObjectId, so this separates channels from
			// connections and external nodes.
			boolean isChannel = !StringUtil.isEmpty(this.nodeObjectId);

			// The channel id and order properties are output only for channels (not external nodes)
			if (isChannel) {
				printTag(CHANNELXML_CHANNEL_ID, null, nodeObjectId, xmlStrBuilder);
			}
			printTag(CHANNELXML_CHANNEL_VCM_ID, null, nodeVcmId, xmlStrBuilder);
			printTag(CHANNELXML_CHANNEL_NAME, null, localizedName, xmlStrBuilder);
			printTag(CHANNELXML_CHANNEL_SYSTEM_NAME, null, systemName, xmlStrBuilder);
			
			if (isChannel) {
				printTag(CHANNELXML_CHANNEL_ORDER, null, this.orderAsSibling, xmlStrBuilder);
			}
			printTag(CHANNELXML_CHANNEL_STATUS, null, this.nodeObjectStatus, xmlStrBuilder);

			if (isChannel) {
				ObjectTypeRef channelOTRef = Channel.getTypeObjectTypeRef();
				ObjectType objectType = channelOTRef.getObjectType();
				// Extensible channel attributes are written as elements named after their
				// definitions. Each call fetches the channel again by its VCM id, and null values
				// are omitted.
				AttributeDefinitionData attrDefs[] = objectType
							.getData()
								.getAllAttributeDefinitions(new AttributeType[] {AttributeType.EXTENSIBLE});

				if (attrDefs.length > 0) {
					Channel channel = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(nodeVcmId));
					if (channel != null) {
						for (AttributeDefinitionData attrDef : attrDefs) {
							Object value = channel.getAttributeValue(attrDef);
							if (value != null) {
								printTag(attrDef.getName(), null, value, xmlStrBuilder);
							}
						}
					}
				}
			}
			
			// Number of child nodes collected for this node
			printTag(CHANNELXML_CHILDREN_COUNT, null, this.getChildCount(), xmlStrBuilder);
			
			// The external object id of the object (Node, item or image) must be output if present.
			if (!StringUtil.isEmpty(this.extObjId)) {
				printTag(CHANNELNAV_EXTERNAL_OBJECT_ID, null, this.extObjId, xmlStrBuilder);
			}
			
			// The external object id of the parent node must be output if present.
			if (!StringUtil.isEmpty(this.extObjParentId)) {
				printTag(CHANNELNAV_EXTERNAL_PARENT_ID, null, this.extObjParentId, xmlStrBuilder);
			}
	
			// Children are rendered recursively inside this element, before it is closed.
			if (this.getChildCount() > 0) {
				for (NavigationData childNavData : this.getChildren()) {
					xmlStrBuilder.append(childNavData.toXML());
				}
			}

			closeTag(CHANNELXML_CHANNEL, xmlStrBuilder);
			return xmlStrBuilder.toString();
		}
	}
}
