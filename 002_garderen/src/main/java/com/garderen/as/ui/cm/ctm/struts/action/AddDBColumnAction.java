package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.common.util.database.DBConnection;
import com.garderen.as.common.util.database.DBSchema;
import com.garderen.as.common.util.database.DBTable;
import com.garderen.as.ui.cm.ctm.shared.util.SerString;
import com.garderen.as.ui.cm.ctm.struts.form.DBSelectForm;
import com.garderen.as.ui.cm.ctm.struts.logic.AddDBColumnLogic;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Action class used in conjunction with the <code>DBSelectForm</code>
 * class for attaching database table columns to a Content Type.
 *<p>
 * The user picks a table of the default schema, the name of the
 * associated relation, and one or more table columns. This action
 * validates the input, creates the relation if it does not exist yet
 * and adds the selected columns through <code>AddDBColumnLogic</code>.
 *
 * @see DBSelectForm
 */
public final class  AddDBColumnAction extends VgnAction {

    private static ContextLogger log = LoggingManager.getContextLogger(AddDBColumnAction.class.getName());

    private static final String ADD_COLUMN_FORWARD = "AddDBColumnActionForward";
    /**
     * Action codes derived from the Submitter parameter. UNDEFINED remains when no recognized
     * value was sent.
     */
    static final int UNDEFINED = -1;
    static final int OK = 1;
    static final int CANCEL = 2;
    static final int APPLY = 3;
    static final int SELECT_TABLE = 4;


