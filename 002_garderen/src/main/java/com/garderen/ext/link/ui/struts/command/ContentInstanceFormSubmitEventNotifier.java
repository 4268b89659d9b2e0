/*
 * Turns a submitted content instance into a JavaScript call string for the OK and Apply commands.
 * The instance's properties are converted to a map, rendered by the transformer and escaped, then
 * placed ahead of any caller-supplied parameters.
 */
package com.garderen.ext.link.ui.struts.command;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.events.SubmitEventNotifier;
import com.garderen.ext.link.transformer.ITransformer;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ContentInstanceFormSubmitEventNotifier extends SubmitEventNotifier {
	/**
	 * Set by ContentInstanceFormOKCommand from the page's "unstructuredContentTransformer"
	 * attribute and read only in getJSCall.
	 */
	private ITransformer transformer;

	public ContentInstanceFormSubmitEventNotifier(final HttpServletRequest request) {
		super(request);
	}

	public ITransformer getTransformer() {
		return transformer;
	}

	public void setTransformer(ITransformer transformer) {
		this.transformer = transformer;
	}

	// builds the JS call with the object id, the transformed content and the new-object flag in front
	public String getJSCall(
			final Object baseObject,
			final String objectId,
			final java.lang.String commandId,
			final boolean isNewObject,
			final String jsName,
			ArrayList paramList)
	throws ApplicationException {
		String ret = "";
		// Other commands, or a null jsName, yield the empty string.
		if ((jsName != null) && ("doOK".equals(commandId) || "doApply".equals(commandId))) {
			// Stays empty when the base object is not a ContentInstance, so that argument is
			// passed as an empty string.
			String contentString = "";

			if (ContentInstance.class.isInstance(baseObject)) {

				try {
					ContentInstance ci = (ContentInstance) baseObject;
					ObjectType ot = ci.getObjectType();
					Map<String, Object> propertyMap = AsObjectMappingConstants.convertToPropertyMap(baseObject);
					propertyMap.put("objectTypeXmlName", ot.getData().getName());

					contentString = getTransformer().toContentString(propertyMap);
					contentString = escapeForJSString(contentString);
				}
				catch (ValidationException e) {
					// The ValidationException is wrapped because this method declares only
					// ApplicationException.
					throw ApplicationException.getOne(this, e);
				}
			}

			if (paramList == null) {
				paramList = new ArrayList();
			}

			// Each insert goes at index 0, so the reverse order here yields objectId,
			// contentString, isNewObject. For example, params [a] become [id, content, "true", a].
			paramList.add(0, Boolean.toString(isNewObject));
			paramList.add(0, contentString);
			paramList.add(0, objectId);

			ret = WindowControlBean.buildJSCall(jsName, paramList);
		}
		return ret;
	}

	// prepares content for use inside a single-quoted JavaScript string literal
	private static String escapeForJSString(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		// Remembers the previous character for the slash case below.
		char prev = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\x27"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				// Only a slash that follows '<' is escaped, so "</script>" becomes "<\/script>".
				case '/': sb.append(prev == '<' ? "\\/" : "/"); break;
				default: sb.append(c);
			}
			prev = c;
		}
		return sb.toString();
	}
}
