package com.garderen.as.apps.dbmigratetool;

import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenuItem;

/**
 * A console menu entry that, each time it is chosen, builds a new ExportStageMenu beneath itself
 * and returns that submenu's display result, so the stage list is read again on every selection.
 */
public class ExportReferenceDataMenuItem extends ConsoleMenuItem {
    public ExportReferenceDataMenuItem(ConsoleMenuItem parent, ConsoleControl control, String menuTitle)
    {
        super(parent, control, menuTitle);
    }

    public int display()
    {
        ExportStageMenu stageMenu = new ExportStageMenu(this, getConsoleControl());
        return stageMenu.display();
    }
}
