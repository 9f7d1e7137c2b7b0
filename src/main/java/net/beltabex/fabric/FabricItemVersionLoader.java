/*
 * Adapts the shared item version loader to Fabric's resource reload listener interface by giving
 * it a fixed namespaced id so it can be registered.
 */
package net.beltabex.fabric;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.beltabex.data.ItemVersionLoader;

public class FabricItemVersionLoader extends ItemVersionLoader implements IdentifiableResourceReloadListener {
	@Override
	public class_2960 getFabricId() {
		return class_2960.method_60655("versiontooltips", "item_versions");
	}
}
