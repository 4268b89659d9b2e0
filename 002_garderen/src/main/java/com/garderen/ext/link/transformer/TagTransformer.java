package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract base for transformers of HTML tag content
 */
public abstract class TagTransformer extends UnstructuredContentTransformer {

	/**
	 * Serial version for TagTransformer extends {@link Serializable}
	 */
	private static final long serialVersionUID = 4668835092108662144L;
	
	/**
	 * Pattern to strip out double-quotes
	 */
	public static final Pattern STRING_IN_DOUBLE_QUOTE = Pattern.compile("[\"](.*)[\"]", Pattern.DOTALL);
	
	/**
	 * Default URI prefix
	 */
	public static final String DEFAULT_CPS_URI_PREFIX = "/vgn-ext-templating/v/index.jsp?";
	
	public static final String DUMMY_URL = "http://dummy";
	public static final String BEGIN_TOKEN = "vgn_ext_templ_rewrite?";
	public static final String END_TOKEN = "/vgn_ext_templ_rewrite";
	
	/**
	 * Query string tokens used to resolve links
	 */
	public static final String VGN_OID = "vgnextoid";
	public static final String VGN_CHANNEL = "vgnextchannel";
	public static final String VGN_FORMAT = "vgnextfmt";
	public static final String VGN_EXT_PATH = "vgnextpath";
	public static final String VGN_MGMT_PATH = "vgnextmgmtpath";
	public static final String CPS_CURRENT_CHANNEL = "cpsextcurrchannel";
	public static final String CURRENT_CHANNEL = "vgnextcurrentchannel";
	public static final String SPECIFIC_CHANNEL = "vgnextspecificchannel";
	public static final String CURRENT_SITE_FIRST_CHANNEL = "vgnextcurrentsitefirstchannel";
	public static final String STATIC_FILE = "vgnextstaticfile";
	public static final String WRAPPED_STATIC_FILE = "vgnextwrapperstaticfile";
	
	/**
	 * Writes a tag attribute value
	 * @param sb
	 * @param attrName
	 * @param attrValue
	 */
	public static void writeTagAttrValue(StringBuffer sb, String attrName, String attrValue) {
		// Null or empty names and values are skipped. The value is written as given, so callers
		// must escape it.
		if (!StringUtil.isEmpty(attrName) && !StringUtil.isEmpty(attrValue)) {
			sb.append(" ").append(attrName).append("=");
			sb.append("\"").append(attrValue).append("\"");
		}
	}

	/**
	 * Builds a map out of query string params
	 * @param qs
	 * @return parameter tokens map
	 */
	public static Map<String, String> buildQueryStringMap(String qs) 
		throws ApplicationException {
		Map<String, String> paramMap = new HashMap<String, String>();
		if (qs != null) {
			// The '?' makes java.net.URL treat the whole string as the query of the dummy host.
			if (!qs.startsWith("?")) {
				qs = "?" + qs;
			}
			try {
				// The dummy host exists only so URL can split off the query. Anything after a '#'
				// becomes the fragment and is lost.
				URL url = new URL(DUMMY_URL + qs);
				String queryString = url.getQuery();
				if (queryString != null) {
					StringTokenizer st = new StringTokenizer(queryString, "&", false);
					while (st.hasMoreTokens()) {
						// Empty tokens are skipped. "a=b=c" gives a -> b, "a" gives a -> "", and
						// "=c" gives c -> "". Values are not URL-decoded, and a repeated key keeps
						// its last value.
						StringTokenizer pt = new StringTokenizer(st.nextToken(), "=", false);
						if (pt.hasMoreTokens()) {
							String key = pt.nextToken();
							String value = "";
							if (pt.hasMoreTokens()) {
								value = pt.nextToken();
							}
							paramMap.put(key, value);
						}
					}
				}
			} catch (MalformedURLException e) {
				throw ApplicationException.getOne(TagTransformer.class, e);
			}
		}
		return paramMap;
	}

	/**
	 * Obtains list of Managed Objects referenced in XML string
	 * @param xmlName
	 * @param contentString
	 * @param itemRef
	 * @param fileRef
	 * @param mediaRef
	 * @return list of referenced Managed Objects
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@SuppressWarnings("unchecked")
	public abstract List<ManagedObjectVCMRef> getReferencedManagedObjects(String xmlName,
		String contentString, boolean itemRef, boolean fileRef, boolean mediaRef) 
	  throws ApplicationException, ValidationException;

	public String getContent(String source) 
		throws ApplicationException, ValidationException {
		// Null becomes "", and any other input is returned unchanged.
		String ret = "";
		if (source != null) {
			ret = source;
		}
		return ret;
	}
	
	/**
	 * Constructs a default tag of supported type
	 * @param ucForm
	 * @param linkType
	 * @param selectedText
	 * @param target
	 * @param format
	 * @return tag
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public abstract String buildDefaultTag(String ucForm, String linkType, String selectedText, String target, String format) 
	  throws ApplicationException, ValidationException;
	
	/**
	 * Strips out double-quotes
	 * @param string
	 * @return string w/o double-quotes
	 */
	protected String removeSurroundingDoubleQuotes(String string) {
	    String ret = null;
	    if (string != null) {
	        // The whole string must start and end with a double quote, and the match is greedy
	        // with DOTALL. "\"a\"b\"" gives a"b, while a lone quote or " \"x\"" with a leading
	        // space is returned unchanged. Null returns null.
	        Matcher matcher = STRING_IN_DOUBLE_QUOTE.matcher(string);
	        if (matcher != null && matcher.matches()) {
	            ret = matcher.group(1);
	        } else { // no match found
	            ret = string;
	        }
	    }
	    return ret;
	}
}
