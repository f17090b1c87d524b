package net.pelrarex.stafflist;

import static net.pelrarex.stafflist.Hosts.JAR;
import static net.pelrarex.stafflist.Hosts.NEWER_VERSION;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The proxy side: CoreBungee as the real PluginManager loads and enables the packaged jar. */
class ProxyTest {
    /**
     * Alex holds every command permission plus owner display, so Alex can run each command and is
     * listed as owner.
     */
    private static final String STAFF = "join Alex stafflistplus.command.stafflist stafflistplus.command.stafflistplus "
            + "stafflistplus.command.update stafflistplus.display.owner";

    private static String proxy(String api, String... lines) throws Exception {
        return Hosts.run("proxy", JAR, api, lines);
    }

    @Test
    void enableRegistersCommandsAndListener() throws Exception {
        String out = proxy(NEWER_VERSION, STAFF, "as Alex stafflist", "as Alex stafflistplus", "as Alex slp");
        assertTrue(out.contains("[Alex] §eOwners:§r §aAlex\n"), out);
        String help = "[Alex] §bStafflistPlus §8-§b Commands\n[Alex] §f§e/slp update§f - Check for plugin updates. {SUGGEST_COMMAND /slp update}\n";
        // Both stafflistplus and slp print the help block, so the first block's about line runs
        // straight into the second block.
        assertTrue(out.contains(help + "[Alex] §f§e/slp about§f - Display info about the plugin. {SUGGEST_COMMAND /slp about}\n" + help), out);
    }

    @Test
    void loginAndDisconnectTrackStaff() throws Exception {
        String out = proxy(NEWER_VERSION, STAFF, "join Kim stafflistplus.display.helper stafflistplus.display.moderator",
                "as Alex stafflist", "quit Kim", "as Alex stafflist");
        // Splitting on the header puts the text after the first /stafflist in lists[1] and after
        // the second in lists[2]; Kim, holding two ranks, shows under both until the quit.
        String[] lists = out.split("\\[Alex\\] §bOnline staff members:\n");
        assertTrue(lists[1].contains("[Alex] §eModerators:§r §aKim\n[Alex] §eHelpers:§r §aKim\n"), out);
        assertTrue(lists[2].contains("[Alex] §eModerators:§c None\n[Alex] §eHelpers:§c None\n"), out);
    }

    @Test
    void stafflistShowsEveryRank() throws Exception {
        String out = proxy(NEWER_VERSION, STAFF, "join Kim stafflistplus.display.admin", "join Bo stafflistplus.display.admin",
                "join Ada stafflistplus.display.helper", "join Nia", "as Alex stafflist", "as Alex stafflist x", "as Nia stafflist");
        // Ranks print owners first, and admins keep join order, Kim then Bo. An extra argument
        // gets the usage line, and Nia, with no permissions, is refused.
        assertTrue(out.contains(String.join("\n", "[Alex] §bOnline staff members:", "[Alex] §eOwners:§r §aAlex",
                "[Alex] §eAdmins:§r §aKim§f, §aBo", "[Alex] §eModerators:§c None", "[Alex] §eHelpers:§r §aAda",
                "[Alex] §aThis command displays online staff members - §bUsage: /stafflist",
                "[Nia] §cYou are not allowed to use this command.\n")), out);
    }

    @Test
    void slpAboutUpdateAndErrors() throws Exception {
        String out = proxy(NEWER_VERSION, STAFF, "join Kim stafflistplus.command.stafflistplus", "join Nia",
                "as Alex slp about", "as Alex slp update", "as Alex slp nope", "as Kim slp update", "as Nia slp", "slp", "slp about");
        assertTrue(out.contains("[Alex] §aStafflistPlus§7 version §a1.0\n[Alex] §7Lists the staff members who are online.\n"
                + "[Alex] §f§6Actions: §r§f§b[Rate] §f§b[Help] §f§b[Suggestions]  {OPEN_URL https://www.spigotmc.org/resources/stafflistplus.38328/}"), out);
        // Kim may run slp but lacks the update permission. Nia is refused by the proxy's own
        // no_permission text, and the console gets the usage and then the version line.
        assertTrue(out.contains("[Alex] §aUpdate was found for the plugin!\n[Alex] §bDownload: §ehttps://www.spigotmc.org/resources/stafflistplus.38328/\n"
                + "[Alex] §cInvalid usage! Use /slp <about/update>\n[Kim] §cYou are not allowed to use this command.\n"
                + "[Nia] §cYou do not have permission to run this command.\n§cUse slp <about/update>\n§aStafflistPlus§7 version §a1.0\n"), out);
        // A port with nothing listening makes the check FAIL, which the command reports as a
        // connection error.
        assertTrue(proxy(Hosts.closedApi(), STAFF, "as Alex slp update").contains("[Alex] §cCould not connect to Spigot API!\n"));
    }
}
