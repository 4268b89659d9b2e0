package com.garderen.ext.templating.util;

import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

/**
 * Utility class for shared Templating methods
 */
public class TemplatingUtil {

	private static ContextLogger logger = LoggingManager.getContextLogger(TemplatingUtil.class);

	/**
	 * stringToMap method expects to be passed a string which is a
	 * comma-separated list of name=value pairs.
	 * 
	 * @param parameterString
	 * @return
	 */
	public static Map stringToMap(String parameterString) {

		// Pairs are split on "," then "=", with no trimming. "a=1,b=2" gives {a=1, b=2}, " b=2"
		// gives the key " b", and a repeated name keeps the last value. "a" or "a=" adds nothing,
		// and "a=1=2" stores a=1 and drops the rest.
		Map parameters = new HashMap();
		if (logger.isDebugEnabled()) {
			logger.debug("stringToMap, input string string=" + parameterString);
		}

		if (parameterString != null && parameterString.trim().length() > 0) {
			String nameValuePairs[] = parameterString.split(",");
			for (int i = 0; i < nameValuePairs.length; i++) {
				String nameValuePair[] = nameValuePairs[i].split("=");
				String name = null;
				String value = null;
				// A lone "=" splits to an empty array, so a pair can have no name at all.
				if (nameValuePair.length > 0) {
					name = nameValuePair[0];
				}
				else {
				    if (logger.isInfoEnabled()) {
				        logger.warn("stringToMap, malformed nv pair, no name, string=" + nameValuePairs[i]);
				    }
				}
				if (nameValuePair.length > 1) {
					value = nameValuePair[1];
				    parameters.put(name, value);
				}
				else {
				    if (logger.isInfoEnabled()) {
				        logger.warn("stringToMap, malformed nv pair, no value, string=" + nameValuePairs[i]);
				    }
				}
				if (nameValuePair.length > 2 && logger.isInfoEnabled()) {
				    logger.warn("stringToMap, malformed nv pair, too many values, string=" + nameValuePairs[i]);
				}
			}
		}
		return parameters;
	}

	/**
	 * Converts a stream to a string using a scanner.
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String inputStreamToString(InputStream is) throws IOException {

		String stringFromStream = "";

		if(is != null){
		    // The "\A" delimiter matches only at the start of input, so the whole stream becomes
		    // one token. An empty stream has no token and yields "".
		    Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
		    stringFromStream = scanner.hasNext() ? scanner.next() : "";
		}

		if (is != null) {
			// The caller's stream is always closed here, so it cannot be read again afterwards.
			is.close();
		}
		return stringFromStream;
	}

	 /**
     * Method for checking if a String is null or blank
     * @param s
     *             The String to check
     * @return
     *             true - if the string is null or blank
     */

    public static boolean isNullOrBlank(String s){
        // Whitespace-only strings count as blank.
        return (s == null || s.trim().equals(""));
    }

	 /**
     * Method for checking if a String is null or empty
     * @param s
     *             The String to check.
     * @return
     *             true - if the string is null or empty
     */

    public static boolean isNullOrEmpty(String s){
        // Unlike isNullOrBlank, a whitespace-only string is not empty here.
        return (s == null || s.equals(""));
    }


    /**
     * Method for checking if a Collection is null or empty
     * @param c
     *             The Collection to check
     * @return
     *             true - if the collection is null or empty
     */
    @SuppressWarnings("unchecked")
    public static boolean isNullOrEmpty(Collection c){
        return (c == null || c.isEmpty());
    }

    /**
     * Method for checking if a Map is null or empty
     * @param m
     *             The Map to check
     * @return
     *             true - if the Map is null or empty
     */
    @SuppressWarnings("unchecked")
    public static boolean isNullOrEmpty(Map m){
        return (m == null || m.isEmpty());
    }

    /**
     * Method for checking if an array is null or empty
     * @param o
     *             The array to check
     * @return
     *             true - if the array is null or empty
     */
    public static boolean isNullOrEmpty(Object[] o){
            return (o == null || o.length == 0);
    }

