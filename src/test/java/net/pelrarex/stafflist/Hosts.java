package net.pelrarex.stafflist;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.UpdateApi;

/**
 * Runs a stand-in host's console with the packaged jar, as the README starts it, and local update
 * APIs for it to ask.
 */
final class Hosts {
    static final String JAR = "target/StafflistPlus.jar";
    static final String SAME_VERSION = api("1.0");
    static final String NEWER_VERSION = api("1.1");

    private Hosts() {
    }

    /** Feeds the lines to the console of host "server" or "proxy" and returns all it printed. */
    static String run(String host, String jar, String api, String... lines) throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8",
                "-Dstafflistplus.api=" + api, "-cp", "stubs/target/" + host + "/*",
                host.equals("server") ? "stubs.ServerConsole" : "stubs.ProxyConsole", jar)
                .redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    /** An update API address where nothing listens. */
    static String closedApi() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    private static String api(String version) {
        try {
            return "http://127.0.0.1:" + UpdateApi.start(0, Map.of("38328", version)).getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
