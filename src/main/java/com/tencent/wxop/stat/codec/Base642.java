/*
 * Encodes bytes to Base64 and decodes them back through a decoder and an encoder that write into
 * byte arrays this class allocates.
 */
package com.tencent.wxop.stat.codec;

/**
 * base64的加解码工具类
 */
public class Base642 {
    /**
     * Base64的构造方法。
     */
    private Base642() {
    }

    /**
     * 对base64的字节数组进行解码
     *
     * @param data base64的字节数组
     * @return 解码后的字节数组
     * @throws IllegalArgumentException 解码异常时，抛出的异常
     */
    public static byte[] decode(byte[] data) {
        int length = data.length;
        // Every 4 input bytes yield at most 3 output bytes, so length * 3 / 4 is an upper bound;
        // example: 8 input bytes give a 6-byte buffer.
        Base64Decoder decoder = new Base64Decoder(new byte[length * 3 / 4]);
        if (!decoder.process(data, length)) {
            throw new IllegalArgumentException("bad base-64");
        } else {
            int count = decoder.outputLength;
            byte[] output = decoder.output;
            // When the buffer was filled exactly it is returned as is; otherwise it is trimmed to
            // count bytes.
            if (count == output.length) {
                return output;
            } else {
                byte[] temp = new byte[count];
                System.arraycopy(output, 0, temp, 0, count);
                return temp;
            }
        }
    }

    /**
     * 对字节数组进行base64编码
     *
     * @param data 字节数组，编码前的。
     * @return base64编码的字节数组
     */
    public static byte[] encode(byte[] data) {
        int length = data.length;
        Base64Encoder encoder = new Base64Encoder();
        // 预先计算编码后的输出长度
        int len = length / 3 * 4;
        if (encoder.doPadding) {
            // Example: 5 input bytes give 5 / 3 * 4 = 4, then 4 more for the partial group, 8 in
            // total.
            if (length % 3 > 0) {
                len += 4;
            }
        } else {
            // Without padding a leftover 1 byte needs 2 chars and 2 bytes need 3; example: 5 input
            // bytes give 4 + 3 = 7.
            switch (length % 3) {
                case 1:
                    len += 2;
                    break;
                case 2:
                    len += 3;
                    break;
            }
        }
        // 每57个输入字节一行，加上换行符所占长度
        if (encoder.doNewline && length > 0)
            len += (!encoder.doCr ? 1 : 2) * ((length - 1) / 57 + 1);
        encoder.output = new byte[len];
        encoder.process(data, length);
        // Checked only when Java assertions are enabled.
        assert encoder.outputLength == len;
        return encoder.output;
    }
}
