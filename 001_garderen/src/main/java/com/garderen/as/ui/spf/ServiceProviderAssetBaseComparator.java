/*
 * Orders service provider assets by one named attribute so lists can be sorted. compare resolves
 * that attribute on each asset, taking the label attribute when its name matches the key and
 * otherwise looking it up by name. It then hands both attributes to compareAttribute, which
 * handles direction, blank values, and date or collated text order. A tie is broken by label in
 * ascending order, and the locale set here drives the asset lookups, the date format and the
 * collator.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;

import java.text.Collator;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class ServiceProviderAssetBaseComparator implements Comparator {

   private String attrName;
   private boolean ascending;
   private boolean compareAsDate = false;
   /**
    * Only the locale constructor replaces this; the date-flag constructor leaves the JVM default
    * locale in place.
    */
   private Locale locale = Locale.getDefault();

   public ServiceProviderAssetBaseComparator(String attributeName, boolean ascending, Locale locale) {
      this.attrName = attributeName;
      this.ascending = ascending;
      this.locale = locale;
   }

   public Locale getLocale() {
      return locale;
   }

   public void setLocale(Locale locale) {
      this.locale = locale;
   }

   public ServiceProviderAssetBaseComparator(String attributeName, boolean ascending, boolean compareAsDate) {
      this.attrName = attributeName;
      this.ascending = ascending;
      this.compareAsDate = compareAsDate;
   }

   public String getAttribute() {
      return this.attrName;
   }

   public void setAttribute(String attributeName) {
      this.attrName = attributeName;
   }

   public boolean getAscending() {
      return this.ascending;
   }

   public void setAscending(boolean ascending) {
      this.ascending = ascending;
   }

   public boolean getCompareAsDate() {
      return this.compareAsDate;
   }

   public void setCompareAsDate(boolean compareAsDate) {
      this.compareAsDate = compareAsDate;
   }

   public int compare(Object o1, Object o2) {
      int compare = 0;
      // These request parameters only carry this comparator's locale into getLabelAttribute and
      // getExtendedAttribute on both assets.
      RequestParameters rp = new RequestParameters();
      rp.setLocale(locale);
      ServiceProviderAssetBase myO1;
      ServiceProviderAssetBase myO2;
      try {
         myO1 = (ServiceProviderAssetBase) o1;
         myO2 = (ServiceProviderAssetBase) o2;
         ExtendedAttribute a1;
         ExtendedAttribute a2;
         String key = this.getAttribute();
         ExtendedAttribute l1 = myO1.getLabelAttribute(rp);
         ExtendedAttribute l2 = myO2.getLabelAttribute(rp);

         if (l1 != null && l1.getName().equals(key)) {
            a1 = l1;
         } else {
            a1 = myO1.getExtendedAttribute(key, rp);
         }

         if (l2 != null && l2.getName().equals(key)) {
            a2 = l2;
         } else {
            a2 = myO2.getExtendedAttribute(key, rp);
         }

         compare = compareAttribute(a1, a2, this.getAscending(), this.getCompareAsDate());

         // on a tie, fall back to comparing the labels ascending
         if (compare == 0 && (a1 != l1 || a2 != l2)) {
            // Reached only when at least one side resolved to something other than its label; when
            // both sides used their labels, they were already compared in the requested direction.
            compare = compareAttribute(l1, l2, true, false);
         }

      } catch (SPFException e) {
         // A lookup failure on either asset makes the pair compare equal rather than aborting the
         // sort.
         compare = 0;
      }
      return compare;
   }

   protected int compareAttribute(ExtendedAttribute a1, ExtendedAttribute a2, boolean ascending, boolean compareAsDate) {
      int compare = 0;

      if (!ascending) {
         // Descending order swaps the operands and recurses once in ascending mode, so every rule
         // below is written for ascending order only.
         return compareAttribute(a2, a1, true, compareAsDate);
      }

      String value1 = (a1 == null) ? null : a1.getValue();
      String value2 = (a2 == null) ? null : a2.getValue();

      // Null, missing and whitespace-only values count as empty, and empties sort first when
      // ascending: "" against "abc" gives -1, and two empties are equal.
      boolean isNull1 = (value1 == null || value1.trim().length() == 0);
      boolean isNull2 = (value2 == null || value2.trim().length() == 0);

      if (isNull1 && isNull2) {
         compare = 0;
      }
      else if (isNull1 == true && isNull2 == false) {
         compare = -1;
      }
      else if (isNull1 == false && isNull2 == true) {
         compare = 1;
      }
      else {
         if (compareAsDate) {
            // TODO: Should we get the original format here instead?
            DateFormat df = DateSelectorUtil.getDateTimeFormat(this.getLocale());
            Date d1 = df.parse(value1, new ParsePosition(0));
            Date d2 = df.parse(value2, new ParsePosition(0));
            // A value that does not parse under the locale's date-time format is treated like an
            // empty one: it sorts before any parsed date, and two unparseable values tie.
            compare = (d1 == null) ? (d2 == null ? 0 : -1) : (d2 == null ? 1 : d1.compareTo(d2));
         } else {
            // Uses the locale-sensitive order of this comparator's locale, not raw code-point order.
            Collator collator = Collator.getInstance(this.getLocale());
            compare = collator.compare(value1, value2);
         }
      }

      return compare;
   }
}
