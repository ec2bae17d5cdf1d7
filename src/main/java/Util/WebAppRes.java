/*
 * Keeps process-wide UI state for an applet in static fields: a class loader, parent component,
 * browser window object, applet context and a row count, which callers set and later read back.
 * Localized UI text comes from a SetIP_<locale>.properties resource that makeProperties or
 * setLocation loads into m_uiProperties. GetString looks up a key there and re-decodes the value
 * for the locale's language. getLocation, makeProperties and GetImageIcon resolve resources
 * through cLoader, so setClassLoader must run first. GetString and connectErrMsg need a prior
 * makeProperties or setLocation, because m_uiProperties and m_loc start out null.
 */
package Util;

import java.applet.AppletContext;
import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.AccessControlException;
import java.util.Locale;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import netscape.javascript.JSObject;

public class WebAppRes {

	public static final String WEBTHRU_UIPROPFILE 	= "SetIP";
	public static final String WEBTHRU_PROPEXT 		= ".properties";
	public static final String WEBTHRU_LOCATION 	= "location";

	protected static Properties m_uiProperties;
	protected static Properties	m_systemProperties;

	protected static URL 		m_urlLoc;
	protected static URL	 	m_urlImageLoc		= null;	
	protected static URL	 	m_urlPropLoc		= null;

	protected static boolean 	m_bInit				= false;
	protected static ClassLoader 	cLoader			= null;
	protected static Locale 	m_loc 				= null;
	
	protected static Component	comMother 			= null; //Mother class adapt applet
	protected static JSObject 	myWin 				= null; //Set Current Window
	
	protected static String		findUser 			= null; //Set find User name
	
	protected static  int		RowCount 			= 0;
	protected static  AppletContext	AppConTxt 		= null;
	
	
	public static void Initialize() {
		m_bInit = true;		
	}

	public static void setClassLoader(ClassLoader cL) {
		cLoader = cL;
	}

	public static ClassLoader getClassLoader() {
		return cLoader;
	}
	
	public static void setMotherComponent(Component	mother) {
		comMother =	mother;
	}
	
	public static Component getMotherComponent() {
		return comMother;		
	}
	
	public static void setRowCount(int rc) {
		RowCount = rc;
	}	
	
	public static void setCurBrowser(JSObject jwin){
		myWin = jwin;
	 }
	
	public static JSObject getCurBrowser(){
		 return myWin;
	 }

	
	public static int getRowCount() {
		return RowCount;
	}
	
	/**
	 * Reads location.properties afresh on each call and keeps nothing; m_urlPropLoc is left as it
	 * is.
	 */
	public static String getLocation(String propName) {
        
		URL 		urlPropLoc      =   cLoader.getResource(WEBTHRU_LOCATION + WEBTHRU_PROPEXT);  //location.properties
        
		Log.write(Log.LOG_DEBUG, "m_urlPropLoc = " + urlPropLoc.toString() );
	
		Properties   property     =   new Properties();
		InputStream  istream      =   null;

		try {
    	
			// If opening or loading fails, the error is only logged, and the empty Properties then
			// yields null for every name.
			property.load(istream = urlPropLoc.openStream());
		}
		catch (IOException  ex) {        
		
			Log.write(Log.LOG_ERROR, "Load property error " + ex );			
			ex.printStackTrace();
		}		
		finally {
			try { if (istream != null) istream.close(); } catch (IOException ex) { }
		}

		return property.getProperty(propName);

	}	
	
	public static void makeProperties(Locale loc) {
		
		// The file name is built from Locale.toString, so a language-only locale such as de gives
		// SetIP_de.properties; no less specific file is tried when the exact one is absent.
		String fileName = WEBTHRU_UIPROPFILE + "_" + loc + WEBTHRU_PROPEXT;  //SetIP_ko_KR.properties
		
        // A missing resource leaves m_urlPropLoc null, and the toString call on the next line then
        // throws before anything is loaded.
        m_urlPropLoc 	= cLoader.getResource(fileName);
        
        Log.write(Log.LOG_DEBUG, m_urlPropLoc.toString() );
        Log.write(Log.LOG_DEBUG, "m_urlPropLoc = " + m_urlPropLoc.toString() );
        
        // m_loc is assigned before loading, so convertLocal switches to the new language even if
        // the load below fails.
        m_loc = loc;		
		
        m_uiProperties 	= new Properties();        
        InputStream istream 	= null;
	    
		try {
	    	
            istream = m_urlPropLoc.openStream();
            m_uiProperties.load(istream);
        }
        catch (IOException  ex) {
        
            Log.write(Log.LOG_ERROR, "Load property error " + ex );			
            ex.printStackTrace();
        }
        finally {
            try { if (istream != null) istream.close(); } catch (IOException ex) { }
        }
	}

