package com.belvavio.apps.stater.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 启动任务使用的线程池
 */
public class DispatcherExecutor {
    private static final ExecutorService sIOExecutor = Executors.newCachedThreadPool();

    public static ExecutorService getIOExecutor() {
        return sIOExecutor;
    }
}
