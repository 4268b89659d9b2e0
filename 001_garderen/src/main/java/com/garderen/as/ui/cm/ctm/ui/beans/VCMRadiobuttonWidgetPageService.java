/*
 * Rebuilds a radio button widget from a submitted edit form. editBasedOnRequest flattens the
 * request parameters into a map and passes it to edit. edit clears the widget and reads the button
 * ids from "_ButtonOrder". On "RemoveRadiobutton" it drops the ids listed under "selectBox". It
 * then creates one element per remaining id, filled by VCMRadiobuttonElementEditor from the
 * "<id>_"-prefixed entries. Validation problems are collected in errors; only a wrong widget type
 * throws.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRadiobuttonElement;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRadiobuttonWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class VCMRadiobuttonWidgetPageService extends VCMWidgetPageService { //NO_UCD

    static ContextLogger log = LoggingManager
            .getContextLogger(VCMRadiobuttonWidgetPageService.class.getName());

    public VCMRadiobuttonWidgetPageService() { //NO_UCD
    }

    /**
     * Puts each parameter name once into the map; the for loop's update clause stores the entry
     * after the body has read the next name. getSelectedButtons depends on "selectBox" being a
     * String[], which is why that one parameter keeps its array form.
     */
    public void editBasedOnRequest(IVCMWidget widget, HttpServletRequest req,
            VgnActionErrors errors) throws IREditException {
        HashMap requestMap = new HashMap();
        String propertyName = "";
        // "selectBox" keeps all its values, every other parameter only its first one
        for (Enumeration propertyNames = req.getParameterNames(); propertyNames
                .hasMoreElements(); requestMap.put(propertyName, (propertyName
                .equals("selectBox") ? ((Object) (req.getParameterValues(propertyName))) : ((Object) (req
                .getParameter(propertyName))))))
            propertyName = (String) propertyNames.nextElement();

        edit(widget, requestMap, errors);
    }

    @Override //NO_UCD
    public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors) throws IREditException {
        if (!(widget instanceof VCMRadiobuttonWidget)) {
            MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
            throw new IREditException(this, msg);
        }
        VCMRadiobuttonWidget radioWidget = (VCMRadiobuttonWidget) widget;
        // The widget is emptied before rebuilding, so any button whose id is missing from
        // "_ButtonOrder" disappears from the widget.
        radioWidget.clear();

        ArrayList orderList = getButtonOrder(data);

        String subCmd = (String) data.get("subCmd");
        // Each selected id removes only its first occurrence from the order list. Ids that are not
        // in the list are ignored.
        if (subCmd != null && subCmd.equals("RemoveRadiobutton")) {
            ArrayList deleteList = getSelectedButtons(data);
            for (Iterator deleteItor = deleteList.iterator(); deleteItor.hasNext();) {
                int idx = orderList.indexOf((String) deleteItor.next());
                if (idx != -1)
                    orderList.remove(idx);
            }

        }

        VCMRadiobuttonElementEditor radioEdit = new VCMRadiobuttonElementEditor();
        // Buttons are added in the order the ids appear in "_ButtonOrder". For example, "b,a"
        // produces the element for b first.
        for (Iterator orderItor = orderList.iterator(); orderItor.hasNext();) {
            VCMRadiobuttonElement radioEl = new VCMRadiobuttonElement();
            radioWidget.addRadiobutton(radioEl);

            HashMap elData = getElementData((String) orderItor.next(), data, errors);
            radioEdit.edit(radioEl, elData);
        }

        // The new blank button is appended after the rebuilt ones and is not in orderList. Because
        // of that, it does not count toward the "ok" check below.
        if (subCmd != null && subCmd.equals("AddRadiobutton"))
            radioWidget.addRadiobutton(new VCMRadiobuttonElement());

        // Confirming with "ok" (in any letter case) records error "28" when no buttons are left
        // after removal. The widget has still been rebuilt at this point.
        if (subCmd != null && subCmd.equalsIgnoreCase("ok")) {
            if(orderList.size() < 1) {
                MsgObject mo = CtmBeansMsg.getMsgObject("28");
                errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
            }
        }
    }

    /**
     * Returns the comma-separated ids in order. StringTokenizer skips empty tokens, so "a,,b,"
     * yields [a, b]. A missing or empty value gives an empty list, not null.
     */
    protected ArrayList getButtonOrder(HashMap data) {
        ArrayList orderList = new ArrayList();

        String order = (String) data.get("_ButtonOrder");
        if (order == null || order.length() == 0)
            return orderList;

        for (StringTokenizer orderSt = new StringTokenizer(order, ","); orderSt.hasMoreTokens(); orderList
                .add(orderSt.nextToken()))
            ;

        return orderList;
    }

    /**
     * Collects every value submitted under "selectBox". The cast requires that entry to be a
     * String[], as editBasedOnRequest produces it. The list is empty when nothing is selected.
     */
    protected ArrayList getSelectedButtons(HashMap data) {
        ArrayList selectedList = new ArrayList();
        for (Iterator dataItor = data.entrySet().iterator(); dataItor.hasNext();) {
            java.util.Map.Entry entry = (java.util.Map.Entry) dataItor.next();
            String key = (String) entry.getKey();

            if (key.equals("selectBox")) {
                String values[] = (String[]) entry.getValue();
                for (int i = 0; i < values.length; i++)
                    selectedList.add(values[i]);

            }
        }

        return selectedList;
    }

    /**
     * Builds the map that VCMRadiobuttonElementEditor expects. "_Checked" is "true" only when
     * "_RadioChecked" equals this id exactly. Label and value come from keys such as "3_Label" and
     * "3_Value". Both default to an empty string when no matching key is present.
     */
    protected HashMap getElementData(String id, HashMap data, VgnActionErrors errors) {
        HashMap elementData = new HashMap();

        String checkedStr = "false";
        String isChecked = (String) data.get("_RadioChecked");
        if (isChecked != null && id.equals(isChecked)) {
            checkedStr = "true";
        }
        elementData.put("_Checked", checkedStr);

        String label = "";
        String value = "";
        for (Iterator dataItor = data.entrySet().iterator(); dataItor.hasNext();) {
            java.util.Map.Entry entry = (java.util.Map.Entry) dataItor.next();
            String key = (String) entry.getKey();

            if (keyContainsId(key, id)) {
                if (key.endsWith("_Label")) {
                    label = (String) entry.getValue();

                    // A key ending in "_Label" is never also checked as a value key.
                    continue;
                }
                if (key.endsWith("_Value"))
                {
                   value = (String) entry.getValue();
                }
            }
        }
        // A button with an empty or missing value records error "36", naming its label. The
        // element is still returned and added with the empty value.
        if (StringUtil.isEmpty(value))
        {
           MsgObject mo = CtmBeansMsg.getMsgObject("36", label);
           errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
        }
        elementData.put("_Label",label);
        elementData.put("_Value",value);

        return elementData;
    }

    /**
     * A key matches only when the id is followed immediately by an underscore. For example, id "3"
     * matches "3_Label" but not "30_Label" or just "3".
     */
    private boolean keyContainsId(String key, String id) {
        boolean result = false;
        if (key.startsWith(id) && key.length() > id.length() && key.charAt(id.length()) == '_')
            result = true;

        return result;
    }

}
