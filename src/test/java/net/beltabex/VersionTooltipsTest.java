/*
 * Drives the mod through StandInHost: most tests type lines as a player would and compare the
 * printed text, and some call ItemVersionLoader directly. The host starts once for the whole
 * class. Before each test, knownState resets all five settings, releases the key, clears the
 * advanced-tooltips flag and turns debug off, so a test may leave any of these changed. The tests
 * that swap resources or System.out put them back in finally blocks.
 */
package net.beltabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_versiontooltips_common_360e5e63b6354070929adc45125fdfea_235b2351666d6c3adcbf3d9c1a4c826dbf6d434fc9aae504a6b172ebeb90c655versiontooltipscommon2011211211devjar.PlatformMethods;
import host.StandInHost;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import net.beltabex.config.VersionTooltipsConfig;
import net.beltabex.data.ItemVersionLoader;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VersionTooltipsTest {
    /**
     * The host prints this exact text when no listener added a tooltip line.
     */
    private static final String NONE = "(no tooltip lines)\n";

    @BeforeAll
    static void start() throws Exception {
        // Removed before the host starts, so a file saved by an earlier run cannot be loaded in
        // its place.
        Files.deleteIfExists(Path.of("config", "versiontooltips.json"));
        // Started once for the class, since the host's dispatcher, registries and listeners are
        // static and shared by every test.
        StandInHost.start();
    }

    @BeforeEach
    void knownState() {
        // Key code 340 is released so that the requireKeybind gate is closed until a test presses
        // it.
        run("/versiontooltips active true", "/versiontooltips type VersionOnly", "/versiontooltips style Vanilla",
                "/versiontooltips requirekeybind false", "/versiontooltips advancedtooltips false", "release 340");
        // This is the flag the host's F3+H line toggles, so advanced tooltips start hidden.
        class_310.method_1551().field_1690.field_1827 = false;
        nicolesrt.debug = false;
    }

    // Runs the lines through the host and returns what the last one printed.
    private static String run(String... lines) {
        // With no lines the result stays empty; only the last line's output is kept.
        String out = "";
        for (String line : lines) {
            out = StandInHost.handle(line);
        }
        return out;
    }

    /**
     * Captures what the action writes to System.out, for output the host prints directly instead
     * of returning.
     */
    private static String printed(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    @Test
    void tooltipShowsEachTypeInEachStyleBehindItsGates() {
        // Each row holds a type name, its Vanilla line and its Modded line for netherite_ingot,
        // which has both a version and a snapshot.
        String[][] lines = {
                {"SnapshotOnly", "§8Added in 20w06a", "§c+ §f20w06a"},
                {"VersionOnly", "§8Added in 1.16", "§9+ §f1.16"},
                {"VersionSnapshot", "§8Added in 1.16 (20w06a)", "§a+ §f1.16 (20w06a)"},
                {"SnapshotVersion", "§8Added in 20w06a (1.16)", "§a+ §f20w06a (1.16)"}};
        for (String[] line : lines) {
            assertEquals(line[1] + "\n", run("/versiontooltips type " + line[0], "/versiontooltips style Vanilla", "hover netherite_ingot"));
            assertEquals(line[2] + "\n", run("/versiontooltips style Modded", "hover netherite_ingot"));
            // Stone has no version data, so it gets no line in any type or style.
            assertEquals(NONE, run("hover stone"));
        }
        // After the loop the type is SnapshotVersion and the style Modded, which gives this line.
        String shown = "§a+ §f20w06a (1.16)\n";
        assertEquals(NONE, run("/versiontooltips active false", "hover netherite_ingot"));
        // With advancedtooltips required, nothing shows while the flag reset in knownState is
        // still off.
        assertEquals(NONE, run("/versiontooltips active true", "/versiontooltips advancedtooltips true", "hover netherite_ingot"));
        // F3+H turns the flag on, so the line returns.
        assertEquals(shown, run("F3+H", "hover netherite_ingot"));
        // The key gate closes again because key 340 was released in knownState.
        assertEquals(NONE, run("/versiontooltips requirekeybind true", "hover netherite_ingot"));
        assertEquals(shown, run("press 340", "hover netherite_ingot"));
    }

    @Test
    void effectiveIdKeysPotionsByContainerAndBooksByFirstEnchantment() {
        // Potions are keyed by potion name plus a container suffix, for example splash_potion
        // holding oozing gives oozing_splash.
        Map.of("potion", "oozing_normal", "splash_potion", "oozing_splash", "lingering_potion", "oozing_lingering",
                "tipped_arrow", "oozing_tipped").forEach((item, key) -> assertEquals(class_2960.method_60654(key),
                ItemVersionLoader.getEffectiveId(StandInHost.stack(item, "oozing"))));
        // The book holds mending then swift_sneak, and only the first stored enchantment, mending,
        // becomes the key.
        assertEquals(class_2960.method_60654("mending"),
                ItemVersionLoader.getEffectiveId(StandInHost.stack("enchanted_book", "mending", "swift_sneak")));
        // A plain item with no potion or enchantments keys by its own id.
        assertEquals(class_2960.method_60654("copper_ingot"), ItemVersionLoader.getEffectiveId(StandInHost.stack("copper_ingot")));
    }

    @Test
    void reloadFillsEachMapFromItsOwnFileAndDropsTheOldData() {
        ResourceManagerHelper reloaders = ResourceManagerHelper.get(class_3264.field_14188);
        // The lookup hides block_snapshots.json and gives broken JSON for item_versions.json,
        // while the other files come from the classpath.
        reloaders.reload(id -> switch (id.method_12832()) {
            case "block_snapshots.json" -> Optional.empty();
            case "item_versions.json" -> Optional.of(() -> new ByteArrayInputStream("{broken".getBytes()));
            default -> StandInHost.RESOURCES.method_14486(id);
        });
        try {
            // These two maps end empty: the previous load's data is dropped rather than kept.
            assertTrue(ItemVersionLoader.BLOCK_VERSIONS_SNAPSHOT.isEmpty());
            assertTrue(ItemVersionLoader.ITEM_VERSIONS_VERSION.isEmpty());
            // The other two maps still load from their own intact files.
            assertEquals("1.17", ItemVersionLoader.BLOCK_VERSIONS_VERSION.get(class_2960.method_60654("amethyst_block")));
            assertEquals("20w45a", ItemVersionLoader.ITEM_VERSIONS_SNAPSHOT.get(class_2960.method_60654("copper_ingot")));
        } finally {
            // Restores the real resources even if an assertion fails, so later tests see full
            // data.
            reloaders.reload(StandInHost.RESOURCES);
        }
        // These values confirm that the restoring reload refilled the two emptied maps.
        assertEquals("20w06a", ItemVersionLoader.BLOCK_VERSIONS_SNAPSHOT.get(class_2960.method_60654("ancient_debris")));
        assertEquals("1.16", ItemVersionLoader.ITEM_VERSIONS_VERSION.get(class_2960.method_60654("netherite_ingot")));
    }

    @Test
    void commandsShowSetSaveAndSuggest() {
        // With no arguments the command lists every setting; the padding after the label must
        // match exactly.
        assertTrue(run("/versiontooltips").contains("§atype:§r             VersionOnly"));
        assertEquals("§a[VersionTooltips]§r type set to SnapshotVersion\n", run("/versiontooltips type SnapshotVersion"));
        run("/versiontooltips active false", "/versiontooltips style Modded", "/versiontooltips requirekeybind true",
                "/versiontooltips advancedtooltips true");
        // Names are matched with case, so lowercase vanilla is rejected with the list of options.
        assertTrue(run("/versiontooltips type vanilla").endsWith("Unknown type 'vanilla'. Options: SnapshotOnly, VersionOnly, VersionSnapshot, SnapshotVersion\n"));
        assertTrue(run("/versiontooltips style modded").endsWith("Unknown style 'modded'. Options: Vanilla, Modded\n"));
        // Reads the file back through the same serializer to show that each command saved its
        // change.
        VersionTooltipsConfig saved = new GsonConfigSerializer<>(VersionTooltipsConfig.class.getAnnotation(Config.class),
                VersionTooltipsConfig.class).deserialize();
        assertEquals(List.of(false, VersionTooltipsConfig.TooltipType.SnapshotVersion, VersionTooltipsConfig.TooltipStyle.Modded, true, true),
                List.of(saved.modActive, saved.type, saved.style, saved.requireKeybind, saved.onlyShowWithAdvancedTooltips));
        // Only the types starting with Ver are suggested, in declaration order.
        assertEquals("[VersionOnly, VersionSnapshot]\n", run("tab /versiontooltips type Ver"));
    }

    @Test
    void missingDataIsReportedOnlyWithDebug() {
        // The missing-data report comes on join, after a reload has filled the maps.
        Runnable reloadAndJoin = () -> {
            ResourceManagerHelper.get(class_3264.field_14188).reload(StandInHost.RESOURCES);
            StandInHost.handle("join");
        };
        // Without debug, reloading and joining print nothing.
        assertEquals("", printed(reloadAndJoin));
        nicolesrt.debug = true;
        String report = printed(reloadAndJoin);
        assertTrue(report.contains("6 item(s) missing version data:\n\"minecraft:stone\": \"\","));
        // The count of 4 is swiftness in the four containers; oozing has data and empty is left
        // out, as the last assertion checks.
        assertTrue(report.contains("4 potion(s) missing version data:\n\"minecraft:swiftness_normal\": \"\","));
        // Only swift_sneak is counted, because mending has data.
        assertTrue(report.contains("1 enchantment(s) missing version data:\n\"minecraft:swift_sneak\": \"\","));
        assertFalse(report.contains("oozing") || report.contains("netherite") || report.contains("empty"));
    }

    @Test
    void modMenuOpensTheConfigScreenOverItsParent() {
        String screen = run("/versiontooltips type SnapshotOnly", "modmenu");
        // Mod Menu opens the config screen with the Mods screen as its parent.
        assertTrue(screen.startsWith("versiontooltips config (back to: Mods)"));
        // The screen shows the value set just before it was opened.
        assertTrue(screen.contains("\n  type: SnapshotOnly\n"));
    }

    @Test
    void platformTargetIsFabric() {
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
