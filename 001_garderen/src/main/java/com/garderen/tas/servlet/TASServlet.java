/*
 * Serves HTTP requests in one of two ways: it renders an HTML diagnostics page, or it passes the
 * request to the shared RemoteDataHandler singleton. At init the servlet gives that handler the
 * servlet context and loads the proxy value class. When SSL is enabled for SSO or proxy, it also
 * sets up SSL sockets and records the outcome in three instance fields that are only read
 * afterwards. doGet first asks writeTASDiagnostics whether the path names the diagnostics page or
 * the root, and passes the request on to getRemoteData only when that returns false; doPost always
 * passes it on. getDiagInfo builds the page on every call, running live authentication, HTTP and
 * HTTPS connection probes and printing configuration, request headers and JVM system properties.
 */
package com.garderen.tas.servlet;

import com.garderen.as.tas.TASMsg;
import com.garderen.http.JSSESocketFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.security.jsse.JSSEProtocolHandler;
import com.garderen.security.jsse.OpenHostnameVerifier;
import com.garderen.tas.util.Authenticator;
import com.garderen.tas.util.RemoteDataConfig;
import com.garderen.tas.util.RemoteDataException;
import com.garderen.tas.util.RemoteDataHandler;
import com.garderen.tas.util.RemoteDataUtils;
import com.garderen.tas.util.ServerTypes;
import com.garderen.tas.util.WLSJSSEFactory;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The TAS servlet hands remote data requests to the RemoteDataHandler and
 * serves a diagnostics page describing the TAS configuration.
 */
public class TASServlet extends HttpServlet {
	// The context logger used by this class.
	private static final ContextLogger LOG = LoggingManager.getContextLogger(TASServlet.class);

	/**
	 * Path info that selects the diagnostics page; it is compared with equals, so case and a
	 * trailing slash matter.
	 */
	public static final String DIAG_PATH = "/vgnTASDiag";

	/**
	 * The same page name without the leading slash, also accepted by writeTASDiagnostics when the
	 * path is reported in this form.
	 */
	public static final String DIAG_PATH_WEBSPHERE = "vgnTASDiag";

	/**
	 * Holds a message key, not display text, for the SSL setup result; getDiagInfo passes it to
	 * getMessage on each render. It is written only by init and setSSLSocketFactory, so after init
	 * every request reads a fixed value.
	 */
	private String jsseTestStatus = "44";

	/**
	 * Font colour for the SSL row; only the failure paths in setSSLSocketFactory switch it to red.
	 */
	private String jsseTestStatusColor = "black";

	/**
	 * Text appended after the localized SSL status; it stays empty unless setSSLSocketFactory
	 * caught an exception, in which case it holds that exception's message.
	 */
	private String jsseTestError = "";

	public TASServlet() {
	}

