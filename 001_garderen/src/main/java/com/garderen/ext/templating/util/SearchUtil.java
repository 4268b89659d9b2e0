/*
 * Builds an HTML page-number menu for search results and looks up a taxonomy category value by its
 * path. The menu reads the search term and start index from the request. For each page it builds a
 * link that carries that page's start offset, and it shows the current page in bold without a
 * link. The lookup runs a prepared query on a connection from ASConnection and closes the result
 * set, statement and connection in the finally block. Any failure is turned into an application
 * exception with a localized message.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.caching.ASConnection;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SearchUtil {

    private static final String TAXONOMY_DB_QUERY_STR = "select * from vgnDATaxonomyCategory where path=?";
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(SearchUtil.class);

    public static String displaySearchResultsMenu(RequestContext rc,
            String sizeString, String pageSizeString) throws ApplicationException {

        StringBuffer menu = new StringBuffer();
        String searchterm = rc.getParameter("searchterm");
        // Without a search term the method returns an empty string.
        if (searchterm != null && !searchterm.equals("")) {
            int size = 0;
            int pageSize = 0;
            int startIndex = 0;
            // A parse failure leaves every value not yet parsed at zero. For example, a bad page
            // size leaves pageSize at 0, so no pages are listed.
            try {
                size = Integer.parseInt(sizeString);
                pageSize = Integer.parseInt(pageSizeString);
                String startIndexString = rc.getParameter("startIndex");
                if (startIndexString != null)
                    startIndex = Integer.parseInt(startIndexString);
            } catch (NumberFormatException nfe) {
                // invalid numeric input is ignored; the defaults are used
            }
            // The pageSize > 0 test stops an endless loop when the page size is zero or negative.
            // With size 25 and pageSize 10 the loop emits pages 1 to 3, at offsets 0, 10 and 20.
            for (int pageNum = 1; pageSize > 0 && (pageNum - 1) * pageSize < size; pageNum++) {
                // A page whose offset differs from startIndex becomes a link. If startIndex
                // matches no offset, every page is a link.
                if (((pageNum - 1) * pageSize) != startIndex) {
                    menu.append(" <span class=\"vgn-ext-text\">");
                    menu.append("<a href=\"");

                    LinkSpec linkSpec = rc.getCurrentLinkSpec();
                    // Portal requests use the portal template type. When the request has no OID,
                    // they also target the requested channel's id.
                    if (rc.isPortalRequest()) {
                        linkSpec.setTemplateType(RenderUtil.TEMPLATE_TYPE_VAP);
                        if (rc.getRequestOIDString() == null)
                            linkSpec.setOid(rc.getRequestedChannel()
                                    .getContentManagementId().getId());
                    }
                    linkSpec.setAttribute("startIndex",
                            String.valueOf((pageNum - 1) * pageSize));
                    String link = LinkBuilder.buildLink(linkSpec, rc, false,
                            true);
                    menu.append(link);
                    menu.append("\" class=\"vgn-ext-link\">");
                } else {
                    menu.append(" <span class=\"vgn-ext-text\" style=\"font:bold\">");
                }
                menu.append(pageNum);

                // This repeats the test above, so the closing anchor is written only where an
                // anchor was opened.
                if (((pageNum - 1) * pageSize) != startIndex) {
                    menu.append("</a>");
                }
                menu.append("</span>");
            }
        }
        return menu.toString();
    }

    public static String getTaxonomyIdsBasedOnPath(String path)
            throws ApplicationException {

        Connection connection = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        String taxonomyId = null;
        try {
            connection = (Connection) new ASConnection().getConnection();
            stmt = connection.prepareStatement(TAXONOMY_DB_QUERY_STR);
            stmt.setString(1, path);
            rs = stmt.executeQuery();
            // If several rows match, the first column of the last row is returned. With no
            // matching row the result is null.
            while (rs.next()) {
                taxonomyId = rs.getString(1);
            }
        } catch (Exception e) {
            // The failure is logged, then rethrown with message key 500.
            MsgObject msgObj = createMsgObject("500");
            logger.error(msgObj.localize(), e);
            throw SysUtil.getApplicationException(SearchUtil.class, e,
                    "500");
        } finally {
            // Each close runs in its own try, so one failure does not skip the others. Only the
            // last close exception is kept and rethrown.
            Exception exceptionEncountered = null;
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                exceptionEncountered = e;
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                exceptionEncountered = e;
            }
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
                exceptionEncountered = e;
            }

            if (exceptionEncountered != null) {
                MsgObject msgObj = createMsgObject("500");
                logger.error(msgObj.localize(), exceptionEncountered);
                throw SysUtil
                        .getApplicationException(SearchUtil.class,
                                exceptionEncountered, msgObj.localize());
            }
        }

        return taxonomyId;
    }

    private static MsgObject createMsgObject(String messageStr) {
        MsgObject msg = null;
        // A null key gives a null message. Otherwise the key is looked up in the templating
        // message bundle.
        if (messageStr != null) {
            msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
                    messageStr);
        }
        return msg;
    }
}
