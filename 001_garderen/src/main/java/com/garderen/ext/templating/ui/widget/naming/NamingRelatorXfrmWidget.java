package com.garderen.ext.templating.ui.widget.naming;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.common.widgets.RelatorWidget;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

/**
 * Type for storing values in a AttributedObjectType's boAttribute as a
 * <code>List</code> of <code>ManageObjectVCMRef</code>s.
 */
public class NamingRelatorXfrmWidget extends RelatorWidget
{
    /**
     * Static CG.
     */
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(NamingRelatorXfrmWidget.class);

    /**
     * Constant denoting the locally stored reference to the parent relation
     * attribute (string value).
     */
    private static final String PARENT_RELATION_ATTRIBUTE_LOCAL = "parentRelationAttr";

    /**
     * Constructor.
     * 
     * @param add
     *            the stepatrribute
     */
    public NamingRelatorXfrmWidget(AttributeDefinitionData add)
    {
        super(add);
    }

    /** {@inheritDoc} */
    @Override
    public void initializeParameters(Map params, boolean head, Locale locale)
            throws ValidationException, AuthorizationException,
            ApplicationException
    {
        // The parent's parameters go in first, so the three button labels below replace any
        // entries it put under the same keys.
        super.initializeParameters(params, head, locale);
        // Each label is a SysUtil message lookup in the caller's locale, keyed by the string
        // passed here.
        params.put("addButtonLabel", SysUtil.getMessage(locale, "70"));
        params.put("editButtonLabel", SysUtil.getMessage(locale, "71"));
        params.put("removeButtonLabel", SysUtil.getMessage(locale, "72"));

    }

    /** {@inheritDoc} */
    @Override
    public String getData() throws AuthorizationException, ValidationException,
            ApplicationException
    {
        // This widget produces no data through getData; any caller reaching it gets an unchecked
        // exception rather than a value.
        throw new UnsupportedOperationException("Not Supported");
    }

    /**
     * Returns the row key for the provided attribute object. Also takes into
     * account the current supported version.
     * 
     * @param in_currentRow
     *            the current row
     * @param in_listEntry
     *            the "gold" collection attribute value
     * @param is_7_3
     *            the flag indicating if change tracking 7.3 aware
     * @return the row entry key associated with this specific relationship
     * @throws ApplicationException
     *             obvious
     */
    protected String getRowKey(int in_currentRow, AttributedObject in_listEntry,
            boolean is_7_3) throws ApplicationException
    {
        // The row index as text is the fallback key, e.g. row 3 gives "3". It is kept when the
        // flag is off or no relation id is found.
        String tmp_rowKey = String.valueOf(in_currentRow);
        if (is_7_3)
        {
            AppObjectId tmp_relId = callGetRelationId(in_listEntry);
            
            if (tmp_relId != null) 
            {
                // With a relation id, the key becomes the encoded id string, so the key follows
                // the relationship rather than its position in the list.
                tmp_rowKey = encodeString(tmp_relId.getId(), is_7_3);
            }        
        }
        return tmp_rowKey;
    }

    /**
     * Encodes the provided (key info) string.
     * 
     * @param in_value
     *            string key info
     * @param is_7_3
     *            flag indicating if we should call the !*$*@# JavaScript utils
     *            or not.
     * @return encoded string
     */
    protected String encodeString(String in_value, boolean is_7_3)
    {
        String tmp_val = in_value;
        if (is_7_3)
        {
            // Encoding happens only when the flag is set; otherwise the value comes back as given.
            tmp_val = callStringEncoder(in_value);
        }
        return tmp_val;
    }

    /**
     * Calls the JavaScriptUtils encoder to encode the provided string value
     * via reflection.
     * 
     * @param in_value
     *            the string
     * @return the new and shiny, encoded, string.
     */
    @SuppressWarnings("unchecked")
    protected String callStringEncoder(String in_value)
    {
        // Starting from the input means every failure path below returns the value unencoded
        // rather than null.
        String tmp_retStr = in_value;
        Class[] tmp_argsTypes =
        { String.class };
        Object[] tmp_args =
        { in_value };
        try
        {
            // The method is looked up by reflection, so this class loads even where
            // JavaScriptUtils has no encodeString(String). Invoking with a null target requires
            // that method to be static.
            Method tmp_encoderMeth = JavaScriptUtils.class.getMethod(
                    "encodeString", tmp_argsTypes);
            tmp_retStr = (String) tmp_encoderMeth.invoke(null, tmp_args);
        }
        catch (NoSuchMethodException nsmExc_in)
        {
            logger.error("NoSuchMethodException trying to get "
                    + "'encodeString' from JavaScriptUtils.");
        }
        catch (SecurityException secExc_in)
        {
            logger.error("SecurityException trying to call "
                    + "'encodeString' on JavaScriptUtils.");
        }
        catch (IllegalAccessException illAxsExc_in)
        {
            logger.error("IllegalAccessException trying to call "
                    + "'encodeString' on JavaScriptUtils.");
        }
        catch (IllegalArgumentException illAExc_in)
        {
            logger.error("IllegalArgumentException trying to call "
                    + "'encodeString' on JavaScriptUtils.");
        }
        catch (InvocationTargetException invTExc_in)
        {
            // Exceptions thrown inside encodeString arrive here wrapped and are only logged, so
            // the caller still gets the unencoded input.
            logger.error("InvocationTargetException trying to call "
                    + "'encodeString' on JavaScriptUtils.");
        }
        return tmp_retStr;
    }

    /**
     * Wraps the difference in 7.5 so we can use the same classes for both 7.5
     * and 7.3.
     * 
     * @param in_listEntry
     *            the ao currently being worked on in the list
     * @return the remote ao relationship ID
     */
    @SuppressWarnings("unchecked")
    protected AppObjectId callGetRelationId(AttributedObject in_listEntry)
    {
        // Null is the result for every reflective failure; getRowKey then keeps the numeric row
        // key.
        AppObjectId tmp_relationId = null;
        Class[] tmp_argsTypes = new Class[0];
        Object[] tmp_args = new Object[0];
        try
        {
            // Reflection keeps this class usable against an AttributedObject without
            // getRelationId. in_listEntry must be non-null: invoking the instance method on a null
            // target throws NullPointerException, which none of these catches handle.
            Method tmp_getRelationIdMeth = AttributedObject.class.getMethod(
                    "getRelationId", tmp_argsTypes);

            tmp_relationId = (AppObjectId) tmp_getRelationIdMeth.invoke(
                    in_listEntry, tmp_args);

        }
        catch (NoSuchMethodException nsmExc_in)
        {
            logger.error("NoSuchMethodException trying to get "
                    + "'encodeString' from JavaScriptUtils.");
        }
        catch (SecurityException secExc_in)
        {
            logger.error("SecurityException trying to call "
                    + "'encodeString' on JavaScriptUtils.");
        }
        catch (IllegalAccessException illAxsExc_in)
        {
            logger.error("IllegalAccessException trying to call "
                    + "'encodeString' on JavaScriptUtils.");
        }
        catch (IllegalArgumentException illAExc_in)
        {
            logger.error("IllegalArgumentException trying to call "
                    + "'encodeString' on JavaScriptUtils.");
        }
        catch (InvocationTargetException invTExc_in)
        {
            logger.error("InvocationTargetException trying to call "
                    + "'encodeString' on JavaScriptUtils.");
        }
        return tmp_relationId;
    }

}
