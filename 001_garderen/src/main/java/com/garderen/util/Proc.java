package com.garderen.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;

/**
 * A class that Objectifies an operating system process. You can exec a program, wait for its exit, and
 * receive its output, error output and exit code.
 * 
 */
public class Proc extends Thread
{

  /**
   * What the user passed to exec.
   */
  private String[] mCommandArgs = null;

  /**
   * Buffer to hold the output stream from the process.
   */
  private StringBuilder mOutput;

  /**
   * Binary Object from the process.
   */
  private Object mOutputObj;

  /**
   * Buffer to hold the error output stream from the process.
   */
  private StringBuilder mErrorOutput;

  /**
   * The exit code result from the process after the exec() method returns.
   */
  private int mResultCode;

  /**
   * An Exception thrown while starting, feeding, responding to, or waiting for the process has occurred.
   */
  private Exception mEx;

  /**
   * The Process object. Only non-null while the sub process is running.
   */
  private Process mProc = null;

  /**
   * The result of exec when run on this thread.
   */
  private boolean m_bResult = false;

  /**
   * The running state of the process.
   */
  private boolean m_bRunning = false;

  /**
   * Flag to indicate the process is debugging. Child proc text is also written to System.out.
   */
  private boolean m_bDebug = false;

  /**
   * If not null, will be written to the child process's stdin after it's exec'd.
   */
  private Object mChildStdin = null;

  /**
   * False until run() has completed an exec that returned true.
   */
  boolean getResult()
  {
    return m_bResult;
  }

  /**
   * change the state of the process.
   * 
   * @param bRunning
   *          if true, the process is currently running.
   */
  private synchronized void setRunning(boolean bRunning)
  {
    // Synchronized so a thread polling isRunning sees updates made on the exec thread.
    m_bRunning = bRunning;
  }

  /**
   * Returns the state of the process.
   * 
   * @return true if the process is running, else false.
   */
  public synchronized boolean isRunning()
  {
    return m_bRunning;
  }

  /**
   * Whether to block waiting for the stdout and stderr pipe readers.
   */
  private boolean waitForPipes = true;

  /**
   * An Eater Thread consumes output/errors of a child. Don't let those pesky child processes die from their
   * own stdout/stderr.
   */
  public static class Eater implements Runnable
  {
    /** The eated stream */
    private InputStream mIn;

    /** The eater buffer */
    private StringBuilder mOut;

    /** If in debug mode. */
    private boolean mDebug = false;

    /**
     * Constructor for the Eater object
     */
    public Eater(boolean debug)
    {
      mDebug = debug;
    }

    /**
     * The eater thread's run method
     */
    public void run()
    {
      try
      {
        // assume text input; each line is terminated with the platform line separator
        BufferedReader rdr = new BufferedReader(new InputStreamReader(mIn));
        // Every line is re-terminated with this platform's separator, whatever the child wrote,
        // including a last line that had none.
        String newline = System.getProperty("line.separator");
        while (true)
        {
          String line = rdr.readLine();

          // Null means the child closed the stream.
          if (line == null)
          {
            break;
          }

          synchronized (mOut)
          {
            mOut.append(line);
            mOut.append(newline);
          }

          if (mDebug)
          {
            System.out.println(line);
          }
        }

      }
      catch (IOException ex)
      {
        // A read failure is recorded as text in the same buffer as the captured output.
        synchronized (mOut)
        {
          mOut.append(ex.toString());
        }
      }
      finally
      {
        try
        {
          mIn.close();
        }
        catch (IOException ignored)
        {
        }
      }
    }

    /**
     * Start the eater
     */
    public Thread start(InputStream in, StringBuilder out)
    {
      // Set before the thread starts, so the new thread sees both fields.
      mIn = in;
      mOut = out;
      Thread t = new Thread(this);
      t.start();
      return t;
    }

  }

  /**
   * An ObjectEater reads an Object from a stream.
   */
  public static class ObjectEater implements Runnable
  {
    /** The eated stream */
    private InputStream mIn;

