/*
 * Edits a device's MAC address and its IP, subnet and gateway addresses in one dialog. setData
 * fills the fields and keeps the array for Reset. Apply runs ClickApply to validate and normalise
 * the fields through MainModel, then opens a fresh ConfirmDialog showing getData's three
 * addresses. Only after the user confirms are the values passed to model.setIP. Cancel and the
 * close box only hide the window, and Reset restores the last setData array or blanks every field
 * when none has been given.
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

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * 설정창 구성
 *
 * Settings dialog for the MAC, IP, subnet and gateway values. It is hidden rather than
 * disposed, so one instance keeps its field values between showings.
 */
public class ConfigDialog extends JDialog implements MouseListener {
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

	/**
	 * Holds the array last passed to setData, by reference, so Reset can restore it; while it is
	 * null, Reset blanks the fields instead.
	 */
	private String oData[];

	private MainModel model;
	private static final String SEPARATOR = " : ";
	/**
	 * Replaced by a new ConfirmDialog on each Apply, so its bOK starts false every time; it is
	 * read only after that modal dialog's show returns.
	 */
	private ConfirmDialog dlg;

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
	public ConfigDialog(Frame frame, String title, boolean modal,
			MainModel model) {
		super(frame, title, modal);
		setSize(514, 414);
		setResizable(false);
		getRootPane().setLayout(new BorderLayout());

		// init does not touch model, so building the panel before model is assigned is harmless;
		// anything added to init that uses model would need this order swapped.
		JPanel panel = init();
		getRootPane().add(panel, BorderLayout.CENTER);
		this.model = model;

		// Centres on the screen: for a 1920 by 1080 screen and the 514 by 414 size set above, the
		// origin is ((1920-514)/2, (1080-414)/2) = (703, 333).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		setLocation((screenSize.width - size.width) / 2,
				(screenSize.height - size.height) / 2);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				hide();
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
		// 배경설정
		panel.setBackground(new Color(231, 231, 231));
		// Null layouts here and in the nested panels mean every child is placed only by the
		// explicit reshape bounds that follow, so nothing resizes or reflows.
		panel.setLayout(null);

		JTabbedPane jTabbedPane = new JTabbedPane();
		// 배경설정
		jTabbedPane.setBackground(new Color(231, 231, 231));
		panel.add(jTabbedPane);
		jTabbedPane.reshape(5, 2, 495, 347);

		JPanel jPanel = new JPanel();
		// 빈 레이아웃으로 세팅
		jPanel.setLayout(null);
		// 배경색 설정
		jPanel.setBackground(new Color(231, 231, 231));
		jTabbedPane.addTab("TCP / IP", null, jPanel, null);

		JPanel jPanel1 = new JPanel();
		jPanel1.setLayout(null);
		jPanel1.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		jPanel1.setBackground(new Color(231, 231, 231));
		jPanel.add(jPanel1);
		jPanel1.reshape(20, 20, 450, 270);

		JPanel jPanel2 = new JPanel();
		jPanel2.setLayout(null);
		jPanel2.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		jPanel2.setBackground(new Color(231, 231, 231));
		jPanel1.add(jPanel2);
		jPanel2.reshape(14, 87, 420, 152);

		this.Label1 = new JLabel(WebAppRes.GetString("IDS_MAC_ADDR") + SEPARATOR,
				JLabel.LEFT);
		this.Label1.setFont(new Font(null, Font.PLAIN, 13));

		this.Label2 = new JLabel(WebAppRes.GetString("IDS_IP_ADDR") + SEPARATOR,
				JLabel.LEFT);
		this.Label2.setFont(new Font(null, Font.PLAIN, 13));

		this.Label3 = new JLabel(WebAppRes.GetString("IDS_SUBNET_ADDR") + SEPARATOR,
				JLabel.LEFT);
		this.Label3.setFont(new Font(null, Font.PLAIN, 13));

		this.Label4 = new JLabel(WebAppRes.GetString("IDS_GATEWAY_ADDR") + SEPARATOR,
				JLabel.LEFT);
		this.Label4.setFont(new Font(null, Font.PLAIN, 13));

		jPanel1.add(this.Label1);
		this.Label1.reshape(35, 20, 150, 25);

