/*
 * Maps SDK message types to numbers: getChattingMessageType gives one fixed int per type, and
 * getMessageRowType picks a row-type id from both type and direction.
 */
package com.lorveno.project.ui.message.ui.chatting;

import com.lorveno.project.ui.message.ui.chatting.model.ChattingRowType;
import com.yuntongxun.ecsdk.ECMessage;

public class ChattingsRowUtils {

    public static int getChattingMessageType(ECMessage.Type type) {
        // Types not listed below, and a null type, keep 0.
        int messageType = 0;
        if (type == ECMessage.Type.TXT) {
            messageType = 2000;
        } else if (type == ECMessage.Type.VOICE) {
            messageType = 60;
        } else if (type == ECMessage.Type.IMAGE) {
            messageType = 200;
        } else if (type == ECMessage.Type.VIDEO) {
            // VIDEO and FILE both give 1024.
            messageType = 1024;
        } else if (type == ECMessage.Type.FILE) {
            messageType = 1024;
        }

        return messageType;
    }

    /**
     * Returns a row-type id. The listed types pick their row by direction; unlisted types give -1.
     */
    public static Integer getMessageRowType(ECMessage msg) {
        // msg must not be null; it is dereferenced before any check.
        ECMessage.Type type = msg.getType();
        ECMessage.Direction direction = msg.getDirection();

        if (type == ECMessage.Type.TXT) {
            // Any direction other than RECEIVE, including null, selects the TRANSMIT row; the same
            // holds in each branch below.
            return direction == ECMessage.Direction.RECEIVE ? ChattingRowType.DESCRIPTION_ROW_RECEIVED
                    .getId() : ChattingRowType.DESCRIPTION_ROW_TRANSMIT.getId();
        } else if (type == ECMessage.Type.VOICE) {
            return direction == ECMessage.Direction.RECEIVE ? ChattingRowType.VOICE_ROW_RECEIVED.getId()
                    : ChattingRowType.VOICE_ROW_TRANSMIT.getId();
        } else if (type == ECMessage.Type.FILE || type == ECMessage.Type.VIDEO) {
            return direction == ECMessage.Direction.RECEIVE ? ChattingRowType.FILE_ROW_RECEIVED.getId()
                    : ChattingRowType.FILE_ROW_TRANSMIT.getId();
        } else if (type == ECMessage.Type.IMAGE) {
            return direction == ECMessage.Direction.RECEIVE ? ChattingRowType.IMAGE_ROW_RECEIVED.getId()
                    : ChattingRowType.IMAGE_ROW_TRANSMIT.getId();
        }

        return -1;
    }

}
