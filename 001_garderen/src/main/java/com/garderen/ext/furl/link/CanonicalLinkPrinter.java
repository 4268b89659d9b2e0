package com.garderen.ext.furl.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * A LinkPrinter implementation that uses various registered LinkPrinter implementations as a fallback mechanism to print the link. The first successful link generated is returned and
 * returns null if all the registered LinkPrinter's fail.
 * 
 */

public class CanonicalLinkPrinter implements LinkPrinter {

    private static final ContextLogger logger = LoggingManager.getContextLogger(CanonicalLinkPrinter.class);

    /**
     * These are the map keys under which the automatic and vanity printers are looked up.
     */
    public static final String AUTOMATIC_LINK_PRINTER_KEY = "automatic";
    public static final String VANITY_LINK_PRINTER_KEY = "vanity";

    /**
     * Both fields start empty. Until they are configured, printLink returns null.
     */
    Map<String, LinkPrinter> linkPrinterMap = Collections.emptyMap();

    private List<String> linkPrinterSequence = Collections.emptyList();

    /**
     * @return the linkPrinterSequence
     */
    public List<String> getLinkPrinterSequence() {
        return linkPrinterSequence;
    }

    /**
     * @param linkPrinterSequence
     *            The linkPrinterSequence to set
     */
    public void setLinkPrinterSequence(List<String> linkPrinterSequence) {
        this.linkPrinterSequence = linkPrinterSequence;
    }

    /**
     * Set the LinkPrinter implementations keyed by name
     * 
     * @param linkPrinterMap
     */
    public void setLinkPrinterMap(Map<String, LinkPrinter> linkPrinterMap) {
        // The map and list are stored as given, not copied.
        this.linkPrinterMap = linkPrinterMap;
    }

    public LinkPrinter getAutomaticLinkPrinter() {
        return linkPrinterMap.get(AUTOMATIC_LINK_PRINTER_KEY);
    }

    public LinkPrinter getVanityLinkPrinter() {
        return linkPrinterMap.get(VANITY_LINK_PRINTER_KEY);
    }

    /**
     * Implements printLink method for FURL link
     * 
     * @param linkSpec
     *            - LinkSpec
     * @param generateFull
     *            if true will generate link with the fully qualified application server, port and protocol entries.
     * @return String
     * @exception ApplicationException
     *                Thrown if there is an error during either link creation or link conversion.
     */
    @Override
    public String printLink(LinkSpec linkSpec, boolean generateFull) throws ApplicationException {
        return printLink(linkSpec, null, generateFull);
    }

    /**
     * Tries the registered LinkPrinters in the order of the link printer sequence and returns the first link that is not null.
     * 
     * @param linkSpec
     *            - LinkSpec.
     * @param requestContext
     *            - Current request context
     * @param generateFull
     *            if true will generate link with the fully qualified application server, port and protocol entries.
     * @return String, the generated Furl link;
     */
    @Override
    public String printLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {
        String link = null;
        // Order matters: the first non-null link wins. Keys with no registered printer are
        // skipped. A key listed twice calls the same printer again. An empty sequence yields null.
        for (String key : linkPrinterSequence) {
            LinkPrinter linkPrinter = linkPrinterMap.get(key);
            if (null == linkPrinter) {
                continue;
            }
            // An exception from a printer propagates and ends the fallback; later printers are not
            // tried.
            link = linkPrinter.printLink(linkSpec, requestContext, generateFull);
            if (logger.isDebugEnabled()) {
                logger.debug("Used key: " + key + " to generate link: " + link);
            }
            if (null != link)
                break;
        }
        return link;
    }

}
