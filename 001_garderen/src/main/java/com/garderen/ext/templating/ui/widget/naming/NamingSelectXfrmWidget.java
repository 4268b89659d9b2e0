package com.garderen.ext.templating.ui.widget.naming;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.CISelectTransformingWidget;

/**
 * Base class for all naming single select widgets.
 */
public class NamingSelectXfrmWidget extends CISelectTransformingWidget
        implements
            INamingWidget
{

    /**
     * Constructor.
     * 
     * @param add
     *            attribut definition data
     */
    public NamingSelectXfrmWidget(AttributeDefinitionData add)
    {
        super(add);

    }

    /**
     * Return the display value for the object.
     * @param inValue object attribute value to return the display value for
     * @return display value for the object attribute value
     * @throws ValidationException obvious
     * @throws ApplicationException obvious
     * @throws AuthorizationException obvious
     */    
    @Override
    public String getDisplayValue(Object inValue)
        throws ValidationException, ApplicationException, AuthorizationException
    {
         String tmp_retVal = null;
         // Clearing the id first keeps an id left by an earlier call from being read back if
         // setValue does not assign one.
         setVcmId(null);
         setValue(inValue);
         String tmp_ciId = getVcmId();
         // The display value is the managed object name for the id that setValue produced; this
         // call changes the widget's value and id.
         tmp_retVal = getManagedObjectName(tmp_ciId);
         return tmp_retVal;
    }
}
