package com.tencent.wxop.stat.codec;

/**
 * Base64 解码器：process 把输入解码到 output，outputLength 为解码出的字节数；输入非法时返回 false
 */
public class Base64Decoder {

    public byte[] output;
    public int outputLength;

    public Base64Decoder(byte[] output) {
        this.output = output;
    }

    public boolean process(byte[] input, int length) {
        StringBuilder clean = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = (char) (input[i] & 0xff);
            if (!Character.isWhitespace(c)) {
                clean.append(c);
            }
        }
        byte[] decoded;
        try {
            decoded = java.util.Base64.getDecoder().decode(clean.toString());
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (output == null || output.length < decoded.length) {
            output = new byte[decoded.length];
        }
        System.arraycopy(decoded, 0, output, 0, decoded.length);
        outputLength = decoded.length;
        return true;
    }
}
