package com.garderen.as.ui.spf;

import java.util.ArrayList;

/**
 * Represents a button on the bottom of a Property page.
 */
public class PropertyPageButtonURLAction extends ButtonURLAction {

    /**
     * Used to determine if the button should always be displayed.  If no
     * capabilities are added, the button will be displayed 'without recourse'.
     */
    private ArrayList capabilities = new ArrayList();
    /**
     * The key that identifies which command the button issues, as opposed to its displayed title.
     */
    private String commandName;

    /**
     * Creates a new PropertyPageButtonURLAction object.
     * @param title the translated name to be displayed on the button.
     * @param action the translated function name of the button.
     * @param commandName the untranslated (key) name of this button.
     */
    public PropertyPageButtonURLAction(String title, String action, String commandName) {
        // No image URL is given, and the last base argument is null.
        super("", title, action, null);
        this.commandName = commandName;
    }

    /**
     * Adds a capability check for this button to be displayed.  Multiple capabilities
     * can be added, but only one needs to match.
     * @param capability the capability to check against.
     */
    public void addCapability(String capability) {
        // No duplicate check is made. Adding the same capability twice stores it twice.
        capabilities.add(capability);
    }

    /**
     * Returns the array of capabilities associated with this button.
     * @return array of Capability values to check for button to be displayed.
     */
    public ArrayList getCapabilities() {
        // Returns the live list, so anything the caller adds or removes changes this button's
        // capabilities.
        return capabilities;
    }

    /**
     * Returns the key name for this button.
     * @return the untranslated String name of this button.
     */
    public String getCommandName() {
        return this.commandName;
    }

    /**
     * Sets the key name for this button.
     * @param commandName the untranslated String name of this button.
     */
    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }
}
