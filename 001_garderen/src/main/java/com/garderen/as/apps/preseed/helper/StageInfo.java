package com.garderen.as.apps.preseed.helper;

import com.garderen.util.GUID;

import java.sql.ResultSet;

/**
 * Contains information about a specific stage to be used in the seeding
 * process.
 * 
 */
public class StageInfo {
	/** The name of the stage */
	private String stageName;
	/** The ID of the stage */
	private String stageId;
	/** The job ID associated with the stage */
	private String jobId;
	/** The job order associated with the stage. */
	private int jobOrder = -1;
	/** The item order associated with the seeded settings */
	private int itemOrder = 1;

	/**
	 * Constructor
	 * 
	 * @param rs
	 *            the result set
	 * @param name
	 *            the stage's name
	 * @throws Exception
	 *             if there's an error getting stage information
	 */
	public StageInfo(ResultSet rs, String name) throws Exception {
		// The result set must have an "id" column; the stage id is read from it.
		stageId = rs.getString("id");
		stageName = name;
		// Each StageInfo gets a fresh job id, so building two for the same row gives two different
		// job ids.
		jobId = GUID.generateString("SEED");
		// The first 7 characters of the stage id are read as hex and negated, e.g. "00000ff..."
		// gives 255, then -255. Ids shorter than 7 characters or with non-hex characters there
		// throw.
		jobOrder = -Integer.parseInt(stageId.substring(0, 7), 16);
	}

	/**
	 * Set the first item order for this stage
	 * 
	 * @param itemOrder
	 *            the item order
	 */
	public void setItemOrder(int itemOrder) {
		this.itemOrder = itemOrder;
	}

	/**
	 * Get the stage name
	 * 
	 * @return the stage name
	 */
	public String getStageName() {
		return stageName;
	}

	/**
	 * Get the stage id
	 * 
	 * @return the stage Id
	 */
	public String getStageId() {
		return stageId;
	}

	/**
	 * Get the job Id
	 * 
	 * @return the job Id
	 */
	public String getJobId() {
		return jobId;
	}

	/**
	 * Get the job order
	 * 
	 * @return the job order
	 */
	public int getJobOrder() {
		return jobOrder;
	}

	/**
	 * Get the item order
	 * 
	 * @return the item order
	 */
	public int getItemOrder() {
		return itemOrder;
	}

	/**
	 * Method called to get and increment the next order of the item.
	 * 
	 * @return the next item order
	 */
	public synchronized int getNextItemOrder() {
		// Returns the current value, then increments it. The first call gives 1 unless
		// setItemOrder ran first. Synchronized so concurrent callers never get the same value.
		return itemOrder++;
	}
}
