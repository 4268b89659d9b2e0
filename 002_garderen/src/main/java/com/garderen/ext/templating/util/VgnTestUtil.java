package com.garderen.ext.templating.util;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.dbms.VgnConnectionPool;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.hpd.api.Invalidator;
import com.garderen.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Helper for vgnTest.jsp, <br>
 * provides details of Vignette and webapp configuration.
 * 
 */
public class VgnTestUtil {

	private static final String VAP_CACHE_IMPL = "com.garderen.ext.templating.cache.VAP70ObjectCache",
			OBJECT_CACHE = "com.garderen.ext.templating.cache.ObjectCache",
			VAP_PROFILE = "com.garderen.ext.templating.profile.VAPProfile",
			DEFAULT_PROFILE = "com.garderen.ext.templating.profile.DefaultProfile",
			I_PROFILE = "interface com.garderen.ext.templating.profile.IProfile",
			POOL_NAME = "AppSvcs Resource",
			TEMPLATING_WORKING_DIR = "templating.workingDir",
			APPSVCS_CDA_JAR_NAME = "vgn-appsvcs-cda.jar",
			PORTAL_INSTALL_DIRECTORY = "com.garderen.portal.installdir.path";
	private HttpServletRequest request;
	private HttpServletResponse response;
	private static final String DUMMY_CACHE_ENTRY = "dummyCacheEntryOfFortyCharactersLength00";
	private boolean genericResourceValuesStatus = true;
	private boolean vgnTestStatus = true;
	private String currentAppInstanceName = "default";
	private boolean appInstanceSpecificPropsStatus = true;
	private static final String HTML_TD_START = "<td>", HTML_TD_END = "</td>", HTML_TR_START = "<tr>",
			HTML_TR_END = "</tr>", HTML_TABLE_START = "<table cellspacing=\"1\" cellpadding=\"3\">", HTML_TABLE_END = "</table>",
			HTML_RED_FONT_START = "<font color=\"red\">", HTML_FONT_END = "</font>", HTML_BLUE_FONT_START = "<font color=\"blue\">", HTML_BR = "<br>";
	private static final String TEST_PAGE = "vgnTest.jsp";
	private static final String PROPERTY_LOGGING_DISABLE = "log.disable", PROPERTY_LOGGING_DEBUG = "log.isLoggingDebug";
	private boolean areValidDelvieryProps = true;
	private boolean hasTableTagStarted = false;
	private Locale locale = Locale.getDefault();

	public void setLocale(Locale locale){
		this.locale = locale;
	}
	private ServletContext servletContext;
	private PageContext pageContext;
	private JspWriter out;

	/**
	 * Creates the helper for vgnTest.jsp and initializes the test page state.
	 * 
	 */
	public VgnTestUtil(HttpServletRequest request, HttpServletResponse response, PageContext pageContext, JspWriter out){
		this.request = request;
		this.response = response;
		locale = request.getLocale();
		this.pageContext = pageContext;
		this.servletContext = pageContext.getServletContext();
		this.out = out;
		initializeTestPage();
	}

	/**
	 * Splits a string into tokens separated by any of the delimiter characters.
	 * 
	 * @param string
	 * @param delimiter
	 * @return String[]
	 */
	public static String[] split(String string, String delimiter){
		int i = 0;
		StringTokenizer st = new StringTokenizer(string, delimiter);
		String[] tokens = new String[st.countTokens()];
		while (st.hasMoreTokens()) {
			tokens[i] = st.nextToken();
			i++;
		}
		return tokens;
	}

	/**
	 * Replace the characters in a string with another String.
	 * 
	 * @param string
	 * @param toBeReplaced
	 * @param replaceWith
	 * @return String
	 */
	public static String replaceAll(String string, String toBeReplaced, String replaceWith){
		return StringUtil.replace(string, toBeReplaced, replaceWith);
	}

