/*
 * Supplies message objects for the Solr diagnostic metrics from one message catalog. A single
 * instance, built in the static initializer from the bundle name and package id, backs every
 * static getMsgObject overload. Each overload packs its trailing arguments into an array, or
 * passes null when there are none, and calls getMO with either this class's own class loader or
 * one the caller supplies.
 */
package com.garderen.as.server.pluggable.search.solr;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SolrDiagnosticMsg extends MsgCat {
   private static final String BUNDLE = "com.garderen.as.server.pluggable.search.solr.SolrDiagnosticMsg";
   private static final int PACKAGE_ID = 179;
   /**
    * Keys are strings handed to getMO unchanged, so two constants with the same value would fetch
    * the same message.
    */
   public static final String REJECTED_FILES_DISPLAYNAME = "1";
   public static final String REJECTED_FILES_DESCRIPTION = "2";
   public static final String REJECTED_FILES_WARNING_THRESHOLD = "3";
   public static final String REJECTED_FILES_ERROR_THRESHOLD = "4";
   public static final String REJECTED_REFERENCES_DISPLAYNAME = "5";
   public static final String REJECTED_REFERENCES_DESCRIPTION = "6";
   public static final String REJECTED_REFERENCES_WARNING_THRESHOLD = "7";
   public static final String REJECTED_REFERENCES_ERROR_THRESHOLD = "8";
   public static final String INDEX_BACKLOG_DISPLAYNAME = "9";
   public static final String INDEX_BACKLOG_DESCRIPTION = "10";
   public static final String INDEX_BACKLOG_WARNING_THRESHOLD = "11";
   public static final String INDEX_BACKLOG_ERROR_THRESHOLD = "12";
   /**
    * Set once when the class loads and never reassigned, so callers need no setup call before
    * using the static methods.
    */
   private static SolrDiagnosticMsg mInst;

   static {
      mInst = new SolrDiagnosticMsg(26, BUNDLE, PACKAGE_ID);
   }

   /**
    * Private, so the instance made in the static initializer is the only one.
    */
   private SolrDiagnosticMsg(int productId, String bundleName, int packageId) {
      super(productId, bundleName, packageId);
   }

   public static MsgObject getMsgObject (String key, Object[] args) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * Passes null as the argument array, for messages that take no arguments.
    */
   public static MsgObject getMsgObject (String key) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
   }

   /**
    * Wraps the single argument in a one-element array; for example, getMsgObject(key, x) sends {x}
    * to getMO.
    */
   public static MsgObject getMsgObject (String key, Object arg) {
      Object[] args = { arg };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject (String key, Object arg1, Object arg2) {
      Object[] args = { arg1, arg2 };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   public static MsgObject getMsgObject (String key, Object arg1, Object arg2, Object arg3) {
      Object[] args = { arg1, arg2, arg3 };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * The loader overloads pass the caller's class loader to getMO in place of this class's own
    * loader.
    */
   public static MsgObject getMsgObject (ClassLoader loader, String key, Object[] args) {
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject (ClassLoader loader, String key) {
      return mInst.getMO(loader, key, null);
   }

   public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg) {
      Object[] args = { arg };
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg1, Object arg2) {
      Object[] args = { arg1, arg2 };
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject (ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
      Object[] args = { arg1, arg2, arg3 };
      return mInst.getMO(loader, key, args);
   }
}
