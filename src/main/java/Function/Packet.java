/*
 * Finds devices and sets their network addresses through fixed-layout byte frames sent over one
 * UDP-style socket per local address. getPacket sends a PacketDetect request on each socket from
 * createSocketArr and collects the replies into rows of strings, one per distinct MAC. setPacket
 * packs an IP, mask, gateway and MAC into a PacketTcpip frame and tries each socket until a reply
 * comes back carrying the same MAC. Both methods close every socket they open before returning.
 * They also publish their outcome through Log, and getPacket records its row count in WebAppRes.
 */
package Function;

import Util.Log;
import Util.WebAppRes;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class Packet
{
	/**
	 * Type codes for byte 0 of a PacketTcpip frame: setPacket sends SETIP_SET_REQUEST and accepts
	 * only replies whose byte 0 equals SETIP_SET_REPLY[0], while getPacket uses the STConstant
	 * arrays instead.
	 */
	static byte[] SETIP_SET_REQUEST		= new byte[]{0x01};
	static byte[] SETIP_SET_REPLY		= new byte[]{0x02};
	static byte[] SETIP_GET_REQUEST		= new byte[]{0x03};
	static byte[] SETIP_GET_REPLY		= new byte[]{0x04};

	/**
	 * Returns a Vector of String[8] rows, one per distinct device MAC, and stores the row count in
	 * WebAppRes; the Vector is empty when no socket could be created.
	 */
	public Vector 	getPacket() 
	{
		Vector result = new Vector(); 
		String[] rtnDetect = null;
		int detectCount = 0;
		
		PacketDetect sendPacket = new PacketDetect();
		PacketDetect rcvPacket = new PacketDetect();
		
		String rcvMacAddr, printerName, ipAddress, subnetMask, gateway;
		sendPacket.setPacketType(STConstant.SETIP_GET_REQUEST);
		
		sendPacket.setInd( STConstant.SETIP_ONLY_COMPATIBLE_STRING );
		
		
		ManageSocket[] tmp_Socket_Arr=null;
		try{
		     tmp_Socket_Arr=createSocketArr();
		}catch(UnknownHostException er){
		     er.printStackTrace();
		}
		int i,j;
		byte[] rcvInd;
		boolean nonSameMacAddr;
		int receiveFailCount;

		if (tmp_Socket_Arr != null)
		{
			for (j = 0; j < tmp_Socket_Arr.length; j++) {
				
				if (tmp_Socket_Arr[j] == null) {
					continue;
				}
                Log.write(Log.LOG_DEBUG, "now! we start " + tmp_Socket_Arr[j].getLocalAddress().toString());
				receiveFailCount = 0;
				// The request goes out once per socket, and the same rcvPacket buffer is then
				// overwritten by each read.
				tmp_Socket_Arr[j].SendSocket(sendPacket.detectB, sendPacket.getLength());
				for ( ;; ) {
					// The timeout is set again before every read, so each ReceiveNext waits up to
					// 10 in ManageSocket's units.
					tmp_Socket_Arr[j].setTimeout(10);
					if ( !tmp_Socket_Arr[j].ReceiveNext(rcvPacket.detectB, rcvPacket.getLength()) ) {
						receiveFailCount ++;
						// Ten consecutive failed reads close this socket and move on to the next
						// one. A successful read resets the count, so a socket stays open as long
						// as replies keep arriving.
						if (receiveFailCount == 10) {
                            Log.write(Log.LOG_DEBUG, "now! close " + tmp_Socket_Arr[j].getLocalAddress().toString());

							tmp_Socket_Arr[j].Close();
							break;
						} else {
							continue;
						}
					}
					receiveFailCount = 0;
					rcvInd = rcvPacket.getInd();			
					Log.write(Log.LOG_DEBUG, "getPacket()");     
					if ( rcvPacket.detectB[0] == STConstant.SETIP_GET_REPLY[0] ) {
						// Only bytes 2 to 5 of the six indicator bytes are compared, so bytes 0
						// and 1 of the reply's indicator may differ from the request.
						if ( rcvInd[2] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[2]
							&& rcvInd[3] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[3]
							&& rcvInd[4] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[4]
							&& rcvInd[5] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[5] ) {	
                            Log.write(Log.LOG_DEBUG, "It is our packet!");     
							rcvMacAddr = rcvPacket.getMacAddr();
							printerName = rcvPacket.getPrinterName();
							ipAddress = rcvPacket.getIPAddress();
							subnetMask = rcvPacket.getSubnetMask();
							gateway = rcvPacket.getGateway();
							
							nonSameMacAddr = true;
							// Duplicates are found by the MAC in column 1 across all sockets, and
							// the first reply wins; a device answering on two local addresses
							// yields one row.
							for (i = 0; i < result.size(); i++) {
								rtnDetect = (String[])result.elementAt(i);
								if (rtnDetect[1].compareTo(rcvMacAddr) == 0) {
									nonSameMacAddr = false;
									break;
								}
							}

							if (nonSameMacAddr) {
								detectCount++;
								// Row layout: trimmed name, MAC, dotted IP, mask and gateway, then
								// the three addresses passed through BasicFun.fullIP.
								result.addElement(new String[]{printerName.trim(), rcvMacAddr,
										ipAddress, subnetMask, gateway,
										BasicFun.fullIP(ipAddress),BasicFun.fullIP(subnetMask),BasicFun.fullIP(gateway)});
							}
						}
					}
				}
			}
		}
		// detectCount grows only when a row is added, so it always equals result.size().
		WebAppRes.setRowCount(detectCount);
        Log.write(Log.LOG_DEBUG, "Total :" + detectCount);
		return result;
	}

	/**
	 * Builds a 19-byte frame: byte 0 holds the type, bytes 1-4 the IP, 5-8 the mask, 9-12 the
	 * gateway and 13-18 the MAC. MacAddr needs at least 12 hex digits, and each array needs four
	 * decimal strings. Returns true on the first matching reply.
	 */
	public boolean 	setPacket(String MacAddr, String[] ip, String[] mask, String[] gway)
	{		
		PacketTcpip sendPacket = new PacketTcpip();
		PacketTcpip rcvPacket = new PacketTcpip();
		sendPacket.setPacketType( SETIP_SET_REQUEST );
		
		char[] tmp = new char[2];
		int count=13;
		byte[] macBytes=new byte[6];
		// parse the 12 hex digit MAC address into bytes 13..18
		for (int k = 0; k < 12; k+=2) {
			tmp[0]=MacAddr.charAt(k);
			tmp[1]=MacAddr.charAt(k+1);
			// parseInt sits outside the try, so a non-hex pair such as "G1" throws
			// NumberFormatException out of the method. For "0011AABBCCDD" the loop writes 0x00,
			// 0x11, 0xAA, 0xBB, 0xCC and 0xDD into bytes 13-18.
			int octet=Integer.parseInt(String.valueOf(tmp),16);
			try{
				// macBytes keeps a copy of the MAC so the reply's MAC can be compared as the same
				// hex string.
				macBytes[count-13]=(sendPacket.tcpipB[count] = (byte)octet);				
				count++;
			}catch(Exception e){}
		}
		String macaddr = BasicFun.toHexString(macBytes);
		
		String[] cut = ip;
		count=1;
		for (int k = 0; k < 4; k++) {			
			// The (byte) cast keeps the low 8 bits, so "192" is stored as -64, which has the same
			// bit pattern as 0xC0.
			int octet=Integer.parseInt(cut[k]);
			try{				
				sendPacket.tcpipB[count] = (byte)octet;
				count++;
			}catch(Exception e){}
		}
		
		cut = mask;
		count=5;
		for (int k = 0; k < 4; k++) {
			int octet=Integer.parseInt(cut[k]);			
			try{				
				sendPacket.tcpipB[count] = (byte)octet;
				count++;
			}catch(Exception e){}
		}
		
		cut = gway;		
		count=9;
		for (int k = 0; k < 4; k++) {
			int octet=Integer.parseInt(cut[k]);			
			try{				
				sendPacket.tcpipB[count] = (byte)octet;
				count++;
			}catch(Exception e){}
		}
		
		ManageSocket[] tmp_Socket_Arr=null;
		try{
		     tmp_Socket_Arr=createSocketArr();
		}catch(UnknownHostException er){
		     er.printStackTrace();
		}		
		String rcvMacAddr;
		int j;
				
		if(tmp_Socket_Arr != null){
			for ( j = 0; j < tmp_Socket_Arr.length; j++) {
				
				if (tmp_Socket_Arr[j] == null) {
					continue;
				}
				tmp_Socket_Arr[j].SendSocket(sendPacket.tcpipB, sendPacket.getLength());
				// The 2000 timeout is set once per socket and then applies to every ReceiveNext in
				// the loop below.
				tmp_Socket_Arr[j].setTimeout(2000);
				
				for ( ;; ) {
					try {
						if ( !tmp_Socket_Arr[j].ReceiveNext(rcvPacket.tcpipB, rcvPacket.getLength()) ) {						
							break;
						}
					}catch(Exception e){
						Log.write(Log.LOG_ERROR, e.getMessage()+" : receive error - setTcpip");
						break;
					}
					
//Get Socket Macaddress
					macBytes=new byte[6];
					// The reply's MAC is taken from bytes 13-18 and formatted with the same
					// toHexString as macaddr, so the equals test compares like with like.
					for (int k = 13; k < 19; k++) {
						macBytes[k-13] = rcvPacket.tcpipB[k];
					}
					rcvMacAddr = BasicFun.toHexString(macBytes);
					
					if ( rcvPacket.tcpipB[0] == SETIP_SET_REPLY[0] ) {
						if ( rcvMacAddr.equals(macaddr)) {
								Log.write(Log.LOG_DEBUG, "ok");
								tmp_Socket_Arr[j].Close();																		
								// the sockets not yet tried are closed as well
								for (int k = j+1; k < tmp_Socket_Arr.length; k++)
									if (tmp_Socket_Arr[k] != null) tmp_Socket_Arr[k].Close();
								return true;							
						}
					}
				}
				// The socket is closed once it stops delivering replies without a match.
				tmp_Socket_Arr[j].Close();				
			}
		}				
		// Reached when no socket could be created or no socket received a SET_REPLY with the
		// requested MAC.
		return false;
	}
	
	/**
	 * Returns one ManageSocket per local address, where entries that failed to open are null, or a
	 * single default socket, or null when no address was found.
	 */
	public ManageSocket[] createSocketArr() throws UnknownHostException{
	       InetAddress address=null;
	       InetAddress[] address_arr=null;
	       String using_OS=null;
	       
	       using_OS=WebAppRes.GetSysProperty("os.name");
           Log.write(Log.LOG_DEBUG, "OS is "+using_OS);
	     
	       // On Linux every address of every interface is gathered, including loopback. Other
	       // systems resolve the local host name to all of its addresses.
	       if( using_OS.compareTo("Linux")==0 ){
	            ArrayList ipList=new ArrayList();
	            Enumeration e=null;
				try {
					e = NetworkInterface.getNetworkInterfaces();
				} catch (SocketException e1) {
					// A SocketException is rethrown as UnknownHostException, which both callers
					// catch, leaving their socket array null.
					throw new UnknownHostException("127.0.0.1");
				}
				while (e.hasMoreElements()) {
					Enumeration ee = ((NetworkInterface) e.nextElement()).getInetAddresses();
					while (ee.hasMoreElements())
						ipList.add(ee.nextElement());
				}
	            address_arr=new InetAddress[ipList.size()];
	            for(int j=0;j<address_arr.length;j++){
	                 address_arr[j]=(InetAddress)ipList.get(j);
	            }
	       }else{
			   try{
			        address=InetAddress.getLocalHost();
			   }catch(UnknownHostException ex){
				    ex.printStackTrace();	
			   }
        

			   Log.write(Log.LOG_DEBUG, "localaddress.getHostName() = " + address);
			   try{
			        if(address!=null){
					  address_arr=InetAddress.getAllByName(address.getHostName());
			        }
			   }catch(UnknownHostException ex){
				    ex.printStackTrace();
			   }
	       }
			
		   if(address_arr!=null){		   

				 for( int k=0;k<address_arr.length;k++ )
                      Log.write(Log.LOG_DEBUG, "address[" + k + "] = " + address_arr[k]);
		              
                 // An empty list, for example from a Linux host whose interfaces report no
                 // addresses, returns null.
                 if( address_arr.length <= 0 ){
					 return null;
				 }
         
				 ManageSocket[] tmpSocketArr=null;
			  		   
				 // Per-address sockets are made only when there are several addresses and the OS
				 // name does not start with "Mac".
				 if(address_arr.length != 1 && !using_OS.startsWith("Mac")){
					tmpSocketArr= new ManageSocket[address_arr.length];					
					int arrayElement=0;
							 
					for( int k=0;k<address_arr.length;k++ ){
						 Log.write(Log.LOG_DEBUG, "address[" + k + "] = " + address_arr[k]);
						 ManageSocket tmp_Socket=new ManageSocket();	
						 if(tmp_Socket.CreateSocket(0,address_arr[k])){
							 tmpSocketArr[k]=tmp_Socket;
                             Log.write(Log.LOG_DEBUG, "Create Socket with "+address_arr[k]);					 
						 }else{
							 // Null entries keep array positions aligned with address_arr, and
							 // both callers skip them.
							 tmpSocketArr[k]=null;
                             Log.write(Log.LOG_DEBUG, "Can not create Socket with "+address_arr[k]);					 
						 }						  
					}
							return tmpSocketArr;
	            }else{
					  tmpSocketArr=new ManageSocket[1];
					  tmpSocketArr[0]=new ManageSocket();
					  // The result of CreateSocket() is not checked here, so the caller always
					  // gets one non-null socket.
					  tmpSocketArr[0].CreateSocket();
					  Log.write(Log.LOG_DEBUG, "address is default address");   
					  return  tmpSocketArr;	  
				}
             }else{  
				     return null;
               }   
	    }
}
