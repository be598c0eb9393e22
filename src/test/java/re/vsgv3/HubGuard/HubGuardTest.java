package re.vsgv3.HubGuard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives HubGuard through the stand-in server's console, as players would; Steve is a player, Alex an operator. */
public class HubGuardTest {
	/**
	 * Exact refusal text: kickErrors compares whole output against it, and commandErrors counts
	 * how often it appears by splitting on it.
	 */
	private static final String NO_PERMISSION = "§c§l>> §cYou don§7'§ct have permission§7!";
	/**
	 * JUnit gives each test a fresh empty root, so no config.yml or saved message carries over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Kept for the whole test, so a server rebuilt after "stop" writes into the same buffer that
	 * run reads and resets.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		// Operator status makes Alex pass every permission check except nodes set on him
		// explicitly; Steve has only the nodes a test gives him.
		run("join Steve", "join Alex", "op Alex");
	}

	/** What the server printed for these console lines. */
	private String run(String... lines) throws Exception {
		// Without the reset, output from start() or earlier run calls would leak into this result.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		// Decoded as UTF-8 to match the PrintStream's encoding, so the § signs in the expected
		// strings compare equal.
		return out.toString("UTF-8");
	}

	private String config() throws Exception {
		// The file sits in plugins/<name>/ under the root, the data folder that Server hands to
		// the plug-in's init.
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/HubGuard/config.yml").toPath()), "UTF-8");
	}

	@Test
	public void enablingWritesTheDefaultMessages() throws Exception {
		// In YAML single-quoted scalars an apostrophe is written twice, so "can't" is stored as
		// can''t.
		assertTrue(config().contains("onBreak: '&c&l>> &eYou can&7''&et break that&7!'"));
		assertTrue(config().contains("playerWasKilled: '&c&l>> &c%dead% &ewas killed by &a%killer%'"));
	}

	@Test
	public void kickShowsTheKickScreenWithTheReason() throws Exception {
		// The lower-case "steve" still reaches the online Steve; the later "break Steve" shows
		// that the kick took him off the online list.
		String output = run("Alex /kick steve too loud", "break Steve");
		assertTrue(output.contains("[Alex] §aHubGuard §8| §ePlayer removed§8."));
		assertTrue(output.contains("Steve was kicked: §cKICKED§8!\n§dAuthor: §eAlex\n§dReason: §etoo loud \n"));
		assertTrue(output.contains("Steve is not online"));
	}

	@Test
	public void msgnodesListsBothPages() throws Exception {
		assertTrue(run("Alex /msgnodes").contains("[Alex] §a§lmessages.noPermission §7§l> §dPermission error message."));
		assertTrue(run("Alex /msgnodes 2").contains("[Alex] §a§lbroadcast.playerWasKilled §7§l> §dServer death message."));
	}

	@Test
	public void setmessageIsUsedAndSurvivesARestart() throws Exception {
		assertTrue(run("Alex /setmessage messages.onBreak &cNo digging").contains("§dNew Message§8: §cNo digging"));
		assertTrue(run("break Steve").contains("[Steve] §cNo digging"));
		// Stopping disables the plug-in before the old server is dropped; the new server starts
		// with no players, so Steve must join again.
		run("stop");
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		assertTrue(run("join Steve", "break Steve").contains("[Steve] §cNo digging"));
		assertTrue(config().contains("onBreak: '&cNo digging '"));
	}

	@Test
	public void infoShowsTheVersion() throws Exception {
		assertTrue(run("Steve /info").contains("[Steve] §aHubGuard §8| §eVersion §d1.10.2"));
	}

	@Test
	public void hgdisableStopsTheGuard() throws Exception {
		assertTrue(run("Alex /hgdisable").contains("§cPlugin disabled"));
		// assertEquals checks the whole output: once the plug-in is disabled, its handlers are
		// skipped, so the break goes through without a message to Steve.
		assertEquals("Steve's block break went through\n", run("break Steve"));
		assertTrue(run("Alex /info").contains("HubGuard is disabled"));
	}

	@Test
	public void joinAndQuitMessages() throws Exception {
		assertEquals("§c§l>> §bBob §ejoined the game\n§c§l>> §bBob §eleft the game\n", run("join Bob", "quit Bob"));
	}

