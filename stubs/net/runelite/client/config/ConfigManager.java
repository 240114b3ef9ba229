// Stand-in for the client: holds config values and hands out config interfaces that read them.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
    }

    /** Each item answers the value set for its key, else the interface's default. */
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        InvocationHandler handler = (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String key = group + "." + item.keyName();
            // Returns the stored object unconverted; RuneLite stores and parses strings.
            return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
