package com.garderen.ext.furl.link;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;

import java.util.HashMap;
import java.util.Map;

/**
 * VanityLinkPrinter implementation generating URLs in the form: <canonical-link-stem>/{path-to-source-url-page}?queryparams
 * 
 */
public class CanonicalVanityLinkPrinter extends CanonicalBaseLinkPrinter {

    /**
     * automatic link printer for building the link stem
     */
    private CanonicalAutomaticLinkPrinter automaticLinkPrinter;

    /**
     * Get the automaticLinkPrinter
     * 
     * @return automaticLinkPrinter
     */
    public CanonicalAutomaticLinkPrinter getAutomaticLinkPrinter() {
        return automaticLinkPrinter;
    }

    /**
     * Set the automaticLinkPrinter
     * 
     * @param automaticLinkPrinter
     */
    public void setAutomaticLinkPrinter(CanonicalAutomaticLinkPrinter automaticLinkPrinter) {
        this.automaticLinkPrinter = automaticLinkPrinter;
    }

    /**
     * Implements generateLink from the CanonicalBaseLinkPrinter. Creates the URL from the canonical link stem and the vanity source URL of the object, followed by the query parameters.
     * 
     * @param linkSpec
     *            link specification
     * @param requestContext
     *            request context
     * @return generated link String
     * @throws ApplicationException
     *             Thrown if there is an error during either link creation or link conversion
     */
    @Override
    public String generateLink(LinkSpec linkSpec, RequestContext requestContext) throws ApplicationException {

        // The object comes from the link spec's oid. A missing object yields null, so the next
        // printer in the sequence can try.
        ManagedObject managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(linkSpec.getOid()));

        if (managedObject == null) {
            return null;
        }

        // Templates get the default printer's full link instead of a vanity URL.
        if ("VgnExtTemplate".equals(managedObject.getObjectType().getData().getName())) {
            return defaultLinkPrinter.printLink(linkSpec, requestContext, true);
        }

        // The keys match the IURLTranslator constants. generateFull is always true here, whatever
        // the caller asked for.
        Map context = new HashMap();
        context.put("linkSpec", linkSpec);
        context.put("requestContext", requestContext);
        context.put("generateFull", Boolean.TRUE);
        context.put("channel", linkSpec.getCurrentChannel());

        // Without a vanity source URL no link is produced.
        String sourceURL = MapperUtil.getVanitySourceUrl(managedObject, context, false, this.getClass().getName());
        if (sourceURL != null) {
            // The automatic printer must be set beforehand. Building the stem also writes the site
            // name into the link spec.
            StringBuffer fullURL = new StringBuffer(getAutomaticLinkPrinter().buildCanonicalLinkStem(linkSpec));
            sourceURL = MapperUtil.getEncodedFriendlyURL(sourceURL);
            fullURL.append(sourceURL);
            return MapperUtil.processRequestParams(fullURL, linkSpec);
        }
        return null;
    }
}
