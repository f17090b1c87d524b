// Stand-in Bukkit server (Bukkit/Spigot is not served): loads a plug-in jar as a server does
// (plugin.yml, main class, commands), enables it, and runs the console of Console with reload.
// Usage: java -cp "stubs/target/server/*" stubs.ServerConsole PLUGIN.jar
package stubs;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerConsole extends Console implements Server, PluginManager, ConsoleCommandSender {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
    private final List<OnlinePlayer> players = new ArrayList<>();

    /**
     * Unlike a Bukkit server, which loads every jar in its plugins folder and orders them by
     * dependencies, this loads only the given jar.
     */
    public ServerConsole(File jar) throws Exception {
        Bukkit.setServer(this);
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description);
        plugins.put(description.getName(), plugin);
        plugin.setEnabled(true);
    }

    public static void main(String[] args) throws Exception {
        new ServerConsole(new File(args[0])).run();
    }

    @Override
    protected void join(String name, List<String> permissions) throws Exception {
        OnlinePlayer player = new OnlinePlayer(name, new HashSet<>(permissions));
        players.add(player);
        fire(new PlayerJoinEvent(player));
    }

    @Override
    protected void quit(String name) throws Exception {
        OnlinePlayer player = player(name);
        fire(new PlayerQuitEvent(player));
        players.remove(player);
    }

    @Override
    protected void as(String name, String command) {
        dispatch(player(name), command);
    }

    @Override
    protected void console(String command) {
        // Bukkit's reload loads the jars and classes again. This one disables and re-enables the
        // same plug-in objects.
        if (command.equals("reload")) {
            for (JavaPlugin plugin : plugins.values()) {
                disablePlugin(plugin);
                plugin.setEnabled(true);
            }
        } else {
            dispatch(this, command);
        }
    }

    private OnlinePlayer player(String name) {
        return players.stream().filter(player -> player.name.equals(name)).findFirst().orElseThrow();
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" +");
        for (JavaPlugin plugin : plugins.values()) {
            PluginCommand command = plugin.isEnabled() ? plugin.getCommand(words[0]) : null;
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    /** Calls each @EventHandler method of the enabled plug-ins' listeners that takes the event. */
    private void fire(Object event) throws Exception {
        // Unlike Bukkit, this ignores each handler's priority and ignoreCancelled, calls handlers
        // in registration order, and finds only public methods through getMethods.
        for (Listener listener : new ArrayList<>(listeners.keySet())) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // Bukkit gives an unmodifiable view. This returns the live list that join and quit change.
        return players;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        listeners.values().removeIf(plugin::equals);
        ((JavaPlugin) plugin).setEnabled(false);
    }

    /** A disabled plug-in gets no events. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException when a disabled plug-in registers a listener;
        // this drops the listener silently.
        if (plugin.isEnabled()) {
            listeners.put(listener, plugin);
        }
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    /** A player holds the permissions given on join, and every permission as an op. */
    private static class OnlinePlayer extends Player.Spigot implements Player {
        private final String name;
        private final boolean op;
        private final Set<String> permissions;

        OnlinePlayer(String name, Set<String> permissions) {
            this.name = name;
            this.op = permissions.remove("op");
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public boolean hasPermission(String permission) {
            return op || permissions.contains(permission);
        }

        @Override
        public void sendMessage(String message) {
            tell(name, message);
        }

        @Override
        public Spigot spigot() {
            return this;
        }

        @Override
        public void sendMessage(BaseComponent component) {
            tell(name, text(component));
        }
    }
}
