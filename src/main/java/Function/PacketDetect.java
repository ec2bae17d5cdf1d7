/*
 * Holds the 65-byte discovery frame and decodes its fields. Byte 0 is the type, 1-6 the indicator,
 * 7-26 the name, 47-52 the MAC, 53-56 the IP, 57-60 the mask and 61-64 the gateway.
 * Packet.getPacket fills detectB directly from the socket, then calls the getters.
 */
package Function;

import java.io.UnsupportedEncodingException;

class PacketDetect extends Packet
{
	public PacketDetect()
	{
	}

	byte[] detectB = new byte[65];
	
	
	public boolean setPacketType(byte[] packetType) 
	{
		for ( int i=0;i<1;i++ )
			detectB[i] = packetType[i];
		return true;
	}	
	
	public boolean setInd(byte[] ind) 
	{
		for ( int i=1;i<7;i++ )
			detectB[i] = ind[i-1];
		return true;
	}	
	
	public byte[] getInd() 
    {
		byte[] rtn = new byte[6];
		for ( int i=1;i<7;i++ )
			rtn[i-1] = detectB[i];
		return rtn;
    }
	
	int getLength()
	{
		return detectB.length;	
	}
	
	public String getMacAddr()
	{
		byte[] rtn = new byte[6];
		for ( int i=47;i<53;i++ )
			rtn[i-47] = detectB[i];		
		return BasicFun.toHexString(rtn);
	}
	
	public String getPrinterName()
	{			
		// The name field is a fixed 20 bytes, so shorter names keep their trailing padding bytes
		// in the String; getPacket trims them away.
		byte[] ptrName = new byte[20];
		for ( int i=0;i<20;i++ )
			ptrName[i] = detectB[i+7];		
		try{
			return ( new String(ptrName, "UTF-8") );
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		return "";
	}	
	
	public String getIPAddress()
	{		
		String ip;
		byte[] ipAddr = new byte[4];
		for ( int i=53;i<57;i++ )
			ipAddr[i-53] = detectB[i];		
		// Each of the four bytes passes through BasicFun.byte2int, and the results are joined with
		// dots.
		ip = String.valueOf(BasicFun.byte2int(ipAddr[0]));
		for ( int i=1;i<4;i++ )
			ip += "." + String.valueOf(BasicFun.byte2int(ipAddr[i]));
		return ip;
	}
	
	public String getSubnetMask()
	{		
		String mask;
		byte[] maskVal = new byte[4];
		for ( int i=57;i<61;i++ )
			maskVal[i-57] = detectB[i];		
		mask = String.valueOf(BasicFun.byte2int(maskVal[0]));
		for ( int i=1;i<4;i++ )
			mask += "." + String.valueOf(BasicFun.byte2int(maskVal[i]));
		return mask;
	}
	
	public String getGateway()
	{		
		String gway;
		byte[] gwayVal = new byte[4];
		for ( int i=61;i<65;i++ )
			gwayVal[i-61] = detectB[i];		
		gway = String.valueOf(BasicFun.byte2int(gwayVal[0]));
		for ( int i=1;i<4;i++ )
			gway += "." + String.valueOf(BasicFun.byte2int(gwayVal[i]));
		return gway;
	}
}
