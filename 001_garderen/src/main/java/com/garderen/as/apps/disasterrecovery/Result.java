/*
 * Result objects whose toString yields a localized summary line. FileBackupTypeResult counts the
 * succeeded, ignored and failed items for one FileBackupType. FileBackupOperationResult adds those
 * counts from each type result it receives and keeps the type results in a list.
 */
package com.garderen.as.apps.disasterrecovery;

import com.garderen.cms.server.backup.FileBackupType;

import java.util.ArrayList;
import java.util.List;

public class Result {
	
	public static class SimpleSuccessResult extends Result {
		@Override
		public String toString() {
			return DisasterRecoveryAdminMsg.getMsgObject("15").localize();
		}
	}
	
	/**
	 * Totals across all added type results, reported with message 14 as the label.
	 */
	public static class FileBackupOperationResult extends Result {
		private int failed = 0;
		private int ignored = 0;	
		private int succeeded = 0;
		
		private List<FileBackupTypeResult> fileBackupTypeResults = new ArrayList<FileBackupTypeResult>();
		
		/**
		 * Counts are added at the time of the call, so a type result must be fully counted before
		 * it is added. Later increments change the stored object but not these totals.
		 */
		public void addFileBackupTypeResult(FileBackupTypeResult fbtResult) {
			this.failed += fbtResult.failed;
			this.ignored += fbtResult.ignored;
			this.succeeded += fbtResult.succeeded;
			
			fileBackupTypeResults.add(fbtResult);
		}
		
		@Override
		public String toString() {
			return DisasterRecoveryAdminMsg.getMsgObject("9", new Object[] { DisasterRecoveryAdminMsg.getMsgObject("14"),Integer.toString(this.succeeded),Integer.toString(this.ignored),Integer.toString(this.failed),Integer.toString(this.succeeded + this.ignored + this.failed) }).localize();
		}
	}
	
	public static class FileBackupTypeResult extends Result {
		private int failed = 0;
		private int ignored = 0;	
		private int succeeded = 0;
		
		//make default constructor private
		private FileBackupTypeResult() {}
		
		/**
		 * The type supplies the label in toString and has no setter.
		 */
		public FileBackupTypeResult(FileBackupType fileBackupType) {
			this.fileBackupType = fileBackupType;
		}
		
		public void incrementSucceeded() {
			this.succeeded++;
		}
		
		public void incrementFailed() {
			this.failed++;
		}
		
		public void incrementIgnored() {
			this.ignored++;
		}
		
		//make fileBackupType read only
		private FileBackupType fileBackupType;
		
		@Override
		public String toString() {
			// Message 9 receives the label, succeeded, ignored, failed and their sum; e.g. counts
			// of 3, 1 and 2 give a total of 6.
			return DisasterRecoveryAdminMsg.getMsgObject("9", new Object[] { fileBackupType.getMsgObject(), Integer.toString(this.succeeded),Integer.toString(this.ignored),Integer.toString(this.failed),Integer.toString(this.succeeded + this.ignored + this.failed) }).localize();
		}
	}
}
