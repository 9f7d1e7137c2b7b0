/*
 * Registers a client-side Brigadier command tree rooted at versiontooltips that shows and edits
 * the VersionTooltipsConfig held by AutoConfig. register only adds a listener to the client
 * command registration event, and the tree is built inside that listener each time the event
 * fires. Run with no argument, the root prints every setting. Each subcommand parses one argument
 * and hands a field assignment to setConfig, which applies it to the shared config object and
 * saves it; the subcommand then echoes the new value. The type and style subcommands take a free
 * word and check it against their enums themselves, so bad input becomes feedback text rather than
 * a Brigadier parse error.
 */
package net.beltabex;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.function.Consumer;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.beltabex.config.VersionTooltipsConfig;

public class ModCommands {

    public static void register() {
        // The lambda ignores registryAccess; only the dispatcher is needed to attach the root
        // literal and its children.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("versiontooltips")

                        // /versiontooltips  — show current values
                        .executes(ctx -> {
                            // The holder is looked up on every run rather than cached, so the
                            // output reflects any edit made since, whether through these commands
                            // or the config screen.
                            ConfigHolder<VersionTooltipsConfig> holder =
                                    AutoConfig.getConfigHolder(VersionTooltipsConfig.class);
                            VersionTooltipsConfig c = holder.getConfig();
                            // §a and §r are Minecraft formatting codes: each label is coloured
                            // green and the colour is reset before the value, and enum fields are
                            // shown through name().
                            ctx.getSource().sendFeedback(class_2561.method_43470(
                                    "Current Version Tooltips config:\n" +
                                            "  §aactive:§r           " + c.modActive + "\n" +
                                            "  §atype:§r             " + c.type.name() + "\n" +
                                            "  §astyle:§r            " + c.style.name() + "\n" +
                                            "  §arequirekeybind:§r " + c.requireKeybind + "\n" +
                                            "  §aadvancedonly:§r "   + c.onlyShowWithAdvancedTooltips
                            ));
                            // Returning SINGLE_SUCCESS tells Brigadier the command succeeded, even
                            // though it only prints feedback.
                            return Command.SINGLE_SUCCESS;
                        })

                        // /versiontooltips active <true|false>
                        .then(ClientCommandManager.literal("active")
                                .then(ClientCommandManager.argument("value", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            // BoolArgumentType only accepts true or false, so
                                            // Brigadier rejects any other token before this body
                                            // runs and the config is left unchanged.
                                            boolean value = BoolArgumentType.getBool(ctx, "value");
                                            // The assignment is passed as a lambda so that
                                            // fetching, mutating and saving happen in one place;
                                            // value can be captured because it is effectively
                                            // final.
                                            setConfig(c -> c.modActive = value);
                                            ctx.getSource().sendFeedback(class_2561.method_43470(
                                                    "§a[VersionTooltips]§r active set to " + value));
                                            return Command.SINGLE_SUCCESS;
                                        })))

                        // /versiontooltips type <type>
                        .then(ClientCommandManager.literal("type")
                                .then(ClientCommandManager.argument("value", StringArgumentType.word())
                                        .suggests((ctx, builder) -> class_2172
                                                .method_9264(
                                                        Arrays.stream(VersionTooltipsConfig.TooltipType.values())
                                                                .map(Enum::name),
                                                        builder))
                                        .executes(ctx -> {
                                            String value = StringArgumentType.getString(ctx, "value");
                                            try {
                                                VersionTooltipsConfig.TooltipType parsed =
                                                        VersionTooltipsConfig.TooltipType.valueOf(value);
                                                setConfig(c -> c.type = parsed);
                                                ctx.getSource().sendFeedback(class_2561.method_43470(
                                                        "§a[VersionTooltips]§r type set to " + parsed.name()));
                                            } catch (IllegalArgumentException e) {
                                                ctx.getSource().sendFeedback(class_2561.method_43470(
                                                        "§a[VersionTooltips]§r Unknown type '" + value +
                                                                "'. Options: " +
                                                                Arrays.stream(VersionTooltipsConfig.TooltipType.values())
                                                                        .map(Enum::name)
                                                                        .reduce((a, b) -> a + ", " + b).orElse("")));
                                            }
                                            // An unknown value still returns SINGLE_SUCCESS, so
                                            // Brigadier counts it as a success and the error shows
                                            // only as feedback text.
                                            return Command.SINGLE_SUCCESS;
                                        })))

