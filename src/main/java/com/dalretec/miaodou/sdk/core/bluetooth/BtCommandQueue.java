package com.dalretec.miaodou.sdk.core.bluetooth;

import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.io.IOException;
import java.util.LinkedList;

/**
 * 经典蓝牙开门命令的队列：命令依次执行，一条完成（IO_FINISHED_MSG）后再执行下一条。
 * 替身：附近没有门锁，每条命令执行时以“连接失败”结束。
 */
public class BtCommandQueue {

    /** 命令完成回调 */
    public interface CommandCallback {
        void onFinished(String message);

        void onElapsedTime(String millis);

        long getStartTime();
    }

    /** 一条连接并开门的命令 */
    public static class BtCommand {
        private final String address;
        private final MDVirtualKey key;
        private CommandCallback callback;
        private boolean prepared;

        public BtCommand(String address, MDVirtualKey key) {
            this.address = address;
            this.key = key;
        }

        public void prepare() throws IOException {
            if (address == null) {
                throw new IOException("设备地址为空");
            }
            prepared = true;
        }

        public String getAddress() { return address; }
        public MDVirtualKey getKey() { return key; }
        public CommandCallback getCallback() { return callback; }
        public void setCallback(CommandCallback callback) { this.callback = callback; }

        void execute() {
            if (callback != null) {
                callback.onFinished("连接失败：附近没有该门锁");
            }
        }
    }

    /** 命令完成时的消息 */
    public static class MsgDef {
        public static class IOFinishedResult {
            public final int errcode;
            private final String errmsg;
            private final BtCommand openDoorPair;

            public IOFinishedResult(BtCommand openDoorPair, int errcode, String errmsg) {
                this.openDoorPair = openDoorPair;
                this.errcode = errcode;
                this.errmsg = errmsg;
            }

            public String getErrmsg() { return errmsg; }
            public BtCommand getOpenDoorPair() { return openDoorPair; }
        }
    }

    /** 命令队列 */
    public static class CommandQueue {
        private static CommandQueue sInstance;
        private final LinkedList<BtCommand> queue = new LinkedList<>();
        private boolean running;

        public static synchronized CommandQueue getInstance() {
            if (sInstance == null) {
                sInstance = new CommandQueue();
            }
            return sInstance;
        }

        public synchronized void enqueue(BtCommand command) {
            queue.add(command);
            if (!running) {
                runNext();
            }
        }

        /** 当前命令完成，执行下一条 */
        public synchronized void moveToNext() {
            running = false;
            runNext();
        }

        private void runNext() {
            BtCommand next = queue.poll();
            if (next == null) {
                return;
            }
            running = true;
            next.execute();
            running = false;
            runNext();
        }
    }
}
