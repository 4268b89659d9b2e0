package com.garderen.as.ui.spf;

import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A property page holds its bottom buttons and its property sheets. Both constructors add the four
 * standard buttons before any sheet is added.
 */
public class PropertyPage {

    private ArrayList buttons = new ArrayList();
    private ArrayList propertySheets = new ArrayList();

    /**
     * Each button's localized text becomes that button's command name. The order of these
     * constants does not set the order of the buttons.
     */
    public static final MsgObject DO_OK = SpfMsg.getMsgObject("6");
    public static final MsgObject DO_APPLY = SpfMsg.getMsgObject("8");
    public static final MsgObject DO_CANCEL = SpfMsg.getMsgObject("10");
    public static final MsgObject DO_HELP = SpfMsg.getMsgObject("12");

    /**
     * Adds buttons to the property page.
     */
    private void addButtons(Locale locale) {
        // Insertion order is the display order returned by getButtons: OK, Cancel, Apply, Help.
        // Apply comes after Cancel even though DO_APPLY is declared before DO_CANCEL.
        buttons.add(new PropertyPageButtonURLAction(SpfMsg.getMsgObject("1").localize(locale), SpfMsg.getMsgObject("7").localize(locale), DO_OK.localize(locale)));
        buttons.add(new PropertyPageButtonURLAction(SpfMsg.getMsgObject("3").localize(locale), SpfMsg.getMsgObject("11").localize(locale), DO_CANCEL.localize(locale)));
        buttons.add(new PropertyPageButtonURLAction(SpfMsg.getMsgObject("2").localize(locale), SpfMsg.getMsgObject("9").localize(locale), DO_APPLY.localize(locale)));
        buttons.add(new PropertyPageButtonURLAction(SpfMsg.getMsgObject("4").localize(locale), SpfMsg.getMsgObject("13").localize(locale), DO_HELP.localize(locale)));
    }


    public PropertyPage(Locale locale) {
        addButtons(locale);
    }

    public PropertyPage(PropertySheet[] sheets, Locale locale) {
        addButtons(locale);
        addPropertySheets(sheets);
    }

    /**
     * Adds a single property sheet to the property page.
     * @param ps the property sheet to add to the property page.
     */
    public void addPropertySheet(PropertySheet ps) {
        // Duplicates and null are stored as given.
        propertySheets.add(ps);
    }

    /**
     * Adds a list of property sheets to the property page.
     * @param ps the property sheet list to add to the property page.
     */
    public void addPropertySheets(PropertySheet[] ps) {
        // A null array adds nothing. Null elements inside the array are added as is.
        if (ps != null) {
            for (int i = 0 ; i < ps.length ; i++) {
                propertySheets.add(ps[i]);
            }
        }
    }

    /**
     * Returns all property sheets in the property page.
     * @return an Array of PropertySheet objects.
     */
    public PropertySheet[] getPropertySheets() {
        // Returns a new array on each call, so changing it leaves the page unchanged. An empty
        // page gives a zero-length array.
        return (PropertySheet[]) propertySheets.toArray(new PropertySheet[0]);
    }

    /**
     * Returns the buttons attached to this property page.
     * @return an Array of PropertyPageButtonURLAction objects.
     */
    public PropertyPageButtonURLAction[] getButtons() {
        return (PropertyPageButtonURLAction[]) buttons.toArray(new PropertyPageButtonURLAction[0]);
    }

    /**
     * Removes a button from the page.
     * @param button the PropertyPageButtonURLAction to remove from the page.
     */
    public void removeButton(PropertyPageButtonURLAction button) {
        // Removes only the first element equal to the argument. Does nothing if no element
        // matches.
        buttons.remove(button);
    }

    /**
     * Removes a property sheet from the page.
     * @param sheet the PropertySheet to remove from the page.
     */
    public void removePropertySheet(PropertySheet sheet) {
        propertySheets.remove(sheet);
    }
}
