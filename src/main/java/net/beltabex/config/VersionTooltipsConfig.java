/*
 * Public settings fields with their defaults; the test's commands active, type, style,
 * requirekeybind and advancedtooltips set them in that order.
 */
package net.beltabex.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * The mod's settings, saved by AutoConfig to config/versiontooltips.json.
 */
@Config(name = "versiontooltips")
public class VersionTooltipsConfig implements ConfigData {
    public boolean modActive = true;
    public TooltipType type = TooltipType.VersionOnly;
    public TooltipStyle style = TooltipStyle.Vanilla;
    public boolean requireKeybind = false;
    public boolean onlyShowWithAdvancedTooltips = false;

    /**
     * Replies to an unknown type list these names in declaration order, as the test expects.
     */
    public enum TooltipType { SnapshotOnly, VersionOnly, VersionSnapshot, SnapshotVersion }

    public enum TooltipStyle { Vanilla, Modded }
}
