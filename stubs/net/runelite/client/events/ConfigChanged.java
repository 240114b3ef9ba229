// Stand-in for the client: posted when a config value changes.
package net.runelite.client.events;

public class ConfigChanged {
}
