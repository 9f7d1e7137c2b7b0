// Stand-in for the game's ClientPlayNetworkHandler: a joined world's registries.
package net.minecraft;

public record class_634(class_5455 method_29091) {
}
