/*
 * Renders a relation attribute as a table of related objects, produced by an XSLT transformation.
 * getData builds column headers and rows from the parent object's relations and marshals them to
 * an XML string. initializeParameters fills the XSLT parameter map with the nesting flag, entry
 * limits, element prefix, localized labels and the parent relation id. The parent related
 * attribute comes from a request attribute, falling back to the content instance on the current
 * property page. The constructor decides nesting once by unmarshalling the widget data, and
 * initialize then shows the widget only when nested.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.CastorUtils;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.XMLEscapes;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Performs one-to-many data manipulation on a relation attribute definition.
 * This widget's output is produced by an XSLT transformation of its XML data.
 */
public class RelatorWidget extends TransformingWidget {

    private static final ContextLogger log = LoggingManager.getContextLogger(RelatorWidget.class.getName());

    /**
     * char separating elements in form element IDs that relate to a
     *   Relator widget instance and its rows.
     */
    public static final char KEY_DELIMITER = '_';

    /**
     * Start of every form element ID for a relator instance; buildRowKeyPrefix joins it with the
     * relator id and KEY_DELIMITER, so relator id "7" gives "coe_relator_7_".
     */
    public static final String ELEMENT_PREFIX = "coe_relator_";

    public static final String RELATOR_ID = "relatorId";

    public static final String PAGE_KEY = "pageKey";

    public static final String ROW_KEY = "rowKey";

    public static final String PARENT_RELATION_ATTR_ID = "parentRelationAttrId";
    
    public static final String PARENT_RELATION_ATTRIBUTE = "parentRelationAttr";

    public static final String BACKUP_RELATION_ATTR_ID = "backupRelationId";

    public static final String REMOVE_CMD = "removeCmd";

    public static final String EDIT_MODE = "editMode";

    private static final String RELATOR_START_TAG = "<relator>";

    private static final String RELATOR_END_TAG = "</relator>";

    private static final String NESTED = "nested";

    private static final String MINENTRIES = "minEntries";

    private static final String MAXENTRIES = "maxEntries";

    private static final String ELEMENT_PREFIX_PARAM = "elemPrefix";

    protected static final String ADD_BUTTON_LABEL = "addButtonLabel";

    protected static final String EDIT_BUTTON_LABEL = "editButtonLabel";

    protected static final String REMOVE_BUTTON_LABEL = "removeButtonLabel";

    protected static final String MINMAX_ENTRIES_TXT = "minMaxEntriesText";

    public RelatorWidget(AttributeDefinitionData data) {
        super(data);
        // Nesting is fixed here from the stored widget data, so a later change to that data does
        // not affect an existing instance. The relator also lays its rows out vertically.
        this.setSupportsNesting(true);
        this.setNested(isNested(data));
        this.setHorizontal(false);
    }

    /**
     * @see TransformingWidget#initialize(HttpServletRequest)
     */
    @Override
    public void initialize(HttpServletRequest request) throws ApplicationException,
                                                      AuthorizationException,
                                                      ValidationException {
        // the widget is only shown when it is nested
        super.initialize(request);
        // Runs after the superclass initialization so the visibility set here is the last word.
        setVisible(getNested());
    }

