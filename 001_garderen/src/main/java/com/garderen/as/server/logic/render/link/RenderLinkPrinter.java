/*
 * Adapts the templating LinkPrinter contract to render links. Each call wraps the link spec and
 * request context in a RenderLinkSpec, has the configured resource identifier printer build the
 * URL from it, and returns that URL. The build is timed for trace logging. The two-argument form
 * delegates with a null request context.
 */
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

public class RenderLinkPrinter implements LinkPrinter
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(RenderLinkPrinter.class);

	public final static String RENDER_LINK_PRINTER_PARAM = "vgnRender";
	
	@Override
	public String printLink(LinkSpec link, RequestContext rc, boolean generateFull)
	throws ApplicationException
	{
		// Start time in milliseconds. It is only reported, together with t2, when trace logging is
		// enabled.
		long t1 = (new Date()).getTime();

		if (logger.isTraceEnabled())
		{
			logger.trace("printLink");
			DebugUtil.logParam(logger, "printLink", "linkSpec", link);
			DebugUtil.logParam(logger, "printLink", "requestContext", rc);
			DebugUtil.logParam(logger, "printLink", "generateFull", generateFull);
		}

		RenderLinkSpec renderLinkSpec = new RenderLinkSpec(link, rc);
		
		String linkURL = null;

			// Look up the configured printer, falling back to the default implementation
			IResourceIdentifierPrinter renderLinkPrinter = (IResourceIdentifierPrinter) SysUtil.getImplInstance("render.link.printer", DefaultResourceIdentifierPrinterImpl.class);
			// With the default printer, the URL is built as
			// /locale/site/format/directories/file.extension with each part URL-encoded, and the
			// spec's channel ancestry is registered as dependencies.
			linkURL = renderLinkPrinter.buildRenderLink(renderLinkSpec);
		
		if (logger.isTraceEnabled())
			logger.trace("    Returning linkURL of " + linkURL);

		long t2 = (new Date()).getTime();

		if (logger.isTraceEnabled())
		{
			logger.trace("Time to build link: " + String.valueOf(t2 - t1));
		}

		return linkURL;
	}

	@Override
	public String printLink(LinkSpec link, boolean generateFull)
	throws ApplicationException
	{
		return printLink(link, null, generateFull);
	}
}
