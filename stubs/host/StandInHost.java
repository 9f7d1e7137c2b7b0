// Stand-in host: does Fabric Loader's, the game's and Mod Menu's part, starting the mod and driving it from typed lines.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.*;

public class StandInHost {
    public static final String USAGE = "Lines: /<command>, tab /<command so far>, hover <item> [<potion or enchantment> ...],"
            + " press <key code>, release <key code>, F3+H, join, modmenu";
    // Client resources: assets/<namespace>/<path> on the classpath.
    public static final class_3300 RESOURCES = id -> Optional.ofNullable(
            StandInHost.class.getResource("/assets/" + id.method_12836() + "/" + id.method_12832()))
            .<class_3298>map(url -> url::openStream);
    private static final class_2378<class_1887> ENCHANTMENTS = new class_2378<>();
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final List<ModMenuApi> MOD_MENU = new ArrayList<>();
    // The screen Mod Menu opens a mod's config screen from.
    private static final class_437 MODS_SCREEN = new class_437("Mods");

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(handle(line));
        }
    }

    public static void start() throws Exception {
        for (String item : List.of("stone", "ancient_debris", "amethyst_block", "netherite_ingot", "copper_ingot", "potion",
                "splash_potion", "lingering_potion", "tipped_arrow", "enchanted_book")) {
            class_7923.field_41178.register(class_2960.method_60654(item), new class_1792());
        }
        for (String potion : List.of("empty", "oozing", "swiftness")) {
            class_7923.field_41179.register(class_2960.method_60654(potion), new class_1842());
        }
        for (String enchantment : List.of("mending", "swift_sneak")) {
            ENCHANTMENTS.register(class_2960.method_60654(enchantment), new class_1887());
        }
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(StandInHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Only the client entrypoints run here; Fabric Loader also runs any main entrypoints, and
        // runs them before the client ones.
        for (ClientModInitializer mod : create(entrypoints, "client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        MOD_MENU.addAll(create(entrypoints, "modmenu", ModMenuApi.class));
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners) {
            // A null registry access is passed here, where Fabric API hands command callbacks a
            // real one.
            callback.register(DISPATCHER, null);
        }
        ResourceManagerHelper.get(class_3264.field_14188).reload(RESOURCES);
    }

    private static <T> List<T> create(JsonObject entrypoints, String key, Class<T> type) throws ReflectiveOperationException {
        List<T> created = new ArrayList<>();
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            // Each entry must be a plain class name built through its no-argument constructor;
            // Fabric Loader also takes entries with a language adapter and Class::member
            // references.
            created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return created;
    }

    // Runs one typed line and returns what it printed.
    public static String handle(String line) {
        StringBuilder out = new StringBuilder();
        FabricClientCommandSource source = message -> out.append(message).append('\n');
        String input = line.stripLeading();
        String[] words = input.split("\\s+");
        String rest = input.substring(words[0].length()).stripLeading();
        class_315 options = class_310.method_1551().field_1690;
        try {
            switch (words[0]) {
                case "" -> { }
                case "tab" -> out.append(DISPATCHER.suggest(rest.replaceFirst("^/", ""), source)).append('\n');
                case "hover" -> {
                    List<class_2561> lines = new ArrayList<>();
                    class_1799 stack = stack(rest.split("\\s+"));
                    for (ItemTooltipCallback callback : ItemTooltipCallback.EVENT.listeners) {
                        // The tooltip context and tooltip type come as null here, while the game
                        // passes real ones.
                        callback.getTooltip(stack, null, null, lines);
                    }
                    lines.forEach(text -> out.append(text).append('\n'));
                    out.append(lines.isEmpty() ? "(no tooltip lines)\n" : "");
                }
                case "press" -> out.append(class_3675.HELD.add(Integer.parseInt(words[1])) ? "Key held\n" : "Key already held\n");
                case "release" -> out.append(class_3675.HELD.remove(Integer.parseInt(words[1])) ? "Key released\n" : "Key was not held\n");
                case "F3+H" -> {
                    options.field_1827 = !options.field_1827;
                    out.append("Advanced tooltips: ").append(options.field_1827 ? "shown" : "hidden").append('\n');
                }
                case "join" -> {
                    class_634 handler = new class_634(new class_5455(Map.of(class_7924.field_41265, ENCHANTMENTS)));
                    for (ClientPlayConnectionEvents.Join listener : ClientPlayConnectionEvents.JOIN.listeners) {
                        // The packet sender is null here, unlike Fabric API, which passes one with
                        // the join event.
                        listener.onPlayReady(handler, null, class_310.method_1551());
                    }
                    out.append("Joined a world\n");
                }
                case "modmenu" -> MOD_MENU.forEach(api -> out.append(api.getModConfigScreenFactory().create(MODS_SCREEN)).append('\n'));
                default -> {
                    if (!input.startsWith("/")) {
                        throw new IllegalArgumentException("Unknown input. " + USAGE);
                    }
                    DISPATCHER.execute(input.substring(1), source);
                }
            }
        } catch (CommandSyntaxException | IllegalArgumentException e) {
            out.append(e.getMessage()).append('\n');
        } catch (IndexOutOfBoundsException e) {
            out.append(USAGE).append('\n');
        }
        return out.toString();
    }

    // A stack of the first id's item, holding the potion or the stored enchantments that the other ids name.
    public static class_1799 stack(String... ids) {
        class_2960 itemId = class_2960.method_60654(ids[0]);
        class_1799 stack = new class_1799(class_7923.field_41178.get(itemId)
                .orElseThrow(() -> new IllegalArgumentException("Unknown item: " + itemId)));
        Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();
        for (int i = 1; i < ids.length; i++) {
            class_2960 id = class_2960.method_60654(ids[i]);
            Optional<class_6880<class_1842>> potion = class_7923.field_41179.getEntry(id);
            Optional<class_6880<class_1887>> enchantment = ENCHANTMENTS.getEntry(id);
            if (potion.isPresent()) {
                stack.set(class_9334.field_49651, new class_1844(potion));
            } else {
                enchantments.put(enchantment.orElseThrow(() -> new IllegalArgumentException("Unknown potion or enchantment: " + id)), 1);
            }
        }
        if (!enchantments.isEmpty()) {
            stack.set(class_9334.field_49643, new class_9304(enchantments));
        }
        return stack;
    }
}
