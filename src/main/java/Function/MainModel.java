/*
 * Coordinates the set-IP screen: the panel, view, control and tail are wired in, and the model
 * fills the view's table from a discovery Packet and opens configuration and about dialogs. Those
 * dialogs are centered over the browser window. The model validates user-entered IP, subnet and
 * gateway octets before sending them through Packet.setPacket. It also opens a device's web page
 * in a browser or through the applet context, and can rebuild the UI for another locale. addView,
 * addControl and addTail must run before any method that uses view, control or tail, and checkIP
 * relies on SubnetValidCheck having set pos.
 */
package Function;

import UI.ConfigDialog;
import UI.InformationDialog;
import UI.MainControl;
import UI.MainPanel;
import UI.MainTail;
import UI.MainView;

import Util.IPTextBox;
import Util.Log;
import Util.WebAppRes;

import java.applet.AppletContext;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import netscape.javascript.JSObject;

public class MainModel {

  /**
   * These error codes select the warning dialog that loadMessage shows.
   */
  private static final int MAC_ERR = 0;
  private static final int SUBNET_ERR = 1;
  private static final int GATEWAY_ERR = 2;
  private static final int IP_ERR = 3;
/////////////////////////////////////////////////////////////////////////////

    private MainView view;
    private MainControl control;
    private MainTail tail;
    /**
     * Octet values that can end a contiguous mask, meaning every octet before them is 255 and
     * every octet after them is 0.
     */
    private Vector validMasks = new Vector();
    private MainPanel maPanel ;

    /**
     * The index of the octet where the subnet mask ends, written by SubnetValidCheck and read by
     * checkIP when it calls getValidRange.
     */
    public int pos;
  
    /**
     * The prefixes are matched against os.name, and the commands are used by goToUrl when no
     * applet context exists.
     */
    private static final String WIN_ID = "Windows";
    private static final String MAC_ID = "Mac";
    private static final String WIN_PATH = "rundll32";
    private static final String WIN_FLAG = "url.dll,FileProtocolHandler";
    private static final String UNIX_PATH = "netscape";
    private static final String UNIX_FLAG = "-remote openURL";

    public MainModel(MainPanel ma) {
      validMasks.add(new Integer(0));
      validMasks.add(new Integer(128));
      validMasks.add(new Integer(192));
      validMasks.add(new Integer(224));
      validMasks.add(new Integer(240));
      validMasks.add(new Integer(248));
      validMasks.add(new Integer(252));
      validMasks.add(new Integer(254));
      maPanel = ma;
    }

   // Method to add a new view to the Model
   public void addView(MainView tmpView) {
     view = tmpView;
   }

   // Method to add a new control to the Model
   public void addControl(MainControl tmpControl) {
     control = tmpControl;
   }

   // Method to add the tail to the Model
   public void addTail(MainTail tmpTail) {
     tail = tmpTail;
   }

   public void getPacket() {
  
     Log.write(Log.LOG_DEBUG,"getPacket()" );
     if (view != null) {
       // The table is cleared first, so a repeated scan replaces the rows instead of appending to
       // them.
       view.removeRowAll();
     }
  
     Packet p = new Packet();
     Vector data =  p.getPacket();
     if (view != null) {
       for (int i = 0; i < data.size(); i++) {
          view.SetItem((String[])data.elementAt(i));
       }
       // The sorter flag is set only after every row has been added.
       view.m_TableList.sorter.bReady = true;
       Log.write(Log.LOG_DEBUG,"view.m_TableList.getRowCount() = " +view.m_TableList.getRowCount() );
     }
   }

