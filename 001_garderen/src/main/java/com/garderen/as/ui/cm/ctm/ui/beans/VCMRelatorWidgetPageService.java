/*
 * Applies edit-form settings to a relator widget. edit checks the widget type, then sets the
 * reference, the nesting mode with its entry limits, and the paging size. In nested mode it parses
 * "_MinEntries" and "_MaxEntries" through the widget's own String setters, then checks the
 * resulting numbers, recording each problem in errors under the ApplicationException key. A
 * missing "_Nested" or any value other than "nested" gives a non-nested relator with exactly one
 * entry allowed.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

public class VCMRelatorWidgetPageService extends VCMWidgetPageService { //NO_UCD
    static ContextLogger log = LoggingManager
            .getContextLogger(VCMRelatorWidgetPageService.class.getName());

    public VCMRelatorWidgetPageService() { //NO_UCD
    }
    @Override //NO_UCD
    public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors) throws IREditException {
        if (!(widget instanceof VCMRelatorWidget)) {
            MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
            throw new IREditException(this, msg);
        }
        VCMRelatorWidget relatorWidget = (VCMRelatorWidget) widget;

        String reqReference = (String) data.get("_Reference");
        // An absent "_Reference" leaves the current reference in place.
        if (reqReference != null)
            relatorWidget.setReference(reqReference);
        String relWidgetType = (String) data.get("_Nested");
        if (relWidgetType == null)
        {
            relatorWidget.setNested(false);
            relatorWidget.setMinEntries(Integer.valueOf(1));
            relatorWidget.setMaxEntries(Integer.valueOf(1));
        } else
        if (relWidgetType.equals("nested"))
        {
            relatorWidget.setNested(true);
            int maxEntriesVal = 0;
            String maxEntries = (String)data.get("_MaxEntries");
            if(maxEntries != null)
            {
               // The String overload does the parsing. If the widget then reports a null maximum,
               // the value is forced to 0 and maxEntriesVal stays 0. A missing key also gives 0.
               relatorWidget.setMaxEntries(maxEntries);
               Integer maxEntriesInt = relatorWidget.getMaxEntries();
               if(maxEntriesInt != null)
               {
                  maxEntriesVal = maxEntriesInt.intValue();
               }
               else
                  relatorWidget.setMaxEntries(Integer.valueOf(0));
            }
            else
               relatorWidget.setMaxEntries(Integer.valueOf(0));
            int minEntriesVal = 0;
            String minEntries = (String)data.get("_MinEntries");
           if(minEntries != null)
           {
              // The minimum is handled the same way: unusable or missing input ends up as 0, and
              // minEntriesVal stays 0.
              relatorWidget.setMinEntries(minEntries);
              Integer minEntriesInt = relatorWidget.getMinEntries();
              if(minEntriesInt != null)
              {
                minEntriesVal = minEntriesInt.intValue();
              }
              else
                 relatorWidget.setMinEntries(Integer.valueOf(0));
           }
            else
               relatorWidget.setMinEntries(Integer.valueOf(0));
            // The checks below use the values as read back from the widget. Bad text has already
            // become 0 by this point, so unparseable input raises none of these errors.
            if(minEntriesVal < 0)
            {
               MsgObject msg = CtmBeansMsg.getMsgObject("34");
               errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
            }
            // -1 is accepted as a maximum, while any lower value records error "35".
            if(maxEntriesVal < -1)
            {
              MsgObject msg = CtmBeansMsg.getMsgObject("35");
              errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
            }
            // The ordering check applies only to a positive maximum. For example, min 3 with max 2
            // records error "30". With max 0 or -1 the check is skipped for any minimum.
            if(maxEntriesVal > 0 && maxEntriesVal < minEntriesVal)
            {
               MsgObject msg = CtmBeansMsg.getMsgObject("30");
               errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
            }
        } else
        {
            // This branch sets the same values as the null case above, so "nested" is the only
            // value that enables nesting.
            relatorWidget.setNested(new Boolean(false));
            relatorWidget.setMinEntries(new Integer(1));
            relatorWidget.setMaxEntries(new Integer(1));
        }
        // The paging size is applied as given, whatever the nesting mode. It is left unchanged
        // when the key is absent.
        String pageSize = (String) data.get("_PageSize");
        if(pageSize != null)
           relatorWidget.setPagingSize(pageSize);
    }
}
