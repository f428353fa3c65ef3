package com.belvavio.apps.stater.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 启动器：按依赖顺序执行启动任务，任务可在指定线程池中执行
 */
public class TaskDispatcher {
    private static final long WAIT_TIME = 10000;
    private final List<Task> mTasks = new ArrayList<>();
    private final Map<Class<? extends Task>, CountDownLatch> mFinished = new HashMap<>();

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        mTasks.add(task);
        mFinished.put(task.getClass(), new CountDownLatch(1));
        return this;
    }

    public void start() {
        for (final Task task : sort()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    waitFor(task.dependsOn());
                    try {
                        task.run();
                    } finally {
                        mFinished.get(task.getClass()).countDown();
                    }
                }
            };
            ExecutorService executor = task.runOn();
            if (executor == null) {
                runnable.run();
            } else {
                executor.execute(runnable);
            }
        }
    }

    /**
     * 等待 needWait() 为 true 的任务结束
     */
    public void await() {
        for (Task task : mTasks) {
            if (task.needWait()) {
                waitFor(mFinished.get(task.getClass()));
            }
        }
    }

    private void waitFor(List<Class<? extends Task>> depends) {
        if (depends == null) {
            return;
        }
        for (Class<? extends Task> depend : depends) {
            CountDownLatch latch = mFinished.get(depend);
            if (latch == null) {
                throw new IllegalStateException(depend.getName() + " is not added");
            }
            waitFor(latch);
        }
    }

    private void waitFor(CountDownLatch latch) {
        try {
            latch.await(WAIT_TIME, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 拓扑排序：被依赖的任务排在前面
     */
    private List<Task> sort() {
        Map<Class<? extends Task>, Task> byClass = new HashMap<>();
        for (Task task : mTasks) {
            byClass.put(task.getClass(), task);
        }
        Set<Task> sorted = new LinkedHashSet<>();
        for (Task task : mTasks) {
            visit(task, byClass, sorted);
        }
        return new ArrayList<>(sorted);
    }

    private void visit(Task task, Map<Class<? extends Task>, Task> byClass, Set<Task> sorted) {
        if (sorted.contains(task)) {
            return;
        }
        if (task.dependsOn() != null) {
            for (Class<? extends Task> depend : task.dependsOn()) {
                Task dependTask = byClass.get(depend);
                if (dependTask == null) {
                    throw new IllegalStateException(depend.getName() + " is not added");
                }
                visit(dependTask, byClass, sorted);
            }
        }
        sorted.add(task);
    }
}
