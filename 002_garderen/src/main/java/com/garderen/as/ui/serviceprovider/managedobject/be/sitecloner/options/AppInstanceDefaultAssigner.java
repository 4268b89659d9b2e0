/*
 * Supplies a widget's default value: the application instance name held by the SiteForm sheet of
 * the current request's property page, or null when there is no page or no such sheet.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteForm;
import com.garderen.wcm.widgets.base.WCMBaseTransformingWidget;
import com.garderen.wcm.widgets.base.defaultvalue.IDefaultable;

import java.util.Map;

public class AppInstanceDefaultAssigner implements IDefaultable {

    public Object getDefaultValue(Map context) throws ApplicationException {
		Object ret = null;

		// The transforming widget from the context provides the servlet request used to find the
		// property page.
		WCMBaseTransformingWidget wcmWidget = (WCMBaseTransformingWidget)context.get("CONTEXT_TRANSFORMING_WIDGET");
	wcmWidget.getHttpServletRequest().getLocale();


	PropertyPage page = PropertyUtils.getPropertyPage(wcmWidget.getHttpServletRequest());
	if(page!=null) {
		SiteForm siteForm = (SiteForm)page.getSheet(SiteForm.class);
		if(siteForm!=null) {
			ret=siteForm.getAppInstanceName();
		}
	}

		return ret;
    }

}