    /** The eater buffer */
    private Object mOut;

    public Object getObject()
    {
      return mOut;
    }

    /**
     * The eater thread's run method
     */
    public void run()
    {
      try
      {
        ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(mIn));

        // Reads exactly one object. On any failure the trace is printed and getObject returns
        // null.
        mOut = ois.readObject();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    /**
     * Start the eater
     */
    public Thread start(InputStream in)
    {
      mIn = in;
      Thread t = new Thread(this);
      t.start();
      return t;
    }

  }

  /**
   * Destroy the current process we own.
   */
  public void destroy()
  {
    // we're not started so no point in destroying anything
    Process p = this.mProc;
    if (p == null)
    {
      return;
    }

    // destroy the proc so we get all output/input pipes closed; exec clears mProc once it ends
    p.destroy();
  }

  /**
   * Destroys a child that exec gives up on and closes its pipes.
   */
  private static void releaseProcess(Process p)
  {
    p.destroy();
    try
    {
      p.getOutputStream().close();
    }
    catch (IOException ignored)
    {
    }
    try
    {
      p.getInputStream().close();
    }
    catch (IOException ignored)
    {
    }
    try
    {
      p.getErrorStream().close();
    }
    catch (IOException ignored)
    {
    }
  }

  /**
   * Executes a procces specified as a single string command line and returns when the processes finishes. The
   * command line is simply interpreted by "java.lang.Runtime.exec(...)".
   * 
   * @param commandLine
   *          A command line to execute.
   * @return false if the set up failed or the wait for the process was interrupted, true otherwise.
   */
  public boolean exec(String commandLine)
  {
    // A one-element array goes to Runtime.exec(String), which splits the line on whitespace.
    String[] params = new String[1];
    params[0] = commandLine;
    mCommandArgs = params;
    return exec(params);
  }

  /**
   * Executes a process using the method exec, except that it runs the process over it's own thread.
   * 
   * @param commandLine
   *          A command line to execute.
   */
  public void execOnThread(String commandLine)
  {
    String[] params = new String[1];
    params[0] = commandLine;
    mCommandArgs = params;

    // Set before start() so isRunning is already true when this returns, before run() begins.
    setRunning(true);
    start();
  }

  /**
   * The main code for the thread. Runs the command given to execOnThread.
   * 
   * @see Thread#run
   */
  public void run()
  {
    setRunning(true);
    m_bResult = exec(mCommandArgs);
  }

  /**
   * Execute a program with its command line arguments.
   * 
   * @param commandArgs
   *          An array of strings, first one is the command, the rest are its arguments. No magic shell junk
   *          here!
   * @return false if the set up failed or the wait for the process was interrupted, true otherwise.
   */
  public boolean exec(String commandArgs[])
  {
    return exec(commandArgs, null, null);
  }

