package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.util.MsgObject;

import org.apache.struts.action.ActionErrors;

/**
 * Taglib to add to render Primary column under DBC column list header.
 */
public class VgnAddDBCPrimaryTag extends VgnAddDBCBaseTag 
{
    /**
     * Checkbox names are built as this prefix, "_" and the column name; a column TITLE gives
     * "_primary_key_TITLE".
     */
    private static final String CHECKBOX_NAME = "_primary_key";
    private static final String IMAGE_NAME =
        "ui/images/key.gif";
    /**
     * These fields start at the constants and release() restores them; userPrimaryKey writes the
     * constants, not these fields.
     */
    private String imageName = IMAGE_NAME;
    private static final String IMAGE_HEIGHT = "15";
    private String imageHeight = IMAGE_HEIGHT;
    private static final String IMAGE_WIDTH = "15";
    private String imageWidth = IMAGE_WIDTH;
    
    /**
    * Constructor
    */
    public VgnAddDBCPrimaryTag()
    {
        super();
        // The checkbox name is held by the base class, so it is set here to give this tag its own
        // prefix.
        setCheckboxName( CHECKBOX_NAME );
    }
    
    /**
     * Get imageName
     *
     * @return String
     */
    public String getImageName() 
    {
        return imageName;
    }

    /**
     * Set imageName
     *
     * @param imageName
     */
    public void setImageName(String imageName) 
    {
        this.imageName = imageName;
    }

    /**
     * Get imageHeight
     *
     * @return String
     */
    public String getImageHeight() 
    {
        return imageHeight;
    }

    /**
     * Set imageHeight
     *
     * @param imageHeight
     */
    public void setImageHeight(String imageHeight) 
    {
        this.imageHeight = imageHeight;
    }

    /**
     * Get imageWidth
     *
     * @return String
     */
    public String getImageWidth() 
    {
        return imageWidth;
    }

    /**
     * Set imageWidth
     *
     * @param imageWidth
     */
    public void setImageWidth(String imageWidth) 
    {
        this.imageWidth = imageWidth;
    }

	/**
	 * Writes the primary key cell for the database column held in the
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
        // A missing attribute and an attribute of the wrong type raise different messages.
        if ( o == null )
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("10");
            throw ApplicationException.getOne( null, this, mo);
        }
        if ( !(o instanceof DBColumn) )
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("12");
            throw ApplicationException.getOne(null, this, mo);
        }
        DBColumn column = (DBColumn)o;
        // Write the appropriate html to the out stream.
        doWrite( userPrimaryKey( column ) );
        
        // The tag's body is never evaluated.
        return SKIP_BODY;
    }
    
    /**
     * Returns an html image tag if the column is a primary db key,
     * a checkbox tag if the column is not nullable, and a disabled
     * checkbox otherwise.
     * @return a string instance of the html text .
     * @param		dbc		the database column instance.
     */
    public String userPrimaryKey(DBColumn dbc)
    {
        // The checkbox stays disabled unless the column's table has no primary key column, so a
        // user primary key can only be chosen on such tables.
        String enableState = " disabled ";
        String checkedState = " ";
        if( !dbc.getDBTable().hasPrimaryKeyCol() )
        {
            enableState = " ";
        }
        
        if( dbc.isUserPrimaryKey() )
        {
            checkedState = " checked ";
        }
        // A real primary key always shows the key image, whatever its user key or nullable flags.
        if( dbc.isPrimaryKey() )
        {
            return "<img src='" + IMAGE_NAME + "' width='" + IMAGE_WIDTH + 
                "' height='" + IMAGE_HEIGHT + "' />";
        }
        // Only non-nullable columns get a named checkbox. Nullable ones get an unnamed disabled
        // box, which submits nothing.
        if( !dbc.isNullable() )
        {
            return  "<input type='checkbox' name='" + CHECKBOX_NAME + "_" 
                + dbc.getName() + "'" + enableState + checkedState + ">";
        }
        return "<input type='checkbox' disabled>";
    }

    /**
     * Release any resources held by this tag.
     */
    public void release()
    {
        super.release();
        // A reused tag instance must start again from the defaults, not from the last page's
        // settings.
        checkboxName = CHECKBOX_NAME;
        imageName = IMAGE_NAME;
        imageHeight = IMAGE_HEIGHT;
        imageWidth = IMAGE_WIDTH;
    }
}
