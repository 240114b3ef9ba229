package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = 2146483647)
public class RunToggleTask extends Task {
    private final SquireDorsalor plugin;
    private final SquireDorsalorConfig config;

    static {
        initLookup();
    }

    private static boolean isNonZero(int i) {
        return (i != 0);
    }

    // [0] false, [1] minimum run energy, [2] true
    private static void initLookup() {
        lookupTable = new int[3];
        lookupTable[0] = 0;
        lookupTable[1] = 10;
        lookupTable[2] = 1;
    }

    private static int lookupTable[];

    @Inject
    RunToggleTask(
            SquireDorsalor plugin,
            SquireDorsalorConfig config
    ) {
        this.plugin = plugin;
        this.config = config;
    }

    private static boolean isLess(int i1, int i2) {
        return (i1 < i2);
    }


    @Override
    public boolean run() {

        if (isNonZero(Movement.isRunEnabled() ? 1 : 0)) {
            return lookupTable[0] != 0;
        }

        if (isLess(Movement.getRunEnergy(), lookupTable[1])) {
            return lookupTable[0] != 0;
        }

        Movement.toggleRun();

        return lookupTable[2] != 0;
    }
}
