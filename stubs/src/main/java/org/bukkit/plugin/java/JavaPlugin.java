// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Set up by the host through init, not by Bukkit's plugin loader; keeps one instance per class and
 * prints logs to the host console.
 */
public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();

    private Server server;
    private File configFile;
    private Logger logger;
    private FileConfiguration config;

    /** Called by the console host, before onEnable, on the instance it created. */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
        this.logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                server.print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        PLUGINS.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // Gives null for a class never passed through init, where Bukkit throws.
        return clazz.cast(PLUGINS.get(clazz));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    private InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream file = configFile.exists() ? new FileInputStream(configFile) : null;
                 InputStream defaults = getResource("config.yml")) {
                config = new FileConfiguration(file, defaults);
            } catch (IOException e) {
                // Throws here, where Bukkit logs a load error instead.
                throw new IllegalStateException("Cannot load " + configFile, e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream defaults = getResource("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(defaults, configFile.toPath());
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config.yml to " + configFile, e);
        }
    }
}
