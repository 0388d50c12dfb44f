// Stand-in for Minecraft's FunctionUserBuilder: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    T apply(LootItemFunction.Builder functionBuilder);

    T unwrap();
}