    /**
    * Perform the table and column inserts.
    * 
    * @param mapping     - The ActionMapping used to select this instance
    * @param form        - The form bound information
    * @param request     - The incoming HttpServletRequest
    * @param response    - The incoming HttpServletReponse
    * @param errors      - An ActionErrors object holding any validation errors
    * 
    * @exception IOException  if an input/output error occurs
    * @exception ServletException  if a servlet exception occurs
    * @exception ApplicationException  if an application exception occurs
    * @exception ValidationException  if a validation occurs
    * @exception AuthorizationException if a authorization exception occurs
    * 
    * @see  com.garderen.as.ui.common.action.VgnAction
    * @see DBSelectForm
    */
    public void doPerform(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response, ActionErrors errors) 
        throws ApplicationException, ValidationException, 
               AuthorizationException, IOException, ServletException {
        // A "Nuke" submission closes the window before any database work or form processing.
        String closeNow = request.getParameter("Submitter");
        if (closeNow != null && closeNow.equals("Nuke") ) {
            request.setAttribute(ADD_COLUMN_FORWARD, 
                                 mapping.findForward("windowClose") );
            return;
        }

        int action = UNDEFINED;

        String pageKey = request.getParameter("pageKey");
        ArrayList tableList = new ArrayList();
        ArrayList columnList = new ArrayList();
        // The empty lists are published first and filled later by the setup helpers, so even an
        // early error return leaves both attributes present.
        request.setAttribute("columnList", columnList);
        request.setAttribute("tableList", tableList);
        // The constructor can record errors, and nothing below runs if it did.
        AddDBColumnLogic addDBColumnLogic = new AddDBColumnLogic(errors, request, pageKey);
        if (errors.size() > 0) {
            return;
        }

        DBSelectForm dbSelectForm = (DBSelectForm) form;
        String dbName = addDBColumnLogic.getDBName(errors);
        String schemaName = addDBColumnLogic.getDefaultSchemaName(errors);
        if (errors.size() > 0) {
            return;
        }

        dbSelectForm.setDbname(dbName);
        dbSelectForm.setSchema(schemaName);

        DBTable dbTable = null;
        // NOTE: there is no uniqueness checking - problem
        DBSchema dbSchema = new DBSchema();
        dbSchema.setName(schemaName);
        // The table list is filled on every request before the subcommand is examined, so any page
        // that reopens has tables to show.
        setupTableList(errors, addDBColumnLogic, tableList, dbSchema);
        if (errors.size() > 0) {
            return;
        }
    
        String subCmd = request.getParameter("load");
        // The "load" subcommand only checks the connection and opens the window. The lists just
        // registered are removed again.
        if (subCmd != null && subCmd.equalsIgnoreCase("load")) {
            request.removeAttribute("columnList");
            request.removeAttribute("tableList");
            request.removeAttribute("schemaList");
            request.removeAttribute("selectedColumns");

            // This is the resource stored for this page by ConnectAction on OK.
            SerString serJndiName =
                    (SerString) PropertyUtils.getAttribute(request, pageKey, "JndiResource");

            String jndiName = null;
            boolean connectionSucceeded = false;
            if (serJndiName != null) {
                jndiName = serJndiName.toString();
                DBConnection dbConnection = new DBConnection();
                dbConnection.setResourceName(jndiName);
                try {
                    dbConnection.establishConnection();
                    connectionSucceeded = true;
                } catch (ConfigException ce) {
                } finally {
                    dbConnection.closeConnection();
                }
            }
            // Both a missing stored resource and a ConfigException while connecting lead to the
            // "failed" forward. The connection is closed either way and serves only as a test.
            if (!connectionSucceeded) {
                request.setAttribute(ADD_COLUMN_FORWARD, mapping.findForward("failed"));
                return;
            }

            request.setAttribute(ADD_COLUMN_FORWARD, mapping.findForward("open"));
            return;
        }

        String tableName = dbSelectForm.getTable();
        String oldTable = dbSelectForm.getOldtable();
        String relationName = dbSelectForm.getRelationfield();
        String oldRelationName = dbSelectForm.getOldrelationfield();

        // NOTE: there is no uniqueness checking with existing tables - problem?
        if (tableName != null && !tableName.equals("-")) {
            dbTable = new DBTable();
            dbTable.setDBSchema(dbSchema);
            dbTable.setName(tableName);
            // Switching to a different table drops both relation names, so the relation is looked
            // up or generated again for the new table instead of being reused from the old one.
            if (!tableName.equals(oldTable)) {
                relationName = null;
                oldRelationName = null;
                dbSelectForm.setRelationfield(relationName);
                dbSelectForm.setOldrelationfield(oldRelationName);
            }
        }

        RelationData relationData = null;
        // Relation name precedence: an existing relation for the table wins, then the name from
        // the form, then one generated from schema and table. The resolved name is written back to
        // the form.
        if (tableName != null && !tableName.equals("-")) {
            relationData = addDBColumnLogic.getRelationData(tableName);
            if (relationData != null) {
                relationName = relationData.getName();
            }
            if (relationName == null) {
                relationName = addDBColumnLogic.makeRelationName(schemaName, tableName);
            }
            dbSelectForm.setRelationfield(relationName);
        }
        Enumeration propertyNames = request.getParameterNames();
        String[] selectedColumns = null;

        String requiredStr = "_required_";
        ArrayList requiredArray = new ArrayList();

        String PKStr = "_primary_key_";
        ArrayList PKArray = new ArrayList();

        // Parameter order is not fixed, so the action code is only known after the whole loop. A
        // Submitter value other than table, OK, Cancel or Apply leaves UNDEFINED, and the page
        // simply reopens.
        while (propertyNames.hasMoreElements()) {
            String name = (String) propertyNames.nextElement();
            String[] values = request.getParameterValues(name);
            if (log.isDebugEnabled()) {
                log.debug(name + " " + values[0]);
            }
            if (name.equals("selColumns")) {
                // A copy of the submitted column names, independent of the request's array.
                selectedColumns = (String[]) values.clone();
                continue;
            }
            if (name.equals("Submitter")) {
                if (values[0].equals("table")) {
                    action = SELECT_TABLE;
                } else if (values[0].equals("OK")) {
                    action = OK;
                } else if (values[0].equals("Cancel")) {
                    action = CANCEL;
                } else if (values[0].equals("Apply")) {
                    action = APPLY;
                }
                continue;
            }
            // Checkbox parameters are named "_required_" plus the column, and a value of "on" in
            // any case marks them. For table "orders" and parameter "_required_id" the entry is
            // "orders.id". Unchecked boxes add nothing.
            if (name.startsWith(requiredStr)) {
                if (values[0].toLowerCase().equals("on")) {
                    String columnName = name.substring(requiredStr.length());
                    // prepend the table name
                    requiredArray.add(tableName + "." + columnName);
                }
                continue;
            }
            // Same scheme as the required flags: "_primary_key_id" with "on" adds "orders.id" for
            // table "orders".
            if (name.startsWith(PKStr)) {
                if (values[0].toLowerCase().equals("on")) {
                    String columnName = name.substring(PKStr.length());
                    // prepend the table name 
                    PKArray.add(tableName + "." + columnName);
                }
                continue;
            }
        }

        String forwardTo = "open";
        switch (action) {
            case OK:
                WindowControlBean.createPropertiesBean(request, true, "refresh");
                // falls through: OK applies the changes before closing
            case APPLY:
                validateInput(errors, schemaName, tableName, relationName);
                if (errors.size() > 0) {
                    return;
                }

                setupColumnList(errors, addDBColumnLogic, columnList, dbTable, relationData, pageKey);
                if (errors.size() > 0) {
                    return;
                }

                HashMap columnHash = addDBColumnLogic.setDBMetadata(errors, relationData, dbTable, selectedColumns, PKArray, requiredArray);
                if (errors.size() > 0) {
                    return;
                }


                // Each check returns false after recording its own errors. These early returns,
                // like the other error returns, set no forward attribute.
                if (!addDBColumnLogic.checkPrimaryKeys(errors, selectedColumns)) { 
                    return;                   
                }
                
                if (!addDBColumnLogic.checkAllRequired(errors, columnHash)) { 
                    return;
                }

                if(!addDBColumnLogic.checkValidTypes(errors, selectedColumns)){
                    return;
                }
                
                // The relation is created only after every check above has passed, so a rejected
                // submission never leaves a new relation behind. If creation fails, relationData
                // may still be null when the column list is rebuilt.
                if (relationData == null) {
                    relationData = addDBColumnLogic.addRelation(errors, relationName, dbSchema);
                    if (errors.size() > 0) {
                        setupColumnList(errors, addDBColumnLogic, columnList, dbTable, 
                                        relationData, pageKey);
                        return;
                    }
                }

                addDBColumnLogic.handleOK(errors, selectedColumns, relationData, columnHash);
                if (errors.size() > 0) {
                    setupColumnList(errors, addDBColumnLogic, columnList, dbTable, relationData, 
                                    pageKey);
                    return;
                }

                // OK closes the window. Apply keeps it open and reloads the column list so it
                // shows the columns just added.
                if (action == OK) {
                    forwardTo = "windowClose";
                } else {
                    setupColumnList(errors, addDBColumnLogic, columnList, dbTable, relationData, 
                                    pageKey);
                }
                break;
            case CANCEL:
                forwardTo = "windowClose";
                break;
            case SELECT_TABLE:
                if (tableName != null && !tableName.equals("-")) {
                    setupTableList(errors, addDBColumnLogic, tableList, dbSchema);
                    if (errors.size() == 0) {
                        setupColumnList(errors, addDBColumnLogic, columnList, dbTable, 
                                        relationData, pageKey);
                    }
                } else {
                    // With no table chosen, both relation names are cleared.
                    dbSelectForm.setRelationfield(null);
                    dbSelectForm.setOldrelationfield(null);
                }
                break;
            default:
                break;
        }
        request.setAttribute(ADD_COLUMN_FORWARD, mapping.findForward(forwardTo));
    }

