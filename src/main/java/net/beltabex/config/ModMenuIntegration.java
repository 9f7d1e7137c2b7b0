/*
 * Supplies Mod Menu with a screen factory that builds AutoConfig's screen for
 * VersionTooltipsConfig, with the given parent screen passed through.
 */
package net.beltabex.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            return AutoConfig.getConfigScreen(VersionTooltipsConfig.class, parent).get();
        };
    }
}
