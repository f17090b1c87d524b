package net.pelrarex.stafflist;

import static net.pelrarex.stafflist.Hosts.JAR;
import static net.pelrarex.stafflist.Hosts.NEWER_VERSION;
import static net.pelrarex.stafflist.Hosts.SAME_VERSION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import net.pelrarex.stafflist.api.StafflistAPI;
import org.junit.jupiter.api.Test;
import stubs.ServerConsole;

/** The Bukkit side: Core as the stand-in server loads and enables the packaged jar. */
class ServerTest {
    private static String server(String api, String... lines) throws Exception {
        return Hosts.run("server", JAR, api, lines);
    }

    @Test
    void enableRegistersCommandsAndListener() throws Exception {
        // Lee joins only after the reload, so Lee is listed as moderator only if the reloaded
        // plug-in registered its listener again.
        String out = server(SAME_VERSION, "join Alex op", "reload",
                "join Lee stafflistplus.command.stafflist stafflistplus.command.stafflistplus stafflistplus.display.moderator",
                "as Lee stafflist", "as Lee slp", "as Lee stafflistplus");
        assertTrue(out.contains("[Lee] §eModerators:§r §aLee"), out);
        assertTrue(out.contains("[Lee] §bStafflistPlus §8-§b Commands\n[Lee] §f§e/slp update"), out);
        // The header appears twice because slp and stafflistplus both reach the help output.
        assertTrue(out.indexOf("[Lee] §bStafflistPlus §8-§b Commands") < out.lastIndexOf("[Lee] §bStafflistPlus §8-§b Commands"), out);
        // SAME_VERSION serves 1.0, the running version, so the check on enable reports no update.
        assertTrue(out.contains("You are on the latest version of StafflistPlus!"), out);
        assertFalse(out.contains("Invalid"), out);
    }

    @Test
    void anotherAuthorTellsOpsAndDisables() throws Exception {
        // Copies the packaged jar entry by entry, changing only the author line in plugin.yml, so
        // the plug-in meets an author it does not accept.
        Path jar = Files.createTempFile("StafflistPlus", ".jar");
        try (ZipFile in = new ZipFile(JAR); ZipOutputStream copy = new ZipOutputStream(Files.newOutputStream(jar))) {
            for (ZipEntry entry : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(entry).readAllBytes();
                if (entry.getName().equals("plugin.yml")) {
                    data = new String(data, StandardCharsets.UTF_8).replace("author: sampleauthor", "author: someone").getBytes(StandardCharsets.UTF_8);
                }
                copy.putNextEntry(new ZipEntry(entry.getName()));
                copy.write(data);
            }
        }
        String out = Hosts.run("server", jar.toString(), SAME_VERSION, "join Alex op", "join Kim", "reload", "as Alex stafflist");
        // Deleted right after the run, before any assert can fail.
        Files.delete(jar);
        // Only the op, Alex, gets the warning in chat and Kim gets nothing. Once the plug-in is
        // disabled, its stafflist command is unknown, and that is the last output.
        assertTrue(out.contains("[Alex] §4[StafflistPlus]§c Invalid author for the plugin! '[someone]', valid name is: sampleauthor!§4 Plugin disabled."), out);
        assertTrue(out.contains("\nThe plugin has invalid author in the plugin.yml! Disabling.\n"), out);
        assertFalse(out.contains("[Kim]"), out);
        assertTrue(out.endsWith("[Alex] Unknown command.\n"), out);
    }

    @Test
    void joinAndQuitTrackStaff() throws Exception {
        String out = server(SAME_VERSION, "join Kim stafflistplus.display.admin stafflistplus.display.helper",
                "join Lee stafflistplus.command.stafflist", "as Lee stafflist", "quit Kim", "as Lee stafflist");
        String[] lists = out.split("\\[Lee\\] §bOnline staff members:\n");
        // Kim holds admin and helper, so Kim appears under both in the first list and nowhere
        // after the quit.
        assertTrue(lists[1].contains("§eAdmins:§r §aKim\n[Lee] §eModerators:§c None\n[Lee] §eHelpers:§r §aKim\n"), out);
        assertTrue(lists[2].contains("§eAdmins:§c None\n[Lee] §eModerators:§c None\n[Lee] §eHelpers:§c None\n"), out);
    }

