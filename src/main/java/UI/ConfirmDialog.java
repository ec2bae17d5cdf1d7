/*
 * Shows the IP, subnet and gateway about to be applied and records whether the user agreed. The
 * constructor stores the caller's array before building the panel, since init reads its first
 * three entries into labels. Clicking OK sets bOK to true and Cancel sets it to false. Both only
 * hide the dialog, and so does the close box, which leaves bOK unchanged.
 */
package UI;

import Util.IPTextBox;
import Util.ImageButton;
import Util.Log;
import Util.MACTextField;
import Util.WebAppRes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 확인창
 *
 * Modal confirmation of the IP, subnet and gateway about to be applied. The caller reads bOK
 * after show() returns.
 */
public class ConfirmDialog extends JDialog implements MouseListener {

    private static final String SEPARATOR = " : ";
    private JLabel Label1;
    private JLabel Label2;
    private JLabel Label3;
    private JLabel Label4;
    private JLabel Label5;
    private ImageButton btnApp;
    private ImageButton btnCanc;
    private ImageButton btnReset;
    private IPTextBox ip;
    private IPTextBox subnet;
    private IPTextBox gate;
    private MACTextField mac;

    private String [] oData;
    private String [] data;

    /**
     * Starts false, so a fresh dialog closed with the window's close box reads as not confirmed.
     */
    public boolean bOK = false;
    /**
     * 생성자
     *
     * @param frame frame
     * @param title title
     * @param modal modality
     */
    public ConfirmDialog(Frame frame , String title, boolean modal, String [] strData)
    {
        super(frame, title, modal);
        setSize(357, 231);

        setResizable(false);

        // Must be set before init runs, because init builds its labels from data[0] to data[2];
        // the array therefore needs at least three entries.
        this.data = strData;

        getRootPane().setLayout(new BorderLayout());
        JPanel jPanel = init();
        getRootPane().add(jPanel, BorderLayout.CENTER);
        jPanel.setLocation(0, 0);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        // Centres using the 357 by 231 size set above; a later setSize by the caller does not move
        // it again.
        setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);


        // Closing from the title bar only hides the window and leaves bOK as it was.
        addWindowListener(new WindowAdapter()
                          {
          public void windowClosing(WindowEvent e)
          {
              hide();
          }
      });
	}

	/**
	 * init Panel
	 *
	 * @return JPanel
	 */
  public JPanel init()
  {
      JPanel panel = new JPanel();
      // 배경설정
      panel.setBackground(new Color(231, 231, 231));
      // 레이아웃속성 제거
      panel.setLayout(null);
      panel.setSize(357, 273);

      Font font = new Font(null, Font.PLAIN, 13);

      JLabel label1 = new JLabel(WebAppRes.GetString("IDS_CONFIRM_MSG"));
      label1.setFont(font);
      JLabel label2 = new JLabel(WebAppRes.GetString("IDS_TCPIP_TITLE"));
      label2.setFont(font);

      String labelIP = WebAppRes.GetString("IDS_CONFIRM_IP") + SEPARATOR + this.data[0];
      String labelSB = WebAppRes.GetString("IDS_CONFIRM_SUBNET") + SEPARATOR + this.data[1];
      String labelGW = WebAppRes.GetString("IDS_CONFIRM_GATEWAY") + SEPARATOR + this.data[2];

      JLabel label3 = new JLabel(labelIP);
      label3.setFont(font);
      JLabel label4 = new JLabel(labelSB);
      label4.setFont(font);
      JLabel label5 = new JLabel(labelGW);
      label5.setFont(font);

      panel.add(label1);
      panel.add(label2);
      panel.add(label3);
      panel.add(label4);
      panel.add(label5);

      label1.reshape(12, 8, 330, 50);
      label2.reshape(12, 95, 250, 15);
      label3.reshape(12, 120, 250, 15);
      label4.reshape(12, 145, 250, 15);
      label5.reshape(12, 170, 250, 15);

      ImageButton btn = new ImageButton("button_short.jpg",
                                        "button_short_down.jpg", "OK");
      // mouseClicked matches this name by prefix, so any button name starting with OK would
      // confirm.
      btn.setName("OK");
      btn.addMouseListener(this);
      panel.add(btn);
      btn.reshape(76, 200, btn.getImageWidth(), btn.getImageHeight());

      ImageButton btn1 = new ImageButton("button_short.jpg", "button_short_down.jpg", "Cancel");
      btn1.setName("Cancel");
      btn1.addMouseListener(this);
      panel.add(btn1);
      btn1.reshape(190, 200, btn1.getImageWidth(), btn1.getImageHeight());

      return panel;
  }

  /**
   *
   * InitialPositionSet
   *
   * @param id
   *            내부처리 파라미터
   *
   */

  public void InitialPositionSet(int id)
  {}

  /**
   * 마우스 클릭처리
   * @param e MouseEvent
   */
  public void mouseClicked(MouseEvent e)
  {
      Object obj = e.getSource();
      Log.write(Log.LOG_DEBUG, "Object = " + obj.toString());
      if (obj instanceof Panel || obj instanceof ImageButton)
      {
          String imageName = ((Component) obj).getName();

          // Both branches hide the dialog, which lets a modal show() in the caller return so bOK
          // can be read.
          if (imageName.startsWith("OK"))
          {
              bOK = true;
              hide();
          }
          // 확인창 종료
          else if (imageName.compareTo("Cancel") == 0)
          {
              bOK = false;
              hide();
          }
      }
  }

  public void mouseEntered(java.awt.event.MouseEvent e)
  {}

  public void mouseExited(java.awt.event.MouseEvent e)
  {}

  public void mousePressed(java.awt.event.MouseEvent e)
  {}

  public void mouseReleased(java.awt.event.MouseEvent e)
  {}

}