  /**
   * Execute a program with its command line arguments.
   * <p>
   * Use this method if you want to specify the environment.
   * 
   * @param commandArgs
   *          An array of strings, first one is the command, the rest are its arguments. No magic shell junk
   *          here!
   * @param env
   *          An array of strings, each representing an env value (ex: VAR=A).
   * @param workingDir
   *          The directory the application will execute from.
   * @return false if the set up failed or the wait for the process was interrupted, true otherwise.
   */
  public boolean exec(String commandArgs[], String[] env, File workingDir)
  {

    mCommandArgs = commandArgs;
    // Per-run state is reset so a reused Proc does not report an earlier run. The result code
    // stays -1 until waitFor returns.
    mOutput = new StringBuilder();
    mOutputObj = null;
    mErrorOutput = new StringBuilder();
    mResultCode = -1;
    mEx = null;
    Runtime rt = Runtime.getRuntime();

    boolean asObjects = mChildStdin != null && !(mChildStdin instanceof String);
    ObjectEater eatObjectOutput = null;
    Thread tOut = null;
    Thread tErr = null;

    setRunning(true);
    try
    {
      // A single element is handed to Runtime.exec(String, String[], File), which tokenizes it on
      // whitespace.
      if (commandArgs.length == 1)
      {
        mProc = rt.exec(mCommandArgs[0], env, workingDir);
      }
      else if (env == null && workingDir == null)
      {
        mProc = rt.exec(mCommandArgs);
      }
      else
      {
        mProc = rt.exec(mCommandArgs, env, workingDir);
      }

      // In object mode stdout is not captured as text, so getOutput returns "".
      if (asObjects)
      {
        eatObjectOutput = new ObjectEater();
        tOut = eatObjectOutput.start(mProc.getInputStream());
      }
      else
      {
        Eater eatOutput = new Eater(m_bDebug);
        tOut = eatOutput.start(mProc.getInputStream(), mOutput);
      }
      // stderr is drained in parallel with stdout, so a child that fills one pipe cannot block on
      // it. Both readers start before the input is written, so a child that echoes its input
      // cannot block on a full pipe.
      Eater eatError = new Eater(m_bDebug);
      tErr = eatError.start(mProc.getErrorStream(), mErrorOutput);

      // write our text to the child process if the caller set us up for it
      if (mChildStdin != null)
      {
        // A String is sent as one line ending in the platform separator. Any other object is
        // Java-serialized, and stdout is then read as an object instead of text.
        if (mChildStdin instanceof String)
        {
          PrintWriter writer = new PrintWriter(mProc.getOutputStream());
          writer.println(mChildStdin);
          writer.flush();
        }
        else
        {
          // assume it's a java object stream
          ObjectOutputStream os = new ObjectOutputStream(mProc.getOutputStream());
          os.writeObject(mChildStdin);
          os.flush();
        }
      }
      // Closed even when nothing was written, so the child sees end of input instead of waiting
      // for more.
      mProc.getOutputStream().close();
    }
    catch (IOException ex)
    {
      // Covers failures both to start the process and to write its input. A started child is
      // destroyed and its pipes closed, which ends its readers.
      mEx = ex;
      if (mProc != null)
      {
        releaseProcess(mProc);
        mProc = null;
      }
      setRunning(false);
      return false;
    }

    try
    {
      mResultCode = mProc.waitFor();
    }
    catch (InterruptedException ex)
    {
      // Interrupted before exit: the result code stays -1, the child is destroyed and the reader
      // threads are not joined.
      mEx = ex;
      mProc.destroy();
      mProc = null;
      setRunning(false);
      return false;
    }

    try
    {
      // Joining ensures the buffers hold all output before this returns. Without it, getOutput can
      // be read while a reader is still appending.
      if (this.waitForPipes)
      {
        tOut.join();
      }
    }
    catch (InterruptedException ex)
    {
      // interrupted while waiting for the output reader; continue without it
    }

    try
    {
      if (this.waitForPipes)
      {
        tErr.join();
      }
    }
    catch (InterruptedException ex)
    {
      // interrupted while waiting for the error reader; continue without it
    }

    if (eatObjectOutput != null)
    {
      // When the readers were not joined, the object may still be null here.
      mOutputObj = eatObjectOutput.getObject();
    }
    mProc = null;
    setRunning(false);
    return true;
  }

  /**
   * After a process has been executed, this returns the command that was executed, null otherwise.
   * 
   * @return String[] command line arguments passed to the exec() method if exec was called, and it returned,
   *         null otherwise.
   */
  public String[] getCommandArgs()
  {
    return mCommandArgs;
  }

  /**
   * After a process has been executed, this returns the command line that was executed.
   * 
   * @return the first of the command line arguments passed to the exec() method.
   */
  public String getCommandLine()
  {
    // Throws NullPointerException if no exec or execOnThread call has set the arguments.
    return mCommandArgs[0];
  }

  /**
   * After a process has been executed, this returns the exit code received from the process that was run.
   * -1 will be returned if this process hasn't run yet, or if an Exception was thrown during it's launch.
   * 
   * @return The status code returned from the process executed immediately after it returns, -1 otherwise.
   */
  public int getResultCode()
  {
    return mResultCode;
  }