		// mac address
		this.mac = new MACTextField(12, 12);
		this.mac.setHorizontalAlignment(JTextField.CENTER);
		this.mac.setBorder(BorderFactory.createLoweredBevelBorder());
		this.mac.setFont(new Font(null, Font.PLAIN, 13));
		jPanel1.add(this.mac);
		this.mac.reshape(222, 20, 176, 22);

		jPanel2.add(this.Label2);
		jPanel2.add(this.Label3);
		jPanel2.add(this.Label4);
		this.Label2.reshape(21, 15, 150, 25);
		this.Label3.reshape(21, 60, 150, 25);
		this.Label4.reshape(21, 105, 150, 25);

		// IP address
		this.ip = this.createIPText();
		// Each IPTextBox is wrapped so the bevel border sits on the wrapper panel; the wrapper,
		// not the box, gets the bounds inside jPanel2.
		JPanel wrappedIp = this.wrapIPText(this.ip);
		// subnet address
		this.subnet = this.createIPText();
		JPanel wrappedSubnet = this.wrapIPText(this.subnet);
		// gateway address
		this.gate = this.createIPText();
		JPanel wrappedGate = this.wrapIPText(this.gate);

		jPanel2.add(wrappedIp);
		jPanel2.add(wrappedSubnet);
		jPanel2.add(wrappedGate);
		wrappedIp.reshape(210, 15, 176, 22);
		wrappedSubnet.reshape(210, 60, 176, 22);
		wrappedGate.reshape(210, 105, 176, 22);

		// BUTTON
		btnApp = new ImageButton("button_short.jpg", "button_short_down.jpg",
				WebAppRes.GetString("IDS_APPLY"));
		btnCanc = new ImageButton("button_short.jpg",
				"button_short_down.jpg", WebAppRes.GetString("IDS_CANCEL"));
		btnReset = new ImageButton("button_short.jpg",
				"button_short_down.jpg", WebAppRes.GetString("IDS_RESET"));

		// 버튼 이름 셋팅
		btnApp.setName("Apply");
		btnCanc.setName("Cancel");
		btnReset.setName("Reset");

		btnApp.addMouseListener(this);
		btnCanc.addMouseListener(this);
		btnReset.addMouseListener(this);

		// 버튼 셋팅
		panel.add(btnApp);
		panel.add(btnCanc);
		panel.add(btnReset);
		// All three buttons take the Apply button's image size, which holds because all three are
		// built from the same two images.
		btnApp.reshape(125, 353, this.btnApp.getImageWidth(), this.btnApp
				.getImageHeight());
		btnCanc.reshape(215, 353, this.btnApp.getImageWidth(), this.btnApp
				.getImageHeight());
		btnReset.reshape(306, 353, this.btnApp.getImageWidth(), this.btnApp
				.getImageHeight());

		jTabbedPane.setSelectedIndex(0);