	/**
	 * super.init runs first so that the inherited config and servlet context lookups work for the
	 * rest of this method and for later requests.
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		// set the servlet context in the handler (used for cross context calls)
		RemoteDataHandler.getInstance().setServletContext(config.getServletContext());

		// The configuration comes from the handler singleton; its two SSL flags decide below
		// whether any SSL setup happens.
		RemoteDataConfig remoteDataConfig = RemoteDataHandler.getInstance().getRemoteDataConfig();

		// Called unconditionally, before the SSL decision, so it runs even when SSL setup is
		// skipped.
		RemoteDataUtils.loadTASProxyValueClass();

		// With both flags off, no socket factory is installed and the status key becomes 45.
		// getDiagInfo hides the HTTPS probe and key store rows under the same condition, so the
		// page and this setup stay consistent.
		if (!remoteDataConfig.isEnableSSLForSSO() && !remoteDataConfig.isEnableSSLForProxy())
			jsseTestStatus = "45";
		else {
			// The server info string is used only for trace logging; the server type itself is
			// taken from ServerTypes.
			setSSLSocketFactory(config.getServletContext().getServerInfo());
		}

	}

	/**
	 * Configures SSL for outgoing HTTPS in one of two ways: it loads certificates into the
	 * WLSJSSEFactory on the matching server type, or it replaces the JVM-wide HttpsURLConnection
	 * defaults. The result goes into the three status fields.
	 */
	private void setSSLSocketFactory(String serverInfo) {
		if (LOG.isTraceEnabled())
			LOG.trace("Entered method setSSLSocketFactory(). Initializing the SSL factory for server : " + serverInfo);

		// Throwable is caught so that any failure here, errors included, is logged and shown on
		// the diagnostics page instead of making init fail.
		try {
			// server type 3 is WebLogic
			if (ServerTypes.getServerType() == ServerTypes.SERVER_TYPE_WEBLOGIC) {
				WLSJSSEFactory wlsjsseFactory = WLSJSSEFactory.getInstance();
				// On this branch only certificate loading happens and the JVM defaults are left
				// unchanged; hitRemoteSite later routes its connections through the same factory
				// instance.
				if(wlsjsseFactory.loadTASCertificates(RemoteDataHandler.getInstance().getRemoteDataConfig()))
				{
					LOG.debug("Weblogic SSL context properly initialized with TAS certificates ");
				}
				else
				{
					// A false return sets the failure key and colour but leaves jsseTestError
					// empty, so the page shows no detail text for this case.
					LOG.debug("Weblogic SSL context failed initialization");
					jsseTestStatus = "46";
					jsseTestStatusColor = "red";
				}
				
				
			} else {
				RemoteDataConfig rdc = RemoteDataHandler.getInstance().getRemoteDataConfig();

				// JSSESocketFactory builds the socket factory from the same configuration and is
				// given LOG for its own logging.
				SSLSocketFactory mSSLSocketFactory = JSSESocketFactory.getSSLSocketFactory(LOG, rdc);

				// setDefaultSSLSocketFactory affects every HttpsURLConnection created afterwards
				// in this JVM, not only those opened by this servlet, including the HTTPS probe in
				// hitRemoteSite.
				HttpsURLConnection.setDefaultSSLSocketFactory(mSSLSocketFactory);

				// The verifier receives the hostname verification flag from the configuration and
				// is installed as the JVM-wide default, like the factory above.
				OpenHostnameVerifier hostNameVerifierOpen = new OpenHostnameVerifier(rdc.isEnableHostnameVerification());

				HttpsURLConnection.setDefaultHostnameVerifier(hostNameVerifierOpen);
				
				// The same factory instance is also handed to JSSEProtocolHandler, so both paths
				// share one SSL setup.
				JSSEProtocolHandler.loadFactory(mSSLSocketFactory);
			}
		} catch (Throwable e) {
			MsgObject msg = TASMsg.getMsgObject("4");

			LOG.error(msg, e);
			// The failure state is set after logging; the exception message is stored so the page
			// can append it to the localized status.
			jsseTestStatus = "46";
			jsseTestError = e.getMessage();
			jsseTestStatusColor = "red";
		}

		if (LOG.isTraceEnabled())
			LOG.trace("Exit method setSSLSocketFactory() for server : " + serverInfo);
	}

	/**
	 * Delegates the request to getRemoteData.
	 * 
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

		// POST never shows diagnostics; every POST goes straight to the remote data handler.
		getRemoteData(req, res);
	}

	/**
	 * Writes the TAS diagnostics page if requested, otherwise delegates to
	 * getRemoteData.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

		// When writeTASDiagnostics returns true it has already written the whole response, so the
		// request must not also reach getRemoteData.
		boolean writtenTASDiagnotics = writeTASDiagnostics(req, res);

		if (writtenTASDiagnotics) {
			LOG.trace("Request for TAS Diagnostics complete");
		} else {
			getRemoteData(req, res);
		}
	}

	/**
	 * Decides whether a GET is for the diagnostics page and writes it if so. Returns true when a
	 * response was written, either the page or a disabled notice, and false when the request
	 * should be handled as remote data.
	 */
	private boolean writeTASDiagnostics(HttpServletRequest req, HttpServletResponse res) throws IOException {
		if (LOG.isTraceEnabled())
			LOG.trace("Entered the method writeTASDiagnostics(), user's request for the display of TAS Diagnostics");

		RemoteDataConfig remoteDataConfig = RemoteDataHandler.getInstance().getRemoteDataConfig();

		Locale locale = req.getLocale();

		boolean isTASDiagEnabled = remoteDataConfig.isEnableTASDiag();

		String pathInfo = req.getPathInfo();

		// getPathInfo is null when the mapping consumes the whole path, so the servlet path is
		// compared instead. For example, a request mapped exactly to /vgnTASDiag has null path
		// info and servlet path /vgnTASDiag, which matches.
		if (pathInfo == null) {
			pathInfo = req.getServletPath();
		}

		// Either spelling of the page name renders the normal page, with defaultPage false.
		if (DIAG_PATH.equals(pathInfo) || DIAG_PATH_WEBSPHERE.equals(pathInfo)) {
			res.setContentType("text/html");

			// When diagnostics are disabled in the configuration, the page is replaced by a single
			// localized heading. True is still returned, so the request does not fall through to
			// getRemoteData.
			if (isTASDiagEnabled)
				res.getOutputStream().println(getDiagInfo(req));
			else
				res.getOutputStream().println("<H2>" + getMessage(locale, "68") + "</H2>\r\n");

			return true;

		} else {
			// A request URI that is empty or exactly / renders the page with defaultPage true,
			// which adds an extra heading. Any other URI falls through and returns false.
			String requestURL = req.getRequestURI();
			if ("".equals(requestURL) || "/".equals(requestURL)) {
				res.setContentType("text/html");
				if (isTASDiagEnabled)
					res.getOutputStream().println(getDiagInfo(req, true));
				else
					res.getOutputStream().println("<H2>" + getMessage(locale, "68") + "</H2>\r\n");

				return true;
			}
		}

		// The exit trace is logged only on this path, since both branches above return early.
		if (LOG.isTraceEnabled())
			LOG.trace("Exit method writeTASDiagnostics() ");

		return false;
	}

