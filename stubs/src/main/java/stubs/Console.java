// Part of the stand-in hosts (ServerConsole, ProxyConsole): the console that reads lines from
// standard input and prints what players are sent, as ../shared/PROJECT.md describes it.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

public abstract class Console {
    /** Runs each line of standard input until it ends. */
    protected void run() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) {
                    line(line.trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** join NAME [op] [PERMISSION ...], quit NAME, as NAME COMMAND [ARGS], or a console command. */
    public void line(String line) throws Exception {
        List<String> words = Arrays.asList(line.split(" +"));
        switch (words.get(0)) {
            case "join" -> join(words.get(1), words.subList(2, words.size()));
            case "quit" -> quit(words.get(1));
            case "as" -> as(words.get(1), String.join(" ", words.subList(2, words.size())));
            default -> console(line);
        }
    }

    protected abstract void join(String name, List<String> permissions) throws Exception;

    protected abstract void quit(String name) throws Exception;

    protected abstract void as(String name, String command);

    protected abstract void console(String command) throws Exception;

    /** A message to a player. */
    protected static void tell(String name, String message) {
        System.out.println("[" + name + "] " + message);
    }

    /** A chat component's legacy text, then the click action of each of its parts. */
    protected static String text(BaseComponent component) {
        StringBuilder text = new StringBuilder(component.toLegacyText());
        clicks(component, text);
        return text.toString();
    }

    private static void clicks(BaseComponent component, StringBuilder text) {
        if (component.getClickEvent() != null) {
            text.append(" {").append(component.getClickEvent().getAction()).append(' ')
                    .append(component.getClickEvent().getValue()).append('}');
        }
        if (component.getExtra() != null) {
            for (BaseComponent extra : component.getExtra()) {
                clicks(extra, text);
            }
        }
    }
}
