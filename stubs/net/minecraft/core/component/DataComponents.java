// Stand-in for Minecraft's DataComponents: only what EtherCraft calls.
package net.minecraft.core.component;

import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class DataComponents {
    /**
     * Persistent components here are saved through these NBT read and write pairs, with none of
     * the range checks that Minecraft's codecs apply.
     */
    private static final DataComponentType.TagIO<Integer> INT = new DataComponentType.TagIO<>() {
        public void write(CompoundTag parent, String key, Integer value) { parent.putInt(key, value); }
        public Integer read(CompoundTag parent, String key) { return parent.getInt(key); }
    };

    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", b -> b.persistent(new DataComponentType.TagIO<>() {
        public void write(CompoundTag parent, String key, CustomData value) { parent.put(key, value.copyTag()); }
        public CustomData read(CompoundTag parent, String key) { return CustomData.of(parent.getCompound(key)); }
    }));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(INT));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b.persistent(INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b.persistent(INT));
    public static final DataComponentType<Rarity> RARITY = register("rarity", b -> b.persistent(new DataComponentType.TagIO<>() {
        public void write(CompoundTag parent, String key, Rarity value) { parent.putString(key, value.name()); }
        public Rarity read(CompoundTag parent, String key) { return Rarity.valueOf(parent.getString(key)); }
    }));
    /**
     * Built with no persistent form, so these two are never saved, unlike Minecraft, where both
     * are persistent.
     */
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", b -> b);
    public static final DataComponentType<FoodProperties> FOOD = register("food", b -> b);

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name),
                builder.apply(DataComponentType.builder()).build());
    }
}
