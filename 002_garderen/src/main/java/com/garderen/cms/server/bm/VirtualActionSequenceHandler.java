/*
 * Runs a stored virtual action sequence as an omnibus operation, chunk by chunk. setContext must
 * come first, since every other step loads or saves the sequence by the opId it stores. getChunk
 * and getFailedItems reload the sequence into a shared field, processChunkItem executes items
 * against whatever was last loaded, and endChunk and endOp write it back.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;

public class VirtualActionSequenceHandler implements IOmnibusOpHandler, Serializable
{
     VirtualActionSequence virtualActionSequence;
     ObjectId opId;
     Properties props;
     String opName;

     public String[] getSupportedOpNames(){
	  return new String[] {
	       "VirtualActionSequenceProcessor"
	  };
     }

     public String[] getExpectedPropNames(){
	  return OmnibusRegistry.getOpHandlerInfo("VirtualActionSequenceHandler").getExpectedPropNames();
     }

     public void setContext(String opName,ObjectId opId,Properties props){
	  this.opId    = opId;
	  this.opName  = opName;
	  this.props   = props;	
     }

     public Collection getChunk(int chunkSize) throws Throwable{
	  Collection ret = new ArrayList();
	  // Reloaded on each chunk so items run against the persisted state; if nothing is stored, an
	  // empty list is returned and the field is left null.
	  virtualActionSequence = VirtualActionSequence.load(opId);
	  if(virtualActionSequence != null) {
	       ret = virtualActionSequence.getVirtualActionChunk(chunkSize);
	  }
	  return ret;
     }
     
     public boolean processChunkItem(IOmnibusChunkItem chunkItem) throws Throwable{
	  boolean ret  = false;
	  VirtualAction va = (VirtualAction)chunkItem;
	  // Without a prior load by getChunk or getFailedItems the item is not run and false is
	  // returned.
	  if(virtualActionSequence != null) {
	       ret = virtualActionSequence.execute(va);
	  }
	  return ret;
     }

     public Properties getOpContinueProps(){
	  return null;
     }

     public void endChunk() throws Throwable{
	  VirtualActionSequence.save(opId, virtualActionSequence);
     }

     public void endOp(int failureCount){
	  try{
	       // Save errors are swallowed here, unlike in endChunk, so ending the operation never
	       // throws.
	       VirtualActionSequence.save(opId, virtualActionSequence);
	  }catch(Exception e){}
     }

     public Collection getFailedItems(Date opCompletionTime) throws Throwable{
	  virtualActionSequence = VirtualActionSequence.load(opId);
	  if(virtualActionSequence == null) {
	       return new ArrayList();
	  }
	  return virtualActionSequence.getVirtualActionFailedList();
     }

     public boolean processFailedItem(Date opCompletionTime,IOmnibusChunkItem item) throws Throwable{
	  // Failed items are retried through the same path as normal items, so they run against the
	  // sequence loaded by getFailedItems.
	  return processChunkItem(item);
     }

     public boolean getAutoprune(){
	  // Parses a constant string, so the result is always false.
	  return Boolean.parseBoolean("false");
     }

}
