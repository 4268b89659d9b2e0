package com.garderen.ext.templating.ui.sheets.struts.form;

import com.garderen.as.ui.common.property.BasePropertySheet;

/**
 * Form Bean class for the Where Used property page.
 * 
 */
public class WhereUsedSheet extends BasePropertySheet {

}