  /**
   * When a process is executed, it's output is read and written to a String. After the process returns from
   * 'exec' it is made available as this model's getOutput method.
   * 
   * @return the command's output stream as text.
   */
  public String getOutput()
  {
    // Throws NullPointerException if exec(String[], String[], File) has never run.
    synchronized (mOutput)
    {
      return mOutput.toString();
    }
  }

  /**
   * When a process is executed with a child Object as input, it's output is read back as an Object.
   * 
   * @return the command's output stream as a binary Object
   */
  public Object getOutputObject()
  {
    return mOutputObj;
  }

  /**
   * When a process is executed, it's error output is read and written to a String. After the process returns
   * from 'exec' it is made available as this model's getErrorOutput method.
   * 
   * @return the command's error output stream as text.
   */
  public String getErrorOutput()
  {
    synchronized (mErrorOutput)
    {
      return mErrorOutput.toString();
    }
  }

  /**
   * THe exception thrown, if any, that caused this to terminate in an error state.
   * 
   * @return Exception that terminated this thread, null if none.
   */
  public Exception getException()
  {
    return mEx;
  }

  /**
   * Set the flag that controls whether or not the monitoring thread waits for the stdout and stderr pipe
   * readers.
   * <p>
   * By default, once the subproc completes, we wait for the pipe readers to receive their EOF so we can know
   * we have all the output.
   * <p>
   * Set to false to have the processing thread return as soon as the subproc is complete.
   * 
   * @param value
   *          true if we should wait on the stdout and stderr readers before succeeding (default), false if we
   *          should allow processing to continue.
   */
  public void setWaitForPipes(boolean value)
  {
    this.waitForPipes = value;
  }

  /**
   * Set the text that will be sent to the child process after it begins running.
   * <p>
   * A null value disables this feature.
   * 
   * @param text
   *          if not null, this text will be sent to the child process after it's been exec'd.
   */
  public void setChildText(String text)
  {
    // Shares its field with setChildObject, so the last call of either wins.
    this.mChildStdin = text;
  }

  /**
   * Set the binary Object that will be sent to the child process after it execs. Passing a binary value
   * makes the child's stdout be read back as an Object.
   * 
   * @param obj
   *          if not null, this object will be sent to the child process after it's been exec'd.
   */
  public void setChildObject(Object obj)
  {
    // Any non-String value, even a String passed through here typed as Object, is written as a
    // serialized object. The String check is made on the runtime type.
    this.mChildStdin = obj;
  }

  /**
   * Write out the progress of our watched task.
   * <p>
   * When true (set by setDebug) everything read by the Proc class from the sub process is written to Sysout.
   * 
   * @param value
   *          true to enable debugging output of the monitored task.
   */
  public void setDebug(boolean value)
  {
    this.m_bDebug = value;
  }

  /**
   * Simple command line test. The first argument is split into tokens by Runtime.exec. Program expects you
   * specify a command line like: "cmd.exe /c dir"
   * 
   * @param args
   *          "cmd.exe /c dir"
   */
  public static void main(String[] args)
  {
    // The first argument is a whole command line, which Runtime.exec splits on whitespace.
    String commandLine = args[0];
    Proc proc = new Proc();

    boolean ok = proc.exec(commandLine);
    System.out.println("ok is " + ok);
    System.out.println("commandLine was " + proc.getCommandLine());
    System.out.println("resultCode is " + proc.getResultCode());
    System.out.println("output is " + proc.getOutput());
    System.out.println("errorOutput is " + proc.getErrorOutput());
    System.out.println("exception is " + proc.getException());

    ok = proc.exec(args);
    System.out.println("ok is " + ok);
    System.out.println("commandLine was " + proc.getCommandLine());
    System.out.println("resultCode is " + proc.getResultCode());
    System.out.println("output is " + proc.getOutput());
    System.out.println("errorOutput is " + proc.getErrorOutput());
    System.out.println("exception is " + proc.getException());
  }

} // Proc
