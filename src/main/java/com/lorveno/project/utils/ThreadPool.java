package com.lorveno.project.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（旧版数据同步用）。destroy() 后再取会新建一个。
 */
public class ThreadPool {

	private static final int POOL_SIZE = 3;
	private static ThreadPool threadPool;

	private final ExecutorService executor;

	private ThreadPool() {
		executor = Executors.newFixedThreadPool(POOL_SIZE);
	}

	public static synchronized ThreadPool getThreadPool() {
		if (threadPool == null) {
			threadPool = new ThreadPool();
		}
		return threadPool;
	}

	/**
	 * 加入任务
	 */
	public void addTask(Runnable task) {
		executor.execute(task);
	}

	/**
	 * 停止所有任务（退出登录时）
	 */
	public void destroy() {
		synchronized (ThreadPool.class) {
			if (threadPool == this) {
				threadPool = null;
			}
		}
		executor.shutdownNow();
	}
}
