/*
 * Rebuilds a static select widget from a submitted edit form. editBasedOnRequest flattens the
 * request parameters into a map for edit. edit clears the widget, sets its size, and reads the
 * option ids from "_OptionOrder". On "RemoveOption" it drops the ids listed under "selectBox". It
 * then creates one option per remaining id, filled by VCMSelectOptionElementEditor from the
 * "<id>_"-prefixed label and value entries. Parse and emptiness problems go to errors; only a
 * wrong widget type throws.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMSelectOptionElement;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMStaticSelectWidget;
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

public class VCMSelectListWidgetPageService extends VCMWidgetPageService { //NO_UCD
    static ContextLogger log = LoggingManager
            .getContextLogger(VCMSelectListWidgetPageService.class.getName());

    public VCMSelectListWidgetPageService() { //NO_UCD
    }
    /**
     * Each parameter is stored once; the for loop's update clause runs after the body has read the
     * name. "selectBox" keeps its String[] form because getSelectedOptions casts it to that type.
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
        if (!(widget instanceof VCMStaticSelectWidget)) {
            MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
            throw new IREditException(this, msg);
        }
        VCMStaticSelectWidget selectWidget = (VCMStaticSelectWidget) widget;
        // Clearing comes first, so options whose id is missing from "_OptionOrder" are dropped
        // from the widget.
        selectWidget.clear();

        String size = (String) data.get("_Size");
        // Blank input clears the size to null. Text that is not an integer, including text with
        // spaces around the digits, keeps the old size and records message "11" wrapped around the
        // localized message "15".
        if (size == null || size.trim().length() < 1)
            selectWidget.setSize(null);
        else
            try {
                selectWidget.setSize(new Integer(size));
            } catch (NumberFormatException sizeEx) {
                MsgObject mo1 = CtmBeansMsg.getMsgObject("15");
                MsgObject mo2 = CtmBeansMsg.getMsgObject("11", mo1.localize());
                errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo2));
            }

        ArrayList orderList = getOptionOrder(data);

        String subCmd = (String) data.get("subCmd");
        // Each selected id removes its first occurrence from the order list. Unknown ids change
        // nothing.
        if (subCmd != null && subCmd.equals("RemoveOption")) {
            ArrayList deleteList = getSelectedOptions(data);
            for (Iterator deleteItor = deleteList.iterator(); deleteItor.hasNext();) {
                int idx = orderList.indexOf((String) deleteItor.next());
                if (idx != -1)
                    orderList.remove(idx);
            }

        }

        VCMSelectOptionElementEditor optionEdit = new VCMSelectOptionElementEditor();
        // Options are added in "_OptionOrder" sequence. Unlike radio buttons, an empty option
        // value is not reported as an error here.
        for (Iterator orderItor = orderList.iterator(); orderItor.hasNext();) {
            VCMSelectOptionElement optionEl = new VCMSelectOptionElement();
            selectWidget.addSelectOption(optionEl);

            HashMap elData = getSelectOptionElementData((String) orderItor.next(), data);
            optionEdit.edit(optionEl, elData);
        }

        // The blank option appended by "AddOption" is not in orderList, so it is not counted by
        // the "ok" check.
        if (subCmd != null && subCmd.equals("AddOption"))
            selectWidget.addSelectOption(new VCMSelectOptionElement());

        // "ok" in any letter case records error "29" when no options remain after removal.
        if (subCmd != null && subCmd.equalsIgnoreCase("ok"))
        {
           if(orderList.size() < 1)
           {
              MsgObject mo = CtmBeansMsg.getMsgObject("29");
              errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
           }
        }
    }

    /**
     * Only entries that are present are copied. With no "opt1_OptionValue" key, for example,
     * "_OptionValue" is absent from the result, and the editor then sets the value to null.
     */
    protected HashMap getSelectOptionElementData(String id, HashMap data) {
        HashMap elementData = new HashMap();
        for (Iterator dataItor = data.entrySet().iterator(); dataItor.hasNext();) {
            java.util.Map.Entry entry = (java.util.Map.Entry) dataItor.next();
            String key = (String) entry.getKey();

            if (keyContainsId(key, id))
                if (key.endsWith("_OptionLabel")) {
                    elementData.put("_OptionLabel", (String) entry.getValue());
                } else if (key.endsWith("_OptionValue"))
                    elementData.put("_OptionValue", (String) entry.getValue());
        }

        return elementData;
    }

    /**
     * Requires a String[] under "selectBox", as editBasedOnRequest supplies it. The result is an
     * empty list when the key is absent.
     */
    protected ArrayList getSelectedOptions(HashMap data) {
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
     * Splits the comma-separated ids and skips empty tokens, so "x,,y" becomes [x, y]. A null or
     * empty value gives an empty list.
     */
    protected ArrayList getOptionOrder(HashMap data) {
        ArrayList orderList = new ArrayList();

        String order = (String) data.get("_OptionOrder");
        if (order == null || order.length() == 0)
            return orderList;

        for (StringTokenizer orderSt = new StringTokenizer(order, ","); orderSt.hasMoreTokens(); orderList
                .add(orderSt.nextToken()))
            ;

        return orderList;
    }

    /**
     * The id must be followed directly by '_'. For example, "1_OptionLabel" matches id "1", but
     * "12_OptionLabel" does not.
     */
    private boolean keyContainsId(String key, String id) {
        boolean result = false;
        if (key.startsWith(id) && key.length() > id.length() && key.charAt(id.length()) == '_')
            result = true;

        return result;
    }

}
