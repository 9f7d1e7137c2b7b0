// Stand-in for the game's Enchantment: a value held in its registry.
package net.minecraft;

public class class_1887 {
}
