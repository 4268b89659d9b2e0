package com.garderen.config.upgrade.database.helper;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/*
 * This class keeps a map of index entries grouped by index name;
 * each group is keyed by the entry's ordinal position.
 */
public class IndexMap{
   /**
    * Maps index name to a map from ordinal position, as text, to IndexInfo.
    */
   private SortedMap indexMap = new TreeMap();

   /**
    * Orders ordinal position keys by numeric value: shorter digit strings first, then as text.
    */
   private static final Comparator ORDINAL_ORDER = new Comparator(){
       public int compare(Object a, Object b){
           String ordinalA = (String)a;
           String ordinalB = (String)b;
           if (ordinalA.length() != ordinalB.length()){
               return ordinalA.length() - ordinalB.length();
           }
           return ordinalA.compareTo(ordinalB);
       }
   };

   public void add(IndexInfo indexInfo){
       SortedMap newElement = null;

       if (indexMap.containsKey(indexInfo.getIndexName())){
           newElement = (TreeMap)indexMap.get(indexInfo.getIndexName());
       } else {
           newElement = new TreeMap(ORDINAL_ORDER);
           indexMap.put(indexInfo.getIndexName(), newElement);
       }

       // Keys are strings in numeric order, so "2" comes before "10". A second entry with the
       // same name and position replaces the first.
       newElement.put(""+indexInfo.getOrdinalPosition(), indexInfo);
   }

   public int size(){
       return indexMap.size();
   }

   public SortedMap getIndexByName(String indexName){
       return (TreeMap)indexMap.get(indexName);
   }

   /**
    * Throws NullPointerException when indexName is not in the map.
    */
   public IndexInfo getFirstIndexElement(String indexName){
       SortedMap index = (TreeMap)indexMap.get(indexName);
       String firstElementKey = (String)index.firstKey();
       IndexInfo firstElement = (IndexInfo)index.get(firstElementKey);

       return firstElement;
   }

   public Set keySet(){
       return indexMap.keySet();
   }
}
