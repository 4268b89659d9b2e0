/*
 * Renders a link for an attribute definition's widget, with the id "_vgnId_<id>_widget". Its href
 * calls the client-side Widget_OnClick with the attribute name. The link text is the widget type's
 * display name. When no widget is set, it is instead a message localized for the request's locale.
 * When the display-name lookup throws, it is the raw widget type name.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.util.VgnLocale;

import javax.servlet.http.HttpServletRequest;

public class VgnWidgetTag extends VgnCTMAttrsBaseTag
{
	@Override
	public String getHTML(AttributeDefinitionData add)
		throws ApplicationException
	{
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String widgetId = "_vgnId_" + add.getId() + "_widget";
		String widgetName;
		if (add.getWidgetName() == null)
		{
			widgetName = CtmTaglibMsg.getMsgObject("21").localize(
				VgnLocale.getLocale(request));
		}
		else
		{
			try
			{
				widgetName = VCMWidget.getDisplayNameByType(add.getWidgetName());
			}
			catch (ValidationException ve)
			{
				widgetName = add.getWidgetName();
			}
			catch (ApplicationException ae)
			{
				widgetName = add.getWidgetName();
			}
		}
		StringBuffer s = new StringBuffer();
		s.append("<a id=\"");
		s.append(widgetId);
		s.append("\" href = \"javascript:Widget_OnClick('");
		// The name sits inside a JavaScript string literal, so it is encoded for JavaScript. The
		// link text below is XML-encoded instead.
		s.append(VCMHTMLEncoder.encodeJavaScript(add.getName()));
		s.append("')\" class=\"vcmg_tablefields_text_copy\">");
		s.append(VCMHTMLEncoder.encodeXML(widgetName));
		s.append("</a>");
		return s.toString();
	}
}
