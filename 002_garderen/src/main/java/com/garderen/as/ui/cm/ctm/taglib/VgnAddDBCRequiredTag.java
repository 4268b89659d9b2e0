package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.util.MsgObject;

import org.apache.struts.action.ActionErrors;

/**
 * Taglib to add to render required column under DBC column list header.
 *
 */
public class VgnAddDBCRequiredTag extends VgnAddDBCBaseTag 
{
    /**
     * Checkbox names are this prefix, "_" and the column name, for example "_required_TITLE".
     */
    private static final String CHECKBOX_NAME = "_required";

    /**
    * Constructor
    */
    public VgnAddDBCRequiredTag()
    {
        super();
        setCheckboxName( CHECKBOX_NAME );
    }

	/**
	 * Writes the required cell for the database column held in the
	 * page context attribute.
	 * @param	errors			the struts action errors object
	 * @return	int				an integer value indicating the tag state
     * @throws	ApplicationException
	 *          - if the attribute is missing or is not a database column
	 * @throws	AuthorizationException - if the user is not authorized
	 * @throws	ValidationException - if a check on a value failed
	 */
    public int doStartLogic(ActionErrors errors ) 
        throws AuthorizationException, ValidationException, ApplicationException 
    {
        // Get the attribute from the page context.
        Object o = pageContext.getAttribute( name );
        if ( o == null )
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("10");
            throw ApplicationException.getOne( null, this, mo);
        }
        if ( !(o instanceof DBColumn) )
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("12");
            throw ApplicationException.getOne( null, this, mo);
        }
        DBColumn column = (DBColumn)o;
        // Write the appropriate html to the out stream.
        doWrite( requiredIndicator( column ) );
        return SKIP_BODY;
    }

    /**
     * Returns an html checkbox tag.
     * @return a string instance of the html text .
     * @param		dbc		the database column instance.
     */
    public String requiredIndicator(DBColumn dbc)
    {
        // Primary key and non-nullable columns are always required. They are shown checked and
        // disabled, with no name, so no value is posted for them.
        if( dbc.isPrimaryKey() || !dbc.isNullable() )
        {
            return  "<input type='checkbox' checked disabled >";
        }
        else
        {
            // Only nullable non-key columns get a named checkbox, and it reflects the user's
            // required flag.
            String chkStr = dbc.isUserRequired() ? " checked " : " ";
            return "<input type='checkbox' name='" + CHECKBOX_NAME + "_" 
                + dbc.getName() + "'" + chkStr + ">";
        }
    }

    /**
     * Release any resources held by this tag.
     */
    public void release()
    {
        super.release();
        // Restores this tag's prefix so a reused instance does not keep a value changed after
        // construction.
        checkboxName = CHECKBOX_NAME;
    }
}
