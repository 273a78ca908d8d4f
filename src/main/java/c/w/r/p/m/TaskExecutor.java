/*
 * An empty interface that WorkManagerTaskExecutor implements.
 */
package c.w.r.p.m;

public interface TaskExecutor {
}
