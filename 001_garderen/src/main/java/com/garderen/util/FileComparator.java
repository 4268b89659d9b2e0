package com.garderen.util;

import java.io.File;

/**
 * This class provide method to compare two File object
 * they both should be File object or else other type exception
 * will be thrown
 */
public class FileComparator implements VComparator {
	public FileComparator() {
	}
	
	/**
	 * compare method will compare two object
	 * both should be File type
	 */
	@Override
	public int compare(Object a, Object b) {
		// Nulls sort after non-null values, and two nulls compare equal. Non-File arguments throw
		// ClassCastException. Paths compare as plain strings, so the comparison is case-sensitive.
		if (a == null) {
			return (b == null) ? 0 : 1;
		}
		else if (b == null) {
			return -1;
		}
		File f1 = (File)a;
		File f2 = (File)b;
		return f1.getPath().compareTo(f2.getPath());
	}

}
