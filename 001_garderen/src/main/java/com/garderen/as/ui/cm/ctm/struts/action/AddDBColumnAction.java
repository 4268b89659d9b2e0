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
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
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
 *<code>AddDBColumnAction</code> is the Struts Action class for the
 *Add DB Column Wizard.  It allows the Template Developer to choose a
 *database table and then choose any number of columns for that
 *table, which are grouped under a relation.
 */

public final class AddDBColumnAction extends VgnAction
{
    private static Category log = Category.getInstance(AddDBColumnAction.class.getName());

    /*
     * request attribute holding the forward chosen by doPerform
     */
    private static final String ADD_COLUMN_FORWARD = "AddDBColumnActionForward";

    static final int UNDEFINED = -1;
    static final int OK = 1;
    static final int CANCEL = 2;
    static final int APPLY = 3;
    static final int SELECT_TABLE = 4;


    /**
     * Handles the wizard's buttons (OK, Apply, Cancel, table selection)
     * and stores the resulting forward as a request attribute.
     */

    public void doPerform(ActionMapping mapping, ActionForm form,
              HttpServletRequest request,
              HttpServletResponse response,
              ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {


	/**
	 * just close the window immediately
	 */
	String closeNow = request.getParameter("Submitter");
	// A Submitter value of "Nuke" closes the window before any business logic, data source check
	// or list setup runs.
	if(null != closeNow && closeNow.equals("Nuke")) {
		request.setAttribute(ADD_COLUMN_FORWARD, mapping.findForward("windowClose"));
		return;
	}

	// UNDEFINED stays set when no Submitter value is recognised; the switch then matches no case
	// and the forward stays "open".
	int action = UNDEFINED;

	/**
	 * get unique key for this instance
	 */
	String pageKey = request.getParameter("pageKey");

	/**
	 * each time the wizard is opened, this list is refreshed
	 * these lists are actually output to the wizard form later,
	 * so they are added as attributes now
	 */
        ArrayList tableList = new ArrayList();
	ArrayList columnList = new ArrayList();
	// Both lists are registered as request attributes while still empty; setupTableList and
	// setupColumnList clear and refill these same objects so the registered references stay
	// current.
	request.setAttribute("columnList", columnList);
	request.setAttribute("tableList", tableList);

	/**
	 * setup business logic, checks if DS is valid or not
	 */
	AddDBColumnLogic addDBColumnLogic = new AddDBColumnLogic(errors, request, pageKey);
	// The logic constructor reports an invalid data source through errors; returning here stores
	// no forward attribute.
	if(errors.size() > 0) {
		return;
	}

	/**
	 * DBSelectForm holds the db name, schema, table and relation
	 * shown on the wizard form
	 */
        DBSelectForm dbSelectForm = (DBSelectForm)form;

	/**
	 * db name and schema is the same for all attributes, so this is the only
	 * place we need to do this
	 */
	String dbName = addDBColumnLogic.getDBName(errors);
	String schemaName = addDBColumnLogic.getDefaultSchemaName(errors);

	if(errors.size() > 0) {
		return;
	}

	/**
	 * these values will now show up on the form
	 */
        dbSelectForm.setDbname(dbName);
	dbSelectForm.setSchema(schemaName);

	/**
	 * build a DBSchema for subsequent calls here
	 */
	DBTable dbTable = null;
        DBSchema dbSchema = new DBSchema();
	dbSchema.setName(schemaName);


	/**
	 * fill up the table list again
	 */
	setupTableList(errors, addDBColumnLogic, tableList, dbSchema);
	if(errors.size() > 0) {
		return;
	}

        /**
	 * if we first have to open up the connectWizard and make initial
	 * selections
	 */
	String subCmd = request.getParameter("load");

	// The load path empties the wizard lists and only checks that the JNDI resource stored under
	// this pageKey can be reached.
	if(null != subCmd && subCmd.equalsIgnoreCase("load") ) {

		request.removeAttribute("columnList");
		request.removeAttribute("tableList");
		request.removeAttribute("schemaList");
		request.removeAttribute("selectedColumns");

		// "JndiResource" is the key ConnectAction writes on OK, so this reads the data source
		// chosen in the Connect wizard.
		SerString serJndiName = (SerString)com.garderen.as.ui.common.property.PropertyUtils.getAttribute(request, pageKey, "JndiResource" );
		String jndiName = null;
		boolean connectionSucceeded = false;
		if(null != serJndiName) {
			jndiName = serJndiName.toString();


			DBConnection dbConnection = new DBConnection();
			dbConnection.setResourceName(jndiName);

                        try {
				dbConnection.establishConnection();
				dbConnection.closeConnection();
				connectionSucceeded = true;
			}catch(ConfigException ce) {
				// A ConfigException leaves connectionSucceeded false, which selects the "failed"
				// forward below.
				;
			}
		}

		// A missing JNDI name is treated the same as an unreachable data source.
		if(connectionSucceeded == false) {
			/**
			 * the data source could not be reached
			 */
                        request.setAttribute(ADD_COLUMN_FORWARD, mapping.findForward("failed"));
			return;
		}


                request.setAttribute(ADD_COLUMN_FORWARD, mapping.findForward("open"));
                return;
	}


	/**
	 * Get the parameter used for the table
	 */
        String tableName = dbSelectForm.getTable();
	String oldTable = dbSelectForm.getOldtable();

	/**
	 * Get the parameter used for the relation field
	 */
	String relationName = dbSelectForm.getRelationfield();
	String oldRelationName = dbSelectForm.getOldrelationfield();

	// "-" is the no-table entry; dbTable stays null for it and for a null table name.
	if(null != tableName && !tableName.equals("-")) {
		/**
		 * if the tableName is at all valid, build a DBTable, this will be used
		 * for subsequent calls
		 */

        	dbTable = new DBTable();
		dbTable.setDBSchema(dbSchema);
                dbTable.setName(tableName);


		/*
		 * but this name is no good since we selected a new table
		 */
		if(!tableName.equals(oldTable)) {
			// A new table invalidates the relation chosen for the old one, so both names are
			// cleared before the relation lookup below.
			relationName = null;
			oldRelationName = null;
			dbSelectForm.setRelationfield(relationName);
			dbSelectForm.setOldrelationfield(oldRelationName);
		}
	}



	/**
	 * After the table name changes, we want to get the relation info for
	 * the the new table, if there is any
	 */
	RelationData relationData = null;

	if(null != tableName && !tableName.equals("-")) {
		// A relation already configured for the table wins over the form's value; only when none
		// exists and no name is set is one generated.
		relationData = addDBColumnLogic.getRelationData(tableName);
		if(null != relationData) {
			/*
			 * keep what we already had preconfigured
			 */
			relationName = relationData.getName();
		}

		/**
		 *if the relation isn't configured, then make up a good one
		 */
		if( null == relationName) {
			relationName = addDBColumnLogic.makeRelationName(schemaName, tableName);
		}

		/**
		 * now set a valid relation
		 */
		dbSelectForm.setRelationfield(relationName);
	}


 	Enumeration propertyNames = request.getParameterNames();

	// selectedColumns stays null when the request has no selColumns parameter.
	String[] selectedColumns = null;
	String requiredStr = "_required_";
	ArrayList requiredArray = new ArrayList();
	String PKStr = "_primary_key_";
	ArrayList PKArray = new ArrayList();


	/**
	 * loop around and look for all parameters that start with
	 * _required_ or _primary_key_ and make note of the column
	 * names
	 */
	while( propertyNames.hasMoreElements() ) {
		String name = (String)propertyNames.nextElement();
		// Only the first value of each parameter is used for the Submitter and checkbox checks.
		String[] values = request.getParameterValues(name);


                if(log.isDebugEnabled()) {
			log.debug(name + " " + values[0]);
		}

		if(name.equals("selColumns")) {
			// The clone keeps the selected columns independent of the array the request returned.
			selectedColumns = values.clone();
		}
		else if(name.equals("Submitter")) {

			if(values[0].equals("table")) {
				action = SELECT_TABLE;
			}
			else if(values[0].equals("OK")) {
				action = OK;
			}
			else if(values[0].equals("Cancel")) {
				action = CANCEL;
			}
			else if(values[0].equals("Apply")) {
				action = APPLY;
			}

		}

		else if(name.startsWith(requiredStr) ) {
                     // A checkbox counts only when its value is "on", compared case-insensitively.
                     if(values[0].toLowerCase().equals("on")) {
				String columnName = name.substring(requiredStr.length());;
				// Entries are qualified by table; for table ORDERS, parameter "_required_ID"
				// checked "on" adds "ORDERS.ID".
				requiredArray.add(tableName + "." + columnName);
			}
		}

		else if(name.startsWith(PKStr) ) {
                     if(values[0].toLowerCase().equals("on")) {
				String columnName = name.substring(PKStr.length());;
				PKArray.add(tableName + "." + columnName);
			}
		}

	}

        // "open" is the forward for SELECT_TABLE, UNDEFINED and any Apply that succeeds.
        String forwardTo = "open";

	switch(action) {

	// OK has no break, so it runs every Apply step as well; the only difference is the forward
	// chosen near the end.
	case OK:
		/**
		 * saves changes to the server
		 */

		com.garderen.as.ui.common.WindowControlBean.createPropertiesBean(request, true, "refresh");

		/**
		 * must fall through and do more stuff:  checks
	 	 */
	case APPLY:

		/*
		 * some basic checks for valid names that were entered by user
		 * on the form
		 */
		validateInput( errors,
			       schemaName,
			       tableName,
			       relationName );

                // Invalid table or relation names stop the save before any column data is fetched.
                if(errors.size() > 0) {
			/**
			 * nothing else to do
			 */
			return;
		}


		/*
		 * refresh the column list for the selected table
		 */
		setupColumnList(errors, addDBColumnLogic, columnList, dbTable, relationData, pageKey);

		if(errors.size() > 0) {
			/**
			 * nothing else to do
			 */
			return;
		}

		/**
		 * collect the metadata of each selected column, including
		 * primary keys and required columns
		 */

                HashMap columnHash = addDBColumnLogic.setDBMetadata(errors,
								    relationData,
								    dbTable, selectedColumns,
								    PKArray, requiredArray);
	        // The checks below run in order: primary keys, required columns, then data types; the
	        // first failure returns and nothing is saved.
	        if(errors.size() > 0) {
			return;
		}

		/**
		 * verify primary keys
		 */
                if(addDBColumnLogic.checkPrimaryKeys(errors, selectedColumns)== false) {
			return;
		}


		/**
		 * verify required columns
		 */

                if(addDBColumnLogic.checkAllRequired(errors, columnHash)== false) {
			return;
		}

		/**
		 * verify column data types
		 */

                if(addDBColumnLogic.checkValidTypes(errors, selectedColumns)== false) {
			return;
		}


		/**
		 * if there was no relation, then configure it
		 */
                if(null == relationData) {
			// A relation is created only when none was found for the table; handleOK then saves
			// the columns under it.
			relationData = addDBColumnLogic.addRelation( errors,
						     		     relationName,
                                                                     dbSchema);

			// The column list is refilled even on failure so the form can show the columns again
			// alongside the errors.
			if(errors.size() > 0) {
				/**
		 		 * refresh the column list so the form can be shown again
		 		 */
				setupColumnList(errors, addDBColumnLogic, columnList, dbTable, relationData, pageKey);
				return;
			}

		}



		/*
		 * save the selected columns
		 */
		addDBColumnLogic.handleOK(errors, selectedColumns, relationData, columnHash);

		if(errors.size() > 0) {
			/**
		 	 * refresh the column list so the form can be shown again
		 	 */
			setupColumnList(errors, addDBColumnLogic, columnList, dbTable, relationData, pageKey);
			return;
		} 

		/*
		 * OK closes the window, Apply stays open
		 */
		if(action == OK) {
        		// OK closes the window; Apply keeps it open and refreshes the column list.
        		forwardTo = "windowClose";
		}
		else {
       			/**
         		 * show the columns of the selected table again
			 */
			setupColumnList(errors, addDBColumnLogic, columnList, dbTable, relationData, pageKey);
		}

		break;


        case CANCEL:
        	// Cancel closes the window without validating or saving anything.
        	forwardTo = "windowClose";
		break;

	case SELECT_TABLE:

		/**
		 * no table selected, clear the relation
		 */
		if(tableName.equals("-") ) {
			// Choosing the "-" entry clears both relation fields and shows no columns.
			relationName = null;
			oldRelationName = null;
			dbSelectForm.setRelationfield(relationName);
			dbSelectForm.setOldrelationfield(oldRelationName);
			break;
		}

		/**
		 * refresh tableList as new tables may have been added
		 */
		setupTableList(errors, addDBColumnLogic, tableList, dbSchema);
		// An error while reloading tables skips the column list; the forward stays "open".
		if(errors.size() > 0) {
			break;
		}

		/*
	 	 * show the columns of the selected table
		 */
	        setupColumnList(errors, addDBColumnLogic, columnList, dbTable, relationData, pageKey);

		if(errors.size() > 0) {
			break;
		}

		break;


        }

        // Every path that reaches here stores a forward; the early returns above store none.
        request.setAttribute(ADD_COLUMN_FORWARD, mapping.findForward(forwardTo));
    }

    public ActionForward getActionForward( ActionMapping mapping,
		ActionForm form, HttpServletRequest request,
                HttpServletResponse response) {

        // The forward is removed once read, so it is consumed by the request that set it; it is
        // null when doPerform returned early.
        ActionForward forward = (ActionForward)request.getAttribute(ADD_COLUMN_FORWARD);
        request.removeAttribute(ADD_COLUMN_FORWARD);

        return forward;
    }


    public ActionForward getErrorActionForward(
            ActionForward afCurrent,
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors)
    {
        // Any error sends the user back to the mapping's input page.
        return getInput(mapping);
    }


    private void setupTableList(ActionErrors errors, AddDBColumnLogic addDBColumnLogic,
				ArrayList tableList, DBSchema dbSchema ) {


	// Clearing and refilling, instead of assigning a new list, keeps the object already set as a
	// request attribute.
	tableList.clear();
	tableList.addAll(addDBColumnLogic.getTableList(errors, dbSchema));

    }


    private void setupColumnList(ActionErrors errors,
				 AddDBColumnLogic addDBColumnLogic,
				 ArrayList columnList, DBTable dbTable,
				 RelationData relationData,
				 String pageKey ) {
	columnList.clear();
	columnList.addAll(addDBColumnLogic.getColumnList(errors, relationData, dbTable, pageKey));

    }



    private void validateInput( ActionErrors errors,
				String schemaName,
    				String tableName,
				String relationName ) {


	// Table and relation are both checked, so one request can report both errors.
	if(false == validTable(tableName)) {
		addError(errors, "2");
	}

	if(false == validRelation(relationName)) {
		addError(errors, "3");
	}
    }

    private void addError(ActionErrors errors, String msgKey) {

	MsgObject mo;
        VgnActionError err;


	mo = CtmActionMsg.getMsgObject(msgKey);
        err = new VgnActionError(mo);
        // Every error is filed under the ValidationException class name.
        errors.add(ValidationException.class.getName(), err);
    }


    private boolean validTable(String tableName) {


		// null and the "-" placeholder both count as no table chosen.
		if(null == tableName || tableName.equals("-")) {
        		return false;
		}
		else {
        		return true;
		}
    }

    private boolean validRelation(String relationName) {
        return StringUtil.isValidXmlToken(relationName, "_-");
    }

    private ActionForward getInput(ActionMapping mapping) {
        String uri = mapping.getInput();
        return new ActionForward(uri);
    }



}
