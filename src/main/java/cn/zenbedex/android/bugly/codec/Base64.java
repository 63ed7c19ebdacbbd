/*
 * Encodes bytes to Base64-style text with its own alphabet: lowercase letters take values 0-25,
 * uppercase 26-51, digits 52-61, then '+' and '/', with the letters at 15/16 and 34/35 swapped. A
 * static block builds the tables once, and encode packs each 3 input bytes into 4 characters, pads
 * the tail with '=', and can break the output into 76-character lines.
 */
package cn.zenbedex.android.bugly.codec;

public class Base64
{
	private static byte[] encodeTable = new byte[64];
	private static byte[] decodeTable = new byte[256];

	/**
	 * Each swap in encodeTable is mirrored in decodeTable, so value 15 encodes to 'q' and 'q'
	 * decodes to 15.
	 */
	static
	{
		for (int i = 0; i < 255; i++)
		{
			decodeTable[i] = (byte) -1;
		}

		for (int i = 'a'; i <= 'z'; i++)
		{
			decodeTable[i] = (byte) (i - 'a');
		}
		decodeTable['p'] = 16;
		decodeTable['q'] = 15;

		for (int i = 'A'; i <= 'Z'; i++)
		{
			decodeTable[i] = (byte) (i - 'A' + 26);
		}
		decodeTable['I'] = 35;
		decodeTable['J'] = 34;

		for (int i = '0'; i <= '9'; i++)
		{
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		for (int i = 0; i <= 25; i++)
		{
			encodeTable[i] = (byte) ('a' + i);
		}
		encodeTable[15] = (byte) 'q';
		encodeTable[16] = (byte) 'p';

		int i = 0;
		for (int j = 26; j <= 51; j++)
		{
			encodeTable[j] = (byte) ('A' + i++);
		}
		encodeTable[34] = (byte) 'J';
		encodeTable[35] = (byte) 'I';

		i = 0;
		for (int j = 52; j <= 61; j++)
		{
			encodeTable[j] = (byte) ('0' + i++);
		}
		encodeTable[62] = (byte) '+';
		encodeTable[63] = (byte) '/';
	}

	public static byte[] encode(byte[] bytes)
	{
		return encode(bytes, false);
	}

	public static byte[] encode(byte[] bytes, boolean addNewline)
	{
		// Output takes 4 characters per started 3-byte group; 5 bytes give bits 40, n 1, leave 16,
		// so length 8.
		int bits = bytes.length * 8;
		int leave = bits % 24;
		int n = bits / 24;
		int newLines = 0;
		int length = 0;
		if (leave != 0)
		{
			length = (n + 1) * 4;
		}
		else
		{
			length = n * 4;
		}
		int add = 0;
		if (addNewline)
		{
			if (lineSeparator().length == 0)
			{
				add = 0;
			}
			else
			{
				// Every started 76-character line counts a separator, the last one included, so
				// 100 characters give 2 separators and length 102.
				newLines = (int) Math.ceil(length / 76.0F);
				add = lineSeparator().length * newLines;
			}
			length += add;
		}

		byte[] out = new byte[length];
		int originIndex = 0, destIndex = 0;
		// number of line separators inserted so far
		int written = 0;
		int nextLimit = 76;
		for (int i = 0; i < n; i++)
		{
			originIndex = i * 3;
			byte first = bytes[originIndex++];
			byte second = bytes[originIndex++];
			byte third = bytes[originIndex++];
			// The masks after each shift clear sign extension from negative bytes, so every table
			// index stays within 0-63.
			byte rc1 = (byte) (second & 0x0f);
			byte rc0 = (byte) (first & 0x03);
			byte c1 = (byte) (first >> 2 & 0x3f);
			byte c2 = (byte) (second >> 4 & 0x0f);
			byte c3 = (byte) (third >> 6 & 0x03);

			out[(destIndex++)] = encodeTable[c1];
			out[(destIndex++)] = encodeTable[(rc0 << 4 | c2)];
			out[(destIndex++)] = encodeTable[(rc1 << 2 | c3)];
			out[(destIndex++)] = encodeTable[(third & 0x3f)];

			if (addNewline && destIndex == nextLimit)
			{
				System.arraycopy(lineSeparator(), 0, out, destIndex, lineSeparator().length);
				written++;
				// The next break comes 76 characters later plus the separators already written;
				// with a 1-byte separator the second break is at 153.
				nextLimit = (written + 1) * 76 + lineSeparator().length * written;
				destIndex += lineSeparator().length;
			}
		}

		int offset = n * 3;
		if (leave == 8)
		{
			byte first = bytes[offset++];
			byte rc0 = (byte) (first & 0x03);
			byte c1 = (byte) (first >> 2 & 0x3f);

			out[(destIndex++)] = encodeTable[c1];
			out[(destIndex++)] = encodeTable[(rc0 << 4)];
			// 61 is '=', so one leftover byte gives two characters and two '='.
			out[(destIndex++)] = 61;
			out[(destIndex++)] = 61;
		}
		else if (leave == 16)
		{
			byte first = bytes[offset++];
			byte second = bytes[offset++];
			byte rc1 = (byte) (second & 0x0f);
			byte rc0 = (byte) (first & 0x03);
			byte c1 = (byte) (first >> 2 & 0x3f);
			byte c2 = (byte) (second >> 4 & 0x0f);

			out[(destIndex++)] = encodeTable[c1];
			out[(destIndex++)] = encodeTable[(rc0 << 4 | c2)];
			out[(destIndex++)] = encodeTable[(rc1 << 2)];
			out[(destIndex++)] = 61;
		}

		// A last line shorter than 76 characters never reaches a break in the loop, so its
		// separator goes at the end of the buffer.
		if (addNewline && written < newLines)
		{
			System.arraycopy(lineSeparator(), 0, out, length - lineSeparator().length, lineSeparator().length);
		}
		return out;
	}

	private static byte[] lineSeparator()
	{
		byte[] bytes = null;
		try
		{
			bytes = "\n".getBytes("utf-8");
		}
		catch (Throwable e)
		{
		}
		return bytes;
	}
}
