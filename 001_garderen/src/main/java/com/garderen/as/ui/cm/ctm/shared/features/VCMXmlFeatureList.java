package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import org.w3c.dom.Node;

/**
 * This class is for holding arrays/lists of XML feature derived class instances.
 * 
 * 
 * TODO: Needs additional methods to extract feature instance based on filter.
 * TODO: Add XML documentation notations.
 *
 */


public class VCMXmlFeatureList extends ArrayList
{
    
   // -----------------------------------------------------------------------------------
   // Start Debug Logging

   static ContextLogger log = LoggingManager.getContextLogger(VCMXmlFeatureList.class.getName());

   // End Debug Logging
   // -----------------------------------------------------------------------------------
    
    public void replaceFeature(VCMXmlFeature oldFeature_, VCMXmlFeature newFeature_)
    {
        // Compares by identity, not equals. Every occurrence is replaced in place, keeping size
        // and order; with no match nothing changes.
        ListIterator itor = this.listIterator();
        while(itor.hasNext() == true)
        {
            VCMXmlFeature feature = (VCMXmlFeature)itor.next();
            if(feature == oldFeature_)
            {
                itor.set(newFeature_);
            }
        }    
    }
    
    
    /**
     * getFeatures allows the calling client to provide the criteria by which to filter
     * the contained instances.
     * 
     * @param filter_ The IVCMXmlFeatureFilter interface handler that is used by the
     *                implementation class to determine which to extract and place into
     *                a returned container.
     *                
     * @return VCMXmlFeatureList object containing only the instances that were filtered in
     *         based on the operation performed by the provided instance of the filter.
     */
    public VCMXmlFeatureList getFeatures(IVCMXmlFeatureFilter filter_)
    {
        // A new list holding the same instances in their original order; filter_ must be non-null.
        VCMXmlFeatureList filteredList = new VCMXmlFeatureList();
        
        Iterator itor = this.iterator();
        while(itor.hasNext() == true)
        {
          VCMXmlFeature feature = (VCMXmlFeature)itor.next();  
          if(filter_.filter(feature) == true)
          {
              filteredList.add(feature);
          }
        }
        return filteredList;
    }
    
    
    public Node serialize(Node parentNode_)throws VCMFeatureException
    {
        Iterator itor = this.iterator();
        while(itor.hasNext() == true)
        {
            VCMXmlFeature feature = (VCMXmlFeature)itor.next();
            // Every feature serializes under the same parent, in list order; an exception stops
            // the remaining features.
            feature.serialize(parentNode_);
        }
        return parentNode_;
    }
    
    
    public Object build(Node node_)throws VCMFeatureException
    {
        ListIterator itor = this.listIterator();
        while(itor.hasNext() == true)
        {
          VCMXmlFeature feature = (VCMXmlFeature)itor.next();
          // A VCMFeatureException from one feature does not stop the others; other exceptions
          // still propagate.
          try
          {
              // TODO: Modify the return functionality of this implementation.
              //  There may be additional features that are desirable at the interface 
              //  level to return more information about the build process such as
              //  counts, statistics, etc.
              
              feature.build(node_);
          }
          catch(VCMFeatureException ex)
          {
              // TODO: Decide what to do if a child cannot build. Add a
              // specific regarding framework specific behaviors. 
              //   for now continue!
          }
        }
        // Per-feature build results are discarded; this always returns null.
        return null;
    }
    
    
   // --------------------------------------------------------------------------------------------------
   
}
