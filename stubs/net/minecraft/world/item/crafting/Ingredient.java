// Stand-in for Minecraft's Ingredient: only what EtherCraft calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);
    // Decodes an {"item": id} ingredient.
    public static final Codec<Ingredient> CODEC_NONEMPTY = new Codec<>() {
        @Override
        public Ingredient decode(JsonElement json) {
            // Only a single object with an "item" key is read, unlike the game's codec, which also
            // takes a "tag" key or a JSON array of such objects.
            return of(ItemStack.ITEM_NON_AIR_CODEC.decode(json.getAsJsonObject().get("item")).value());
        }

        @Override
        public String toString() { return "Ingredient[nonempty]"; }
    };
    // The matching stacks, one by one (a tag ingredient is sent as the items it holds, as in the game).
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Ingredient decode(RegistryFriendlyByteBuf buf) {
            int size = buf.readVarInt();
            List<ItemStack> stacks = new ArrayList<>(size);
            for (int i = 0; i < size; i++) stacks.add(ItemStack.STREAM_CODEC.decode(buf));
            return stacks.isEmpty() ? EMPTY : new Ingredient(stacks, null);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Ingredient ingredient) {
            ItemStack[] items = ingredient.getItems();
            buf.writeVarInt(items.length);
            for (ItemStack stack : items) ItemStack.STREAM_CODEC.encode(buf, stack);
        }
    };

    private final List<ItemStack> stacks;
    @Nullable private final TagKey<Item> tag;

    private Ingredient(List<ItemStack> stacks, @Nullable TagKey<Item> tag) {
        this.stacks = stacks;
        this.tag = tag;
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new));
    }

    public static Ingredient of(ItemStack... stacks) {
        return of(Arrays.stream(stacks));
    }

    public static Ingredient of(Stream<ItemStack> stacks) {
        List<ItemStack> list = stacks.filter(s -> !s.isEmpty()).toList();
        return list.isEmpty() ? EMPTY : new Ingredient(list, null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    /**
     * Each call builds a new array, and a tag ingredient scans the whole item registry every time,
     * whereas the game builds the array once and returns that same array afterwards.
     */
    public ItemStack[] getItems() {
        if (tag == null) return stacks.toArray(ItemStack[]::new);
        return BuiltInRegistries.ITEM.stream().map(ItemStack::new).filter(s -> s.is(tag)).toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (tag != null) return stack.is(tag);
        if (stacks.isEmpty()) return stack.isEmpty();
        for (ItemStack candidate : stacks) {
            if (stack.is(candidate.getItem())) return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return tag == null && stacks.isEmpty();
    }
}
