/*
 * Builds one screen of a paged list of Page content instances that override caching, taken from
 * all channels of the selected site. Channels are read in name order in windows. For each window,
 * queryPageList fetches the pages, keeps those that isPageOverridesCaching accepts and sorts them
 * by channel position. doPerform gathers up to QUERY_PAGE_SIZE + 1 pages; the extra one only shows
 * that more exist and is then dropped. Paging state is a channel offset in vgnNextPageIndex or
 * vgnPreviousPageIndex: a forward walk starts at the offset, a backward walk ends at it, and the
 * offsets for the next screens go back out as request attributes, or null once the ends are
 * reached.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChannelCacheSettingsSummaryAction extends SPFAction
{

    public static final String SITE_ID = "siteID";

    public static final String CHANNEL_MAP = "channelMap";

    public static final String PAGE_LIST = "pageList";

    public static final String SUCCESS = "success";

    /**
     * Pages shown per screen; the loops collect one more (51) to detect whether another screen
     * exists.
     */
    public static final int QUERY_PAGE_SIZE = 50;

    /**
     * Smaller channel window (25, so 26 with the extra record) used once the running window has
     * shrunk below the shortfall.
     */
    public static final int NEXT_QUERY_PAGE_SIZE = QUERY_PAGE_SIZE / 2;

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
        return mapping.findForward(SUCCESS);
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException, ServletException
    {
        int vgnNextPageIndex = 0;
        int vgnPreviousPageIndex = 0;
        String strNextPageIndex = request.getParameter("vgnNextPageIndex");
        String strPreviousPageIndex = request.getParameter("vgnPreviousPageIndex");
        if (strNextPageIndex != null)
        {
            // Integer.parseInt throws NumberFormatException for a non-numeric parameter; a Next
            // request takes precedence when both parameters are present.
            vgnNextPageIndex = Integer.parseInt(strNextPageIndex);
            if (vgnNextPageIndex > 0)
                request.setAttribute("vgnPreviousPageIndex", new Integer(vgnNextPageIndex - 1));
        }
        else if (strPreviousPageIndex != null)
        {
            vgnPreviousPageIndex = Integer.parseInt(strPreviousPageIndex);
            // On a Previous screen the Next link starts at the channel after the last one this
            // backward walk may read.
            request.setAttribute("vgnNextPageIndex", new Integer(vgnPreviousPageIndex + 1));
        }
        String spfAId = URLAction.getSelectedIdFromRequest(request);
        ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(spfAId);
        Site site = (Site) moRef.retrieveManagedObject();
        SiteRef siteRef = new SiteRef(site);
        Map channelMap = new HashMap();
        List pageList = new ArrayList();
        // Both limits include the extra detection record: 51 pages wanted, 26-channel small
        // window.
        int queryPageSize = QUERY_PAGE_SIZE + 1;
        int nextQueryPageSize = NEXT_QUERY_PAGE_SIZE + 1;
        int pageSize = queryPageSize;

        /*
         * On the first page both vgnNextPageIndex and vgnPreviousPageIndex are null. A Next click
         * sends vgnNextPageIndex; only a Previous click sends vgnPreviousPageIndex without
         * vgnNextPageIndex.
         */
        if ((strPreviousPageIndex == null) || (strNextPageIndex != null))
        {
            // Each pass reads a window of channels starting at vgnNextPageIndex and stops once 51
            // pages are held or the channels run out.
            while (pageList.size() < queryPageSize)
            {
                // Worked example: on the first pass 51 - 0 = 51 > 26, so 51 channels are read;
                // holding 40 pages, 51 - 40 = 11 <= 26, so the next window is 26 channels. Once
                // pageSize is 26 it stays 26, because 26 - size is never above 26.
                pageSize = (pageSize - pageList.size()) <= nextQueryPageSize ? nextQueryPageSize
                        : queryPageSize;
                List tempChannelList = getChannelList(siteRef, vgnNextPageIndex, pageSize);
                // An empty window means the walk is past the last channel, so the Next link is
                // cleared, overwriting any value set on an earlier pass.
                if (tempChannelList.size() == 0)
                {
                    request.setAttribute("vgnNextPageIndex", null);
                    break;
                }
                List tempPageList = queryPageList(channelMap, tempChannelList);
                // Only the shortfall is taken: holding 40 pages, a window yielding 20 contributes
                // 11, reaching 51.
                int n = queryPageSize - pageList.size();
                if (tempPageList.size() < n)
                    n = tempPageList.size();
                pageList.addAll(tempPageList.subList(0, n));
                if (pageList.size() == queryPageSize)
                {
                    // Index 49 is the last page that will be shown. The next screen must start at
                    // the channel after that page's channel, found through channelMap by
                    // page.getId().
                    Page page = (Page) pageList.get(queryPageSize - 2); /* only first 50 records */
                    Channel channel = (Channel) channelMap.get(page.getId());
                    int pos = tempChannelList.indexOf(channel);
                    // Example: window start 100 and pos 7 give a next index of 108. If the channel
                    // is not in this window, indexOf is -1 and the index stays at the window
                    // start.
                    vgnNextPageIndex = vgnNextPageIndex + pos + 1;
                }
                else if (pageList.size() < queryPageSize)
                    vgnNextPageIndex = vgnNextPageIndex + tempChannelList.size();
                // Written on every pass, so the last offset computed is the one the view sees.
                request.setAttribute("vgnNextPageIndex", new Integer(vgnNextPageIndex));
            }
        }
        /*
         * Previous case: channels are fetched backwards, each query ending at
         * vgnPreviousPageIndex. One record more than a page is collected so that the first one
         * can be discarded.
         */
        else
        {
            // A negative offset skips collection entirely and leaves the page list empty.
            if (vgnPreviousPageIndex >= 0)
            {
                while (pageList.size() < queryPageSize)
                {
                    // Same window sizing rule as the forward walk.
                    pageSize = (pageSize - pageList.size()) <= nextQueryPageSize ? nextQueryPageSize
                            : queryPageSize;
                    // The window is clipped so it never reaches before channel 0: with offset 10
                    // and pageSize 51, pageSize becomes 11 and p becomes 0, reading channels 0 to
                    // 10.
                    if (vgnPreviousPageIndex + 1 < pageSize)
                        pageSize = vgnPreviousPageIndex + 1;
                    int p = vgnPreviousPageIndex - pageSize + 1;
                    if (p < 0)
                        p = 0;
                    // The window always ends at vgnPreviousPageIndex inclusive, since p + pageSize
                    // - 1 equals it.
                    List tempChannelList = getChannelList(siteRef, p, pageSize);
                    if (tempChannelList.size() == 0)
                    {
                        request.setAttribute("vgnPreviousPageIndex", null);
                        break;
                    }
                    List tempPageList = queryPageList(channelMap, tempChannelList);
                    if (tempPageList.size() > 0)
                    {
                        int n = tempPageList.size();
                        // Only the last m..n pages of the window are needed, and they are
                        // prepended to keep overall order. Example: holding 40 pages, a window
                        // yielding 20 gives m = 9 and adds 11 at the front.
                        int m = n - (queryPageSize - pageList.size());
                        if (m < 0)
                            m = 0;
                        pageList.addAll(0, tempPageList.subList(m, n));
                    }
                    if (pageList.size() == queryPageSize)
                    {
                        // Index 1 is the first page shown, since index 0 is dropped at the end;
                        // the new offset is the channel just before that page's channel.
                        Page page = (Page) pageList.get(1); /* only last 50 records */
                        Channel channel = (Channel) channelMap.get(page.getId());
                        int pos = tempChannelList.indexOf(channel);
                        if (pos != -1)
                            vgnPreviousPageIndex = vgnPreviousPageIndex
                                    - (tempChannelList.size() - pos);
                    }
                    else if (pageList.size() < queryPageSize)
                        vgnPreviousPageIndex = vgnPreviousPageIndex - tempChannelList.size();
                    // A negative offset means channel 0 has been read, so the Previous link is
                    // removed and the walk stops.
                    if (vgnPreviousPageIndex < 0)
                    {
                        request.setAttribute("vgnPreviousPageIndex", null);
                        break;
                    }
                    else
                        request.setAttribute("vgnPreviousPageIndex", new Integer(
                                vgnPreviousPageIndex));
                }
            }
        }
        // With 51 pages, the surplus is dropped to leave 50: the first on a Previous walk (it
        // belongs to the earlier screen), the last otherwise. With fewer pages, all are shown.
        if (pageList.size() == queryPageSize)
        {
            if ((strPreviousPageIndex != null) && (strNextPageIndex == null))
                pageList.remove(0);
            else
                pageList.remove(pageList.size() - 1);
        }
        request.setAttribute(SITE_ID, spfAId);
        // channelMap holds every channel read during the walk, including channels whose pages were
        // not shown.
        request.setAttribute(CHANNEL_MAP, channelMap);
        request.setAttribute(PAGE_LIST, pageList);
    }

    /**
     * Returns the site's channels ordered by name in the inclusive range startIndex to startIndex
     * + pageSize - 1; for example 100 and 51 give positions 100 to 150.
     */
    private List getChannelList(SiteRef siteRef, int startIndex, int pageSize)
            throws ApplicationException, ValidationException
    {
        ChannelDBQuery channelQuery = new ChannelDBQuery();
        channelQuery.addOrderByName(true);
        ChannelWhereClause channelClause = channelQuery.createWhereClause();
        channelClause.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);
        channelQuery.setWhereClause(channelClause);
        RequestParameters channelParams = new RequestParameters(startIndex, startIndex + pageSize
                - 1);
        channelParams.setTopRelationOnly(true);
        return QueryManager.execute((Query) channelQuery, (AsObjectRequestParameters) channelParams)
                .subList(channelParams);
    }

    /**
     * Runs a single query whose ChannelVCMID conditions are OR-ed by setMatchAny, fetching the
     * pages of all window channels at once. While building it, each channel is added to channelMap
     * and its id appended to channelIdsList, which sets the sort order.
     */
    private List queryPageList(Map channelMap, List channelList) throws ApplicationException,
            ValidationException
    {
        List channelIdsList = new ArrayList();
        final ContentInstanceDBQuery query = new ContentInstanceDBQuery(Page.getContentTypeRef());
        final ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
        wc.setMatchAny(true);
        for (int i = 0; i < channelList.size(); i++)
        {
            Channel channel = (Channel) channelList.get(i);
            channelMap.put(channel.getContentManagementId().getId(), channel);
            channelIdsList.add(channel.getContentManagementId().getId());
            wc.checkAttribute("ChannelVCMID", StringQueryOp.EQUAL, channel
                    .getContentManagementId());
        }
        query.setWhereClause(wc);
        final AsObjectRequestParameters rp = new RequestParameters(false);
        List results = QueryManager.execute(query, rp).asList();
        Iterator iterator = results.iterator();
        List pageList = new ArrayList();
        while (iterator.hasNext())
        {
            Page pg = (Page) iterator.next();
            if (isPageOverridesCaching(pg))
                pageList.add(pg);
        }
        // Pages are ordered by the position of page.getId() in channelIdsList; one page or none
        // needs no sort.
        if (pageList.size() > 1)
            Collections.sort(pageList, new PageComparator(channelIdsList));
        return pageList;
    }

    /**
     * Returns true as soon as any PageFormats relation has a TTL value, or any content component
     * in any region has a ttl attribute; otherwise false. Formats are checked first because each
     * component costs a separate load.
     */
    private boolean isPageOverridesCaching(Page pg) throws ApplicationException
    {
        AttributedObject[] formats = pg.getRelations("PageFormats");
        if (formats != null)
        {
            for (int i = 0; i < formats.length; i++)
            {
                String ttl = (String) formats[i].getAttributeValue("TTL");
                if (ttl != null)
                    return true;
            }
        }
        // Each map value is a list of component id strings, one list per region.
        Map allRegioncomponentsMap = pg.getAllRegionContentComponents();
        Collection allRegionComponents = allRegioncomponentsMap.values();
        if (allRegionComponents != null)
        {
            List componentsList = null;
            for (Iterator regionCompListIter = allRegionComponents.iterator(); regionCompListIter
                    .hasNext();)
            {
                componentsList = (List) regionCompListIter.next();
                for (Iterator componentIdIter = componentsList.iterator(); componentIdIter
                        .hasNext();)
                {

                    String componentId = (String) componentIdIter.next();
                    // Every id must resolve to a ContentComponent, or the cast throws
                    // ClassCastException.
                    ContentComponent component = (ContentComponent) ContentUtil
                            .getManagedObject(new ManagedObjectVCMRef(componentId));

                    if (component.getAttributeValue("ttl") != null)
                        return true;
                }

            }
        }

        return false;
    }

    /**
     * Orders pages by the index of page.getId() in the channel id list. Ids that are not found, or
     * whose getId throws ApplicationException, get -1 and sort first. Collections.sort is stable,
     * so pages with the same index keep their query order.
     */
    private static class PageComparator implements Comparator
    {
        private List chList = null;

        public PageComparator(List chList)
        {
            this.chList = chList;
        }

        public int compare(Object o1, Object o2)
        {
            Page page1 = (Page) o1;
            Page page2 = (Page) o2;
            int index1 = -1;
            int index2 = -1;
            try
            {
                index1 = chList.indexOf(page1.getId());
                index2 = chList.indexOf(page2.getId());
            }
            catch (ApplicationException e)
            {
            }
            if (index1 < index2)
                return -1;
            else if (index1 == index2)
                return 0;
            else
                return 1;
        }
    }

}
