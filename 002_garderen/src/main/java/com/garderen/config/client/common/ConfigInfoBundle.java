/*
 * Holds a serializable table of string cells. Column titles and rows are appended in order, and
 * print pairs each row's cells with the titles by position to build labelled text.
 */
package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ConfigInfoBundle implements Serializable, ITranslatableJavaBean
{
    private ArrayList mTitleList = new ArrayList();
    private ArrayList mRowList = new ArrayList();
    
    /**
     * Returns an array of the column names
     * @return
     */
    public String[] getColumnTitles()
    {
        // Sizing the array to the list lets toArray fill it in place; an empty bundle yields a
        // zero-length array.
        String[] ret = new String[this.mTitleList.size()];
        
        return (String[])this.mTitleList.toArray(ret);
    }
    
    /**
     * Adds a column name to the bundle
     * @param name
     */
    public void setColumnTitle(String name)
    {
        this.mTitleList.add(name);
    }
    
    /**
     * Returns the row iterator
     * 
     */
    public Iterator getRowsIterator()
    {
        return this.mRowList.iterator();
    }
    
    /**
     * Adds a row
     * @param vals
     */
    public void setRow(String[] vals) 
    {
        // Rows are not checked against the title count here; print reports any mismatch instead.
        this.mRowList.add(vals);
    }
    
    public String print()
    {
        StringBuffer  buf = new StringBuffer();
        String[] cols = this.getColumnTitles();
        Iterator iter = this.getRowsIterator();
        
        while (iter.hasNext())
        {
            String[] vals = (String[])iter.next();
            // A row is printed only when its cell count equals the title count. For example,
            // titles {Name, Size} with row {a, 1} print "\tName: a" and "\tSize: 1".
            if (vals.length == cols.length)
            {
                for (int i=0; i<vals.length; i++)
                {
                    buf.append("\t" + cols[i] + ": " + vals[i] + "\n");
                }
            }
            else
            {
                // No newline follows this message, so the next row's output continues on the same
                // line.
                buf.append("Column length:" + cols.length + " is not the same as Row length: " + vals.length);
            }
        }
        
        String ret = new String(buf);
        return ret;
    }
}