	@Test
	public void breakAndPlaceAreRefusedWithoutTerra() throws Exception {
		String output = run("break Steve", "place Steve");
		// Order matters here: the message, then the sound, then the server's verdict on the event.
		assertTrue(output.contains("[Steve] §c§l>> §eYou can§7'§et break that§7!\n[Steve] sound BLOCK_NOTE_PLING\nSteve's block break was cancelled"));
		assertTrue(output.contains("[Steve] §c§l>> §eYou can§7'§et place that§7!\n[Steve] sound BLOCK_NOTE_PLING\nSteve's block place was cancelled"));
	}

	@Test
	public void deathByAPlayerNamesBoth() throws Exception {
		assertEquals("§c§l>> §cSteve §ewas killed by §aAlex\n", run("kill Steve Alex"));
	}

	@Test
	public void bannedPlayerSeesTheBanScreenAndStaysBanned() throws Exception {
		String ban = "Bob was refused: §4BANNED§8!\n§dAuthor";
		assertTrue(run("ban Bob", "join Bob").contains(ban));
		// The ban flag stays on the Player object and Bob never went online, so a second attempt
		// is refused the same way.
		assertTrue(run("join Bob").contains(ban));
	}

	@Test
	public void terraRules() throws Exception {
		// hg.terra alone is not enough: Steve is still in survival, so the place is refused with
		// the creative-mode message.
		assertTrue(run("perm Steve hg.terra true", "place Steve").contains("§eYou must be in creative to edit terrain"));
		run("gamemode Steve creative");
		// Steve is the first online player because start() joins him before Alex. The event
		// arrives already cancelled, and the assertion expects the handler to clear that for a
		// creative player who has hg.terra.
		BlockBreakEvent event = new BlockBreakEvent(Bukkit.getOnlinePlayers().iterator().next());
		event.setCancelled(true);
		assertFalse(server.getPluginManager().callEvent(event).cancelled);
		assertEquals("Steve's block place went through\n", run("place Steve"));
		// Without hg.terra the break stays cancelled, and with hg.silent the whole output is only
		// the server's verdict, with nothing sent to Steve.
		assertEquals("Steve's block break was cancelled\n", run("perm Steve hg.terra false", "perm Steve hg.silent true", "break Steve"));
		// As an operator Alex counts as having every node he was not given explicitly, hg.silent
		// included; he is still in survival, so the place is cancelled with no message.
		assertEquals("Alex's block place was cancelled\n", run("place Alex"));
	}

	@Test
	public void kickErrors() throws Exception {
		assertTrue(run("Alex /kick").contains("§e/kick <player> [reason]"));
		assertTrue(run("Alex /kick Bob").contains("§eThat player is not online"));
		assertEquals("[Steve] " + NO_PERMISSION + "\n[Steve] sound BLOCK_ANVIL_LAND\n", run("Steve /kick Alex"));
		// With no reason given, the kick screen shows the default reason.
		assertTrue(run("Alex /kick Steve").contains("§dReason: §eMisconduct\n"));
	}

	@Test
	public void commandErrors() throws Exception {
		assertTrue(run("Alex /msgnodes 3").contains("§e3 §cis not a page"));
		assertTrue(run("Alex /setmessage messages.onBreak").contains("§eUsage: /setmessage"));
		// The misspelled node is not a known one, so the command answers with its usage instead of
		// saving anything.
		assertTrue(run("Alex /setmessage messages.onBrake x").contains("§eUsage: /setmessage"));
		// Splitting on the refusal text yields one more piece than there are refusals; each
		// refusal is followed by a sound line, so no trailing piece is empty and dropped. Three
		// refusals give four pieces, and 4 - 1 = 3.
		assertEquals(3, run("Steve /msgnodes", "Steve /setmessage messages.onBreak x", "Steve /hgdisable").split(NO_PERMISSION).length - 1);
		// The refused /hgdisable left the guard running, so breaks are still refused.
		assertTrue(run("break Steve").contains("break that"));
		// The console sender is not a Player, so the plug-in refuses the command, and the sender
		// adds the [console] prefix.
		assertEquals("[console] §aHubGuard §8| §cOnly players can use this§8.\n", run("console /kick Steve"));
	}

	@Test
	public void deathWithoutAKillerKeepsItsMessage() throws Exception {
		// With no killer, the server's own "died" text is printed unchanged.
		assertEquals("Steve died\n", run("kill Steve"));
	}
}
