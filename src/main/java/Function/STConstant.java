package Function;

/**
 * Constants shared by the packet code and the dialogs.
 */
public class STConstant {

  // Hex digits for BasicFun.toHexString, upper case like the MAC that MACTextField shows and sends.
  public static final char[] hexChar = "0123456789ABCDEF".toCharArray();

  // The same arrays Packet uses beside its set codes, so requests and replies stay one protocol.
  public static final byte[] SETIP_GET_REQUEST = Packet.SETIP_GET_REQUEST;
  /**
   * These name Packet's own arrays rather than copies, so a change to an element through either
   * name is seen through both.
   */
  public static final byte[] SETIP_GET_REPLY = Packet.SETIP_GET_REPLY;

  // Indicator bytes 1..6 of a get request; a device's reply carries them back.
  public static final byte[] SETIP_ONLY_COMPATIBLE_STRING = {'S', 'T', 'S', 'E', 'T', 'P'};

  // The area dialogs are centred on: the applet and its MainPanel.
  public static final int FRAME_WIDTH = 640;
  public static final int FRAME_HEIGHT = 450;
}