  public void loadSetWindow(boolean bAutoset)
  {
    ConfigDialog dlg = new ConfigDialog(JOptionPane.getFrameForComponent(WebAppRes.getMotherComponent()), WebAppRes.GetString("IDS_IP_CONG_TITLE"), true, this);
      dlg = (ConfigDialog)setDialogPos(WebAppRes.getCurBrowser(), dlg);
    // For auto-set, the dialog is prefilled from the selected table row and its MAC field is
    // disabled; otherwise it opens blank.
    if (bAutoset == true) {
      String data[] = view.getSelectedRowData();
  
      if (data != null) {
              dlg.setData(data);
      }
      dlg.setEnableMac(!bAutoset);
    }
    // The dialog is modal, so this call blocks until the user closes it.
    dlg.setVisible(true);
  }

  public void loadInfoWindow()
  {
      InformationDialog dlg = new InformationDialog(JOptionPane.getFrameForComponent(WebAppRes.getMotherComponent()), WebAppRes.GetString("IDS_ABOUTBOX"), true, this);
      dlg = (InformationDialog)setDialogPos(WebAppRes.getCurBrowser(), dlg);
      dlg.setVisible(true);
  }

  public void goPrintServer()
  {
     String ip = view.getSelectedRowIP( );
     String url = new StringBuffer("http://").append(ip).append("/").toString();

     goToUrl(url);
  }

