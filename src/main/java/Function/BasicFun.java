/*
 * Static helpers that turn raw bytes into hex text or unsigned integers, and pad a dotted IPv4
 * string so that each octet has exactly three digits.
 */
package Function;

public class BasicFun {

  public BasicFun() {
  }

  //以字符串形式表示byte型数据
  public static String toHexString (byte inputData[]) {
      // Each byte becomes two characters, high nibble first, so the buffer holds exactly twice the
      // input length; for example, 0x3A uses entries 3 and 10 of STConstant.hexChar.
      StringBuffer hex = new StringBuffer(inputData.length * 2);
      for (int i = 0; i < inputData.length; i++) {
        hex.append(STConstant.hexChar[(inputData[i] & 0xf0) >>> 4]);
        hex.append(STConstant.hexChar[inputData[i] & 0x0f]);
      }
      return hex.toString();
  }

  //將byte轉換為int
  public static int byte2int(byte data) {
      // The loop reads the low bit and then shifts, filling the bit array from the right, so the
      // result is the unsigned value 0 to 255; for example, -1 gives "11111111", which is 255, and
      // -128 gives 128.
      char bits[] = new char[8];
      for (int z = 7; z >= 0; z--) {
          if ((data & 1) == 1)
              bits[z] = '1';
          else
              bits[z] = '0';
          data = (byte) (data >>> 1);
      }
      return Integer.parseInt(String.valueOf(bits), 2);
  }

  public static String fullIP (String data) {
    String[] fullIP = data.split("\\.");
    if(fullIP == null) return null;
    if(fullIP.length != 4) return null;
    fullIP[0] = "000"+ fullIP[0];
    fullIP[1] = "000"+ fullIP[1];
    fullIP[2] = "000"+ fullIP[2];
    fullIP[3] = "000"+ fullIP[3];

    fullIP[0] = fullIP[0].substring(fullIP[0].length() - 3, fullIP[0].length());
    fullIP[1] = fullIP[1].substring(fullIP[1].length() - 3, fullIP[1].length());
    fullIP[2] = fullIP[2].substring(fullIP[2].length() - 3, fullIP[2].length());
    fullIP[3] = fullIP[3].substring(fullIP[3].length() - 3, fullIP[3].length());

    return fullIP[0] + "." + fullIP[1] + "." + fullIP[2] + "." + fullIP[3];
  }
}
