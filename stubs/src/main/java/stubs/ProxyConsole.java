// Stand-in BungeeCord proxy (the proxy is not served): loads the plug-in jars of PLUGIN.jar's folder
// with the API's real PluginManager and runs the console of Console; players are logins with the
// given permissions.
// Usage: java -cp "stubs/target/proxy/*" stubs.ProxyConsole PLUGIN.jar
package stubs;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class ProxyConsole extends Console {
    private final BungeeCord proxy = new BungeeCord();
    private final PluginManager plugins = proxy.getPluginManager();

    public ProxyConsole(File jar) {
        ProxyServer.setInstance(proxy);
        plugins.detectPlugins(jar.getAbsoluteFile().getParentFile());
        plugins.loadPlugins();
        plugins.enablePlugins();
    }

    public static void main(String[] args) throws Exception {
        new ProxyConsole(new File(args[0])).run();
    }

    @Override
    protected void join(String name, List<String> permissions) {
        // Unlike a real proxied player, this one answers only getName, hasPermission from the join
        // list, identity equals and sendMessage. Every other call, hashCode and toString included,
        // throws UnsupportedOperationException.
        ProxiedPlayer player = (ProxiedPlayer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ProxiedPlayer.class}, (self, method, args) -> switch (method.getName()) {
                    case "getName" -> name;
                    case "hasPermission" -> permissions.contains(args[0]);
                    case "equals" -> self == args[0];
                    case "sendMessage" -> {
                        tell(name, args[0] instanceof BaseComponent ? text((BaseComponent) args[0]) : (String) args[0]);
                        yield null;
                    }
                    default -> throw new UnsupportedOperationException(method.getName());
                });
        proxy.getPlayers().add(player);
        plugins.callEvent(new PostLoginEvent(player, null, (event, error) -> { }));
    }

    @Override
    protected void quit(String name) {
        ProxiedPlayer player = proxy.getPlayer(name);
        plugins.callEvent(new PlayerDisconnectEvent(player));
        proxy.getPlayers().remove(player);
    }

    @Override
    protected void as(String name, String command) {
        if (!plugins.dispatchCommand(proxy.getPlayer(name), command)) {
            tell(name, "Unknown command.");
        }
    }

    @Override
    protected void console(String command) {
        if (!plugins.dispatchCommand(proxy.getConsole(), command)) {
            System.out.println("Unknown command.");
        }
    }
}