    @Test
    void stafflistShowsEveryRankWithoutUsage() throws Exception {
        String out = server(SAME_VERSION, "join Alex stafflistplus.display.owner", "join Sam stafflistplus.display.owner",
                "join Kim stafflistplus.display.admin", "join Ada stafflistplus.display.helper", "join Bo stafflistplus.display.helper",
                "join Lee stafflistplus.command.stafflist", "join Nia", "as Lee stafflist", "as Lee stafflist x", "as Nia stafflist");
        // Owners and helpers each list names in join order, separated by a white comma.
        assertTrue(out.contains(String.join("\n", "[Lee] §bOnline staff members:", "[Lee] §eOwners:§r §aAlex§f, §aSam",
                "[Lee] §eAdmins:§r §aKim", "[Lee] §eModerators:§c None", "[Lee] §eHelpers:§r §aAda§f, §aBo",
                "[Lee] §aThis command displays online staff members - §bUsage: /stafflist",
                "[Nia] §cYou are not allowed to use this command.\n")), out);
        // The plain usage that the command wrapper sends after a false result must not appear
        // here.
        assertFalse(out.contains("] Usage: /stafflist"), out);
    }

    @Test
    void slpHelpAndAboutForPlayersAndConsole() throws Exception {
        String out = server(SAME_VERSION, "join Lee stafflistplus.command.stafflistplus", "as Lee slp", "as Lee slp about", "slp", "slp about");
        assertTrue(out.contains("[Lee] §f§e/slp update§f - Check for plugin updates. {SUGGEST_COMMAND /slp update}\n"
                + "[Lee] §f§e/slp about§f - Display info about the plugin. {SUGGEST_COMMAND /slp about}\n"), out);
        assertTrue(out.contains("[Lee] §aStafflistPlus§7 version §a1.0\n[Lee] §7Lists the staff members who are online.\n"
                + "[Lee] §f§6Actions: §r§f§b[Rate] §f§b[Help] §f§b[Suggestions]  {OPEN_URL https://www.spigotmc.org/resources/stafflistplus.38328/}"), out);
        // The console has no player prefix. Bare slp prints the usage, and slp about prints a
        // one-line version with the author instead of the player's three-line about.
        assertTrue(out.contains("\n§cUse slp <about/update>\n§aRunning StafflistPlus version 1.0 by sampleauthor\n"), out);
    }

    @Test
    void slpRefusesMissingPermissionsAndUnknownSubcommands() throws Exception {
        String out = server(SAME_VERSION, "join Nia", "join Lee stafflistplus.command.stafflistplus",
                "as Nia slp", "as Lee slp update", "as Lee slp nope", "slp nope", "slp about x");
        // Lee lacks the update permission and is refused. The uncoloured last line is the usage
        // the command wrapper sends when an executor returns false.
        assertTrue(out.contains("[Nia] §cYou are not allowed to use this command.\n[Lee] §cYou are not allowed to use this command.\n"
                + "[Lee] §cUsage: /slp <about/update>\n§cInvalid arguments! Use slp <about/update>!\nUsage: /slp [about|update]\n"), out);
    }

    @Test
    void updateNoticeAndCheck() throws Exception {
        String out = server(NEWER_VERSION, "join Alex op", "reload", "as Alex slp update", "slp update");
        // With a newer version served, the reload sends the op a two-line notice; Alex's own check
        // and the console's check then print the same two lines each.
        assertTrue(out.contains("[Alex] §4[StafflistPlus]§c §a Update was found for the plugin! Please download it!\n"
                + "[Alex] §b https://www.spigotmc.org/resources/stafflistplus.38328/\n"
                + "[Alex] §aUpdate was found for the plugin!\n[Alex] §bDownload: §ehttps://www.spigotmc.org/resources/stafflistplus.38328/\n"
                + "§aUpdate was found for the plugin!\n§bDownload: §ehttps://www.spigotmc.org/resources/stafflistplus.38328/\n"), out);
        assertTrue(server(SAME_VERSION, "slp update").contains("§aYou are already running the latest version! \n"));
        out = server(Hosts.closedApi(), "join Alex op", "as Alex slp update", "slp update");
        // Both checks report the failure, and no usage appears, so the command does not return
        // false on FAIL.
        assertTrue(out.contains("[Alex] §cCould not connect to Spigot API!\n§cCould not connect to Spigot API!\n"), out);
        assertFalse(out.contains("Usage: /slp"), out);
    }

    @Test
    void apiHandsOutTheListsThatStafflistPrints() throws Exception {
        System.setProperty("stafflistplus.api", Hosts.closedApi());
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            ServerConsole server = new ServerConsole(new File(JAR));
            server.line("join Lee stafflistplus.command.stafflist stafflistplus.display.owner");
            assertEquals(List.of("Lee"), StafflistAPI.getOwners());
            // getAdmins hands out the live list, so adding Zed here makes /stafflist show Zed as
            // admin.
            StafflistAPI.getAdmins().add("Zed");
            server.line("as Lee stafflist");
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[Lee] §eAdmins:§r §aZed\n"), out.toString(StandardCharsets.UTF_8));
    }
}
