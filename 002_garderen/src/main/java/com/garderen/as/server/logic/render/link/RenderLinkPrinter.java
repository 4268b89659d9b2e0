package com.garderen.as.server.logic.render.link;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

/**
 * This class represents the RenderLinkPrinter. <br><br>
 * 
 * It wraps the LinkSpec in a RenderLinkSpec and hands it to the configured
 * IResourceIdentifierPrinter (DefaultResourceIdentifierPrinterImpl by default)
 * to build the link.
 * 
 * @see DefaultResourceIdentifierPrinterImpl  
 * @see RenderLinkPrinterTemplateCache
 */
public class RenderLinkPrinter implements LinkPrinter {
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(RenderLinkPrinter.class);
	
    public static final String RENDER_LINK_PRINTER_PARAM = "vgnRender";

    /**
     * @see com.garderen.ext.templating.link.LinkPrinter#printLink(LinkSpec, RequestContext, boolean)
     */
    public String printLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {
        // Start time for the debug timing below; taken even when debug logging is off.
        final long t1 = new Date().getTime();
        
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- printLink");
            DebugUtil.logParam(logger, "printLink", "linkSpec", linkSpec);
            DebugUtil.logParam(logger, "printLink", "requestContext", requestContext);
            DebugUtil.logParam(logger, "printLink", "generateFull", generateFull);
        }
        
        // requestContext is null when called through the two-argument overload, so RenderLinkSpec
        // has to accept null.
        final RenderLinkSpec renderLinkSpec = new RenderLinkSpec(linkSpec, requestContext);
        
        // the link to generate
        String link = null;
        
        // Uses the printer configured under "render.link.printer", or the default one.
        final IResourceIdentifierPrinter renderLinkPrinter = (IResourceIdentifierPrinter)SysUtil.getImplInstance("render.link.printer", DefaultResourceIdentifierPrinterImpl.class);
        // Whatever the configured printer returns is passed back unchanged.
        link = renderLinkPrinter.buildRenderLink(renderLinkSpec);
        
        if (logger.isDebugEnabled()) {
            logger.debug("    Returning linkURL of " + link);
            logger.debug("LOG_END -- printLink");
        }
        
        final long t2 = new Date().getTime();
        if (logger.isDebugEnabled()) {
            // Elapsed time in milliseconds, covering spec creation, printer lookup and link
            // building.
            logger.debug("Time to build link: " + String.valueOf(t2 - t1));
        }
        
        return link;
    }

    /**
     * Prints the link without a request context.
     * 
     * @see LinkPrinter#printLink(LinkSpec, boolean)
     */
    public String printLink(LinkSpec link, boolean generateFull)
        throws ApplicationException {
        // No request context is available here, so null is passed on.
        return this.printLink(link, null, generateFull);
    }
    
}
