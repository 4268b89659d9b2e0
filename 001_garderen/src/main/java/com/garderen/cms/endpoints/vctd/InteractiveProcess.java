package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Invoke external command and process its results.
 */
public  class InteractiveProcess
{
  /**
   * One instance runs one process at a time, because start resets every field. Two gobbler threads
   * drain stdout and stderr into the buffers so the child never stalls on a full pipe.
   */
  private int           mResultCode    = 0;
  private String        mCommandLine   = null;
  private StringBuffer  mOutput        = null;
  private StringBuffer  mErrorOutput   = null;
  private PrintWriter mInput       = null;
  private Thread        mOut           = null;
  private Thread        mErr           = null;
  private Process       mProc          = null;
  private Exception     mEx            = null;

  private static ContextLogger logger =
      LoggingManager.getContextLogger(InteractiveProcess.class);

  protected static String stackTrace(Throwable e)
  {
      StringWriter sw = new StringWriter();
      PrintWriter spw = new PrintWriter(sw);
      e.printStackTrace(spw);
      spw.close();
      return sw.toString();
  }

  /**
   * Class used to supply a Runnable to suck on an InputStream.
   * In this case, the Runnable will continue to suck on the InputStream
   * until the input returns null, indicating EOF on the stream.
   */
   public class StreamGobbler implements Runnable
   {
    /**
     * Non-static inner class, so a read failure is recorded in the outer mEx.
     */
    private InputStream mIn;
    private StringBuffer mOut;

    public void run()
    {
      try
      {
        BufferedReader rdr = new BufferedReader(new InputStreamReader(mIn));
        String newline = System.getProperty("line.separator");
        // readLine strips line terminators. Each line, including the last, is followed by the
        // platform line.separator instead.
        while (true) {
          String line = rdr.readLine();
          if (line == null) break;      // end-of-stream
          mOut.append(line);
          mOut.append(newline);
        }
      }
      catch (IOException e) {
        mEx = e;
        DAUtil.unexpectedException(logger,e);
      }
      finally {
        try { mIn.close(); } catch (IOException e) {}
      }
    }

    public Thread start(InputStream i, StringBuffer o)
    {
      mIn = i;
      mOut = o;
      Thread t = new Thread(this);
      t.start();
      return t;
    }
  }

  /** execute external process, reading ALL of the output as it arrives */
  public boolean exec(String commandLine)
  {
    // sync is false, so nothing is read from stdout before the gobblers start. No input is
    // written, and waitForCompletion closes stdin at once.
    PrintWriter pw = start(commandLine, false);
    if (pw == null) return false;
    return waitForCompletion();
  }

  /** start the external process, returns the stdin of the process */
  public PrintWriter start(String  commandLine, boolean sync)
  {
    mCommandLine   = commandLine;
    mOutput        = new StringBuffer();
    mErrorOutput   = new StringBuffer();
    mEx            = null;
    mOut           = null;
    mErr           = null;
    mProc          = null;

    Runtime rt = Runtime.getRuntime();
    try
    {
      // Runtime.exec(String) splits the command line on whitespace with no quoting. An argument
      // that contains spaces becomes several arguments.
      mProc = rt.exec(mCommandLine);
    }
    catch (IOException e) {
      mEx = e;
      DAUtil.unexpectedException(logger,e);
      // On failure the method returns null and leaves mOut, mErr and mInput unset. Callers must
      // check for null before calling waitForCompletion.
      return null;
    }

    // Sync mode blocks until the child writes its first stdout line. That line is discarded and
    // never appears in getOutput. A read error is recorded, but the gobblers still start.
    if (sync)
    {
      // wait for the process to send its first line of feedback
      try
      {
        InputStream in = mProc.getInputStream();
        //for now, let's just take one reply line...
        int c;
        do { c = in.read(); } while (c != -1 && c != '\n');
      }
      catch (IOException e) {
        mEx = e;
        DAUtil.unexpectedException(logger,e);
      }
    }

    StreamGobbler procOutput = new StreamGobbler();
    mOut = procOutput.start(mProc.getInputStream(), mOutput);
    StreamGobbler procError = new StreamGobbler();
    mErr = procError.start(mProc.getErrorStream(), mErrorOutput);

    // Autoflush is on, so each println reaches the child immediately.
    mInput = new PrintWriter(mProc.getOutputStream(),true);
    return mInput;
  }

