/*
 * Builds the category-hierarchy payload for a taxonomy deployment by serializing TaxonomyCategory
 * objects through an ObjectOutputStream over GZIP, into either an in-memory byte array or a temp
 * file. requirePushCats decides from the policy and the owner's category-operation map whether
 * anything is sent. initCats builds the payload at most once until deleteCatsFile clears
 * mCatsProcessed. getMsgContent, getEndpointMsgContentFile and bContentTransferRequired all read
 * that shared result. Categories come from the list given to setCreatedCats when one is set,
 * otherwise from paged query results fetched through a new TaxonomyOpsBm.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FatPipe;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.server.common.TempFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HomeFactory;
import com.garderen.util.MsgObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import javax.ejb.EJB;

/**
 * TaxonomyPushMgr is responsible for fetching the category hierarchy
 * from the CMS and putting it into the message content as a byte array
 * or a file. TaxonomyDepOp invokes it.
 */
public class TaxonomyPushMgr
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyPushMgr.class);

  /** 
  * The Business Manager environment.
  */
  Environ mEnv = null;

  /** 
  * The owning TaxonomyDepOp instance containing this object.
  * The taxonomy object from which the category hierarchy will be extracted, from its current
  * snapshot under the Explicit policy, or else from the live version.
  */
  TaxonomyDepOp mDepOp = null;

  /** 
  * A ctor
  * @param env The Business Manager environment.
  * @param depOp The TaxonomyDepOp instance that owns this mgr.
  */
  public TaxonomyPushMgr(Environ env, TaxonomyDepOp depOp)
  {
    if (logger.isDebugEnabled())
      logger.debug("TaxonomyPushMgr ctor( depOp="+depOp+")");
    mEnv = env;
    mDepOp = depOp;
  }
  
  /** 
  * @param catlist 
  * The list of categories created in the client VM, if any. 
  */ 
  protected void setCreatedCats(TaxonomyCategory[] catlist)
  {
    // When debug logging is on, catlist must be non-null because its length is logged before it is
    // stored.
    if (logger.isDebugEnabled())
      logger.debug("setCreatedCats( catlist.length="+catlist.length+")");
    
    // Once set, streamCats writes this list instead of querying, and openCatOutStream buffers in
    // memory unless FatPipe.on is true.
    mCreatedCats = catlist;
  }
  protected TaxonomyCategory[] mCreatedCats;

  /**
   * mByteArray is filled in initCats's finally block from mBOS, and mBOS exists only on the
   * in-memory path; mFile is set only on the temp-file path.
   */
  protected byte[] mByteArray;
  protected ByteArrayOutputStream mBOS;
  private File mFile = null;
  private boolean mCatsProcessed = false;

  public byte[] getMsgContent(String depPolicy)
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled())
      logger.debug("getEndpointMsgContent() depPolicy="+depPolicy);
    
    if (! requirePushCats(depPolicy))
      {
        // NO... Automatic policy
        if (logger.isDebugEnabled())
          logger.debug("getMsgContent returns null; not required");
        return null;
      }
    
    // After this, at most one of mFile and mBOS is set for this build, depending on the branch
    // openCatOutStream took.
    initCats(depPolicy);
    
    // On the file path the bytes are returned only if DeploymentUtil.sendContentInMessage accepts
    // the file length; otherwise message 319 is logged and control falls through to return null.
    if (mFile != null)
      try {
        if (DeploymentUtil.sendContentInMessage(mFile.length()))
          {
            if (logger.isDebugEnabled())
              logger.debug("Category hierarchy with size "+mFile.length()+" bytes"+" will be included in deployment msg;"+" returned from file.");
  
            return DeploymentUtil.createFileByteArray(mFile); // == sendContentInMsg == true
          }
  
        // else: cat hierarchy too big to send in msg
  
        if (logger.isInfoEnabled())
          {
            MsgObject mo = SBmMsg.getMsgObject("319", 
            mDepOp.getCurrentSnapshotId(), new Long(mFile.length()));
  
             logger.info(mo);
          }
      }
    finally
      {
        // Runs on every exit from the file branch, including the byte-array return, which has
        // already read the file. So the temp file is removed and the next call rebuilds.
        deleteCatsFile();
      }
    else if (mByteArray != null)
      {
        // The in-memory payload is returned without any size check, unlike the file path.
        if (logger.isDebugEnabled())
          logger.debug("Category hierarchy with size "+mByteArray.length+" bytes"+" will be included in deployment msg;"+" returned from byte array.");
  
          return mByteArray; // == sendContentInMsg == true
      }

    if (logger.isDebugEnabled())
      logger.debug("No category hierarchy will be included in deployment msg.");
    
    // A null result tells the caller that no hierarchy goes in the message body.
    return null; // == sendContentInMsg == false
  }

  public File[] getEndpointMsgContentFile(String depPolicy)
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled())
      logger.debug("getEndpointMsgContentFile() depPolicy="+depPolicy);
    
    if (! requirePushCats(depPolicy))
    {
      // NO... Automatic policy
      if (logger.isDebugEnabled())
        logger.debug("getEndpointMsgContentFile() returns null; not required");
      return null;
    }
    
    initCats(depPolicy);
    
    // The file is handed out as is and stays on disk until cleanup or a later getMsgContent
    // deletes it.
    if (mFile != null)
      {
        if (logger.isDebugEnabled())
          logger.debug(" getEndpointMsgContentFile() Category hierarchy with size "+mFile.length()+" bytes"+" will be included in deployment msg;"+" returned from file "+mFile.getAbsolutePath());

          File[] files = { mFile };
        return files;
      }

    if (logger.isDebugEnabled())
      logger.debug("No category hierarchy will be included in deployment msg.");
    
    // The in-memory case also lands here, because only mFile is returned by this method.
    return null; // == sendContentInMsg == false
  }

  /** 
  * Performs any necessary clean-up. 
  */
  public void cleanup()
    {
      deleteCatsFile();
    }
  
  private boolean requirePushCats(String depPolicy)
  {
    if (logger.isDebugEnabled())
      logger.debug("requirePushCats( depPolicy="+depPolicy+")");
    
    // Every policy other than "Automatic" pushes the hierarchy.
    if (! depPolicy.equals("Automatic"))
      return true; // Deferred, Explicit
            
      // OK... Automatic policy

      HashMap catops = mDepOp.getCatOpElements();
      // Under Automatic, a null operation map or a missing "category_operation" entry means
      // nothing is pushed.
      if (catops == null)
        return false;
  
      String catop = (String) catops.get("category_operation");
      if (catop == null)
        return false;

      // Only category create and resync operations require the hierarchy to be pushed.
      return (catop.equals("category_create") || catop.equals("category_resync"));
  }

  private void initCats(String policy)
    throws CMSException
  {
    if (logger.isDebugEnabled())
      logger.debug("initCats(policy="+policy+")");
    
    // Repeated calls, such as bContentTransferRequired followed by getMsgContent, reuse the
    // payload already built instead of streaming the categories again.
    if (mCatsProcessed)
      return;
    
    ObjectOutputStream oos = null;      
    try {
      oos = openCatOutStream();
      streamCats(oos, policy); // for Def, Expl, and Auto with Created
    }
    catch (IOException ex)
      {
        // The categories couldn't be written, so they can't be sent
        ObjectId taxId = ((TaxonomyBm)mDepOp.myDO()).getId(mEnv);
        MsgObject mo = SBmMsg.getMsgObject("321", taxId, 
            mDepOp.myData().getTaxStr(mEnv, taxId), ex.getMessage());
        
        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo, ex); // mustn't suppress
      }
      finally 
        {
                // The object stream is flushed and mBOS is copied into mByteArray before the
                // stream is closed. mCatsProcessed is set even after a failure, so a retry needs
                // deleteCatsFile first.
                if (oos != null)
                  try { oos.flush(); }
            catch (IOException excIgnored) {}
                
          if (mBOS != null)
            mByteArray = mBOS.toByteArray();

          if (oos != null)
            try { oos.close(); } catch (IOException excIgnored) {}
            
            mCatsProcessed = true;
        }
    }

        /**
         * Shared between openCatOutStream, which creates it, and streamCats, which finishes it.
         */
        GZIPOutputStream zos = null;
        
        /**
         * Container-injected. When it is null, getCMSOps falls back to a JNDI lookup of the remote
         * interface.
         */
        @EJB
        private ICMSOpsLocal cmsOpsLocal;
        
        private ObjectOutputStream openCatOutStream()
            throws CMSException, IOException
        {
          ObjectOutputStream oos = null;
          FileOutputStream fos = null;          
          try {                 
                  // Only a caller-supplied list with FatPipe off is buffered in memory. Every
                  // query-driven build, and any build with FatPipe on, goes to a temp file named
                  // by TempFile.
                  if (!FatPipe.on && mCreatedCats != null) 
              {
                  mBOS = new ByteArrayOutputStream();
                  zos = new GZIPOutputStream(mBOS);
          }
            else
              {
                String strTempFile = TempFile.getFilename();
                mFile = new File(strTempFile);               
                fos = new FileOutputStream(mFile);
                zos = new GZIPOutputStream(fos);
              }

            // The ObjectOutputStream constructor writes a stream header and can throw IOException.
            // The handler below then closes whatever streams were opened and rethrows.
            oos = new ObjectOutputStream(zos);
          
                }
            catch (IOException ex)
              {
                    if (mBOS != null)
                      try { mBOS.close(); } catch (IOException excIgnored) {}
                    if (fos != null)
                      try { fos.close(); } catch (IOException excIgnored) {}  
                      if (zos != null)        
                      try { zos.close(); } catch (IOException excIgnored) {}
                      throw ex;
                }
          
                return oos;
            }

    private void streamCats(ObjectOutputStream oos, String policy)
      throws CMSException, IOException
  {
            if (mCreatedCats != null)
        streamCatsFromList(oos, policy);
      else
        streamCatsByQuery(oos, policy);
      
      if(oos != null)
            oos.flush();
            // finish writes the GZIP trailer without closing mBOS. Without it, the mByteArray
            // snapshot taken in initCats would be truncated gzip data.
            if(zos != null)
                zos.finish();
                  if (mBOS != null)
                  mBOS.flush();
    }
    
    private void streamCatsFromList(ObjectOutputStream oos, String policy)
      throws IOException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("streamCatsFromList(policy="+policy+")");
      logger.debug("streaming "+mCreatedCats.length+" cats.");
    }

    // Each category is written as a separate object, so a reader must read objects until the
    // stream ends.
    for (int i = 0; i < mCreatedCats.length; i++)
      oos.writeObject(mCreatedCats[i]);
    }
  
  private void streamCatsByQuery(ObjectOutputStream oos, String policy)
    throws CMSException, IOException
  {
    if (logger.isDebugEnabled())
      logger.debug("streamCatsByQuery(policy="+policy+")");

    // Explicit reads from the current snapshot id, and other policies read from the live taxonomy
    // id. The same flag tells setTaxonomyId which kind of id it gets.
    boolean useSnap = policy.equals("Explicit");
    
    ObjectId taxId = useSnap ? mDepOp.getCurrentSnapshotId() : ((TaxonomyBm)mDepOp.myDO()).getId(mEnv);

    // A missing id, for example no current snapshot under Explicit, raises INVALID_STATE with
    // message 320.
    if (taxId == null)
      {
        MsgObject mo = SBmMsg.getMsgObject("320");
        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
      }
    
    TaxonomyOpsBm taxop = null;
    
    try {
      taxop = getTaxonomyOps();
      
      TaxonomyCategoryQuery cq = new TaxonomyCategoryQuery();
      cq.setTaxonomyId(taxId, useSnap);
      taxop.runCategoryQuery(mEnv, cq, true);
      // Results are read in pages of 500, and the loop runs while a page is full. With 1200
      // categories, two pages are written in the loop and the final 200 after it. With exactly
      // 1000, the third fetch is empty and adds nothing.
      final int MAX_CATS = 500;
      TaxonomyCategory[] cats;
      cats = taxop.getCategoryQueryResults(mEnv, MAX_CATS);
      
      while(cats.length == MAX_CATS)
        {
          for (int i = 0; i < cats.length; i++)
            oos.writeObject(cats[i]);
          cats = taxop.getCategoryQueryResults(mEnv, MAX_CATS);
        }
          
      for (int i = 0; i < cats.length; i++)
        oos.writeObject(cats[i]);
    }
    finally 
    {
      // A failure to close the query is only logged as a warning (message 322), so it does not
      // replace the outcome of streaming.
      try {
        if (taxop != null)
          taxop.closeCategoryQuery(mEnv);
      } catch (Throwable t) {
        MsgObject mo = SBmMsg.getMsgObject("322", taxId, 
             mDepOp.myData().getTaxStr(mEnv, taxId), t.getMessage());

        logger.warn(mo);
      }
    }		
  }
  
  protected ICMSOps getCMSOps()
      throws CMSException
    {
      // Prefers the injected local interface. Otherwise it looks up ICMSOpsRemote.JNDI through a
      // HomeFactory set for in-server use, and any failure is wrapped in CMSException.
      try {
        ICMSOps cmsOps;
        if(cmsOpsLocal != null)
            cmsOps = cmsOpsLocal;
        else
        {
            HomeFactory hf = new HomeFactory();
            hf.setIsEJB1_0(false);           
            hf.setInServer(true);
            cmsOps = (ICMSOpsRemote)hf.getJNDIContext().lookup(ICMSOpsRemote.JNDI);
        }
        
       return cmsOps;         
      }
      catch (Exception e)
        {
          throw CMSException.getOne(this, e);
        }
    }
  
  protected TaxonomyOpsBm getTaxonomyOps()
    throws CMSException
  {
    // Returns a new instance on each call, so its open-query state is never shared between builds.
    return new TaxonomyOpsBm();
  }
  
  private void deleteCatsFile()
    {
    // Clearing mCatsProcessed forces the next initCats to rebuild. mByteArray and mBOS are left as
    // they are.
    if ((mFile != null) && mFile.exists())
      mFile.delete();
    mFile = null;
    mCatsProcessed = false;
    }
  
  public boolean bContentTransferRequired(String policy)
    throws CMSException, SQLException
  {
    // Automatic always answers false here without consulting requirePushCats. For other policies
    // the payload is built, and the byte-array size is checked before the file size.
    if (policy.equals("Automatic"))
      return false;

    initCats(policy);
      
      if (mByteArray != null)
        return ! DeploymentUtil.sendContentInMessage(mByteArray.length);
    
      if (mFile != null)
        return ! DeploymentUtil.sendContentInMessage(mFile.length());

      return false;
    }
  
}
