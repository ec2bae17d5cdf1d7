/*
 * Stand-in for the network devices (print servers) the program finds and sets, which can't be had
 * here. It listens on UDP port 6000 of 127.0.0.1 and holds the devices given on its command line,
 * one argument each: name,MAC,IP,mask,gateway (e.g. Office,001599112233,127.0.0.10,255.0.0.0,127.0.0.1).
 * A get request (byte 0 = 0x03) is answered with one 65-byte get reply per device; a set request
 * (byte 0 = 0x01) for one of its MACs keeps the new IP, mask and gateway and is answered with a set
 * reply; a set for another MAC gets no answer.
 */
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceStandIn implements Runnable {

  /* per device: bytes 7..64 of its get reply (name, MAC, IP, mask, gateway) */
  private final List<byte[]> devices = new ArrayList<>();
  private final DatagramSocket socket;

  public DeviceStandIn(String[] args) throws SocketException, UnknownHostException {
    for (String arg : args) {
      String[] f = arg.split(",");
      byte[] d = new byte[65];
      byte[] name = f[0].getBytes(StandardCharsets.UTF_8);
      System.arraycopy(name, 0, d, 7, Math.min(name.length, 20));
      for (int i = 0; i < 6; i++)
        d[47 + i] = (byte) Integer.parseInt(f[1].substring(2 * i, 2 * i + 2), 16);
      for (int a = 0; a < 3; a++)
        setAddress(d, 53 + 4 * a, f[2 + a].split("\\."));
      devices.add(d);
    }
    socket = new DatagramSocket(6000, InetAddress.getByName("127.0.0.1"));
  }

  private static void setAddress(byte[] d, int at, String[] octets) {
    for (int i = 0; i < 4; i++)
      d[at + i] = (byte) Integer.parseInt(octets[i]);
  }

  public static void main(String[] args) throws Exception {
    new DeviceStandIn(args).run();
  }

  /** Answers requests until close(). */
  public void run() {
    byte[] buf = new byte[65];
    while (!socket.isClosed()) {
      DatagramPacket in = new DatagramPacket(buf, buf.length);
      try {
        socket.receive(in);
        if (buf[0] == 0x03 && in.getLength() == 65) {
          System.out.println("get request from " + in.getSocketAddress());
          for (byte[] d : devices) {
            byte[] reply = d.clone();
            reply[0] = 0x04;
            System.arraycopy(buf, 1, reply, 1, 6);
            socket.send(new DatagramPacket(reply, 65, in.getSocketAddress()));
          }
        } else if (buf[0] == 0x01 && in.getLength() == 19) {
          System.out.println("set request from " + in.getSocketAddress());
          for (byte[] d : devices) {
            if (Arrays.equals(d, 47, 53, buf, 13, 19)) {
              System.arraycopy(buf, 1, d, 53, 12);
              byte[] reply = Arrays.copyOf(buf, 19);
              reply[0] = 0x02;
              socket.send(new DatagramPacket(reply, 19, in.getSocketAddress()));
            }
          }
        }
      } catch (Exception e) {
        if (!socket.isClosed())
          e.printStackTrace();
      }
    }
  }

  public void close() {
    socket.close();
  }
}
