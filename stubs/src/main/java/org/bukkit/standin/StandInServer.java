/* Stand-in for a Bukkit server, not the real one: loads a plug-in jar through its plugin.yml and runs its tasks. */
package org.bukkit.standin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Usage: {@code java -jar bukkit-standin-1.0.jar PLUGIN.jar [TICKS]}.
 */
public final class StandInServer
{
    private static final List<Task> TASKS = new ArrayList<>();
    private static long currentTick;

    private StandInServer()
    {
    }

    /**
     * Loads the plug-in jar in a class loader of its own, enables it, runs the ticks about 50 ms apart, and disables
     * it.
     *
     * @param args the plug-in jar, and the number of ticks to run (20 if none is given)
     * @throws Exception if the plug-in can't be loaded
     */
    public static void main(String[] args) throws Exception
    {
        File jar = new File(args[0]);
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 20;
        System.out.println("Loading " + jar);
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        JavaPlugin plugin = enable(loader);
        System.out.println("Running " + ticks + " ticks");
        for (int i = 0; i < ticks; i++)
        {
            tick();
            Thread.sleep(50);
        }
        System.out.println("Ran " + currentTick + " ticks, " + TASKS.size() + " task(s) scheduled");
        System.out.println("Disabling " + plugin.getClass().getName());
        plugin.onDisable();
        System.out.println("Stopped");
    }

    /**
     * Reads plugin.yml from the class loader, creates its main class there and calls onEnable.
     *
     * @param loader the class loader that holds the plug-in
     * @return the enabled plug-in
     * @throws Exception if plugin.yml is missing or its main class can't be created
     */
    public static JavaPlugin enable(ClassLoader loader) throws Exception
    {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml"))
        {
            if (in == null)
            {
                throw new IllegalArgumentException("No plugin.yml found");
            }
            description = new Yaml().load(in);
        }
        System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
        Class<?> main = Class.forName(String.valueOf(description.get("main")), true, loader);
        JavaPlugin plugin = main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        // Only onEnable is called here, without the onLoad call that Bukkit makes first.
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name"));
        return plugin;
    }

    /**
     * Adds a task to run on the main thread.
     *
     * @param task the task
     * @param delay the ticks before its first run
     * @param period the ticks between runs; 0 is every tick
     */
    public static synchronized void schedule(Runnable task, long delay, long period)
    {
        TASKS.add(new Task(task, currentTick + delay, Math.max(period, 1)));
    }

    /**
     * Runs one tick: each task that is due. A task that throws is reported and stays scheduled.
     */
    public static synchronized void tick()
    {
        for (Task task : TASKS)
        {
            if (task.next <= currentTick)
            {
                task.next += task.period;
                try
                {
                    task.runnable.run();
                }
                catch (RuntimeException ex)
                {
                    // Only RuntimeException is caught and printed here, whereas Bukkit's scheduler
                    // catches any Throwable and logs it through the plug-in's logger.
                    System.out.println("Task threw: " + ex);
                }
            }
        }
        currentTick++;
    }

    private static final class Task
    {
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Runnable runnable, long next, long period)
        {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
