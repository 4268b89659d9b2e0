/*
 * Collects fatal and non-fatal InvalidJobItem entries for one job id, plus an optional
 * ValidationException that alone decides whether the report counts as fatal.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.ArrayList;

public class InvalidJobReport implements java.io.Serializable {

	private ObjectId mJobId;

	private ValidationException mEx;
	
	public ObjectId getJobId() {
		return mJobId;
	}

	private ArrayList mFatalItems = new ArrayList();

	private ArrayList mNonFatalItems = new ArrayList();

	public InvalidJobReport(ObjectId jobId, ValidationException ex) {
		mJobId = jobId;
		mEx = ex;
	}

	public InvalidJobReport(ObjectId jobId) {
		mJobId = jobId;
		mEx = null;
	}

	/**
	 * Appends every element of the given raw list; a null list throws NullPointerException, and a
	 * non-InvalidJobItem element later makes getFatalItems throw ArrayStoreException.
	 */
	public void addFatalItems(ArrayList items) {
		mFatalItems.addAll(items);
	}

	public void addNonFatalItems(ArrayList items) {
		mNonFatalItems.addAll(items);
	}

	public void addFatalItem(InvalidJobItem item) {
		mFatalItems.add(item);
	}

	public void addNonFatalItem(InvalidJobItem item) {
		mNonFatalItems.add(item);
	}

	/**
	 * Returns a new array each call, so changing it does not change the report's list.
	 */
	public InvalidJobItem[] getFatalItems() {
		InvalidJobItem[] array = new InvalidJobItem[mFatalItems.size()];
		return (InvalidJobItem[]) mFatalItems.toArray(array);
	}

	public InvalidJobItem[] getNonFatalItems() {
		InvalidJobItem[] array = new InvalidJobItem[mNonFatalItems.size()];
		return (InvalidJobItem[]) mNonFatalItems.toArray(array);
	}

	/**
	 * Depends only on the exception; fatal items without one still give false.
	 */
	public boolean isFatal() {
		return mEx != null;
	}

	public ValidationException getException() {
		return mEx;
	}

	public void setException(ValidationException vex) {
		mEx = vex;
	}

}
