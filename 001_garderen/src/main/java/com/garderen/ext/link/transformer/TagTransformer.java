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

import org.springframework.web.util.HtmlUtils;

public abstract class TagTransformer extends UnstructuredContentTransformer {
	private static final long serialVersionUID = 4668835092108662144L;

	public static final Pattern STRING_IN_DOUBLE_QUOTE = Pattern.compile("[\"](.*)[\"]", Pattern.DOTALL);

	public static final Pattern STRING_IN_SINGLE_QUOTE = Pattern.compile("['](.*)[']", Pattern.DOTALL);

	public static final String DEFAULT_CPS_URI_PREFIX = "/vgn-ext-templating/v/index.jsp?";

	public static final String DUMMY_URL = "http://dummy";

	public static final String BEGIN_TOKEN = "vgn_ext_templ_rewrite?";
	public static final String END_TOKEN = "/vgn_ext_templ_rewrite";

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

	public abstract List<ManagedObjectVCMRef> getReferencedManagedObjects(String xmlName, String contentString,
			boolean itemRef, boolean fileRef, boolean mediaRef) throws ApplicationException, ValidationException;

	public static void writeTagAttrValue(StringBuffer sb, String attrName, String attrValue) {
		if (!StringUtil.isEmpty(attrName) && !StringUtil.isEmpty(attrValue)) {
			sb.append(" ").append(attrName).append("=");
			if (attrValue.contains("\"")) {
				attrValue = attrValue.replaceAll("'", HtmlUtils.htmlEscape("'"));
				sb.append("'").append(attrValue).append("'");
			} else {
				sb.append("\"").append(attrValue).append("\"");
			}
		}
	}

	/**
	 * Extracts the parameters from a query string and returns them in a <code>Map</code>. Parameter values for empty or
	 * missing values are set to the empty string ("").
	 * 
	 * @param qs
	 *            A query string (e.g. "?a=b&c=&d")
	 * @return A <code>Map</code> with parameter names as keys and parameter values as values for the query string passed in.
	 *         The parameter values for parameters without a value are set to the empty String ("") (so the return value for
	 *         the example string above would be {a:"b", c:"", d:""}).
	 * @throws ApplicationException
	 */
	public static Map<String, String> buildQueryStringMap(String qs) throws ApplicationException {
		Map<String, String> paramMap = new HashMap<String, String>();
		if (qs != null) {
			if (!qs.startsWith("?")) {
				qs = "?" + qs;
			}
			try {
				URL url = new URL(DUMMY_URL + qs);
				String queryString = url.getQuery();
				if (queryString != null) {
					StringTokenizer st = new StringTokenizer(queryString, "&", false);
					while (st.hasMoreTokens()) {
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

	public String getContent(String source) throws ApplicationException, ValidationException {
		String ret = "";
		if (source != null) {
			ret = source;
		}
		return ret;

	}

	public String buildDefaultTag(String ucForm, String linkType, String selection, String target, String context)
			throws ApplicationException, ValidationException {
		return buildDefaultTag(ucForm, linkType, selection, target, context, null);
	}

	/**
	 * 
	 * @param ucForm
	 *            the name of the link definition unstructured content form. e.g. VgnLinkDefinition.
	 * @param linkType
	 *            the link definition link type.
	 * @param selectedText
	 *            the selected text to be written.
	 * @param target
	 *            the target of the link.
	 * @param format
	 *            the format of the target.
	 * 
	 * @param attrMap
	 *            attribute map to be merged with the link definition before writing out html tags
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public abstract String buildDefaultTag(String ucForm, String linkType, String selectedText, String target,
			String format, Map<String, Object> attrMap) throws ApplicationException, ValidationException;

	/**
	 * Removes the surrounding double quotes if the String is wrapped in double quotes. Removes the surrounding single quotes
	 * if the String is wrapped in single quotes.
	 * 
	 * @param string
	 * @return
	 */
	protected String removeSurroundingDoubleQuotes(String string) {
		String ret = null;
		if (string != null) {
			Matcher matcher = STRING_IN_DOUBLE_QUOTE.matcher(string);
			if (matcher != null && matcher.matches()) {
				ret = matcher.group(1);
			} else {
				matcher = STRING_IN_SINGLE_QUOTE.matcher(string);
				if (matcher != null && matcher.matches()) {
					ret = matcher.group(1);
				} else {
					ret = string;
				}
			}
		}
		return ret;

	}

}
