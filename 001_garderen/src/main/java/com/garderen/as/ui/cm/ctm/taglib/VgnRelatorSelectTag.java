package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Generates the HTML markup for the &lt;select&gt; element representing the set
 * of <span class="sampleCode">binding-attribute</span> values to use in the
 * <span class="sampleCode">reference-settings</span> configuration element of an
 * example ViewChooser configuration file for ViewChooser modules.
 * <p>
 * The select box lists the column sources of the user attributes of the other
 * relations that have the same data type as the current attribute.
 */
public class VgnRelatorSelectTag extends VgnTagSupport {

	private String reference;

	/**
	 * Default string value containing the name of the select element for the
	 * example ViewChooser configuration file.
	 */
	private static final String SELECT_NAME = "_Reference";
	/** Name of the selector attribute for the example ViewChooser configuration file. */
	private String selectName = SELECT_NAME;

	/**
	 * Default string value containing the style name of the selected attribute
	 * for the example ViewChooser configuration file.
	 */
	private static final String SELECT_STYLE = "vign-formElementControl";

	/** Style name of the selector attribute for the example ViewChooser configuration file. */
	private String selectStyle = SELECT_STYLE;

	/**
	 * Default string value containing the style name of an empty selected
	 * attribute for the example ViewChooser configuration file.
	 */
	private static final String EMPTY_SELECT_STYLE = "vign-formText";

	/**
	 * Style name that is associated with an empty selected attribute for the
	 * example ViewChooser configuration file.
	 */
	private String emptySelectStyle = EMPTY_SELECT_STYLE;

	/**
	 * Returns the string value representing the reference name within the
	 * example ViewChooser configuration file. This reference name serves as the
	 * name of the attribute.
	 * 
	 * @return String Containing the string representation for the reference
	 *         name.
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * Sets the string value representing the name of the reference in the
	 * example ViewChooser configuration file. This reference name serves as the
	 * name of the attribute.
	 * 
	 * @param reference Name of the reference.
	 */
	public void setReference(java.lang.String reference) {
		this.reference = reference;
	}

	/**
	 * Returns the string value representing the name of the selected attribute
	 * in the example ViewChooser configuration file.
	 * 
	 * @return String Containing the string representation of the selected
	 *         attribute of the configuration file.
	 */
	public String getSelectName() {
		return this.selectName;
	}

	/**
	 * Sets the string value representing the name of the selected attribute in
	 * the example ViewChooser configuration file.
	 * 
	 * @param selectName Name of the selected attribute of the example
	 *            ViewChooser configuration file.
	 * 
	 */
	public void setSelectName(String selectName) {
		this.selectName = selectName;
	}

	/**
	 * Returns the string value representing the style of the selected attribute
	 * of an example ViewChooser configuration file.
	 * 
	 * @return String The style representation of the selected attribute.
	 */
	public String getSelectStyle() {
		return this.selectStyle;
	}

	/**
	 * Sets the string value representing the style of the selected attribute of
	 * an example ViewChooser configuration file.
	 * 
	 * @param selectStyle Style name of the selected attribute of the example
	 *            configuration file.
	 */
	public void setSelectStyle(String selectStyle) {
		this.selectStyle = selectStyle;
	}

	/**
	 * Returns the style name that is associated with an empty selected
	 * attribute for an example ViewChooser configuration file.
	 * 
	 * @return String representing the style of an empty selected attribute of
	 *         the configuration file.
	 */
	public String getEmptySelectStyle() {
		return this.emptySelectStyle;
	}

	/**
	 * Assigns the style name that is associated with an <em>empty</em> selected
	 * attribute for an example ViewChooser configuration file.
	 * 
	 * @param emptySelectStyle representing the style of an empty selected
	 *            attribute of the configuration file.
	 */
	public void setEmptySelectStyle(String emptySelectStyle) {
		this.emptySelectStyle = emptySelectStyle;
	}

	/**
	 * Generates a &lt;select&gt; HTML markup for all of the source attributes
	 * that are available in an example ViewChooser configuration file.
	 * 
	 * @return int Constant that indicates the return of the evaluation of the
	 *         tag.
	 * 
	 * @throws AuthorizationException if a user is unable to perform the
	 *             required action due to authorization restrictions.
	 * @throws ValidationException if there is a problem with input fields, or
	 *             validating and canonicalizing input fields.
	 * @throws ApplicationException if a problem occurs.
	 * 
	 */
	@Override
	public int doStartLogic(VgnActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {

		// Get the page (key) for the request object.
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// The page key selects the page-scoped property set from which the content type and the
		// component id are read.
		String ctmPageKey = request.getParameter("pageKey");

		// The checks below run in dependency order, because each lookup needs the result of the
		// previous one, and each missing value aborts with its own message.
		if (ctmPageKey == null) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("1");
			throw ApplicationException.getOne(null, this, mo);
		}

		// The content type stored under this page key supplies the relations and the attribute
		// definitions.
		ContentType ct = (ContentType) PropertyUtils.getAttribute(request, ctmPageKey, "vgnASContentType");

		if (ct == null) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("2");
			throw ApplicationException.getOne(null, this, mo);
		}

