/*
 * Loads version and snapshot strings for items and blocks from four JSON resources into public
 * static maps, and turns an item stack into the key used to look them up. reload clears the maps,
 * fills each one from its file, then calls reportMissingEntries; method_14491 just forwards to
 * reload. getEffectiveId turns a stack carrying a potion into a potion id with a container suffix,
 * and a stack carrying enchantments into an enchantment id, so readers of the maps must use it
 * rather than the plain item id. The maps are shared state that are emptied and refilled in place
 * on each reload.
 */
package net.beltabex.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_4013;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.beltabex.nicolesrt;

public class ItemVersionLoader implements class_4013 {

    // Resource location → version string, loaded from the JSON data files
    public static Map<class_2960, String> BLOCK_VERSIONS_SNAPSHOT = new HashMap<>();
    public static Map<class_2960, String> ITEM_VERSIONS_SNAPSHOT = new HashMap<>();
    public static Map<class_2960, String> BLOCK_VERSIONS_VERSION = new HashMap<>();
    public static Map<class_2960, String> ITEM_VERSIONS_VERSION = new HashMap<>();

    /**
     * One shared Gson instance and a Map<String,String> type token let every file parse into plain
     * string pairs before the keys are converted.
     */
    private static final Gson GSON = new Gson();
    private static final Type TYPE = new TypeToken<Map<String, String>>() {}.getType();

    /**
     * Returns the identifier used as the key in the version data map.
     * For potions, returns the potion identifier with a container suffix (_normal / _splash / _lingering / _tipped).
     * For stacks with stored enchantments, returns the first stored enchantment identifier.
     * For all other items, returns the normal registry identifier.
     */
    public static class_2960 getEffectiveId(class_1799 stack) {
        // Potion contents take priority, so a stack carrying them is keyed by its potion even if
        // it also has enchantments.
        var contents = stack.method_57824(class_9334.field_49651);
        if (contents != null && contents.comp_2378().isPresent()) {
            var potionEntry = contents.comp_2378().get().method_40230();
            // Contents with no potion entry, or a potion without a registry key, fall through to
            // the enchantment and plain-id checks.
            if (potionEntry.isPresent()) {
                class_2960 potionId = potionEntry.get().method_29177();
                // The suffix comes from the carrying item's registry path, ignoring its namespace.
                // For example, minecraft:splash_potion holding minecraft:swiftness yields
                // minecraft:swiftness_splash, while a plain potion or any other carrier gets
                // _normal.
                String containerSuffix = switch (class_7923.field_41178.method_10221(stack.method_7909()).method_12832()) {
                    case "splash_potion"     -> "_splash";
                    case "lingering_potion"  -> "_lingering";
                    case "tipped_arrow"      -> "_tipped";
                    default                  -> "_normal";
                };
                return class_2960.method_60655(potionId.method_12836(), potionId.method_12832() + containerSuffix);
            }
        }

        var storedEnchants = stack.method_57824(class_9334.field_49643);
        if (storedEnchants != null && !storedEnchants.method_57543()) {
            // Only the first entry in the component's iteration is used, so a stack with several
            // enchantments is keyed by just one of them. The emptiness check above keeps next()
            // from throwing.
            class_6880<class_1887> primary = storedEnchants.method_57539().iterator().next().getKey();
            // If the enchantment holder has no registry key, the plain item id is used instead.
            return primary.method_40230().map(class_5321::method_29177).orElse(class_7923.field_41178.method_10221(stack.method_7909()));
        }

        return class_7923.field_41178.method_10221(stack.method_7909());
    }

