/*
 * Splits a list or array into consecutive sublists of a fixed size, 500 by default. next hands out
 * one sublist per call until hasNext turns false. An array is copied into a new ArrayList, while a
 * list is kept as given, and reset rewinds to the first chunk.
 */
package com.garderen.util;

import java.util.ArrayList;

public class ArrayChunker {
	private final static int CHUNK_SIZE = 500;
	private boolean hasNext_;
  private boolean oneChunk_;
	private int index_;
	private int chunkSize_;
	private int origSize_;
	private ArrayList origList_;


	// constructors
	public ArrayChunker(ArrayList inList,int inChunkSize){
		init(inList, inChunkSize);
	}

	public ArrayChunker(ArrayList inList) {
		init(inList,CHUNK_SIZE);
	}

	public ArrayChunker(Object[] inArray,int inChunkSize){
		init(inArray, inChunkSize);
	}

	public ArrayChunker(Object[] inArray) {
		init(inArray,CHUNK_SIZE);
	}

	private void init(ArrayList inList,int inChunkSize) {
		origSize_ = (inList != null) ? inList.size() : 0;
		origList_ = inList;
    chunkSize_ = inChunkSize;
    // A list no larger than one chunk is returned whole by next, as the same list object rather
    // than a copy.
    oneChunk_  = origSize_ <= inChunkSize;
		reset();
	}

	private void init(Object[] inArray, int inChunkSize){
		origSize_ = (null != inArray) ? inArray.length : 0;
		if (origSize_ > 0) {
			origList_ = new ArrayList(origSize_);
			for(int i = 0; i <origSize_; i++){
				origList_.add(inArray[i]);
			}
		} else {
			origList_ = null;
		}
		chunkSize_ = inChunkSize;
    oneChunk_  = origSize_ <= inChunkSize;
		reset();
	}
	public void reset(){
		// Null or empty input, or a chunk size of zero or less, leaves nothing to return, so next
		// returns null at once.
		hasNext_ = (origSize_ > 0 && chunkSize_ > 0);
		index_ = 0;
	}

	public int chunkSize(){
		return chunkSize_;
	}

	public boolean hasNext(){
		return hasNext_;
	}

	public ArrayList next(){
		if(!hasNext_){
			return null;
		}

    // the whole list fits in one chunk, so return it as is
    if (oneChunk_)
    {
      hasNext_ = false;
      return origList_;
    }

		// Example: 1200 items with size 500 give chunks of 500, 500 and 200. The last chunk stops
		// when index_ reaches origSize_, clears hasNext_ and is trimmed.
		ArrayList retList = new ArrayList(chunkSize_);
			for(int i = 0; i < chunkSize_; i++){
				retList.add(origList_.get(index_++));
				if (index_ == origSize_) {
					hasNext_ = false;				
					retList.trimToSize();
					break;
				}
			}
		return retList;
	}
}
