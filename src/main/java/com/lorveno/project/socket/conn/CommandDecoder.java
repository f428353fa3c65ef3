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

        // Four bytes or fewer are kept buffered until more data arrives.
        boolean complete = in.remaining() > 4;
        if (complete) {

            CharsetDecoder decoder = charset.newDecoder();
            // Decodes everything remaining as one string, without looking for message boundaries.
            String temp = in.getString(decoder);
            out.write(temp);

        }

        return complete;
    }

}