	/**
	 * To extract remote data from the HTTP servlet getting the parameters as
	 * HttpServletRequest and delegate to the RemoteDataHandler for processing
	 * 
	 */
	public void getRemoteData(HttpServletRequest request, HttpServletResponse response) {
		// All remote data processing, including writing the response, is left to the handler
		// singleton.
		RemoteDataHandler.getInstance().getRemoteData(request, response);

		return;
	}

	/**
	 * Generates HTML containing diagnostic information about TAS.
	 * 
	 */
	public String getDiagInfo(HttpServletRequest request) {

		// The normal variant, used for the diagnostics path; the root URI uses the two-argument
		// form with true.
		return getDiagInfo(request, false);
	}

	/**
	 * Generates HTML containing diagnostic information about TAS.
	 * 
	 */
	public String getDiagInfo(HttpServletRequest request, boolean defaultPage) {
		// Builds the full HTML page as one string, so each render makes live authentication and
		// network calls through the probe methods. A Throwable while building the page makes the
		// method return a localized error text in place of the page.
		if (LOG.isTraceEnabled())
			LOG.trace("Entered the method getDiagInfo() with request URL : " + request.getRequestURL());

		Locale locale = request.getLocale();

		// The authentication row starts as message 59 in black and changes only when
		// hitAuthentication throws.
		String authTestStatus = getMessage(locale, "59");
		String authTestStatusColor = "black";

		String logStatusColor = "black";

		// The form this page writes fills in user_name, so a first visit has no value and a submit
		// reloads the page with it.
		String userName = request.getParameter("user_name");

		// test authentication
		try {
			// The boolean result is ignored; success is signalled only by the absence of an
			// exception, and only RemoteDataException is caught here.
			hitAuthentication(request, userName);
		} catch (RemoteDataException e) {

			MsgObject msg = TASMsg.getMsgObject("3", userName);

			LOG.error(msg, e);

			// The user name is escaped because it comes straight from the request and is placed
			// into the page; when there is no name, a message without a name prefix is shown.
			authTestStatus = userName != null ? escapeHtml(userName) + getMessage(locale, "60") : getMessage(locale, "61");
			authTestStatusColor = "red";
		}

		// Set to empty only after the test, so the test still sees null while escapeHtml at the
		// form field, which calls text.length(), gets a non-null value.
		if (userName == null)
			userName = "";

		// Picks the message key for where logging is configured. That message is localized and
		// passed as argument {1} of message 52, with the logger name as {0}.
		String logConfigurationLocation = RemoteDataConfig.isTASStandAlone() ? "62" : "63";

		String logStatus = getMessage(locale, "52", LOG.getName(), getMessage(locale, logConfigurationLocation));

		try {

			RemoteDataConfig remoteDataConfig = RemoteDataHandler.getInstance().getRemoteDataConfig();

			// The buffer is built inside the try, so a failure while writing rows discards the
			// partial page and returns error text instead.
			StringBuffer output = new StringBuffer();

			output.append("<html>\r\n");

			output.append("<head>\r\n");

			output.append("<title>\r\n" + getMessage(locale, "14") + "</title>\r\n");

			output.append("<style type=\"text/css\">\r\n");

			output.append("	<!--\r\n");
			output.append("	.diag-font-info {font-weight: bold; color: #000099}\r\n");
			output.append("	.diag-font-OK {font-weight: bold; color: #006600}\r\n");
			output.append("	.diag-font-warn {font-weight: bold; color: #ff6600}\r\n");
			output.append("	.diag-font-error {font-weight: bold; color: #ff0000}\r\n");
			output
					.append(" .form-element {font-size: xx-small;font-family: arial, helvetica, sans-serif;background-color: #FFFFFF;border: 1px solid #666666;}\r\n");
			output.append("\r\n");
			output
					.append("	.font-normal		{font-size:xx-small; font-family: verdana, geneva, arial, helvetica, sans-serif;font-weight: normal; color: #000000}\r\n");
			output
					.append("	.font-title {font-size: small; font-family: arial, helvetica, sans-serif; font-weight:bold; color: #000000}\r\n");
			output
					.append("	.font-inline-help-1	{font-size: x-small; font-family: verdana, geneva, arial, helvetica, sans-serif; color: #666666}\r\n");
			output
					.append("	.font-list-item-bold 	{font-size:xx-small; font-family: verdana, geneva, arial, helvetica, sans-serif; font-weight: bold; color: #000000}\r\n");
			output.append("\r\n");
			output.append("	.color-row-header	{background-color: #cccc99}\r\n");
			output.append("	.color-row-special	{background-color: #dddddd}\r\n");
			output.append("	.color-row-odd	{background-color: #efefef}\r\n");
			output.append("	.color-row-even	{background-color: #fafafa}\r\n");
			output.append("\r\n");
			output.append("	a		{color: #03406a; text-decoration: none}\r\n");
			output.append("	a:visited		{color: #03406a}\r\n");
			output.append("	a:hover		{color: #30406a; text-decoration: underline}\r\n");
			output.append("\r\n");
			output.append("	hr		{color: #dddddd; height: 1; noshade}\r\n");
			output
					.append("	td		{font-size:xx-small; font-family: verdana, geneva, arial, helvetica, sans-serif; color: #000000}\r\n");
			output
					.append("	th		{font-size:xx-small; font-family: verdana, geneva, arial, helvetica, sans-serif; font-weight: bold; color: #000000}\r\n");
			output.append("	-->\r\n");
			output.append("</style>\r\n	");

			output.append("</head>\r\n	");

			output.append("<body>\r\n");

			if (defaultPage) {
				output.append("<H2>" + getMessage(locale, "16") + "</H2>\r\n");
			}
			output.append("<H2>" + getMessage(locale, "15") + "</H2>\r\n");

			output.append("<p><font class=\"font-list-item-bold\">" + getMessage(locale, "17") + ":&nbsp;</font>");
			// Formatted with the request locale, so day and month names follow the client's
			// language.
			SimpleDateFormat f = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", locale);
			String result = f.format(new Date());

			output.append(result);
			output.append("</p>\r\n");

			output.append("<p><font class=\"font-list-item-bold\">" + getMessage(locale, "18") + ":&nbsp;</font>");
			output.append(request.getContextPath());
			output.append("</p>\r\n");

			// The form submits with GET to the current URI, so entering a user name reruns this
			// page with the user_name parameter. The URI is escaped because it comes from the
			// request.
			output.append(" <form name=myForm action=\"" + escapeHtml(request.getRequestURI()) + "\" method=GET>");

			output.append("<table width=\"480\" cellspacing=\"1\" cellpadding=\"3\" border=\"0\">\r\n");
			output.append("<tr class=\"color-row-header\">\r\n");
			output.append("	<td class=\"font-list-item-bold\" colspan=\"2\" nowrap=\"true\">" + getMessage(locale, "19")
					+ "</td>\r\n");
			output.append("</tr>\r\n");
			output.append("<tr class=\"color-row-special\">\r\n");
			output.append("	<td nowrap=\"true\">\r\n<span class=\"diag-font-info\">" + getMessage(locale, "20")
					+ "</span>\r\n</td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n<span class=\"diag-font-info\">" + getMessage(locale, "21")
					+ "</span>\r\n</td>\r\n");
			output.append("</tr>\r\n");

			String installDirProp = System.getProperty("com.garderen.installDir");

			String vgnTASDiagVersion = "8_0_0";

			// the version is the last path element of the install directory
			if (!RemoteDataUtils.isNullOrEmpty(installDirProp)) {
				// Keeps the text after the last separator. An install dir of /opt/app/v9 gives v9,
				// and with no separator lastIndexOf returns -1, so the whole value is used. When
				// the check above skips this, the default stays.
				vgnTASDiagVersion = installDirProp.substring(installDirProp.lastIndexOf(File.separatorChar) + 1);
			}

			output.append("<tr class=\"color-row-even \">\r\n");
			output.append("<td nowrap=\"true\">" + getMessage(locale, "22") + "</td>");
			output.append("<td nowrap=\"true\">");
			output.append(vgnTASDiagVersion + "</td></tr>");

			output.append("<tr class=\"color-row-odd \">\r\n");
			output.append("<td nowrap=\"true\">" + getMessage(locale, "23") + "</td>");
			output.append("<td nowrap=\"true\">");
			// A context path that is empty after trim selects message 24; any other path selects
			// message 25.
			output
					.append((request.getContextPath().trim().length() == 0 ? getMessage(locale, "24") : getMessage(
							locale, "25"))
							+ "</td></tr>");

			output.append("<tr class=\"color-row-even\">\r\n");
			output.append("<td nowrap=\"true\">" + getMessage(locale, "26") + "</td>");
			output.append("<td nowrap=\"true\">");
			output
					.append((RemoteDataConfig.isTASStandAlone() ? getMessage(locale, "27") : getMessage(locale, "28"))
							+ "</td></tr>");

			output.append("<tr class=\"color-row-odd\">\r\n");
			output.append("	<td nowrap=\"true\">" + getMessage(locale, "29") + "</td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append(RemoteDataHandler.getInstance().getRemoteDataConfig().getHost());
			output.append("</td>\r\n");
			output.append("</tr>\r\n");

			output.append("<tr class=\"color-row-even\">\r\n");
			output.append("	<td nowrap=\"true\">" + getMessage(locale, "30") + "</td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append(remoteDataConfig.getPort());
			output.append("</td>\r\n");
			output.append("</tr>\r\n");

			output.append("<tr class=\"color-row-odd\">\r\n");
			output.append("	<td nowrap=\"true\">" + getMessage(locale, "31") + "</td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append(remoteDataConfig.getSSLPort());
			output.append("</td>\r\n");
			output.append("</tr>\r\n");

			output.append("<tr class=\"color-row-even\">\r\n");
			output.append("	<td nowrap=\"true\">" + getMessage(locale, "32") + "</td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append(remoteDataConfig.isEnableSSLForSSO() ? getMessage(locale, "64") : getMessage(locale, "65"));
			output.append("</td>\r\n");
			output.append("</tr>\r\n");

			output.append("<tr class=\"color-row-odd\">\r\n");
			output.append("	<td nowrap=\"true\">" + getMessage(locale, "33") + "</td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append(remoteDataConfig.isEnableSSLForProxy() ? getMessage(locale, "64") : getMessage(locale, "65"));
			output.append("</td>\r\n");
			output.append("</tr>\r\n");

			// Only whether a shared secret is configured is shown, never its value; a null secret
			// turns both cells red.
			boolean sharedSecretConfigured = remoteDataConfig.getSharedSecret() != null;

			String sharedSecretColor = sharedSecretConfigured ? "black" : "red";

			output.append("<tr class=\"color-row-even\">\r\n");
			output.append("	<td nowrap=\"true\"><font color='");
			output.append(sharedSecretColor);
			output.append("'>" + getMessage(locale, "34") + "</font></td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append("<font color='");
			output.append(sharedSecretColor);
			output.append("'>");
			output.append(sharedSecretConfigured ? getMessage(locale, "64") : getMessage(locale, "65"));
			output.append("</font></td>\r\n");
			output.append("</tr>\r\n");

			// Runs a live probe to the configured login URL over plain HTTP; the result only sets
			// the colour and the yes or no message.
			boolean siteLive = hitRemoteSite("http://");

			String siteLiveColor = siteLive ? "blue" : "red";

			output.append("</tr>\r\n");
			output.append("<tr class=\"color-row-odd\">\r\n");
			output.append("	<td nowrap=\"true\"><font color='");
			output.append(siteLiveColor);
			output.append("'>" + getMessage(locale, "35") + "</font></td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append("<font color='");
			output.append(siteLiveColor);
			output.append("'>");
			output.append(siteLive ? getMessage(locale, "64") : getMessage(locale, "65"));
			output.append("</font></td>\r\n");
			output.append("</tr>\r\n");

			output.append("</tr>\r\n");
			output.append("</tr>\r\n");

			// Uses the same condition as init, so the HTTPS probe and the store rows appear only
			// when SSL setup was attempted.
			boolean isSSLEnabled = remoteDataConfig.isEnableSSLForSSO() || remoteDataConfig.isEnableSSLForProxy();

			if (isSSLEnabled) {
				// The HTTPS probe reuses siteLive and siteLiveColor; their plain HTTP values have
				// already been written above.
				siteLive = hitRemoteSite("https://");

				siteLiveColor = siteLive ? "blue" : "red";

				output.append("<tr class=\"color-row-even\">\r\n");
				output.append("	<td nowrap=\"true\"><font color='");
				output.append(siteLiveColor);
				output.append("'>" + getMessage(locale, "36") + "</font></td>\r\n");
				output.append("	<td nowrap=\"true\">\r\n");
				output.append("<font color='");
				output.append(siteLiveColor);
				output.append("'>");
				output.append(siteLive ? getMessage(locale, "64") : getMessage(locale, "65"));
				output.append("</font></td>\r\n");
				output.append("</tr>\r\n");

				output.append("</tr>\r\n");
			}

			// Cross-context access is detected by asking the context stored in init for
			// /AppConsole; getContext returns null when the container has no such context or
			// refuses access.
			boolean crossContextEnabled = null != RemoteDataHandler.getInstance().getServletContext().getContext(
					"/AppConsole");

			// siteLiveColor is reused as the colour for the cross-context row.
			siteLiveColor = crossContextEnabled ? "blue" : "red";

			output.append("<tr class=\"color-row-odd\">\r\n");
			output.append("	<td nowrap=\"true\"><font color='");
			output.append(siteLiveColor);
			output.append("'>" + getMessage(locale, "37") + " </font></td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append("<font color='");
			output.append(siteLiveColor);
			output.append("'>");
			output.append(crossContextEnabled ? getMessage(locale, "38") : getMessage(locale, "39"));
			output.append("</font></td>\r\n");
			output.append("</tr>\r\n");

			output.append("</tr>\r\n");
			output.append("<tr class=\"color-row-even\">\r\n");
			output.append("	<td nowrap=\"true\"><font color='");
			output.append(authTestStatusColor);
			output.append("'>" + getMessage(locale, "40") + "</font></td>\r\n");
			output.append("	<td nowrap=\"true\"><font color='");
			output.append(authTestStatusColor);
			output.append("'>" + getMessage(locale, "41")
					+ ":&nbsp;<input class=\"form-element\" type=text name=\"user_name\" value=\"");
			output.append(escapeHtml(userName));
			output.append("\"><input class=\"form-element\" type=submit name=\"go\" value=\""
					+ getMessage(locale, "42") + "\">&nbsp;");
			// authTestStatus needs no escaping here because any user name in it was escaped when
			// it was built.
			output.append(authTestStatus);
			output.append(" </font></td>\r\n");
			output.append("</tr>\r\n");

			output.append("<tr class=\"color-row-odd\">\r\n");
			output.append("	<td nowrap=\"true\"><font color='");
			output.append(jsseTestStatusColor);
			output.append("'>" + getMessage(locale, "43") + "</font></td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append("<font color='");
			output.append(jsseTestStatusColor);
			output.append("'>");
			// The stored key is localized per request, so the SSL status follows each request's
			// locale, while the error text stays as captured at init.
			output.append(getMessage(locale, jsseTestStatus) + jsseTestError);
			output.append("</font></td>\r\n");
			output.append("</tr>\r\n");

			if (isSSLEnabled) {
				output.append("<tr class=\"color-row-even\">\r\n");
				output.append("	<td nowrap=\"true\">" + getMessage(locale, "47") + "</td>\r\n");
				output.append("	<td nowrap=\"true\">\r\n");
				output.append(remoteDataConfig.getKeyStoreType());
				output.append("</td>\r\n");
				output.append("</tr>\r\n");
				output.append("<tr class=\"color-row-odd\">\r\n");
				output.append("	<td nowrap=\"true\">" + getMessage(locale, "48") + "</td>\r\n");
				output.append("	<td nowrap=\"true\">\r\n");
				output.append(remoteDataConfig.getTrustStoreType());
				output.append("</td>\r\n");
				output.append("</tr>\r\n");
				output.append("<tr class=\"color-row-even\">\r\n");
				output.append("<td nowrap=\"true\">" + getMessage(locale, "49") + "</td>");
				output.append("<td nowrap=\"true\">");
				output.append(remoteDataConfig.getKeyStore() + "</td></tr>");

				output.append("<tr class=\"color-row-odd\">\r\n");
				output.append("<td nowrap=\"true\">" + getMessage(locale, "50") + "</td>");
				output.append("<td nowrap=\"true\">");
				output.append(remoteDataConfig.getTrustStore() + "</td></tr>");
			}
			output.append("<tr class=\"color-row-even\">\r\n");
			output.append("	<td nowrap=\"true\"><font color='");
			output.append(logStatusColor);
			output.append("'>" + getMessage(locale, "51") + "</font></td>\r\n");
			output.append("	<td nowrap=\"true\">\r\n");
			output.append("<font color='");
			output.append(logStatusColor);
			output.append("'>");
			output.append(logStatus);
			output.append("</font></td>\r\n");
			output.append("</tr>\r\n");

			output.append("");
			output.append("<tr class=\"color-row-odd\">\r\n");
			output.append("<td nowrap=\"true\">" + getMessage(locale, "53") + "</td>");
			output.append("<td nowrap=\"true\">");
			// request.getSession() creates a session if the request has none, only to reach the
			// servlet context.
			output.append(request.getSession().getServletContext().getServerInfo() + "</td></tr>");

			// write out header info
			output.append("<tr class=\"color-row-header\">\r\n");
			output.append("	<td class=\"font-list-item-bold\" colspan=\"2\" nowrap=\"true\">"
					+ getMessage(locale, "54") + "</td>\r\n");
			output.append("</tr>\r\n");
			output.append("<tr class=\"color-row-special\">\r\n");
			output.append("	<td nowrap=\"true\"><span class=\"diag-font-info\">" + getMessage(locale, "20")
					+ "</span></td>\r\n");
			output.append("	<td nowrap=\"true\"><span class=\"diag-font-info\">" + getMessage(locale, "21")
					+ "</span></td>\r\n");
			output.append("</tr>\r\n");

			// Header rows alternate classes by the parity of count: the first row (count 0) is
			// even, the second odd, and so on.
			int count = 0;

			Enumeration e = request.getHeaderNames();
			while (e.hasMoreElements()) {
				String name = (String) e.nextElement();
				String value = request.getHeader(name);
				String classname = (count++ % 2 == 0 ? "color-row-even" : "color-row-odd");

				output.append("<tr class=\"" + (classname) + "\">");
				output.append("<td nowrap=\"true\">" + escapeHtml(String.valueOf(name)) + "</td>\r\n");
				// String.valueOf turns a null name or value into the text null, because escapeHtml
				// cannot take null.
				output.append("<td nowrap=\"true\">" + escapeHtml(String.valueOf(value)) + "</td>\r\n");
				output.append("</tr>\r\n");
			}

			output.append("</table>\r\n");

			output.append("<table width=\"480\" cellspacing=\"1\" cellpadding=\"3\" border=\"0\">\r\n");
			output.append("<tr class=\"color-row-header\">\r\n");
			output.append("	<td class=\"font-list-item-bold\" colspan=\"2\" nowrap=\"true\">"
					+ getMessage(locale, "55") + "</td>\r\n");
			output.append("</tr>\r\n");
			output.append("<tr class=\"color-row-special\">\r\n");
			output.append("	<td nowrap=\"true\"><span class=\"diag-font-info\">" + getMessage(locale, "20")
					+ "</span></td>\r\n");
			output.append("	<td nowrap=\"true\"><span class=\"diag-font-info\">" + getMessage(locale, "21")
					+ "</span></td>\r\n");
			output.append("</tr>\r\n");

			// The counter restarts so the system property table also begins with an even row.
			count = 0;

			Properties systemProps = System.getProperties();
			Set keys = systemProps.keySet();
			// TreeSet sorts the property names in natural string order, so the table is
			// alphabetical.
			TreeSet sortedKeys = new TreeSet(keys);
			Iterator iter = sortedKeys.iterator();
			while (iter.hasNext()) {
				String name = (String) iter.next();
				String value = systemProps.getProperty(name);
				String classname = (count++ % 2 == 0 ? "color-row-even" : "color-row-odd");

				output.append("<tr class=\"" + (classname) + "\">");
				output.append("<td nowrap=\"true\">" + (name) + "</td>\r\n");
				output.append("<td nowrap=\"true\">" + (value) + "</td>\r\n");
				output.append("</tr>\r\n");
			}

			output.append("</table>\r\n");

			output.append("</form>\r\n");

			output.append("</body>\r\n");

			output.append("</html>\r\n");

			return output.toString();
		} catch (Throwable e) {

			// The returned error text becomes the whole response body in place of the page, and
			// the cause is logged.
			String errorText = null;
			MsgObject msgObject = null;

			// A RemoteDataException carries its own message. Its localized value is used when a
			// locale exists and the value is not empty; otherwise its default value is used.
			if (e instanceof RemoteDataException) {
				RemoteDataException cmaE = (RemoteDataException) e;

				msgObject = cmaE.getMsgObject();

				if (locale != null) {
					errorText = cmaE.getLocalizedValue(locale);
				}

				if (RemoteDataUtils.isNullOrEmpty(errorText)) {
					errorText = cmaE.getDefaultValue();
				}
			} else if (e instanceof SocketException) {
				// Socket errors and all other failures are wrapped in catalog messages 2 and 1,
				// with the exception message as argument.
				msgObject = TASMsg.getMsgObject("2", e.getMessage());

				errorText = msgObject.localize(locale);
			} else {
				msgObject = TASMsg.getMsgObject("1", e.getMessage());

				errorText = msgObject.localize(locale);
			}

			LOG.error(msgObject, e);

			return errorText;

		}
	}

	/**
	 * Test to see if the host and port are operational.
	 * 
	 */
	public boolean hitRemoteSite(String protocol) {

		// Reports only whether the connection succeeds. The response code is logged at debug level
		// but does not affect the result, so any HTTP status counts as live.
		if (LOG.isTraceEnabled())
			LOG.trace("Entered the method hitRemoteSite() with protocol : " + protocol);

		HttpURLConnection connection = null;

		try {
			String loginString = RemoteDataUtils.getLoginURL(protocol);

			if (LOG.isDebugEnabled()) {
				LOG.debug("Test remote site by connecting to " + loginString);
			}

			connection = (HttpURLConnection) new URL(loginString).openConnection();

			// server type 3 is WebLogic
			if (ServerTypes.getServerType() == ServerTypes.SERVER_TYPE_WEBLOGIC) {
				WLSJSSEFactory wlsjsseFactory = WLSJSSEFactory.getInstance();
				// On this server type the connection is replaced by one from WLSJSSEFactory,
				// matching the certificate setup done in setSSLSocketFactory.
				connection = wlsjsseFactory.getCertiComHttpsURLConnection(connection);
			}

			// connect opens the link; the response code is read only when debug logging is on.
			connection.connect();

			if (LOG.isDebugEnabled()) {
				LOG.debug("Test connection status " + connection.getResponseCode());
				LOG.debug("Test connection message " + connection.getResponseMessage());
			}
		} catch (Exception e) {
			// Any Exception yields false, and the finally block still disconnects before that
			// return takes effect.
			MsgObject msg = TASMsg.getMsgObject("4");
			LOG.error(msg, e);

			return false;
		} finally {
			if (connection != null)
				connection.disconnect();
		}

		if (LOG.isTraceEnabled())
			LOG.trace("Exit method hitRemoteSite() ");

		return true;
	}

	/**
	 * Tests authentication of the given user name.
	 * 
	 */
	public boolean hitAuthentication(HttpServletRequest request, String userName) throws RemoteDataException {
		if (LOG.isTraceEnabled())
			LOG.trace("Entered the method hitAuthentication() with user name : " + userName);

		// A missing user name is reported as an exception with key 66 rather than as false, so the
		// catch in getDiagInfo shows the failure state.
		if (userName == null)
			throw new RemoteDataException("66", "");

		RemoteDataHandler handler = RemoteDataHandler.getInstance();
		Authenticator auth = handler.getAuthenticator();

		// An empty result set from the authenticator counts as failure and is reported with key
		// 67; any non-empty set passes. The method never returns false.
		Set results = auth.authenticateUser(request, userName);

		if (results.isEmpty())
			throw new RemoteDataException("67", "");

		if (LOG.isTraceEnabled())
			LOG.trace("Exit method hitAuthentication() for user name " + userName);

		return true;

	}

	/**
	 * Looks up a catalog message by key and localizes it for the given locale; there are no
	 * placeholder arguments.
	 */
	private String getMessage(Locale locale, String msgKey) {

		MsgObject msgObject = TASMsg.getMsgObject(msgKey);

		return msgObject.localize(locale);
	}

	/**
	 * Localizes a message and fills placeholders {0} and {1} through MessageFormat. MessageFormat
	 * treats single quotes in the localized pattern as quoting, so a translation must double a
	 * quote to show one.
	 */
	public static String getMessage(Locale locale, String msgCatId, Object arg0, Object arg1) {
		MsgObject msgObject = TASMsg.getMsgObject(msgCatId);
		MessageFormat formatter = new MessageFormat(msgObject.localize(locale));

		Object[] args = new Object[2];

		args[0] = arg0;
		args[1] = arg1;

		return formatter.format(args);
	}

	// Escapes HTML special characters in text written into the page.
	private static String escapeHtml(String text) {
		// Capacity starts at the input length, and escaped characters grow the buffer as needed. A
		// null text throws NullPointerException here, so callers pass non-null values.
		StringBuilder escaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Replaces five characters that can end text or a quoted attribute: for example a"<b
			// becomes a&quot;&lt;b. This makes the output usable both between tags and inside the
			// value attributes getDiagInfo writes.
			switch (c) {
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '&':
				escaped.append("&amp;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
