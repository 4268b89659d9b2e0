package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * ImportExportResult summarizes the results of an Import or Export operation.
 */
@SuppressWarnings("serial")
public class ImportExportResult implements Serializable
{
	/**
	 * Tallies are indexed by status, so status must be 0, 1 or 2. Any other value throws
	 * ArrayIndexOutOfBoundsException in add.
	 */
	private int[] inserts_ = new int[3];
	private int[] deletes_ = new int[3];
	/**
	 * Null when the results level is 0 or less. Every reader checks the level before using it.
	 */
	private ArrayList entries_ = null;
	private int resultsLevel_;
	/**
	 * Set at construction and printed as the report date by write.
	 */
	private long createTime_ = System.currentTimeMillis();

	public static class Entry implements Serializable
	{
			private ManagedObjectVCMRef vcmId_;
			private int type_;
			private String name_;
			private long startTime_;
			private long endTime_;
			private int action_;
			private int status_;
			private String note_;

			private Entry (int type, String name, ManagedObjectVCMRef vcmId,
					long startTime, long endTime, int action, int status, String note)
			{
				type_ = type;
				name_ = name;
				vcmId_ = vcmId;
				startTime_ = startTime;
				endTime_ = endTime;
				action_ = action;
				status_ = status;
				note_ = note;
			}

			public ManagedObjectVCMRef getId()
			{
				return vcmId_;
			}

			public int getType()
			{
				return type_;
			}

			public String getName()
			{
				return name_;
			}

			public long getStartTime()
			{
				return startTime_;
			}

			public long getEndTime()
			{
				return endTime_;
			}

			public long getDuration()
			{
				// Example: a start of 1000 and an end of 1250 give 250 ms.
				return endTime_ - startTime_;
			}

			public int getAction()
			{
				return action_;
			}

			public int getStatus()
			{
				return status_;
			}

			public String getNote()
			{
				return note_;
			}

			public void write(Writer writer) throws IOException
			{
				// first arg is a Number, just need an object to capture
				// boolean state
				DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
				// The fixed pattern applies only when the locale's formatter is a
				// SimpleDateFormat. Otherwise the medium time format is kept.
				if (df instanceof SimpleDateFormat)
				{
					((SimpleDateFormat)df).applyPattern("HH:mm:ss.SSS");
				}
				// The 0/1 flags let message 51 choose whether to show the value that follows each
				// one. A negative type gives flag 0 and no type name.
				Object[] parms = new Object[]
					{
							new Integer(type_ >= 0 ? 1: 0),
							type_ >= 0 ? ImportExportConst.TYPE_NAME[type_] : null,
							notNullOrEmpty(name_),
							name_,
							notNullOrEmpty(vcmId_),
							vcmId_ != null ? vcmId_.getId() : null,
							ImportExportConst.ACTION_NAME[action_],
							ImportExportConst.STATUS_NAME[status_],
							df.format(new Date(startTime_)),
							Long.toString(getDuration()),
							notNullOrEmpty(note_),
							note_
					};
					MsgObject msg = ClientJavaBeanMsg.getMsgObject("51", parms);
					writer.write(msg.localize());

			}



			private static final Integer ONE = new Integer(1);
			private static final Integer ZERO = new Integer(0);
			/**
			 * Returns ONE for a non-empty String or any other non-null object, and ZERO otherwise.
			 */
			private static final Integer notNullOrEmpty(Object obj)
			{
				return (obj instanceof String)
					? (obj != null && ((String)obj).length() > 0 ? ONE: ZERO)
					: (obj != null ? ONE : ZERO);
			}

	}

	public ImportExportResult(int resultsLevel)
	{
			resultsLevel_ = resultsLevel;
			// The list exists only for a positive level. Because statuses are never negative, add
			// never touches it at level 0.
			if (resultsLevel_ > 0)
			{
	      entries_ = new ArrayList();
			}
	}

