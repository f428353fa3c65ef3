package com.lorveno.project.socket.conn;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class CommandDecoder extends CumulativeProtocolDecoder {

    private final Charset charset;

    public CommandDecoder(final Charset charset) {
        this.charset = charset;
    }

    @Override
    protected boolean doDecode(final IoSession session, final IoBuffer in, final ProtocolDecoderOutput out) throws Exception {

        // A message ends at a line feed; a message not yet ended and the bytes after one are kept
        // buffered until more data arrives.
        int end = in.indexOf((byte) '\n');
        boolean complete = end >= 0;
        if (complete) {

            CharsetDecoder decoder = charset.newDecoder();
            // Decodes one message up to its line feed, without the line end.
            String temp = in.getString(end - in.position() + 1, decoder).trim();
            out.write(temp);

        }

        return complete;
    }

}
