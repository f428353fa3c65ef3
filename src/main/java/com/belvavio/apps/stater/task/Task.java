package com.belvavio.apps.stater.task;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 启动任务：由 TaskDispatcher 按依赖顺序执行
 */
public abstract class Task {

    public abstract void run();

    /**
     * TaskDispatcher.await() 是否等待本任务结束
     */
    public boolean needWait() {
        return false;
    }

    /**
     * 必须先执行完的任务
     */
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    /**
     * 执行本任务的线程池；null 表示在调用 start() 的线程上执行
     */
    public ExecutorService runOn() {
        return null;
    }
}
