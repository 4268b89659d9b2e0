package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRadiobuttonElement;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRadiobuttonWidget;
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
public class VCMRadiobuttonWidgetPageService
    extends VCMWidgetPageService
{

    static ContextLogger log =
        LoggingManager.getContextLogger(
            VCMRadiobuttonWidgetPageService.class.getName());

    /**
     * VCMRadiobuttonWidgetPageService Constructor for VCMRadiobuttonWidgetPageService
     */
    public VCMRadiobuttonWidgetPageService()
    {
        super();
    }

    /**
     * Only "selectBox" is copied as a String array, since several buttons can be ticked at once;
     * every other parameter keeps just its first value. getSelectedButtons casts that entry to
     * String[], so the two must stay in step.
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
        for (
            Enumeration enumeration = req_.getParameterNames();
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

    /**
     * The widget is rebuilt on every call: existing buttons are cleared, then recreated in
     * _ButtonOrder order. A button whose id is not in that list is dropped.
     */
    @Override
    public void edit(
        IVCMWidget widget_,
        HashMap data_,
        ActionErrors errors)
        throws IREditException
    {
        if (widget_ instanceof VCMRadiobuttonWidget)
        {
            VCMRadiobuttonWidget radioWidget =
                (VCMRadiobuttonWidget) widget_;

            // first clear all options
            radioWidget.clear();

            // get current set of elements, as ordered by user
            ArrayList orderList = getButtonOrder(data_);

            // remove any that user wants removed
            String subCmd = (String) data_.get("subCmd");

            // Each ticked id removes its first match from the order; ids that are not in the order
            // are ignored.
            if (subCmd != null && subCmd.equals("RemoveRadiobutton"))
            {
                ArrayList deleteList = getSelectedButtons(data_);
                Iterator deleteItor = deleteList.iterator();
                while (deleteItor.hasNext())
                {
                    int idx =
                        orderList.indexOf((String) deleteItor.next());
                    if (idx != -1)
                    {
                        orderList.remove(idx);
                    }
                }
            }

            // create radiobuttons
            VCMRadiobuttonElementEditor radioEdit =
                new VCMRadiobuttonElementEditor();

            // Each id yields one new element, attached to the widget before its label, value and
            // checked state are applied.
            Iterator orderItor = orderList.iterator();
            while (orderItor.hasNext())
            {
                // create a radiobuttonElement
                VCMRadiobuttonElement radioEl =
                    new VCMRadiobuttonElement();

                // add it to db design so it has a known container
                radioWidget.addRadiobutton(radioEl);

                // get updated data from request
                HashMap elData =
                    getElementData((String) orderItor.next(), data_);

                // apply request data to element
                radioEdit.edit(radioEl, elData);
            }

            // check for new element, and add it
            if (subCmd != null && subCmd.equals("AddRadiobutton"))
            {
                // create a new radiobuttonElement
                VCMRadiobuttonElement radioEl =
                    new VCMRadiobuttonElement();

                // add it to db design so it has a known container
                radioWidget.addRadiobutton(radioEl);

            }

            // check number of elements
            if (subCmd != null &&
                subCmd.equalsIgnoreCase("ok") &&
                orderList.size() < 1)
            {
                // There must be at least one radio button
                MsgObject mo =
                    CtmBeansMsg.getMsgObject("28");
                // Raised only when subCmd is "ok" in any letter case and no ids remain after
                // removal. A button just added by AddRadiobutton is not in orderList and does not
                // count. The widget is already rebuilt when the error is recorded.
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
     * A null or empty _ButtonOrder gives an empty list. Empty tokens are skipped and tokens are
     * not trimmed, so "a,,b" gives [a, b] and "a, b" gives [a, " b"].
     */
    protected ArrayList getButtonOrder(HashMap data_)
    {
        ArrayList orderList = new ArrayList();
        String order = (String) data_.get("_ButtonOrder");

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
     * Returns the selected buttons ids
     * @param data_ the request data
     * @return the ids of the selected buttons
     */
    protected ArrayList getSelectedButtons(HashMap data_)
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
     * Retrieves a radiobutton element data from the request data.
     * @param id_ the radiobutton element's id
     * @param data_ a hashmap of all the data associated with
     * all radiobutton elements
     * @return the hash map of the specified radiobutton element's data
     */
    protected HashMap getElementData(String id_, HashMap data_)
    {
        // Only the button whose id exactly equals _RadioChecked gets "true"; every other button,
        // and every button when _RadioChecked is absent, gets "false".
        HashMap elementData = new HashMap();
        String checkedStr = "false";
        
        String isChecked = (String)data_.get("_RadioChecked");
        if (isChecked != null)
        {
            if (id_.equals(isChecked))
                checkedStr = "true";
        }
        
        elementData.put("_Checked", checkedStr);
        
        for (Iterator dataItor = data_.entrySet().iterator();
            dataItor.hasNext();
            )
        {
            // get each data item
            Map.Entry entry = (Map.Entry) dataItor.next();
            String key = (String) entry.getKey();

            // Of this id's keys, only those ending in _Label or _Value are kept; if several keys
            // end the same way, whichever the map yields last wins.
            if (keyContainsId(key, id_))
            {

                if (key.endsWith("_Label"))
                {
                    elementData.put("_Label", (String) entry.getValue());
                }
                else if (key.endsWith("_Value"))
                {
                    elementData.put("_Value", (String) entry.getValue());
                }
            }
        }

        return elementData;
    }

    /**
     * True only when the key starts with the id and the next character is an underscore. For id
     * "a1": "a1_Label" matches, "a10_Label" and "a1" do not.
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
