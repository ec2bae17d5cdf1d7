/*
 * Holds a 105-byte frame with its type code in byte 0 and six indicator bytes in positions 1-6.
 */
package Function;

class PacketWireless {
	public PacketWireless()
	{
	}

	byte[] wirelessB = new byte[105];
	
	public boolean setPacketType(byte[] packetType) 
	{
		for ( int i=0;i<1;i++ )
			wirelessB[i] = packetType[i];
		return true;
	}	
	
	public boolean setInd(byte[] ind) 
	{
		for ( int i=1;i<7;i++ )
			wirelessB[i] = ind[i-1];
		return true;
	}	
	int getLength()
	{
		return wirelessB.length;	
	}
	
	public byte[] getInd() 
    {
		byte[] rtn = new byte[6];
		for ( int i=1;i<7;i++ )
			rtn[i-1] = wirelessB[i];
		return rtn;
    }
	

}
