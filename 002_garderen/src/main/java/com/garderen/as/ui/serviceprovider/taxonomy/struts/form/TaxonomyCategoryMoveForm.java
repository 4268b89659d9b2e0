/*
 * Declares a Struts action form with no fields or methods of its own.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.form;

import org.apache.struts.action.ActionForm;

public class TaxonomyCategoryMoveForm extends ActionForm {
}
