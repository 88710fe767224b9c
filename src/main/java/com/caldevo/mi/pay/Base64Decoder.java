/*
 * Decodes standard Base64 text into bytes, using the + and / alphabet with = padding. A static
 * block fills the lookup tables. decode strips whitespace in place, decodes every group but the
 * last directly, and handles padding in the last group by shrinking the output. Malformed input
 * returns null rather than throwing.
 */
package com.caldevo.mi.pay;

/**
 * Base64 解码工具类 *
 */

public final class Base64Decoder {
    private static final byte[] decodeTable;

    private static final char[] encodeTable;

    // initialise the decoder and encoder tables.
    static {
        int i;
        int j;

        // Indexed by ASCII code: each alphabet character maps to its 6-bit value and every other
        // code maps to -1, which isValidBase64Char treats as invalid.
        decodeTable = new byte[128];

        for (i = 0; i < 128; i++)
            decodeTable[i] = (byte) -1;

        for (i = 'Z'; i >= 'A'; i--)
            decodeTable[i] = (byte) (i - 'A');

        for (i = 'z'; i >= 'a'; i--)
            decodeTable[i] = (byte) (i - 'a' + 26);

        for (i = '9'; i >= '0'; i--)
            decodeTable[i] = (byte) (i - '0' + 52);

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        encodeTable = new char[64];

        for (i = 0; i <= 25; i++)
            encodeTable[i] = (char) ('A' + i);

        for (i = 26, j = 0; i <= 51; i++, j++)
            encodeTable[i] = (char) ('a' + j);

        for (i = 52, j = 0; i <= 61; i++, j++)
            encodeTable[i] = (char) ('0' + j);

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * 填充符填充
     */
    private static boolean isPadding(char c) {
        return (c == '=');
    }

    /**
     * 解码 *
     */
    public static byte[] decode(String string) {

        if (string == null) {
            return null;
        }

        char[] data = string.toCharArray();
        int len = removeWhiteSpace(data);
        // After whitespace is removed the length must be a multiple of 4, so unpadded input such
        // as a 6-character string is rejected.
        if (len % 4 != 0) {
            return null;
        }

        int datalen = (len / 4) * 3;

        // Empty or all-whitespace input decodes to an empty array, not null.
        if (datalen == 0) {
            return new byte[0];
        }

        byte[] out = new byte[datalen];

        int outIndex = 0;
        int dataIndex = 0;
        // in decodestring we omit checking the last set of four bytes, as they
        // need special processing for = ==
        for (int i = 0; i < ((len / 4) - 1); i++) {
            char c1 = data[dataIndex++];
            char c2 = data[dataIndex++];
            char c3 = data[dataIndex++];
            char c4 = data[dataIndex++];
            // A padding or foreign character in any group before the last returns null.
            if (isValidBase64Char(c1) && isValidBase64Char(c2)
                    && isValidBase64Char(c3) && isValidBase64Char(c4)) {
                byte b1 = decodeTable[c1];
                byte b2 = decodeTable[c2];
                byte b3 = decodeTable[c3];
                byte b4 = decodeTable[c4];
                // Four 6-bit values pack into three bytes as 6+2, 4+4 and 2+6 bits; the byte cast
                // keeps the low 8 bits of each shifted value.
                out[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
                out[outIndex++] = (byte) ((b2 & 0x0f) << 4 | b3 >> 2 & 0x0f);
                out[outIndex++] = (byte) (b3 << 6 | b4);
            } else
                return null;
        }

        // this handles the last four bytes
        char c1 = data[dataIndex++];
        char c2 = data[dataIndex++];
        char c3 = data[dataIndex++];
        char c4 = data[dataIndex++];

        if (!isValidBase64Char(c1) || !isValidBase64Char(c2))
            return null;
        byte b1 = decodeTable[c1];
        byte b2 = decodeTable[c2];

        if (!isValidBase64Char(c3) || !isValidBase64Char(c4)) {
            if (isPadding(c3) && isPadding(c4)) {
                // With two pads only 8 bits are real, so the low 4 bits of the second value must
                // be zero. Example: QQ== gives 16 and 16, and 16<<2 | 16>>4 = 65, a single byte.
                if ((b2 & 0xf) != 0)
                    return null;

                byte[] tmp = new byte[(len / 4 - 1) * 3 + 1];
                System.arraycopy(out, 0, tmp, 0, (len / 4 - 1) * 3);
                tmp[outIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } else if (!isPadding(c3) && isPadding(c4)) {
                byte b3 = decodeTable[c3];
                // With one pad 16 bits are real, so the low 2 bits of the third value must be
                // zero, and the result holds two bytes for this group.
                if ((b3 & 0x3) != 0)
                    return null;

                byte[] tmp = new byte[(len / 4 - 1) * 3 + 2];
                System.arraycopy(out, 0, tmp, 0, (len / 4 - 1) * 3);
                tmp[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[outIndex] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
                return tmp;
            } else {
                // A pad in third place with a data character in fourth place is invalid.
                return null;
            }
        } else {
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            out[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
            out[outIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            out[outIndex++] = (byte) (b3 << 6 | b4);
        }

        return out;
    }

    /**
     * remove WhiteSpace from MIME containing encoded Base64 data.
     *
     * @param data the characterarray holding the data.
     * @return the number of characters in the array that are Base64 encoding
     * characters.
     */
    private static int removeWhiteSpace(char[] data) {
        // Compacts the array in place by shifting non-whitespace characters left; characters past
        // the returned count are stale and must be ignored.
        if (data == null) {
            return 0;
        }

        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!(data[i] == ' ' || data[i] == '\n' || data[i] == '\r'
                    || data[i] == '\t'))
                data[newSize++] = data[i];
        }
        return newSize;
    }

    /**
     * 判断该字符是不是属于Base64编码集的字符
     *
     * @param c 字符
     * @return boolean true表示属于Base64编码，反之不属于
     */
    private static boolean isValidBase64Char(char c) {
        // The 0x80 check keeps non-ASCII characters from indexing past the 128-entry table.
        return c < 0x80 && decodeTable[c] != -1;
    }

}
