/*
 * Fixed pool of five threads whose workers, before each task, block on a lock-guarded condition
 * for as long as paused is true. Tasks beyond five wait in the given queue.
 */
package app.support;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class PausableExecutor extends ThreadPoolExecutor {

    public boolean paused;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition resumedCondition = lock.newCondition();

    public PausableExecutor(final BlockingQueue<Runnable> queue) {
        super(
                5, // 核心线程数
                5, // 最大线程数
                0L, // 空闲线程的存活时间
                TimeUnit.MILLISECONDS, // 存活时间的单位
                queue// 存放等待执行的任务的队列
        );
    }

    @Override
    public void beforeExecute(final Thread t, final Runnable r) {
        super.beforeExecute(t, r);

        lock.lock();

        try {
            // Rechecked in a loop so a wakeup while paused is still true goes back to waiting.
            while (paused) {
                resumedCondition.await();
            }
        } catch (InterruptedException ie) {
            // Restores the interrupt flag; beforeExecute then returns normally, so the task still
            // runs.
            t.interrupt();
        } finally {
            lock.unlock();
        }
    }
}
