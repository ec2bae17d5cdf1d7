/*
 * Shows an about box: a header image above four resource strings, an OK button that hides the
 * window, and an optional button that asks MainModel to open a website address taken from
 * resources. The optional button is always built but is added to the panel only when the fourth
 * about string contains a particular marker text; otherwise it can never be clicked. mouseClicked
 * tells the buttons apart by the names init gives them.
 */
package UI;

import Function.MainModel;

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
 * 정보창
 */
public class InformationDialog extends JDialog implements MouseListener {

	private JLabel Label1;

	private JLabel Label2;

	private JLabel Label3;

	private JLabel Label4;

	private ImageButton btnApp;

	private ImageButton btnCanc;

	private ImageButton btnReset;

	private IPTextBox ip;

	private IPTextBox subnet;

	private IPTextBox gate;

	private MACTextField mac;

	private String oData[];

	private MainModel model;

	private static final String WIN_ID = "Windows";   //windows 운영체제

	private static final String MAC_ID = "Mac";

	private static final String WIN_PATH = "rundll32";   //윈도우즈 URL 명령줄

	private static final String WIN_FLAG = "url.dll,FileProtocolHandler";   //URL활성화 프로토콜핸들러

	private static final String UNIX_PATH = "netscape";

	private static final String UNIX_FLAG = "-remote openURL";

	/**
	 * 생성자
	 * 
	 * @param frame
	 *            frame
	 * @param title
	 *            title
	 * @param modal
	 *            modality
	 */
	public InformationDialog(Frame frame, String title, boolean modal,
			MainModel model) {
		super(frame, title, modal);
		setSize(488, 362);	//다이얼로그사이즈

		setResizable(false);

		getRootPane().setLayout(new BorderLayout());

		JPanel panel = init();
		getRootPane().add(panel, BorderLayout.CENTER);
		panel.setLocation(0, 0);

		// model is assigned after init, which is fine because it is used only when the web button
		// is clicked.
		this.model = model;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		setLocation((screenSize.width - size.width) / 2,
				(screenSize.height - size.height) / 2);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Hides rather than disposes, so the same instance can be shown again.
				setVisible(false);
			}
		});
	}

	/**
	 * init Panel
	 * 
	 * @return JPanel
	 */
	public JPanel init() {
		JPanel panel = new JPanel();

		// 레이아웃속성 제거
		panel.setLayout(null);
		panel.setSize(488, 362);

		// Image : label1에
		JLabel label1 = new JLabel(WebAppRes.GetImageIcon("about_full.jpg"));
		panel.add(label1);
		// The header fills the top 195 pixels; the text panel starts one pixel below at y 196 and
		// is 167 pixels tall.
		label1.setBounds(0, 0, 488, 195);

		JPanel jPanel = new JPanel();
		jPanel.setBackground(new Color(231, 231, 231));
		jPanel.setLayout(null);
		panel.add(jPanel);
		jPanel.setBounds(0, 196, 488, 167);

		Font font = new Font(null, Font.PLAIN, 12);

		JLabel label2 = new JLabel(WebAppRes.GetString("IDS_ABOUT_STR1"));
		label2.setFont(font);
		JLabel label3 = new JLabel(WebAppRes.GetString("IDS_ABOUT_STR2"));
		label3.setFont(font);
		JLabel label4 = new JLabel(WebAppRes.GetString("IDS_ABOUT_STR3"));
		label4.setFont(font);
		JLabel label5 = new JLabel(WebAppRes.GetString("IDS_ABOUT_STR4"));
		label5.setFont(font);
		
		jPanel.add(label2);
		jPanel.add(label3);
		jPanel.add(label4);
		jPanel.add(label5);

		// Four labels 25 pixels apart at x 12, leaving the right side of the panel for the buttons
		// placed from x 305.
		label2.setBounds(12, 15, 250, 15);
		label3.setBounds(12, 40, 250, 15);
		label4.setBounds(12, 65, 250, 15);
		label5.setBounds(12, 90, 250, 15);

		ImageButton btn = new ImageButton("button_long.jpg",
				"button_long_down.jpg", WebAppRes.GetString("IDS_WEB"));
		btn.addMouseListener(this);
		btn.setBounds(305, 32, btn.getImageWidth(), btn.getImageHeight());
		// Naming after setBounds is fine because the name is only read when mouseClicked runs.
		btn.setName("go");

		ImageButton btn1 = new ImageButton("button_short.jpg",
				"button_short_down.jpg", WebAppRes.GetString("IDS_OK"));
		btn1.addMouseListener(this);
		btn1.setBounds(368, 79, btn1.getImageWidth(), btn1.getImageHeight());
		btn1.setName("ok");

		// 현재버전이 Samsung버전일 때만 홈페이지로 가는 이미지 버튼을 추가함
		if (WebAppRes.GetString("IDS_ABOUT_STR4").indexOf("Samsung") > -1) {
			jPanel.add(btn);
		}
		jPanel.add(btn1);

		return panel;
	}

	/**
	 * InitialPositionSet
	 * 
	 * @param id
	 *            내부처리 파라미터
	 * 
	 */
	public void InitialPositionSet(int id) {
	}


	/**
	 * 마우스 클릭처리
	 *
	 * @param e
	 *            MouseEvent
	 */
	public void mouseClicked(MouseEvent e) {
		Object obj = e.getSource();

		Log.write(Log.LOG_DEBUG, "Object = " + obj.toString());

		if (obj instanceof Panel || obj instanceof ImageButton) {
			String imageName = ((Component) obj).getName();

			// 정보창 종료
			if (imageName.startsWith("ok")) {
				setVisible(false);
			} else if (imageName.compareTo("go") == 0) {
				goSamsung();
			}
		}
	}

	/**
	 * 홈페이지로 이동
	 */
	private void goSamsung() {
		String website = WebAppRes.GetString("IDS_WEBSITE");   //WebAppRes를 통해 홈페이지 URL 로드
		// Opening the address is left entirely to MainModel; this dialog stays visible afterwards.
		model.goToUrl(website);   //MainModel을 통해 URL 열기
	}



	public void mouseEntered(java.awt.event.MouseEvent e) {
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
	}

	public void mousePressed(java.awt.event.MouseEvent e) {
	}

	public void mouseReleased(java.awt.event.MouseEvent e) {
	}

}
