/*
 * An empty Struts form that declares no fields and inherits everything.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import org.apache.struts.action.ActionForm;

public class CMAWidgetForm extends ActionForm
{
}
