/*
 * Static getters that return Util's four rank lists themselves rather than copies, so changes a
 * caller makes are seen by the stafflist command.
 */
package net.pelrarex.stafflist.api;

import java.util.ArrayList;

import net.pelrarex.stafflist.utilities.Util;

public class StafflistAPI {

    public static ArrayList<String> getHelpers() {
        return Util.helpers;
    }

    public static ArrayList<String> getModerators() {
        return Util.moderators;
    }

    public static ArrayList<String> getAdmins() {
        return Util.admins;
    }

    public static ArrayList<String> getOwners() {
        return Util.owners;
    }
}
