package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMSelectOptionElement;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMStaticSelectWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Provide content type specific editing functionality for the content type editor
 */
public class VCMSelectListWidgetPageService
    extends VCMWidgetPageService
{

    static ContextLogger log =
        LoggingManager.getContextLogger(
            VCMSelectListWidgetPageService.class.getName());

    /**
     * Constructor for VCMSelectListWidgetPageService
     */
    public VCMSelectListWidgetPageService()
    {
        super();
    }

    /**
     * Only "selectBox" is copied as a String array, because several options can be ticked at once;
     * other parameters keep just their first value. getSelectedOptions relies on that array type.
     */
    @Override
    public void editBasedOnRequest(
        IVCMWidget widget_,
        HttpServletRequest req_,
        ActionErrors errors)
        throws IREditException
    {
        HashMap requestMap = new HashMap();
        String propertyName = "";

        // copy parameters of request into map
        for (Enumeration enumeration = req_.getParameterNames();
            enumeration.hasMoreElements();
            )
        {
            propertyName = (String) enumeration.nextElement();
            if (propertyName.equals("selectBox"))
            {
                requestMap.put(
                    propertyName,
                    req_.getParameterValues(propertyName));
            }
            else
            {
                requestMap.put(propertyName, req_.getParameter(propertyName));
            }
        }

        edit(widget_, requestMap, errors);
    }

    @Override
    public void edit(
        IVCMWidget widget_,
        HashMap data_,
        ActionErrors errors)
        throws IREditException
    {
        if (widget_ instanceof VCMStaticSelectWidget)
        {
            VCMStaticSelectWidget selectWidget =
                (VCMStaticSelectWidget) widget_;

            // Options are always cleared and rebuilt from _OptionOrder, so an option missing from
            // that list disappears from the widget.
            selectWidget.clear();

            String size = (String) data_.get("_Size");

            // A missing or blank size clears it to null. Otherwise the untrimmed text must parse
            // as an integer. On failure the old size stays, a validation error is added, and the
            // options are still rebuilt.
            if (size != null && size.trim().length() >= 1)
            {
                try
                {
                    selectWidget.setSize(new Integer(size));
                }
                catch (NumberFormatException sizeEx)
                {
                    // Message 11 is filled with the localized text of message 15, so the error
                    // names the size field.
                    MsgObject mo1 =
                        CtmBeansMsg.getMsgObject("15");

                    MsgObject mo2 =
                        CtmBeansMsg.getMsgObject(
                            "11",
                            mo1.localize());

                    errors.add(
                        "com.garderen.as.client.exception.ValidationException",
                        new VgnActionError(mo2));
                }
            }
            else
            {
                selectWidget.setSize(null);
            }

            // get current set of options, as ordered by user
            ArrayList orderList = getOptionOrder(data_);

            // remove any that user wants removed
            String subCmd = (String) data_.get("subCmd");

            // Each ticked id removes its first occurrence from the order; unknown ids are ignored.
            if (subCmd != null && subCmd.equals("RemoveOption"))
            {
                ArrayList deleteList = getSelectedOptions(data_);
                Iterator deleteItor = deleteList.iterator();
                while (deleteItor.hasNext())
                {
                    int idx = orderList.indexOf((String) deleteItor.next());
                    if (idx != -1)
                    {
                        orderList.remove(idx);
                    }
                }
            }

            // create select option elements
            VCMSelectOptionElementEditor optionEdit =
                new VCMSelectOptionElementEditor();

            // Every remaining id produces a new option, attached to the widget before its label
            // and value are applied.
            Iterator orderItor = orderList.iterator();
            while (orderItor.hasNext())
            {
                // create a selectOptionElement
                VCMSelectOptionElement optionEl =
                    new VCMSelectOptionElement();

                // add it to db design so it has a known container
                selectWidget.addSelectOption(optionEl);

                // get updated data from request
                HashMap elData =
                    getSelectOptionElementData(
                        (String) orderItor.next(),
                        data_);

                // apply request data to element
                optionEdit.edit(optionEl, elData);
            }

            // check for new element, and add it
            if (subCmd != null && subCmd.equals("AddOption"))
            {
                // create a new selectOptionElement
                VCMSelectOptionElement optionEl =
                    new VCMSelectOptionElement();

                // add it to db design so it has a known container
                selectWidget.addSelectOption(optionEl);

            }

            // check number of elements
            if (subCmd != null
                && subCmd.equalsIgnoreCase("ok")
                && orderList.size() < 1)
            {
                // There must be at least one option
                MsgObject mo =
                    CtmBeansMsg.getMsgObject("29");
                // Checked only for subCmd "ok" in any letter case. An option just added by
                // AddOption is not in orderList, so it cannot satisfy this rule.
                errors.add(
                    "com.garderen.as.client.exception.ValidationException",
                    new VgnActionError(mo));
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

    /**
     * Retrieves an option element data from the request data.
     * @param id_ the option element's id
     * @param data_ a hashmap of all the data associated with
     * all option elements
     * @return the hash map of the specified option element's data
     */
    protected HashMap getSelectOptionElementData(String id_, HashMap data_)
    {
        // Collects this id's keys that end in _OptionLabel or _OptionValue; an id with no such
        // keys yields an empty map.
        HashMap elementData = new HashMap();

        for (Iterator dataItor = data_.entrySet().iterator();
            dataItor.hasNext();
            )
        {
            // get each data item
            Map.Entry entry = (Map.Entry) dataItor.next();
            String key = (String) entry.getKey();

            if (keyContainsId(key, id_))
            {

                if (key.endsWith("_OptionLabel"))
                {
                    elementData.put(
                        "_OptionLabel",
                        (String) entry.getValue());
                }
                else if (key.endsWith("_OptionValue"))
                {
                    elementData.put(
                        "_OptionValue",
                        (String) entry.getValue());
                }
            }
        }

        return elementData;
    }
 
    /**
     * Returns the options selected by the user
     * @param data_ the request data
     * @return the ids of the selected options
     */
    protected ArrayList getSelectedOptions(HashMap data_)
    {
        ArrayList selectedList = new ArrayList();

        for (Iterator dataItor = data_.entrySet().iterator();
            dataItor.hasNext();
            )
        {
            // get each data item
            Map.Entry entry = (Map.Entry) dataItor.next();
            String key = (String) entry.getKey();

            if (key.equals("selectBox"))
            {
                // The value must be a String array, as stored by editBasedOnRequest; a plain
                // String here raises ClassCastException.
                String[] values = (String[]) entry.getValue();
                for (int i = 0; i < values.length; i++)
                {
                    selectedList.add(values[i]);
                }
            }
        }

        return selectedList;
    }
   
    /**
     * Returns the list that describes how the options are ordered
     * @param data_ the request data
     * @return the option ids in their order
     */
    protected ArrayList getOptionOrder(HashMap data_)
    {
        ArrayList orderList = new ArrayList();
        String order = (String) data_.get("_OptionOrder");

        // Empty tokens are skipped and none are trimmed: "a,,b" gives [a, b], and a null or empty
        // value gives an empty list.
        if (order != null && order.length() != 0)
        {
            // turn comma separated list of order into array list
            StringTokenizer orderSt = new StringTokenizer(order, ",");
            while (orderSt.hasMoreTokens())
            {
                orderList.add(orderSt.nextToken());
            }
        }

        return orderList;
    }

    /**
     * For id "o2", "o2_OptionLabel" matches but "o20_OptionLabel" and a bare "o2" do not.
     */
    private boolean keyContainsId(String key, String id)
    {
        boolean result = false;
        if (key.startsWith(id))
        {
            if (key.length() > id.length()
                && key.charAt(id.length()) == '_')
            {
                result = true;
            }
        }
        return result;
    }
}
