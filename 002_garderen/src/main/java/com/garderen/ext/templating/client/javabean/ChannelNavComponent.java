/*
 * Renders the current site's channel tree as an XML string and builds cache-invalidation
 * dependencies for the navigation. toXML starts at the site's home channel and calls printChannel
 * recursively. Each channel element is flagged as expanded, selected or at the current level by
 * comparing it with the requested channel and that channel's ancestors. The dependency methods
 * pick a rule set from the style attribute and collect one dependency per matching invalidation
 * rule. The style value is read once and kept in a field, and it is shared by rendering, the cache
 * key and the suppression check, so all three see the same value.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.cache.rules.IRuleSet;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HTMLEncoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

public class ChannelNavComponent extends ContentComponent
{
	private final static ContextLogger logger = LoggingManager
			.getContextLogger(ChannelNavComponent.class);

	/**
	 * Element names written inside each channel element by printChannel; the attribute constants
	 * below become attributes of that element.
	 */
	private static final String CHANNELXML_CHANNEL_ID = "channelId";
	private static final String CHANNELXML_CHANNEL_VCM_ID = "channelVCMId";
	private static final String CHANNELXML_CHANNEL_NAME = "channelName";
	private static final String CHANNELXML_CHANNEL_ORDER = "orderAsSibling";
	private static final String CHANNELXML_CHANNEL_STATUS = "channelStatus";
	private static final String CHANNELXML_CHANNEL = "channel";
	private static final String CHANNELXML_CHANNEL_SELECTED_ATTR = "selected";
	private static final String CHANNELXML_CHANNEL_CURRENT_LEVEL_ATTR = "currentLevel";
	private static final String CHANNELXML_CHANNEL_EXPANDED_ATTR = "expanded";
	private static final String CHANNELXML_CHILDREN_COUNT = "child-count";

	private static final String ERRORTAG = "errorTag";
	private static final String CHANNELXML = "channelXML";
	/**
	 * Component attribute names; both values are also written as attributes of the root channelXML
	 * element.
	 */
	public static final String SHOWHOMECHANNEL = "printRoot";
	public static final String STYLE = "style";
	private static final String VGN_EXT_TEMPLATING = "vgn-ext-templating";
	
	/* fields used for internal purposes */
	private transient String style;
	
	/**
	 * Method to get the style attribute. We need this because we need to pick
	 * up the style value from attributes even if we don't render the component. 
	 */
	private String getStyle() throws ApplicationException
	{
		// Only a non-null result is kept, so a missing style attribute is looked up again on each
		// call.
		if (style == null)
		{
			style = getStringValue(STYLE);
		}
		return style;
	}

    public static String getEditString(RequestContext requestContext) {
           return SysUtil.getMessage(requestContext.getLocale(), "254");
    }

    public static String displayAddChannel(RequestContext requestContext, String vcmRef, String editString) {
            final StringBuffer linkBuff = new StringBuffer("");
            boolean inManagementCDS = inMgmtCDS();
            if (logger.isDebugEnabled()) {
                   logger.debug("ChannelListComponent.displayAddChannel: vcmRefString = " + vcmRef);
                   logger.debug("ChannelListComponent.displayAddChannel: inManagementCDS = " + inManagementCDS);
            }
                   
            // ICE stays enabled unless vgnextnoice is present, or noinlineice is present with any
            // value other than "false". For example, noinlineice=false leaves it enabled and
            // noinlineice=true disables it.
            boolean bIceEnabled =
                   !(requestContext.getParameter("vgnextnoice") != null)
                         && !(requestContext.getParameter("com.garderen.ext.templating.noinlineice") != null && !requestContext
                               .getParameter("com.garderen.ext.templating.noinlineice").equals("false"));

            // With any of the three conditions unmet the method returns an empty string, so
            // callers can append the result unconditionally.
            if (inManagementCDS && bIceEnabled && vcmRef != null) {
             final String editItemLinkHtml = "<img title=\"" + editString + "\" border=\"0\" src=\"/"
           + VGN_EXT_TEMPLATING + "/add.gif\" style=\"vertical-align:middle\" />";
                         // The link opens a popup on the channel-creation page, passing vcmRef
                         // both as the spfLP parameter and as the popup's second argument, with an
                         // 800 by 600 window size.
                         linkBuff.append("<a href=\"#\" onClick=\"SimplePopwin('");
                         linkBuff.append("/sitesp/secure/createChannel.do?spfLP=");
                         linkBuff.append(vcmRef);
                         linkBuff.append("&spfRP=/");
                         linkBuff.append("&propertiesClose=true', '");
                         linkBuff.append(vcmRef);
                         linkBuff.append("', '', '800', '600'); return false;\">");
                         linkBuff.append(editItemLinkHtml);
                         linkBuff.append("</a>");
            }

            return linkBuff.toString();
    }

	
	public String toXML(RequestContext requestContext)
			throws ApplicationException
	{
		StringWriter stringWriter = new StringWriter();
		PrintWriter printer = new PrintWriter(stringWriter);
		try
		{
			boolean printRoot = false;
			// Get the params for navigation
			String value = null;
			// Only a case-insensitive "true" turns printRoot on; a null or any other value leaves
			// it false.
			value = (String) this.getAttributeValue(SHOWHOMECHANNEL);
			if (value != null)
			{
				printRoot = value.equalsIgnoreCase("true");
			}
			// Get Style too
			String style = getStyle();
			
			if (logger.isDebugEnabled())
			{
				logger.debug("Show Root Channels of the Site:" + printRoot);
				logger.debug("Channel Nav Style:" + style);
			}
			
			// Hashtable rejects null values, which is why style is added only when it is non-null.
			Hashtable hashTable = new Hashtable();
			// printRoot only becomes an attribute of the root element; the home channel is printed
			// whenever a current site exists.
			hashTable.put(SHOWHOMECHANNEL, new Boolean(printRoot));
			if (style != null)
				hashTable.put(STYLE,style);
			// Print XML Header
			printer
					.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			// Open Channel Tag
			openTag(CHANNELXML, hashTable, false, printer);
			// Without a current site the output is the XML header plus an empty channelXML
			// element.
			Site currentSite = requestContext.getCurrentSite();
			if (currentSite != null)
			{
				ChannelRef homeChannelRef = currentSite.getData()
						.getHomeChannelId();
				Channel homeChannel = (Channel) ContentUtil
						.getManagedObject(homeChannelRef);
				// The breadcrumb set is built once here and passed down the whole recursion, so
				// each level checks membership instead of walking up the ancestors again.
				HashSet selected = getSelectedChannels(requestContext);
				printChannel(requestContext, homeChannel, selected, printer);
			}
			// Close Channel Tag
			closeTag(CHANNELXML, printer);
			if (logger.isDebugEnabled())
				logger.debug("In ChannelNavComponent.toXML(RequestContext):"
						+ stringWriter.toString());
		}
		catch (Exception exception)
		{
			// Any failure, including a lookup failure deep in the recursion, is wrapped into an
			// ApplicationException, so no partial XML is returned.
			throw SysUtil.getApplicationException(ChannelNavComponent.class, exception);
		}

		return stringWriter.toString();
	}

     /**
      * Recognised navigation styles; canonicalStyle maps any case variant onto these lower-case
      * values before they are compared.
      */
     public static final String CHANNELNAV_STYLE_TREEVIEW = "treeview";
     public static final String CHANNELNAV_STYLE_BREADCRUMB = "breadcrumb";
     public static final String CHANNELNAV_STYLE_TOPLEVEL = "toplevel";
     public static final String CHANNELNAV_STYLE_CURRENTLEVEL = "currentlevel";
     public static final String CHANNELNAV_RULESET_PREFIX = "ChannelNav.";

     /**
      * Object type names passed to findMatchingRule, so only rules for the Channel type are
      * matched.
      */
     public static final ArrayList CHANNAV_TYPES_LIST = new ArrayList();
     static
     {
//          Add the relevant object types that are used in generating
//          the channel navigation.
         CHANNAV_TYPES_LIST.add("Channel");
     }

	/**
	Method that returns the mapping of Ruleset name corresponding to the
	Style attribute value passed. Returns null if no style is passed.
	*/
    protected static String getRulesetName(String selectedStyle)
            throws ApplicationException
    {
        String rulesetName = null;
        if(selectedStyle != null)
        {
            // For example, the style "breadcrumb" maps to the rule set "ChannelNav.breadcrumb".
            rulesetName = CHANNELNAV_RULESET_PREFIX + selectedStyle;
        }

		return rulesetName;
	}

     public void registerContextualDependencies(RequestContext requestContext)
     {
         // The style is passed through unvalidated here. A null style yields no rule set name and
         // nothing is registered, and an unknown style finds no branch and registers an empty
         // list.
         if (generateContextualDependencies(requestContext)) {
             try {
                 // Load style attribute
                 String style = getStringValue(STYLE);

                 // Load ChannelRef of site's home channel
                 Channel homeChannel = null;
                 // homeChannel stays null when there is no current site; only the toplevel branch
                 // reads it.
                 Site currentSite = requestContext.getCurrentSite();
                 if (currentSite != null)
                 {
                     ChannelRef homeChannelRef =
                     currentSite.getData().getHomeChannelId();

//                   Get Home Channel
                     homeChannel = (Channel) ContentUtil
                     .getManagedObject(homeChannelRef);
                 }

                 // Load ChannelRef of channel currently being viewed
                 Channel primaryChannel = requestContext.getRequestedChannel();

                // Generate dependencies
                ArrayList depsList = generateDependencies(style,
                                                          primaryChannel,
                                                          homeChannel);

//                 Register the rule set.
                if (depsList != null)
                {
                     // Only a non-null list is registered; the private generateDependencies
                     // returns null when there is no primary channel or no rules manager.
                     requestContext.addRegionDependencies(depsList);
                }

             } catch (Exception ex) {
                // The exception is only logged at debug level, so rendering continues without
                // registered dependencies.
                logger.debug(" Encountered exception while trying to generate contextual dependencies ");
             }

         }
     }

    /**
     * Use this method to generate contextual dependencies external to
     * putting it into a RequestContext. However, this method by itself will
     * use a default style if the style is not recognized. If this is not
     * the desired behavior, then the caller needs to provide the style and
     * call the other generateDependencies method.
     */
    public static ArrayList generateDependencies(
                String style,
                String primaryChannelId)
    throws ApplicationException
    {
        ArrayList deps = null;

        // Null and unrecognised styles both fall back to treeview. A recognised style keeps its
        // original case here and is canonicalised later, so "BreadCrumb" passes this check and
        // becomes "breadcrumb" in the private method.
        if (null == style)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Style not specified.  Defaulted to 'treeview'.");
            }
            style = CHANNELNAV_STYLE_TREEVIEW;
        }
        else if (!(CHANNELNAV_STYLE_TREEVIEW.equalsIgnoreCase(style))
                && (!CHANNELNAV_STYLE_BREADCRUMB.equalsIgnoreCase(style))
                && (!CHANNELNAV_STYLE_TOPLEVEL.equalsIgnoreCase(style))
                && (!CHANNELNAV_STYLE_CURRENTLEVEL.equalsIgnoreCase(style)) )
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(
                "Style '" + style + "' not recognized.  Defaulted to 'treeview'.");
            }
            style = CHANNELNAV_STYLE_TREEVIEW;
        }

        // Each missing lookup (primary channel id, the channel itself, its site, the site's home
        // channel) ends with a null result, so null means "could not resolve" and not "no rules
        // matched".
        if (null == primaryChannelId)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(
                "Primary channel was null, so no dependencies were generated.");
            }
        }
        else
        {
            Channel primaryChannel = (Channel)
                      ContentUtil.getManagedObject(new ChannelRef(primaryChannelId));
            if (null == primaryChannel)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(
                    "Primary channel was null, " +
                    "so no dependencies were generated.");
                }
            }
            else
            {
                Site site = (Site)
                ContentUtil.getManagedObject(
                        primaryChannel.getData().getSiteRef());
                if (null == site)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(
                            "Site was not found, " +
                            "so no dependencies were generated.");
                    }
                }
                else
                {
                    ManagedObjectRef homeChanRef =
                            site.getData().getHomeChannelId();
                    Channel homeChannel = (Channel)
                                ContentUtil.getManagedObject(
                                    homeChanRef);
                    if (null == homeChannel)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(
                                "Home channel was not found, " +
                                "so no dependencies were generated.");
                        }
                    }
                    else
                    {
                        // We have the primary channel and the home channel, so
                        // call the private method.
                        deps = generateDependencies(
                                    style, primaryChannel, homeChannel);
                    }
                }
            }
        }
        return deps;
    }

    private static ArrayList generateDependencies(
            String style,
            Channel primaryChannel,
            Channel homeChannel)
     throws ApplicationException
     {
        // Result is null when there is no rule set name, no primary channel or no rules manager.
        // It is an empty list when the named rule set is missing or no branch adds a rule.
        ArrayList result = null;

        // Load rule set
        style = canonicalStyle(style);
        // Canonicalising first makes both the rule set name and the branch tests below
        // case-insensitive in effect.
        String ruleSetName = getRulesetName(style);
        if ((null != ruleSetName) && (null != primaryChannel))
        {
            IRulesManager  rulesMgr = RulesManagerFactory.getRulesManager();
            if (null != rulesMgr)
            {
                result = new ArrayList();
                IRuleSet ruleSet = rulesMgr.getRuleSet(ruleSetName);
                if (null != ruleSet)
                {
                    if (CHANNELNAV_STYLE_TREEVIEW.equals(style))
                    {
                        // Treeview depends on the whole site's channel set, keyed by the site id,
                        // for "E" and "U" events.
                        String siteASId = primaryChannel.getData().getSiteRef().getId();
                        addViewDependencies(ruleSet, "E", "SiteChans", siteASId, result);
                        addViewDependencies(ruleSet, "U", "SiteChans", siteASId, result);
                    }
                    else if (CHANNELNAV_STYLE_BREADCRUMB.equals(style))
                    {
                        // Breadcrumb walks from the requested channel up through its parents and
                        // adds "D" and "U" dependencies for each channel on the path. The loop
                        // ends when the parent lookup yields null.
                        Channel channel = primaryChannel;

                        // While we still have a parent
                        while (null != channel)
                        {
                            String channelId = channel.getId().getId();

                            addViewDependencies(
                                ruleSet,
                                "D",
                                "Inst", channelId, result);
                            addViewDependencies(
                                ruleSet,
                                "U",
                                "Inst", channelId, result);

                            ChannelRef parentRef = channel.getData().getParentChannelRef();
                            channel = (Channel)
                                ContentUtil.getManagedObject(parentRef);
                        }
                    }
                    else if (CHANNELNAV_STYLE_TOPLEVEL.equals(style))
                    {
                        // Toplevel depends only on the children of the site's home channel.
                        String homeChannelId = homeChannel.getId().getId();

                        addViewDependencies(
                            ruleSet,
                            "E",
                            "ChanChildren", homeChannelId, result);
                        addViewDependencies(
                            ruleSet,
                            "U",
                            "ChanChildren", homeChannelId, result);
                    }
                    else if (CHANNELNAV_STYLE_CURRENTLEVEL.equals(style))
                    {
                        // Load current channel
                        String channelId = primaryChannel.getId().getId();

                        // Add to rule dependency list
                        addViewDependencies(
                                ruleSet,
                                "E",
                                "ChanChildren", channelId, result);
                        // Currentlevel covers the children of the current channel and, below, the
                        // children of its parent, that is, the current channel's siblings. Both
                        // can appear in the rendered level.
                        addViewDependencies(
                                ruleSet,
                                "U",
                                "ChanChildren", channelId, result);

                        // Load parent ID of current channel
                        ChannelRef parentRef = primaryChannel.getData().getParentChannelRef();
                        // A top-level channel has no parent reference or id, and then only its own
                        // children are tracked.
                        if (null != parentRef)
                        {
                            // Load parent channel
                           String parentId = parentRef.getId();

                            // If parent exist, add to rule dependency list
                            if (null != parentId)
                            {
                                addViewDependencies(
                                        ruleSet,
                                        "E",
                                        "ChanChildren", parentId, result);
                                addViewDependencies(
                                        ruleSet,
                                        "U",
                                        "ChanChildren", parentId, result);
                            }
                        }
                    }
                }
            }
         }
         return result;
     }

    /**
     * Returns the known constant that matches the style case-insensitively, for example "TopLevel"
     * becomes "toplevel". An unknown or null style is returned unchanged.
     */
    private static String canonicalStyle(String style)
    {
        String[] known = {CHANNELNAV_STYLE_TREEVIEW, CHANNELNAV_STYLE_BREADCRUMB,
                CHANNELNAV_STYLE_TOPLEVEL, CHANNELNAV_STYLE_CURRENTLEVEL};
        for (int i = 0; i < known.length; i++)
        {
            if (known[i].equalsIgnoreCase(style))
            {
                return known[i];
            }
        }
        return style;
    }

    /**
     * Adds at most one dependency per call, built from the first matching rule with ownerId as the
     * owner; when nothing matches, result is left untouched.
     */
    private static void addViewDependencies(
            IRuleSet ruleSet,
            String eventCategory,
            String popSetName,
            String ownerId,
            ArrayList result)
     {
        // For "U" events, search for a rule with the "navAttrs" tag first
        // and fall back to a simpler rule that does not have the tag.
        IInvalidationRule invRule = null;
        // Non-"U" events are matched without a tag; only "U" events try the navAttrs-tagged rule
        // first.
        if (!("U".equals(eventCategory)))
        {
            invRule = ruleSet.findMatchingRule(
                    eventCategory,
                    popSetName,
                    CHANNAV_TYPES_LIST,
                    null);
        }
        else
        {
            invRule = ruleSet.findMatchingRule(
                    eventCategory,
                    popSetName,
                    CHANNAV_TYPES_LIST,
                    "navAttrs");
            if (null == invRule)
            {
                invRule = ruleSet.findMatchingRule(
                        eventCategory,
                        popSetName,
                        CHANNAV_TYPES_LIST,
                        null);
            }
        }

        if (null != invRule)
        {
            result.add(invRule.getDependency(null,ownerId));
        }
     }

	/**
	 * Collects the content management ids of the requested channel and all of its ancestors up to
	 * the root; the set is empty when no channel is requested.
	 */
	private HashSet getSelectedChannels(RequestContext requestContext)
			throws ApplicationException
	{
		HashSet selected = new HashSet();
		Channel channel = requestContext.getRequestedChannel();
		while (channel != null)
		{
			selected.add(channel.getContentManagementId());
			ChannelRef parentRef = channel.getData().getParentChannelRef();
			channel = (Channel) ContentUtil.getManagedObject(parentRef);
		}
		return selected;
	}

	/**
	 * A null value produces a self-closing empty element such as <channelName/>, while a non-null
	 * value is XML-encoded as element text.
	 */
	private void printTag(String tagName, Hashtable attrs, Object value,
			PrintWriter writer)
	{
		if (value != null)
		{
			openTag(tagName, attrs, false, writer);
			writer.print(HTMLEncoder.encodeXML(value.toString()));
			closeTag(tagName, writer);
		}
		else
		{
			openTag(tagName, attrs, true, writer);
		}
	}

	private void openTag(String tagName, Hashtable attrs, boolean closeToo,
			PrintWriter writer)
	{
		writer.print("<");
		writer.print(tagName);
		if (attrs != null)
		{
			// Attributes come out in Hashtable enumeration order, so their order in the output is
			// not fixed; values are printed with toString as they are.
			Enumeration enumeration = attrs.keys();
			while (enumeration.hasMoreElements())
			{
				String attrName = (String) enumeration.nextElement();
				writer.print(" ");
				writer.print(attrName);
				writer.print("=");
				writer.print("\"");
				writer.print(attrs.get(attrName));
				writer.print("\"");
			}
		}
		if (closeToo)
		{
			writer.print("/");
		}
		writer.print(">");
	}

	private void closeTag(String tagName, PrintWriter writer)
	{
		writer.print("</");
		writer.print(tagName);
		writer.print(">");
	}

	/**
	 * Recursive, so the nesting depth equals the depth of the channel tree. The requested channel
	 * may be absent, in which case no channel is marked selected.
	 */
	protected void printChannel(
		RequestContext requestContext,
		Channel channel,
		HashSet selectedBreadcrumb,
		PrintWriter writer)
		throws ApplicationException
	{
		/* get the attributes as a hashtable of name-value pairs */
		Hashtable attrs = new Hashtable();

        // Channels on the path from the root to the requested channel are marked expanded, so a
        // tree view can open exactly that branch.
        if(selectedBreadcrumb.contains((channel.getContentManagementId())))
		{
			attrs.put(CHANNELXML_CHANNEL_EXPANDED_ATTR, "true");
		}
//		check the selected channel metadata

		Channel selectedChannel = requestContext.getRequestedChannel();
		if(selectedChannel != null && selectedChannel.getContentManagementId().
                    equals(channel.getContentManagementId()))
		{
			attrs.put(CHANNELXML_CHANNEL_SELECTED_ATTR, "true");
		}

		// The selected channel's parent and subchannels are looked up again for every node
		// printed, since they are recomputed on each recursive call.
		Channel selectedParent = null;
		if(selectedChannel != null && selectedChannel.getData().getParentChannelRef() !=  null)
			selectedParent = (Channel) ContentUtil.
						getManagedObject(selectedChannel.getData().
						getParentChannelRef());
		Channel channelParent = null;
		if(channel.getData().getParentChannelRef() !=  null)
			channelParent = (Channel) ContentUtil.
						getManagedObject(channel.getData().
                        getParentChannelRef());
		//Retrieve all the subchannels
		Channel subChannels[] = selectedChannel != null
				? ContentUtil.getSubchannels(selectedChannel) : new Channel[0];

		// For example, take requested channel B whose parent is A, under Home. If B has no
		// subchannels, the third case marks all children of A, including B. If B has subchannels,
		// the second case marks B's children. Home is marked by the first case only when Home
		// itself is requested.
		if(channelParent == null && selectedParent == null)
		{
			//top most channels at the current level

			attrs.put(CHANNELXML_CHANNEL_CURRENT_LEVEL_ATTR, "true");
		}
		else if(channelParent != null && subChannels.length > 0 &&
                   channelParent.getContentManagementId().equals(
								selectedChannel.getContentManagementId()))
		{
			//channels that are direct subchannels of the selected channel

			attrs.put(CHANNELXML_CHANNEL_CURRENT_LEVEL_ATTR, "true");
		}
		else if(selectedParent!= null && channelParent!= null &&
                    subChannels.length == 0  &&
		channelParent.getContentManagementId().equals(selectedParent.
								getContentManagementId()))
		{
			/* channels that share the parent of the selected channel
               when the selected channel has no subchannels */

			attrs.put(CHANNELXML_CHANNEL_CURRENT_LEVEL_ATTR, "true");
		}
		/* set the attributes as a hashtable in openTag, closeTag for
			that element is to be done later (to handle children)  */
		openTag(CHANNELXML_CHANNEL, attrs, false, writer);

		/*
         * Printing Attributes of Channel Here
        */

		printTag(CHANNELXML_CHANNEL_ID, null, channel.getId().getId(), writer);
		printTag(CHANNELXML_CHANNEL_VCM_ID, null, channel.
				getContentManagementId().
				getId(),
				writer);
		printTag(CHANNELXML_CHANNEL_NAME, null, channel.getData().getName(), writer);
		printTag(CHANNELXML_CHANNEL_ORDER,
				null,
				new Integer(channel.getData().getOrderAsSibling()),
				writer);
		printTag(CHANNELXML_CHANNEL_STATUS,
				null,
				channel.getManagedObjectStatus().toString(),
				writer);
		// Get Attribute Definitions for Channel
		ObjectTypeRef channelOTRef = Channel.getTypeObjectTypeRef();
		// Only extensible attribute definitions of the Channel type are printed; each becomes an
		// element named after the definition.
		ObjectType objectType = channelOTRef.getObjectType();
		AttributeDefinitionData[] attrDefs = objectType
				.getData()
				.getAllAttributeDefinitions(
						new AttributeType[]
                                {AttributeType.EXTENSIBLE});

		// Loop Through all AttributeDefinitions and Name/Value of them
		for (int j = 0; j < attrDefs.length; j++)
		{
			AttributeDefinitionData attrDef = attrDefs[j];
			Object value = channel.getAttributeValue(attrDef);
			// Attributes with no value are skipped entirely, instead of being printed as empty
			// elements the way printTag does.
			if (value != null)
			{
				printTag(attrDef.getName(), null, value, writer);
			}
		}

		/*
	  	 * Now print all Children Nodes
		 */

		/* First set number of children at this level */
		Channel[] children = ContentUtil.getSubchannels(channel);
		// The child count is written before the child elements, so a consumer reading the XML in
		// order knows how many nested channel elements follow.
		printTag(CHANNELXML_CHILDREN_COUNT,
				null,
				new Integer(children.length),
				writer);
		/* Now try and print the XML for each children */
		for (int i = 0; i < children.length; i++)
		{
			Channel child = children[i];
			// Each child element is written inside the parent element, which is closed only after
			// all its descendants.
			printChannel(requestContext, child, selectedBreadcrumb, writer);
		}

		closeTag(CHANNELXML_CHANNEL, writer);
	}

	private void sendErrorTag(String errorMessage, PrintWriter writer)
	{
		printTag(ERRORTAG, null, errorMessage, writer);
	}


	public boolean suppressChannelContextualDependencies()
	{
		try
		{
			// This compares case-sensitively with the raw style value, so "TreeView" does not
			// suppress here even though the dependency code treats it as treeview.
			return CHANNELNAV_STYLE_TREEVIEW.equals(getStyle());
		}
		catch (ApplicationException ex)
		{
			// If the style cannot be read, the decision is left to the inherited behaviour.
			return super.suppressChannelContextualDependencies();
		}
	}
	
	
	/**
	 * Returns one hyphen per level, for example depth 3 gives "---"; zero or a negative depth
	 * gives an empty string.
	 */
	public static String depthRendering(int depth){

          String spacer = new String();
         
         for (int i = 0; i < depth; i++) {
             spacer = spacer + "-";  
         }
                 
        return spacer;
                 
    } 

    @Override
 	public long getComponentDefaultTTL() {
    // component Specific cache life time of 300 seconds
        return SysUtil.getConfigValLong("default.channelnav.component.cache.cacheLifeTime", 300000);
     }
 	
	 @Override
         // create a component specific key by adding the requested channel ( current context the content is shown ),
         // the print Root attribute value and the style
         public String createCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException {
                 // For example, a base key "K", channel id "1234", printRoot false and style
                 // treeview give "K-1234-false-treeview".
                 StringBuilder cacheKey =
                                 new StringBuilder(256).append(super.createCacheKey(key));
                 RequestContext rc = key.getRequestContext();
         
                 // Append the channel Id to the cache key .
                 cacheKey.append("-");
                 Channel c = rc.getRequestedChannel();
                 // Without a requested channel the id is left out but the separators stay, giving
                 // "K--false-treeview".
                 if(c != null) {
                     cacheKey.append(c.getContentManagementId().getId());
                 }
                 cacheKey.append("-");
                 boolean printRoot = false;
                 // Get the params for navigation
                 String value = null;
                 // Parsed the same way as in toXML, so the key separates output rendered with
                 // different printRoot values.
                 value = (String) this.getAttributeValue(SHOWHOMECHANNEL);
                 if (value != null)
                 {
                         printRoot = value.equalsIgnoreCase("true");
                 }
                 cacheKey.append(String.valueOf(printRoot));
                 cacheKey.append("-");
                 String style = getStyle();
                 // String.valueOf turns a missing style into the literal "null", which keeps the
                 // key well-formed.
                 cacheKey.append(String.valueOf(style));
                 return cacheKey.toString();
         }
         
         @Override
         public Collection<String> getRequiredRequestParameterNames(
            RequestContext rc) throws ApplicationException {
         
             // The channel parameter is required because the rendered tree depends on the
             // requested channel; a HashSet lets core names that repeat it collapse into one
             // entry.
             Collection<String> requiredRequestParameterNames =
                 new HashSet<String>(Arrays.asList("vgnextchannel")); //$NON-NLS-1$
 
             // add the parameters from the "core"
             addDisplayViewRequiredRequestParameterNames(
                 requiredRequestParameterNames);
 
             return requiredRequestParameterNames;
         }

 }
