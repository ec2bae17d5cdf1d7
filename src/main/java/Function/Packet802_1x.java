/*
 * Holds a 61-byte frame whose six indicator bytes occupy positions 1-6.
 */
package Function;

class Packet802_1x {
	byte[] B802_1x = new byte[61];

	public Packet802_1x()
	{
	}
	
	public boolean setInd(byte[] ind) 
	{
		for ( int i=1;i<7;i++ )
			B802_1x[i] = ind[i-1];
		return true;
	}	
	int getLength()
	{
		return B802_1x.length;	
	}
	
	public byte[] getInd() 
    {
		byte[] rtn = new byte[6];
		for ( int i=1;i<7;i++ )
			rtn[i-1] = B802_1x[i];
		return rtn;
    }
	

}
