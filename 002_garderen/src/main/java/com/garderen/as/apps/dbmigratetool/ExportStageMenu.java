/*
 * A console submenu that lists one export entry for each stage returned by UpgradeConsoleDBUtil,
 * leaving out any stage whose name is "mgmt". After those entries it adds a final entry labelled
 * by the MENU_ALL_DEL_STAGES message, which carries a null stage id. It also titles the menu with
 * the EXPORT_REFERENCE message.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenu;
import com.garderen.config.apps.console.ConsoleMenuItem;
import com.garderen.util.MsgObject;

import java.util.Map;

public class ExportStageMenu extends ConsoleMenu
{
    public ExportStageMenu(ConsoleMenuItem parent, ConsoleControl control) {
        super(parent, control, "");
    }

    public void createMenuItems()
    {
        // Maps stage id to stage name; entries appear in the map's own key iteration order.
        Map<String, String> stages = UpgradeConsoleDBUtil.getStageInfo();
        ExportSpecificStageMenuItem exportMenuItem = null;

        for(String id : stages.keySet())
        {
            // Compares the stage name, not the id, so a stage named "mgmt" never gets its own
            // export entry.
            if("mgmt".equals(stages.get(id)))
                continue;

            exportMenuItem = new ExportSpecificStageMenuItem(this, getConsoleControl(), stages.get(id), id, stages);
            exportMenuItem.stageId=id;
            addMenuItem(exportMenuItem);
        }

        MsgObject msgObj = DBMigrateToolMsg.getMsgObject(DBMigrateToolMsg.MENU_ALL_DEL_STAGES);
        // This entry's name is the localized label and its stage id is null, and it is always
        // added last.
        exportMenuItem = new ExportSpecificStageMenuItem(this, getConsoleControl(), msgObj.localize(), null,stages);
        addMenuItem(exportMenuItem);

        msgObj = DBMigrateToolMsg.getMsgObject(DBMigrateToolMsg.EXPORT_REFERENCE);
        // The title is set after the items, inside createMenuItems, rather than in the
        // constructor, which passes an empty title.
        setTitle(msgObj.localize());
    }
}
