// Stand-in for AutoConfig: registers config classes, hands out their holders and builds their screens.
package me.shedaniel.autoconfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;
import net.minecraft.class_437;

public class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        if (HOLDERS.containsKey(configClass)) {
            throw new IllegalStateException("Config " + configClass.getName() + " is already registered");
        }
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(configClass.getAnnotation(Config.class), configClass));
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        if (!HOLDERS.containsKey(configClass)) {
            throw new IllegalStateException("Config " + configClass.getName() + " is not registered");
        }
        return (ConfigHolder<T>) HOLDERS.get(configClass);
    }

    public static <T extends ConfigData> Supplier<class_437> getConfigScreen(Class<T> configClass, class_437 parent) {
        ConfigHolder<T> holder = getConfigHolder(configClass);
        // The screen here only lists the fields; AutoConfig builds an editable Cloth Config screen
        // whose save writes through the holder.
        return () -> new ConfigScreen(configClass.getAnnotation(Config.class).name(), parent, holder.getConfig());
    }

    // A plain config screen: lists each field of the config with its value, and goes back to its parent.
    public static class ConfigScreen extends class_437 {
        public final class_437 parent;
        private final Object config;

        ConfigScreen(String name, class_437 parent, Object config) {
            super(name + " config");
            this.parent = parent;
            this.config = config;
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder(super.toString() + " (back to: " + parent + ")");
            for (Field field : config.getClass().getFields()) {
                try {
                    out.append("\n  ").append(field.getName()).append(": ").append(field.get(config));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out.toString();
        }
    }
}
