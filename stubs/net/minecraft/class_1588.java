// Stand-in for Minecraft's Monster (intermediary).
package net.minecraft;

public class class_1588 extends net.minecraft.world.entity.monster.Monster {}
