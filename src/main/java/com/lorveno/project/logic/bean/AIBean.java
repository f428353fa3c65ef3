/*
 * Serializable holder for a remark and a list of chat entries, each entry pairing an ask string
 * with an answer and a voice string.
 */
package com.lorveno.project.logic.bean;

import java.io.Serializable;
import java.util.List;

public class AIBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed instances readable as long as the fields
     * stay compatible; the nested ChatBean has its own.
     */
    private static final long serialVersionUID = 12312L;

    private String remark;
    private List<ChatBean> chat;

    public List<ChatBean> getChat() {
        return chat;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getChat.
     */
    public void setChat(List<ChatBean> chat) {
        this.chat = chat;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public static class ChatBean implements Serializable{
        private static final long serialVersionUID = 12313L;

        private String answer;
        private String ask;
        private String voice;

        public String getAnswer() {
            return answer;
        }

        public String getAsk() {
            return ask;
        }

        public String getVoice() {
            return voice;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }
}