	/**
	 * Does the same as makeProperties but resolves the file through the given loader, which is not
	 * stored in cLoader.
	 */
	public static void setLocation(ClassLoader cL, Locale loc) {
		
		String fileName = WEBTHRU_UIPROPFILE + "_" + loc + WEBTHRU_PROPEXT;
		
        m_urlPropLoc 	= cL.getResource(fileName);
        
        Log.write(Log.LOG_DEBUG, m_urlPropLoc.toString() );
        Log.write(Log.LOG_DEBUG, "m_urlPropLoc = " + m_urlPropLoc.toString() );
        
        m_loc = loc;		
		
        m_uiProperties = new Properties();        
        InputStream istream = null;
	    
		try {
	    	
            istream = m_urlPropLoc.openStream();
            m_uiProperties.load(istream);
        }
        catch (IOException  ex) {
        
            Log.write(Log.LOG_ERROR, "Load property error " + ex );			
            ex.printStackTrace();
        }
        finally {
            try { if (istream != null) istream.close(); } catch (IOException ex) { }
        }
	}
	
	/**
	 * If reading all system properties is denied, the previously fetched m_systemProperties is
	 * used, and before any was fetched the one property is read on its own.
	 */
	public static String GetSysProperty(String propName) {

		try {
			m_systemProperties = System.getProperties();
		}
		catch (AccessControlException ex)
		{
			ex.printStackTrace();
			if (m_systemProperties == null) return System.getProperty(propName);
		}
        
		return m_systemProperties.getProperty(propName);
	}

	public static ImageIcon GetImageIcon(String imgName) {
		
		// The name is resolved through cLoader, so it must be a resource path visible to that
		// loader.
		ImageIcon	icon = new ImageIcon(cLoader.getResource(imgName));

		return icon;	
	}


	public static String GetString(String strKey) {
		// A missing key yields null; for the languages convertLocal re-decodes, that null reaches
		// msg.getBytes and throws NullPointerException.
		String getValue = m_uiProperties.getProperty(strKey);	// Key Search

		return convertLocal(getValue);
	}
	
	/**
	 * Properties.load reads ISO 8859-1, one char per byte, so a file saved in another charset
	 * arrives garbled; getBytes("8859_1") restores the raw bytes and they are decoded again.
	 * Example: é stored in UTF-8 as bytes C3 A9 loads as Ã©, and decoding those bytes as UTF-8
	 * gives é.
	 */
	public static String convertLocal(String msg){
		
		if (	m_loc.getLanguage().compareTo("de")	==	0	||
				m_loc.getLanguage().compareTo("es")	== 0	||
				m_loc.getLanguage().compareTo("fr")	== 0	||
				m_loc.getLanguage().compareTo("it")	==	0	||
				m_loc.getLanguage().compareTo("pl")	==	0	||
				m_loc.getLanguage().compareTo("pt")	==	0	||
				m_loc.getLanguage().compareTo("nl")	== 	0	||
				m_loc.getLanguage().compareTo("ru")	== 	0	){
		
			try {
				return new String(msg.getBytes("8859_1"), "UTF-8");
			}
			catch(UnsupportedEncodingException ex) {
				Log.write(Log.LOG_ERROR,"GetString Error " + ex );	
			}
		}
		else if(m_loc.getLanguage().compareTo("ko") == 0) {
			
			try {
				return new String(msg.getBytes("8859_1"), "EUC-KR");
			}
			catch(UnsupportedEncodingException ex) {
				Log.write(Log.LOG_ERROR,"GetString Error " + ex );	
			}
		}		
		else if(m_loc.getLanguage().compareTo("zh") == 0) {
			
			try {
				return new String(msg.getBytes("8859_1"), "EUC-CN");
			}
			catch(UnsupportedEncodingException ex) {
				Log.write(Log.LOG_ERROR,"GetString Error " + ex );	
			}
		}
		else if(m_loc.getLanguage().compareTo("zt") == 0) {
			
			try {
				return new String(msg.getBytes("8859_1"), "BIG5");
			}
			catch(UnsupportedEncodingException ex) {
				Log.write(Log.LOG_ERROR,"GetString Error " + ex );	
			}
		}
		
		// Reached for any other language, or when a charset name is unsupported, and returns the
		// value unchanged.
		return msg;
	}

	public static String trim(String args) {
		// Drops the first and last characters, so "abc" in quotes becomes abc; input shorter than
		// two characters throws StringIndexOutOfBoundsException.
		return args.substring(1,args.length()-1);
	}
	
	public static void connectErrMsg() {
		// Both texts come from m_uiProperties through GetString, and the modal dialog is parented
		// to whatever component setMotherComponent stored.
		JOptionPane.showMessageDialog(getMotherComponent()
				, WebAppRes.GetString("DOC.Connect_error")
				, WebAppRes.GetString("DOC.WARNING")
				, JOptionPane.WARNING_MESSAGE); 			// Error Message
	}
	

	public static void setAppletContext(AppletContext context) {
		AppConTxt = context;
	}
	
	public static AppletContext getAppletContext() {
		return AppConTxt;
	}


}
