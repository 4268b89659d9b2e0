package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.SchedOpBundle;

/**
 * The persistent interface for the FileSource CMS object type (TYPE_CODE="FLSR").
 *
 */
public interface IFileSourcePersistor extends ICMSObjectPersistor
{
    /**
     * The generic CMS code corresponding to a file source.
     */
    public static final String TYPE_CODE = "FLSR";

    /**
     * @see com.garderen.cms.server.bm.FileSourceBm
     */
    public int MAX_MOUNT_PATH_LENGTH = 255;

    /**
     * Adds a default deployment type override for this file source.
     *
     * @param type that can be deployd
     *
     * @param pbName property bundle to use for this type
     *
     * @param deploymentType deployment type to set
     *
     * @exception CMSException if the default deployment type could not be set for any reason
     */
    public abstract void addDefaultDeploymentType (
        CMSObjectType type,
        String pbName,
        String deploymentType)
        throws CMSException;

    /**
     * Removes a default deployment type override for this file source.
     *
     * @param type that can be deployd
     *
     * @param pbName property bundle to unset
     *
     * @exception CMSException if the default deployment type could not be removed for any reason
     */
    public abstract void removeDefaultDeploymentType (
        CMSObjectType type,
        String pbName)
        throws CMSException;

    /**
     * Creates a scheduler entry to perform file source scans.
     *
     * @param period an <code>int</code> value that specifies the period for this scan.
     *
     * @param periodType is the type of period for this scan.
     *
     * @param startOffset is the offset to add, in periodType units, to determine the initial triggering of this scan.
     * @param startOffsetType offsetType is the units for the offset value.
     *
     * <p>The start offset allows detailed scheduling of a scan {@link SchedBundle scheduled} for a particular time of day.
     * To emulate this scheduling, set the period and period type to maximum value and method to occur once every 24 hours.
     * Choose the beginning of a day as defined by your scheduling needs (i.e. 12AM, 4AM, whenever traffic is low, etc) and
     * multiply the desired hour of day by the offset type value for hours. The resulting offset defines the begin date plus
     * the hour of day by the given period, yielding the desired block of time to execute the task.
     *
     * <p>If the desired time does't fall on a boundary of your beginning of day, it may be necessary to add this value as well
     * in order to achieve the required resolution.
     *
     * @param delay an optional <code>long</code> value that specifies the delay, in milliseconds, after which to start task
     *
     * @param projPath specifies the path for the project to be scanned
     *
     * @param isActive specifies whether the scheduler entry is immediately active
     *
     * @param filesPerTask specifies the number of file system entities to process in each scheduled task execution
     *
     * @param excludePaths specifies path names to exclude from consideration
     *
     * @param excludeExts specifies extensions to exclude from consideration
     *
     * @exception CMSException if the scheduler operation could not be accomplished for any reason
     */
    public abstract void createScan (
        int period,
        int periodType,
        int startOffset,
        int startOffsetType,
        long delay,
        String projPath,
        boolean isActive,
        int filesPerTask,
        String[] excludePaths,
        String excludeExts)
        throws CMSException;

    /**
     * Creates a scheduler entry to perform file source scans.
     *
     * @param period an <code>int</code> value that specifies the period for this scan
     *
     * @param periodType is the type of period for this scan
     *
     * @param delay an optional <code>long</code> value that specifies the delay, in milliseconds, after which to start task
     *
     * @param projPath specifies the path for the project to be scanned
     *
     * @param isActive specifies whether the scheduler entry is immediately active
     *
     * @param filesPerTask specifies the number of file system entities to process in each scheduled task execution
     *
     * @param excludePaths specifies path names to exclude from consideration
     *
     * @param excludeExts specifies extensions to exclude from consideration
     *
     * @exception CMSException if the scheduler operation could not be accomplished for any reason
     */
    public abstract void createScan (
            int period,
            int periodType,
            long delay,
            String projPath,
            boolean isActive,
            int filesPerTask,
            String[] excludePaths,
            String excludeExts)
            throws CMSException;

    /**
     * Removes a scheduled scan associated with this file source if one exists.
     *
     * @exception CMSException if the scheduler operation could not be accomplished for any reason
     */
    public abstract void removeScan () throws CMSException;

    /**
     * Gets information regarding the scheduled scan (if any) of a file source.
     *
     * @return a <B>SchedOpBundle</B> that describes the schedule associated with this file source;
     * <B>null</B> if this file source is not under the purview of the scheduler
     *
     * @exception CMSException if scheduling information could not be obtained for any reason
     */
    public abstract SchedOpBundle getScanBundle () throws CMSException;
}
