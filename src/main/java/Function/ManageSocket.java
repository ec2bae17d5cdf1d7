package Function;

import Util.Log;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;

public class ManageSocket {
   MulticastSocket ms;
   /**
    * Every send goes to this port on the broadcast address.
    */
   static int SetIP_Dest_Port = 6000;

   public boolean CreateSocket() {
     try {
       ms = new MulticastSocket();
       Log.write(Log.LOG_DEBUG,"LocalPort is "+ms.getLocalPort());
       Log.write(Log.LOG_DEBUG,"InetAddress is "+ms.getLocalAddress().getHostAddress());
       // A 2 ms receive timeout makes ReceiveNext return false almost at once when no reply is
       // waiting; setTimeout can raise it.
       ms.setSoTimeout(2);
       return true;
     }
     catch(Exception e) {
        Log.write(Log.LOG_ERROR, "cannot create datagram socket");
     }
     return false;
   }

   public boolean CreateSocket(int port, InetAddress add) {
     try {
       // Bound to add, so a broadcast leaves through that address's interface; the interface
       // lookup result is never used.
       ms = new MulticastSocket(new InetSocketAddress(add, port));
       NetworkInterface n =  NetworkInterface.getByInetAddress(add);
       Log.write(Log.LOG_DEBUG,"LocalPort is "+ms.getLocalPort());
       Log.write(Log.LOG_DEBUG,"InetAddress is "+ms.getLocalAddress().getHostAddress());
       ms.setSoTimeout(2);
       return true;
     }
     catch(Exception e) {
        Log.write(Log.LOG_ERROR, "cannot create datagram socket");
     }
     return false;
   }

   /**
    * Sends length bytes of data as a limited broadcast, so any device on the local segment can
    * answer without a known IP; the BroadcastHost system property names another address. CreateSocket
    * must have succeeded first, or ms is null and false is returned.
    */
   public boolean SendSocket(byte[] data,int length) {
     String host = System.getProperty("BroadcastHost", "255.255.255.255");
     try {
       DatagramPacket pkt = new DatagramPacket(data, length,
                                  InetAddress.getByName(host),SetIP_Dest_Port);
       ms.send(pkt);
       return true;
     } catch (Exception e) {
       Log.write(Log.LOG_DEBUG, e.getMessage());
       Log.write(Log.LOG_DEBUG, "Sendsocket error");
       return false;
     }
   }

   /**
    * Fills data with at most length bytes. A timeout or any other error returns false, so callers
    * cannot tell silence from failure.
    */
   public boolean ReceiveNext(byte[] data,int length) {
      try {
        DatagramPacket pkt = new DatagramPacket(data,length);
        ms.receive(pkt);
        return true;
      }
    catch (Exception e) {
       Log.write(Log.LOG_DEBUG, e.getMessage());
      return false;
    }
  }

  public void Close() {
    Log.write(Log.LOG_DEBUG, "Close");
    // The socket is closed before disconnect.
    ms.close();
    ms.disconnect();
  }

  public void setTimeout(int timeout) {
    try {
      ms.setSoTimeout(timeout);
    } catch (SocketException ex) {
      ex.printStackTrace();
    }
  }

  public InetAddress getLocalAddress( ) {
    return ms.getLocalAddress( );
  }
}
