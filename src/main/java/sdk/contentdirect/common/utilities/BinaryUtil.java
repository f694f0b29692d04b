/*
 * Byte helpers: one reads an unsigned little-endian number from a byte array, and the other
 * formats one byte as two uppercase hex digits.
 */
package sdk.contentdirect.common.utilities;

public class BinaryUtil {

	public static long readUnsignedNumber(byte[] byteArray){
		
		int byteCount = byteArray.length;
		
		long result = 0;
		
		for (int i = 0; i < byteCount; i++){
			
			// The mask drops sign extension, and byte i is shifted by 8*i, so {0x01, 0x02} gives
			// 0x0201 = 513.
			result += (0xFF & (long)byteArray[i]) << (i * 8);
		}
		
		return result;
	}

	public static String getHex(byte input) {
		char[] HEXCHARS = "0123456789ABCDEF".toCharArray();
		StringBuilder output = new StringBuilder(2);
		int current = (input & 0xF0) >> 4;
		output.append(HEXCHARS[current]);
		current = input & 0x0F;
		output.append(HEXCHARS[current]);
		return output.toString();
	}
}
