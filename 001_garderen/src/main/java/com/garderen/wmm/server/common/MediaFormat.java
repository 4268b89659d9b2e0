package com.garderen.wmm.server.common;

import java.io.Serializable;

/**
 * Represent a media format data structure
 *  
 */
public class MediaFormat implements Serializable  {

   /**
    * The ID has no public setter. MediaFormatOps writes it by reflection using FIELD_ID, so this
    * field's name must stay equal to that constant.
    */
   private String mId;
   private String mCategory;
   private String mName;
   private String mStatus;
   private String mKey;
   
   /** Name of the data member field that represents the primary key value */
   public static final String FIELD_ID = "mId";
   
   public String getId() {
   	return mId;
   }

   public void setCategory(String pCategory) {
   	mCategory = pCategory;
   }

   public String getCategory() {
   	return mCategory;
   }

   public void setName(String pName) {
   	mName = pName;
   }
   
   public String getName() {
   	return mName;
   }
   
   public void setStatus(String pStatus) {
   	mStatus = pStatus;
   }
   
   public String getStatus() {
   	return mStatus;
   }
   
   public void setKey(String key) {
    mKey = key;
   }
   
   public String getKey() {
    return mKey;
   }
   
   /**
    * Get normalized name having the following pattern:
    *   <category>-<name>
    */
   public String getNormalizedName() {
   	return calculateNormalizedName(mCategory, mName);
   }
   
   /**
    * Calculate normalized name having the following pattern:
    *   <category>-<name>
    */
   public static String calculateNormalizedName(String category, String name) {
   	// Example: category "Video Format" and name "High Res" give "videoformat-highres". All
   	// whitespace is removed, not just trimmed. A null part becomes empty, so two nulls give "-".
   	// Lowercasing uses the default locale.
   	StringBuilder buf = new StringBuilder();
   	buf.append(category==null ? "" : category.replaceAll("\\s", "").toLowerCase());
   	buf.append("-");
   	buf.append(name==null ? "" : name.replaceAll("\\s", "").toLowerCase());
   	return buf.toString();
   }
}
