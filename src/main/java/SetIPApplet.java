import Function.STConstant;

import UI.MainPanel;

import Util.Log;
import Util.WebAppRes;

import java.applet.Applet;
import java.awt.Event;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import netscape.javascript.JSObject;

/**
 * Applet that hosts the MainPanel; init() wires shared state into WebAppRes before the panel is
 * built and the dialogs use it.
 */
public class SetIPApplet extends Applet {

  private MainPanel mp     = null;
	public  static URL m_CodeBase = null;
  JSObject win = null;

	public void init () {
		// some initialization
    WebAppRes.Initialize();
    try {
			// Code base is the JVM working directory as a file URL, not the applet's own code
			// base; on a malformed URL it stays null.
			m_CodeBase = new URL("file:/" + WebAppRes.GetSysProperty("user.dir") + "/");
		} catch (MalformedURLException e) {
		    e.printStackTrace();
		}
		setLogging();
        
        //setting classLoader
        ClassLoader    classLoader;
        // The class loader must be registered before makeProperties and setLocation, which load
        // the locale resources through it.
        classLoader  = this.getClass().getClassLoader();
        WebAppRes.setClassLoader(classLoader);
        Locale locale = new Locale("en", "US");
		WebAppRes.makeProperties(locale);
		WebAppRes.setLocation(classLoader, locale);
        
    // The panel is built only after the "en_US" strings are loaded, so its labels start in that
    // language.
    mp = new MainPanel( );

		this.setSize(STConstant.FRAME_WIDTH, STConstant.FRAME_HEIGHT);
		this.setLayout(null);
		this.add(mp);

		// Resizes the applet to the panel's own size, replacing the 640x450 set just above.
		InitialPositionSet( );

    // Dialogs take their owner frame from this component, so it must be set before any dialog
    // opens.
    WebAppRes.setMotherComponent(this);

    WebAppRes.setAppletContext(this.getAppletContext());

	}

	public void start () {
		// start the applet, will be called each time
		// user goes back to WWW page
		Log.write(Log.LOG_DEBUG ,"Web Application started...");
	}
	public void stop () {
		// stop the applet, will be called each time
		// user leaves WWW page
	}
	public void destroy () {
	}
	public boolean handleEvent (Event evt) {
		// Only a destroy event aimed at this applet ends the JVM; other events pass through to the
		// default handling.
		if (evt.id==Event.WINDOW_DESTROY &&
				evt.target == this)
			this.WebApplet_WindowDestroy (evt.target);

		return super.handleEvent (evt);
	}
	// user-defined member functions
	public void WebApplet_WindowDestroy (Object window) {
		// exit the whole application
		System.exit(0);
	}

  public void InitialPositionSet( )
  {
        mp.setBounds( 0, 0, mp.getWidth(), mp.getHeight() );
        this.setSize(mp.getWidth(), mp.getHeight());
  }

  protected void setLogging() {
		String logLevel = null;
		int level = 0;

		//the DEBUG applet parameter selects the logging level
		logLevel = getParameter("DEBUG");

		//if the log level is set, take that specified value
		if (logLevel != null) {
			// Integer.decode accepts "0x" and "#" prefixes; a non-numeric DEBUG value throws
			// NumberFormatException out of init.
			switch (Integer.decode(getParameter("DEBUG")).intValue()) {
			case 0:
				Log.setLogLevel(Log.LOG_DEBUG);
				break;
			case 1:
				Log.setLogLevel(Log.LOG_INFO);
				break;
			case 2:
				Log.setLogLevel(Log.LOG_WARN);
				break;
			case 3:
				Log.setLogLevel(Log.LOG_ERROR);
				break;
			// Any level outside 0..3 falls back to level 0.
			default:
				Log.setLogLevel(Log.LOG_DEBUG);
				Log.write(Log.LOG_WARN,  "WattApplet.setLogging():  Incorrect debug level specified.  Assuming DEBUG level (full debugging)");
			}
		} else {  //otherwise, use full debugging
		    // With no DEBUG parameter the level is 3.
		    Log.setLogLevel(Log.LOG_ERROR);
		}
		Log.write(Log.LOG_INFO,  "WattApplet.setLogging():  Logging level set to " + (logLevel==null?"Debug":logLevel));
	}
}
