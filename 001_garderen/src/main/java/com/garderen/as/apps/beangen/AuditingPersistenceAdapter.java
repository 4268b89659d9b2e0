/*
 * Forwards every PersistenceAdapter call to a wrapped adapter and counts the entries added, so
 * callers can compare counts before and after some work.
 */
package com.garderen.as.apps.beangen;

import java.io.IOException;

public class AuditingPersistenceAdapter implements PersistenceAdapter {
	private PersistenceAdapter pa;
	
	int entryCount = 0;
	
	public AuditingPersistenceAdapter(PersistenceAdapter pa) {
		this.pa = pa;
	}

	public void addEntry(String name, byte[] bytes) throws IOException {
		pa.addEntry(name, bytes);
		// Counted only after the delegate returns, so a write that throws is not counted.
		++entryCount;
	}

	public void handleException(Exception ex) {
		pa.handleException(ex);
	}

	public void close() {
		pa.close();
	}
	
	public int getEntryCount() {
		return entryCount;
	}
}
