/*
 * Holds the 19-byte address-setting frame: a type byte, then IP, mask and gateway in bytes 1-12,
 * and the MAC in bytes 13-18.
 */
package Function;

class PacketTcpip extends Packet
{
	public PacketTcpip()
	{
	}

	byte[] tcpipB = new byte[19];
	
	
	public boolean setPacketType(byte[] packetType) 
	{
		for ( int i=0;i<1;i++ )
			tcpipB[i] = packetType[i];
		return true;
	}	
	
	int getLength()
	{
		return tcpipB.length;	
	}
	
	public byte[] getMacAddr() 
    {
		byte[] rtn = new byte[6];
		for ( int i=13;i<19;i++ )
			rtn[i-13] = tcpipB[i];
		return rtn;
    }
}
