/*
 * Static helpers for the ServerTP command handlers: they print the help menu, either to a player
 * with a clickable link or to any sender as plain text, print a short info banner, and test
 * whether an argument parses as an int. Both help methods first check the help permission from
 * Permissions. If the sender lacks it, they send the no_perms_message, which is read from the
 * plugin's config on each call.
 */
package me.Garsaria.ServerTP.utils;

import com.rayzr522.jsonmessage.JSONMessage;

import me.Garsaria.ServerTP.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Utils {
    /**
     * Returns false after sending the configured denial when the sender lacks the help permission,
     * and true once the whole menu has been sent.
     */
    public static boolean displayHelp(CommandSender sender, String[] args, Main plugin) {
        if (!sender.hasPermission(Permissions.getHelp())) {
            // translateAlternateColorCodes turns '&'-prefixed codes in the config text into chat
            // colours, so '&cDenied' shows as red 'Denied'.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
            return false;
        } else {
            // The sender must be a Player here, because any other sender throws ClassCastException
            // at this cast. Console callers need displayHelpConsole instead.
            Player p = (Player) sender;
            p.sendMessage(ChatColor.WHITE + "[ServerTP version " + ChatColor.AQUA + plugin.getDescription().getVersion() + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + "This is the help menu of ServerTP, made by Quillwright");
            p.sendMessage(ChatColor.GOLD + "/st " + ChatColor.AQUA + "shows you the full list of plugin commands");
            p.sendMessage(ChatColor.GOLD + "/st help " + ChatColor.AQUA + "shows you this menu");
            p.sendMessage(ChatColor.GOLD + "/st info " + ChatColor.AQUA + "shows you plugin information");
            p.sendMessage(ChatColor.GOLD + "/st reload " + ChatColor.AQUA + "reloads the ServerTP config");
            p.sendMessage(ChatColor.GOLD + "/hub " + ChatColor.AQUA + "teleports you to the server hub (if set)");
            p.sendMessage(ChatColor.GOLD + "/sethub " + ChatColor.AQUA + "sets the hub location in config file");
            p.sendMessage(ChatColor.GOLD + "/shop " + ChatColor.AQUA + "teleports you to the server shop (if set)");
            p.sendMessage(ChatColor.GOLD + "/setshop " + ChatColor.AQUA + "sets the shop location in config file");
            p.sendMessage(ChatColor.GOLD + "/st reload " + ChatColor.AQUA + "reloads the ServerTP config");
            p.sendMessage(ChatColor.GOLD + "/st set X " + ChatColor.AQUA + "Set custom locations, replace X with TP name");
            // JSONMessage sends a raw JSON chat component, so clicking the bold blue part opens
            // the wiki page. This only reaches players, which is why the console version prints
            // the address as plain text.
            JSONMessage.create("More - ").color(ChatColor.GOLD).then("For more commands").color(ChatColor.AQUA).then("click here").color(ChatColor.BLUE)
                    .style(ChatColor.BOLD).openURL("https://wiki.pluginauthor.example/index.php?title=ServerTP#Commands").send(p);
            return true;
        }
    }

    /**
     * Same permission rule and return values as displayHelp, but it uses only sendMessage, so it
     * works for the console or any other CommandSender.
     */
    public static boolean displayHelpConsole(CommandSender sender, String[] args, Main plugin) {
        if (!sender.hasPermission(Permissions.getHelp())) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
            return false;
        } else {
            sender.sendMessage(ChatColor.WHITE + "[ServerTP version " + ChatColor.AQUA + plugin.getDescription().getVersion() + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + "This is the help menu of ServerTP, made by Quillwright");
            sender.sendMessage(ChatColor.GOLD + "/st " + ChatColor.AQUA + "shows you the full list of plugin commands");
            sender.sendMessage(ChatColor.GOLD + "/st help " + ChatColor.AQUA + "shows you this menu");
            sender.sendMessage(ChatColor.GOLD + "/st info " + ChatColor.AQUA + "shows you plugin information");
            sender.sendMessage(ChatColor.GOLD + "/st reload " + ChatColor.AQUA + "reloads the ServerTP config");
            sender.sendMessage(ChatColor.GOLD + "/hub " + ChatColor.AQUA + "teleports you to the server hub (if set)");
            sender.sendMessage(ChatColor.GOLD + "/sethub " + ChatColor.AQUA + "sets the hub location in config file");
            sender.sendMessage(ChatColor.GOLD + "/shop " + ChatColor.AQUA + "teleports you to the server shop (if set)");
            sender.sendMessage(ChatColor.GOLD + "/setshop " + ChatColor.AQUA + "sets the shop location in config file");
            sender.sendMessage(ChatColor.GOLD + "/st reload " + ChatColor.AQUA + "reloads the ServerTP config");
            sender.sendMessage(ChatColor.GOLD + "/st set X " + ChatColor.AQUA + "Set custom locations, replace X with TP name");
            sender.sendMessage("For more commands, go to https://wiki.pluginauthor.example/index.php?title=ServerTP#Commands");
            return true;
        }
    }

    public static void displayPluginInfo(CommandSender sender) {
        // The section-sign colour codes are written directly into the string, so no translation
        // step is needed, unlike the '&' codes from the config.
        sender.sendMessage("§6§l=======< §2§lServerTP Info by Quillwright §6§l>=======");
        sender.sendMessage("To reload the config.yml file it is now possible to do /st reload or /servertp reload. They are two ways of executing the same command.");
    }

    /**
     * Returns true when Integer.parseInt accepts s: "42" and "-7" pass, while "4.2", "", null and
     * "2147483648" (above Integer.MAX_VALUE) all throw NumberFormatException and give false.
     */
    public static boolean isStringInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException ex)
        {
            return false;
        }
    }
}