  /** wait for process to complete */
  public boolean waitForCompletion()
  {
    // Pre-set to 1 so that an interrupted waitFor leaves an error code behind.
    mResultCode = 1;  // assume Error

    // Closing stdin gives the child EOF. This must happen before waitFor, or a child that reads
    // until EOF never exits.
    mInput.flush();
    try { mInput.close(); } catch (Exception e) {}

    try
    {
      mResultCode = mProc.waitFor();
      if (logger.isDebugEnabled())
      {
        MsgObject mo =
          VctdMsg.getMsgObject("45", new Integer(mResultCode).toString());
        logger.debug(mo);
      }
      // Codes 0..127 are kept as they are. Higher codes are mapped into the negative range: 255
      // becomes -1 and 128 becomes -128.
      if (mResultCode > 127)
      {
        //Whenever an interactive child process dies due to a signal,
        //the called library returns the return code as unsigned!
        //Reinterpret it by treating the lower 8 bits as a signed byte:
        mResultCode = -(256-mResultCode);
        if (logger.isDebugEnabled())
        {
           MsgObject mo =
             VctdMsg.getMsgObject("46", new Integer(mResultCode).toString());
           logger.debug(mo);
        }
      }
    }
    catch (InterruptedException e)
    {
      mEx = e;
      DAUtil.unexpectedException(logger,e);
      return false;
    }
    // Joining both gobblers after waitFor makes sure the buffers hold all output before getOutput
    // or getErrorOutput is read.
    try {
      mOut.join();
    }
    catch (InterruptedException e)
    {
      mEx = e;
      DAUtil.unexpectedException(logger,e);
      return false;
    }
    try {
      mErr.join();
    }
    catch (InterruptedException e)
    {
      mEx = e;
      DAUtil.unexpectedException(logger,e);
      return false;
    }
    return true;  // success
  }

  /** The command line to execute. */
  public String getCommandLine() { return mCommandLine; }

  /** The result code returned from the process. */
  public int getResultCode() { return mResultCode; }

  /** The output from the process. */
  public String getOutput() { return mOutput.toString(); }

  /** The output from the process through stderr. */
  public String getErrorOutput() { return mErrorOutput.toString(); }

  /** The exception (if an exception occured); otherwise null */
  public Exception getException() { return mEx; }

  // **********************************************************************
  // TEST DRIVER
  // **********************************************************************

  public static void main(String[] args)
  {
    // Manual test driver. It runs args[0] in sync mode, writes VGN_FILE_* name="value" lines
    // followed by an "eof" line, and then prints the results.
    System.out.println("Starting...");
    String commandLine = args[0];
    String line;
    InteractiveProcess proc = new InteractiveProcess();
    System.out.println("\nRunning command line: " + commandLine);
    System.out.println("-------------");

    PrintWriter os = proc.start(commandLine, true);
    line = "VGN_FILE_EVENT=\"create\"";
    System.out.println(line); os.println(line);
    line = "VGN_FILE_ID=\"bogusid\"";    
    System.out.println(line); os.println(line);
    line = "VGN_FILE_DEPLOYMENTTYPE=\"CMSNative\"";
    System.out.println(line); os.println(line);
    line = "VGN_FILE_PROJECT=\"/some/project\"";
    System.out.println(line); os.println(line);
    line = "VGN_FILE_NAME=\"some display name\"";
    System.out.println(line); os.println(line);
    line = "VGN_FILE_EXTENSION=\"\"";
    System.out.println(line); os.println(line);
    line = "VGN_FILE_PATH=\"c:/foo/bar/baz/file.txt\"";
    System.out.println(line); os.println(line);
    line = "VGN_FILE_PATH_EXTENSION=\".txt\"";    
    System.out.println(line); os.println(line);
    line = "VGN_FILE_WORKINGPATH=\"c:/ids2.txt\"";
    System.out.println(line); os.println(line);
    System.out.println("(end of information)");
    os.println("eof");

    System.out.println("\nWaiting for completion...\n");
    boolean ok = proc.waitForCompletion();    System.out.println("ok is " + ok);
    System.out.println("commandLine was: " + proc.getCommandLine());
    System.out.println("resultCode: is " + proc.getResultCode());
    System.out.println("\noutput is: \n" + proc.getOutput());
    System.out.println("\nerrorOutput is: \n" + proc.getErrorOutput());
    System.out.println("\nexception is: " + proc.getException());
  }
}
