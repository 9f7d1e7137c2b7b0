/*
 * Sets up the client once at startup by registering the config, a resource reload listener, the
 * mod's commands, a server-join hook and a tooltip hook. The tooltip callback reads the current
 * config, then passes up to three checks: mod active, advanced tooltips and a held key. It then
 * looks up the stack's effective id in static version tables on ItemVersionLoader, trying the
 * block table before the item table. It appends at most one line, whose text and colours depend on
 * the configured type and style.
 */
package net.beltabex.fabric;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3675;
import net.beltabex.ModCommands;
import net.beltabex.config.VersionTooltipsConfig;
import net.beltabex.data.ItemVersionLoader;
import org.lwjgl.glfw.GLFW;

public class VersionTooltipsClient implements ClientModInitializer {

	// Default key is left shift
	public static final class_304 SHOW_KEY = KeyBindingHelper.registerKeyBinding(new class_304("key.versiontooltips.show",
			class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_SHIFT, "key.category.versiontooltips"));
	@Override
	public void onInitializeClient() {
		// The config has to be registered before any tooltip is built, since the callback below
		// fetches the holder on every call.
		AutoConfig.register(VersionTooltipsConfig.class, GsonConfigSerializer::new);
		// Hands a new loader instance to Fabric's resource reload system for the resource type
		// given here.
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new FabricItemVersionLoader());
		ModCommands.register();
		// Runs on each server join and passes a value taken from the connection handler to the
		// missing-enchantment report.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			ItemVersionLoader.reportMissingEnchantments(handler.method_29091());
		});
		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
			// The config is fetched per tooltip rather than cached, so edits take effect on the
			// next tooltip.
			VersionTooltipsConfig config = AutoConfig.getConfigHolder(VersionTooltipsConfig.class).getConfig();

			if (!config.modActive) return;

			// When advanced tooltips are required and the client option flag checked here is off,
			// nothing is added.
			if (config.onlyShowWithAdvancedTooltips && !class_310.method_1551().field_1690.field_1827)
				return;

			if (config.requireKeybind) {
				// Uses the key the player has currently bound rather than the default, and polls
				// its state from the window at the moment the tooltip is built.
				int boundKeyCode = KeyBindingHelper.getBoundKeyOf(SHOW_KEY).method_1444();
				boolean keyDown = class_3675.method_15987(
						class_310.method_1551().method_22683().method_4490(),
						boundKeyCode
				);

				if (!keyDown) return;
			}

			// Every branch below looks this id up in the block table first and falls back to the
			// matching item table.
			class_2960 id = ItemVersionLoader.getEffectiveId(stack);
			String version;

			if (config.type == VersionTooltipsConfig.TooltipType.SnapshotOnly) {
				version = ItemVersionLoader.BLOCK_VERSIONS_SNAPSHOT.get(id);
				if (version == null) {
					version = ItemVersionLoader.ITEM_VERSIONS_SNAPSHOT.get(id);
				}
				// An id missing from both tables adds no line.
				if (version == null) return;
				// Modded style puts a coloured "+ " prefix before the version in a second colour,
				// while Vanilla writes "Added in" plus the version in one colour. Any other style
				// adds nothing.
				if (config.style == VersionTooltipsConfig.TooltipStyle.Modded) {
					lines.add(class_2561.method_43470("+ ").method_27692(class_124.field_1061)
							.method_10852(class_2561.method_43470(version).method_27692(class_124.field_1068)));
				} else if (config.style == VersionTooltipsConfig.TooltipStyle.Vanilla) {
					lines.add(class_2561.method_43470("Added in " + version).method_27692(class_124.field_1063));
				}
			}

			// Works like the snapshot branch but reads the release tables and gives the Modded
			// prefix a different colour.
			if (config.type == VersionTooltipsConfig.TooltipType.VersionOnly) {
				version = ItemVersionLoader.BLOCK_VERSIONS_VERSION.get(id);
				if (version == null) {
					version = ItemVersionLoader.ITEM_VERSIONS_VERSION.get(id);
				}
				if (version == null) return;
				if (config.style == VersionTooltipsConfig.TooltipStyle.Modded) {
					lines.add(class_2561.method_43470("+ ").method_27692(class_124.field_1078)
							.method_10852(class_2561.method_43470(version).method_27692(class_124.field_1068)));
				} else if (config.style == VersionTooltipsConfig.TooltipStyle.Vanilla) {
					lines.add(class_2561.method_43470("Added in " + version).method_27692(class_124.field_1063));
				}
			}

			if (config.type == VersionTooltipsConfig.TooltipType.VersionSnapshot) {
				// Release and snapshot are resolved independently, so one can come from a block
				// table and the other from an item table.
				String release = ItemVersionLoader.BLOCK_VERSIONS_VERSION.get(id);
				String snapshot = ItemVersionLoader.BLOCK_VERSIONS_SNAPSHOT.get(id);
				if (release == null) {
					release = ItemVersionLoader.ITEM_VERSIONS_VERSION.get(id);
				}
				if (snapshot == null) {
					snapshot = ItemVersionLoader.ITEM_VERSIONS_SNAPSHOT.get(id);
				}
				// Both values must be found: a release "R" with no snapshot entry in either table
				// adds no line. With both, the line reads "R (S)".
				if (release == null || snapshot == null) return;
				if (config.style == VersionTooltipsConfig.TooltipStyle.Modded) {
					lines.add(class_2561.method_43470("+ ")
							.method_27692(class_124.field_1060)
							.method_10852(class_2561.method_43470(release + " (" + snapshot + ")")
									.method_27692(class_124.field_1068)));
				} else if (config.style == VersionTooltipsConfig.TooltipStyle.Vanilla) {
					lines.add(class_2561.method_43470("Added in " + release + " (" + snapshot + ")")
							.method_27692(class_124.field_1063));
				}
			}

			// Mirrors the previous branch with the order swapped, so snapshot "S" and release "R"
			// give "Added in S (R)".
			if (config.type == VersionTooltipsConfig.TooltipType.SnapshotVersion) {
				String release = ItemVersionLoader.BLOCK_VERSIONS_VERSION.get(id);
				String snapshot = ItemVersionLoader.BLOCK_VERSIONS_SNAPSHOT.get(id);
				if (release == null) {
					release = ItemVersionLoader.ITEM_VERSIONS_VERSION.get(id);
				}
				if (snapshot == null) {
					snapshot = ItemVersionLoader.ITEM_VERSIONS_SNAPSHOT.get(id);
				}
				if (release == null || snapshot == null) return;
				if (config.style == VersionTooltipsConfig.TooltipStyle.Modded) {
					lines.add(class_2561.method_43470("+ ")
							.method_27692(class_124.field_1060)
							.method_10852(class_2561.method_43470(snapshot + " (" + release + ")")
									.method_27692(class_124.field_1068)));
				} else if (config.style == VersionTooltipsConfig.TooltipStyle.Vanilla) {
					lines.add(class_2561.method_43470("Added in " + snapshot + " (" + release + ")")
							.method_27692(class_124.field_1063));
				}
			}
		});
	}
}
