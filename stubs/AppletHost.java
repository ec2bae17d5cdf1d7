/*
 * Stand-in for the applet's host (a browser's Java plug-in or an applet viewer), which can't be
 * had here: a Frame holding a new SetIPApplet. getParameter(name) answers the system property of
 * that name (-DDEBUG=0 is the DEBUG parameter); there is no applet context, so web pages open
 * through the BrowserCmd system property's command.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class AppletHost extends Frame implements AppletStub {

  final SetIPApplet applet = new SetIPApplet();

  AppletHost() {
    super("SetIP");
    applet.setStub(this);
    add(applet);
    applet.init();
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
  }

  public static void main(String[] args) {
    AppletHost host = new AppletHost();
    host.applet.setPreferredSize(host.applet.getSize());
    host.pack();
    host.setVisible(true);
    host.applet.start();
  }

  public String getParameter(String name) {
    return System.getProperty(name);
  }

  public AppletContext getAppletContext() {
    return null;
  }

  /**
   * Always true in this stub, unlike a real applet host, which reports active only between start
   * and stop.
   */
  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return null;
  }

  public URL getCodeBase() {
    return null;
  }

  public void appletResize(int width, int height) {
  }
}
