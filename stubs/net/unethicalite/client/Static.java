// Stand-in for the scripting API: the client that the static API reads, injected by the host.
package net.unethicalite.client;

import com.google.inject.Inject;

import net.runelite.api.Client;

public final class Static {
    @Inject
    private static Client client;

    private Static() {
    }

    public static Client getClient() {
        return client;
    }
}
