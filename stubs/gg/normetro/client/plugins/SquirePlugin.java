// Stand-in for the client's Squire framework: a plugin that runs its tasks on every game tick.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Inject
    private Injector injector;

    private final List<Task> running = new ArrayList<>();

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    /** Creates the tasks through the plugin's injector, highest priority first, then starts the plugin. */
    public void startUp() {
        running.clear();
        for (Class<?> type : tasks()) {
            running.add((Task) injector.getInstance(type));
        }
        running.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        onStart();
    }

    public void shutDown() {
        onStop();
        running.clear();
    }

    /** Runs the tasks in order; a blocking task that acted ends the pass, a task that throws is logged. */
    @Subscribe
    public void onGameTick(GameTick tick) {
        for (Task task : running) {
            TaskDesc desc = describe(task);
            try {
                if (task.run() && desc.blocking()) {
                    return;
                }
            } catch (RuntimeException e) {
                Log.error(desc.name() + ": " + e);
            }
        }
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
