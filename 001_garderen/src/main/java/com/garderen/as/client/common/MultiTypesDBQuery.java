/*
 * Combines several sub-queries into one multi-type query with a flag, true by default, that
 * callers read as "match all contents". clone copies the flag and builds a new list that holds a
 * clone of every sub-query.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.util.ArrayList;
import java.util.Iterator;

public class MultiTypesDBQuery extends ManagedObjectDBQuery implements ITranslatableJavaBean, Cloneable {
	/**
	 * Raw list of sub-queries in the order addQuery appended them; getQueryList returns this list
	 * itself.
	 */
	private ArrayList _queryList = new ArrayList();

	boolean matchAllContents = true;

	@Override
	public Query.QueryType getQueryType() {
		return Query.QueryType.MultiTypes;
	}

	public void addQuery(ExtensibleObjectDBQuery query) {
		this._queryList.add(query);
	}

	public ArrayList getQueryList() {
		return this._queryList;
	}

	public void setMatchAllContents(boolean val) {
		this.matchAllContents = val;
	}

	public boolean getMatchAllContents() {
		return this.matchAllContents;
	}

	@Override
	public Object clone() {
		MultiTypesDBQuery obj = (MultiTypesDBQuery) super.clone();
		int size = this._queryList.size();
		ArrayList newList = new ArrayList(size);
		Iterator it = this._queryList.iterator();
		while (it.hasNext()) {
			Query query = (Query) it.next();

			// Each element is cloned, so changes to the copy's sub-queries do not reach this
			// object.
			newList.add(query.clone());
		}
		obj._queryList = newList;
		obj.matchAllContents = this.matchAllContents;
		return obj;
	}
}
