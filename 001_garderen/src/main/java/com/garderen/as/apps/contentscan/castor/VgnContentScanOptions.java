/*
 * Root options bean for the content scan: an ordered list of ScanTarget entries, a User, a config
 * directory string, a Log, and three optional ints for chunk size, sleep interval and thread pool
 * size. Each int pairs with a _has_ flag that its setter raises and its delete method lowers while
 * leaving the number in place. The list is created once in the constructor and handled by add,
 * get, set, remove and clear methods shaped like Filter's table methods. The static unmarshal
 * builds this object from one Reader, marshal writes it back out, and validate or isValid check
 * it.
 */
package com.garderen.as.apps.contentscan.castor;

import com.garderen.exolab.castor.util.IteratorEnumeration;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;

import org.xml.sax.DocumentHandler;

public class VgnContentScanOptions implements Serializable {
   /**
    * Raw ArrayList; entries go in only through the ScanTarget-typed add and set methods, which
    * keeps the casts in getScanTarget valid.
    */
   private ArrayList _scanTargetList;
   private User _user;
   private String _appsvcsCfgDir;
   private int _chunkSize;
   /**
    * Lets hasChunkSize tell an explicit 0 from a chunk size never given.
    */
   private boolean _has_chunkSize;
   private int _sleepInterval;
   private boolean _has_sleepInterval;
   private int _threadPoolSize;
   private boolean _has_threadPoolSize;
   private Log _log;

   public VgnContentScanOptions() {
      super();
      this._scanTargetList = new ArrayList();
   }

   public void addScanTarget(ScanTarget vScanTarget)
         throws IndexOutOfBoundsException {
      this._scanTargetList.add(vScanTarget);
   }

   /**
    * Inserts and shifts later targets right; ArrayList.add throws IndexOutOfBoundsException for an
    * index below 0 or above the size.
    */
   public void addScanTarget(int index, ScanTarget vScanTarget)
         throws IndexOutOfBoundsException {
      this._scanTargetList.add(index, vScanTarget);
   }

   public void clearScanTarget() {
      this._scanTargetList.clear();
   }

   /**
    * Lowers only the flag; getChunkSize still returns the last number set.
    */
   public void deleteChunkSize() {
      this._has_chunkSize = false;
   }

   public void deleteSleepInterval() {
      this._has_sleepInterval = false;
   }

   public void deleteThreadPoolSize() {
      this._has_threadPoolSize = false;
   }

   public Enumeration enumerateScanTarget() {
      return new IteratorEnumeration(this._scanTargetList.iterator());
   }

   public String getAppsvcsCfgDir() {
      return this._appsvcsCfgDir;
   }

   public int getChunkSize() {
      return this._chunkSize;
   }

   public Log getLog() {
      return this._log;
   }

   public ScanTarget getScanTarget(int index)
         throws IndexOutOfBoundsException {
      if (index >= 0 && index <= this._scanTargetList.size()) {
         return (ScanTarget)this._scanTargetList.get(index);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Returns a new array in list order, e.g. three targets give length 3; the ScanTarget objects
    * are shared with the list, not copied.
    */
   public ScanTarget[] getScanTarget() {
      int size = this._scanTargetList.size();
      ScanTarget[] mArray = new ScanTarget[size];

      for(int index = 0; index < size; ++index) {
         mArray[index] = (ScanTarget)this._scanTargetList.get(index);
      }

      return mArray;
   }

   public int getScanTargetCount() {
      return this._scanTargetList.size();
   }

   public int getSleepInterval() {
      return this._sleepInterval;
   }

   public int getThreadPoolSize() {
      return this._threadPoolSize;
   }

   public User getUser() {
      return this._user;
   }

   public boolean hasChunkSize() {
      return this._has_chunkSize;
   }

   public boolean hasSleepInterval() {
      return this._has_sleepInterval;
   }

   public boolean hasThreadPoolSize() {
      return this._has_threadPoolSize;
   }

   public boolean isValid() {
      try {
         this.validate();
      } catch (ValidationException vex) {
         return false;
      }

      return true;
   }

   public void marshal(Writer out) throws MarshalException,
         ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(DocumentHandler handler) throws MarshalException,
         ValidationException {
      Marshaller.marshal(this, handler);
   }

   /**
    * Removes the first entry equal to vScanTarget and reports whether one was found; later
    * duplicates remain.
    */
   public boolean removeScanTarget(ScanTarget vScanTarget) {
      boolean removed = this._scanTargetList.remove(vScanTarget);
      return removed;
   }

   public void setAppsvcsCfgDir(String appsvcsCfgDir) {
      this._appsvcsCfgDir = appsvcsCfgDir;
   }

   public void setChunkSize(int chunkSize) {
      this._chunkSize = chunkSize;
      this._has_chunkSize = true;
   }

   public void setLog(Log log) {
      this._log = log;
   }

   public void setScanTarget(int index, ScanTarget vScanTarget)
         throws IndexOutOfBoundsException {
      if (index >= 0 && index <= this._scanTargetList.size()) {
         this._scanTargetList.set(index, vScanTarget);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Clears before copying, so the list ends up holding exactly the array's targets in order; an
    * empty array leaves none.
    */
   public void setScanTarget(ScanTarget[] scanTargetArray) {
      this._scanTargetList.clear();

      for(int i = 0; i < scanTargetArray.length; ++i) {
         this._scanTargetList.add(scanTargetArray[i]);
      }
   }

   public void setSleepInterval(int sleepInterval) {
      this._sleepInterval = sleepInterval;
      this._has_sleepInterval = true;
   }

   public void setThreadPoolSize(int threadPoolSize) {
      this._threadPoolSize = threadPoolSize;
      this._has_threadPoolSize = true;
   }

   public void setUser(User user) {
      this._user = user;
   }

   /**
    * The cast assumes the Unmarshaller returns the class passed to it.
    */
   public static VgnContentScanOptions unmarshal(Reader reader)
         throws MarshalException, ValidationException {
      return (VgnContentScanOptions)Unmarshaller.unmarshal(
            VgnContentScanOptions.class, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
