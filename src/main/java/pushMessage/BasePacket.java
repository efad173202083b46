/*
 * Builds a packet in data as an 8-byte little-endian header (flag, then payload length) followed
 * by the payload, and reads the payload back with a 16-bit table-driven CRC. SetPkgHead allocates
 * data, so it must run before SetPkgPayLoadType, SetPkgPayLoad, SetPayLoadData or GetPayLoadData,
 * which all write or read that array. GetPayLoadData returns a copy of the payload whose first
 * four bytes are replaced by the CRC of the payload.
 */
package pushMessage;

public class BasePacket {
	public byte data[];

	public BasePacket(){
		// CRC lookup table
		table = new int[] {
				0, 4129, 8258, 12387, 16516, 20645, 24774, 28903,
				33032, 37161, 41290, 45419, 49548, 53677, 57806, 61935,
				4657, 528, 12915, 8786, 21173, 17044, 29431, 25302,
				37689, 33560, 45947, 41818, 54205, 50076, 62463, 58334,
				9314, 13379, 1056, 5121, 25830, 29895, 17572, 21637,
				42346, 46411, 34088, 38153, 58862, 62927, 50604, 54669,
				13907, 9842, 5649, 1584, 30423, 26358, 22165, 18100,
				46939, 42874, 38681, 34616, 63455, 59390, 55197, 51132,
				18628, 22757, 26758, 30887, 2112, 6241, 10242, 14371,
				51660, 55789, 59790, 63919, 35144, 39273, 43274, 47403,
				23285, 19156, 31415, 27286, 6769, 2640, 14899, 10770,
				56317, 52188, 64447, 60318, 39801, 35672, 47931, 43802,
				27814, 31879, 19684, 23749, 11298, 15363, 3168, 7233,
				60846, 64911, 52716, 56781, 44330, 48395, 36200, 40265,
				32407, 28342, 24277, 20212, 15891, 11826, 7761, 3696,
				65439, 61374, 57309, 53244, 48923, 44858, 40793, 36728,
				37256, 33193, 45514, 41451, 53516, 49453, 61774, 57711,
				4224, 161, 12482, 8419, 20484, 16421, 28742, 24679,
				33721, 37784, 41979, 46042, 49981, 54044, 58239, 62302,
				689, 4752, 8947, 13010, 16949, 21012, 25207, 29270,
				46570, 42443, 38312, 34185, 62830, 58703, 54572, 50445,
				13538, 9411, 5280, 1153, 29798, 25671, 21540, 17413,
				42971, 47098, 34713, 38840, 59231, 63358, 50973, 55100,
				9939, 14066, 1681, 5808, 26199, 30326, 17941, 22068,
				55628, 51565, 63758, 59695, 39368, 35305, 47498, 43435,
				22596, 18533, 30726, 26663, 6336, 2273, 14466, 10403,
				52093, 56156, 60223, 64286, 35833, 39896, 43963, 48026,
				19061, 23124, 27191, 31254, 2801, 6864, 10931, 14994,
				64814, 60687, 56684, 52557, 48554, 44427, 40424, 36297,
				31782, 27655, 23652, 19525, 15522, 11395, 7392, 3265,
				61215, 65342, 53085, 57212, 44955, 49082, 36825, 40952,
				28183, 32310, 20053, 24180, 11923, 16050, 3793, 7920
		};
	}

	/**
	 * Payload size set by SetPkgHead; GetPayLoadData copies exactly this many bytes starting at
	 * offset 8.
	 */
	public int  	payloadLen = 0;
	/**
	 * Filled by the constructor; CRCCheck indexes it with a value masked to 0 to 255.
	 */
	int 	table[];	


	public int SizeOf(){
		return data.length;
	}


	public void SetPkgHead(int flag,int len){
		// Header plus payload: a length of 20 gives a 28-byte array, with the payload at offsets 8
		// to 27.
		data = new byte[len+8];
		payloadLen = len;
		IntToByte(flag,data,0);
		IntToByte(len,data,4);
		
	}

	public void SetPkgPayLoadType(int type){
		// Offset 12 is payload byte 4; payload bytes 0 to 3 (offsets 8 to 11) are the slot
		// GetPayLoadData fills with the CRC.
		IntToByte(type,data,12);
	}
	
	public void SetPkgPayLoad(byte[] payload){
		// The payload starts at offset 16, so it must be no longer than the length given to
		// SetPkgHead minus 8.
		System.arraycopy(payload, 0, data, 16, payload.length);
	}
	
	public byte[] GetPayLoadData(){
		byte[] pl = new byte[payloadLen];
		System.arraycopy(data, 8, pl, 0, pl.length);
		// The CRC covers all payloadLen bytes, including the first four as they stand before being
		// overwritten; the array data itself is left unchanged.
		int crc = this.CRCCheck(pl);
		BasePacket.IntToByte(crc, pl, 0);
		return pl;
	}
	
	public void SetPayLoadData(byte[] encodeData){
		System.arraycopy(encodeData, 0, this.data, 8, encodeData.length);
	}
	
	 /**
	  * Little-endian: 0x12345678 is written as 0x78, 0x56, 0x34, 0x12 at pos to pos+3.
	  */
	 static public void IntToByte (int  i, byte[] bt, int pos)
	{
		int temp=0;

	  temp=i&0x000000ff;
	  bt[pos+0]=(byte)temp;
	 
	  temp=i&0x0000ff00; 
	  bt[pos+1]=(byte) (temp>>8);    
	     
	  temp=i&0x00ff0000;
	  bt[pos+2]=(byte)(temp>>16);
	  
	  temp=i&0xff000000; 
	  bt[pos+3]=(byte) (temp>>24); 
	      
	}
	static public int ByteToInt (byte[] b)
	{
		int s =0;	
		int s0 = 0;		
		int s1 = 0;
		int s2 = 0;
		int s3 = 0;	

		// Masking with 0xff stops sign extension, so the byte -1 becomes 255 and the bytes 0xFF,
		// 0, 0, 0 read as 255.
		s0 =(b[0] & 0xff);
		s1 =(b[1] & 0xff);
		s2  =(b[2] & 0xff);
		s3  =(b[3] & 0xff);

		s3 <<= 24;
		s2 <<= 16;
		s1 <<= 8;
		s=s0|s1|s2|s3;
		return s;
	}
	
	public int CRCCheck(byte[] payload){
		int crc = 0;
		for(byte b:payload){
			// Each byte is folded into the high byte of the running value, and & 0xffff keeps it
			// to 16 bits; the & 0xff also drops the sign of a negative byte. An empty payload
			// gives 0.
			crc = (table[((crc >> 8) ^ b) & 0xff] ^ (crc << 8)) & 0xffff;
		}
		return crc;
	}
}
