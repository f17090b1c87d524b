/*
 * Makes one HTTP GET to the update endpoint for resource 38328 and reduces the outcome to an
 * UpdateResult. A non-200 status or any IOException gives FAIL; otherwise the result is NO_UPDATE
 * only when the body's first line equals the running version exactly.
 */
package net.pelrarex.stafflist.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.pelrarex.stafflist.Core;

/**
 * Asks the Spigot update API for the latest version of resource 38328 and compares it with the
 * running version. The API address is the system property stafflistplus.api.
 */
public class Updater {
    private final String version;

    public Updater(Core plugin) {
        this(plugin.getDescription().getVersion());
    }

    protected Updater(String version) {
        this.version = version;
    }

    public UpdateResults checkForUpdates() {
        try {
            // The property is read on each call, so a value set before a check takes effect.
            URL url = new URL(System.getProperty("stafflistplus.api", "https://api.spigotmc.org") + "/legacy/update.php?resource=38328");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new UpdateResults(UpdateResult.FAIL);
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                // The comparison is exact, so "1.0" against "1.0 " gives UPDATE_AVAILABLE; an
                // empty body makes readLine return null, which also gives UPDATE_AVAILABLE.
                return new UpdateResults(version.equals(reader.readLine()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE);
            }
        } catch (IOException e) {
            return new UpdateResults(UpdateResult.FAIL);
        }
    }

    public enum UpdateResult {
        FAIL, NO_UPDATE, UPDATE_AVAILABLE
    }

    public static class UpdateResults {
        private final UpdateResult result;

        UpdateResults(UpdateResult result) {
            this.result = result;
        }

        public UpdateResult getResult() {
            return result;
        }
    }
}
