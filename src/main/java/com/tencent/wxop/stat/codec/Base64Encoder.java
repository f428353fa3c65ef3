package com.tencent.wxop.stat.codec;

/**
 * Base64 编码器：带 '=' 补齐、不换行；process 把输入编码到 output
 */
public class Base64Encoder {

    public final boolean doPadding = true;
    public final boolean doNewline = false;
    public final boolean doCr = false;
    public byte[] output;
    public int outputLength;

    public boolean process(byte[] input, int length) {
        byte[] data = input;
        if (length != input.length) {
            data = new byte[length];
            System.arraycopy(input, 0, data, 0, length);
        }
        byte[] encoded = java.util.Base64.getEncoder().encode(data);
        if (output == null || output.length < encoded.length) {
            output = new byte[encoded.length];
        }
        System.arraycopy(encoded, 0, output, 0, encoded.length);
        outputLength = encoded.length;
        return true;
    }
}