	/**
	 * Add a new result entry to the collection.
	 */
	public void add(int type, String name, ManagedObjectVCMRef vcmId, long startTime,
			long endTime, int action, int status, String note)
	{
			// actions 1 and 3 count as inserts, everything else as deletes
			if (action == 1
					|| action == 3)
			{
					inserts_[status]++;
			}
			else
			{
					deletes_[status]++;
			}

			// only statuses below the results level are recorded as entries
			if (resultsLevel_ > status)
			{
					// Example: level 2 records statuses 0 and 1, while level 3 records all three.
					entries_.add(new Entry(type, name, vcmId, startTime, endTime, action, status,
							note));
			}
	}

	private static final Entry[] EMPTY_ENTRY_ARRAY = new Entry[0];

	/**
	 * Return an array of entries.
	 * @return An empty array when resultsLevel is RL_NONE, otherwise
	 * the collected entries.
	 */
	public Entry[] getEntries()
	{
			if (resultsLevel_ != 0)
			{
					return (Entry[])entries_.toArray(new Entry[entries_.size()]);
			}
			return EMPTY_ENTRY_ARRAY;
	}

	public Iterator getEntriesIterator()
	{
			if (resultsLevel_ != 0)
			{
					return entries_.iterator();
			}
			// Returns null at level 0, not an empty iterator, unlike getEntries.
			return null;
	}

	public int getResultsLevel()
	{
			return resultsLevel_;
	}

	/**
	 * Get a specific tally.
	 * @param inserts true for inserts/updates, false for deletes.
	 * @param status Accepts STATUS_SUCCESS, STATUS_INFO, STATUS_ERROR.
	 */
	public int getTally(boolean inserts, int status)
	{
			if (inserts)
			{
					return inserts_[status];
			}
			else
			{
					return deletes_[status];
			}
	}

	/**
	 * Get tallies for all status codes.
	 * @param inserts true for inserts/updates, false for deletes.
	 */
	public int getTally(boolean inserts)
	{
			int tally = 0;
			if (inserts)
			{
					for (int i = 0; i < 3; i++)
					{
							tally += inserts_[i];
					}
			}
			else
			{
					for (int i = 0; i < 3; i++)
					{
							tally += deletes_[i];
					}
			}
			return tally;
	}

	/**
	 * Get grand totals for a status code.
	 */
	public int getTally(int status)
	{
			// Example: 4 inserts and 2 deletes with the same status give 6.
			return getTally(true, status) + getTally(false, status);
	}

	/**
	 * Get grand total of everything.
	 */
	public int getTotalTally()
	{
			int tally = 0;
			for (int i = 0; i < 3; i++)
			{
					tally += inserts_[i] + deletes_[i];
			}
			return tally;
	}

	/**
	 * Returns the total time taken to import or export.
	 * @return -1 unless working at RL_ALL,
	 * otherwise the total time in milliseconds.
	 */
	public long getTotalDuration()
	{
			// Only at level 3 is every status recorded as an entry, so only then does the sum of
			// entry durations cover the whole run. Example: entries of 5 and 12 ms give 17.
			if (resultsLevel_ != 3)
			{
					return -1;
			}
			long retVal = 0;
			Iterator iter = entries_.iterator();
			while (iter.hasNext())
			{
					retVal += ((Entry)iter.next()).getDuration();
			}
			return retVal;
	}

	/**
	 * Write a text report to the given writer.
	 */
	public void write(Writer writer) throws IOException
	{
			Entry[] entries = getEntries();
			int numEntries = entries.length;
			DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
			MsgObject msg = ClientJavaBeanMsg.getMsgObject("50",
					df.format(new Date(createTime_)),
					ImportExportConst.RESLEVEL_NAME[resultsLevel_],
					Integer.toString(numEntries));
			writer.write(msg.localize());
			writer.write('\n');
			for (int i = 0; i < numEntries; i++)
			{
					// Entries are numbered from 1.
					writer.write((i + 1) + ") ");
					entries[i].write(writer);
					writer.write('\n');
			}
	}
}

/* Local Variables: */
/* tab-width:2 */
/* c-basic-offset:2 */
/* End: */
