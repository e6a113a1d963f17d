// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long tick;
    private long nextRun;
    private long period;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        this.period = period;
        return runTaskLater(plugin, delay);
    }

    /**
     * Lacks Bukkit's check that throws when this runnable is already scheduled, so a second call
     * queues it twice.
     */
    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        nextRun = tick + delay;
        tasks.add(this);
        return this;
    }

    @Override
    public void cancel() {
        tasks.remove(this);
    }

    public static void advance(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (BukkitRunnable task : List.copyOf(tasks)) {
                if (task.nextRun < tick) {
                    task.nextRun = tick + task.period;
                    if (task.period == 0) {
                        tasks.remove(task);
                    }
                    task.run();
                }
            }
        }
    }

    public static void cancelTasks() {
        tasks.clear();
    }
}
