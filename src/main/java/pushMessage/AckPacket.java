/*
 * Decodes an acknowledgement payload: bytes 4 to 7 give the packet type and, only for payloads
 * longer than eight bytes, bytes 8 to 11 give the error code, both little-endian.
 */
package pushMessage;

public class AckPacket{
	private int	iPkgType = 0;
	private int	iErrorCode = 0;

	public void ParsePayLoad(byte[] payload){
		byte[] type = new byte[4];
		System.arraycopy(payload, 4, type, 0, 4);
		iPkgType = BasePacket.ByteToInt(type);
		if(payload.length > 8){
			byte[] error = new byte[4];
			System.arraycopy(payload, 8, error, 0, 4);
			iErrorCode = BasePacket.ByteToInt(error);
		}
	}
	
	public int GetPKGType(){
		return iPkgType;
	}
	
	public int GetErrorCode(){
		return iErrorCode;
	}
}
