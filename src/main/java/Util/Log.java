package Util;

import java.io.CharArrayWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Date;

/**
* Log class design
* Logs messags based on the setting of <code>loglevel</code>. Messages
* are prepended with [error], [warn], [info], or [debug], accordingly.
*/

public class Log
{
	public static final int LOG_DEBUG = 0;
    public static final int LOG_INFO = 1;
    public static final int LOG_WARN = 2;
    public static final int LOG_ERROR = 3;

     // Singleton instance of Logger
    private static Log m_gs_instance = null;
    private Writer m_gs_logstream = null;
    private boolean m_gs_bFlush = true;

    private int loglevel = LOG_WARN;
    private boolean stamp = false;

	    
	Log() {
	}

	/**
     * Return an instance of the Log class.
     * 
     */
   
    public static final Log instance()
    {
        // The instance is created lazily without synchronization.
        if (m_gs_instance == null)
        {
		   try
		   {
                m_gs_instance = new Log();
		   }
		   catch (Exception e)
			   {
		       System.out.println("[error] Log.instance(): Unable to create Log.");
		       return null;
		   }
		}
                    
        return m_gs_instance;
    }

    /**
	* Start the logging capability.
	*
	* @param filename filename for the log file.
	*/
   
    public static void startLog( String filename) {
    	FileWriter out;

    	try {
            out = new FileWriter( filename);
        }
        catch ( Exception e) {
            // If the file cannot be opened the stream is null, so output goes to the console.
            out = null;
        }

        startLog(out);
    }

    /**
	* Start the logging capability.
	*
	* @param w writer for the log output.
	*/
   
    public static void startLog(Writer w) {
    	instance().m_gs_logstream = w;
    }

    /**
	* Write a debug message to log file.
	*
	* @param loglevel for debug output will be one of:<br><br>
   	* <ul>
    * <li>Log.LOG_DEBUG      
    * <li>Log.LOG_INFO
    * <li>Log.LOG_WARN
    * <li>Log.LOG_ERROR
    * </ul>
    *
	* @param message Message, which can be HTML or normal string.
	*/
    
    public static void write(int loglevel, String message)
    {
    	// This text is replaced by the level tag; for an unknown level it remains as the prefix of
    	// the line.
    	String msg = "Log.write: Unrecognized loglevel.";
    	
        try
        {
            // A message is written only if its level is at or above the current threshold, which
            // starts at LOG_WARN, so debug and info are dropped by default.
            if ( loglevel >= instance().loglevel)
            {
	            // add leveling tag
	            switch (loglevel)
	            {
	                case Log.LOG_DEBUG:
	                    msg = "[debug] ";
	                    break;
	                case Log.LOG_INFO:
	                    msg = "[info] ";
	                    break;
	                case Log.LOG_WARN:
	                    msg = "[warn] ";
	                    break;
	                case Log.LOG_ERROR:
	                    msg = "[error] ";
	                    break;
	                default:
	                    break;
	            }
	            
	            if (instance().stamp)
                {
                    // The timestamp follows the level tag, for example "[warn] <date> message".
                    msg += new Date().toString()+" ";
                }

	            // add the message
	            msg += message + "\n";
	            write( msg);
	            
	            if ( instance().m_gs_bFlush)
	            {
	                flush();
	            }
            }
        }
        catch (Exception e)
            {
            // Write failures are reported to the console and never thrown to the caller.
            System.out.println("[error] Log.write can't write to logstream: "+e);
            e.printStackTrace();
        }
    }

    
    public static void printStackTrace() {
    }

    /**
	* Write a throwable's stack trace to log file.
	* 
	* @param loglevel for debug output will be one of:<br><br>
   	* <ul>
    * <li>Log.LOG_DEBUG      
    * <li>Log.LOG_INFO
    * <li>Log.LOG_WARN
    * <li>Log.LOG_ERROR
    * </ul>
    * 
    * @param t Throwable
	*/
   
    public static void logThrowable( int  loglevel, Throwable  t) {
        CharArrayWriter ch = new CharArrayWriter();
        PrintWriter out = new PrintWriter(ch);
        // The whole stack trace is written as one message at the given level.
        t.printStackTrace(out);
        write( loglevel, ch.toString());
    }

    /**
	* Write a message to the log stream, or to the console when none is set.
	
	* @param s Message string.
	*/
   
    private static void write( String s) throws IOException {
        if (instance().m_gs_logstream != null) {
            instance().m_gs_logstream.write(s);
        } else {
            System.out.println(s);
        }
    }

    /**
	* Flush the log stream.
	*/
    
    private static void flush() throws IOException {
        if (instance().m_gs_logstream != null) {
            instance().m_gs_logstream.flush();
        }
    }

	/**
	* Close the log stream and drop the instance.
	*/
    
    public static void stopLog() {
        try {
            if (instance().m_gs_logstream != null)
                instance().m_gs_logstream.close();
        }
        catch (Exception exc) { }

        // After stopLog the next call makes a new instance, which resets level, flush and stamp to
        // their defaults and writes to the console.
        m_gs_instance = null;
    }

    
    
    /**
	 * Whether the log must be flushed after each write
	 */
    
    public static void setFlush( boolean flush_value) {
        instance().m_gs_bFlush = flush_value;
    }


    /**
	 * Set the reporting level of the debug log
	 */
   
    public static void setLogLevel( int level_value) {
        // The value is not range checked; a level above LOG_ERROR suppresses all output.
        instance().loglevel = level_value;
    }

    /**
	 * Get the reporting level of the debug log
	 */
  
    public static int getLogLevel() {
        return instance().loglevel;
    }

    /**
	 * Set AutoTimeStamp
	 */
    
    public static void setStamp(boolean b)
    {
        instance().stamp = b;
    }
} // Log
