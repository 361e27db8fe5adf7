package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit server: runs tasks when their tick comes. Time moves only by tick, 20
 * ticks to the second; a task due now runs at once, and an asynchronous one on a thread of its own.
 */
public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	private static class Task {
		final Runnable runnable;
		final long period;
		final boolean async;
		long due;

		Task(Runnable runnable, long due, long period, boolean async) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
			this.async = async;
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(new Task(task, currentTick + delay, 0, false));
	}

	public int runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(new Task(task, currentTick + delay, period, true));
	}

	private int schedule(Task task) {
		tasks.add(task);
		runDue();
		return tasks.size();
	}

	/**
	 * Lets the given number of ticks pass, running each task as it falls due.
	 */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			runDue();
		}
	}

	/**
	 * Runs at once the one-shot tasks that are still waiting, as a server does when it stops.
	 */
	public void runPendingTasks() {
		for (Task task : new ArrayList<>(tasks)) {
			if (task.period == 0) {
				task.due = currentTick;
			}
		}
		runDue();
	}

	private void runDue() {
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due <= currentTick) {
				if (task.period > 0) {
					task.due += task.period;
				} else {
					tasks.remove(task);
				}
				if (task.async) {
					new Thread(task.runnable).start();
				} else {
					task.runnable.run();
				}
			}
		}
	}
}
