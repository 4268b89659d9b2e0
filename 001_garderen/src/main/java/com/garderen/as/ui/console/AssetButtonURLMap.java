/*
 * Pairs a button URL action with whether the user may use it. authorized starts false and the
 * action starts as a freshly constructed ButtonURLAction, so getButtonAction returns null only
 * after a setter stores null.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.spf.ButtonURLAction;

public class AssetButtonURLMap {
    private boolean authorized;

    private ButtonURLAction buttonAction = new ButtonURLAction();

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public ButtonURLAction getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(ButtonURLAction buttonAction) {
        this.buttonAction = buttonAction;
    }

}
