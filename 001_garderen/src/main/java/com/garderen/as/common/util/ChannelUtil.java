package com.garderen.as.common.util;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.StringTokenizer;

/**
 * ChannelUtil
 * <P>
 * Description: Utility for basic functions used for channels.
 */
public class ChannelUtil implements Serializable {

    /**
     * Return true if the id references a channel.
     *
     * @param id the VCM id.
     *
     * @return true if id is a channel.
     *
     * @throws ValidationException
     */
    public static boolean isChannelId(String id) throws ApplicationException, ValidationException {
        ManagedObjectDBQuery query = new ManagedObjectDBQuery();
        ManagedObjectWhereClause wc = new ManagedObjectWhereClause();
        ObjectTypeRef ref = Channel.getTypeObjectTypeRef();
        ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);

        // Match-any is turned off for the two conditions below, so the id alone is not meant to be
        // enough.
        wc.setMatchAny(false);
        wc.checkContentManagementId(ObjectQueryOp.EQUAL, movcmRef);
        wc.checkObjectTypeId(ObjectQueryOp.EQUAL, ref);
        query.setWhereClause(wc);
        IPagingList results = QueryManager.execute(query);
        List mos = results.asList();
        // Any match counts; the result is not required to be exactly one row.
        return mos.size() != 0;
    }

    /**
     * This method returns true if the given channel is valid for the given ContentType. Alternatively, if the passed
     * channelId does not correspond to a channel, false is returned. The return value alternatively can be thought of
     * as <BR>
     * 'Is the given content type associated to the given channel's site?'
     *
     * @param channelId The channel ID.
     * @param ct The content type.
     *
     * @return 'true', if the content type associated with the given site is associated with the channel otherwise
     *         'false'.
     *
     * @exception ValidationException.
     * @exception ApplicationException.
     */
    public static boolean isChannelValidForContentType(String channelId, ContentType ct) throws ValidationException,
    ApplicationException {
        boolean isAssoc = false;
        // An id that is not a channel returns false without loading anything.
        if (ChannelUtil.isChannelId(channelId)) {
            Channel channel = Channel.findByContentManagementId(new ManagedObjectVCMRef(channelId),
                    new RequestParameters(true));
            // Get the SiteContentType for the Site the channel belongs to.
            SiteRef siteRef = channel.getData().getSiteRef();
            SiteContentType sct = SiteContentType.findBySite(siteRef);
            // A site with no SiteContentType also gives false.
            if (sct != null) {
                // Look through the available ContentType associations to see if
                // the ContentType is one of the associations.
                SiteContentTypeAssocData[] siteCTAssocs = sct.getData().getContentTypeAssocs();
                for (int i = 0; i < siteCTAssocs.length; i++) {
                    SiteContentTypeAssocData currSctad = siteCTAssocs[i];
                    ContentTypeRef currCtr = currSctad.getContentTypeId();
                    ContentType currCt = null;

                    try {
                        currCt = currCtr.getContentType();
                    } catch (RemoteException e) {
                        // The RemoteException is wrapped as an ApplicationException that carries
                        // its message text.
                        MsgObject mo = CustomerMsg.getMsgObject(e.getMessage());
                        throw ApplicationException.getOne(ChannelUtil.class, mo, e);
                    }
                    if (currCt.equals(ct)) {
                        isAssoc = true;
                        break;
                    }
                }
            }
        }
        return isAssoc;
    }

    /**
     * Descend the channel hierarchy iterating through the "/"-delimited relative path elements, each element naming a
     * child of the channel reached so far.
     * <p>
     * If the relative path is not found, then null is returned.
     *
     * @param channel the channel the path starts from.
     * @param relativePath the String relative path.
     * @return the Channel named by the last path element if it exists, otherwise null.
     * @throws ApplicationException
     * @throws ValidationException
     *
     */
    public static Channel getChannelByPath(Channel channel, String relativePath) throws ApplicationException,
    ValidationException {
        // StringTokenizer skips empty tokens, so "a//b/" is walked the same as "a/b". An empty
        // path returns the starting channel itself.
        StringTokenizer pathTok = new StringTokenizer(relativePath, "/");

        while (pathTok.hasMoreTokens()) {
            String channelName = pathTok.nextToken();
            channel = getChildChannelByName(channel, channelName);
            if (channel == null) {
                // The walk stops at the first missing segment and returns null, not the last
                // channel found.
                break;
            }
        }
        return channel;
    }

    /**
     * Retrieve the child Channel with a given name from the given parent Channel.
     *
     * @param channel the parent channel.
     * @param childName the name of the child channel.
     * @return the Channel with the given name if it exists, otherwise null.
     * @throws ApplicationException
     * @throws ValidationException
     *
     */
    public static Channel getChildChannelByName(Channel channel, String childName) throws ApplicationException, ValidationException {
        Channel ret = null;

        ChannelWhereClause clause = new ChannelWhereClause();
        ChannelDBQuery query = new ChannelDBQuery();
        ChannelRef channelRef = new ChannelRef(channel);

        clause.setMatchAny(false);
        clause.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);
        clause.checkName(StringQueryOp.EQUAL, childName);
        query.setWhereClause(clause);

        IPagingList ipl = QueryManager.execute(query);
        List list = ipl.asList();
        if (list != null && list.size() > 0) {
            // If several children share the name, only the first row returned is used.
            ret = (Channel) list.get(0);
        }

        return ret;
    }

    /**
     * This method returns the channel path associated with the given channel. The path begins with the top most parent
     * channel in the channel hierarchy and forms a navigable breadcrumb all the way to the given channel. Therefore,
     * this utility is most useful for navigating breadcrumbs for a read only purpose.
     *
     * @param channelId The channel ID.
     * @param maxLen The maximum size interested in.
     * @param showSite 'true', if the site to the given channel is to be displayed and 'false' otherwise.
     *
     * @return The channel path associated with the given channel.
     *
     * @exception ValidationException.
     * @exception ApplicationException.
     * @exception AuthorizationException
     */
    public static String getReadableChannelPath(String channelId, int maxLen, boolean showSite)
    throws ApplicationException, ValidationException, AuthorizationException {
        String channelPath = "";
        // A maxLen of zero or less, or an id that is not 40 characters long, returns the empty
        // string with no lookup.
        if (maxLen > 0) {
            String prefix = "";
            if ((channelId != null) && (channelId.length() == 40) && isChannelId(channelId)) {
                // A channel Id which is 40 chars long is treated as a
                // VCMRef and used to look up the target object.
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(channelId);
                Channel channel = (Channel) ManagedObject.findByContentManagementId(vcmRef, new RequestParameters(true));
                if (channel != null) {
                    if (showSite) {
                        Site site = null;
                        try {
                            site = channel.getData().getSiteRef().getSite();
                            prefix = site.getName() + ":";
                        } catch (RemoteException e) {
                            throw ApplicationException.getOne(ChannelUtil.class,
                                    CustomerMsg.getMsgObject(e.getMessage()), e);
                        }
                    }
                    channelPath = prefix;
                    // Breadcrumb items for the given channel, top most at the
                    // zeroth index.
                    String[] channelPathArray = channel.getBreadcrumbNamePath(true);
                    int len = channelPathArray.length;

                    for (int k = 0; k < len; k++) {
                        // Every name is prefixed with "/", so the full form is "Site:/A/B/C". The
                        // shortened forms below join prefix and the first name with no slash, e.g.
                        // "Site:A/.../C".
                        channelPath += "/" + channelPathArray[k];
                    }

                    // If the channelPath length is greater than the max Length
                    // that the user is intersted in, only show the gut of the
                    // breadcrumb.
                    if (channelPath.length() > maxLen) {
                        // The logic here will not apply ellipis for markets or
                        // channel breadcrumb whose item count is less than 3.
                        if (len > 3) {
                            channelPath = prefix + channelPathArray[0] + "/" + "..." + "/"
                            + channelPathArray[len - 2] + "/" + channelPathArray[len - 1];
                            if (channelPath.length() > maxLen) {
                                channelPath = prefix + channelPathArray[0] + "/" + "..." + "/"
                                + channelPathArray[len - 1];
                            }
                        } else if (len == 3) {
                            channelPath = prefix + channelPathArray[0] + "/" + "..." + "/"
                            + channelPathArray[len - 1];
                        }

                        // As a last condition, keep only the tail of the
                        // breadcrumb behind an ellipsis if it is still greater
                        // than the max length.
                        if (channelPath.length() > maxLen) {
                            if (maxLen > 4) {
                                // The last maxLen - 3 characters are kept, so the result is
                                // exactly maxLen long. With maxLen 8, "A/.../LongName" becomes
                                // "...gName".
                                channelPath = "..." + channelPath.substring(channelPath.length() - (maxLen - 3));
                            } else {
                                // When maxLen is 4 or less there is no room for "..." plus text,
                                // so the path is simply cut from the start.
                                channelPath = channelPath.substring(0, maxLen);

                            }
                        }
                    }
                } else {
                    // A missing channel yields the localized invalid-channel message as the
                    // returned text instead of an exception.
                    channelPath = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_INVALID_CHANNEL).localize();
                }
            }
        }
        return channelPath;
    }

    /**
     * Retrieve the Channels within a site that have non-null channel Targeting Rules
     *
     * @param siteRef ID of the site to search
     * @param params request parameters
     * @return list of Channel managed objects
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static IPagingList findChannelsWithTargetingRulesBySite(SiteRef siteRef, RequestParameters params)
    throws com.garderen.as.client.exception.ApplicationException, ValidationException {
        ChannelDBQuery query = new ChannelDBQuery();
        ChannelWhereClause channelWhereClause = new ChannelWhereClause();
        channelWhereClause.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);
        // Comparing NOT_EQUAL to null selects only channels that have a targeting rule id.
        channelWhereClause.checkTargetingRuleId(ObjectQueryOp.NOT_EQUAL, null);
        channelWhereClause.setMatchAny(false);
        query.addWhereClause(channelWhereClause);
        return QueryManager.execute(query, params);
    }

}