		// We need data object.
		ContentTypeData ctd = ct.getData();

		// Get component id for this attribute.
		String componentId = (String) PropertyUtils.getAttribute(request, ctmPageKey, "ComponentId");
		if (componentId == null) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("3");
			throw ApplicationException.getOne(null, this, mo);
		}

		// Get the attribute definition with this name.
		AttributeDefinitionData add = ctd.getAttributeDefinition(componentId);
		if (add == null) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("4", componentId);
			throw ApplicationException.getOne(null, this, mo);
		}

		// Get the table for this add
		Locale locale;
		// A blank or whitespace-only table name counts as missing.
		String table = add.getTable();
		if (table == null || table.trim().length() == 0) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("5");
			throw ApplicationException.getOne(null, this, mo);
		}

		DataType dataType = add.getDataType();
		if (dataType == null) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("6");
			throw ApplicationException.getOne(null, this, mo);
		}

		// Only want "user" attribute definitions from relations
		AttributeType[] attrType = { AttributeType.USER };

		// Collect attributes from all relations that are relevant.
		ArrayList addArray = new ArrayList();
		// Relations are walked in enumeration order and the options keep that order. Duplicates
		// are not removed, so two relations exposing the same column source produce two options.
		Enumeration e = ctd.enumerateRelation();

		// process relations
		while (e.hasMoreElements()) {

			// We also need data object for relations
			RelationData relData = (RelationData) e.nextElement();

			// Get relation table
			String relationTable = relData.getTable();
			// A relation with a blank table aborts the whole tag rather than being skipped.
			if (relationTable == null || relationTable.trim().length() == 0) {
				MsgObject mo = CtmTaglibMsg.getMsgObject("7");
				throw ApplicationException.getOne(null, this, mo);
			}
			// Do not use current table
			if (relationTable.equals(table))
				continue;

			// process attributes in relation
			Enumeration ae = relData.enumerateAttributeDefinition(attrType);
			while (ae.hasMoreElements()) {
				// Get the attribute definition for the relation
				AttributeDefinitionData relationADD = (AttributeDefinitionData) ae.nextElement();
				// Data types are compared through toString, so only attributes of exactly the
				// current type qualify.
				if (!relationADD.getDataType().toString().equals(dataType.toString()))
					continue;
				// all requirements meet. We found our relation attribute
				addArray.add(relationADD.getColumnSource());
			}
		} // e.hasMoreElementes()

		// AddArray now contains only valid attributes.

		locale = VgnLocale.getLocale(request);
		// The locale is used only for the message shown when there is nothing to select.
		doWrite(buildSelect(addArray, locale));
		return SKIP_BODY;
	}

	/**
	 * Builds the string representation for the select box.
	 */
	private String buildSelect(ArrayList addArray, Locale locale) {

		String selectedStr = "";
		StringBuffer s = new StringBuffer();

		// Show a message when there is nothing to select.
		if (addArray.isEmpty()) {
			// With no candidates a localized message in the empty style replaces the select box,
			// so no field named selectName is posted.
			s.append("<span class=\"" + emptySelectStyle + "\">" + CtmTaglibMsg.getMsgObject("14").localize(locale) + "<br></span>");
		} else {
			// Loop over all the columnsources
			s.append("<select name=\"" + selectName + "\" class=\"" + selectStyle + "\">");
			// An option is preselected when it equals reference. A null reference matches none,
			// and equal column sources are all marked selected.
			Iterator i = addArray.iterator();
			while (i.hasNext()) {
				// Loop for all columnsource elements
				String columnSource = (String) i.next();

				/*
				 * If this value is the one to preselect, preselect it
				 */
				selectedStr = (columnSource.equals(reference)) ? "selected" : " ";

				// Add this option to string buffer

				s.append("<option value=\"" + columnSource + "\" " + selectedStr + " >");
				s.append(columnSource);
				s.append("</option>");
			}

			s.append("</select>");
		}
		return s.toString();
	}

	/**
	 * Reinitializes the local variables of the tag to put it in proper form
	 * before releasing or reusing the tag.
	 * 
	 */
	@Override
	public void release() {
		super.release();
		// Defaults are restored so that a reused tag instance does not carry a previous page's
		// select name or styles into its next use.
		selectName = SELECT_NAME;
		selectStyle = SELECT_STYLE;
		emptySelectStyle = EMPTY_SELECT_STYLE;
	}

}