		return panel;
	}

	/**
	 * IP Text Box 생성
	 * 
	 * @return IPTextBox
	 * 
	 */
	public IPTextBox createIPText() {
		IPTextBox ret = new IPTextBox();
		ret.setBackground(new Color(255, 255, 255));
		ret.setTextBoxFont(new Font(null, Font.PLAIN, 13));
		ret.setSize(176, 20);
		return ret;
	}

	/**
	 * IP Text Box를 감싼 Panel 생성
	 * 
	 * @param box
	 *            IPTextBox
	 * @return JPanel
	 * 
	 */
	public JPanel wrapIPText(IPTextBox box) {
		JPanel ret = new JPanel(new BorderLayout());
		ret.setBorder(BorderFactory.createLoweredBevelBorder());
		ret.add(box, BorderLayout.CENTER);
		return ret;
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
	 * TCP/IP 관련 값 세팅
	 * <dl>
	 * <li>1번 : MAC Address</li>
	 * <li>2번 : IP Address</li>
	 * <li>3번 : Subnet Address</li>
	 * <li>4번 : GateWay Address</li>
	 * </dl>
	 * 
	 * @param str
	 *            데이타 변수 TCP/IP와 관련된 값이 입력됨
	 * 
	 */
	public void setData(String str[]) {
		// Expects at least five entries: index 0 is only logged here, 1 is the MAC text, and 2 to
		// 4 are dotted addresses.
		for (int i = 0; i < str.length; i++)
			Log.write(Log.LOG_DEBUG, str[i]);

		this.oData = str;
		this.mac.setText(str[1]);
		this.ip.setValue(str[2].split("\\."));
		this.subnet.setValue(str[3].split("\\."));
		this.gate.setValue(str[4].split("\\."));
	}

	/**
	 * IP/SUBNET/GATE Address값 리턴
	 * 
	 * @return String[]
	 */
	public String[] getData() {
		// Returns only the three addresses, not the MAC, in the order ConfirmDialog's labels read
		// them: IP, subnet, gateway.
		return new String[] { this.ip.getText(), this.subnet.getText(),
				this.gate.getText() };
	}

	/**
	 * Disabling the MAC field also turns off ClickApply's twelve-character length check.
	 */
	public void setEnableMac(boolean enable) {
		this.mac.setEnabled(enable);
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

			// UI에 입력된 값을 적용
			if (imageName.startsWith("Apply")) {
				if (!(ClickApply())) {
					return;
				}
				// The confirm dialog is modal, so this call returns only after it closes, when
				// dlg.bOK holds the user's choice.
				loadConfirmWindow();
				if (dlg.bOK) {
					// The dialog hides only when setIP reports success; on false it stays open
					// with the entered values.
					if (model.setIP(this.mac.getText(), this.ip, this.subnet,
							this.gate)) {
						hide();
					}
				};

			}
			// 설정창 종료
			else if (imageName.compareTo("Cancel") == 0) {
				hide();
			} else if (imageName.compareTo("Reset") == 0) {
				// Restores from the saved setData array, splitting the dotted addresses just as
				// setData does.
				if (this.oData != null) {
					this.mac.setText(this.oData[1]);
					this.ip.setValue(this.oData[2].split("\\."));
					this.subnet.setValue(this.oData[3].split("\\."));
					this.gate.setValue(this.oData[4].split("\\."));
				} else {
					this.mac.setText("");
					this.ip.setValue(new String[] { "", "", "", "" });
					this.subnet.setValue(new String[] { "", "", "", "" });
					this.gate.setValue(new String[] { "", "", "", "" });
				}
			}
		}
	}

	/**
	 * 확인창 팝업
	 * 
	 */
	public void loadConfirmWindow() {

		// create Dialog
		dlg = new ConfirmDialog(JOptionPane
				.getFrameForComponent(this), WebAppRes
				.GetString("IDS_CONFIRM_TITLE"), true, getData());

		// Overrides the 231-pixel height the ConfirmDialog constructor sets, before the dialog is
		// positioned.
		dlg.setSize(357, 273);

		// set Dialog Position
		dlg = (ConfirmDialog) model
				.setDialogPos(WebAppRes.getCurBrowser(),
						dlg);

		dlg.show();
	}

	/**
	 * Apply button 이벤트 처리 루틴
	 * 
	 * @return 확인 창을 계속 진행해도 될 때는 true를, 중지할 때는 false를 return
	 * 
	 */
	private boolean ClickApply() {
		// MAC Address 자리수 验证。
		if (this.mac.isEnabled() && this.mac.getText().length() != 12) {
			// MAC Address 가 유효하지 않을 때
			JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this),
					WebAppRes.GetString("IDS_MAC_ERR"), WebAppRes
							.GetString("IDS_MAC_ERR_TITLE"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		String tmp[] = null;
		// Each address is replaced by checkIPvalue's result before checkIP runs, so the boxes show
		// exactly the values that were validated, even when Apply then stops.
		tmp = model.checkIPvalue(this.ip.getValue());
		this.ip.setValue(tmp);

		tmp = model.checkIPvalue(this.subnet.getValue());
		this.subnet.setValue(tmp);

		tmp = model.checkIPvalue(this.gate.getValue());
		this.gate.setValue(tmp);

		// IP Address이 유효한지 验证。
		if (!model.checkIP(this.ip.getValue(),
				this.subnet.getValue(), this.gate.getValue())) {
			Log.write(Log.LOG_DEBUG, "Invalid");
			return false;
		} 
		Log.write(Log.LOG_DEBUG, String.valueOf(model.pos));
		Log.write(Log.LOG_DEBUG, "valid");
		return true;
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
