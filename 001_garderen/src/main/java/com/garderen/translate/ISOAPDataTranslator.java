/*
 * Declares a two-way conversion between Java values and XML strings: each toXMLString overload
 * turns one kind of value into a String, and the fromXMLString methods read such a String back.
 * The typed readers carry their result type in their names, so the caller must know what kind of
 * value a string holds, while fromXMLString(String) returns a plain Object. Every method may throw
 * TranslationException.
 */
package com.garderen.translate;

import java.util.Collection;
import java.util.Date;

/**
 * This interface provides methods to convert primitives (or Strings or Dates) into
 * XML Strings.  The resulting xml strings can be convereted back to their original 
 * form. 
 */
public interface ISOAPDataTranslator
{

   /**
    * Overloads are picked at compile time by the argument's static type, so a String held in an
    * Object variable reaches this method, not toXMLString(String).
    */
   String toXMLString(Object o) throws TranslationException;
   
   String toXMLString(Collection col) throws TranslationException;
   
   String toXMLString(Object[] array) throws TranslationException;

   /**
    * Primitive overloads cannot receive null; the array and object overloads can.
    */
   String toXMLString(boolean b) throws TranslationException;
   
   String toXMLString(boolean[] b) throws TranslationException;   
   
   String toXMLString(int i) throws TranslationException;
   
   String toXMLString(int[] v) throws TranslationException;
   
   String toXMLString(float f) throws TranslationException;
   
   String toXMLString(float[] f) throws TranslationException;
   
   String toXMLString(double d) throws TranslationException;

   String toXMLString(double d[]) throws TranslationException;

   String toXMLString(long l) throws TranslationException;

   String toXMLString(long[] l) throws TranslationException;   

   String toXMLString(byte[] b) throws TranslationException;
   
   String toXMLString(String s) throws TranslationException;

   String toXMLString(String[] s) throws TranslationException;

   String toXMLString(Date date) throws TranslationException;
   
   String toXMLString(Integer integer) throws TranslationException;

   /**
    * The result must be cast or checked by the caller; the typed readers below avoid that.
    */
   Object fromXMLString(String s) throws TranslationException;
   
   boolean fromXMLStringToboolean(String s) throws TranslationException;
   
   boolean[] fromXMLStringTobooleanarray(String s) throws TranslationException;
   
   int fromXMLStringToint(String s) throws TranslationException;
   
   int[] fromXMLStringTointarray(String s) throws TranslationException;
   
   float fromXMLStringTofloat(String s) throws TranslationException;
   
   float[] fromXMLStringTofloatarray(String s) throws TranslationException;
   
   double fromXMLStringTodouble(String s) throws TranslationException;
   
   double[] fromXMLStringTodoublearray(String s) throws TranslationException;
   
   long fromXMLStringTolong(String s) throws TranslationException;
   
   long[] fromXMLStringTolongarray(String s) throws TranslationException;   
   
   byte[] fromXMLStringTobytearray(String s) throws TranslationException;
   
   String fromXMLStringToString(String s) throws TranslationException;

   String[] fromXMLStringToStringarray(String s) throws TranslationException;

   Date fromXMLStringToDate(String s) throws TranslationException;
   
   /**
    * No toXMLString overload takes an Exception, so an exception argument resolves to
    * toXMLString(Object).
    */
   Exception fromXMLStringToException(String s) throws TranslationException;
   
   Integer fromXMLStringToInteger(String s) throws TranslationException;
}
