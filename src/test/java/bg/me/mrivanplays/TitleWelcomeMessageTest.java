/*
 * Runs the plugin end to end inside the fake CraftServer and checks only what it prints to
 * standard output. start redirects System.out into a shared buffer, points the update-check
 * property at the temporary folder and writes the latest version there, all before the server
 * enables the plugin. printed returns what was captured and then clears it, so each assertion sees
 * only the output since the previous call.
 */
package bg.me.mrivanplays;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TitleWelcomeMessageTest {
	/**
	 * A fresh folder for each test serves as the plugins folder and as the root of the update URL.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	private CraftServer start(String latest) throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setProperty("titlewelcomemsg.update-url", folder.getRoot().toURI().toString());
		// The file name matches the resource number in the expected download link, and its content
		// is the version the tests expect to see reported, such as 9.9.
		Files.write(new File(folder.getRoot(), "57500").toPath(), latest.getBytes());
		return new CraftServer(folder.getRoot(), getClass().getClassLoader());
	}

	private String printed() throws Exception {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	@Test
	public void enablesAndGreetsJoiningPlayers() throws Exception {
		CraftServer server = start("9.9");
		String text = printed();
		assertTrue(text.contains("Creating default configuration") && text.contains("Plugin enabled! v1.0"));
		server.join("Alex", "titlewelcomemsg.updatechecking");
		text = printed();
		// Times of 10, 70 and 20 and no version text yet: the update notice appears only after
		// further ticks.
		assertTrue(text.contains("[Alex] title times: 10, 70, 20\n[Alex] subtitle: §7Have fun\n[Alex] title: §6Welcome, §eAlex§6!") && !text.contains("version"));
		server.tick(19);
		text = printed();
		assertTrue(text.contains("[Alex] §eYou're running version: 1.0\n[Alex] §aNew version: 9.9\n[Alex] §aYou can download it from here: https://spigotmc.org/resources/57500"));
		assertTrue(text.contains(">> §aNew version: 9.9") && !text.contains("tab"));
		// On tick 20 the tab list appears, counting 1 of the fixed 20 slots and showing today's
		// date and a time.
		server.tick(1);
		assertTrue(printed().matches("\\[Alex\\] tab header: §6Hi §eAlex §7\\(1/20\\) \\| footer: §7" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " \\d\\d:\\d\\d:\\d\\d\n"));
		// Another 20 ticks print the header again.
		server.tick(20);
		assertTrue(printed().contains("[Alex] tab header"));
	}

	@Test
	public void keepsEditedConfigReloadsAndDisables() throws Exception {
		start("1.0");
		Path config = new File(folder.getRoot(), "TitleWelcomeMessage/config.yml").toPath();
		// Turning every true into false switches off all the boolean options, and the second start
		// must keep this edited file.
		Files.write(config, new String(Files.readAllBytes(config)).replace("true", "false").getBytes());
		CraftServer server = start("1.0");
		assertTrue(printed().contains("Configuration found, loading it"));
		server.join("Alex", "titlewelcomemsg.updatechecking");
		server.tick(20);
		String text = printed();
		assertFalse(text.contains("update") || text.contains("tab"));
		Files.write(config, new String(Files.readAllBytes(config)).replace("false", "true").replace("Welcome", "Hello").getBytes());
		server.dispatch(server, "titlereload");
		assertEquals("§2§lPlugin reloaded successfully!\n", printed());
		server.join("Steve");
		server.join("Bob", "titlewelcomemsg.updatechecking");
		// Steve lacks the update permission, so only Bob gets an update line, and here a single
		// tick is enough.
		server.tick(1);
		text = printed();
		assertTrue(text.contains("[Steve] title: §6Hello, §eSteve§6!\n[Bob]"));
		assertTrue(text.contains("[Bob] §aNo updates available for TitleWelcomeMessage! v1.0\n"));
		server.stop();
		assertTrue(printed().contains("Plugin disabled!"));
	}

	@Test
	public void sendsTitlesOnlyWithWordsAndPermission() throws Exception {
		CraftServer server = start("9.9");
		printed();
		// With nobody online, the console command prints nothing at all, not even the
		// confirmation.
		server.dispatch(server, "titlesend Hello there");
		assertEquals("", printed());
		server.join("Steve");
		printed();
		server.dispatch(server, "titlesend Hello there");
		assertEquals("[Steve] title: Hello there\n[Steve] subtitle: \n§aTitle sent!\n", printed());
		server.dispatch(server, "titlesend");
		assertEquals("§cUsage: /titlesend <message>\n", printed());
		// A player with no permissions gets the permission message for both commands.
		server.dispatch(server.getOnlinePlayers().iterator().next(), "titlesend Hi");
		server.dispatch(server.getOnlinePlayers().iterator().next(), "titlereload");
		assertEquals("[Steve] §cNo permission!\n[Steve] §cNo permission!\n", printed());
	}
}
