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
 * Process controller class.
 */
public class Proc extends Thread
{
    private String[] mCommandArgs = null;

    private StringBuilder mOutput;
    private Object mOutputObj;

    private StringBuilder mErrorOutput;
    private int mResultCode;
    private Exception mEx;
    private Process mProc = null;

    private boolean m_bResult = false;
    
    private boolean m_bRunning = false;
    
    private boolean m_bDebug = false;

    private Object mChildStdin = null;

    boolean getResult()
    {
        return m_bResult;
    }

    
    private synchronized void setRunning(boolean bRunning) {
        m_bRunning = bRunning;
    }
    

    /**
     * Returns whether the thread is running
     */
    public synchronized boolean isRunning() {
        return m_bRunning;
    }
    

    /**
     * When this is false, exec returns without joining the reader threads, so getOutput and
     * getErrorOutput may be incomplete.
     */
    private boolean waitForPipes = true;    

    /**
     * Copies a stream line by line into a shared buffer on its own thread, appending the platform
     * line separator after every line.
     */
    public static class Eater implements Runnable
    {
        private InputStream mIn;
        private StringBuilder mOut;
        private boolean mDebug = false;
        
        
        public Eater(boolean debug) {
            mDebug = debug; 
        }
        
        
        public void run()
        {
            try
            {
                BufferedReader rdr = new BufferedReader(
                        new InputStreamReader(mIn));
                String newline = System.getProperty("line.separator");

                while (true)
                {
                    String line = rdr.readLine();
                    if (line == null)
                    {
                        break;
                    }

                    synchronized (mOut)
                    {
                        mOut.append(line);
                        mOut.append(newline);
                    }
                    
                    if (mDebug) {
                    	System.out.println(line);
                    }
                }
            }
            catch (IOException ex)
            {
                // A read failure ends the copy and leaves the exception text in the output buffer
                // itself.
                synchronized (mOut)
                {
                    mOut.append(ex.toString());
                }
            }
            finally
            {
                try { mIn.close(); } catch (IOException ignored) { }
            }
        }

        public Thread start(InputStream in, StringBuilder out)
        {
            mIn = in;
            mOut = out;
            Thread t = new Thread(this);
            t.start();
            return t;
        }
    }

    /**
     * Reads exactly one serialized object from the stream. On any failure the trace is printed and
     * getObject returns null.
     */
    public static class ObjectEater implements Runnable
    {
        private InputStream mIn;
        private Object mOut;

        public Object getObject()
        {
            return mOut;
        }