                        // /versiontooltips style <Vanilla|Modded>
                        .then(ClientCommandManager.literal("style")
                                .then(ClientCommandManager.argument("value", StringArgumentType.word())
                                        .suggests((ctx, builder) -> class_2172
                                                .method_9264(
                                                        Arrays.stream(VersionTooltipsConfig.TooltipStyle.values())
                                                                .map(Enum::name),
                                                        builder))
                                        .executes(ctx -> {
                                            String value = StringArgumentType.getString(ctx, "value");
                                            try {
                                                VersionTooltipsConfig.TooltipStyle parsed =
                                                        VersionTooltipsConfig.TooltipStyle.valueOf(value);
                                                // This line is only reached after a successful
                                                // parse, so the saved style is always a valid
                                                // TooltipStyle constant.
                                                setConfig(c -> c.style = parsed);
                                                ctx.getSource().sendFeedback(class_2561.method_43470(
                                                        "§a[VersionTooltips]§r style set to " + parsed.name()));
                                            } catch (IllegalArgumentException e) {
                                                // Unlike the type branch, these options are fixed
                                                // text and are not read from TooltipStyle, so they
                                                // list the right names only while both are kept in
                                                // step.
                                                ctx.getSource().sendFeedback(class_2561.method_43470(
                                                        "§a[VersionTooltips]§r Unknown style '" + value +
                                                                "'. Options: Vanilla, Modded"));
                                            }
                                            // As with type, a rejected style still returns
                                            // SINGLE_SUCCESS.
                                            return Command.SINGLE_SUCCESS;
                                        })))

                        // /versiontooltips requirekeybind <true|false>
                        .then(ClientCommandManager.literal("requirekeybind")
                                .then(ClientCommandManager.argument("value", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            boolean value = BoolArgumentType.getBool(ctx, "value");
                                            // This follows the same flow as active: Brigadier has
                                            // already checked the boolean, so setConfig always
                                            // receives a valid value.
                                            setConfig(c -> c.requireKeybind = value);
                                            ctx.getSource().sendFeedback(class_2561.method_43470(
                                                    "§a[VersionTooltips]§r keybind set to " + value));
                                            return Command.SINGLE_SUCCESS;
                                        })))

                        // /versiontooltips advancedtooltips <true|false>
                        .then(ClientCommandManager.literal("advancedtooltips")
                                .then(ClientCommandManager.argument("value", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            boolean value = BoolArgumentType.getBool(ctx, "value");
                                            // The literal is advancedtooltips, but the field
                                            // written is onlyShowWithAdvancedTooltips, and the
                                            // echo calls it advancedonly to match the label in the
                                            // status output.
                                            setConfig(c -> c.onlyShowWithAdvancedTooltips = value);
                                            ctx.getSource().sendFeedback(class_2561.method_43470(
                                                    "§a[VersionTooltips]§r advancedonly set to " + value));
                                            return Command.SINGLE_SUCCESS;
                                        })))
        ));
    }

    /**
     * Every setter goes through here. The method fetches the registered holder, lets the caller
     * mutate the live config object in place, then calls save so AutoConfig writes the change to
     * its config file; without save the edit would live only in memory and be lost on restart.
     */
    private static void setConfig(Consumer<VersionTooltipsConfig> mutator) {
        ConfigHolder<VersionTooltipsConfig> holder = AutoConfig.getConfigHolder(VersionTooltipsConfig.class);
        mutator.accept(holder.getConfig());
        holder.save();
    }
}