	/**
     * Return the "toString" value of an object
     * @param obj
     * @return
     *        the toString() value of the object.
     */
    public static String getToString(Object obj) {
        return getToString(obj, (obj != null?obj.getClass():null));
    }

    /**
     * Lists the declared fields of clazz, then those of each superclass up to but not including
     * Object, as "name = value" joined by commas. A null object or class gives "".
     */
    public static String getToString(Object obj, Class clazz) {
        if (obj == null || clazz == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();

        try {
            // Iterate over declared fields
            Field[] fields = clazz.getDeclaredFields();
            for (Field element : fields) {
                // Needed to read private fields. A reflection failure stops the walk and returns
                // the text built so far.
                element.setAccessible(true);
                sb.append(element.getName() + " = " + element.get(obj) + ",");
            }
            if(fields.length > 0) {
                sb.deleteCharAt(sb.length() -1);
            }
            if (clazz.getSuperclass() != Object.class) {
                String superText = getToString(obj, clazz.getSuperclass());
                if (sb.length() > 0 && superText.length() > 0) {
                    sb.append(",");
                }
                sb.append(superText);
            }
        }
        catch (Exception ex) {
            // ignored, returns what was collected so far
        }
        return sb.toString();
    }

    /**
     * Escapes characters that have meaning in html.
     *
     * @param value - contents to escape
     * @return escaped string
     */
    public static String basicHtmlEscape(String value) {
        // Null input yields "" rather than null.
        if(value == null) {
            return "";
        } else {
            final StringBuilder buffer = new StringBuilder();
            
            // With returnDelims set to true, each special character comes back as its own
            // one-character token and other text comes back in runs. For example, a<b & "c"
            // becomes a&lt;b &amp; &quot;c&quot;.
            for (final StringTokenizer tokenizer = new StringTokenizer(value, "&<>\"'", true); tokenizer.hasMoreTokens();) {
                String token = tokenizer.nextToken();
                // A one-character token that is not a delimiter falls through to the default
                // branch and is copied unchanged.
                if (token.length() == 1) {
                    switch (token.charAt(0)) {
                    case '<': 
                        buffer.append("&lt;");
                        break;
                    case '>': 
                        buffer.append("&gt;"); 
                        break;
                    case '&': 
                        buffer.append("&amp;"); 
                        break;
                    case '"': 
                        buffer.append("&quot;");
                        break;
                    case '\'': 
                        buffer.append("&apos;");
                        break;
                    default:
                            buffer.append(token);
                    }
                } else {
                    buffer.append(token);
                }
            }
            return buffer.toString();
        }
    }
    
    /**
     * Return the location path of the default page layout template jsp
     * @return
     */
    public static String getDefaultPageLayoutTemplateUri(){
        return SysUtil.getViewerContext() + "/templates/defaultPageLayoutTemplate.jsp";
    }

    /**
     * Return the location path of the blank page jsp
     * @return
     */
    public static String getBlankPageUri(){
        return SysUtil.getViewerContext() + "/templates/blankPage.jsp";
    }

	 /**
	 * Utility for writing out common javascript reference in JSP
	 * methods.
	 * @return
	 */
	public static String getCommonJs(){

	    return "<script type=\"text/javascript\" src=\""+ SysUtil.getViewerContext() + "/legacy/scripts/common.js\"></script>";
	}

	/**
	 * Utility for writing out common page util javascript reference in JSP
	 * methods.
	 * @return
	 */
	public static String getPageUtilsJs(){

	    return "<script type=\"text/javascript\" src=\""+ SysUtil.getViewerContext() + "/legacy/scripts/pageUtils.js\"></script>";
	}

	public static String getAjaxLibInclude(){
	    return "<script type=\"text/javascript\" src=\"" + SysUtil.getViewerContext() + "/scripts/async/ajax.jsp\"></script>";
	}

	public static String getAdaptiveMediaScript() {
		return "<script src=\"" + SysUtil.getViewerContext() + "/scripts/adaptive-media.js\" type=\"text/javascript\"></script>";
	}

	public static String getAdaptiveMediaStyle() {
		return "<link href=\"" + SysUtil.getViewerContext() + "/styles/adaptive-media.css\" type=\"text/css\" rel=\"stylesheet\" />";
	}

    /**
     * Returns the index.jsp path for Templating
     * @return
     */
    public static String getTemplatingIndexUri(){
        return SysUtil.getViewerContext() + "/v/index.jsp";
    }

    /**
     * Convert the given uri from '/vgn-ext-templating/...'
     * to the viewer context.
     * @param uri
     * @return
     */
    public static String convertUriToViewerContext(String uri){
        //If the uri starts with the vgn-ext-templating context then strip that and then add viewer one
        if(uri != null && uri.startsWith("/vgn-ext-templating")) {
            // For example, "/vgn-ext-templating/x.jsp" becomes the viewer context followed by
            // "/x.jsp". A null uri, or one without this prefix, is returned unchanged.
            String uriWithoutContext = uri.substring("/vgn-ext-templating".length(), uri.length());
            return SysUtil.getViewerContext() + uriWithoutContext;
        }
        return uri;
    }

	 /**
     * Method for getting the thumbnail image for the file-format specified through its mime type.
     *
     * @param formatName Mime type of the format whose thumbnail image is to be fetched.
     */
    public static StaticFile getFormatThumbnail(String formatName) throws ApplicationException{
        if(formatName == null){
                return null;
        }
        // The path is the format name followed directly by the size as "NxN", then "." and the
        // default thumbnail extension. There is no separator between the name and the size.
        StringBuffer thumbnailPath = new StringBuffer("/VgnExtConsole/FormatImages/");
        thumbnailPath.append(formatName);
        thumbnailPath.append(ThumbnailSize.SMALL.getSize()+"x"+ThumbnailSize.SMALL.getSize());
        thumbnailPath.append(".");
        thumbnailPath.append(ThumbnailFormat.DEFAULT.getUriString());
        StaticFile thumbnail = ContentUtil.findStaticFileByPlacementPath(thumbnailPath.toString());
        return thumbnail;
    }

    public static String getJavaScriptFromPath(String path,RequestContext rc) throws IOException,ApplicationException {
        String contents = "";

        if (rc != null && !StringUtil.isEmpty(path)) {
            ServletContext pageServletContext = rc.getPageContext().getServletContext();
            // The first path segment selects the web application. Servlet containers return null
            // when no context matches or when cross-context access is not allowed.
            ServletContext sourceContext = pageServletContext.getContext(path);

            if (sourceContext == null) {

                MsgObject msg = CustomerMsg.getMsgObject(
					    "com.garderen.ext.templating.TemplatingJavaMsgs", "57", path);
                throw ApplicationException.getOne(RequestContext.class, msg,
                    new VgnException(msg));
            }

            //Getting sub-path
            if(path.startsWith("/")){
            	// Drops the context segment so the resource is looked up inside that context. For
            	// example, "/app/scripts/x.js" becomes "/scripts/x.js", and "/app" becomes "/".
            	int i = path.indexOf("/",1);
            	if(i>0){
            		path = path.substring(i);
            	}else{
            		path = "/";
            	}
            }

            InputStream istream = sourceContext.getResourceAsStream(path);

            // A resource that does not exist gives a null stream, which yields "".
            contents = inputStreamToString(istream);
            if (istream != null) {
                istream.close();
            }
        }

		return contents;
    }

    public static String getStringFromClob(StreamOpsInputStream inputStream) {
        int bytes = -1;
        String  attribValue = null;

        // All bytes are collected before decoding, so a UTF-8 character split across two 4096-byte
        // reads still decodes correctly.
        byte[] buffer = new byte[4096];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            while ((bytes = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, bytes);
            }
            attribValue = new String(baos.toByteArray(), "UTF-8");
        } catch (IOException ioEx){

        }

        // Null is returned when reading fails.
        return attribValue;
    }

}