    public void reload(class_3300 manager) {
        // All four maps are cleared first so entries from a removed or edited file do not survive
        // a reload; a map whose file is absent stays empty.
        BLOCK_VERSIONS_SNAPSHOT.clear();
        ITEM_VERSIONS_SNAPSHOT.clear();
        BLOCK_VERSIONS_VERSION.clear();
        ITEM_VERSIONS_VERSION.clear();

        manager.method_14486(class_2960.method_60655("versiontooltips", "block_snapshots.json")).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.method_14482())) {
                // If a file fails to read or parse, or Gson returns null for an empty file, the
                // exception is caught and printed. That map is then left empty, or holds only the
                // entries added before a bad key failed to parse, while the other files still
                // load.
                Map<String, String> raw = GSON.fromJson(reader, TYPE);
                raw.forEach((key, value) -> BLOCK_VERSIONS_SNAPSHOT.put(class_2960.method_60654(key), value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        manager.method_14486(class_2960.method_60655("versiontooltips", "item_snapshots.json")).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.method_14482())) {
                Map<String, String> raw = GSON.fromJson(reader, TYPE);
                raw.forEach((key, value) -> ITEM_VERSIONS_SNAPSHOT.put(class_2960.method_60654(key), value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        manager.method_14486(class_2960.method_60655("versiontooltips", "block_versions.json")).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.method_14482())) {
                Map<String, String> raw = GSON.fromJson(reader, TYPE);
                raw.forEach((key, value) -> BLOCK_VERSIONS_VERSION.put(class_2960.method_60654(key), value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        manager.method_14486(class_2960.method_60655("versiontooltips", "item_versions.json")).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.method_14482())) {
                Map<String, String> raw = GSON.fromJson(reader, TYPE);
                raw.forEach((key, value) -> ITEM_VERSIONS_VERSION.put(class_2960.method_60654(key), value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The report runs after all four files so it sees the complete maps.
        reportMissingEntries();
    }

    public static void reportMissingEntries() {
        List<String> missingItems = new ArrayList<>();
        List<String> missingPotions = new ArrayList<>();

        // Each item id is checked in turn. A block entry takes precedence over an item entry for
        // the same id, and an id counts as missing if it lacks either a version or a snapshot.
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            String version = BLOCK_VERSIONS_VERSION.get(id);
            if (version == null) version = ITEM_VERSIONS_VERSION.get(id);
            String snapshot = BLOCK_VERSIONS_SNAPSHOT.get(id);
            if (snapshot == null) snapshot = ITEM_VERSIONS_SNAPSHOT.get(id);
            // When the debug flag is off, the method returns here on the first item, so nothing is
            // printed.
            if (!nicolesrt.debug) return;

            if (version == null || snapshot == null) {
                // Each missing id is written as a JSON line with an empty value, such as
                // "minecraft:stone": "", ready to paste into a data file.
                missingItems.add("\"" + id + "\": \"\",");
            }
        }

        for (class_2960 id : class_7923.field_41179.method_10235()) {
            // The potion whose path is empty is not expected in the data.
            if (id.method_12832().equals("empty")) continue; // skip the empty potion
            // These suffixes mirror getEffectiveId, so each potion needs four keys, from
            // minecraft:swiftness_normal through minecraft:swiftness_tipped, and only the item
            // maps are checked for them.
            for (String suffix : new String[]{"_normal", "_splash", "_lingering", "_tipped"}) {
                class_2960 compoundId = class_2960.method_60655(id.method_12836(), id.method_12832() + suffix);
                String version  = ITEM_VERSIONS_VERSION.get(compoundId);
                String snapshot = ITEM_VERSIONS_SNAPSHOT.get(compoundId);

                if (!nicolesrt.debug) return;
                if (version == null || snapshot == null) {
                    missingPotions.add("\"" + compoundId + "\": \"\",");
                }
            }
        }

        // A success line is printed only when both lists are empty; otherwise each non-empty list
        // is printed with its count.
        if (missingItems.isEmpty() && missingPotions.isEmpty()) {
            System.out.println("[VersionTooltips] No missing entries - every item has version data.");
            return;
        }

        if (!missingItems.isEmpty()) {
            System.out.println("[VersionTooltips] " + missingItems.size() + " item(s) missing version data:\n"
                    + String.join("\n", missingItems));
        }
        if (!missingPotions.isEmpty()) {
            System.out.println("[VersionTooltips] " + missingPotions.size() + " potion(s) missing version data:\n"
                    + String.join("\n", missingPotions));
        }
    }

    /**
     * Checks every enchantment in the registry against the loaded version maps
     * and logs any that are missing.
     */
    public static void reportMissingEnchantments(class_5455 registryManager) {
        // With debug off the method leaves before walking the registry, so nothing is printed.
        if (!nicolesrt.debug) return;
        // Enchantments come from the registry manager passed in rather than a static registry, so
        // the caller must have one available.
        var enchantmentRegistry = registryManager.method_46762(class_7924.field_41265);
        List<String> missing = new ArrayList<>();

        enchantmentRegistry.method_42017().forEach(holder -> {
            class_2960 id = holder.method_40237().method_29177();
            // Enchantment ids are looked up directly in the item maps, matching the key
            // getEffectiveId returns for a stack carrying enchantments.
            String version  = ITEM_VERSIONS_VERSION.get(id);
            String snapshot = ITEM_VERSIONS_SNAPSHOT.get(id);

            if (version == null || snapshot == null) {
                missing.add("\"" + id + "\": \"\",");
            }
        });

        if (missing.isEmpty()) {
            System.out.println("[VersionTooltips] No missing enchantments - every enchantment has version data.");
            return;
        }

        System.out.println("[VersionTooltips] " + missing.size() + " enchantment(s) missing version data:\n"
                + String.join("\n", missing));

    }

    @Override
    public void method_14491(class_3300 resourceManager) {
        // This hook only forwards, so both the reload and the missing-entry report run through
        // reload.
        reload(resourceManager);
    }
}