	/**
	 * escapes HTML special characters of text.
	 * 
	 * @param text
	 * @return String
	 */
	private static String escapeHtml(String text){
		if(text == null){
			return null;
		}
		StringBuffer escaped = new StringBuffer(text.length());
		for(int i=0;i<text.length();i++){
			char c = text.charAt(i);
			switch(c){
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Provides a common way to print exception related information.
	 * 
	 * @param e
	 * @throws IOException 
	 */
	public void printException(Throwable e) throws IOException{
		PrintWriter writer = new PrintWriter(out);
		out.write(e.getClass().getName() + ":" + e.getMessage() + HTML_BR);
		out.write("<pre class=\"font-normal\">");
		e.printStackTrace(writer);
		out.write("</pre>");

	}

	/**
	 * checks delivery type property value.
	 * 
	 * @return <code>true</code> if it is valid, doesn't contain null and blank values.
	 */
	private boolean isValidDeliveryType(){
		String DELIVERY_TYPE_VALUE= SysUtil.getAppInstanceValue(currentAppInstanceName, "delivery.type");
		if(DELIVERY_TYPE_VALUE != null && (DELIVERY_TYPE_VALUE.equalsIgnoreCase("vap70")
				|| DELIVERY_TYPE_VALUE.equalsIgnoreCase("jsp"))){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * checks property value for cache time to live.
	 * 
	 * @return <code>true</code> if it is valid.
	 * @throws NumberFormatException
	 */
	private static boolean isValidCacheTTLValue() throws NumberFormatException{

		String val = SysUtil.getConfigVal("object.cache.cacheLifeTime", 
				SysUtil.getConfigVal("default.object.cache.cacheLifeTime", null));
		if(val != null)
			Integer.parseInt(val);
		return true;
	}

	/**
	 * checks property value for cache period.
	 * 
	 * @return <code>true</code> if it is valid.
	 * @throws NumberFormatException
	 */
	private static boolean isValidCachePeriodValue() throws NumberFormatException{       
		if(SysUtil.getConfigVal("default.object.cache.cachePeriod", null) != null){
			Integer.parseInt(SysUtil.getConfigVal("default.object.cache.cachePeriod", null));
		}
		return true;
	}

	/**
	 * checks property value for publishing framework cache time to live.
	 * 
	 * @return <code>true</code> if it is valid.
	 * @throws NumberFormatException
	 */
	private static boolean isValidQueryComponentTTLValue() throws NumberFormatException{

		if(SysUtil.getConfigVal("query.component.cache.cacheLifeTime", null)!=null){
			Integer.parseInt(SysUtil.getConfigVal("query.component.cache.cacheLifeTime", null));
		}
		return true;
	}

	/**
	 * checks property value for VAP profile.
	 * 
	 * @return <code>true</code> if it is valid.
	 * @throws ClassNotFoundException
	 */
	private boolean isValidVAPProfile() throws ClassNotFoundException{
		Class profile_class=Class.forName(SysUtil.getAppInstanceValue(currentAppInstanceName, "profile.impl"));
		Class[] interfaces=profile_class.getInterfaces();
		if(interfaces!=null){
			int length= interfaces.length;
			for(int i=0;i<length;i++){
				String implementedInterface=(interfaces[i]).toString();
				if(implementedInterface.equals(I_PROFILE)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * checks property value for JSP profile.
	 * 
	 * @return <code>true</code> if it is valid, doesn't contain null and blank values.
	 */
	private boolean isValidJspProfile(){
		boolean isValidJspProfile = true;
		if(SysUtil.getAppInstanceValue(currentAppInstanceName, "delivery.type").equalsIgnoreCase("vap70")){
			if((!SysUtil.getAppInstanceValue(currentAppInstanceName, "profile.impl").equals(VAP_PROFILE))
					|| (!SysUtil.getAppInstanceValue(currentAppInstanceName, "profile.impl").equals(DEFAULT_PROFILE))){
				isValidJspProfile = false;
			}
		}
		return isValidJspProfile;
	}

	/**
	 * checks property value for formats.
	 * 
	 * @return <code>true</code> if it is valid.
	 */
	private static boolean isValidFormats(){
		String formats=SysUtil.getConfigVal("formats.registered.formats", null);
		boolean isValid = true;

		if(formats != null){
			String[] formatNames=split(formats, ",");            
			for(int k=0;k<formatNames.length;k++){
				int len = formatNames[k].length();
				for(int i=0;i<len;i++){
					char c = formatNames[k].charAt(i);
					if(!(Character.isLetterOrDigit(c))){
						isValid=false;
						break;
					}
				}
			}
		}
		return isValid;
		
	}

	/**
	 * checks property value for VAPCaching implementation.
	 * 
	 * @return <code>true</code> if it is valid.
	 * @throws ClassNotFoundException
	 */
	private static boolean isValidVapCacheImpl() throws ClassNotFoundException{
		Class.forName(SysUtil.getConfigVal("objectcache.impl",OBJECT_CACHE));
		return true;
	}

	/**
	 * return <code>true</code> if the app server is tomcat
	 * @return
	 */
	public boolean isTomcatAppServer(){
		String appServer = servletContext.getServerInfo();
		String[] args1=split(appServer,"/");
		appServer=args1[0];
		if(appServer.equals("Apache Tomcat"))
			return true;
		else
			return false;
	}
	/**
	 * return <code>true</code> if it retrieves the servlet context
	 * 
	 * @param otherContextName
	 * @return
	 */
	public boolean isCrossContextSuccess(String otherContextName){
		ServletContext otherContext = servletContext.getContext(otherContextName);

		if(otherContext != null){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * checks property value for cluster node URL
	 * 
	 * @return <code>true</code> if it is valid.
	 * @throws MalformedURLException
	 */
	private static boolean isClusterPropertyValueValid() throws MalformedURLException {
		boolean isClusterPropertyValid = true;        
		String templatingWebApp = "/vgn-ext-templating";
		String clusterNodes=SysUtil.getConfigVal("cluster.nodes",null);
		if(clusterNodes!=null){
			String[] nodeNames=split(clusterNodes, ",");
			for (int i = 0; i < nodeNames.length; i++) {
				try {
					Call call = getCall(nodeNames[i], "expireFromCache");
					call.invoke(new String[]{DUMMY_CACHE_ENTRY});
				}catch (Throwable th) {
					isClusterPropertyValid = false;
					break;
				}
			}            
		}
		return isClusterPropertyValid;
	}

	/**
	 * returns exact path for the log file.
	 * 
	 * @throws Throwable
	 * @return log file
	 */
	public File getLogFile() throws Throwable{
		String suffix = ConfigUtil.isEJB()? "-cma.log" : "-cda.log";
		String jvmid = System.getProperty("com.garderen.jvmid");
		String logFileName = SysUtil.getConfigVal("log.debugLogFilename", null);
		boolean jvmidPresent = jvmid!=null && jvmid.length()>0;

		if (jvmidPresent) { logFileName += jvmid; }
		
		if(ConfigUtil.inMgmtCDS()){            
            String previewLogDir = getLoggingDirectory();
            if(previewLogDir != null){
                logFileName = previewLogDir;
            }else{
                logFileName += suffix;
            }
        }else{
        	logFileName += suffix;
        }
		
		File logFile = new File(logFileName);
		return logFile;
	}

	/**
	 * retrieves details of connection pool.
	 * 
	 * @param pool_name
	 * @return StringBuffer
	 */
	public StringBuffer getConnectionPoolDetails(String pool_name){
		StringBuffer buffer=new StringBuffer();
		VgnConnectionPool pool= VgnConnectionPool.getInstance(pool_name);
		if(pool == null){
			try {
				Connection conn=ConfigUtil.getVgnConnection(pool_name);
				conn.close();
			} catch (Exception e) {
				buffer.append(HTML_RED_FONT_START);
				buffer.append(getMsgString("test_connection_pool_exception"));
				buffer.append(HTML_BR);
				buffer.append(e.toString());
				buffer.append(HTML_FONT_END);
				buffer.append(HTML_BR);
			}
			pool= VgnConnectionPool.getInstance(pool_name);
		}
		if(pool == null){
			buffer.append(getMsgString("test_connectionpool_fail"));
			vgnTestStatus=false;
		}else{
			buffer.append(getMsgString("test_num_active"));
			buffer.append(pool.getNumActive());
			buffer.append(HTML_BR);
			buffer.append(getMsgString("test_conn_high"));
			buffer.append(pool.getConnectionHigh()+HTML_BR);
			buffer.append(getMsgString("test_max_active"));
			buffer.append(pool.getMaxActive());
			buffer.append(HTML_BR);
			buffer.append(getMsgString("test_max_available"));
			buffer.append(pool.getNumAvailable());
			buffer.append(HTML_BR);
		}
		buffer.append(HTML_BR);
		buffer.append(getMsgString("test_status_pool"));
		buffer.append(pool_name);
		buffer.append(HTML_BR);
		return buffer;

	}

	/**
	 * retrieves error, success and warning messages text for vgnTest.jsp from the properties file.
	 * 
	 * @param key
	 * @return String
	 */
	private String getMsgString(String key){
		ResourceBundle bundle = ResourceBundle.getBundle("com.garderen.ext.templating.vgnTestMsgs",locale);

		return bundle.getString(key);

	}

	/**
	 * validates object cache directory.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkCacheDirectory(){
		StringBuffer buffer=new StringBuffer();
		String cacheDir = null;
		try{
			String objectCacheImpl = SysUtil
					.getConfigVal("objectcache.impl");
			String cacheProperty= (OBJECT_CACHE.equals(objectCacheImpl)) ?
				"object.cache.cacheDir":
				"default.object.cache.cacheDir";
			cacheDir = getAppInstancePropertyValue(currentAppInstanceName, cacheProperty);

			boolean isExists = new File(cacheDir).exists();
			boolean isCacheDirWritable = new File(cacheDir).canWrite();
			if(isExists){
				if(isCacheDirWritable){
					buffer.append(HTML_BLUE_FONT_START);
					buffer.append(getMsgString("test_cache_dir_exists"));
					buffer.append(HTML_FONT_END);
				}else{
					buffer.append(HTML_RED_FONT_START);
					// Directory exists but not writable
					String errorMsg=getMsgString("test_directory_notwritable");
					buffer.append(errorMsg);
					buffer.append(HTML_FONT_END);
					vgnTestStatus=false;
				}
			}else{
				buffer.append(HTML_RED_FONT_START);
				String errorMsg= getMsgString("test_directory_doesntnexist");
				buffer.append(errorMsg);
				buffer.append(HTML_FONT_END);
				vgnTestStatus=false;
			}
		}catch(Exception e){
			buffer.append(HTML_RED_FONT_START);
			String errorMsg=  getMsgString("test_directory_doesntnexist");
			buffer.append(errorMsg);
			buffer.append(HTML_FONT_END);
			buffer.append(e.toString());
			vgnTestStatus=false;
		}

		return buffer;
	}

	/**
	 * retrieves details of databse metadata.
	 * 
	 * @param meta
	 * @return buffer
	 * @throws SQLException
	 */
	public StringBuffer getDataBaseMetaData(DatabaseMetaData meta) throws SQLException{
		StringBuffer buffer=new StringBuffer();
		buffer.append(HTML_BR);
		buffer.append(getMsgString("test_dataSource_meta"));
		buffer.append(HTML_BR);
		buffer.append(getMsgString("test_dataSource_prodName"));
		buffer.append(meta.getDatabaseProductName());
		buffer.append(HTML_BR);
		buffer.append(getMsgString("test_dataSource_prodVersion"));
		buffer.append(meta.getDatabaseProductVersion());
		buffer.append(HTML_BR);
		buffer.append(getMsgString("test_dataSource_driverName"));
		buffer.append(meta.getDriverName());
		buffer.append(HTML_BR);
		buffer.append(getMsgString("test_dataSource_driverversion"));
		buffer.append(meta.getDriverVersion());
		buffer.append(HTML_BR);
		buffer.append(getMsgString("test_dataSource_majVersion"));
		buffer.append(meta.getDriverMajorVersion());
		buffer.append(HTML_BR);
		buffer.append(getMsgString("test_dataSource_minVersion"));
		buffer.append(meta.getDriverMinorVersion());
		buffer.append(HTML_BR);
		return buffer;
	}

	/**
	 * validates delivery type property value.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkDeliveryTypePropertyValue(){
		StringBuffer buffer=new StringBuffer("");
		if(!isValidDeliveryType()){
			appInstanceSpecificPropsStatus = false;
			buffer.append("delivery.type");
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_resource_values_invalid"));
			buffer.append(HTML_BR);
			buffer.append(HTML_FONT_END);
			buffer.append(HTML_BR);
			genericResourceValuesStatus = false;
		}
		return buffer;
	}

	/**
	 * validates cache time to live property value.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkCacheTTLPropertyValue(){
		StringBuffer buffer=new StringBuffer("");
		try{                     
			isValidCacheTTLValue();
		}
		catch(NumberFormatException e){
			genericResourceValuesStatus=false;
			buffer.append("default.object.cache.cachePeriod");
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_resource_values_invalid"));
			buffer.append(HTML_FONT_END);
			buffer.append("&nbsp;&nbsp;::");
			buffer.append(e.toString()+HTML_BR);
			buffer.append(HTML_BR);
		}
		return buffer;
	}

	/**
	 * validates cache period property value.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkCachePeriodPropertyValue(){
		StringBuffer buffer=new StringBuffer("");
		try{
		isValidCachePeriodValue();
		}
		catch(NumberFormatException e){
			genericResourceValuesStatus=false;
			buffer.append(86400000L);
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_resource_values_invalid"));
			buffer.append(HTML_FONT_END);
			buffer.append("&nbsp;&nbsp;::");
			buffer.append(e.toString()+HTML_BR);
			buffer.append(HTML_BR);
		}   
		return buffer;
	}

	/**
	 * validates cache Time to live property value for cached publishing framework components
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkCacheQueryComponentTTLValue(){
		StringBuffer buffer=new StringBuffer("");
		try{
			isValidQueryComponentTTLValue();
		}
		catch(NumberFormatException e){
			genericResourceValuesStatus=false;
			buffer.append("query.component.cache.cacheLifeTime");
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_resource_values_invalid"));
			buffer.append(HTML_FONT_END);
			buffer.append("&nbsp;&nbsp;::");
			buffer.append(e.toString()+HTML_BR);
			buffer.append(HTML_BR);
		}

		return buffer;
	}

	/**
	 * validates objectcache Implementation property value.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkObjectCaheProperty(){
		StringBuffer buffer=new StringBuffer("");
		// VAPCaching Implementation
		try{
			if(!isValidVapCacheImpl()){
				genericResourceValuesStatus=false;
				buffer.append("objectcache.impl");
				buffer.append("&nbsp;&nbsp;:&nbsp;");
				buffer.append(HTML_RED_FONT_START);
				buffer.append(getMsgString("test_resource_values_invalid"));
				buffer.append(HTML_BR);
				buffer.append(HTML_FONT_END);
				buffer.append(HTML_BR);
			}
		}catch(ClassNotFoundException e){
			genericResourceValuesStatus=false;
			buffer.append("objectcache.impl");
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_resource_values_invalid"));
			buffer.append(HTML_FONT_END);
			buffer.append("&nbsp;&nbsp;::");
			buffer.append(e.toString());
			buffer.append(HTML_BR);
		}
		return buffer;
	}

	/**
	 * validates VAP profile property value.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkVAPProfilePropertyValue(){

		StringBuffer buffer = new StringBuffer("");          
		//checks that the profile class can be loaded and implements IProfile
		try{
			if(!isValidVAPProfile()){			
				appInstanceSpecificPropsStatus = false;
				buffer.append("profile.impl");
				buffer.append("&nbsp;&nbsp;:&nbsp;");
				buffer.append(HTML_RED_FONT_START);
				buffer.append(getMsgString("test_resource_values_invalid"));
				buffer.append(HTML_BR);
				buffer.append(HTML_FONT_END);
				buffer.append(HTML_BR);
				genericResourceValuesStatus=false;
			}
		}catch(ClassNotFoundException ex){

			appInstanceSpecificPropsStatus = false;
			buffer.append("profile.impl");
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_resource_values_invalid"));
			buffer.append(HTML_FONT_END);
			buffer.append("&nbsp;&nbsp;::");
			buffer.append(ex.toString());
			buffer.append(HTML_BR);
			genericResourceValuesStatus=false;
		}
		return buffer;
	}

	/**
	 * validates cluster node property value.
	 * 
	 * @return StringBuffer
	 */

	public StringBuffer checkClusterPropertyValue(){
		StringBuffer buffer=new StringBuffer("");
		//Cluster Node
		try{
			String clusterNodes= SysUtil.getConfigVal("cluster.nodes",null);        
			if(clusterNodes!=null)
				if(!isClusterPropertyValueValid()){
					genericResourceValuesStatus=false;
					buffer.append("cluster.nodes  ");
					buffer.append("&nbsp;&nbsp;:&nbsp;");
					buffer.append(HTML_RED_FONT_START);
					buffer.append(getMsgString("test_cluster_node_values_invalid"));
					buffer.append(HTML_BR);
					buffer.append(HTML_FONT_END);
					buffer.append(HTML_BR);
				}
		}catch(Exception e){
			genericResourceValuesStatus=false;
			buffer.append("cluster.nodes  ");
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_cluster_node_values_invalid"));
			buffer.append(HTML_FONT_END);
			buffer.append("&nbsp;&nbsp;::");
			buffer.append(e.toString());
			buffer.append(HTML_BR);
		}
		return buffer;
	}

	/**
	 * validates formats property value.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkFormatsPropertyValue(){

		StringBuffer buffer=new StringBuffer("");          
		if(!isValidFormats()){
			genericResourceValuesStatus=false;
			buffer.append("formats.registered.formats");
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_resource_values_invalid"));
			buffer.append(HTML_BR);
			buffer.append(HTML_FONT_END);
			buffer.append(HTML_BR);
		}

		//Reporting truncated Format names
		/**
		 * Format names more than 20 characters should be truncated.
		 */
		try {
			String[] formats = LinkBuilder.getRegisteredFormats();
			ArrayList truncatedFormatList = new ArrayList();
			for (int i = 0; i < formats.length; i++) {
				if(formats[i].length() > 20){
					formats[i] = formats[i].substring(0,20);
					truncatedFormatList.add(formats[i]);
				}
			}
			if(truncatedFormatList.size() > 0 ){

				buffer.append(HTML_RED_FONT_START);
				buffer.append(truncatedFormatList.size());
				buffer.append(" ");
				buffer.append(getMsgString("test_formatnames_truncation"));
				Iterator itr = truncatedFormatList.iterator();
				while(itr.hasNext()){
					String str = (String)itr.next();
					buffer.append(" "+str);
				}
				buffer.append(HTML_BR);
			}
		} catch (Exception e) {
			buffer.append(HTML_BR);
			buffer.append(e.getMessage());
			buffer.append(HTML_BR);
		}
		return buffer;
	}

	/**
	 * validates templating working directory property value.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkTemplatingDirectoryValue(){
		StringBuffer buffer=new StringBuffer("");
		String dir=getAppInstancePropertyValue(currentAppInstanceName, TEMPLATING_WORKING_DIR);
		File fileTemp=new File(dir);            
		if(!fileTemp.exists()){
			genericResourceValuesStatus=false;
			buffer.append(TEMPLATING_WORKING_DIR);
			buffer.append("&nbsp;&nbsp;:&nbsp;");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_directory_doesntnexist"));
			buffer.append(HTML_FONT_END);
			buffer.append(HTML_BR);
		}

		else if(!fileTemp.canWrite()){
			genericResourceValuesStatus=false;
			buffer.append(TEMPLATING_WORKING_DIR);  
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_directory_notwritable"));
			buffer.append(HTML_FONT_END);
			buffer.append(HTML_BR);
		}
		return buffer;
	}

	/**
	 * validates the debug log file.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer checkLogDirectoryValue(){
		StringBuffer buffer=new StringBuffer("");            
		String logFileProperty= "log.debugLogFilename";
		try{

			boolean isLogDisabled,isLoggingDebug,isReadable;        
			isLogDisabled=SysUtil.getConfigVal(PROPERTY_LOGGING_DISABLE, "false").equalsIgnoreCase("true");
			isLoggingDebug=SysUtil.getConfigVal(PROPERTY_LOGGING_DEBUG,"false").equalsIgnoreCase("true");

			if(isLoggingDebug && !isLogDisabled){
				File fileLog=getLogFile(); 
	            isReadable=fileLog.canRead();          
	 
	            if(isReadable){  // If the log file have read permissions .              
	                if(!fileLog.canWrite()){  // If the log file have no write permissions.
	                    appInstanceSpecificPropsStatus = false;
	                    buffer.append(HTML_RED_FONT_START);
	                    buffer.append(getMsgString("test_resource_values_logNotWritable"));
	                    buffer.append(HTML_BR);
	                    buffer.append(HTML_FONT_END);
	                    buffer.append(HTML_BR);
	                    genericResourceValuesStatus=false;
	                }
	            }else{  // If the log file is not readable.
	                appInstanceSpecificPropsStatus = false;
	                buffer.append(HTML_RED_FONT_START);
	                buffer.append(getMsgString("test_resource_values_logNotreadable"));
	                buffer.append(HTML_BR);
	                buffer.append(HTML_FONT_END);
	                buffer.append(HTML_BR);
	                genericResourceValuesStatus=false;
	            }
			}
        } catch (Throwable e) {
            buffer.append(logFileProperty+" : ");
            buffer.append(HTML_RED_FONT_START);
            buffer.append(getMsgString("test_directory_doesntnexist"));
            buffer.append(HTML_FONT_END);
            appInstanceSpecificPropsStatus = false;
            genericResourceValuesStatus = false;
            buffer.append(e.toString());
        }
		return buffer;
	}

	/**
	 * validates generic resource values.
	 * 
	 * @return boolean
	 */
	public boolean areValidGenericResourceValues(){
		return genericResourceValuesStatus;
	}

	/**
	 * returns the size and last modification date of a jar url
	 * 
	 * @param url
	 * @param jarName
	 * @return StringBuffer
	 * @throws IOException
	 */
	public StringBuffer getJARDetails(URL url, String jarName) throws IOException{
		StringBuffer buffer=new StringBuffer();
		buffer.append(jarName + ":: <br>");
		buffer.append("&nbsp;&nbsp;&nbsp;"+getMsgString("test_size"));
		buffer.append(url.openConnection().getContentLength()+" Bytes<br>");
		buffer.append("&nbsp;&nbsp;&nbsp;"+getMsgString("test_lastModDate"));
		buffer.append(new Date(url.openConnection().getLastModified()).toString()+HTML_BR);
		return buffer;
	}

	/**
	 * gives the details of init parametrs if any
	 * 
	 * @param config
	 * @return
	 */
	public static StringBuffer getInitParameters(ServletConfig config){
		StringBuffer buffer=new StringBuffer();
		Enumeration e = config.getInitParameterNames();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			String value = config.getInitParameter(key);
			buffer.append("   " + escapeHtml(key) + " = " + escapeHtml(String.valueOf(value)) + HTML_BR);
		}
		return buffer;
	}

	/**
	 * gives the details of context parameters if any 
	 * 
	 * @return
	 */
	public StringBuffer getContextParameters(){
		StringBuffer buffer=new StringBuffer();
		Enumeration paramnamesEnum=servletContext.getInitParameterNames();
		while(paramnamesEnum.hasMoreElements()){
			String key=(String)paramnamesEnum.nextElement();
			Object value=servletContext.getInitParameter(key);
			buffer.append("   " + escapeHtml(key) + " = " + escapeHtml(String.valueOf(value)) + HTML_BR);
		}
		return buffer;
	}

	/**
	 * gives details of  environment context for Webapp.
	 * 
	 * @return
	 */
	public StringBuffer getEnvironmentContextParameters(){
		StringBuffer buffer = new StringBuffer();
		Enumeration attributeNamesnum=servletContext.getAttributeNames();
		while(attributeNamesnum.hasMoreElements()){
			String key=(String)attributeNamesnum.nextElement();
			Object value=servletContext.getAttribute(key);
			String[] parts = split(value.toString(), ";");
			StringBuffer val = new StringBuffer();
			for(int i=0;i<parts.length;i++){
				val.append(escapeHtml(parts[i]));
				val.append(HTML_BR);
			}
			buffer.append("<pre class=\"font-normal\"><b>"+escapeHtml(key)+" = </b> "+val+"</pre>"+HTML_BR);
		}
		return buffer;
	}

	/**
	 * to get the implicit request attributes  if any<br>
	 * when multiple request attributes are available the display is vertically top-to-bottom with break statements.
	 * 
	 * @return
	 */
	public StringBuffer getEnvironmetRequestAttribs(){
		StringBuffer buffer= new StringBuffer();
		Enumeration e = request.getAttributeNames();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			Object value = request.getAttribute(key);
			buffer.append("   " + escapeHtml(key) + " = " + escapeHtml(String.valueOf(value)) + HTML_BR);
		}
		return buffer;
	}

	/**
	 * gives details of implicit environment request context parameters. 
	 * 
	 * @return
	 */
	public StringBuffer getEnvironmentRequestContextParams(){
		StringBuffer buffer= new StringBuffer();
		Enumeration e=request.getParameterNames();
		while(e.hasMoreElements()){
			String key=(String)e.nextElement();
			String []values=request.getParameterValues(key);
			buffer.append("   " + escapeHtml(key) + " = ");
			for(int i=0;i<values.length;i++){
				buffer.append(escapeHtml(values[i])+" ");
			}
			buffer.append(HTML_BR);
		}
		return buffer;
	}

	/**
	 * gives details of implicit environment headers.
	 * 
	 * @return
	 */
	public StringBuffer getEnvironmetnHeaders(){
		StringBuffer buffer = new StringBuffer();
		Enumeration e = request.getHeaderNames();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			String value = request.getHeader(key);
			buffer.append("   " + escapeHtml(key) + ": " + escapeHtml(value) + HTML_BR);
		}
		return buffer;
	}

	/**
	 * displays current session attributes if any.
	 * 
	 * @param session
	 * @return
	 */
	public static StringBuffer getSessionAttributes(HttpSession session){
		StringBuffer buffer= new StringBuffer();
		Enumeration names = session.getAttributeNames();
		while(names.hasMoreElements()){
			String name = (String)names.nextElement();
			buffer.append("   " + escapeHtml(name) + " = " + escapeHtml(String.valueOf(session.getAttribute(name))) + HTML_BR);
		}
		return buffer;		
	}

	/**
	 * gives details of Java Virtual machines common runtime parameters. 
	 * @return
	 */
	public static StringBuffer getJavaParameters(){
		StringBuffer buffer = new StringBuffer();
		Properties prop = System.getProperties();
		Enumeration e =prop.propertyNames();
		while(e.hasMoreElements()){
			String key = (String)e.nextElement();
			String values = prop.getProperty(key);
			buffer.append("<b>"+key+"</b> = "+values);
			buffer.append("<br><br>");
		}
		return buffer;
	}

	/**
	 * provides a common way to load resource bundle.
	 * 
	 * @return
	 * @throws IOException
	 */
	public ResourceBundle getResourceBundle() throws IOException{
		ResourceBundle rb = null;
		StringBuffer buffer = new StringBuffer();
		String workingDir= System.getProperty("com.garderen.workingDir");
		if(workingDir != null){
			String workingCfgFile = workingDir + File.separatorChar + "vgncfg.properties";
			FileInputStream fis = null;
			try {
				fis=new FileInputStream(workingCfgFile);
				rb=new PropertyResourceBundle(fis);
				buffer.append(getMsgString("test_read")); buffer.append(workingCfgFile); buffer.append(HTML_BR);
				out.write(buffer.toString());
				return rb;
			} catch (FileNotFoundException e) {
				buffer.append(workingCfgFile +"&nbsp;&nbsp;"); buffer.append(getMsgString("test_notFound")); buffer.append(HTML_BR);
				out.write(buffer.toString());
				vgnTestStatus=false;
				printException(e);
				return null;
			}catch (IOException e){
				buffer.append(getMsgString("test_unableLoad")); buffer.append(workingCfgFile); buffer.append(HTML_BR);
				out.write(buffer.toString());
				vgnTestStatus=false; 
				printException(e);
				return null;
			}finally{
				if(fis != null){
					try{
						fis.close();
					}catch(IOException e){
						// nothing to do
					}
				}
			}
		}else{
			try{
				rb = ResourceBundle.getBundle("vgncfg");
				out.write(getMsgString("test_vgncfg_classloader_success"));
				if(rb != null){
					return rb;
				}else{
					out.println(getMsgString("test_vgncfg_classloader_fail"));
					vgnTestStatus= false;
					return null;
				}	
			}catch(MissingResourceException e){
				out.println(getMsgString("test_vgncfg_classloader_fail"));
				printException(e);
				vgnTestStatus  = false;
				return null;
			}
		} 
	}

	/**
	 * gives classpath of a class.
	 * 
	 * @param CLASS_NAME
	 * @param obj
	 * @return
	 */
	public StringBuffer getChannelPath(String CLASS_NAME,Object obj){
		StringBuffer buffer = new StringBuffer();
		String givenClass = CLASS_NAME;
		if(!CLASS_NAME.startsWith("/")){
			CLASS_NAME="/".concat(CLASS_NAME);
		}
		CLASS_NAME=CLASS_NAME.replace('.','/');
		CLASS_NAME=CLASS_NAME.concat(".class");
		URL classUrl= obj.getClass().getResource(CLASS_NAME);
		if(classUrl!=null){
			String foundIn=classUrl.getFile();
			String filepath;
			if(foundIn.startsWith("file")){
				filepath=foundIn.substring(6,foundIn.length()-1-CLASS_NAME.length());
			}else{
				filepath=foundIn.substring(1,foundIn.length()-CLASS_NAME.length());
			}
			buffer.append("'"+givenClass+"'");
			buffer.append(HTML_BLUE_FONT_START);
			buffer.append(getMsgString("test_classpath_success"));
			buffer.append(HTML_FONT_END);
			buffer.append("'"+filepath+"'");
		}else{
			buffer.append("'"+givenClass+"'");
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_classpath_fail"));
			buffer.append(HTML_FONT_END);
			vgnTestStatus = false;
		}
		return buffer;
	}

	/**
	 * sets the generic resource values status.
	 * 
	 * @param status
	 */
	public void setGenericResourceValidityTestStatus(boolean status){
		genericResourceValuesStatus=status;
	}

	/**
	 * sets the overall test status.
	 * 
	 * @param status
	 */
	public void setVgnTestStatus(boolean status){
		this.vgnTestStatus = status;
	}

	/**
	 * @return the overall test status
	 */
	public boolean getVgnTestStatus(){
		return this.vgnTestStatus;
	}

	/**
	 * @return the current application instance name
	 */
	public String getCurrentAppInstanceName(){
		return this.currentAppInstanceName;
	}

	/**
	 * builds the templating webapp URI of an application instance.
	 * 
	 * @param appInstanceName
	 * @return
	 */
	private static String getAppInstanceNodeURI(String appInstanceName){
		String appInstance_Node = null;
		String appInstanceHostName = null;
		String appInstanceHostPort = null;
		String hostName=SysUtil.getConfigVal("viewer.host","localhost");
		String hostPort=SysUtil.getConfigVal("viewer.port","7021");

		appInstanceHostName = SysUtil.getAppInstanceValue(appInstanceName, "viewer.host");
		appInstanceHostPort = SysUtil.getAppInstanceValue(appInstanceName, "viewer.port");

		//Fall back to the configured viewer host and port in case null values are returned
		//from getAppInstanceValue.
		if(appInstanceHostName == null){
			appInstanceHostName = hostName;
		}
		if(appInstanceHostPort == null){
			appInstanceHostPort = hostPort;
		}
		appInstance_Node = SysUtil.getAppInstanceValue(appInstanceName, "viewer.protocol")
		+ "://" + appInstanceHostName + ":" + appInstanceHostPort + "/vgn-ext-templating";

		return appInstance_Node;
	}

	/**
	 * invokes a cache web service method on the current application instance.
	 * 
	 * @param methodName
	 * @param singleArg
	 * @return
	 * @throws Throwable
	 */
	public StringBuffer checkWebServiceCall(String methodName, String singleArg) throws Throwable{
		StringBuffer buffer = new StringBuffer();
		String[] args = null; 
		if (singleArg != null) {
			args = new String[1]; 
			args[0] = singleArg;
		} else {
			args = new String[0];
		}
		boolean returnValue = true;
		String appInsntanceNode=getAppInstanceNodeURI(getCurrentAppInstanceName());
		Call call = getCall(appInsntanceNode, methodName);
		String ret = (String) call.invoke(args);
		boolean success= "true".equals(ret);
		returnValue = returnValue && success;
		if(!success){
			setVgnTestStatus(false);
			buffer.append(HTML_RED_FONT_START);
			buffer.append(getMsgString("test_webservice_could_not_perform")); buffer.append(HTML_BR);
			buffer.append(HTML_FONT_END);
			buffer.append(HTML_BR);
			return buffer;
		}
		buffer.append(HTML_BLUE_FONT_START);
		buffer.append(getMsgString("test_cacheclear_host_success"));buffer.append(HTML_BR);
		buffer.append(HTML_FONT_END);
		buffer.append(HTML_BR);
		return buffer;
	}

	/**
	 * creates a call to the cache web service of a node.
	 * 
	 * @param clusterNode
	 * @param methodName
	 * @return
	 * @throws Throwable
	 */
	private static Call getCall(String clusterNode, String methodName) throws Throwable {
		String fullURL = clusterNode + "/webservice/CacheService";
		Service service = new Service();
		Call call = (Call) service.createCall();
		call.setTargetEndpointAddress(new URL(fullURL)); 
		call.setOperationName(new QName("http://soapinterop.org/", methodName));
		return call;
	}

	/**
	 * returns names of Applications Instances.
	 * 
	 * @return
	 */
	public String getAppInstanceNames(){
		StringBuffer buffer = new StringBuffer();
		try{
			Map mapOfAppInstances= SysUtil.getAppInstanceMap();
			if(mapOfAppInstances==null || mapOfAppInstances.size() == 1){
				buffer.append(getMsgString("test_no_app_instances_configured"));
				return buffer.toString();
			}
			Iterator it=mapOfAppInstances.keySet().iterator();
			buffer.append(HTML_TABLE_START);
			hasTableTagStarted  = true;
			buffer.append(HTML_TR_START);
			buffer.append(HTML_TD_START);
			buffer.append("<b>");buffer.append(getMsgString("test_app_instance_name")); buffer.append("</b>");
			buffer.append(HTML_TD_END);
			buffer.append(HTML_TD_START);
			buffer.append("<b>");buffer.append(getMsgString("test_app_instance_display_name")); buffer.append("</b>");
			buffer.append(HTML_TR_END);
			buffer.append(HTML_TD_END);
			while(it.hasNext()){
				String appInstanceName=(String)it.next();
				if(appInstanceName.equalsIgnoreCase("default")){
					continue;
				}else{
					buffer.append(HTML_TR_START);
					buffer.append(HTML_TD_START);
					buffer.append(appInstanceName);
					buffer.append(HTML_TD_END);
					buffer.append(HTML_TD_START);
					buffer.append((String)mapOfAppInstances.get(appInstanceName));
					buffer.append(HTML_TR_END);
					buffer.append(HTML_TD_END);
				}
			}
			buffer.append(HTML_TABLE_END);

		}catch (Throwable e) {
			buffer.append(HTML_RED_FONT_START); buffer.append(getMsgString("test_fail")); buffer.append(HTML_FONT_END);
			if(hasTableTagStarted){
				buffer.append(HTML_TABLE_END);
			}
		}
		return  buffer.toString();

	}

	/**
	 * returns <code>true</code> if AppInstance specific properties status is valid .
	 * 
	 * @return boolean
	 */
	public boolean getAppInstanceSpecificPropsStatus(){
		return appInstanceSpecificPropsStatus;  
	}

	/**
	 * sets the AppInstance specific properties status.
	 * 
	 * @param  status
	 */
	public void setAppInstanceSpecificPropsStatus(boolean status){
		this.appInstanceSpecificPropsStatus = status;
	}

	/**
	 * returnes Application Instance property value, falling back to the general configuration value.
	 * 
	 * @param appName
	 * @param prop
	 * @return String
	 */
	public static String getAppInstancePropertyValue(String appName, String prop){
		String value = SysUtil.getAppInstanceValue(appName, prop);
		if( value == null ){
			value = SysUtil.getConfigVal(prop, null);
		}
		return value;

	}

	/**
	 * returns appInstance page contains links for specified application instance.
	 * 
	 * @param name
	 * @return StringBuffer
	 */
	public StringBuffer getTestPageLinkForAppInstance(String name){		
		StringBuffer buffer=new StringBuffer();
		try{	
			buffer.append(getAppInstanceNodeURI(name));
			buffer.append("/");
			buffer.append(TEST_PAGE);
		}catch (Throwable e) {
			buffer.append(HTML_RED_FONT_START); buffer.append(getMsgString("test_fail")); buffer.append(HTML_FONT_END);
		}
		return buffer;
	}

	/**
	 * resets the test status flags and determines the current application instance name.
	 */
	public void initializeTestPage(){
		// Default states
		genericResourceValuesStatus   = true;
		vgnTestStatus                 = true;
		appInstanceSpecificPropsStatus= true;

		// Getting the name of Application Instance from the JVM parameters (can be null).
		try{
			currentAppInstanceName=System.getProperty("com.garderen.appinstancename");
		}catch(Exception e){
			// nothing to catch
		}

		/* If appInstances are configured and instance is null assign null so that proper message can be shown to user
		 * or if no appInstances are configued then default instance name will be used.
		 */
		if(!(SysUtil.getAppInstanceMap()==null || SysUtil.getAppInstanceMap().size() <= 1) && currentAppInstanceName==null){
			// Application instances are configured but Instance Name cannot be determined.
			// If the embedded previewer is the only other instance configured, the default instance is assumed.
			if(SysUtil.getAppInstanceMap().size() == 2 && SysUtil.isEmbeddedPreviewerServerRegistered()){
				currentAppInstanceName = "default";
			} else {
				currentAppInstanceName=null;
			}
		} else if(currentAppInstanceName==null){
			// Application instances are not configured, so we are running on the default instance.
			currentAppInstanceName="default"; 		
		} 
	}


	/**
	 * checks whether this page is requested on the configured viewer host and port.
	 * 
	 * @return true in case the request is from the default application
	 */
	public boolean isRequestFromDefault(){
		boolean isHostValid = false;
		boolean isPortValid = false;
		try{
			String hostNameFromRequest = request.getServerName();
			InetAddress netAddressFromRequest = InetAddress.getByName(hostNameFromRequest);
			if(hostNameFromRequest.equalsIgnoreCase("localhost")){
				netAddressFromRequest = InetAddress.getLocalHost(); 
			}
			String ipAddressFromRequest = netAddressFromRequest.getHostAddress();
			String hostNameFromConfig = SysUtil.getConfigVal("viewer.host","localhost");
			String ipAddressFromConfig = InetAddress.getByName(hostNameFromConfig).getHostAddress();
			if(ipAddressFromRequest.equals(ipAddressFromConfig)){
				isHostValid = true;
			}
			
			if(Integer.parseInt(SysUtil.getConfigVal("viewer.port","7021")) == request.getServerPort()){
				isPortValid = true;
			}
		}catch(Exception e){
			// Nothing to catch
		}
		return isHostValid && isPortValid;
	}

	/**
	 * getting all application instances name from the repository and comparing it against a user specifiied name.
	 * 
	 * @param name
	 * @return true if there exists an application instance with the specified name else false
	 */
	public static boolean appInstanceExistsWithName(String name){
		try{
			String[] appInstanceNames = SysUtil.getAppInstanceNames();
			for(int i=0;i<appInstanceNames.length;i++){
				if(name.equals(appInstanceNames[i])){
					return true;
				}
			}
		}catch(Exception e){
			return false;
		}
		return false;
	}
	
	/**
	 * returns the preview instance log directory in the management CDS, else the configured debug log file name.
	 * 
	 * @return String
	 * @throws Throwable
	 */
	public String getLoggingDirectory() throws Throwable{
        String instanceName = currentAppInstanceName;
        if(ConfigUtil.inMgmtCDS()){
            if(instanceName != null && instanceName.length() > 0 ){
                MultiInstanceComponent previewComp = ConfigUtil.getASComponent().getPreviewInstanceComponent(instanceName);
                if (previewComp != null){
                    String logDir = previewComp.getLogDir();
                    if(logDir != null && logDir.length() >0){
                        return logDir;
                    }
                }   
            }
            return null;
        }else{
        	return SysUtil.getConfigVal("log.debugLogFilename", null);
        }
        
    }
	
	/**
	 * Checks the class loader that loaded the HPD classes.
	 * 
	 * @return The status of the test
	 * 0. correct, or dynamic dependency management is enabled
	 * 1. HPD loaded by the bootstrap class loader
	 * 2. DSM and HPD loaded by a class loader
	 * 3. HPD loaded by the WebApp ClassLoader
	 * 4. HPD loaded by a parent of the WebApp ClassLoader
	 * 5. HPD loaded by a class loader outside the WebApp ClassLoader hierarchy
	 */
	public int getHPDTestStatus(){
		int status = 0;
		
		if(SysUtil.getConfigVal("dynamicDependencyMgmt", "false").equalsIgnoreCase("false")){
			ClassLoader hpdCL = Invalidator.class.getClassLoader();
			if(hpdCL == null){
				status = 1;
			}
			
			if(SysUtil.isDSM()){
				if(hpdCL != null){
					status = 2;
				}
			}else if(hpdCL != null){
				ClassLoader webAppCL = VgnTestUtil.class.getClassLoader();
				if(hpdCL != webAppCL){
					ClassLoader currentParentCL = null;
					ClassLoader newParentCL = webAppCL.getParent();
					
					do{
						if(hpdCL == newParentCL){
							status = 4;
							return status;
						}else if(newParentCL == null){
							// reached the top of the hierarchy
							break;
						}else{
							currentParentCL = newParentCL;
							newParentCL = currentParentCL.getParent();
						}
					}while(currentParentCL != newParentCL);
					
					status = 5;
				}else{
					status = 3;
				}
			}
		}
		
		return status;
	}
	
}
