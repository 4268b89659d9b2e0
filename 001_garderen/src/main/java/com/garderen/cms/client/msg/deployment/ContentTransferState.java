package com.garderen.cms.client.msg.deployment;

import java.io.Serializable;

/**
 * Utility class to hold the state of a particular transfer, independent of whether 
 * the transfer is successful.
 */
public class ContentTransferState implements Serializable
{
	/**
	 * Content offset/index value.
	 */
	public long contentOffset = 0;
	
	/**
	 * Target end offset/index value.
	 */
	public long targetOffset = 0;
	
	/**
	 * Size of data chunk for one transfer.
	 */
	public int chunkSize = 0;
	
	/**
	 * Number of bytes successfully transferred.
	 */
	protected int mBytesTransferredInChunk = 0;

	/**
	 * Creates the state for one transfer.
	 */
	public ContentTransferState(long contentOffset, long targetOffset, int chunkSize) {
		// No checks are made. targetOffset acts as an exclusive end, because reaching it counts as
		// complete.
		this.contentOffset = contentOffset;
		this.targetOffset = targetOffset;
		this.chunkSize = chunkSize;
	}
	
	/**
	 * Fetch the number of bytes transferred so far.
	 * @return  Number of bytes as an int.
	 */
	public int getBytesTransferredInChunk() {
		return this.mBytesTransferredInChunk;
	}
	
	/**
	 * Update the current number of bytes transferred.  The stored value only
	 * grows; smaller values (a re-transfer or a failure) are ignored.
	 * @param numBytes  The number of bytes streamed correctly.
	 */
	public void updateBytesTransferred(int numBytes) {
		// Only a larger count replaces the stored one. After 1500, a call with 800 or a negative
		// number leaves 1500.
		if (numBytes > this.mBytesTransferredInChunk)
			this.mBytesTransferredInChunk = numBytes;
	}
	
	/**
	 * Returns the next transfer offset for the content which is calculated by:
	 * <pre>
	 * nxtContentOffset = contentOffset + bytesTransferred;
	 * 
	 * if (nxtContentOffset  >= targetOffset)
	 *   return transfer is complete - no further offset to go to
	 * else
	 *   return nxtContentOffset
	 * </pre>
	 * 
	 * @return  Next valid index  &lt; targetOffset for transfer or -1 signifying transfer is complete
	 */
	public long getNextContentOffset() {
		// The int count is widened to long before adding, so the sum cannot overflow int. Example:
		// offset 4000 plus 2000 sent is 6000, which gives -1 for target 5000 and 6000 for target
		// 8000. contentOffset itself is never advanced here.
		if (((this.contentOffset+this.mBytesTransferredInChunk) >= this.targetOffset))
		  return -1;
		else
		  return this.contentOffset+this.mBytesTransferredInChunk;		
	}

	/**
	 * Return a single string for the state.
	 */
	public String toString() {
    	// Leaves out the transferred byte count; toPrettyString includes it.
    	StringBuffer sb = new StringBuffer("ContentTransferState: ");
    	sb.append("contentOffset="+this.contentOffset);
    	sb.append(", targetOffset="+this.targetOffset);
    	sb.append(", chunkSize="+this.chunkSize);
    	return sb.toString();
    }
	
	/**
	 * Return a multi-line string for the state.
	 */
	public String toPrettyString() {
		// Starts with a line separator so the block begins on its own line when appended to other
		// text.
		String lineSep = System.getProperty ("line.separator");
    	StringBuffer sb = new StringBuffer(lineSep);
    	sb.append("ContentTransfer State:");                   sb.append(lineSep);
    	sb.append("contentOffset="+this.contentOffset);        sb.append(lineSep);
    	sb.append("targetOffset="+this.targetOffset);          sb.append(lineSep);
    	sb.append("chunkSize="+this.chunkSize);                sb.append(lineSep);
    	sb.append("bytesTransferred="+this.mBytesTransferredInChunk); sb.append(lineSep);
    	return sb.toString();
    }	
}
