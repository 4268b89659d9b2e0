package com.garderen.cms.server.bm;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FatPipe;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.server.common.TempFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

/**
 * Taxonomy Category push deployment manager.
 *
 * Manages the push creation of Taxonomy Category hierarchy
 */
public class TaxonomyPushMgr {

    private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyPushMgr.class);

    Environ           mEnv;
    TaxonomyDepOp    mDepOp = null;
    private File mFile = null;

    /**
     * Set by initCats so that later calls reuse the streamed output. deleteCatsFile clears it, and
     * clears mFile but not mByteArray.
     */
    private boolean mCatsProcessed = false;

    // For pushing category created cats
    protected TaxonomyCategory[] mCreatedCats;

    protected byte []            mByteArray;
    protected ByteArrayOutputStream mBOS;

    public TaxonomyPushMgr(Environ env,TaxonomyDepOp depOp)
    {
        if ( logger.isDebugEnabled() )
        logger.debug("TaxonomyPushMgr ctor( depOp="+depOp+")");

        mEnv = env;
        mDepOp = depOp;
    }

    /** Sets the categories to push directly, so no category query
     *  is needed to build the list.
     */
    protected void setCreatedCats(TaxonomyCategory[] catlist)
    {
        if ( logger.isDebugEnabled() )
        logger.debug("setCreatedCats( catlist.length="+catlist.length+")");

        // A non-null list means the categories are written straight from it with no query. When
        // FatPipe is off, the output also goes to a byte array instead of a temp file.
        mCreatedCats = catlist;
    }

    /**
     * Get the content to be included in the deployment message .
     *
     * <p>The content can be included inline as long as it meets the configurable
     * limits, otherwise, the content is not included.
     *
     * @param depPolicy the deployment policy
     *
     * @return the msg content
     */
    public byte[] getMsgContent( String depPolicy)
        throws CMSException, SQLException
        {
            if ( logger.isDebugEnabled() )
            logger.debug("getEndpointMsgContent() depPolicy="+depPolicy);

            // endpoint operations stored in op deployment properties
            if ( ! requirePushCats( depPolicy ) )
            {
                if ( logger.isDebugEnabled() )
                logger.debug("getMsgContent returns null; not required");

                return null;
            }

            // Streams at most once until deleteCatsFile resets the processed flag.
            initCats( depPolicy );

            // see if our contents go in the message
            if ( mFile != null )
            {
                // The finally block deletes the temp file and clears the processed flag whether or
                // not the content is inlined. A later call streams the hierarchy again.
                try
                {
                    // Size is the gzipped file length. Content over the limit is left out of the
                    // message, and only an info message is logged.
                    if ( DeploymentUtil.sendContentInMessage(mFile.length()) )
                    {
                        if ( logger.isDebugEnabled() )
                        {
                            logger.debug("Category hierarchy with size "+
                                          mFile.length()+ " bytes" +
                                          " will be included in deployment msg;" +
                                         " returned from file." );
                        }

                        return DeploymentUtil.createFileByteArray(mFile);
                    }
                    else
                    {
                        if ( logger.isInfoEnabled() )
                        {
                            MsgObject mo =
                                SBmMsg.getMsgObject("319",mDepOp.getCurrentSnapshotId(),
                                                    new Long(mFile.length()));
                            logger.info(mo);
                        }
                    }
                }
                finally
                {
                    // don't need the file any more
                    deleteCatsFile();
                }
            }
            else if ( mByteArray != null  )
            {
                // Byte-array content is returned without the size check applied to the file.
                if ( logger.isDebugEnabled() )
                {
                    logger.debug("Category hierarchy with size "+
                                 mByteArray.length+ " bytes" +
                                 " will be included in deployment msg;" +
                                 " returned from byte array." );
                }

                return mByteArray;
            }

            if ( logger.isDebugEnabled() )
            logger.debug("No category hierarchy will be included in deployment msg.");

            return null;
        }

    /**
     * Get the content to be included in the deployment message as a File.
     *
     * @param depPolicy the deployment policy
     *
     * @return the msg content as File array or null
     *
     * @exception CMSException when exceptions are thrown while generating the content
     * @exception SQLException if jdbc exceptions occur
     */
    public File[] getEndpointMsgContentFile( String depPolicy)
        throws CMSException, SQLException
        {
            if ( logger.isDebugEnabled() )
            logger.debug("getEndpointMsgContentFile() depPolicy="+depPolicy);

            // endpoint operations stored in op deployment properties
            if ( ! requirePushCats( depPolicy ) )
            {
                if ( logger.isDebugEnabled() )
                logger.debug("getEndpointMsgContentFile() returns null; not required");

                return null;
            }

            initCats( depPolicy );

            // see if our contents go in the message
            if ( mFile != null )
            {
                if ( logger.isDebugEnabled() )
                {
                    logger.debug(" getEndpointMsgContentFile() Category hierarchy with size "+
                        mFile.length()+ " bytes" +
                        " will be included in deployment msg;" +
                        " returned from file " +mFile.getAbsolutePath());
                }

                // The file stays on disk after this call. The caller removes it through cleanup().
                return new File[] {mFile};

            }

            if ( logger.isDebugEnabled() )
            logger.debug("No category hierarchy will be included in deployment msg.");

            return null;
        }

    /** cleanup content file after transport */
    public void cleanup() {
        deleteCatsFile();
    }

    /**
     * determines if the category hierarchy needs to be pushed based
     * on the deployment policy and category operations requested
     */
    private boolean requirePushCats(String depPolicy)
    {
        // Only the exact string "Automatic" skips the push. Any other value forces it, and a null
        // policy throws NullPointerException.
        if ( logger.isDebugEnabled() )
        logger.debug("requirePushCats( depPolicy="+depPolicy+")");

        // if policy is other than Automatic, then push cats
        if ( ! depPolicy.equals("Automatic") )
            return true;

        // check for category create or resync
        HashMap catops = mDepOp.getCatOpElements();
        // A null map or a missing operation key means no push under "Automatic".
        if ( catops != null )
        {
            String catop = (String)catops.get("category_operation");
            if ( catop != null )
            {
                if ( catop.equals("category_create") ||
                     catop.equals("category_resync") )
                    return true;
            }
        }
        return false;
    }

    /**
     * Initialize the categories.  Streams the categories, either from the
     * created list or from a category query, into a gzipped temp file or
     * into a byte array kept for future calls.
     **/
    private void initCats(String depPolicy) throws CMSException {
        if ( logger.isDebugEnabled() )
        logger.debug("initCats(policy="+depPolicy+")");

        // Already streamed for this op; mFile or mByteArray holds the result.
        if ( mCatsProcessed )
            return;

        ObjectOutputStream oos = null;

        try
        {
            // open the outputs
            oos = openCatOutStream();

            // stream the category objects
            streamCats( oos,depPolicy );

            // For the next time we process ourselves
            mCatsProcessed = true;
        }
        catch (IOException ex) {
            ObjectId taxId = mDepOp.myDO().getId(mEnv);
            MsgObject mo = SBmMsg.getMsgObject("321",taxId,
                                               mDepOp.myData().getTaxStr(mEnv,taxId)
                                               , ex.getMessage());
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo,ex);
        }
        finally
        {
            // This order matters. The stream is flushed first, then the byte array is captured,
            // then the stream is closed. On success streamCats has already finished the gzip
            // trailer, so the captured bytes are complete. This block also runs after a failure.
            if ( oos != null )
                try { oos.flush(); } catch ( IOException ex ) {}
            // mBOS is non-null only in byte-array mode.
            if ( mBOS != null )
                mByteArray = mBOS.toByteArray();
            if ( oos != null )
                try { oos.close(); } catch ( IOException ex ) {}
        }
    }

    // gzip stream underlying the object output stream
    GZIPOutputStream   zos = null;

    /**
     * Open the gzipped object stream for the category hierarchy, backed
     * by a byte array for a created category list without FatPipe,
     * otherwise by a temp file.
     **/
    private ObjectOutputStream openCatOutStream() throws CMSException,IOException
    {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try
        {
            // File mode is used whenever FatPipe is on, and always for the query path, where the
            // category count is unbounded.
            if ( FatPipe.on || mCreatedCats == null )
            {
                // open the temp file name for content and zip streams
                String strTempFile = TempFile.getFilename();
                mFile = new File(strTempFile);

                fos = new FileOutputStream(mFile);
                zos  = new GZIPOutputStream(fos);
            }
            else
            {
                // create the byte array stream
                mBOS = new ByteArrayOutputStream();
                zos = new GZIPOutputStream(mBOS);
            }

            // open the object output stream
            oos = new ObjectOutputStream(zos);

            return oos;
        }
        catch (IOException ex)
        {
            // clean it up
            if ( mBOS != null ) try { mBOS.close(); } catch (IOException e) {}
            // Closes whatever was opened before the failure, then rethrows for initCats to wrap.
            if ( fos != null ) try { fos.close(); } catch (IOException e) {}
            if ( zos != null ) try { zos.close(); } catch (IOException e) {}
            throw ex;
        }

    }

    /** Stream all categories to the output stream. */
    private void streamCats(ObjectOutputStream oos,String policy)
        throws CMSException, IOException
    {
        // Case 1: The cat array is currently available; write it out.
        if ( mCreatedCats != null )
        {
            streamCatsFromList(oos,policy );
        }
        // Case 2::  Iterate a query and stream the cats
        else
        {
            streamCatsByQuery(oos,policy);
        }

        if ( oos != null ) oos.flush();

        // finish() writes the gzip trailer without closing the underlying stream. This lets
        // initCats read a complete byte array before closing.
        if ( zos != null ) zos.finish();

        if ( mBOS != null ) mBOS.flush();
    }

    private void streamCatsFromList(ObjectOutputStream oos,String policy)
        throws IOException
    {
        if ( logger.isDebugEnabled() ) {
            logger.debug("streamCatsFromList(policy="+policy+")");
            logger.debug("streaming "+mCreatedCats.length+" cats.");
        }

        for ( int i = 0; i < mCreatedCats.length; i++ )
        {
            oos.writeObject(mCreatedCats[i]);
        }
    }

    private void streamCatsByQuery(ObjectOutputStream oos,String policy)
        throws CMSException, IOException
    {
        if ( logger.isDebugEnabled() )
        logger.debug("streamCatsByQuery(policy="+policy+")");

        // "Explicit" reads categories from the current snapshot. Every other policy reads them
        // from the live taxonomy by its id.
        boolean useSnap = policy.equals("Explicit");
        ObjectId taxId = useSnap ? mDepOp.getCurrentSnapshotId()
                                 : mDepOp.myDO().getId(mEnv);

        if ( taxId == null ) {
            MsgObject mo = SBmMsg.getMsgObject("320");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo);
        }

        TaxonomyOpsBm taxop = null;
        try
        {
            taxop = getTaxonomyOps();
            TaxonomyCategoryQuery cq = new TaxonomyCategoryQuery();
            // we may or may not need snaps
            cq.setTaxonomyId(taxId,useSnap);

		// Uses the container's transaction. The cursor stays open for the batched reads below.
		taxop.runCategoryQuery(mEnv,cq,true);

		TaxonomyCategory[] cats;
		// Reads in batches of 500 until a short one arrives. For example, 1200 categories arrive
		// as 500, 500 and 200. Exactly 1000 arrive as 500, 500 and a final empty batch.
		final int MAX_CATS = 500;
		cats = taxop.getCategoryQueryResults(mEnv, MAX_CATS);

		// fetch in batches until a short batch is returned
		while (cats.length == MAX_CATS)
			{
				for ( int i = 0; i < cats.length; i++ )
					{
						oos.writeObject(cats[i]);
					}
				cats = taxop.getCategoryQueryResults(mEnv, MAX_CATS);
			}
		// Writes the last, short batch. The cursor is not closed by that read, so the finally
		// block closes it.
		for ( int i = 0; i < cats.length; i++ )
			{
				oos.writeObject(cats[i]);
			}
        }
        finally
        {
            // close up the query cursor
            try
            {
                // A failure to close is only logged. This keeps it from replacing an exception
                // from the streaming itself.
                if ( taxop != null )
                    taxop.closeCategoryQuery(mEnv);
            }
            catch ( Throwable t )
            {
                MsgObject mo = SBmMsg.getMsgObject("322",taxId,
                                                   mDepOp.myData().getTaxStr(mEnv,taxId)
                                                   , t.getMessage());
                logger.warn(mo);
            }
        }
    }

    /** Get the CMS ops facade */
    protected ICMSOps getCMSOps() throws CMSException
    {
        try
        {
            return (ICMSOps)OpsFactory.create(ICMSOps.class, true);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this,e);
        }
    }

    /** Get a new taxonomy ops business manager */
    protected TaxonomyOpsBm getTaxonomyOps() throws CMSException
    {
        // A fresh instance for each stream, so cursor state is never shared.
        return new TaxonomyOpsBm();
    }

    /** Delete any temporary file used for transport
     *  and reset the processed state.
     */
    private void deleteCatsFile() {
        if ( mFile != null && mFile.exists() )
            mFile.delete();
        mFile = null;
        // Clearing the flag makes the next content request rebuild the hierarchy.
        mCatsProcessed = false;
    }

    public boolean bContentTransferRequired( String depPolicy)
        throws CMSException, SQLException
    {
        // "Automatic" never needs a separate transfer, even when a category operation makes
        // getMsgContent push content.
        if ( depPolicy.equals("Automatic") )
            return false;
        initCats( depPolicy );

        // see if our contents go in the message
        if ( mByteArray != null )
            return ! DeploymentUtil.sendContentInMessage(mByteArray.length);
        if ( mFile != null )
            return !DeploymentUtil.sendContentInMessage(mFile.length());

        return false;
    }
}
