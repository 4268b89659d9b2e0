/*
 * Applies an edit request to a component list widget by rejecting any other widget type, copying
 * the "_Reference" request value onto it when one is sent, and then setting nesting on with both
 * entry limits at zero.
 */
package com.garderen.ext.templating.ui.widget.cl;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;
import java.util.Locale;

import org.apache.struts.action.ActionErrors;

public class ComponentListPageService extends VCMWidgetPageService
{
    public void edit( IVCMWidget vcmWidget, HashMap requestMap, ActionErrors errors ) throws IREditException
    {
        if ( !(vcmWidget instanceof ComponentListWidget ) )
        {
            // The message comes from SysUtil by key "158" in the default locale; the errors
            // collection is not used for this case.
            throw new IllegalArgumentException( SysUtil.getMessage( Locale.getDefault(), "158" ) );
        }

        ComponentListWidget objWidget = (ComponentListWidget)(vcmWidget);

        String strReference = ( String )(requestMap.get( "_Reference" ));

        // A missing "_Reference" entry leaves the widget's current reference unchanged.
        if ( strReference != null )
        {
            objWidget.setReference( strReference );
        }

        // These three settings are applied on every edit, whatever the request holds.
        objWidget.setNested( Boolean.TRUE );
        objWidget.setMaxEntries( new Integer( 0 ) );
        objWidget.setMinEntries( new Integer( 0 ) );
    }
}
