package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.web.util.HtmlUtils;

/**
 * Transformer for nested strategy. This transformer would extract the content based on the type provider. For example, if
 * the type provider is ctFood, it will extract the content between <ctFood></ctFood> tag
 * 
 * 
 */
public class NestedXMLTransformer extends XMLTransformer {
	private static final long serialVersionUID = 1773668995693823642L;

	static Pattern nestedContentPattern = null;

	@Override
	public String toXml(String objectTypeId, String unstructuredContent) throws ApplicationException,
			ValidationException {
		String ret = "";
		String xmlFragment = super.toXml(null, unstructuredContent);
		// unescape twice,double escape
		xmlFragment = HtmlUtils.htmlUnescape(HtmlUtils.htmlUnescape(xmlFragment));
		ObjectType objectType = ObjectType.findById(new ObjectTypeRef(objectTypeId));
		String objectTypeName = objectType.getData().getName();

		// the cached pattern is only reused for the same object type
		String patternString = "<" + objectTypeName + ">(.*?)</" + objectTypeName + ">";
		Pattern pattern = nestedContentPattern;
		if (pattern == null || !pattern.pattern().equals(patternString)) {
			pattern = Pattern.compile(patternString);
			nestedContentPattern = pattern;
		}

		Matcher matcher = pattern.matcher(xmlFragment);
		if (matcher.find()) {
			ret = matcher.group(0);
		}
		return ret;
	}
}
