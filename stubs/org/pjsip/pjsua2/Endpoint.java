/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 协议栈：替身只记录状态（创建、初始化、启动、销毁），不打开任何端口 */
public class Endpoint {
    private boolean created;
    private boolean started;
    private final java.util.Set<Thread> registeredThreads = new java.util.HashSet<>();

    public void libCreate() throws Exception {
        created = true;
    }

    public void libInit(EpConfig config) throws Exception {
        if (!created) {
            throw new Exception("libCreate() first");
        }
    }

    public int transportCreate(int type, TransportConfig config) throws Exception {
        if (!created) {
            throw new Exception("libCreate() first");
        }
        return 0;
    }

    public void libStart() throws Exception {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized boolean libIsThreadRegistered() {
        return registeredThreads.contains(Thread.currentThread());
    }

    public synchronized void libRegisterThread(String name) throws Exception {
        if (!created) {
            throw new Exception("libCreate() first");
        }
        registeredThreads.add(Thread.currentThread());
    }

    public void libDestroy() {
        created = false;
        started = false;
    }

    public void delete() {
        libDestroy();
    }
}
