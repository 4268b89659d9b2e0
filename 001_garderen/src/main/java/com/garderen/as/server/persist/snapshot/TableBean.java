package com.garderen.as.server.persist.snapshot;

import java.util.ArrayList;

/**
 * contains the rows of one table of a snapshot, and the path of the table: the names of the
 * tables from the top relation down to it, joined by "+"
 *
 */
public class TableBean {
    private String name;
    private String path;
    private ArrayList rows = new ArrayList();

    public String getName() {
        return this.name;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String newPath) {
        this.path = newPath;
    }

    public ArrayList getRows() {
        return this.rows;
    }

    public void setRows(ArrayList newRows) {
        this.rows = newRows;
    }
}
