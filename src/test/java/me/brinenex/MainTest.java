/*
 * Drives the plug-in end to end through the stub server. `run` points the server at a fresh
 * temporary plugins folder and optionally writes a config holding only the cooldown. It then feeds
 * the input lines as commands and returns everything players and the console were sent. Calls
 * within one test share the folder, so a later run sees what an earlier one saved.
 */
package me.brinenex;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Path configFile;

	// Starts the server with this cooldown (null: no config file) and gives back its output.
	private String run(String cooldown, String input) throws Exception {
		Bukkit.pluginsFolder = folder.getRoot();
		// Must match the path JavaPlugin builds from the plug-in's name in plugin.yml, or the
		// plug-in never reads this file.
		configFile = folder.getRoot().toPath().resolve("Report/config.yml");
		if(cooldown != null) {
			Files.createDirectories(configFile.getParent());
			// Only this key is written; every other setting falls back to the bundled config.yml
			// defaults through FileConfiguration.
			Files.writeString(configFile, "reportCooldownInSeconds: " + cooldown);
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream standardOutput = System.out;
		// `main` builds its reader from System.in, so the input must be swapped in before the
		// call.
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		// The same charset decodes the buffer at the return, so the § colour prefixes survive the
		// round trip.
		System.setOut(new PrintStream(output, true, "UTF-8"));
		try {
			// Only Mod holds report.see, so only Mod should receive staff notices.
			Bukkit.main(new String[] {"Alice", "Bob", "Mod:report.see"});
		} finally {
			System.setOut(standardOutput);
		}
		return output.toString("UTF-8");
	}

	@Test
	public void firstStartWritesDefaultsAndNegativeCooldownDisables() throws Exception {
		run(null, "");
		// The first run (no file) saves the defaults, which come out as five YAML lines.
		assertEquals(5, Files.readAllLines(configFile).size());
		assertEquals(" \n\u00a7c           -=Report=-\n\u00a7cThere was an issue in the configuration!\n\u00a7cPlease check or reset it!\n \n", run("-1", "Alice report Bob spam\n"));
	}

	@Test
	public void reportReachesStaffOnlyWhenValidThenWaitsTheCooldown() throws Exception {
		String report = "Alice report Bob griefing at spawn\n";
		// Expected trace: a missing reason gives the usage line, and Zed is not online. The
		// "console" line adds no output. The first valid report reaches Alice and Mod, and the
		// repeat hits the default cooldown.
		assertEquals("[Alice] \u00a7cUsage: \"/report <player> <reason> \"\n[Alice] \u00a7cZed is not online.\n[Alice] \u00a7aYou reported Bob.\n[Mod] \u00a7eAlice reported Bob: griefing at spawn \n[Alice] \u00a7cYou can report again in 1m and 0s.\n", run(null, "Alice report Bob\nAlice report Zed spam\nconsole report Bob spam\n" + report + report));
		// 3600 seconds prints as 60m, so minutes are not carried into hours.
		assertEquals(true, run("3600", report + report).endsWith("in 60m and 0s.\n"));
		// Under a minute, only seconds are printed.
		assertEquals(true, run("30", report + report).endsWith("in 30s.\n"));
		// A cooldown of 0 lets both reports through, so "Mod" appears twice.
		assertEquals(2, run("0", report + report).split("Mod").length - 1);
	}
}
