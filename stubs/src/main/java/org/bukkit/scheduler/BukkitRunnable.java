/* Stand-in for the Bukkit server API, not the real one: only the members the plug-in calls. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.standin.StandInServer;

/**
 * A task that the server's main thread runs.
 */
public abstract class BukkitRunnable implements Runnable
{
    private boolean scheduled;

    /**
     * Runs this task on the server's main thread, first after {@code delay} ticks, then every {@code period} ticks.
     *
     * @param plugin the plug-in that owns the task
     * @param delay the ticks before the first run
     * @param period the ticks between runs; 0 is every tick
     * @throws IllegalStateException if this task is already scheduled
     */
    public synchronized void runTaskTimer(Plugin plugin, long delay, long period)
    {
        if (this.scheduled)
        {
            throw new IllegalStateException("Already scheduled");
        }
        this.scheduled = true;
        // The plugin is ignored here, whereas Bukkit's scheduler rejects a null or disabled one.
        StandInServer.schedule(this, delay, period);
    }
}
