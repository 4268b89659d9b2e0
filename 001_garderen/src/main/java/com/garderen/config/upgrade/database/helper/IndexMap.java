package com.garderen.config.upgrade.database.helper;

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

   public void add(IndexInfo indexInfo){
       SortedMap newElement = null;

       if (indexMap.containsKey(indexInfo.getIndexName())){
           newElement = (TreeMap)indexMap.get(indexInfo.getIndexName());
       } else {
           newElement = new TreeMap();
           indexMap.put(indexInfo.getIndexName(), newElement);
       }

       // Keys are strings, so they sort as text: "10" comes before "2". A second entry with the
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