  public void goToUrl(String url)
  {
      // A non-null applet context means the code runs in a browser. On Mac it launches "open";
      // elsewhere it asks the browser to show the URL in a new window.
      if (WebAppRes.getAppletContext() != null) {
      // Applet

          if (isMacPlatform())
    	  {
    		    try {
                    Runtime.getRuntime().exec(new String[]{"open", url});

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return;
    	  }

          AppletContext _ac = WebAppRes.getAppletContext();

          URL _u = null;

          try {
                _u = new URL(url);
                Log.write(Log.LOG_DEBUG,"printer server URL for APPLET is "+_u.toString() );
          }
          catch (MalformedURLException _mue) {
                Log.write(Log.LOG_DEBUG,_mue.getMessage() );
          }

          // A malformed URL is only logged, and nothing is opened.
          if (_u != null)
			_ac.showDocument(_u, "_blank");
      

      } else {
      // Frame/Application

            Log.write(Log.LOG_DEBUG,"printer server URL for FRAME is "+url );

	    // Outside an applet, the page is opened by starting a platform-specific external process.
	    boolean  _is_windows = isWindowsPlatform();
	    boolean  _is_mac = isMacPlatform();

            String _cmd = null;

            try {

              if (_is_windows) {
                      // _cmd is built only for the error message; the exec call passes the
                      // arguments as an array.
                      _cmd = WIN_PATH + " " + WIN_FLAG + " " + url;
                      Runtime.getRuntime().exec(new String[] {WIN_PATH, WIN_FLAG, url});
              }
              else {
	      	if (_is_mac)
	      	{
	      	   	Runtime.getRuntime().exec(new String[]{"open", url});
	      	}
		else
		{
			// Unix and friends
	      		String browser = System.getProperty("BrowserCmd");
	      		// The BrowserCmd system property, when set, takes priority over the netscape
	      		// remote call.
	      		if (browser != null) {
		  		Runtime.getRuntime().exec(new String[] {browser, url});
	      		}else{
		   		_cmd = UNIX_PATH + " " + UNIX_FLAG + "(" + url + ")";
		   		String[] unixFlag = UNIX_FLAG.split(" ");
		   		String[] remoteCmd = new String[unixFlag.length + 1];
		   		remoteCmd[0] = UNIX_PATH;
		   		System.arraycopy(unixFlag, 0, remoteCmd, 1, unixFlag.length);
		   		remoteCmd[remoteCmd.length - 1] = remoteCmd[remoteCmd.length - 1] + "(" + url + ")";
		  		Process p = Runtime.getRuntime().exec(remoteCmd);
		  		try {
		    			// wait for exit code -- if it's 0, command worked,
		    			// otherwise we need to start the browser up.
		    			int exitCode = p.waitFor();
		    			// A nonzero exit from the remote call means no running browser accepted
		    			// the URL, so netscape is started directly with the URL.
		    			if (exitCode != 0) {
		      				// Command failed, start up the browser
		      				_cmd = UNIX_PATH + " " + url;
		      				Runtime.getRuntime().exec(new String[] {UNIX_PATH, url});
		    			}
		  		} catch(InterruptedException x) {
		    			System.err.println("Error bringing up browser, cmd='" +
		                       		_cmd + "'");
		    			System.err.println("Caught: " + x);
		  		}
	      		}
		}
              }
            }
            catch(IOException x ) {
            // couldn't exec browser
              System.err.println("Could not invoke browser, command=" + _cmd);
              System.err.println("Caught: " + x);
            }
      }
  }
  
    public void reloadSetWindow(String lang, int langValue)
    {
      String location;
      // The location string has the form "language,country", split at the first comma; for
      // example, "en,US" becomes Locale("en", "US").
      String id = WebAppRes.GetString("IDS_LANGUAGE_" + langValue);
      location = WebAppRes.getLocation(Integer.toString(langValue));
      String language = location.substring(0, location.indexOf(","));
      String country = location.substring(location.indexOf(",")+1, location.length());
      
      // The properties are reloaded first, so that the control, menu and tail rebuilt below read
      // strings in the new language.
      WebAppRes.makeProperties(new Locale(language, country));
	     control.reshapeControl();
       view.reCreateMenu();
       tail.setLanguage(langValue);
       view.repaint();
    }

  
    public boolean SubnetValidCheck (String a[]) {
       int m;
       for (int i = 0; i < 4; i++) {
         // The index is saved here because the inner loop below advances i past the mask octet.
         m = i;
         if (i == 0 && a[i].compareTo("0") == 0) {
           return false;
         }
         if (validMasks.contains(new Integer(a[i]))) {
           if (i == 3) {
             pos = i;
             return true;
           }
           for (i++; i < 4; i++) {
              if (a[i].compareTo("0") != 0) {
                return false;
              }
            }
            pos = m;
            return true;
          }
          else {
            if (a[i].compareTo("255") != 0)
              return false;
            else
              Log.write(Log.LOG_DEBUG,"255");
          }
          // After three 255 octets, the fourth must be a mask value, so a fourth 255 fails here.
          if (i > 2)
           return false;
        }
        return false;
    }

    /**
     * Given the mask octet at pos, the range is the address block containing the IP octet; for
     * example, mask 240 and IP 37 give a block size of 16, and the block at i = 2 is 32 to 47. A
     * mask of 0 yields one block of 0 to 255. The value at pos always comes from validMasks, so
     * totalNum is never zero.
     */
    public int[] getValidRange(String ip[], String sub[], int pos) {
      int s = Integer.parseInt(sub[pos]);
      int ip_ = Integer.parseInt(ip[pos]);

      // size of one address block in the octet where the mask ends
      int totalNum = 256 - s;
  
      int max, min;
      int i;
      min = 0;
      max = 255;
  
      int j = 256/totalNum;
      for (i = 0; i < j; i++) {
        min = 0+totalNum*i;
        max = totalNum*(i+1)-1;
        if (ip_ >= min && ip_ <= max)
          break;
      }
      int re[] = {min, max};
      return re;
    }

    public void enableAutoSetButton (boolean bEnable)
    {
      control.setEnableAutoSetButton(bEnable);
    }

    /**
     * The array is changed in place and returned: non-numeric or negative entries become "0", and
     * entries above 255 become "255".
     */
    public String[] checkIPvalue(String[] values)
    {
      for (int i = 0; i < values.length; i++)
      {
        int value = -1;
        try{
          value = Integer.parseInt(values[i]);
        }catch(Exception e){
          value = -1;
        }
        if (value < 0)
        {
          values[i] = "0";
        }else if (value > 255)
        {
          values[i] = "255";
        }
      }
      return values;
    }

    /**
     * The checks run in order (IP, subnet, gateway, mask shape, gateway network), and the first
     * failure shows one warning and returns false. For the gateway, the first three octets must
     * not all be 0 or all 255.
     */
    public boolean checkIP(String[] ip, String[] sub, String[] gate)
    {
      //IP空 或者IP=0.0.0.0 或 =255.255.255.255
      if ((ip[0].length() == 0) || (ip[1].length() == 0) || (ip[2].length() == 0) || (ip[3].length() == 0) ||
          (ip[0].equals("0")) && (ip[1].equals("0")) && (ip[2].equals("0")) && (ip[3].equals("0")) ||
          (ip[0].equals("255")) && (ip[1].equals("255")) && (ip[2].equals("255")) && (ip[3].equals("255")))
      {
        loadMessage(IP_ERR);
        return false;
      }

      //Subnet 空
      if ((sub[0].length() == 0) || (sub[1].length() == 0) || (sub[2].length() == 0) || (sub[3].length() == 0))
      {
        loadMessage(SUBNET_ERR);
        return false;
      }
      
      if ((gate[0].length() == 0) || (gate[1].length() == 0) || (gate[2].length() == 0) || (gate[3].length() == 0) ||
          (gate[0].equals("0")) && (gate[1].equals("0")) && (gate[2].equals("0")) ||
          (gate[0].equals("255")) && (gate[1].equals("255")) && (gate[2].equals("255")) )
      {
        loadMessage(GATEWAY_ERR);
        return false;
      }
      
      //SubnetValidCheck
      if (SubnetValidCheck(sub))
	  {
        int range[] = getValidRange(ip,sub,pos);
        int i;
        for (i = 0; i < pos; i++) {
          if (ip[i].compareTo(gate[i]) != 0) {
            loadMessage(GATEWAY_ERR);
            return false;
          }
        }

        // After the loop, i equals pos, so only the octet where the mask ends is range-checked; in
        // the example, 33 lies within 32 to 47, so the check returns true.
        if(Integer.parseInt(gate[i]) >= range[0] && Integer.parseInt(gate[i]) <= range[1])
          return true;
        else
          {
            loadMessage(GATEWAY_ERR);
            return false;
          }
	  }else{
        loadMessage(SUBNET_ERR);
        return false;
      }
    }

    /**
     * Each code maps to a localized message and title shown as a warning, and a code not listed
     * shows nothing.
     */
    private void loadMessage(int errNum){

      switch(errNum)
      {
        case MAC_ERR:
          JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(WebAppRes.getMotherComponent()),
    		                                  WebAppRes.GetString("IDS_MAC_ERR"),
                                                  WebAppRes.GetString("IDS_MAC_ERR_TITLE"),
                                                  JOptionPane.WARNING_MESSAGE);
          break;
        case SUBNET_ERR:
          JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(WebAppRes.getMotherComponent()),
    		                                  WebAppRes.GetString("IDS_SUBNET_ERR"),
                                                  WebAppRes.GetString("IDS_SUBNET_ERR_TITLE"),
                                                  JOptionPane.WARNING_MESSAGE);
          break;
        case GATEWAY_ERR:
          JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(WebAppRes.getMotherComponent()),
    		                                  WebAppRes.GetString("IDS_GATEWAY_ERR"),
                                                  WebAppRes.GetString("IDS_GATEWAY_ERR_TITLE"),
                                                  JOptionPane.WARNING_MESSAGE);
          break;
        case IP_ERR:
          JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(WebAppRes.getMotherComponent()),
    		                                  WebAppRes.GetString("IDS_IP_ERR"),
                                                  WebAppRes.GetString("IDS_IP_ERR_TITLE"),
                                                  JOptionPane.WARNING_MESSAGE);
          break;
      }
    }

    /**
     * Sends the numeric values and tries up to three times; the first success writes the displayed
     * text of each field into the view row for that MAC address and shows a success message. If
     * all three tries fail, an error is shown and false is returned.
     */
    public boolean setIP(String macAddr, IPTextBox ip_text, IPTextBox sub_text, IPTextBox gate_text)
    {
      Packet p = new Packet();
      if(p.setPacket(macAddr, ip_text.getValue(), sub_text.getValue(), gate_text.getValue()) == true)
      view.setValueAt(macAddr, ip_text.getText(), sub_text.getText(), gate_text.getText());
      else if(p.setPacket(macAddr, ip_text.getValue(), sub_text.getValue(), gate_text.getValue()) == true)
      view.setValueAt(macAddr, ip_text.getText(), sub_text.getText(), gate_text.getText());
      else if(p.setPacket(macAddr, ip_text.getValue(), sub_text.getValue(), gate_text.getValue()) == true)
      view.setValueAt(macAddr, ip_text.getText(), sub_text.getText(), gate_text.getText());
      else
      {
        JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(WebAppRes.getMotherComponent()),
    		    							            WebAppRes.GetString("IDS_SET_ERR"),
                                            WebAppRes.GetString("IDS_NO_RESP_TITLE"),
                                            JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
        JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(WebAppRes.getMotherComponent()),
                                      WebAppRes.GetString("IDS_SUCCESS_MSG"),
                                      WebAppRes.GetString("IDS_SUCCESS_TITLE"),
                                      JOptionPane.INFORMATION_MESSAGE);
      return true;
    }

    /**
     * The dialog is centered in a FRAME_WIDTH by FRAME_HEIGHT area, offset by the browser window's
     * left and top values from JavaScript; for example, a width of 600, a dialog width of 400 and
     * a left of 50 give x = 150. The same dialog is returned, so callers cast it back.
     */
    public JDialog setDialogPos(JSObject browser, JDialog dlg)
	{
         WebAppRes.getMotherComponent().getLocation();
	      int x = (STConstant.FRAME_WIDTH - dlg.getWidth())/2;
              Log.write(Log.LOG_DEBUG,"STConstant.FRAME_WIDTH is "+STConstant.FRAME_WIDTH +" and dlg.getWidth is "+dlg.getWidth( ));
	      int y = (STConstant.FRAME_HEIGHT - dlg.getHeight())/2;
              Log.write(Log.LOG_DEBUG,"STConstant.FRAME_HEIGHT is "+STConstant.FRAME_HEIGHT +" and dlg.getHeight is "+dlg.getHeight( ));

	      if (browser != null) {
	              Object wx = browser.call("getLeft", null);
	              Object wy = browser.call("getTop", null);
	              Log.write(Log.LOG_DEBUG,"X position is "+wx.toString());
	              Log.write(Log.LOG_DEBUG,"Y position is "+wy.toString());
                      Log.write(Log.LOG_DEBUG,"Class is "+wx.getClass().getName());
                    // The class name of the JavaScript result decides how it is parsed. For any
                    // other type, or a null browser, the dialog keeps its current location.
                    if (wx.getClass().getName().indexOf("Integer") > 0) {
                      dlg.setLocation((Integer.parseInt(wx.toString()))+x, (Integer.parseInt(wy.toString()))+y);
                      Log.write(Log.LOG_DEBUG,"This class is Integer");
                    }else if (wx.getClass().getName().indexOf("Double") > 0) {
                      dlg.setLocation(((Double.valueOf(wx.toString())).intValue())+x, ((Double.valueOf(wy.toString())).intValue())+y);
                      Log.write(Log.LOG_DEBUG,"This class is Double");
                    }else{
                      Log.write(Log.LOG_DEBUG,"This class is the other");
                    }
	      }else{
                    Log.write(Log.LOG_DEBUG,"This class is null");
              }
	      return dlg;
	}

    /**
     * The check is true when os.name starts with "Windows".
     */
    public static boolean isWindowsPlatform() {

        String os = System.getProperty("os.name");
        if (os != null && os.startsWith(WIN_ID))
            return true;
        else
            return false;
    }

    /**
     * The check is true when os.name starts with "Mac", as in "Mac OS X".
     */
    public static boolean isMacPlatform() {

        String os = System.getProperty("os.name");
        if (os != null && os.startsWith(MAC_ID))
            return true;
        else
            return false;

    }
}
