/*
 * Singleton timer task that lets any thread hand work to the server thread. runSync enqueues into
 * a concurrent queue, and each timer run drains it.
 */
package net.dravavel.plugins.snapfriends.util;

import com.google.common.collect.Queues;

import java.util.Queue;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Scheduler extends BukkitRunnable
{
    private static final Scheduler INSTANCE = new Scheduler();

    private final Queue<Runnable> tasks = Queues.newConcurrentLinkedQueue();

    private Scheduler()
    {
    }

    public static void start(Plugin plugin)
    {
        INSTANCE.runTaskTimer(plugin, 0, 0);
    }

    public static void runSync(Runnable runnable)
    {
        // Tasks offered before start stay queued until the first run.
        INSTANCE.tasks.offer(runnable);
    }

    @Override
    public void run()
    {
        Runnable task;
        // Tasks that a running task queues are run in the same drain.
        while ((task = this.tasks.poll()) != null)
        {
            task.run();
        }
    }

}
