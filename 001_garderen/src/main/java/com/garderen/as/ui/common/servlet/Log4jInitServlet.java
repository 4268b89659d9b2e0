/*
 * Configures log4j when the servlet is initialized. It reads the resource named by the
 * log4j-init-file init parameter from the servlet context, loads it as Properties and passes it to
 * PropertyConfigurator. Any failure is reported through the servlet context log, because log4j may
 * not be set up yet. GET requests do nothing.
 */
package com.garderen.as.ui.common.servlet;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.PropertyConfigurator;

public class Log4jInitServlet extends HttpServlet
{
	public static final String LOG4J_INIT_PARAM = "log4j-init-file";

	@Override
	public void init()
	{
		InputStream is;
		boolean initialized = false;
		ContextLogger log = null;

		// Get the servlet context
		ServletContext ctx = getServletContext();
		// With no servlet context there is nowhere to report anything, so init returns without a
		// message.
		if (ctx == null) return;

		ServletConfig cfg = getServletConfig();
		if (cfg == null)
		{
			ctx.log("Servlet config was null, aborting log4j initialization");
			return;
		}

		try
		{
			String param = cfg.getInitParameter(LOG4J_INIT_PARAM);

			if (param != null)
			{
				ctx.log("Init Param = " + param);
				is = ctx.getResourceAsStream(param);

				if (is != null)
				{
					Properties p = new Properties();
					try
					{
						p.load(is);
					}
					finally
					{
						// The stream is closed even when load throws, and before configure runs.
						IOUtil.closeQuietly(is);
					}

					PropertyConfigurator.configure(p);
					initialized = true;
					// The logger is obtained only after configure, so its debug message follows
					// the new settings.
					log = LoggingManager.getContextLogger(Log4jInitServlet.class);
					log.debug("Initializing Log4j");
				}
				else
				{
					ctx.log("InputStream for  " + param + " was null ");
				}
			}
			else
			{
				ctx.log("Initialization parameter " + LOG4J_INIT_PARAM + " was null ");
			}
		}
		catch (IOException e)
		{
			ctx.log("Exception occurred while attempting to initialize log4j " + e.getMessage());
			initialized = false;
		}

		// Reached after a missing parameter, a missing resource or a read failure, but not after
		// the earlier null-config return.
		if (!initialized) ctx.log("Could not initialize log4j with init param");
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res)
	{
		// Requests are ignored; this servlet only configures log4j on init.
		return;
	}

}
