package com.garderen.rms.config.mgr;

/** SZR Ignore Gaps Action manager class. */
public class SessionizerIgnoreGapsActionMgr extends StartManagedProcessActionMgr
{

    public SessionizerIgnoreGapsActionMgr()
    {
	   // Starts the managed process with the extra argument "-g".
	   super("-g");
    }

}
