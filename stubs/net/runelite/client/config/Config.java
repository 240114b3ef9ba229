// Stand-in for the client: the type of every plugin config interface.
package net.runelite.client.config;

public interface Config {
}