        public void run()
        {
            try
            {
                ObjectInputStream ois = new ObjectInputStream(
                        new BufferedInputStream(mIn));
                mOut = ois.readObject();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        public Thread start(InputStream in)
        {
            mIn = in;
            Thread t = new Thread(this);
            t.start();
            return t;
        }
    }

    /**
     * If a Proc is no longer needed, destroy it to 
     * save system resources.
     */
    public void destroy()
    {
        // exec clears mProc once the child has been waited for, so this only acts while an exec is
        // still in progress.
        Process p = mProc;
        if (p != null)
        {
            p.destroy();
        }
    }

    private static void releaseProcess(Process p)
    {
        p.destroy();
        try { p.getOutputStream().close(); } catch (IOException ignored) { }
        try { p.getInputStream().close(); } catch (IOException ignored) { }
        try { p.getErrorStream().close(); } catch (IOException ignored) { }
    }

    
    /**
     * Executes a command line on the calling thread.
     * @param commandLine the command line to run
     * @return false if the process could not be started or was interrupted
     */
    public boolean exec(String commandLine)
    {
        String[] params = new String[1];
        params[0] = commandLine;
        mCommandArgs = params;
        return exec(params);
    }
    
    
    /**
     * Executes a command on a new thread
     */
    public void execOnThread(String commandLine) {
        String[] params = new String[1];
        params[0] = commandLine;
        mCommandArgs = params;
        // Marked as running before start, so isRunning is already true when this method returns,
        // not only once the thread begins.
        setRunning(true);
        start();        
    }
    

    /**
     * runs the thread (must call execOnThread to set the command)
     */
    public void run() {
        setRunning(true);
        // The outcome is kept for getResult, which should be read after the thread has ended.
        m_bResult = exec(mCommandArgs);
    }
    

    /**
     * Executes the given command on the calling thread.
     * 
     * @param commandArgs the command and its arguments
     * @return false if the process could not be started or was interrupted
     */
    public boolean exec(String[] commandArgs)
    {
        return exec(commandArgs, null, null);
    }

    /**
     * Executes the given command on the calling thread. A single
     * element is run as a whole command line.
     * 
     * @param commandArgs the command and its arguments
     * @param envp environment settings, or null
     * @param dir working directory, or null
     * @return false if the process could not be started or was interrupted
     */
    public boolean exec(String[] commandArgs, String[] envp, File dir)
    {
        mCommandArgs = commandArgs;
        mOutput = new StringBuilder();
        mOutputObj = null;
        mErrorOutput = new StringBuilder();
        
        // Reset so that a failed start or an interrupted wait reports -1 instead of the previous
        // run's code.
        mResultCode = -1;
        mEx = null;
        Runtime rt = Runtime.getRuntime();
        
        boolean asObjects = false;
        
        setRunning(true);
        
        try
        {
            // A single element is run as one command line, which Runtime.exec splits on
            // whitespace. In that case envp and dir are not used.
            if (commandArgs.length == 1)
            {
                mProc = rt.exec(mCommandArgs[0]);
            } 
            else if (envp == null && dir == null)
            {
                mProc = rt.exec(mCommandArgs);
            } 
            else
            {
                mProc = rt.exec(mCommandArgs, envp, dir);
            }
            
            if (mChildStdin != null)
            {
                // Text is written with println, so a line separator follows it. Any other object
                // is serialized, and the child's stdout is then read as one object instead of as
                // text.
                if (mChildStdin instanceof String) 
                {
                    PrintWriter writer = new PrintWriter(
                            mProc.getOutputStream());
                    writer.println(mChildStdin);                    
                    writer.flush();
                }
                else
                {
                    asObjects = true;
                    ObjectOutputStream os = new ObjectOutputStream(
                            mProc.getOutputStream());
                    os.writeObject(mChildStdin);
                    os.flush();
                }
            }
            // Stdin is closed even when nothing was written, so a child that reads to end of input
            // can finish.
            mProc.getOutputStream().close(); 
        }
        catch (IOException ex)
        {
            mEx = ex;
            if (mProc != null)
            {
                releaseProcess(mProc);
                mProc = null;
            }
            setRunning(false);
            return false;
        }

        ObjectEater eatObjectOutput = null;

        Thread tOut = null;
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

        // Stdout and stderr are drained on separate threads so that neither pipe can fill up while
        // waitFor blocks.
        Eater eatError = new Eater(m_bDebug);
        Thread tErr = eatError.start(mProc.getErrorStream(), 
                mErrorOutput);

        try
        {
            mResultCode = mProc.waitFor();
        }
        catch (InterruptedException ex)
        {
            // On interrupt, false is returned and mResultCode is still -1.
            mEx = ex;
            mProc.destroy();
            mProc = null;
            setRunning(false);
            return false;
        }

        try 
        {
            // An interrupt while joining is ignored, so the output may be partial even when
            // waitForPipes is set.
            if (waitForPipes) 
            {
                tOut.join();
            } 
        }
        catch (InterruptedException ex) { }

        try 
        {  
            if (waitForPipes) 
            {
                tErr.join();
            }
        }         
        catch (InterruptedException ex) { }

        if (eatObjectOutput != null)
        {
            // In object mode getOutput stays empty; the child's result is available only from
            // getOutputObject.
            mOutputObj = eatObjectOutput.getObject();
        }
                
        mProc = null;
        
        setRunning(false);
        return (true);
    }

    /**
     * Returns the command arguments that were executed.
     * <p>
     * The command arguments will only have a value if <code>exec()</code>
     * has been called.
     * <p>
     * @return command arguments for the last executed command, or null
     */
    public String[] getCommandArgs()
    {
        return mCommandArgs;
    }

    /**
     * Returns the first element of the command arguments that were
     * executed.
     * <p>
     * The command line will only have a value if <code>exec()</code>
     * has been called.
     * <p>
     * @return command line for the last executed command
     */
    public String getCommandLine()
    {
        return mCommandArgs[0];
    }
    
    /**
     * return code of the application run by exec, or -1
     * 
     * @return int
     */
    public int getResultCode()
    {
        return mResultCode;
    }

    /**
     * Output
     * 
     * @return String
     */
    public String getOutput()
    {
        synchronized (mOutput)
        {
            return mOutput.toString();
        }
    }

    public Object getOutputObject()
    {
        return mOutputObj;
    }

    /**
     * Error output. Do not use stderr for your app output.
     * 
     * @return String
     */
    public String getErrorOutput()
    {
        synchronized (mErrorOutput)
        {
            return mErrorOutput.toString();
        }
    }

    /**
     * Exception thrown, due to a failure to exec
     * 
     * @return Exception object
     */
    public Exception getException()
    {
        return mEx;
    }

    /**
     * If true (default), exec will wait until the child's streams have totally
     * flushed before returning. If false, processing may occur before data has
     * arrived from the child.
     */
    public void setWaitForPipes(boolean value)
    {
        waitForPipes = value;
    }

    /**
     * 
     * Sets the child's stdin to a given text value. The new input value needs 
     * to be set prior to the exec command being executed.
     * 
     * On the child side, the receiving code needs to have a reader and get 
     * the content as a stream. A line separator is written after the text,
     * so the text does not need to end with a new line.
     * 
     * @param text - text written to the child's stdin.
     */
    public void setChildText(String text)
    {
        mChildStdin = text;
    }

    /**
     * 
     * Sets the child's object to be sent via Java serialization mechanism. The
     * object *must* implement Serializable.
     * 
     * @param obj - object written to the child's stdin.
     */
    public void setChildObject(Object obj)
    {
        mChildStdin = obj;
    }

    public void setDebug(boolean value)
    {
    	m_bDebug = value;
    }
    
    
    public static void main(String[] args)
    {
        // Runs args[0] as a whole command line, then all args as an array. With one argument, both
        // runs take the single-command-line path.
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
}
