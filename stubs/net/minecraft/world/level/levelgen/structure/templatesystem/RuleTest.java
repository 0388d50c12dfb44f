// Stand-in for Minecraft's RuleTest: only what EtherCraft calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class RuleTest {
}
