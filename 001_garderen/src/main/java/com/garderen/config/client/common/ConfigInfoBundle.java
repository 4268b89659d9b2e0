package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

//ConfigInfoBundle holds tabular information as column titles and rows of values
//The corresponding column titles are stored in the ArrayList "mTitleList"
//The corresponding rows of values are stored in the ArrayList "mRowList"
public class ConfigInfoBundle implements Serializable, ITranslatableJavaBean {

	public ConfigInfoBundle() {
	}

	private ArrayList mTitleList = new ArrayList();//for column titles
	private ArrayList mRowList = new ArrayList();//for row data

	public String[] getColumnTitles() {
		String[] titles = new String[mTitleList.size()];
		titles = (String[])mTitleList.toArray(titles);
		return titles;
	}

	/**
	 * Titles keep call order, so they must be added in the same order as the values in each row.
	 */
	public void setColumnTitle(String name) {
		mTitleList.add(name);
	}

	public Iterator getRowsIterator() {
		return mRowList.iterator();
	}

	/**
	 * The array reference is stored, not copied; later changes to it show up in the bundle.
	 */
	public void setRow(String[] vals) {
		mRowList.add(vals);//add one row of data to the "cells" of the bundle
	}

	//Display the contents of this bundle
	public String print() {
		StringBuilder buf = new StringBuilder();
		String[] cols = getColumnTitles();
		Iterator iter = getRowsIterator();
		while (iter.hasNext()) {
			String[] vals = (String[])iter.next();
			// A row whose length differs from the column count prints a mismatch note, with no
			// trailing newline, instead of its values.
			if (vals.length == cols.length) {
				for (int i = 0; i < vals.length; i++)
					buf.append("\t" + cols[i] + ": " + vals[i] + "\n");
			}
			else
				buf.append("Column length:" + cols.length + " is not the same as Row length: " + vals.length);
		}
		return buf.toString();
	}
}