    /**
    * Get the ActionForward to redirect after execution.
    * 
    * @param mapping    - The ActionMapping used to select this instance
    * @param form       - The form bound information
    * @param request    - The incoming HttpServletRequest
    * @param response   - The incoming HttpServletReponse
    *
    * @return ActionForward to redirect to after execution
    * 
    * @exception none.
    * @see  com.garderen.as.ui.common.action.VgnAction
    */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, 
                                          HttpServletRequest request, 
                                          HttpServletResponse response) {
        // The attribute is removed once read, so a forward set in doPerform is returned only once.
        // If doPerform returned early without setting it, this returns null.
        ActionForward forward = (ActionForward) request.getAttribute(ADD_COLUMN_FORWARD);
        request.removeAttribute(ADD_COLUMN_FORWARD);
        return forward;
    }

    /**
     * Get the ActionForward to redirect to if an error occurs during
     * execution. Always returns the input forward of the mapping.
     * 
     * @param af the ActionForward to process
     * @param mapping    - The ActionMapping used to select this instance
     * @param form       - The form bound information
     * @param request    - The incoming HttpServletRequest
     * @param response   - The incoming HttpServletReponse
     * @param errors     - An ActionErrors object holding any validation errors
     *
     * @return ActionForward to redirect to after execution
     * 
     * @exception None.
     * @see  com.garderen.as.ui.common.action.VgnAction
     */
    public ActionForward getErrorActionForward(ActionForward af, ActionMapping mapping, 
                                               ActionForm form, HttpServletRequest request, 
                                               HttpServletResponse response, ActionErrors errors) {
        // Any error sends the user back to the mapping's input page, whatever forward was passed
        // in.
        return this.getInput(mapping);
    }

    /**
     * Method to fill the ArrayList of table names.
     * @param errors    an ActionErrors object holding any validation errors
     * @param addDBColumnLogic
     * @param tableList The list of tables within the current schema.
     * @param dbSchema The current schema.
     */
    private void setupTableList(ActionErrors errors, AddDBColumnLogic addDBColumnLogic, 
                                ArrayList tableList, DBSchema dbSchema) {
        // Cleared and refilled in place because this list object is already the request attribute
        // "tableList". A new list would not reach the page.
        tableList.clear();
        tableList.addAll(addDBColumnLogic.getTableList(errors, dbSchema));
    }

    /**
     * Method to fill the ArrayList of column names.
     * @param errors    an       ActionErrors object was created to 
     *                           hold any validation errors
     * @param addDBColumnLogic   An instance of the helper class 
     *                           AddDBColumnLogic
     * @param columnList         The list of columns associated with
     *                           the current table
     * @param dbTable            The current table.
     * @param relationData       The current relation.
     * @param pageKey            The page key.
     */
    private void setupColumnList(ActionErrors errors, AddDBColumnLogic addDBColumnLogic, 
                                 ArrayList columnList, DBTable dbTable, RelationData relationData, 
                                 String pageKey) {
        // Refilled in place for the same reason as the table list: this instance is the
        // "columnList" request attribute.
        columnList.clear();
        columnList.addAll(addDBColumnLogic.getColumnList(errors, relationData, dbTable, pageKey));
    }

    /**
     * Method to validate user input for table and relation name.
     * @param errors    an       ActionErrors object was created to 
     *                           hold any validation errors
     * @param schemaName         The name of the current schema.
     * @param tableName          The name of the current table.
     * @param relationName       The name of the current relation.
     */
    private void validateInput(ActionErrors errors, String schemaName, String tableName, 
                               String relationName) {
        if (!validTable(tableName)) {
            addError(errors, "2");
        }
        if (!validRelation(relationName)) {
            addError(errors, "3");
        }
    }

    /**
     * Method to add error object to the error property for table
     * or relation name.
     * @param errors    an       ActionErrors object was created to 
     *                           hold any validation errors
     * @param msgKey             The messge key for the specified
     *                           validation error.
     */
    private void addError(ActionErrors errors, String msgKey) {
        MsgObject mo = CtmActionMsg.getMsgObject(msgKey);
        VgnActionError err = new VgnActionError(mo);
        errors.add(ValidationException.class.getName(), err);
    }

    /**
     * Method to validate table name.
     * @param tableName         The name of the current table.
     */
    private boolean validTable(String tableName) {
        // "-" is the placeholder entry meaning no table is selected.
        if (tableName == null || tableName.equals("-")) {
            return false;
        }
        return true;
    }

    /**
     * Method to validate relation name.
     * @param relationName      The name of the current relation.
     */
    private boolean validRelation(String relationName) {
        // Relation names must be XML tokens, with "_" and "-" also allowed.
        return StringUtil.isValidXmlToken(relationName, "_-");
    }

    /**
     * Method to determine the input forward associated 
     * with the AddDBColumnAction 
     * @param mapping            An instance of the ActionMapping class.
     */
    private ActionForward getInput(ActionMapping mapping) {
        String uri = mapping.getInput();
        ActionForward forward = new ActionForward(uri);
        return forward;
    }    
}
