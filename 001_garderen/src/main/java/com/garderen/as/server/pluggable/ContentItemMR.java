/*
 * Abstract base for content items, sitting between ManagedObjectMR and subclasses such as
 * ContentInstanceMR. It runs the subclass snapshot hook after the inherited extended data has been
 * set. It turns the item's taxonomy classification paths into CMS associations on the bundle, but
 * only when they were modified. It also treats a change to channel associations as making the XML
 * dirty.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.ContentItemTrackedProp;
import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;
import java.util.HashSet;

public abstract class ContentItemMR extends ManagedObjectMR
{
  /** Context-sensitive logger. */
  private static final ContextLogger logger = LoggingManager.getContextLogger(ContentItemMR.class);

  //>----------- Constructor
  
  protected ContentItemMR(ManagedObject mo, int action)
  {
    super(mo, action);
  }
  
  //>----------- CMS operations
  
  protected void commitCMSObject()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Pure delegation to ManagedObjectMR; subclasses calling super.commitCMSObject reach the base
    // commit through here.
    super.commitCMSObject();
  }

  protected void setExtendedData()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Parent extended data is set first, then the snapshot hook runs, so the hook works against
    // whatever the parent has already placed on the bundle.
    super.setExtendedData();
    manageSnapshotData();
  }
  
  /**
   * Called from setExtendedData; ContentInstanceMR implements it to attach a generated XML file id
   * on create.
   */
  protected abstract void manageSnapshotData()
    throws ApplicationException, AuthorizationException, ValidationException;
  
  //>----------- Taxonomies
  
  protected void setTaxonomyAssociations()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContentItem ci = (ContentItem)_mo;
    try
    {
      // When the associations are unmodified, no taxonomy lookup is made and the bundle's
      // association list is left as it is.
      if (ci.isCategoryAssociationsModified())
      {
        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
        ObjectId taxId = taxOps.getTaxonomyId();

        // Build an array of Associations objects.
        String[] catPaths = ci.getTaxonomyClassifications();
        // One association per path, all pointing at the same taxonomy id; e.g. two classification
        // paths give a two-element array.
        Association[] assocArray = new Association[catPaths.length];
        for (int i = 0; i < assocArray.length; i++)
        {
          assocArray[i] = new Association(catPaths[i], taxId);
        }
        // The new array replaces the bundle's association list as a whole.
        _bundle.setAssociationList(assocArray);
      }
    }
    catch (CMSException e)
    {
      // CMS, remote and config failures are handed to the inherited throw helpers with this object
      // as the source.
      throwCMSException(e, this);
    }
    catch (RemoteException e)
    {
      throwRemoteException(e, this);
    }
    catch (ConfigException e)
    {
      throwConfigException(e, this);
    }
  }
  
  
  //>----------- XML generation
  
  protected boolean isXmlDirty(HashSet changedPropSet)
  {
    logger.debug("isXmlDirty");
    for (int i = 0; i < mXmlEffectiveProp.length; i++)
    {
      // A change to channel associations alone marks the XML dirty here; otherwise ManagedObjectMR
      // decides.
      if(changedPropSet.contains(mXmlEffectiveProp[i]))
      {
        return true;
      }
    }

    return super.isXmlDirty(changedPropSet);
  }

  private static ITrackedProp[] mXmlEffectiveProp =
  {
      ContentItemTrackedProp.CHANNEL_ASSOCIATIONS
  };
  
}
