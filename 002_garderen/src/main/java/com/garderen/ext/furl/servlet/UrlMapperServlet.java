package com.garderen.ext.furl.servlet;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.AbstractUrlMapperExt;
import com.garderen.ext.furl.mappers.IURLMapper;
import com.garderen.ext.furl.mappers.IURLMapperExt;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UrlMapperServlet extends HttpServlet {

	//  create an instance of Logging Utility 
	private static ContextLogger logger = LoggingManager.getContextLogger(UrlMapperServlet.class);
	
	private Cookie furl;

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		Map context = new HashMap();
		context.put("servletConfig", servletConfig);
		FurlUtil.initMappers(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.GenericServlet#destroy()
	 */
	public void destroy() {
		if (logger.isInfoEnabled()) {
			MsgObject msg = FurlMsg.getMsgObject("17", this.toString());
			logger.info(msg.localize());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest httpServletRequest,	HttpServletResponse httpServletResponse) throws ServletException, IOException {
		doRequest(httpServletRequest, httpServletResponse);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		doRequest(httpServletRequest, httpServletResponse);
	}
	
	protected void doRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		if(logger.isDebugEnabled()){
			logger.debug("Incoming URI is "+httpServletRequest.getRequestURI());
		}
		//if we must show the console
		if(httpServletRequest.getRequestURI().indexOf("/mapperconsole")!=-1){
			if(httpServletRequest.getRequestURI().indexOf(".jsp")!=-1){
				httpServletRequest.getRequestDispatcher(httpServletRequest.getRequestURI()).forward(httpServletRequest, httpServletResponse);
				return;
			}
			httpServletRequest.getRequestDispatcher("/mapperconsole/index.jsp").forward(httpServletRequest, httpServletResponse);
			return;
		}
		processRequest(httpServletRequest, httpServletResponse);
	}

	/**
	 * process Request from http servlet
	 * 
	 * @param httpServletRequest The http servlet request
	 * @param httpServletResponse The http servlet response
	 */
	public void processRequest(HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse)	throws ServletException, IOException {
		String url = null;
		// get the requestURI excluding prefix
		try {
			url = FurlUtil.getRelativePath(httpServletRequest.getRequestURI());
		} catch (ApplicationException ae) {
			MsgObject mo = FurlMsg.getMsgObject("101");
			// applicaiton error
			logger.error(mo.localize(), ae);
			send404(httpServletResponse, mo.localize());
			return;
		}
	    
		if(logger.isDebugEnabled()){
			logger.debug("Relative path is "+url);
		}
		
		UrlMapping mapping = null;
		
		// check whether the cache is enabled or not
		if (FurlConfig.isCacheEnabled()){

			String path = null;
			try {
				path = MapperUtil.getNormalizedUrl(url);
			} catch (ApplicationException ae) {
				MsgObject mo = FurlMsg.getMsgObject("171", url);
				// invalid url
				logger.error(mo.localize(), ae);
			}
			if (logger.isDebugEnabled()) {
				logger.debug("URLMapperServlet: The decoded URL is:" + path);
			}
			if (path != null) {
				if (logger.isInfoEnabled()) {
					MsgObject mo = FurlMsg.getMsgObject("18", path);
					logger.info(mo.localize());
				}
				try {
					// try to find the mapping in the cache
					mapping = FurlCacheUtil.getUrlMapping(path);
				} catch (ApplicationException ae) {
					MsgObject mo = FurlMsg.getMsgObject("102");
					// applicaiton exception
					logger.error(mo.localize(), ae);
				}
				if (logger.isInfoEnabled()) {
					if (mapping == null) {
						MsgObject mo = FurlMsg.getMsgObject("172", path);
						//  could not locate a mapping
						logger.info(mo.localize());
					} else {
						MsgObject mo = FurlMsg.getMsgObject("173", path, mapping);
						//  found mapping
						logger.info(mo.localize());
					}
				}
			}
		}
		//this means the cache did not give us a valid mapping
		if(mapping==null || mapping.getMappedUrl().getLinkUrl()==null){
			//find the valid mapping for this requested URL
			List mappers = FurlUtil.getMappers();
			// go through the list of mappers to find a mapper
			for (int i = 0; i < mappers.size(); i++) {
				Object mapper = mappers.get(i);
				// extended mappers also get the request when looking up the mapping
				if (mapper instanceof IURLMapperExt) {
					AbstractUrlMapperExt currentMapper = (AbstractUrlMapperExt) mapper;
					if (currentMapper.accept(httpServletRequest)) {
						// if a mapper has accepted this request then get the urlmapping
						if(logger.isDebugEnabled()){
							logger.debug("Mapper: "+currentMapper.getName()+" has accepted url: "+url);
						}
						mapping = currentMapper.getMapping(url, httpServletRequest);
						
						if (mapping != null){
							if(logger.isDebugEnabled()){
								logger.debug(currentMapper.getName()+" returned a mapping for uri: "+url);
							}
							break;
						}
					}
				// regular version of IURLMapper
				} else if (mapper instanceof IURLMapper) {
					IURLMapper currentMapper = (IURLMapper) mapper;
					if (currentMapper.accept(httpServletRequest)) {
						// if a mapper has accepted this request then get the urlmapping
						if(logger.isDebugEnabled()){
							logger.debug("Mapper: "+currentMapper.getName()+" has accepted url: "+url);
						}	
						mapping = currentMapper.getMapping(url);
						if (mapping != null){
							if(logger.isDebugEnabled()){
								logger.debug(currentMapper.getName()+" returned a mapping for uri: "+url);
							}
							break;
						}
					}
				} 
			}
		}
		
		// if no mapping found then return 404 not found
		if (mapping == null) {
			furl= new Cookie("name",url);   
			MsgObject mo = FurlMsg.getMsgObject("91", url);
			//mapping not available
			send404(httpServletResponse, mo.localize());
			return;
		}
		// get the property from the configuration file. default value is
		// disabled
		boolean isDynDepMgmt = SysUtil.getConfigVal("dynamicDependencyMgmt",
				"false").equalsIgnoreCase("true");

		try {
			if (isDynDepMgmt) {
				if (ConfigUtil.getStageComponent().isProductionStage()) {
					List dependencies = mapping.getDependencies();
					if (dependencies != null) {
						for (int i = 0; i < dependencies.size(); i++) {

							try {
								RequestContext.registerExternalDependencyWithHPD(
										(String) dependencies.get(i),
										httpServletRequest);
							} catch (ApplicationException ae) {
								MsgObject mo = FurlMsg.getMsgObject("174",
										dependencies.get(i));
								// application exception
								logger.error(mo.localize(), ae);
							}
						}
					}
				}
			}
		} catch (ConfigException ce) {
			MsgObject mo = FurlMsg.getMsgObject("176");
			logger.error(mo.localize(),ce);
		}
		// mapping found to the link
		String redirect = mapping.getMappedUrl().getLinkUrl();
		if(redirect==null){
			redirectForward(mapping.getMappedUrl().toString(), mapping, httpServletRequest, httpServletResponse);	
		}else{
			redirectForward(redirect, mapping, httpServletRequest, httpServletResponse);
		}
	}

	/**
	 * redirect the request to the page given. the mapping will give us the
	 * contextpath and homepage href
	 * 
	 * @param url
	 *            Address to redirect to
	 * @param mapping
	 *            The url mapping
	 * @param request
	 *            The http servlet request
	 * @param response
	 *            The http servlet response
	 * @throws ServletException 
	 */
	protected void redirectForward(String url, UrlMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		String userRequestedFormat = request.getParameter("vgnextfmt");
		if (!StringUtil.isEmpty(userRequestedFormat)) {
			String token = null;
			String formatInUrl = null;
			StringTokenizer st = new StringTokenizer(url, "?&");
			while (st.hasMoreTokens()) {
				token = st.nextToken();
				if (token.startsWith("vgnextfmt")) {

					formatInUrl = token;
					break;
				}
			}
			userRequestedFormat = "vgnextfmt=" + userRequestedFormat;
			// literal replacement, so request input is not read as a pattern
			if (formatInUrl != null) {
				url = url.replace(formatInUrl, userRequestedFormat);
			}
		}

		if (!mapping.getMappedUrl().isRedirect()) {
			String contextName = url.substring(0, url.indexOf("/", 1));
			String page = url.substring(contextName.length());
			if (logger.isInfoEnabled()) {
				logger.info(FurlMsg.getMsgObject("21", url, contextName, page).localize());
			}
			RequestDispatcher rd;

			ServletContext context = getServletContext().getContext(contextName);
			rd = context.getRequestDispatcher(page);
			rd.forward(request, response);
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(FurlMsg.getMsgObject("19", url).localize());
			}
			response.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);
			// redirect it
			response.sendRedirect(url);
		}
	}
	/**
	 * send a 404
	 * 
	 * @param httpServletResponse
	 * @param msg
	 * @throws IOException
	 */
	protected void send404(HttpServletResponse httpServletResponse, String msg) throws IOException {
		logger.error(msg);
		do404(httpServletResponse);
	}

	/**
	 * send a 404
	 * 
	 * @param httpServletResponse
	 * @param httpServletRequest
	 * @param msg
	 * @throws IOException 
	 * @throws ServletException 
	 */
	protected void send404(HttpServletResponse httpServletResponse, HttpServletRequest httpServletRequest, String msg) throws IOException, ServletException {
		logger.error(msg);
		do404(httpServletResponse, httpServletRequest);
	}
	/**
	 * send a 404
	 * 
	 * @param httpServletResponse
	 * @param e
	 * @throws IOException
	 */
	protected void send404(HttpServletResponse httpServletResponse, Exception e) throws IOException {
		logger.error(e.getMessage(), e);
		do404(httpServletResponse);
	}

	/**
	 * do the actual 404
	 * 
	 * @param httpServletResponse
	 * @throws IOException
	 */
	protected void do404(HttpServletResponse httpServletResponse) throws IOException {
		httpServletResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
	}
	/**
	 * do the actual 404
	 * 
	 * @param httpServletResponse
	 * @param httpServletRequest
	 * @throws IOException 
	 * @throws ServletException 
	 */
	protected void do404(HttpServletResponse httpServletResponse, HttpServletRequest httpServletRequest) throws IOException, ServletException {
		httpServletResponse.addCookie(furl);  
		httpServletRequest.getRequestDispatcher("/mapperconsole/404.jsp").forward(httpServletRequest, httpServletResponse);
	}

}
