/*
 * A console menu entry bound to one stage id and name; when chosen, it runs an ExportManager for
 * that stage using the console's property file. The stage map is shared by all instances and
 * handed to ExportManager before the export starts.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenuItem;

import java.util.Map;

public class ExportSpecificStageMenuItem extends ConsoleMenuItem {
    public String stageId = null;
    public String stageName = null;
    /**
     * Static, so every construction replaces the map for all instances; display passes the most
     * recent one.
     */
    private static Map<String, String> stageInfo = null;

    public ExportSpecificStageMenuItem(ConsoleMenuItem parent, ConsoleControl control, String name, String stageid, Map stageInfoMap)
    {
        // The visible title is the stage name followed by " > ".
        super(parent, control, name + " > ");
        this.stageId = stageid;
        this.stageName = name;
        this.stageInfo = stageInfoMap;
    }

    public int display()
    {
        ExportManager expManager = new ExportManager(this.stageId, this.stageName, getConsoleControl().getPropFile());
        // Set statically on ExportManager before go() so the export can read stage names.
        ExportManager.setStageInfo(stageInfo);
        expManager.go();
        // Always returns 0, whatever happens during the export.
        return 0;
    }
}
