// Stand-in for the client: a plugin is a Guice module, so its @Provides methods bind.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }
}
