// Stand-in for the game's Item: a value held in its registry.
package net.minecraft;

public class class_1792 {
}
