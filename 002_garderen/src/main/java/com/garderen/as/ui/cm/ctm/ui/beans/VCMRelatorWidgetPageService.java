/*
 * Applies relator settings from the request map: the reference, whether entries are nested, the
 * minimum and maximum entry counts, and the paging size. Only the value "nested" under "_Nested"
 * enables nesting with bounds taken from the request. An absent or any other value forces a
 * non-nested relator with exactly one entry. A maximum below the minimum adds an
 * ApplicationException-keyed error, while a non-relator widget aborts with IREditException.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

/**
 * Provide content type specific editing functionality for the content type editor
 */
public class VCMRelatorWidgetPageService
    extends VCMWidgetPageService
{

    static ContextLogger log =
        LoggingManager.getContextLogger(
            VCMRelatorWidgetPageService.class.getName());

    /**
     * Constructor for VCMRelatorWidgetPageService
     */
    public VCMRelatorWidgetPageService()
    {
        super();
    }

    @Override
    public void edit(
        IVCMWidget widget_,
        HashMap data_,
        ActionErrors errors)
        throws IREditException
    {
        if (widget_ instanceof VCMRelatorWidget)
        {
            VCMRelatorWidget relatorWidget = (VCMRelatorWidget) widget_;

            String reqReference = (String) data_.get("_Reference");

            // Only null is skipped, so an empty reference string is still stored.
            if (reqReference != null)
            {
                relatorWidget.setReference(reqReference);
            }

            String maxEntries, minEntries, relWidgetType, pageSize;
            relWidgetType = (String) data_.get("_Nested");
            // An absent key resets the relator the same way as any unrecognised value in the final
            // else: not nested, minimum 1 and maximum 1.
            if (relWidgetType == null)
            {
                relatorWidget.setNested(new Boolean(false));
                relatorWidget.setMinEntries(new Integer(1));
                relatorWidget.setMaxEntries(new Integer(1));
            }
            else if (relWidgetType.equals("nested"))
            {
                relatorWidget.setNested(new Boolean(true));

                // This stays 0 when the key is absent or the widget stores no value, and 0 turns
                // off the bound comparison below.
                int maxEntriesVal = 0;
                maxEntries = (String) data_.get("_MaxEntries");
                if (maxEntries != null)
                {
                    // The String setter does the conversion, and the value is read back through
                    // the getter, so the comparison uses what the widget stored rather than the
                    // raw text.
                    relatorWidget.setMaxEntries(maxEntries);
                    Integer maxEntriesInt = relatorWidget.getMaxEntries();
                    if (maxEntriesInt != null)
                        maxEntriesVal = maxEntriesInt.intValue();
                }

                int minEntriesVal = 0;
                minEntries = (String) data_.get("_MinEntries");
                if (minEntries != null)
                {
                    relatorWidget.setMinEntries(minEntries);
                    Integer minEntriesInt = relatorWidget.getMinEntries();
                    if (minEntriesInt != null)
                        minEntriesVal = minEntriesInt.intValue();
                }

                // For example, maximum "2" and minimum "5" give 2 > 0 and 2 < 5, so the error is
                // added; a maximum of 0 skips the check. Both setters have already run, so the
                // widget keeps the conflicting values.
                if (maxEntriesVal > 0 && maxEntriesVal < minEntriesVal)
                {
                    // The MaxEntries value was less 
                    // than the MinEntries value
                    MsgObject msg =
                        CtmBeansMsg.getMsgObject("30");
                    errors.add(
                        "com.garderen.as.client.exception.ApplicationException",
                        new VgnActionError(msg));
                }
            }
            else
            {
                relatorWidget.setNested(new Boolean(false));
                relatorWidget.setMinEntries(new Integer(1));
                relatorWidget.setMaxEntries(new Integer(1));
            }

            // The paging size applies in all three branches and is passed on as raw text; only
            // null is skipped.
            pageSize = (String) data_.get("_PageSize");
            if (pageSize != null)
            {
                relatorWidget.setPagingSize(pageSize);
            }

        }
        else
        {
            // PageService received a widget_ that it does not know how to handle
            MsgObject msg =
                CtmBeansMsg.getMsgObject(
                    "16",
                    widget_.getClass().getName());
            throw new IREditException(this, msg);
        }
    }
}