    /**
     * @see TransformingWidget#getData()
     * @return data or <code>null</code>
     * @throws ApplicationException, AuthorizationException, ValidationException
     */
    @Override
    public String getData() throws AuthorizationException, ValidationException, ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("Generating Relator widget XML");
        }
        // Header columns and rows are collected into this object and marshalled to XML in one step
        // at the end.
        RelatorData rd = new RelatorData();
        PropertyPage page = PropertyUtils.getPropertyPage(_request);
        // A parent relation passed on the request takes priority. Otherwise the content instance
        // stored on the property page is used.
        IRelatedAttribute ra = (IRelatedAttribute) _request.getAttribute(PARENT_RELATION_ATTRIBUTE);
        if (ra == null){
        	ra = (IRelatedAttribute) page.getAttribute("vignette.coe.ContentInstance");
        }
        RelationData relation = (RelationData) _data.getParentData();
        if (log.isDebugEnabled()) {
            log.debug("\t Verifying parent relation object.");
        }
        // The value returned by verifyParent replaces ra, and every later read of relations goes
        // through it.
        ra = ObjectEditorLogic.verifyParent(ra, relation);
        // The id is encoded so it can be embedded in the generated script and element IDs.
        rd.setId(JavaScriptUtils.encodeString(_data.getId().toString()));
        rd.setPageKey(page.getSessionKey());

        // set columns
        AttributeDefinitionData[] adds = relation.getAttributeDefinition();
        boolean visible = false;
        boolean summary = false;

        // Header columns come from the relation's attribute definitions in array order. The
        // relator's own attribute is excluded, and a definition is kept only when it is both
        // visible and a summary field.
        for (int i = 0; i < adds.length; i++) {
            AttributeDefinitionData add = adds[i];

            if (!add.getName().equals(_data.getName())) {
                visible = add.getVisible();
                summary = add.getSummary();

                if (summary && visible) {
                    Column col = new Column();
                    col.setValue(XMLEscapes.unicodeToXmlEntity(add.getDisplayName()));
                    col.setVisible(visible);
                    rd.addColumn(col);
                }
            }
        }

        // set rows
        if (log.isDebugEnabled()) {
            log.debug("\t Getting attributed objects on relation " + relation.getName());
        }
        // A null result produces a table with headers and no rows.
        AttributedObject[] aos = ra.getRelations(relation.getName());
        // dates are shown in the request locale's short format
        DateFormat
            localeFormattedDate = DateFormat.getDateInstance(DateFormat.SHORT, _request.getLocale());

        if (aos != null) {
            for (int i = 0; i < aos.length; i++) {
                AttributedObject ao = aos[i];

                // skip relations that are still pending add
                if (!ao.isPendingAdd()) {
                    Row row = new Row();
                    AttributeData[] ads = ao.getAttributes();

                    // Cells use the same name exclusion and visible-and-summary filter as the
                    // header. They follow the order of the object's own attribute array.
                    for (int j = 0; j < ads.length; j++) {
                        AttributeData ad = ads[j];
                        AttributeDefinitionData add = ad.getAttributeDefinition();

                        if (!add.getName().equals(_data.getName())) {
                            visible = add.getVisible();
                            summary = add.getSummary();

                            if (summary && visible) {
                                Column col = new Column();
                                // A null attribute value becomes an empty cell rather than being
                                // skipped, which keeps the cell count stable.
                                String value = "";
                                Object obj = ad.getValue();
                                if (obj != null) {
                                    // Date-typed values go through the locale formatter. Every
                                    // other value is shown with its toString result.
                                    if (add.getDataType().isDate()) {
                                        value = localeFormattedDate.format(obj);
                                    } else {
                                        value = obj.toString();
                                    }
                                }
                                // Values are converted to XML entities before marshalling, the
                                // same as the header names.
                                col.setValue(XMLEscapes.unicodeToXmlEntity(value));
                                col.setVisible(visible);
                                row.addColumn(col);
                            }
                        }
                    }

                    // The row id is the encoded relation id, so the XSLT can refer back to the
                    // specific relation.
                    String rowKey = JavaScriptUtils.encodeString(ao.getRelationId().getId());
                    row.setId(rowKey);

                    // A row whose attributes all failed the filter is dropped entirely, even
                    // though its key was computed.
                    if (row.getColumnCount() > 0) {
                        rd.addRow(row);
                    }
                }
            }
        }

        String wellFormedData = null;
        try {
            wellFormedData = CastorUtils.marshalToString(rd);
            
            if(log.isDebugEnabled()) {
                log.debug("\t Generated relator widget XML: " + wellFormedData);
            }
        }
        catch (MarshalException e) {
            // Both marshalling and validation failures are rewrapped as an ApplicationException
            // with message "13", carrying the library's message and the cause.
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("13", e.getMessage());
            throw ApplicationException.getOne(this, msg, e);            
        }
        catch (com.garderen.exolab.castor.xml.ValidationException ex) {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("13", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }
        if (log.isDebugEnabled()){
            log.debug("Generation complete.");
        }
        return wellFormedData;
    }

    /**
     * Initializes necessary parameters for transforming XSLT.
     * 
     * @see TransformingWidget#initializeParameters(Map, boolean, Locale)
     */
    @Override
    public void initializeParameters(Map params, boolean head, Locale locale)
                              throws ValidationException,
                                     AuthorizationException,
                                     ApplicationException {
        super.initializeParameters(params, head, locale);

        // The flag is passed as the string "true" or "false", because every XSLT parameter here is
        // a string.
        if (getNested()) {
            params.put(NESTED, Boolean.TRUE.toString());
        } else {
            params.put(NESTED, Boolean.FALSE.toString());
        }

        // put minEntries and maxEntries values into the XSLT parameters map
        Map widgetDataMap = _data.getWidgetDataMap();

        // A missing or empty entry defaults to 0. The same 0 is used both for the parameter and
        // for choosing the min/max text.
        int minEntries = getWidgetAttrInt(widgetDataMap, MINENTRIES, 0);
        String minEntriesStr = Integer.toString(minEntries);
        params.put(MINENTRIES, minEntriesStr);

        int maxEntries = getWidgetAttrInt(widgetDataMap, MAXENTRIES, 0);
        String maxEntriesStr = Integer.toString(maxEntries);
        params.put(MAXENTRIES, maxEntriesStr);

        params.put(ELEMENT_PREFIX_PARAM, ELEMENT_PREFIX);

        params.put(ADD_BUTTON_LABEL, getAddButtonLabel(locale));
        params.put(EDIT_BUTTON_LABEL, getEditButtonLabel(locale));
        params.put(REMOVE_BUTTON_LABEL, getRemoveButtonLabel(locale));
        // Localized text chosen from the min/max pair; see getMinMaxEntriesTxt for the cases.
        params.put(MINMAX_ENTRIES_TXT, getMinMaxEntriesTxt(locale, minEntries, maxEntries));
        params.put(PARENT_RELATION_ATTR_ID, getParentRelationAttrId(_request));
        // Name of the remove command handed to the stylesheet for the remove action.
        params.put(REMOVE_CMD, "doRelatorRemove");
    }

    /**
     * Static method to determine if a given attribute definition will yield
     * a nested widget.
     * @return true if nested, otherwise if unmarshalling fails for any reason, return false.
     */
    public static boolean isNested(AttributeDefinitionData data) {
        // construct Relator object and test nested value

        String widgetData = RELATOR_START_TAG + data.getWidgetData() + RELATOR_END_TAG;
        // Wrapping the stored fragment in relator tags lets it unmarshal as a single Relator
        // element.
        StringReader reader = new StringReader(widgetData);

        try {
            Relator relator = (Relator) Unmarshaller.unmarshal(Relator.class, reader);
            return relator.getNested();
        }
        catch (MarshalException e) {
            if (log.isDebugEnabled()) {
                log.debug("Could not marshall widget data to find nested attribute.", e);
            }
        }
        catch (com.garderen.exolab.castor.xml.ValidationException e) {
            if (log.isDebugEnabled()) {
                log.debug("Could not validate widget data to find nested attribute.", e);
            }
        }

        // Reached only after an unmarshalling or validation failure, so malformed widget data
        // yields a non-nested widget.
        return false;
    }

    @Override
    protected void configureSubmitEventListener() {
        // Submitted relator changes are handled by a RelatorSubmitListener.
        addSubmitEventListener(new RelatorSubmitListener());
    }

    /**
     * Helper method for constructing a row key.
     * @param j the row number.
     * @return String The row number as a string.
     */
    protected String buildRowKey(int j) {
        // The key is simply the decimal row index, so row 3 becomes "3".
        return String.valueOf(j);
    }

    /**
     * Helper method for rebuilding the Relator row key prefix that all row components 
     * show.
     * @param relatorId The relator ID in control.
     * @return The unique string prefix for this relator widget instance's HTML 
     * table rows, or null if the relator ID is null or empty.
     */
    public static final String buildRowKeyPrefix(String relatorId) {

        // Callers must handle null here, because no prefix is built for a missing or empty id.
        if (relatorId == null || relatorId.length() < 1) {
            return null;
        }

        // Appending a char to a String adds the character itself, so "42" yields
        // "coe_relator_42_".
        return ELEMENT_PREFIX + relatorId + KEY_DELIMITER;
    }

    protected String getAddButtonLabel(Locale locale) {

        return UiCommonWidgetsMsg.getMsgObject("29")
                                 .localize(locale);
    }

    protected String getEditButtonLabel(Locale locale) {

        return UiCommonWidgetsMsg.getMsgObject("30")
                                 .localize(locale);
    }

    protected String getRemoveButtonLabel(Locale locale) {

        return UiCommonWidgetsMsg.getMsgObject("31")
                                 .localize(locale);
    }

    protected String getMinMaxEntriesTxt(Locale locale, int min, int max) {
        String[] args = null;

        // The text is chosen by cases. 0/0 gives empty text. For 0/1 and 1/1 the text has no
        // numbers. 0/n gives a text containing n, and 1/0 has its own text. m/0 gives a text with
        // m. Equal m and n give a single number. Any other pair, for example 2/5 or 1/4, uses
        // message "41" with both numbers.
        switch (min) {
        case 0:
            switch (max) {
            case 0:
                return "";

            case 1:
                return UiCommonWidgetsMsg.getMsgObject("37")
                                         .localize(locale);

            default:
                args = new String[1];
                args[0] = Integer.toString(max);

                return UiCommonWidgetsMsg.getMsgObject("38", args)
                                         .localize(locale);
            }

        case 1:
            switch (max) {
            case 0:
                return UiCommonWidgetsMsg.getMsgObject("35")
                                         .localize(locale);

            case 1:
                return UiCommonWidgetsMsg.getMsgObject("39")
                                         .localize(locale);

            default:
                args = new String[2];
                args[0] = Integer.toString(min);
                args[1] = Integer.toString(max);

                return UiCommonWidgetsMsg.getMsgObject("41", args)
                                         .localize(locale);
            }

        default:
            switch (max) {
            case 0:
                args = new String[1];
                args[0] = Integer.toString(min);

                return UiCommonWidgetsMsg.getMsgObject("36", args)
                                         .localize(locale);

            default:
                // Equal limits above 1, for example 3/3, get the single-number text "40" with "3".
                if (min == max) {
                    args = new String[1];
                    args[0] = Integer.toString(min);

                    return UiCommonWidgetsMsg.getMsgObject("40", args)
                                             .localize(locale);
                }

                args = new String[2];
                args[0] = Integer.toString(min);
                args[1] = Integer.toString(max);

                return UiCommonWidgetsMsg.getMsgObject("41", args)
                                         .localize(locale);
            }
        }
    }

    protected String getParentRelationAttrId(HttpServletRequest request) throws ApplicationException {
        // The request attribute set by the caller wins when it is present and non-empty.
        String prAttrId = (String) request.getAttribute(PARENT_RELATION_ATTR_ID);

        if ((prAttrId == null) || (prAttrId.length() == 0)) {
            // The fallback is the relation id of the top user-data relation of the page's content
            // instance.
            PropertyPage page = PropertyUtils.getPropertyPage(_request);
            ContentInstance ci = (ContentInstance) page.getAttribute("vignette.coe.ContentInstance");
            AttributedObject ao = ci.getUserDataTopRelation();
            prAttrId = ao.getRelationId().getId();
        }

        return prAttrId;
    }

    /**
     * Retrieve an integer-valued widget parameter. If this parameter does not exist
     * then the default value is returned.
     * @param map parameter Map to retrieve from, of the form <name,value> pairs.
     * @param key the parameter key to the specific parameter
     * @param defaultValue the value returned if the parameter does not exist
     * @return the int parameter value, or the default value if the optional parameter does not exist.
     */
    private static int getWidgetAttrInt(Map map, String key, int defaultValue) {

        // The default is returned when the map is null, the key is absent, or the value is empty.
        int retValue = defaultValue;

        if (map != null) {
            String value = (String) map.get(key);
            if (value != null && value.length() > 0) {
                // A value that is not a decimal integer makes parseInt throw
                // NumberFormatException. The map value must be a String for the cast above to
                // succeed.
                retValue = Integer.parseInt(value);
            }
        }
        return retValue;
    }
}
